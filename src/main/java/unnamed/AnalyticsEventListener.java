/*
 * Relays analytics events whose names appear in the target's eventNames to that target's listener,
 * packing the serialized event under "events" with message code 2.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

public final class AnalyticsEventListener implements AppMeasurementSdk.OnEventListener {

    public final EventMessenger target;

    @Override
    public final void onEvent(String origin, String event, Bundle params, long timestampMillis) {
        // Names missing from eventNames are ignored without building a Bundle.
        if (target.eventNames.contains(event)) {
            Bundle bundle = new Bundle();
            bundle.putString("events", EventSerializer.serialize(event));

            EventMessenger.getListener(target).onMessageTriggered(2, bundle);
        }
    }

    public AnalyticsEventListener(EventMessenger target) {
        this.target = target;
    }
}
