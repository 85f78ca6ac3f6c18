/*
 * Kotlin Function1 click handler that starts the app's own launch activity from the activity it
 * was created with.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public final class LaunchAppOnClick extends Lambda implements Function1 {

    public final Activity activity;

    public final void onClick(View it) {
        if (PackageUtils.isPackageInstalled(activity)) {
            Intent launchIntentForPackage = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
            activity.startActivity(launchIntentForPackage);
        }
    }

    public LaunchAppOnClick(Activity activity) {
        super(1);
        this.activity = activity;
    }

    /**
     * Adapts the Kotlin function call to onClick and returns Unit, as Function1 requires.
     */
    @Override public Object invoke(Object o) {
        onClick((View) o);
        return Unit.INSTANCE;
    }
}
