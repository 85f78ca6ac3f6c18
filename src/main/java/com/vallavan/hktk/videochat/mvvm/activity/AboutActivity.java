/*
 * Shows an About screen with links to three web pages, the app version, and a logo that reacts to
 * timed taps. initViews styles the bars, finds the views, and registers the activity itself as the
 * click callback for the three link rows. A row tap reaches invoke(View), which picks a URL and
 * title by view id and starts WebViewActivity. Logo taps go to onLogoClick, which keeps its timing
 * state in the activity's tap fields and flips secretUnlocked.
 */
package com.vallavan.hktk.videochat.mvvm.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavan.hktk.videochat.R;

import java.util.Arrays;
import java.util.Locale;

import unnamed.ActivityExt;
import unnamed.BaseActivity;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.jvm.functions.Function1;
import com.gyf.immersionbar.ImmersionBar;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import unnamed.ViewUtils;

/**
 * Implementing Function1 lets the activity itself be passed to ViewUtils.setClickListener as the
 * row click callback.
 */
public final class AboutActivity extends BaseActivity implements Function1 {
   public TextView versionNameTxt;
   public ImageView logoImage;
   public boolean secretUnlocked;
   public long currentTapTime;
   public long tapInterval;
   public int tapCount;
   public long lastTapTime;

   // Three taps less than 300 ms apart unlock; once unlocked, a tap 1-2 s after the previous one locks again.
   public static final void onLogoClick(AboutActivity activity, View view) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      activity.currentTapTime = System.currentTimeMillis();
      // On the first tap lastTapTime is 0, so the interval is the whole epoch time and never
      // counts as a fast tap.
      activity.tapInterval = activity.currentTapTime - activity.lastTapTime;
      if (activity.secretUnlocked) {
         if (activity.tapInterval > 1000L && activity.tapInterval < 2000L) {
            // Zeroing currentTapTime also zeroes lastTapTime at the end of the method, so the next
            // tap again has a huge interval and cannot start a new count.
            activity.currentTapTime = activity.lastTapTime = 0L;
            activity.secretUnlocked = false;
         }
      } else if (activity.tapInterval > 0L && activity.tapInterval < 300L && ++activity.tapCount == 3) {
         activity.tapCount = 0;
         activity.secretUnlocked = true;
      }

      // Runs on every tap, including a tap that neither locks nor unlocks, so each interval is
      // measured from the tap just before it.
      activity.lastTapTime = activity.currentTapTime;
   }

   @Override
   public Object invoke(Object value) {
      // This is the generic Function1 entry point. It forwards to the typed click handler and
      // returns Kotlin's Unit.
      this.invoke((View)value);
      return Unit.INSTANCE;
   }

   @Override
   public void initViews(Bundle savedInstanceState) {
      ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(true).navigationBarDarkIcon(true).statusBarColor(R.color.colorPrimaryDark).init();
      this.setTitle(R.string.about_title);
      TextView versionText = null;
      ActivityExt.initStatusBar(this);
      View view = this.findViewById(R.id.relative_about_privacy);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById<View>(R.id.relative_about_privacy)");
      ViewUtils.setClickListener(view, (Function1)this);
      view = this.findViewById(R.id.relative_about_agreement);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById<View>(R.id.relative_about_agreement)");
      ViewUtils.setClickListener(view, (Function1)this);
      view = this.findViewById(R.id.relative_about_comm);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById<View>(R.id.relative_about_comm)");
      ViewUtils.setClickListener(view, (Function1)this);
      view = this.findViewById(R.id.txt_about_versionname);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.txt_about_versionname)");
      this.versionNameTxt = (TextView)view;
      view = this.findViewById(R.id.iv_timo_logo);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.iv_brand_logo)");
      this.logoImage = (ImageView)view;
      ImageView logo = this.logoImage;
      if (logo == null) {
         // The call throws, so the null assignment after it is never reached.
         Intrinsics.throwUninitializedPropertyAccessException("iv_brand_logo");
         logo = null;
      }

      logo.setOnClickListener(clicked -> onLogoClick(this, clicked));
      versionText = this.versionNameTxt;
      if (versionText == null) {
         Intrinsics.throwUninitializedPropertyAccessException("versionNameTxt");
         versionText = null;
      }

      StringCompanionObject durationFormat = StringCompanionObject.INSTANCE;
      Locale locale = Locale.ENGLISH;
      Resources resources = this.getResources();
      // Joins the app name with a fixed version suffix. Formatting uses Locale.ENGLISH and no
      // arguments, so nothing is substituted.
      String versionName = String.format(locale, resources.getString(R.string.app_name) + " V1.2.1", Arrays.copyOf(new Object[0], 0));
      Intrinsics.checkNotNullExpressionValue(versionName, "format(locale, format, *args)");
      versionText.setText((CharSequence)versionName);
   }

   // Opens the page for the clicked row in a WebView; the privacy policy is the default.
   public void invoke(View v) {
      Intrinsics.checkNotNullParameter(v, "v");
      String url = "https://www.app-maker.example/privacy-policy.html";
      int titleRes = R.string.about_privacy_policy;
      // With no default branch, the privacy row keeps the preset URL and title. The last case
      // needs no break.
      switch (v.getId()) {
         case R.id.relative_about_agreement:
            url = "https://www.app-maker.example/terms-conditions.html";
            titleRes = R.string.about_user_agreement;
            break;
         case R.id.relative_about_comm:
            url = "https://policy.partner-site.example/community.html";
            titleRes = R.string.about_community_convention;
      }

      Intent intent = new Intent(this, WebViewActivity.class);
      // WebViewActivity reads the page under the keys "title" and "url", and the title is resolved
      // to text here.
      intent.putExtra("title", this.getResources().getString(titleRes));
      intent.putExtra("url", url);
      this.startActivity(intent);
   }

   @Override
   public int getLayoutId() {
      return R.layout.activity_about;
   }
}
