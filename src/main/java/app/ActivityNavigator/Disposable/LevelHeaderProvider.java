/*
 * Returns the headers to use for a given Level, or null when there are none for that level.
 */
package app.ActivityNavigator.Disposable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.applog.Level;

import java.util.HashMap;

public interface LevelHeaderProvider {

    @Nullable
    HashMap<String, String> getHeadersFor(@NonNull Level level);
}
