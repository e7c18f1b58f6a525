/*
 * Supplies a map of header names to values whenever asked.
 */
package app.ActivityNavigator.Disposable;

import java.util.Map;

public interface HeaderProvider {
    Map<String, String> getHeaders();
}
