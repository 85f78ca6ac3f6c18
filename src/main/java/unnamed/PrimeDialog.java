/*
 * Shows two centered dialogs with transparent backgrounds from an Activity through the single
 * INSTANCE. showPrimeDialog inflates the full layout and fills the content text through TextStyler
 * with the argument 10. It also underlines the agreement label and wires four views to
 * single-click listeners; each listener gets the same ValueHolder so it can dismiss the dialog.
 * showSmallPrimeDialog shows a lighter layout with an image and the same text, and it wires no
 * click listeners.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.text.TextPaint;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendazo.csstextview.CSSTextView;
import com.vallavan.hktk.videochat.R;

public final class PrimeDialog {
   /**
    * Created eagerly in the static initializer; the class holds no state, so one instance serves
    * every caller.
    */
   public static final PrimeDialog INSTANCE;
   static {
      PrimeDialog instance = new PrimeDialog();
      INSTANCE = instance;
   }

   public final void showPrimeDialog(Activity activity) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      // Shared with the click listeners so each of them can dismiss the dialog
      ValueHolder<Dialog> dialogHolder = new ValueHolder<>();
      // The dialog goes into the holder before any listener receives the holder, so every listener
      // reads a non-null dialog when clicked.
      Dialog newDialog = new Dialog(activity);
      dialogHolder.value = newDialog;
      Dialog dialog = (Dialog)dialogHolder.value;
      // Outside touches are ignored here; the close icon and the three action views dismiss the
      // dialog instead.
      dialog.setCanceledOnTouchOutside(false);
      ((Dialog)dialogHolder.value).setContentView(R.layout.dialog_timo_prime_match);
      View view = ((Dialog)dialogHolder.value).findViewById(R.id.iv_close);
      // Each lookup is null-checked, so a layout missing one of these ids throws here rather than
      // later at a click.
      Intrinsics.checkNotNullExpressionValue(view, "dialog.findViewById(R.id.iv_close)");
      final ImageView closeView = (ImageView)view;
      view = ((Dialog)dialogHolder.value).findViewById(R.id.tv_content);
      Intrinsics.checkNotNullExpressionValue(view, "dialog.findViewById(R.id.tv_content)");
      final CSSTextView contentView = (CSSTextView)view;
      view = ((Dialog)dialogHolder.value).findViewById(R.id.tv_agreement);
      Intrinsics.checkNotNullExpressionValue(view, "dialog.findViewById(R.id.tv_agreement)");
      final TextView agreementView = (TextView)view;
      view = ((Dialog)dialogHolder.value).findViewById(R.id.tv_more_privilege);
      Intrinsics.checkNotNullExpressionValue(view, "dialog.findViewById(R.id.tv_more_privilege)");
      final TextView morePrivilegeView = (TextView)view;
      view = ((Dialog)dialogHolder.value).findViewById(R.id.btn_pay);
      Intrinsics.checkNotNullExpressionValue(view, "dialog.findViewById(R.id.btn_pay)");
      final TextView payButton = (TextView)view;
      TextStyler textStyler = TextStyler.INSTANCE;
      textStyler.setFormattedGoldText(activity, contentView, R.string.s_free_matches_daily_long, "10");
      TextPaint paint = agreementView.getPaint();
      if (paint != null) {
         // underline the agreement link
         paint.setFlags(8);
      }
      // Every listener starts its screen, if it has one, before dismissing the dialog, so the
      // dialog stays open until the new activity has been requested.
      ViewExtKt.singleClick(agreementView, new AgreementClickListener(activity, dialogHolder));
      ViewExtKt.singleClick(payButton, new PrimeExtraClickListener(activity, dialogHolder));
      ViewExtKt.singleClick(morePrivilegeView, new PrimeActivityClickListener(activity, dialogHolder));
      ViewExtKt.singleClick(closeView, new DismissClickListener(dialogHolder));
      Window window = ((Dialog)dialogHolder.value).getWindow();
      // A dialog without a window throws here, before show is reached.
      Intrinsics.checkNotNull(window);
      WindowManager.LayoutParams attributes = window.getAttributes();
      // 17 is Gravity.CENTER, so the dialog sits in the middle of the screen; the transparent
      // background lets the layout's own shape show.
      window.setGravity(17);
      window.setBackgroundDrawableResource(android.R.color.transparent);
      window.setAttributes(attributes);
      WindowManager windowManager = activity.getWindowManager();
      Intrinsics.checkNotNullExpressionValue(windowManager, "activity.windowManager");
      // The width is the default display's full width in pixels.
      attributes.width = windowManager.getDefaultDisplay().getWidth() * 1;
      ((Dialog)dialogHolder.value).show();
   }

   @SuppressLint({"UseCompatLoadingForDrawables"})
   public final void showSmallPrimeDialog(Activity activity) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      Dialog dialog = new Dialog(activity);
      // Unlike the full dialog, this one closes on an outside touch, and it wires no click
      // listeners.
      dialog.setCanceledOnTouchOutside(true);
      dialog.setContentView(R.layout.dialog_timo_prime_small);
      View view = dialog.findViewById(R.id.iv_prime);
      Intrinsics.checkNotNullExpressionValue(view, "dialog.findViewById(R.id.iv_prime)");
      ImageView primeImage = (ImageView)view;
      view = dialog.findViewById(R.id.tv_content);
      Intrinsics.checkNotNullExpressionValue(view, "dialog.findViewById(R.id.tv_content)");
      CSSTextView contentView = (CSSTextView)view;
      Resources resources = activity.getResources();
      // The image is set from code with Resources.getDrawable, the call that the lint suppression
      // on this method covers.
      primeImage.setImageDrawable(resources.getDrawable(R.drawable.ic_timo_matches_daily2));
      TextStyler textStyler = TextStyler.INSTANCE;
      textStyler.setFormattedGoldText(activity, contentView, R.string.s_free_matches_daily_long, "10");
      Window window = dialog.getWindow();
      Intrinsics.checkNotNull(window);
      WindowManager.LayoutParams attributes = window.getAttributes();
      window.setGravity(17);
      window.setBackgroundDrawableResource(android.R.color.transparent);
      window.setAttributes(attributes);
      WindowManager windowManager = activity.getWindowManager();
      Intrinsics.checkNotNullExpressionValue(windowManager, "activity.windowManager");
      attributes.width = windowManager.getDefaultDisplay().getWidth() * 1;
      dialog.show();
   }
}
