/*
 * Tips screen opened from the review dialog: initViews styles the status bar through ImmersionBar,
 * sets the review-tips title and then sets up the toolbar through ActivityExt.
 */
package com.vallavan.hktk.videochat.mvvm.report;

import android.os.Bundle;

import com.vallavan.hktk.videochat.R;

import unnamed.ActivityExt;
import unnamed.BaseActivity;
import com.gyf.immersionbar.ImmersionBar;

public final class ReviewTipActivity extends BaseActivity {
   @Override
   public void initViews(Bundle bundle) {
      ImmersionBar.with(this).statusBarColor(R.color.colorPrimaryDark).keyboardEnable(true).statusBarDarkFont(true).fitsSystemWindows(true).init();
      this.setTitle(R.string.review_tips);
      ActivityExt.setupToolbar(this);
   }

   @Override
   public int getLayoutId() {
      return R.layout.activity_review_tips;
   }
}
