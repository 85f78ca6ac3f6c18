/*
 * Kotlin extensions and top-level functions that wrap common view calls under short names for both
 * Kotlin and Java. The visibility, text, background and image helpers set the view property
 * directly, several of them under two names. The click helpers forward to ViewUtils.setOnClick or
 * setOnSingleClickListener. highlightText builds a SpannableString and lets ViewUtils.setSpanClick
 * mark it.
 */
package unnamed

import android.text.SpannableString
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide

/*
 * View extensions. Java calls them as ViewExtKt.name(view, ...). The click forms go through
 * ViewUtils: singleClick and clickWithTrigger drop repeated clicks, the others do not. The forms
 * Kotlin callers apply straight to findViewById results take a nullable view and do nothing for
 * null.
 */

fun View?.show() {
    this?.visibility = View.VISIBLE
}

fun View?.visible() {
    this?.visibility = View.VISIBLE
}

/**
 * GONE rather than INVISIBLE, so the view also gives up its layout space.
 */
fun View?.hide() {
    this?.visibility = View.GONE
}

fun View?.gone() {
    this?.visibility = View.GONE
}

/**
 * View already has a member setVisibility(Int), and Kotlin picks a member over an extension, so
 * Kotlin calls reach the member. Java reaches this extension as ViewExtKt.setVisibility.
 */
fun View.setVisibility(visibility: Int) {
    this.visibility = visibility
}

fun View.setVisible(visibility: Int) {
    this.visibility = visibility
}

fun View?.applyVisibility(visibility: Int) {
    this?.visibility = visibility
}

/** For a view that may be null; nothing happens for null. */
@JvmName("setVisibilityOf")
fun View?.setViewVisibility(visibility: Int) {
    // The JvmName is needed because this extension and the top-level setViewVisibility(View?, Int)
    // would both compile to a static setViewVisibility(View, int). Java calls this one
    // ViewExtKt.setVisibilityOf.
    this?.visibility = visibility
}

/** For a view that may be null; nothing happens for null. */
fun setViewVisibility(view: View?, visibility: Int) {
    view?.visibility = visibility
}

/**
 * TextView has a member setText(CharSequence), so Kotlin calls resolve to it; Java reaches this
 * extension through ViewExtKt.
 */
fun TextView.setText(text: CharSequence?) {
    this.text = text
}

fun TextView.applyText(text: CharSequence?) {
    this.text = text
}

fun setViewText(view: TextView?, text: CharSequence?) {
    view?.text = text
}

fun TextView.applyTextColor(color: Int) {
    setTextColor(color)
}

/** The drawable at its own size on the left of the text, or none for -1. */
fun TextView?.setStartDrawable(resId: Int) {
    this?.let { TextViewUtils.setDrawable(it, resId) }
}

fun View.setBackgroundRes(resId: Int) {
    setBackgroundResource(resId)
}

/** Resource 0 removes the background. */
fun setViewBackground(view: View?, resId: Int) {
    view?.setBackgroundResource(resId)
}

fun ImageView.setImageRes(resId: Int) {
    setImageResource(resId)
}

/**
 * Inside the body, setImageResource resolves to the ImageView member rather than this extension,
 * so the call does not recurse.
 */
fun ImageView.setImageResource(resId: Int) {
    setImageResource(resId)
}

/** Resource 0 leaves the view without an image. */
fun clearImage(view: ImageView?, resId: Int) {
    view?.setImageResource(resId)
}

/** Loads the image (a drawable resource id) into the view with Glide. */
fun ImageView.setImageUrl(resId: Int) {
    // Glide.with(this) ties the load to the view's host, and a new load into the same view
    // replaces the previous one.
    Glide.with(this).load(resId).into(this)
}

fun View.setOnClick(onClick: (View) -> Unit) {
    ViewUtils.setOnClick(this, onClick)
}

fun View.setOnClickListener(onClick: (View) -> Unit) {
    ViewUtils.setOnClick(this, onClick)
}

fun View?.setClickListener(onClick: (View) -> Unit) {
    // A null view gets no listener, and the lambda is dropped.
    this?.let { ViewUtils.setOnClick(it, onClick) }
}

fun View?.onClick(onClick: (View) -> Unit) {
    this?.let { ViewUtils.setOnClick(it, onClick) }
}

fun View?.setOnViewClickListener(onClick: (View) -> Unit) {
    this?.let { ViewUtils.setOnClick(it, onClick) }
}

fun setViewClick(view: View?, onClick: (View) -> Unit) {
    view?.let { ViewUtils.setOnClick(it, onClick) }
}

fun setViewOnClick(view: View?, onClick: (View?) -> Unit) {
    view?.let { ViewUtils.setOnClick(it, onClick) }
}

fun View?.singleClick(onClick: (View) -> Unit) {
    this?.let { ViewUtils.setOnSingleClickListener(it, onClick) }
}

fun View?.clickWithTrigger(onClick: (View) -> Unit) {
    // Same as singleClick: both use the 300 ms window of ViewUtils.
    this?.let { ViewUtils.setOnSingleClickListener(it, onClick) }
}

/** The text with highlight in it coloured and clickable; the TextView needs LinkMovementMethod. */
fun highlightText(text: String, highlight: String, color: String, onClick: () -> Unit): SpannableString {
    // Works like ViewUtils.clickableSpan but needs no Context. When highlight is not found in
    // text, the span comes back uncoloured.
    val span = SpannableString(text)
    ViewUtils.setSpanClick(span, text, highlight, color, onClick)
    return span
}
