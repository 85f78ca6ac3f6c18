/*
 * Shows a draggable floating overlay through the EasyFloat library. The overlay displays a text
 * and a logo, and tapping the logo reopens the app. show configures and displays the window, and
 * bindFloatView fills the inflated layout. resolveOverlayMode supplies the display height from the
 * activity passed to show.
 */
package unnamed;

import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.mvp.video.call.agora.AgoraMatchActivity;
import com.vallavan.hktk.videochat.mvp.video.call.agora.AgoraVideoChatActivity;
import com.vallavan.hktk.videochat.mvvm.match.MatchActivity;

public final class FloatingWindowHelper {

    public static final FloatingWindowHelper INSTANCE = new FloatingWindowHelper();

    /**
     * Called from show's layout callback with the inflated float_app view. The logo click runs a
     * LaunchAppOnClick bound to the same activity.
     */
    public static final void bindFloatView(String text, Activity activity, View view) {
        TextView tvText = view.findViewById(R.id.tv_text);
        tvText.setText(text);  // 使用show方法传递的text参数
        ViewUtils.setClickListener(view.findViewById(R.id.iv_logo), new LaunchAppOnClick(activity));
    }

    public final void show(final String text, final Activity activity) {
        // ALL_TIME keeps the window shown across activities, except the three call and match
        // activities passed to setFilter. The tag identifies this window to EasyFloat, and
        // dragging is enabled while edit-text handling is off.
        EasyFloat.with(activity)
                .setLayout(R.layout.float_app, view -> bindFloatView(text, activity, view))
                .setShowPattern(ShowPattern.ALL_TIME)
                .setSidePattern(SidePattern.DEFAULT)
                .setTag("Online_floating_window")
                .setDragEnable(true)
                .hasEditText(false)
                .setLocation(100, 200)
                .setGravity(Gravity.END | Gravity.CENTER_VERTICAL, 0, 200)
                .setLayoutChangedGravity(Gravity.END)
                .setMatchParent(false, false)
                .registerCallbacks(new OnFloatCallbacks())
                .setFilter(AgoraVideoChatActivity.class, MatchActivity.class, AgoraMatchActivity.class)
                .setDisplayHeight(context -> resolveOverlayMode(activity, context))
                .registerCallback(NoOpBuilderAction.INSTANCE)
                .show();
    }

    /**
     * The context argument is ignored, and the display height comes from the activity captured in show.
     */
    public static final int resolveOverlayMode(Activity activity, Context context) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }

}
