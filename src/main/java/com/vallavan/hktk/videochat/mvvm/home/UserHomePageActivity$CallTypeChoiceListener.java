/*
 * Handles the call-type dialog on a user profile. Each onChoose stores the picked index on the
 * activity. On confirm, shouldCloseOnChoose reads that index back, builds a VideoChatMsg from the
 * activity and the profile response, logs analytics and opens CallingWaitActivity. onChoose must
 * run before confirmation, or the tip toast shows and the dialog stays open.
 */
package com.vallavan.hktk.videochat.mvvm.home;

import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.core.AppInfo;
import com.vallavan.hktk.videochat.model.VideoChatMsg;
import com.vallavan.hktk.videochat.model.response.UserInfoResponse;
import com.vallavan.hktk.videochat.mvp.video.waiting.CallingWaitActivity;
import com.vallavan.hktk.videochat.widgets.dialog.DialogFactory;

import unnamed.Analytics;
import unnamed.ToastUtil;

public final class UserHomePageActivity$CallTypeChoiceListener implements DialogFactory.IntChoiceWithCancelListener {
    public final UserHomePageActivity activity;
    public final UserInfoResponse response;

    @Override
    public boolean shouldCloseOnChoose() {
        int choseVideoType = UserHomePageActivity.getChoseVideoType(activity);
        // -1 means no type has been chosen yet; returning false keeps the dialog open so the user
        // can still pick one.
        if (choseVideoType == -1) {
            ToastUtil.show(R.string.choose_call_type_tip);
            return false;
        }
        Analytics.getInstance().trackEvent("chat_request_chat_start");

        VideoChatMsg msg = new VideoChatMsg();
        msg.isSelfCaller = true;
        msg.aid = UserHomePageActivity.getAid(activity);
        msg.type = UserHomePageActivity.getChoseVideoType(activity);
        msg.name = response.name;
        msg.gender = response.gender;
        msg.is_new = response.is_new;
        // The timestamp is local time minus the AppInfo time difference, so 1000 ms now with a
        // difference of 200 gives 800.
        msg.timestamp = System.currentTimeMillis() - AppInfo.INSTANCE.getTimeDiff();

        Analytics.getInstance().trackEvent("vcall_profile_start");
        // The waiting screen gets true only when virtual_online is exactly 1.
        CallingWaitActivity.startActivity(activity, msg, response.virtual_online == 1, "vcall_profile");

        return true;
    }

    public UserHomePageActivity$CallTypeChoiceListener(UserHomePageActivity activity, UserInfoResponse response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void onChoose(int index) {
        UserHomePageActivity.setChoseVideoType(activity, index);
    }
}
