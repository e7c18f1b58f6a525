/*
 * Abstract source of the settings a logging service reads. These are flags for encryption,
 * logging, persistence, compression, tracking and debug, plus a timeout, base URL, headers, extra
 * params, signer, encryptor, socket factory, device profile, the AppConfig and a StringCallback.
 * Subclasses supply every value, and nothing here has a default.
 */
package app.ActivityNavigator.Disposable;

import androidx.annotation.NonNull;

import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

import app.ActivityNavigator.Disposable.encryption.Encryptor;
import app.ActivityNavigator.Emitter.DeviceProfile;
import app.ActivityNavigator.signing.Signer;

public abstract class BaseAppConfig {

    public abstract boolean isEncrypted();

    public abstract Encryptor getEncryptor();

    public abstract boolean isLogEnabled();

    public abstract int getTimeout();

    public abstract boolean isSandbox();

    public abstract boolean isPersistent();

    public abstract boolean isOffline();

    public abstract Map<String, String> getCustomHeaders();

    public abstract boolean isAutoTrackEnabled();

    public abstract String getBaseUrl();

    public abstract boolean isSecure();

    public abstract Signer getSigner();

    public abstract DeviceProfile getDeviceInfo();

    public abstract boolean isCompressed();

    public abstract boolean isTrackingAllowed();

    public abstract SSLSocketFactory getSocketFactory();

    public abstract boolean isDebugMode();

    public abstract Map<String, Object> getExtraParams();

    public abstract AppConfig getAppConfig();

    public abstract StringCallback getCallback();

    public abstract boolean isCrashReportEnabled();

    /**
     * Tests a string array, declared non-null, and reports whether it passes.
     */
    public interface Filter {
        boolean accept(@NonNull String[] array);
    }
}
