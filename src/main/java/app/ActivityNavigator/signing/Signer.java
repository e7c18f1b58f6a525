package app.ActivityNavigator.signing;

/** The signer a config names (BaseAppConfig.getSigner). */
public interface Signer {
}
