/*
 * A one-call setup of an activity's title bar that delegates to showArrowBackIcon.
 */
package unnamed

/** Shows the toolbar's back arrow, which closes the screen (see BaseActivity.onOptionsItemSelected). */
fun BaseActivity.initTitleBar() {
    showArrowBackIcon()
}
