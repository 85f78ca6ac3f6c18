/*
 * Builds and shows the app's dialogs and popups through static methods: loading spinners, alert
 * and choice lists, recharge and premium prompts, reward and lucky-wheel result screens, and
 * anchored popups. Most methods follow the same steps. They inflate a layout and fill its views
 * from string resources, AppConfig.companion or UserInfo.INSTANCE. They wire click handlers that
 * dismiss the dialog before acting, then either call show() directly or pass the dialog to
 * DialogManager through createDialogFragment and return the DialogFragment it gives back. Many
 * handlers log to Analytics and start PremiumStoreActivity or PremiumMemberActivity, and a
 * finishActivityAfterClose flag lets some buttons also finish the host activity. Several methods
 * that take a plain Context cast it to FragmentActivity, so callers must pass one.
 */
package com.vallavan.hktk.videochat.widgets.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.LeadingMarginSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.core.UserInfo;
import com.vallavan.hktk.videochat.model.response.ChatHistoryData;
import com.vallavan.hktk.videochat.model.response.GiftResponse;
import com.vallavan.hktk.videochat.model.response.LuckyWheelResponse;
import com.vallavan.hktk.videochat.model.response.SystemNotificationData;
import com.vallavan.hktk.videochat.model.response.VipLuckyWheelResponse;
import com.vallavan.hktk.videochat.mvvm.activity.WebViewActivity;
import com.vallavan.hktk.videochat.mvvm.login.UserLoginActivity;
import com.vallavan.hktk.videochat.mvvm.premium.PremiumMemberActivity;
import com.vallavan.hktk.videochat.mvvm.premium.PremiumStoreActivity;
import com.vallavan.hktk.videochat.widgets.AnimatedImageView;

import unnamed.Analytics;
import unnamed.ApiConstants;
import unnamed.AppConfig;
import unnamed.CardPopupWindow;
import unnamed.CommentsView;
import unnamed.DensityUtils;
import unnamed.DialogManager;
import unnamed.ImageLoader2;
import unnamed.ImageRequest2;
import unnamed.ImClientManager;
import unnamed.TextViewUtils;
import kotlin.Unit;
import unnamed.ViewExtKt;

/**
 * Holds only static methods and nested callback interfaces and keeps no instance state, so each
 * method works only on its arguments and the app singletons it reads.
 */
public class DialogFactory {

    /**
     * Receives the zero-based position of the chosen entry; in the radio-list dialog and the card
     * popup that position is the index into the string array the caller passed.
     */
    public interface IntChoiceListener {
        void onChoose(int which);
    }

    /**
     * Choice callback for createChooseCallTypeDialog, where onChoose gets 0 for video, 1 for voice
     * and 2 for the chat button. The methods here call only onChoose directly; the whole listener
     * is also handed to DialogFactory$33 for the call button.
     */
    public interface IntChoiceWithCancelListener {
        void onChoose(int which);
        boolean shouldCloseOnChoose();
    }

    /**
     * Passed on unchanged to the confirm-button listeners of the rank and system reward dialogs,
     * which decide what string to report.
     */
    public interface StringResultListener {
        void onResult(String data);
    }

    /**
     * Builds a spinner ProgressDialog with the loading text and a custom indeterminate drawable,
     * then registers it through createDialogFragment rather than showing it itself. The lint
     * suppression covers activity.getDrawable, which is used in place of a compat loader.
     * cancelable is set on the dialog and passed to the fragment factory too, and commentsView may
     * be null, as showDefaultLoadingDialog passes.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public static DialogFragment showLoadingDialog(FragmentActivity activity, boolean cancelable, CommentsView commentsView) {
        ProgressDialog proDialog = new ProgressDialog(activity);
        // 设置风格为圆形进度条
        proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // 设置提示信息
        proDialog.setMessage(activity.getResources().getString(R.string.loading));
        //  设置动画
        Drawable drawable = activity.getDrawable(R.drawable.show_loading_progress);
        proDialog.setIndeterminateDrawable(drawable);
        // 设置是否可以被取消
        proDialog.setCancelable(cancelable);
        // Tagging with the activity's local class name means this fragment shares its tag with
        // every toFragment dialog opened from the same activity.
        return createDialogFragment(activity, proDialog, cancelable, activity.getLocalClassName(), commentsView);
    }

    /**
     * Non-cancelable spinner with no CommentsView, the usual way to block input during a request.
     */
    public static DialogFragment showDefaultLoadingDialog(FragmentActivity activity) {
        return showLoadingDialog(activity, false, null);
    }

    /**
     * Shorthand that fixes cancelable to false.
     */
    public static DialogFragment createChoiceDialog(FragmentActivity activity, DialogInterface.OnClickListener[] listeners, String[] names, String title, String message) {
        return createChoiceDialog(activity, listeners, names, title, message, false);
    }

    /**
     * Forwards to showAlertDialog, tagging the fragment with the activity's local class name.
     */
    public static DialogFragment createChoiceDialog(FragmentActivity activity, DialogInterface.OnClickListener[] listeners, String[] names, String title, String message, boolean cancelable) {
        return showAlertDialog(activity, listeners, names, title, message, cancelable, activity.getLocalClassName());
    }

