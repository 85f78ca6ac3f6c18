/*
 * Builds and shows one-button dialogs from the dialog_tips_one layout, with a message in
 * tv_content and a tv_ok button that closes the dialog. Each show method creates its own Dialog,
 * turns off dismissal by outside touches, fills in the text, attaches one of the four click
 * listeners, and ends with showFullWidthDialog. Only the button from showTipsDialog also finishes
 * the activity. showCoinsDialog additionally reveals a coins line.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zendazo.csstextview.CSSTextView;
import com.vallavan.hktk.videochat.R;

public class DialogUtils {
    /**
     * Centers the window, gives it a transparent background and stretches it to the display width
     * before showing it. The width is read from the activity's display in pixels, so a display
     * 1080 pixels wide gives a 1080-pixel dialog.
     */
    public static void showFullWidthDialog(Activity activity, Dialog dialog) {
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setAttributes(lp);
        lp.width = activity.getWindowManager().getDefaultDisplay().getWidth() * 1;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    public static void showTipsDialog(Activity activity, String str, int color) {
        Dialog tipsDialog = new Dialog(activity);
        // Outside touches no longer close the dialog, but the back key still cancels it because
        // cancelable is left at its default. That path skips the listener, so the activity is not
        // finished.
        tipsDialog.setCanceledOnTouchOutside(false);
        tipsDialog.setContentView(R.layout.dialog_tips_one);
        TextView contentTv = (TextView) tipsDialog.findViewById(R.id.tv_content);
        TextView cancelTv = (TextView) tipsDialog.findViewById(R.id.tv_ok);

        contentTv.setText(str);
        contentTv.setTextColor(color);
        cancelTv.setOnClickListener(new DialogUtils$DismissAndFinishListener(tipsDialog, activity));
        showFullWidthDialog(activity, tipsDialog);
    }

    public static void showCoinsDialog(Activity activity, String str, int color, String coins) {
        Dialog dialog = new Dialog(activity);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog_tips_one);
        TextView contentTv = (TextView) dialog.findViewById(R.id.tv_content);
        TextView cancelTv = (TextView) dialog.findViewById(R.id.tv_ok);
        // The layout must hold a CSSTextView with id tv_coins; the other show methods leave it as
        // the layout sets it.
        CSSTextView cssTextView = (CSSTextView) dialog.findViewById(R.id.tv_coins);
        cssTextView.setVisibility(View.VISIBLE);
        cssTextView.setText(activity.getString(R.string.penalty_30_coins, coins));
        cssTextView.setSpanColor(coins, activity.getResources().getColor(R.color.timo_gold_color));
        contentTv.setText(str);
        contentTv.setTextColor(color);
        cancelTv.setOnClickListener(new DialogUtils$DismissDialogListener(dialog));
        showFullWidthDialog(activity, dialog);
    }

    /**
     * Unlike the other methods, no text color is set here, so the message keeps the layout's
     * color.
     */
    public static void showMessageDialog(Activity activity, String str) {
        Dialog messageDialog = new Dialog(activity);
        messageDialog.setCanceledOnTouchOutside(false);
        messageDialog.setContentView(R.layout.dialog_tips_one);
        TextView contentTv = (TextView) messageDialog.findViewById(R.id.tv_content);
        TextView cancelTv = (TextView) messageDialog.findViewById(R.id.tv_ok);
        contentTv.setText(str);
        cancelTv.setOnClickListener(new DialogUtils$DismissDialogListenerOne(messageDialog));
        showFullWidthDialog(activity, messageDialog);
    }

    public static void showColoredTipsDialog(Activity activity, String str, int color) {
        Dialog tipsDialog = new Dialog(activity);
        tipsDialog.setCanceledOnTouchOutside(false);
        tipsDialog.setContentView(R.layout.dialog_tips_one);
        TextView contentTv = (TextView) tipsDialog.findViewById(R.id.tv_content);
        TextView cancelTv = (TextView) tipsDialog.findViewById(R.id.tv_ok);

        contentTv.setText(str);
        contentTv.setTextColor(color);
        cancelTv.setOnClickListener(new DialogUtils$DismissDialogListenerTwo(tipsDialog));
        showFullWidthDialog(activity, tipsDialog);
    }
}
