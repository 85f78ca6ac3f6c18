/*
 * Both fields are mutable and start at type 0 and data null, so an instance can be built empty and
 * filled afterwards.
 */
package unnamed

/**
 * A review notice kept in UserInfo.reviewData: its type (1 for a call review) and the notice's own
 * JSON in data (a ReviewEvent for type 1).
 */
class ReviewMessage {
    var type: Int = 0
    var data: String? = null
}
