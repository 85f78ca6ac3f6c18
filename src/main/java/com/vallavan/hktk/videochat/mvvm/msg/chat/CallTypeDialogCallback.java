/*
 * Dialog callback for choosing the type of a call started from the chat screen. onChoose stores
 * the chosen type on ChatActivity, and shouldCloseOnChoose then checks it: with no choice (-1) it
 * shows a tip and keeps the dialog open; otherwise it builds the outgoing-call message and opens
 * CallingWaitActivity.
 */
package com.vallavan.hktk.videochat.mvvm.msg.chat;

import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.core.AppInfo;
import com.vallavan.hktk.videochat.model.VideoChatMsg;
import com.vallavan.hktk.videochat.model.response.UserInfoResponse;
import com.vallavan.hktk.videochat.mvp.video.waiting.CallingWaitActivity;
import com.vallavan.hktk.videochat.widgets.dialog.DialogFactory;

import unnamed.Analytics;
import unnamed.ToastUtil;

public final class CallTypeDialogCallback implements DialogFactory.IntChoiceWithCancelListener {
   public final ChatActivity activity;
   public final UserInfoResponse response;

   public CallTypeDialogCallback(ChatActivity activity, UserInfoResponse response) {
      this.activity = activity;
      this.response = response;
   }

   @Override
   public void onChoose(int callType) {
      ChatActivity.setCallType(this.activity, callType);
   }

   @Override
   public boolean shouldCloseOnChoose() {
      int callType = ChatActivity.getCallType(this.activity);
      boolean virtualOnline = true;
      // -1 means no type has been chosen yet; returning false keeps the dialog on screen.
      if (callType == -1) {
         ToastUtil.showToast(R.string.choose_call_type_tip);
         return false;
      } else {
         VideoChatMsg callInfo = new VideoChatMsg();
         callInfo.isSelfCaller = true;
         callInfo.aid = ChatActivity.getAid(activity);
         callInfo.type = ChatActivity.getCallType(activity);
         callInfo.name = ChatActivity.getName(activity);
         callInfo.gender = this.response.gender;
         // Shifts local time by the time difference held in AppInfo: with a difference of 2000 ms,
         // a local 1,000,002,000 becomes 1,000,000,000.
         callInfo.timestamp = System.currentTimeMillis() - AppInfo.INSTANCE.getTimeDiff();
         Analytics.getInstance().logEvent("vcall_msg_start");
         // Only virtual_online == 1 keeps the flag true; any other value starts the call with it
         // false.
         if (this.response.virtual_online != 1) {
            virtualOnline = false;
         }

         CallingWaitActivity.startActivity(this.activity, callInfo, virtualOnline, "vcall_msg");
         return true;
      }
   }
}
