/*
 * Handles a switch toggle, usable as a (Boolean, String, View) -> Unit lambda, by saving the
 * floatingWindow preference through PreferenceStore and mirroring it on MeActivity's
 * floatingWindowSwitch.
 */
package com.vallavan.hktk.videochat.mvvm.me

import android.app.Activity
import android.view.View
import unnamed.PreferenceStore

class SwitchCheckedListener(private val meActivity: MeActivity, private val activity: Activity) : Function3<Boolean, String, View, Unit> {
    override fun invoke(isChecked: Boolean, name: String, view: View) {
        if (isChecked) {
            // Checking also starts the online service, before the preference is saved as true.
            meActivity.startOnlineService()
            PreferenceStore.setBooleanPref(activity, PreferenceStore.floatingWindow, true)
            // Mirrors the saved preference onto the switch; when floatingWindowSwitch is null, only the
            // preference is written.
            meActivity.floatingWindowSwitch?.setChecked(true)

        } else {
            // Unchecking only saves false and unchecks the switch.
            PreferenceStore.setBooleanPref(activity, PreferenceStore.floatingWindow, false)
            meActivity.floatingWindowSwitch?.setChecked(false)
        }
    }


}
