package app.ActivityNavigator.Emitter;

/** The device information a config names (BaseAppConfig.getDeviceInfo). */
public interface DeviceProfile {
}
