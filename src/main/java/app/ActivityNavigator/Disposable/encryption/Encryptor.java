package app.ActivityNavigator.Disposable.encryption;

/** The encryptor a config names (BaseAppConfig.getEncryptor). */
public interface Encryptor {
}
