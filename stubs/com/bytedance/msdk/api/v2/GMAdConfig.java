// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which is not served: only the members the app
// calls; loads are filled with one placeholder ad, or answered "no fill" (see standin.ads.AdStandIn).
package com.bytedance.msdk.api.v2;

public class GMAdConfig {
    final String appId;

    private GMAdConfig(Builder builder) {
        appId = builder.appId;
    }

    public static class Builder {
        private String appId;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        /**
         * The name, debug flag and privacy config are thrown away; only the app id is kept.
         */
        public Builder setAppName(String appName) {
            return this;
        }

        public Builder setDebug(boolean debug) {
            return this;
        }

        public Builder setPrivacyConfig(GMPrivacyConfig config) {
            return this;
        }

        public GMAdConfig build() {
            return new GMAdConfig(this);
        }
    }
}
