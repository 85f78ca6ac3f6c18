package com.vallavan.hktk.videochat.mvvm.match;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.vallavan.hktk.videochat.core.UserInfo;

import unnamed.IIIIlIIIllIllll;
import unnamed.IIlIIlIllllIIlI;
import unnamed.IIllllIlll;
import unnamed.IlIIlIIIlllIllI;
import unnamed.IlIllIlIlIIIl;
import unnamed.PermissionConstants;
import unnamed.PermissionUtils;

/**
 * Agree button handler. It closes the dialog, sets the UserInfo first flag, then requests
 * PermissionConstants.PERMISSIONS; a grant starts matching.
 */
public final class MatchTabFragment$AgreeWithPermissionClickHandler extends IIIIlIIIllIllll implements IIlIIlIllllIIlI {
   public final IIllllIlll<Dialog> val$dialogHolder;
   public final Activity val$activity;
   public final MatchTabFragment val$fragment;

   public MatchTabFragment$AgreeWithPermissionClickHandler(IIllllIlll<Dialog> dialogHolder, Activity activity, MatchTabFragment fragment) {
      super(1);
      this.val$dialogHolder = dialogHolder;
      this.val$activity = activity;
      this.val$fragment = fragment;
   }

   public final void onAgreeClick(View it) {
      IlIIlIIIlllIllI.lIIIllIIIlIlIl(it, "it");
      ((Dialog)this.val$dialogHolder.IlIlllIIIIIIl).dismiss();
      // The flag is set before permissions are requested, so it stays true even if the user denies
      // them.
      UserInfo.INSTANCE.setFirst(true);
      // The callback gets the activity as well as the fragment, so it can build its retry dialog
      // without requireActivity().
      PermissionUtils.requestPermissions(this.val$activity, new MatchTabFragment$AgreePermissionWithActivityCallback(this.val$fragment, this.val$activity), new String[][]{PermissionConstants.PERMISSIONS});
   }

   @Override
   public Object invoke(Object value) {
      this.onAgreeClick((View)value);
      return IlIllIlIlIIIl.lllIlllIIIIlllI;
   }
}