    /**
     * Builds a standard AlertDialog and shows it through DialogManager.showFragment under tag,
     * unlike most helpers here, which go through createFragment. Title and message are each
     * skipped when null or empty. Buttons come from the parallel listeners and names arrays. One
     * entry each gives a single positive button. Two entries give a negative button from index 0
     * and a positive one from index 1. Any other length, unequal lengths or a null array add no
     * buttons.
     */
    public static DialogFragment showAlertDialog(FragmentActivity activity, DialogInterface.OnClickListener[] listeners, String[] names, String title, String message, boolean cancelable, String tag) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(cancelable);
        if (!TextUtils.isEmpty(title)) {
            // Titles are parsed as HTML with CSS colours honoured, so markup in resource strings
            // such as coloured spans is rendered rather than shown as text.
            builder.setTitle(HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS));
        }
        if (!TextUtils.isEmpty(message)) {
            // A message containing a newline is shown as plain text, because HTML parsing would
            // fold the line break into a space. Any other message is parsed as HTML. For example
            // "a\nb" stays on two lines, while "<b>a</b>" shows a bold a.
            if (message.contains("\n")) {
                builder.setMessage(message);
            }else{
                builder.setMessage(HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS));
            }
        }
        if (listeners != null && names != null) {
            if (listeners.length == 1 && names.length == 1) {
                builder.setPositiveButton(names[0], listeners[0]);
            } else if (listeners.length == 2 && names.length == 2) {
                builder.setNegativeButton(names[0], listeners[0]);
                builder.setPositiveButton(names[1], listeners[1]);
            }
        }
        AlertDialog dialog = builder.create();
        return DialogManager.getInstance().showFragment(activity, dialog, cancelable, tag);
    }

    /**
     * 单选列表弹框
     */
    public static DialogFragment showRadioChoiceDialog(FragmentActivity activity, String[] itemValues, final IntChoiceListener listener) {
        // Converts 10dp to pixels by hand: density times 10, plus 0.5 so the int cast rounds
        // instead of truncating. At density 2.75 that is 27.5 + 0.5 = 28.0, giving 28px of top and
        // bottom padding.
        final float scale = activity.getResources().getDisplayMetrics().density;
        // The rows are stacked in a vertical LinearLayout that becomes the whole content view of
        // the dialog.
        LinearLayout ll = new LinearLayout(activity);
        ll.setOrientation(LinearLayout.VERTICAL);

        int pd = (int) (10 * scale + 0.5f);
        ll.setPadding(0, pd, 0, pd);
        ll.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The dialog is created before the rows exist so each row's click lambda can capture it
        // and dismiss it.
        final AlertDialog alertDialog = new AlertDialog.Builder(
                activity
        ).setView(
                ll
        ).create();
        // Inflates one dialog_radio row per item and stores the row's index as the TextView's tag.
        // A click reads the tag back, so tapping the second row reports 1.
        for (int i = 0; i < itemValues.length; ++i) {
            View root = LayoutInflater.from(activity).inflate(R.layout.dialog_radio, null);
            TextView txt_male = (TextView) root.findViewById(R.id.txt_dialogradio_male);
            txt_male.setText(itemValues[i]);
            txt_male.setTag(i);
            // The click target is the row's frame, not the text view. The dialog is dismissed on
            // every tap, whether or not a listener was given.
            root.findViewById(R.id.frame_dialogradio_root).setOnClickListener(view -> {
                if (listener != null) {
                    Integer choice = (Integer) txt_male.getTag();
                    listener.onChoose(choice);
                }
                alertDialog.dismiss();
            });
            ll.addView(root);
        }
        // Shown cancelable and tagged with the activity's local class name.
        return toFragment(activity, alertDialog, true);
    }

    /**
     * Builds a card popup with one text row per title, shows it against anchorView right away and
     * returns it already visible. Each row stores its index as a tag. A tap reports that index to
     * listener and then dismisses the popup. listener is called with no null check, so it must be
     * non-null.
     */
    public static PopupWindow showCardPopup(View anchorView, String[] titles, IntChoiceListener listener) {
        View contentView = LayoutInflater.from(anchorView.getContext()).inflate(R.layout.popup_card,
                null);
        CardPopupWindow mPopupWindow = new CardPopupWindow(contentView);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // side starts at 2 and becomes 1 when the anchor's top edge in the window is at least
        // 100dp down. For example y = 400px at density 3 gives 400 >= 300, so side is 1, while y =
        // 200px keeps 2. CardPopupWindow.showAt receives the value.
        int side = 2;
        int[] loc = new int[2];
        anchorView.getLocationInWindow(loc);
        if (loc[1] >= DensityUtils.dpToPx(100.0F)) {
            side = 1;
        }
        LinearLayout pop_root = contentView.findViewById(R.id.linear_pop_root);
        for (int index = 0; index < titles.length; ++index) {
            // Each row is inflated with a null parent, so the layout's root must itself be a
            // TextView for the cast to hold.
            TextView child = (TextView) LayoutInflater.from(anchorView.getContext()).inflate(R.layout.item_list_pop, null);
            child.setText(titles[index]);
            child.setTag(index);
            child.setOnClickListener((v) -> {
                listener.onChoose((int) v.getTag());
                mPopupWindow.dismiss();
            });
            pop_root.addView(child);
        }
        mPopupWindow.showAt(anchorView, side, 0,true);
        return mPopupWindow;
    }

    /**
     * Registers the dialog with DialogManager with no CommentsView attached.
     */
    public static DialogFragment showDialogFragment(FragmentActivity activity, Dialog dialog, boolean cancelable, String tag) {
        return createDialogFragment(activity, dialog, cancelable, tag, null);
    }

    /**
     * Overload that tags the fragment with the activity's local class name, the tag most dialogs
     * here use.
     */
    public static DialogFragment toFragment(FragmentActivity activity, Dialog dialog, boolean cancelable) {
        return showDialogFragment(activity, dialog, cancelable, activity.getLocalClassName());
    }

    /**
     * Single funnel into DialogManager.createFragment. The argument order differs from this
     * method's own, with commentsView moved to second place, so keep them aligned when editing.
     */
    public static DialogFragment createDialogFragment(FragmentActivity activity, Dialog dialog, boolean cancelable, String tag, CommentsView commentsView) {
        return DialogManager.getInstance().createFragment(activity, commentsView, dialog, cancelable, tag);
    }

    /**
     * Shows the terms dialog, whose body contains the user-agreement and privacy-policy titles as
     * tappable phrases that open web pages in WebViewActivity. It is registered non-cancelable
     * under the fixed tag agreement, so only the agree button or the close icon leaves it. Their
     * listeners are DialogFactory$DismissAndUpdateUserListener and
     * DialogFactory$DismissAndFinishListener, both given the dialog and the second also the
     * activity.
     */
    public static void showAgreementDialog(FragmentActivity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_agreement, null);
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).create();
        TextView content = view.findViewById(R.id.content);
        Button agree = view.findViewById(R.id.agree);
        ImageView close = view.findViewById(R.id.close);
        String textAbout1 = activity.getString(R.string.about_user_agreement);
        String textAbout2 = activity.getString(R.string.about_privacy_policy);
        String contentText = activity.getString(R.string.dialog_agreement_content);
        SpannableString spannableString = new SpannableString(contentText);
        // The phrases are found by searching the body for the exact text of the two title strings.
        // If a translation of the body does not contain a title word for word, indexOf returns -1
        // and that phrase stays plain, unclickable text.
        int index1 = contentText.indexOf(textAbout1);
        int index2 = contentText.indexOf(textAbout2);
        if (index1 != -1) {
            // The span runs from index1 to index1 plus the title length, so a 14-character title
            // found at index 20 covers characters 20 to 33. EXCLUSIVE_EXCLUSIVE stops the span
            // from growing if text is later inserted at either edge.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#2CA7B1"));
                    ds.setUnderlineText(true);
                }

                @Override
                public void onClick(@NonNull View widget) {
                    WebViewActivity.LAUNCHER.start(activity, "https://www.app-vendor.example/terms-conditions.html", "");
                }
            }, index1, index1 + textAbout1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (index2 != -1) {
            // Mirrors the agreement span for the privacy-policy phrase, with the same styling and
            // its own page.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#2CA7B1"));
                    ds.setUnderlineText(true);
                }

                @Override
                public void onClick(@NonNull View widget) {
                    WebViewActivity.LAUNCHER.start(activity, "https://www.app-vendor.example/privacy-policy.html", "");
                }
            }, index2, index2 + textAbout2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        content.setText(spannableString);
        // LinkMovementMethod is what delivers taps to the ClickableSpans; without it the phrases
        // would only be coloured. The transparent highlight removes the background flash on press.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        content.setHighlightColor(Color.TRANSPARENT);
        content.setText(spannableString);
        // Both listeners receive the dialog itself rather than a fragment, so they dismiss the
        // AlertDialog directly.
        agree.setOnClickListener(new DialogFactory$DismissAndUpdateUserListener(dialog));
        close.setOnClickListener(new DialogFactory$DismissAndFinishListener(dialog, activity));
        showDialogFragment(activity, dialog, false, "agreement");
    }

    /**
     * type=0 视频电话
     * type=1 语音电话
     */
    public static void showRechargeDialog(FragmentActivity activity, int type, boolean finishActivityAfterClose, int usableCoins, boolean premiumPrice) {
        // Shows the coin-shortage dialog for a call. type 0 fills the price and description for
        // video and type 1 for voice; any other type leaves the layout's own text. The dialog is
        // shown directly, not through DialogManager, and nothing is returned. usableCoins is taken
        // in but not read in this body. Logs chat_gold_not_enough each time the dialog is built.
        Analytics.getInstance().trackEvent("chat_gold_not_enough");
        View view = View.inflate(activity, R.layout.layout_rechage_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        // setCancelable(false) is applied after show(). From then on back press and outside taps
        // do not close it, so only the buttons and the close icon dismiss it.
        dialog.show();
        dialog.setCancelable(false);
        TextView priceTextView = view.findViewById(R.id.tv_desc_1);
        TextView descTextView = view.findViewById(R.id.tv_desc);
        if (type == 0) {
            // Both call types use the video_call_price format and differ only in the number. The
            // video price depends on premiumPrice, while the voice price takes no such flag.
            priceTextView.setText(activity.getString(R.string.video_call_price, String.valueOf(AppConfig.companion.getVideoCallPrice(premiumPrice))));
            descTextView.setText(activity.getString(R.string.recharge_dialog_video_desc));
        } else if (type == 1) {
            priceTextView.setText(activity.getString(R.string.video_call_price, String.valueOf(AppConfig.companion.getVoiceCallPrice())));
            descTextView.setText(activity.getString(R.string.recharge_dialog_voice_desc));
        }
        View v1 = view.findViewById(R.id.tv_recharge);
        // Main recharge button: dismisses, logs the click, opens the store with source
        // send_gift_dialog, and finishes the host if asked.
        v1.setOnClickListener(v -> {
            dialog.dismiss();
            Analytics.getInstance().trackEvent("recharge_dialog_click_recharge");
            PremiumStoreActivity.LAUNCHER.start(activity, "send_gift_dialog");
            if (finishActivityAfterClose) activity.finish();
        });
        TextView view4 = view.findViewById(R.id.tv_recharge2);
        // The second button opens the store with its own source string and analytics event, so the
        // store and the reports can tell the two entry points apart.
        view4.setOnClickListener(v -> {
            dialog.dismiss();
            Analytics.getInstance().trackEvent("recharge_dialog_click_1_dollar_pack");
            PremiumStoreActivity.LAUNCHER.start(activity, "send_gift_dialog_1_dollar");
            if (finishActivityAfterClose) activity.finish();
        });
        TextView view2 = view.findViewById(R.id.tv_recharge2);
        // view2 is looked up with the same id as view4, so it is the same button that just got its
        // listener. Newlines in the label are turned into <br /> first so HTML parsing keeps them
        // as line breaks.
        view2.setText(Html.fromHtml(activity.getString(R.string.get2000_go).replace("\n", "<br />")));
        // Only one of the two buttons is shown. Users flagged isOver24, or with a recharge total
        // of at least 2000, see the main button; everyone else sees the second one. For example a
        // total of 1500 without the flag shows the second button. INVISIBLE, not GONE, keeps the
        // hidden button's space so the layout does not shift.
        if (UserInfo.INSTANCE.isOver24() || UserInfo.INSTANCE.getRechargedTotal() >= 2000) {
            view2.setVisibility(View.INVISIBLE);
            v1.setVisibility(View.VISIBLE);
        } else {
            view2.setVisibility(View.VISIBLE);
            v1.setVisibility(View.INVISIBLE);
        }
        View closeView = view.findViewById(R.id.iv_close);
        // Closing only dismisses and logs the cancel. It opens no store and finishes the host only
        // when finishActivityAfterClose is set.
        closeView.setOnClickListener(v -> {
            dialog.dismiss();
            Analytics.getInstance().trackEvent("recharge_dialog_click_cancel");
            if (finishActivityAfterClose) activity.finish();
        });
    }

    /**
     * Match variant of the coin-shortage dialog on the same layout, showing the match price and
     * its own description. The button visibilities are left as the layout defines them. Neither
     * recharge button finishes the activity here; only the close icon does, and only when
     * finishActivityAfterClose is set.
     */
    public static void showMatchRechargeDialog(FragmentActivity activity, boolean finishActivityAfterClose, int matchPrice) {
        Analytics.getInstance().trackEvent("chat_gold_not_enough");
        View view = View.inflate(activity, R.layout.layout_rechage_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.setCancelable(false);
        TextView priceTextView = view.findViewById(R.id.tv_desc_1);
        TextView descTextView = view.findViewById(R.id.tv_desc);
        // matchPrice goes into the match_price format unformatted, as plain digits.
        priceTextView.setText(activity.getString(R.string.match_price, String.valueOf(matchPrice)));
        descTextView.setText(activity.getString(R.string.recharge_dialog_match_desc));
        view.findViewById(R.id.tv_recharge).setOnClickListener(v -> {
            dialog.dismiss();
            Analytics.getInstance().trackEvent("recharge_dialog_click_recharge");
            PremiumStoreActivity.LAUNCHER.start(activity, "send_gift_dialog");
        });
        view.findViewById(R.id.tv_recharge2).setOnClickListener(v -> {
            dialog.dismiss();
            Analytics.getInstance().trackEvent("recharge_dialog_click_recharge_5");
            PremiumStoreActivity.LAUNCHER.start(activity, "chat_recharge_5");
        });
        View closeView = view.findViewById(R.id.iv_close);
        closeView.setOnClickListener(v -> {
            dialog.dismiss();
            Analytics.getInstance().trackEvent("recharge_dialog_click_cancel");
            if (finishActivityAfterClose) {
                activity.finish();
            }
        });
    }

    /**
     * Reuses the recharge layout as a prompt with the caller's text. The price line is removed
     * with GONE, and the main button sends the user to the login screen instead of the store. No
     * listener is attached to tv_recharge2 in this variant.
     */
    public static void showRechargeDialogWithDesc(FragmentActivity activity, String desc, boolean finishActivityAfterClose) {
        View view = View.inflate(activity, R.layout.layout_rechage_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.setCancelable(false);
        TextView priceTextView = view.findViewById(R.id.tv_desc_1);
        TextView descTextView = view.findViewById(R.id.tv_desc);
        descTextView.setText(desc);
        priceTextView.setVisibility(View.GONE);
        View v1 = view.findViewById(R.id.tv_recharge);
        v1.setOnClickListener(v -> {
            dialog.dismiss();
            // The login path leaves the host activity running; only the close icon can finish it.
            UserLoginActivity.LAUNCHER.goLogin(activity);
        });
        View closeView = view.findViewById(R.id.iv_close);
        closeView.setOnClickListener(v -> {
            dialog.dismiss();
            if (finishActivityAfterClose) activity.finish();
        });
    }

    /**
     * Uses the second recharge layout with the caller's text. Its button opens the store with
     * source get_premium, and only closing can finish the host.
     */
    public static void showRechargeDialogWithText(FragmentActivity activity, String text, boolean finishActivityAfterClose) {
        View view = View.inflate(activity, R.layout.layout_rechage_dialog2, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.setCancelable(false);
        TextView descTextView = view.findViewById(R.id.tv_desc);
        descTextView.setText(text);
        view.findViewById(R.id.tv_recharge).setOnClickListener(v -> {
            dialog.dismiss();
            PremiumStoreActivity.LAUNCHER.start(activity, "get_premium");
        });
        View closeView = view.findViewById(R.id.iv_close);
        closeView.setOnClickListener(v -> {
            dialog.dismiss();
            if (finishActivityAfterClose) activity.finish();
        });
    }

    /**
     * Shows a fixed need_change_gender message on layout_rechage_dialog22 and logs the same
     * shortage event as the call variant. Each of its three controls, close included, dismisses
     * the dialog and finishes the host activity when finishActivityAfterClose is true.
     */
    public static void showChangeGenderRechargeDialog(FragmentActivity activity, boolean finishActivityAfterClose, boolean dedu) {
        Analytics.getInstance().trackEvent("chat_gold_not_enough");
        View view = View.inflate(activity, R.layout.layout_rechage_dialog22, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.setCancelable(false);
        TextView descTextView = view.findViewById(R.id.tv_desc);
        descTextView.setText(activity.getString(R.string.need_change_gender));
        view.findViewById(R.id.tv_recharge).setOnClickListener(v -> {
            dialog.dismiss();
            Analytics.getInstance().trackEvent("recharge_dialog_click_recharge");
            PremiumStoreActivity.LAUNCHER.start(activity, "send_gift_dialog");
            if (finishActivityAfterClose) activity.finish();
        });
        view.findViewById(R.id.tv_recharge2).setOnClickListener(v -> {
            dialog.dismiss();
            Analytics.getInstance().trackEvent("recharge_dialog_click_recharge_5");
            PremiumStoreActivity.LAUNCHER.start(activity, "chat_recharge_5");
            if (finishActivityAfterClose) activity.finish();
        });
        View closeView = view.findViewById(R.id.iv_close);
        closeView.setOnClickListener(v -> {
            dialog.dismiss();
            Analytics.getInstance().trackEvent("recharge_dialog_click_cancel");
            if (finishActivityAfterClose) activity.finish();
        });
    }

    /**
     * Delegates to showRechargeDialog with usableCoins fixed at 0.
     */
    public static void showGoldRechargeDialog(FragmentActivity activity, int type, boolean finishActivityAfterClose, boolean premiumPrice) {
        DialogFactory.showRechargeDialog(activity, type, finishActivityAfterClose, 0, premiumPrice);
    }

    /**
     * Bottom sheet where the user picks video or voice and then starts a call or chat; it is shown
     * before returning so the caller can dismiss it later. The show event is logged twice, once
     * plain and once with source appended, so source "profile" also logs
     * call_type_dialog_show_profile.
     */
    public static BottomSheetDialog createChooseCallTypeDialog(Context context, @NonNull IntChoiceWithCancelListener listener, String source, boolean videoEnabled, boolean voiceEnabled, boolean premiumPrice) {
        Analytics.getInstance().trackEvent("call_type_dialog_show");
        Analytics.getInstance().trackEvent(String.format("%s_%s", "call_type_dialog_show", source));
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(context);
        View root = LayoutInflater.from(context).inflate(R.layout.layout_bottom_dialog_call_type, null);
        LinearLayout videoCallLayout = (LinearLayout) root.findViewById(R.id.layout_video_call);
        LinearLayout voiceCallLayout = (LinearLayout) root.findViewById(R.id.layout_voice_call);
        TextView videoCallPriceView = (TextView) root.findViewById(R.id.tv_video_call_price);
        ImageView videoCallImageView = (ImageView) root.findViewById(R.id.iv_video_call);
        ImageView voiceCallImageView = (ImageView) root.findViewById(R.id.iv_voice_call);
        TextView voiceCallPriceView = (TextView) root.findViewById(R.id.tv_voice_call_price);
        TextView chatView = (TextView) root.findViewById(R.id.btn_chat);
        // The chat button dismisses the sheet first and then reports choice 2.
        chatView.setOnClickListener(v -> {
            mBottomSheetDialog.dismiss();
            listener.onChoose(2);
        });
        // The call button's handler, DialogFactory$33, receives both the listener and the sheet.
        root.findViewById(R.id.btn_call).setOnClickListener(new DialogFactory$33(listener, mBottomSheetDialog));
        RelativeLayout premium_layout = (RelativeLayout) root.findViewById(R.id.premium_layout);
        TextView premium_text = root.findViewById(R.id.premium_text);
        // Premium users get no discount line; everyone else sees it, parsed as HTML.
        if (UserInfo.INSTANCE.isPremium()) {
            premium_text.setVisibility(View.GONE);
        }else{
            premium_text.setVisibility(View.VISIBLE);
            premium_text.setText(Html.fromHtml(context.getString(R.string.vip_premium_discount)));
        }

        // Every tap on a type is logged. Only an enabled type swaps the selected and unselected
        // icons and reports 0 for video or 1 for voice; a tap on a disabled type does nothing
        // else.
        videoCallLayout.setOnClickListener(v -> {
            Analytics.getInstance().trackEvent("call_type_dialog_choose_video");
            if (videoEnabled) {
                videoCallImageView.setImageResource(R.drawable.ic_video_call_selected);
                voiceCallImageView.setImageResource(R.drawable.ic_voice_call_unselect);
                listener.onChoose(0);
            }
        });
        voiceCallLayout.setOnClickListener(v -> {
            Analytics.getInstance().trackEvent("call_type_dialog_choose_voice");
            if (voiceEnabled) {
                videoCallImageView.setImageResource(R.drawable.ic_video_call_unselect);
                voiceCallImageView.setImageResource(R.drawable.ic_voice_call_selected);
                listener.onChoose(1);
            }
        });
        // Preselects by simulating a tap: video when enabled, otherwise voice, otherwise nothing.
        // This runs listener.onChoose and logs a choose event while the sheet is still being
        // built, before it is shown, so the listener must accept a call at this point.
        if (videoEnabled) {
            videoCallLayout.callOnClick();
        } else if (voiceEnabled){
            voiceCallLayout.callOnClick();
        }
        // The disabled icons are applied after the preselect. If video is off and voice is on, the
        // voice click first sets the video icon to unselected, and this line then replaces it with
        // the disabled icon.
        if (!videoEnabled) {
            videoCallImageView.setImageResource(R.drawable.ic_video_call_disable);
        }
        if (!voiceEnabled) {
            voiceCallImageView.setImageResource(R.drawable.ic_voice_call_disable);
        }
        // Both prices share the video_call_price format string; only the numbers differ.
        videoCallPriceView.setText(context.getString(R.string.video_call_price, String.valueOf(AppConfig.companion.getVideoCallPrice(premiumPrice))));
        voiceCallPriceView.setText(context.getString(R.string.video_call_price, String.valueOf(AppConfig.companion.getVoiceCallPrice())));

        // The premium upsell row shows only when the video price is at or above
        // ApiConstants.premiumThreshold. With a threshold of 60, a price of 50 hides the row and
        // 60 shows it. The visible branch casts context to FragmentActivity, which throws
        // ClassCastException for any other context.
        if (AppConfig.companion.getVideoCallPrice(premiumPrice) < ApiConstants.premiumThreshold) {
            premium_layout.setVisibility(View.GONE);
        }else{
            premium_layout.setVisibility(View.VISIBLE);
            premium_layout.setOnClickListener(new PremiumUpgradeClickListener((FragmentActivity) context));
        }

        // The content view is set before show() so the sheet measures its real content.
        mBottomSheetDialog.setContentView(root);
        mBottomSheetDialog.show();

        return mBottomSheetDialog;
    }

    /**
     * 礼物弹框
     */
    public static void showGiftDialog(Context context, ChatHistoryData chatHistoryData, int coin) {
        // Full-screen gift notice showing the received gift's icon together with the current
        // user's head image and nickname from AppConfig.companion. chatHistoryData.getInfo() is
        // dereferenced directly, so it must be non-null.
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_gift_tip, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setView(v)
                .create();
        // A transparent background with a MATCH_PARENT window lets the inflated layout fill the
        // screen without the default dialog frame. getWindow() is null-checked before use.
        Window window = alertDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        final ImageView img_gift = (ImageView) v.findViewById(R.id.gift);
        final ImageView headImage = (ImageView) v.findViewById(R.id.head);
        final TextView nickname = (TextView) v.findViewById(R.id.name);

        // The gift icon falls back to a default gift drawable until the remote image arrives.
        ImageLoader2.getInstance().load(context,
                new ImageRequest2.Builder()
                        .setSource(chatHistoryData.getInfo().gicon).setTarget(img_gift)
                        .setPlaceholderResId(R.drawable.ic_gift_default).setDiskCacheMode(3).build()
        );
        // The head image is centre-cropped, and its placeholder is the level icon chosen from
        // coin, so that icon shows until the head image loads.
        ImageLoader2.getInstance().load(context, new ImageRequest2.Builder()
                .setSource(AppConfig.companion.getHeadUrl())
                .setTarget(headImage).setCenterCrop()
                .setPlaceholderResId(AppConfig.companion.getLevelIcon(coin))
                .setDiskCacheMode(3).build());
        nickname.setText(AppConfig.companion.getNickname());

        // The button only dismisses the dialog; nothing else happens on tap.
        v.findViewById(R.id.btn_check_in).setOnClickListener(view -> {
            alertDialog.dismiss();
        });
        // Casts context to FragmentActivity and registers the dialog cancelable under the
        // activity's local class name.
        toFragment((FragmentActivity) context, alertDialog, true);
    }

    /**
     * 每日登陆奖励
     */
    public static void showDailyLoginRewardDialog(Context context) {
        // Daily login reward popup. The dim is set to zero and the background made transparent, so
        // the screen behind stays undimmed. It is shown directly with show() and is not registered
        // with DialogManager. The get button's DailyRewardClickListener receives both the context
        // and the dialog.
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_daily_login_reward, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setView(v)
                .create();
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setDimAmount(0);
            alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        TextView btn_get = (TextView) v.findViewById(R.id.btn_get);
        btn_get.setText(R.string.get_it);
        btn_get.setOnClickListener(new DailyRewardClickListener(context, alertDialog));
        alertDialog.show();
    }

    // 排行榜奖励领取弹框
    public static void showRankRewardDialog(Context context, ChatHistoryData data, StringResultListener listener) {
        // Shows a rank reward amount from data.getInfo(). reward_status 1 shows the
        // already-received label on a disabled button with no listener. Any other status enables
        // the button and gives it a ChatHistoryDismissListener holding listener, data and the
        // dialog.
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_rank_reward, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setView(v)
                .create();
        Window window = alertDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        final TextView reward = (TextView) v.findViewById(R.id.reward_gold);
        // The reward is converted with String.valueOf, so it appears as plain digits with no
        // grouping.
        reward.setText(String.valueOf(data.getInfo().reward));

        final TextView got = (TextView) v.findViewById(R.id.btn_get);
        if (data.getInfo().reward_status == 1) {
            got.setText(R.string.receivcd);
            got.setEnabled(false);
        } else {
            got.setText(R.string.get_it);
            got.setEnabled(true);
            got.setOnClickListener(new ChatHistoryDismissListener(listener, data, alertDialog));
        }
        // Casts context to FragmentActivity; a non-fragment context would throw here.
        toFragment((FragmentActivity) context, alertDialog, true);
    }

    // 系统通知奖励领取弹框
    public static void showSystemRewardDialog(Context context, SystemNotificationData data, StringResultListener listener) {
        // Same flow as the rank reward dialog, on the same layout, for a system notification. Here
        // the button uses DismissAfterConfirmListener.
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_rank_reward, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setView(v)
                .create();
        Window window = alertDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        final TextView reward = (TextView) v.findViewById(R.id.reward_gold);
        // Gender 2 gets the dollar icon beside the amount. Every other value, including an unset
        // one, gets the gold icon.
        TextViewUtils.setDrawableLeft(reward, UserInfo.INSTANCE.getGender() == 2 ? R.drawable.ic_daily_task_dollar : R.drawable.ic_dialog_rank_reward_gold);
        reward.setText(String.valueOf(data.getInfo().reward));

        final TextView got = (TextView) v.findViewById(R.id.btn_get);
        // As in the rank dialog, status 1 disables the button so a received reward cannot be
        // claimed again from this dialog.
        if (data.getInfo().reward_status == 1) {
            got.setText(R.string.receivcd);
            got.setEnabled(false);
        } else {
            got.setText(R.string.get_it);
            got.setEnabled(true);
            got.setOnClickListener(new DismissAfterConfirmListener(listener, data, alertDialog));
        }
        toFragment((FragmentActivity) context, alertDialog, true);
    }


    /**
     * Reuses the recharge layout as a VIP gate, swapping the icon and hiding the price line with
     * INVISIBLE so its space is kept. It is shown directly and made non-cancelable after show().
     */
    public static void showNotVipDialog(FragmentActivity activity) {

        View v = View.inflate(activity, R.layout.layout_rechage_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(v);
        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.setCancelable(false);
        TextView title = v.findViewById(R.id.title);
        TextView descTextView = v.findViewById(R.id.tv_desc);
        ((ImageView) v.findViewById(R.id.icon)).setImageResource(R.drawable.ic_not_vip);
        v.findViewById(R.id.tv_desc_1).setVisibility(View.INVISIBLE);
        // While VIP is still locked, the text states the VIP price from ApiConstants.vipPrice.
        // Once unlocked, a level-limit title and description are shown instead.
        if (!AppConfig.companion.isVipUnlocked()) {
            title.setText(activity.getString(R.string.vip_unable));
            descTextView.setText(activity.getString(R.string.vip_desc, String.valueOf(ApiConstants.vipPrice)));
        } else {
            title.setText(activity.getString(R.string.vip_level_limit));
            descTextView.setText(activity.getString(R.string.vip_limit_desc));
        }
        // The recharge button opens the store with source RECHARGE_FROM_NOT_VIP. Neither this
        // button nor close finishes the host activity.
        v.findViewById(R.id.tv_recharge).setOnClickListener(v1 -> {
            dialog.dismiss();
            Analytics.getInstance().trackEvent("recharge_dialog_click_recharge");
            PremiumStoreActivity.LAUNCHER.start(activity, PremiumStoreActivity.RECHARGE_FROM_NOT_VIP);
        });

        View closeView = v.findViewById(R.id.iv_close);
        closeView.setOnClickListener(v1 -> {
            dialog.dismiss();
            Analytics.getInstance().trackEvent("recharge_dialog_click_cancel");
        });

    }

    /**
     * Unlike its sibling limit dialogs, this one logs no analytics event, and it uses
     * photo_free_content as its text.
     */
    public static void showVideoLimitDialog(FragmentActivity activity) {
        showPremiumNoticeDialog(activity, activity.getString(R.string.you_not_premium), activity.getString(R.string.photo_free_content), R.drawable.ic_premium_weal_video, R.drawable.premium_video_bg, v -> PremiumMemberActivity.Companion.startActivity(activity));
    }

    /**
     * Each limit dialog pairs the shared you_not_premium title with its own content, icon and
     * background, logs a show event, and sends the buy tap to PremiumMemberActivity.
     */
    public static void showServiceLimitDialog(FragmentActivity activity) {
        String title = activity.getString(R.string.you_not_premium);
        String content = activity.getString(R.string.premium_service_limit);
        Analytics.getInstance().trackEvent("show_premium_dialog_service_limit");
        showPremiumNoticeDialog(activity, title, content, R.drawable.ic_premium_weal_service, R.drawable.premium_service_bg, v -> PremiumMemberActivity.Companion.startActivity(activity));
    }

    public static void showPrivateVideoLimitDialog(FragmentActivity activity) {
        String title = activity.getString(R.string.you_not_premium);
        String content = activity.getString(R.string.video_free_content);
        Analytics.getInstance().trackEvent("show_premium_dialog_private_video_limit");
        showPremiumNoticeDialog(activity, title, content, R.drawable.ic_premium_weal_video, R.drawable.premium_video_bg, v -> PremiumMemberActivity.Companion.startActivity(activity));
    }

    /**
     * A non-empty targetUserId is first reported to ImClientManager with scene 1 before the dialog
     * appears; a null or empty id skips that call.
     */
    public static void showFollowLimitDialog(FragmentActivity activity, String targetUserId) {
        String title = activity.getString(R.string.you_not_premium);
        String content = activity.getString(R.string.follow_limit_content);
        if (!TextUtils.isEmpty(targetUserId)) {
            ImClientManager.getInstance().sendFuncScene(1, targetUserId);
        }
        Analytics.getInstance().trackEvent("show_premium_dialog_follow_limit");
        showPremiumNoticeDialog(activity, title, content, R.drawable.ic_premium_weal_follow, R.drawable.premium_follow_bg, v -> PremiumMemberActivity.Companion.startActivity(activity));
    }

    /**
     * Uses dialog_premium_subtitle as its content and send_msg_limit_bg as its background.
     */
    public static void showSendMsgLimitDialog(FragmentActivity activity) {
        String title = activity.getString(R.string.you_not_premium);
        String content = activity.getString(R.string.dialog_premium_subtitle);
        Analytics.getInstance().trackEvent("show_premium_dialog_send_msg_limit");
        showPremiumNoticeDialog(activity, title, content, R.drawable.ic_premium_weal_msg, R.drawable.send_msg_limit_bg, v -> PremiumMemberActivity.Companion.startActivity(activity));
    }

    /**
     * Shared body for the premium limit dialogs. Title and content are parsed as HTML, and icon
     * and background come from resource ids. The buy button dismisses the dialog before calling
     * buyClickListener, so the next screen opens with no dialog left over it. The dialog is
     * registered cancelable under tag premium and the fragment returned.
     */
    public static DialogFragment showPremiumNoticeDialog(FragmentActivity activity, String title, String content, int iconId, int bgId, @NonNull View.OnClickListener buyClickListener) {
        View v = LayoutInflater.from(activity).inflate(R.layout.dialog_premium_notice, null);
        TextView titleTextView = v.findViewById(R.id.title);
        TextView contentTextView = v.findViewById(R.id.content);
        TextView buyTextView = v.findViewById(R.id.buy);
        ImageView bg = v.findViewById(R.id.bg);
        ImageView icon = v.findViewById(R.id.icon);
        titleTextView.setText(Html.fromHtml(title));
        contentTextView.setText(Html.fromHtml(content));
        bg.setImageResource(bgId);
        icon.setImageResource(iconId);
        AlertDialog alertDialog = new AlertDialog.Builder(activity)
                .setView(v)
                .create();
        buyTextView.setOnClickListener(view -> {
            alertDialog.dismiss();
            buyClickListener.onClick(view);
        });
        return showDialogFragment(activity, alertDialog, true, "premium");
    }


    /**
     * Shows the outcome of a comments update. Success hides the subtitle; failure shows it with a
     * hint. The background is transparent and undimmed. Because it goes through
     * createDialogFragment with commentsView, the close view dismisses the returned fragment
     * rather than the raw dialog.
     */
    public static DialogFragment showCommentsResultDialog(FragmentActivity activity, boolean succeed, CommentsView commentsView) {
        View v = LayoutInflater.from(activity).inflate(R.layout.dialog_update_comments, null);
        ImageView img = v.findViewById(R.id.img);
        TextView title = v.findViewById(R.id.title);
        TextView subTitle = v.findViewById(R.id.subTitle);
        View close = v.findViewById(R.id.close);
        if (succeed) {
            ViewExtKt.setText(title, activity.getString(R.string.comments_update_success));
            ViewExtKt.setVisibility(subTitle, View.GONE);
            ViewExtKt.setImageRes(img, R.drawable.ic_comments_success);
        } else {
            ViewExtKt.setText(title, activity.getString(R.string.comments_update_fail));
            ViewExtKt.setVisibility(subTitle, View.VISIBLE);
            ViewExtKt.setText(subTitle, activity.getString(R.string.comments_update_fail_sub));
            ViewExtKt.setImageRes(img, R.drawable.ic_comments_fail);
        }

        final Dialog dialog = new AlertDialog.Builder(activity)
                .setView(v)
                .create();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent);
            window.setDimAmount(0.0f);
        }
        DialogFragment dialogFragment = createDialogFragment(activity, dialog, true, "on_update_comments", commentsView);
        // ViewExtKt.setOnClickListener takes a Kotlin function, so the Java lambda has to return
        // Unit.INSTANCE.
        ViewExtKt.setOnClickListener(close, view -> {
            dialogFragment.dismiss();
            return Unit.INSTANCE;
        });
        return dialogFragment;
    }

    /**
     * Reuses the comments-result layout for a recorded-video upload, showing the subtitle for both
     * outcomes. The background is transparent but the default dim stays. Whichever the outcome,
     * closing dismisses the fragment and then finishes the host activity.
     */
    public static DialogFragment showUploadVideoResultDialog(FragmentActivity activity, boolean succeed) {
        View v = LayoutInflater.from(activity).inflate(R.layout.dialog_update_comments, null);
        ImageView img = v.findViewById(R.id.img);
        TextView title = v.findViewById(R.id.title);
        TextView subTitle = v.findViewById(R.id.subTitle);
        View close = v.findViewById(R.id.close);
        if (succeed) {
            ViewExtKt.setText(title, activity.getString(R.string.upload_record_video_success_title));
            ViewExtKt.setVisibility(subTitle, View.VISIBLE);
            ViewExtKt.setText(subTitle, activity.getString(R.string.upload_record_video_success_subTitle));
            ViewExtKt.setImageRes(img, R.drawable.ic_comments_success);
        } else {
            ViewExtKt.setText(title, activity.getString(R.string.upload_record_video_fail_title));
            ViewExtKt.setVisibility(subTitle, View.VISIBLE);
            ViewExtKt.setText(subTitle, activity.getString(R.string.upload_record_video_fail_subTitle));
            ViewExtKt.setImageRes(img, R.drawable.ic_comments_fail);
        }

        final Dialog dialog = new AlertDialog.Builder(activity)
                .setView(v)
                .create();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent);
        }
        DialogFragment dialogFragment = showDialogFragment(activity, dialog, true, "on_upload_record_video");
        ViewExtKt.setOnClickListener(close, view -> {
            dialogFragment.dismiss();
            activity.finish();
            return Unit.INSTANCE;
        });
        return dialogFragment;
    }

    /**
     * Offers a host the auto reply, once: its button opens AutoReplyActivity (DialogFactory$31).
     */
    public static DialogFragment showAutoReplyDialog(FragmentActivity activity) {
        // Builds the auto-reply prompt. Its go listener is set up through public fields rather
        // than a constructor, so both context and dialog are assigned before it is attached.
        View v = LayoutInflater.from(activity).inflate(R.layout.dialog_auto_reply, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(activity).setView(v).create();
        DialogFactory$31 goListener = new DialogFactory$31();
        goListener.context = activity;
        goListener.dialog = alertDialog;
        v.findViewById(R.id.btn_go).setOnClickListener(goListener);
        // Cancel only dismisses the dialog.
        v.findViewById(R.id.cancel).setOnClickListener(new DialogFactory$DismissDialogOnClickListener(alertDialog));
        // The shown flag is set on UserInfo.INSTANCE when the dialog is built, before any tap, so
        // it is recorded even if the user dismisses without choosing.
        UserInfo.INSTANCE.setShowAutoRelayDialog(true);
        return showDialogFragment(activity, alertDialog, true, "auto_reply");
    }

    /**
     * Confirmation for blocking: confirm dismisses first and then runs confirmClickListener, while
     * cancel only dismisses. Registered cancelable under tag is_block.
     */
    public static DialogFragment showBlockConfirmDialog(FragmentActivity activity, @NonNull View.OnClickListener confirmClickListener) {
        View v = LayoutInflater.from(activity).inflate(R.layout.dialog_homepage_block, null);
        TextView cancelTextView = v.findViewById(R.id.cancel);
        TextView confirmTextView = v.findViewById(R.id.confirm);
        final AlertDialog alertDialog = new AlertDialog.Builder(activity)
                .setView(v)
                .create();
        confirmTextView.setOnClickListener(v1 -> {
            alertDialog.dismiss();
            confirmClickListener.onClick(v1);
        });
        cancelTextView.setOnClickListener(new DialogFactory$DismissDialogOnClickListener(alertDialog));
        return showDialogFragment(activity, alertDialog, true, "is_block");
    }

    /**
     * Hang-up tip showing the caller's text. Here the cancel view dismisses and then runs
     * cancelClickListener, while the buy view only dismisses. Registered under tag cancel_wait.
     */
    public static DialogFragment showHangUpTipDialog(FragmentActivity activity, String content, @NonNull View.OnClickListener cancelClickListener) {
        View v = LayoutInflater.from(activity).inflate(R.layout.dialog_handup_tip, null);
        TextView contentTextView = v.findViewById(R.id.content);
        TextView cancelTextView = v.findViewById(R.id.cancel);
        TextView buyTextView = v.findViewById(R.id.buy);
        contentTextView.setText(content);
        final AlertDialog alertDialog = new AlertDialog.Builder(activity)
                .setView(v)
                .create();
        cancelTextView.setOnClickListener(v1 -> {
            alertDialog.dismiss();
            cancelClickListener.onClick(v1);
        });
        buyTextView.setOnClickListener(v1 -> alertDialog.dismiss());
        return showDialogFragment(activity, alertDialog, true, "cancel_wait");
    }

    /**
     * Picks the layout from the prize. gnum above zero shows the box layout with coin and gift
     * counts, and zero or less shows the coin-only layout. For example prize 50 with gnum 2 fills
     * both counts through lucky_result_gold, while prize 50 with gnum 0 shows win_gold with 50.
     */
    public static DialogFragment showLuckyWheelResultDialog(FragmentActivity activity, LuckyWheelResponse resp) {
        String gold = String.valueOf(resp.prize);
        boolean isBox = resp.gnum > 0;
        View v = LayoutInflater.from(activity).inflate(isBox ? R.layout.dialog_spin_box : R.layout.dialog_spin_gold, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(activity)
                .setView(v)
                .create();
        // Full-screen flag, transparent background and a 0.5 dim behind the window; alpha 1 keeps
        // the dialog itself fully opaque.
        alertDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        lp.alpha = 1f;
        lp.dimAmount = 0.5f;
        alertDialog.getWindow().setAttributes(lp);
        ImageView imageView = v.findViewById(R.id.ic);
        TextView closeTextView = v.findViewById(R.id.close);
        closeTextView.setOnClickListener(new DialogFactory$DismissDialogListener(alertDialog));
        if (isBox) {
            TextView tvGold = v.findViewById(R.id.tv_gold);
            TextView tvGift = v.findViewById(R.id.tv_gift);
            tvGold.setText(activity.getString(R.string.lucky_result_gold, gold));
            // The gift count is formatted with the same lucky_result_gold string as the coins.
            tvGift.setText(activity.getString(R.string.lucky_result_gold, String.valueOf(resp.gnum)));
        } else {
            TextView tvGold = v.findViewById(R.id.tv);
            tvGold.setText(activity.getString(R.string.win_gold, gold));
        }

        // Pulse on the prize image. For 500ms it accelerates up to 1.2x about its centre while
        // fading to 0.3 alpha, and setFillAfter holds that end state. onAnimationEnd then starts a
        // 1000ms decelerating return to 1x and full alpha that is not held. Both animations are
        // built fresh, so the listener needs no shared state.
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.3f);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(500);
        animationSet.setInterpolator(new AccelerateInterpolator());
        animationSet.setFillAfter(true);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                AnimationSet animationSet2 = new AnimationSet(true);
                ScaleAnimation scaleAnimation2 = new ScaleAnimation(1.2f, 1.0f, 1.2f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                AlphaAnimation alphaAnimation2 = new AlphaAnimation(0.3f, 1f);
                animationSet2.addAnimation(scaleAnimation2);
                animationSet2.addAnimation(alphaAnimation2);
                animationSet2.setDuration(1000);
                animationSet2.setInterpolator(new DecelerateInterpolator());
                animationSet2.setFillAfter(false);
                imageView.startAnimation(animationSet2);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        imageView.startAnimation(animationSet);
        // Box results are non-cancelable, so the close view is the only way out; coin results can
        // also be dismissed by back or an outside tap. Both use tag showkiss.
        return showDialogFragment(activity, alertDialog, !isBox, "showkiss");
    }

    /**
     * Reads the five texts the layout already set and rewraps each with applyHangingIndent. The
     * button dismisses the dialog directly, not through the returned fragment.
     */
    public static DialogFragment showVlogInstructionsDialog(FragmentActivity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_vlog_instructions, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(activity)
                .setView(view)
                .create();
        Window window = alertDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent);
        }
        TextView tv1 = view.findViewById(R.id.tv1);
        TextView tv2 = view.findViewById(R.id.tv2);
        TextView tv3 = view.findViewById(R.id.tv3);
        TextView tv4 = view.findViewById(R.id.tv4);
        TextView tv5 = view.findViewById(R.id.tv5);
        tv1.setText(applyHangingIndent(tv1.getText()));
        tv2.setText(applyHangingIndent(tv2.getText()));
        tv3.setText(applyHangingIndent(tv3.getText()));
        tv4.setText(applyHangingIndent(tv4.getText()));
        tv5.setText(applyHangingIndent(tv5.getText()));
        ViewExtKt.setOnClickListener(view.findViewById(R.id.btn), view1 -> {
            alertDialog.dismiss();
            return Unit.INSTANCE;
        });
        return toFragment(activity, alertDialog, true);
    }

    /**
     * Wraps the text in a LeadingMarginSpan that indents the first line by 0 and every later line
     * by 18dp, so a wrapped item's continuation lines start 18dp in. The span covers the whole
     * string, and INCLUSIVE_INCLUSIVE lets it also cover text added at either end.
     */
    public static SpannableString applyHangingIndent(CharSequence text) {
        SpannableString result = new SpannableString(text);
        result.setSpan(new LeadingMarginSpan.Standard(0, DensityUtils.dpToPx(18.0F)), 0, result.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return result;
    }

    /**
     * Uses premium_follow_bg as its background, the same one the follow-limit dialog uses.
     */
    public static void showLuckySpinLimitDialog(FragmentActivity activity) {
        String title = activity.getString(R.string.you_not_premium);
        String content = activity.getString(R.string.lucky_spin_limit_content);
        Analytics.getInstance().trackEvent("show_premium_dialog_lucky_spin_limit");
        showPremiumNoticeDialog(activity, title, content, R.drawable.ic_premium_weal_lucky_spin, R.drawable.premium_follow_bg, v -> PremiumMemberActivity.Companion.startActivity(activity));
    }

    /**
     * VIP variant of the wheel result. The box layout is chosen when resp.list has any entry, so
     * resp.list must be non-null. Counts are written as " * " plus the number instead of through
     * string resources. The gift count is the sum of getNumber() over the list, so entries of 2
     * and 3 show " * 5".
     */
    public static DialogFragment showVipLuckyWheelResultDialog(FragmentActivity activity, VipLuckyWheelResponse resp) {
        String gold = String.valueOf(resp.getCoins());
        boolean isBox = resp.list.size() > 0;
        View v = LayoutInflater.from(activity).inflate(isBox ? R.layout.dialog_spin_box : R.layout.dialog_spin_gold, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(activity)
                .setView(v)
                .create();
        alertDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        lp.alpha = 1f;
        lp.dimAmount = 0.5f;
        alertDialog.getWindow().setAttributes(lp);
        ImageView imageView = v.findViewById(R.id.ic);
        TextView closeTextView = v.findViewById(R.id.close);
        // Dismisses the AlertDialog directly from the lambda rather than through a listener class.
        closeTextView.setOnClickListener(v1 -> alertDialog.dismiss());
        if (isBox) {
            TextView tvGold = v.findViewById(R.id.tv_gold);
            TextView tvGift = v.findViewById(R.id.tv_gift);
            tvGold.setText(" * " + gold);
            int gnum = 0;
            // Sums into an int one entry at a time, adding each number as returned, negatives
            // included.
            for (GiftResponse giftResponse : resp.list) {
                gnum += giftResponse.getNumber();
            }
            tvGift.setText(" * " + gnum);
        } else {
            TextView tvGold = v.findViewById(R.id.tv);
            tvGold.setText(activity.getString(R.string.win_gold, gold));
        }

        // Same two-stage pulse as the non-VIP result: a 500ms held grow-and-fade, then a 1000ms
        // unheld return to normal.
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.3f);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(500);
        animationSet.setInterpolator(new AccelerateInterpolator());
        animationSet.setFillAfter(true);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                AnimationSet animationSet2 = new AnimationSet(true);
                ScaleAnimation scaleAnimation2 = new ScaleAnimation(1.2f, 1.0f, 1.2f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                AlphaAnimation alphaAnimation2 = new AlphaAnimation(0.3f, 1f);
                animationSet2.addAnimation(scaleAnimation2);
                animationSet2.addAnimation(alphaAnimation2);
                animationSet2.setDuration(1000);
                animationSet2.setInterpolator(new DecelerateInterpolator());
                animationSet2.setFillAfter(false);
                imageView.startAnimation(animationSet2);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        imageView.startAnimation(animationSet);
        // Shares the showkiss tag and the box-means-non-cancelable rule with the non-VIP result.
        return showDialogFragment(activity, alertDialog, !isBox, "showkiss");
    }

    /**
     * Full-screen transparent dialog with a 0.5 dim that shows resId in an AnimatedImageView.
     * Registered cancelable under tag showVipBadgeAni.
     */
    public static DialogFragment showVipBadgeDialog(FragmentActivity activity, int resId) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_vip_badge_ani, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(activity)
                .setView(view)
                .create();

        alertDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        lp.alpha = 1f;
        lp.dimAmount = 0.5f;
        alertDialog.getWindow().setAttributes(lp);
        AnimatedImageView imageView = view.findViewById(R.id.image);
        imageView.setImageResource(resId);
        return showDialogFragment(activity, alertDialog, true, "showVipBadgeAni");
    }

    /**
     * Shows view as a full-width, focusable popup pinned to the top of the activity's content
     * area, and returns it so the caller can dismiss it. view.getContext() is cast to Activity to
     * find android.R.id.content, so a view inflated with a wrapping context such as a
     * ContextThemeWrapper fails the cast.
     */
    public static PopupWindow showPopupAtTop(View view) {
        PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.showAtLocation((View) ((Activity) view.getContext()).findViewById(android.R.id.content), Gravity.TOP, 0, 0);
        return window;
    }
}
