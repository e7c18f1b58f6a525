/*
 * Holds an app's identity and routing settings as public string fields that are filled once from a
 * Builder. Callers chain the Builder's setters, then call build(), which copies the Builder's
 * values into a new AppConfig through the private constructor.
 */
package app.ActivityNavigator.Disposable;

public class AppConfig {
    public String appName;
    public String deviceId;
    public String versionCode;
    public String host;
    public String channel;
    public String[] tags;
    public String appKey;

    public String appId;
    public String region;
    public String timezone;

    /**
     * Copies the builder's values field by field, and any field left unset on the builder stays
     * null here. The tags array reference is shared with the builder rather than copied.
     */
    private AppConfig(Builder builder) {
        this.appName = builder.appName;
        this.appKey = builder.appKey;
        this.appId = builder.appId;
        this.tags = builder.tags;
        this.host = builder.host;
        this.deviceId = builder.deviceId;
        this.channel = builder.channel;
        this.versionCode = builder.versionCode;
        this.region = builder.region;
        this.timezone = builder.timezone;
    }


    public String getAppName() {
        return appName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getHost() {
        return host;
    }

    public String getChannel() {
        return channel;
    }

    /**
     * Returns the stored array itself, so a caller's changes to its elements show up in this
     * config and in the builder that produced it.
     */
    public String[] getTags() {
        return tags;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppId() {
        return appId;
    }


    /**
     * A mutable, chainable holder where every setter returns this. Fields without a setter, such
     * as versionCode, can only be filled by assigning the public field before build().
     */
    public static class Builder {
        public String appName;
        public String appId;
        public String[] tags;
        public String host;
        public String appKey;
        public String deviceId;
        public String channel;
        public String versionCode;
        public String region;
        public String timezone;
        public String sdkVersion;

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }


        public Builder setTags(String[] tags) {
            this.tags = tags;
            return this;
        }

        public Builder setHost(String host) {
            this.host = host;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        public Builder setTimezone(String timezone) {
            this.timezone = timezone;
            return this;
        }


        /**
         * Each call makes a new AppConfig from the builder's current state, so one builder can
         * produce several configs. Setter calls made later don't affect configs already built,
         * except through a shared tags array.
         */
        public AppConfig build() {
            return new AppConfig(this);
        }
    }
}
