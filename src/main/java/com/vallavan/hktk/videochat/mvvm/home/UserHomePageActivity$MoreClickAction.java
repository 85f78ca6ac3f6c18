/*
 * One-argument Kotlin function run with a clicked View that may hide the activity's action menu,
 * depending on app config and the status in the profile response.
 */
package com.vallavan.hktk.videochat.mvvm.home;

import android.view.View;

import com.vallavan.hktk.videochat.model.response.UserInfoResponse;

import unnamed.AppConfig;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class UserHomePageActivity$MoreClickAction extends Lambda implements Function1 {
    public final UserInfoResponse response;
    public final UserHomePageActivity activity;

    public final void onMoreClick(View it) {
        // The menu is hidden only when review mode is off and the response status is non-zero; in
        // every other case the click does nothing.
        if (!AppConfig.INSTANCE.isReviewMode() && response.status != 0) {
            activity.hideActionMenu();
        }
    }

    public UserHomePageActivity$MoreClickAction(UserInfoResponse response, UserHomePageActivity activity) {
        super(1);
        this.response = response;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object o) {
        onMoreClick((View) o);
        return Unit.INSTANCE;
    }
}
