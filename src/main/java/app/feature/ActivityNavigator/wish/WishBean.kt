/*
 * Mutable holder that WishDbManager maps to the wish table's columns, with tags stored as JSON
 * text.
 */
package app.feature.ActivityNavigator.wish

/** A wish; year/month/day are the completion date (0 when not completed). */
class WishBean {
    var id = 0
    var date: String? = null
    var content: String? = null
    var tags: MutableList<String>? = null
    var isCompleted = false
    var year = 0
    var month = 0
    var day = 0
}
