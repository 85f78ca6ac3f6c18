/*
 * Shows a review result as a dialog-style screen whose image, text and buttons depend on the type
 * and level extras. The static launcher packs type, level, name and aid into the intent. initViews
 * binds the views, reads those extras back and picks one of three set-ups: good review (type 1),
 * low-level bad review (type 2, level 1) or high-level bad review (type 2, level 2). Each set-up
 * installs its own confirm-button action, while the close button only finishes the screen. The
 * high-level bad case also hides the close button and ignores the back key, so the confirm button
 * is the on-screen way to leave.
 */
package com.vallavan.hktk.videochat.mvvm.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.aop.login.LoginManager;

import java.util.Collection;
import java.util.Map;

import unnamed.Analytics;
import unnamed.BaseActivity;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import unnamed.ViewUtils;
import kotlin.jvm.functions.Function0;

public final class ReviewDialogActivity extends BaseActivity {
   /**
    * Chat target id passed to LoginManager.textChat in the good-review case; an empty value makes
    * the confirm button do nothing.
    */
   public String aid = "";
   public TextView tvConfirm;
   public TextView tvContent;
   public ImageView ivImage;
   /**
    * Shared launcher used to start this screen with its extras; the marker-taking constructor just
    * delegates to the no-argument one.
    */
   public static final ReviewDialogActivity.Launcher launcher = new ReviewDialogActivity.Launcher(null);
   public String name = "";
   public ImageView ivClose;
   public TextView tvNotice;
   /**
    * Both default to 1: a missing type extra gives the good-review set-up, and type 2 with a
    * missing level gives the low-level bad set-up.
    */
   public int level = 1;
   public int type = 1;

