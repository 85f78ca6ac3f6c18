/*
 * Reports whether location is off for the given context, using the system LocationManager. An
 * enabled GPS or passive provider means location is on. Otherwise, a device with GPS hardware is
 * asked directly whether the GPS provider is enabled, and a device without GPS hardware counts as
 * disabled.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import java.util.List;

public class LocationDisabledChecker implements LocationCheck{

    public Context context;

    public LocationDisabledChecker(Context context){
        this.context = context;
    }
    @Override
    public boolean isLocationDisabled() throws Throwable {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = lm.getProviders(true);
        boolean isGpsProvider = providers.contains(LocationManager.GPS_PROVIDER);
        boolean isPassiveProvider = providers.contains(LocationManager.PASSIVE_PROVIDER);

        // Either the GPS or the passive provider being enabled returns false.
        if (isGpsProvider || isPassiveProvider) {
            return false;
            }

        else {
            // Reached only when neither the GPS nor the passive provider is in the enabled list.
            boolean isHaveGPSPath = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS);
            if (isHaveGPSPath) {
                boolean isGPSProviderEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
                return !isGPSProviderEnabled;
                    }
            else {
                return true;
                }
        }
    }
}
