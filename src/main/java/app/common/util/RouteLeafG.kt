/*
 * isBlank is true for an empty string or one holding only whitespace.
 */
package app.common.util

object RouteLeafG {
    fun isBlank(text: String) = text.isBlank()
}