   @Override
   public void initViews(Bundle bundle) {
      // Every view must be bound here, before the type branches below write to them.
      View view = this.findViewById(R.id.close);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.close)");
      this.ivClose = (ImageView)view;
      view = this.findViewById(R.id.content);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.content)");
      this.tvContent = (TextView)view;
      view = this.findViewById(R.id.notice);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.notice)");
      this.tvNotice = (TextView)view;
      view = this.findViewById(R.id.image);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.image)");
      this.ivImage = (ImageView)view;
      view = this.findViewById(R.id.ok);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.ok)");
      this.tvConfirm = (TextView)view;

      // Read the launch extras only when the intent is present and not empty
      Intent intent = this.getIntent();
      // An Intent is never a String, Collection or Map, so this test passes whenever getIntent
      // returns non-null, and the extras are then read.
      if (intent != null && ((Object)intent instanceof String ? ((CharSequence)intent).length() != 0
            : intent instanceof Collection ? !((Collection)intent).isEmpty()
            : !(intent instanceof Map) || !((Map)intent).isEmpty())) {
         // Missing int extras fall back to 1, the same as the field defaults.
         this.type = this.getIntent().getIntExtra("type", 1);
         this.level = this.getIntent().getIntExtra("level", 1);
         String extra = this.getIntent().getStringExtra("name");
         // Both name and aid must be present, because checkNotNull throws when either extra is
         // missing; the launcher always puts both, after checking that they are non-null.
         Intrinsics.checkNotNull(extra);
         this.name = extra;
         extra = this.getIntent().getStringExtra("aid");
         Intrinsics.checkNotNull(extra);
         this.aid = extra;
      }

      // Any other type, or type 2 with a level other than 1 or 2, keeps the layout's defaults and
      // configures only the close button below.
      if (this.type == 1) {
         Analytics.getInstance().logEvent("show_good_review_dialog");
         this.ivImage.setImageResource(R.drawable.ic_dialog_review_good);
         // The reviewer name fills the format argument of the good-review message.
         this.tvContent.setText(this.getString(R.string.dialog_review_good, this.name));
         this.tvConfirm.setText(this.getString(R.string.dialog_review_good_thanks));
         ViewUtils.gone(this.tvNotice);

         // One-argument Kotlin lambda used as the click callback; invoke casts its argument to a
         // View, forwards it to onClick and returns Unit.
         final class GoodReviewOkClickListener extends Lambda implements Function1 {
            public final void onClick(View it) {
               Intrinsics.checkNotNullParameter(it, "it");
               // With an empty aid the tap is ignored and the dialog stays open; otherwise a text
               // chat for that id is opened and this screen closes.
               if (!TextUtils.isEmpty(ReviewDialogActivity.this.aid)) {
                  LoginManager.getInstance().textChat(ReviewDialogActivity.this, ReviewDialogActivity.this.aid, "", "", false);
                  ReviewDialogActivity.this.finish();
               }

            }

            GoodReviewOkClickListener() {
               super(1);
            }

            @Override
            public Object invoke(Object arg) {
               this.onClick((View)arg);
               return Unit.INSTANCE;
            }
         }

         ViewUtils.setOnClick(this.tvConfirm, new GoodReviewOkClickListener());
      } else if (this.type == 2) {
         if (this.level == 1) {
            this.ivImage.setImageResource(R.drawable.ic_dialog_review_bad_low);
            this.tvContent.setText(this.getString(R.string.dialog_review_bad_low, this.name));
            this.tvConfirm.setText(this.getString(R.string.review_dialog_i_know));
            ViewUtils.visible(this.tvNotice);
            Analytics.getInstance().logEvent("show_low_level_bad_review_dialog");
            // The same resource string is used as both the full notice text and the link text
            // passed to ViewUtils.clickableSpan, together with the colour and a callback that
            // opens ReviewTipActivity.
            String text = this.getString(R.string.review_dialog_bad_why);
            Intrinsics.checkNotNullExpressionValue(text, "getString(R.string.review_dialog_bad_why)");
            String linkText = this.getString(R.string.review_dialog_bad_why);
            Intrinsics.checkNotNullExpressionValue(linkText, "getString(R.string.review_dialog_bad_why)");

            // Zero-argument callback for the notice link; unlike the high-level confirm button, it
            // opens the tips without finishing this dialog.
            final class TipLinkAction extends Lambda implements Function0 {
               @Override
               public Object invoke() {
                  this.openReviewTips();
                  return Unit.INSTANCE;
               }

               public final void openReviewTips() {
                  ReviewDialogActivity.this.startActivity(new Intent(ReviewDialogActivity.this, ReviewTipActivity.class));
               }

               TipLinkAction() {
                  super(0);
               }
            }

            SpannableString notice = ViewUtils.clickableSpan(this, text, linkText, "#ff008aff", new TipLinkAction());
            this.tvNotice.setText(notice);
            // A TextView only passes taps on to clickable spans when it has LinkMovementMethod, so
            // without this line the link would not respond.
            this.tvNotice.setMovementMethod(LinkMovementMethod.getInstance());

            final class DismissClickListener extends Lambda implements Function1 {
               public final void onClick(View it) {
                  Intrinsics.checkNotNullParameter(it, "it");
                  ReviewDialogActivity.this.finish();
               }

               DismissClickListener() {
                  super(1);
               }

               @Override
               public Object invoke(Object arg) {
                  this.onClick((View)arg);
                  return Unit.INSTANCE;
               }
            }

            // In the low-level case the confirm button only closes the dialog.
            ViewUtils.setOnClick(this.tvConfirm, new DismissClickListener());
         } else if (this.level == 2) {
            // High-level bad review: no notice and no close button
            ViewUtils.gone(this.tvNotice);
            // Hiding the close button works together with onBackPressed, so this case can only be
            // left through the confirm button.
            ViewUtils.gone(this.ivClose);
            Analytics.getInstance().logEvent("show_high_level_bad_review_dialog");
            this.ivImage.setImageResource(R.drawable.ic_dialog_review_bad_high);
            this.tvContent.setText(this.getString(R.string.dialog_review_bad_high));
            this.tvConfirm.setText(this.getString(R.string.review_dialog_reads_helps));

            // Starts the tips screen before finishing, so the tips screen takes the place of this
            // dialog.
            final class TipsClickListener extends Lambda implements Function1 {
               public final void onClick(View it) {
                  Intrinsics.checkNotNullParameter(it, "it");
                  ReviewDialogActivity.this.startActivity(new Intent(ReviewDialogActivity.this, ReviewTipActivity.class));
                  ReviewDialogActivity.this.finish();
               }

               TipsClickListener() {
                  super(1);
               }

               @Override
               public Object invoke(Object arg) {
                  this.onClick((View)arg);
                  return Unit.INSTANCE;
               }
            }

            ViewUtils.setOnClick(this.tvConfirm, new TipsClickListener());
         }
      }

      final class CloseClickListener extends Lambda implements Function1 {
         public final void onClick(View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            ReviewDialogActivity.this.finish();
         }

         CloseClickListener() {
            super(1);
         }

         @Override
         public Object invoke(Object arg) {
            this.onClick((View)arg);
            return Unit.INSTANCE;
         }
      }

      // Set for every type, including the case where the close button was hidden above.
      ViewUtils.setOnClick(this.ivClose, new CloseClickListener());
   }

   // The high-level bad review dialog cannot be dismissed with the back key
   @Override
   public void onBackPressed() {
      // Back is consumed only when both values are 2; every other pair, including unknown ones,
      // falls through to the normal finish.
      if (this.type != 2 || this.level != 2) {
         super.onBackPressed();
      }

   }

   @Override
   public int getLayoutId() {
      return R.layout.dialog_activity_review;
   }

   /**
    * Holder for start: a null context makes start a silent no-op, while a null name or aid throws
    * before any intent is built.
    */
   public static final class Launcher {
      public Launcher() {
      }

      public Launcher(DefaultConstructorMarker marker) {
         this();
      }

      public final void start(Context context, int type, int level, String name, String aid) {
         Intrinsics.checkNotNullParameter(name, "name");
         Intrinsics.checkNotNullParameter(aid, "aid");
         if (context != null) {
            Intent intent = new Intent(context, ReviewDialogActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("level", level);
            intent.putExtra("name", name);
            intent.putExtra("aid", aid);
            // The extra keys here must match the ones initViews reads: type, level, name and aid.
            context.startActivity(intent);
         }

      }
   }
}
