/*
 * Defines the hooks a dialog delegates its presentation to: building and inflating its layout,
 * picking a theme by whether action buttons exist, sizing the window, reacting to show and hide,
 * painting the background, and deciding on dismissal.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.ColorInt;
import androidx.annotation.Px;
import androidx.annotation.StyleRes;

import com.afollestad.materialdialogs.internal.main.DialogLayout;

public interface DialogAdapter {
	DialogLayout createView(ViewGroup root);

	ViewGroup inflateRootView(Context ctx, Window window, LayoutInflater inflater, AppDialog dialog);

	@StyleRes
	int getThemeResId(boolean hasActionButtons);

	/**
	 * The height limit is a boxed Integer, so callers can pass null to express no limit value.
	 */
	void setupWindow(Context ctx, Window window, DialogLayout layout, @Px Integer heightLimit);

	void onShow(AppDialog dialog);

	void onHide(AppDialog dialog);

	void applyBackground(DialogLayout view, @ColorInt int bgColor, float radius);

	boolean onDismiss();
}
