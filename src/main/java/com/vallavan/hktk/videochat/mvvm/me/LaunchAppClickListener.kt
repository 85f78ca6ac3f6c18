/*
 * Click callback, usable as a (View) -> Unit lambda, that starts the launch intent of the host
 * activity's own package.
 */
package com.vallavan.hktk.videochat.mvvm.me

import android.app.Activity
import android.view.View
import unnamed.PackageUtils

class LaunchAppClickListener(private val activity: Activity) : Function1<View, Unit> {
    override fun invoke(view: View) {
        // When this check fails, the click does nothing.
        if (PackageUtils.isPackageInstalled(activity)) {
            // 找到指定包，启动它
            val launchIntent = activity.packageManager.getLaunchIntentForPackage(activity.packageName)
            activity.startActivity(launchIntent)
        }
    }
}
