/*
 * Holds the process-wide App and tracks the activity in front. onCreate sets the static instance
 * before anything else, so the companion's accessors work for every later startup step. It then
 * prepares the locale preferences, applies the language, gathers device values, starts attribution
 * when a key exists and registers the network receiver. Last it installs lifecycle callbacks that
 * keep currentActivity up to date, which showLoginPrompt and isInAgoraVideoChat then read.
 */
package com.vallavan.hktk.videochat.core

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.appsflyer.AppsFlyerLib
import com.vallavan.hktk.videochat.R
import com.elnetia.reb.localeplugin.LocaleDefaultSPHelper
import unnamed.DeviceIdHelper
import unnamed.LocaleUtils
import unnamed.NetworkChangeReceiver

/**
 * The Application: its single instance, and the activity in front, for the app's helpers. At start it
 * readies the locale plugin's preferences, applies the language chosen in the settings and gathers the
 * device values (DeviceIdHelper), and has the IM client reconnected on network changes
 * (NetworkChangeReceiver), and starts AppsFlyer, which Analytics reports its events to, with the dev key
 * of the setting R.string.appsflyer_dev_key; that is empty by default (no attribution account), and then
 * nothing is started. The REST client is built on first use at the address EnvironmentSwitcher
 * holds; the IM client is connected after login, or by the splash for a signed-in user, once the global
 * config has given the IM hosts.
 */
class App : Application() {

    /** The activity last resumed and not yet destroyed, or null. */
    var currentActivity: Activity? = null
        private set

    override fun onCreate() {
        super.onCreate()
        // This is set first because getInstance() uses !!, which throws NullPointerException for
        // any helper that reaches it before this line.
        instance = this
        val localeHelper: LocaleDefaultSPHelper.Companion = LocaleDefaultSPHelper.Companion
        // Passing the App is enough here; init itself switches to the application context.
        localeHelper.init(this)
        LocaleUtils.applyLanguage(this)
        DeviceIdHelper.collectDeviceInfo()
        val appsFlyerKey = getString(R.string.appsflyer_dev_key)
        if (appsFlyerKey.isNotEmpty()) {
            AppsFlyerLib.getInstance().init(appsFlyerKey, null, this)
            AppsFlyerLib.getInstance().start(this)
        }
        // RECEIVER_NOT_EXPORTED keeps other apps from sending to this receiver, while the system's
        // connectivity broadcast still arrives.
        ContextCompat.registerReceiver(this, NetworkChangeReceiver(),
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED)
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                currentActivity = activity
            }

            override fun onActivityStarted(activity: Activity) {}

            override fun onActivityResumed(activity: Activity) {
                currentActivity = activity
            }

            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            // The field is cleared only if the destroyed activity is the tracked one. With A
            // resumed and then B opened over it, destroying A leaves B tracked.
            override fun onActivityDestroyed(activity: Activity) {
                if (currentActivity === activity) {
                    currentActivity = null
                }
            }
        })
    }

    fun getAppContext(): Context = applicationContext

    /** Asks the user to sign in: opens the login screen over whatever is in front. */
    fun showLoginPrompt() {
        val intent = Intent().setClassName(this, LOGIN_ACTIVITY)
        val front = currentActivity
        // Starting from the front activity puts the login screen in that activity's task. Starting
        // from the Application context needs FLAG_ACTIVITY_NEW_TASK, which Android requires
        // outside an activity.
        if (front != null) {
            front.startActivity(intent)
        } else {
            startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    /** True while the video chat screen is in front. */
    fun isInAgoraVideoChat(): Boolean = currentActivity?.javaClass?.simpleName == "AgoraVideoChatActivity"

    companion object {
        private const val LOGIN_ACTIVITY = "com.vallavan.hktk.videochat.mvvm.login.LoginActivity"

        @JvmField
        var instance: App? = null

        /**
         * JvmStatic and JvmField let Java callers write App.getInstance() and App.instance. get,
         * getContext and getAppContext all go through this method, so they throw the same way
         * before onCreate.
         */
        @JvmStatic
        fun getInstance(): App = instance!!

        fun get(): App = getInstance()

        fun getContext(): Context = getInstance().applicationContext

        fun getAppContext(): Context = getInstance().applicationContext
    }
}
