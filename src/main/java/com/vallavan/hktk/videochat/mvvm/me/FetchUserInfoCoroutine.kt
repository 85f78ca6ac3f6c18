/*
 * Waits two seconds, then calls the view model's fetchUserInfo(0); both outcomes of
 * AppConfig.isProfileReady() lead to that same call.
 */
package com.vallavan.hktk.videochat.mvvm.me

import kotlinx.coroutines.delay
import unnamed.AppConfig

internal suspend fun fetchUserInfoCoroutine(activity: MeActivity) {
    delay(2000)
    if (AppConfig.isProfileReady()) {
        activity.viewModel.fetchUserInfo(0)

    } else {
        activity.viewModel.fetchUserInfo(0)

    }
}
