// Stand-in for EasyFloat (com.lzf.easyfloat), which no registry serves: written from this app's
// calls only. A float is the given layout added over the activity's content at the given place;
// dismiss removes it by tag.
package com.lzf.easyfloat

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lzf.easyfloat.anim.DefaultAnimator
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.OnDisplayHeight
import com.lzf.easyfloat.interfaces.OnFloatCallbacks
import com.lzf.easyfloat.interfaces.OnInvokeView
import unnamed.ViewCallbackConfig

class EasyFloat private constructor() {

    class Builder(private val activity: Activity) {
        private var layoutId = 0
        private var invokeView: OnInvokeView? = null
        private var tag: String? = null
        private var x = 0
        private var y = 0
        private var gravity = Gravity.START or Gravity.TOP
        private var callbacks: OnFloatCallbacks? = null
        private val config = ViewCallbackConfig()
        private var configured = false

        fun setLayout(layoutId: Int, invokeView: OnInvokeView?) = apply { this.layoutId = layoutId; this.invokeView = invokeView }
        /**
         * This setter and the others that return this unchanged drop their argument, whereas the
         * library uses them for show scope, edge snapping, dragging, animation, size and screen
         * height.
         */
        fun setShowPattern(pattern: ShowPattern) = this
        fun setSidePattern(pattern: SidePattern) = this
        fun setTag(tag: String?) = apply { this.tag = tag }
        fun setDragEnable(enable: Boolean) = this
        fun hasEditText(hasEditText: Boolean) = this
        fun setLocation(x: Int, y: Int) = apply { this.x = x; this.y = y }
        fun setGravity(gravity: Int, offsetX: Int, offsetY: Int) = apply { this.gravity = gravity; x = offsetX; y = offsetY }
        fun setLayoutChangedGravity(gravity: Int) = this
        fun setMatchParent(widthMatch: Boolean, heightMatch: Boolean) = this
        fun setAnimator(animator: DefaultAnimator?) = this
        fun setFilter(vararg classes: Class<*>) = this
        fun setDisplayHeight(displayHeight: OnDisplayHeight) = this
        fun registerCallbacks(callbacks: OnFloatCallbacks) = apply { this.callbacks = callbacks }
        fun registerCallback(builder: ViewCallbackConfig.ViewCallbacks.() -> Unit) = apply { config.configure(builder); configured = true }

        fun show() {
            val content = activity.findViewById<ViewGroup>(android.R.id.content)
            if (content == null || layoutId == 0) {
                result(false, "no content to show the float in", null); return
            }
            dismiss(tag, true)
            val view = LayoutInflater.from(activity).inflate(layoutId, content, false)
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity)
            params.leftMargin = x; params.topMargin = y
            content.addView(view, params)
            shown[tag ?: DEFAULT_TAG] = view
            invokeView?.invoke(view)
            result(true, null, view)
        }

        private fun result(created: Boolean, msg: String?, view: View?) {
            callbacks?.createdResult(created, msg, view)
            if (configured) config.builder.onResult?.invoke(created, msg, view)
        }
    }

    companion object {
        private const val DEFAULT_TAG = "default"
        private val shown = HashMap<String, View>()

        /**
         * A Context that is not an Activity throws ClassCastException here, whereas the library
         * also accepts other contexts for system-wide floats.
         */
        @JvmStatic
        fun with(activity: Context): Builder = Builder(activity as Activity)

        @JvmStatic
        @JvmOverloads
        fun dismiss(tag: String? = null, force: Boolean = false) {
            val view = shown.remove(tag ?: DEFAULT_TAG) ?: return
            (view.parent as? ViewGroup)?.removeView(view)
        }
    }
}
