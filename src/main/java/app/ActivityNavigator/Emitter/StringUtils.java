/*
 * isEmpty is true for null or a length of zero; whitespace counts as content.
 */
package app.ActivityNavigator.Emitter;

public final class StringUtils {
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
