/*
 * Keeps the unread count in one process-wide field that setCount writes and getCount reads.
 */
package unnamed

/**
 * The number of unread items shown on the app's badge; the "me" screen clears it when it is
 * opened.
 */
object UnreadBadge {
    private var unread: Int = 0

    /** A negative count is taken as 0. */
    @JvmStatic
    fun setCount(count: Int) {
        // Example: -3 is stored as 0, and 5 as 5.
        unread = if (count < 0) 0 else count
    }

    @JvmStatic
    fun getCount(): Int = unread
}
