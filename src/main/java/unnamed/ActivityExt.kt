/*
 * Extension helpers that style the status bar and the toolbar's home button. The file name lets
 * Java callers reach them as static ActivityExt methods that take the activity first.
 */
@file:JvmName("ActivityExt")

package unnamed

import android.app.Activity
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.gyf.immersionbar.ImmersionBar
import com.vallavan.hktk.videochat.R

/**
 * Status bar of the app's plain screens: the given color with dark icons, and the content laid
 * out below the bar.
 */
@JvmOverloads
fun Activity.initStatusBar(@ColorRes color: Int = R.color.colorPrimaryDark) {
    ImmersionBar.with(this).statusBarColor(color).statusBarDarkFont(true).fitsSystemWindows(true).init()
}

/**
 * Shows the toolbar's back arrow in the given color; tapping it closes the screen (BaseActivity
 * handles android.R.id.home).
 */
@JvmOverloads
fun BaseActivity.setupToolbar(@ColorRes color: Int = R.color.black) {
    showArrowBackIcon(color)
}

/**
 * Like setupToolbar, with a close (X) icon in place of the back arrow.
 */
@JvmOverloads
fun BaseActivity.showClose(@ColorRes color: Int = R.color.black) {
    // Without an action bar, for example on a screen with no toolbar set, nothing changes.
    val actionBar = supportActionBar ?: return
    actionBar.setDisplayShowTitleEnabled(false)
    actionBar.setDisplayHomeAsUpEnabled(true)
    val icon = ContextCompat.getDrawable(this, android.R.drawable.ic_menu_close_clear_cancel) ?: return
    // The drawable is mutated first so the tint stays on this copy and does not recolor the shared
    // system icon wherever else it is used.
    val tinted = DrawableCompat.wrap(icon.mutate())
    DrawableCompat.setTint(tinted, ContextCompat.getColor(this, color))
    actionBar.setHomeAsUpIndicator(tinted)
}
