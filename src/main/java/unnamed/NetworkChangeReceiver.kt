/*
 * Watches connectivity broadcasts and resets the IM client connection only when the active network
 * has really changed. onReceive skips the initial sticky broadcast, clears the stored state on
 * disconnect and otherwise calls handleNetworkChange. That method compares the active network with
 * the last one recorded in companion state shared by all receiver instances. Coming back online,
 * switching between Wi‑Fi and mobile, or moving to a different Wi‑Fi or mobile network each
 * trigger resetConnect.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.text.TextUtils

/**
 * 网络改变监听广播
 */
class NetworkChangeReceiver : BroadcastReceiver() {


    override fun onReceive(context: Context, intent: Intent) {
        //启动后的第一次粘性广播不处理
        if (isInitialStickyBroadcast) {
            // The sticky broadcast replays the last known state when the receiver is registered,
            // so treating it as a change would reset a connection that never dropped.
            return
        }
        val isConnected = NetworkUtils.isNetworkConnected(context)
        //网络可用则建立连接
        AppLogger.logDebug("NetworkChanged", "onReceive")
        if (isConnected) {
            handleNetworkChange(context)
        } else {
            // Marking the network unavailable sends the next connected broadcast down the
            // offline-to-online branch, and clearing both infos removes the old comparison
            // baseline.
            networkAvailable = false
            currentWifiInfo = null
            lastNetworkInfo = null
        }
    }


    /**
     * Returns true only if a previous network is stored, both extraInfo values are non-null and
     * equal, and subtype and type also match. A null extraInfo on either side counts as a
     * different network, so the caller resets.
     */
    fun isSameMobileNetwork(info: NetworkInfo): Boolean {
        if (lastNetworkInfo != null) {
            if (lastNetworkInfo?.extraInfo != null && info.extraInfo != null) {
                if (lastNetworkInfo?.extraInfo == info.extraInfo) {
                    if (lastNetworkInfo?.subtype == info.subtype) {
                        if (lastNetworkInfo?.type == info.type) {
                            AppLogger.logDebug("NetworkChanged", "Same mobile, do not NetworkChanged")
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    fun handleNetworkChange(context: Context) {
        // If there is no active network info, nothing is recorded and no reset happens.
        val curNetworkInfo = NetworkUtils.getActiveNetworkInfo(context) ?: return
        if (!networkAvailable) {
            networkAvailable = true
            AppLogger.logInfo("NetworkChanged", "网络连接切换：从无网到有网")
            ImClientManager.getInstance().resetConnect()
        } else if (lastNetworkInfo != null
                && curNetworkInfo.type != lastNetworkInfo?.type
        ) {
            //网络类型切换，Wifi 与移动网络之间切换
            AppLogger.logInfo("NetworkChanged", "网络类型切换")
            if (curNetworkInfo.type == ConnectivityManager.TYPE_WIFI) {
                val applicationContext = context.applicationContext
                val wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                // Records the new Wi‑Fi so a later Wi‑Fi to Wi‑Fi comparison has a baseline.
                currentWifiInfo = wifiManager.connectionInfo
            }
            ImClientManager.getInstance().resetConnect()
        } else {
            //网络为WiFi时, 判断当前wifi与上次记录的是否一致, 不一致时重置连接
            if (curNetworkInfo.type == ConnectivityManager.TYPE_WIFI) {
                if (!isSameWifiNetwork(context)) {
                    AppLogger.logInfo("NetworkChanged", "wifi之间切换")
                    ImClientManager.getInstance().resetConnect()
                }
            } else {
                //移动网络的一些处理
                if (!isSameMobileNetwork(curNetworkInfo)) {
                    AppLogger.logInfo("NetworkChanged", "4G之间切换")
                    ImClientManager.getInstance().resetConnect()
                }
            }
        }
        // Saved after every branch, so the next broadcast is compared with this network.
        lastNetworkInfo = curNetworkInfo
    }

    companion object {

        var currentWifiInfo: WifiInfo? = null
        private var lastNetworkInfo: NetworkInfo? = null
        /**
         * Starts true, so only an observed disconnect makes the offline-to-online branch run.
         */
        private var networkAvailable = true

        fun saveWifiInfo(info: WifiInfo?) {
            currentWifiInfo = info
        }

        /**
         * 判断是否是同一个WiFi
         */
        fun isSameWifiNetwork(context: Context): Boolean {
            val applicationContext = context.applicationContext
            val wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val wifiInfo = wifiManager.connectionInfo
            // Same Wi‑Fi requires equal BSSID, SSID and network id. If either info is null, the
            // result is false.
            if (wifiInfo != null && currentWifiInfo != null) {
                if (TextUtils.equals(currentWifiInfo?.bssid, wifiInfo.bssid)
                    && TextUtils.equals(currentWifiInfo?.ssid, wifiInfo.ssid)
                    && currentWifiInfo?.networkId == wifiInfo.networkId
                ) {
                    //Wifi 是同一个的
                    AppLogger.logDebug("NetworkChanged", "Same Wifi, do not NetworkChanged")
                    saveWifiInfo(wifiInfo)
                    return true
                }
            }
            // The current info is saved on both outcomes, so the next call compares against the
            // Wi‑Fi seen now.
            saveWifiInfo(wifiInfo)
            return false
        }
    }
}
