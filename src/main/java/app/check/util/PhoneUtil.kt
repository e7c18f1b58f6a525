/*
 * The whole string must match, so "13000000000" passes while text with spaces or a prefix fails.
 */
package app.check.util

object PhoneUtil {
    /** A mainland mobile number: 11 digits starting with 13-19. */
    fun isValidPhone(phone: String) = phone.matches(Regex("1[3-9]\\d{9}"))
}
