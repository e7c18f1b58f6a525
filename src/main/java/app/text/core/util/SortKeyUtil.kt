/*
 * Makes a Locale.CHINA collation key for one character, so characters can be ordered with
 * compareTo rather than by their char codes.
 */
package app.text.core.util

import java.text.CollationKey
import java.text.Collator
import java.util.Locale

object SortKeyUtil {
    /** A key that orders characters alphabetically, Chinese ones by their pinyin. */
    fun toSortKey(c: Char): CollationKey = Collator.getInstance(Locale.CHINA).getCollationKey(c.toString())
}
