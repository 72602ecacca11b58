// Stand-in for the Qiniu SDK's upload settings: the timeouts are used; useHttps and the zone are kept but name no
// host (the url_config entry gives the upload address with its scheme).
package com.qiniu.android.storage;

import com.qiniu.android.common.FixedZone;

public final class Configuration {

    public final int connectTimeout, responseTimeout;
    public final boolean useHttps;
    public final FixedZone zone;

    private Configuration(Builder b) {
        connectTimeout = b.connectTimeout;
        responseTimeout = b.responseTimeout;
        useHttps = b.useHttps;
        zone = b.zone;
    }

    public static class Builder {
        private int connectTimeout = 10, responseTimeout = 60;
        private boolean useHttps;
        private FixedZone zone = FixedZone.zone0;

        /** Seconds. */
        public Builder connectTimeout(int seconds) {
            connectTimeout = seconds;
            return this;
        }

        /** Seconds. */
        public Builder responseTimeout(int seconds) {
            responseTimeout = seconds;
            return this;
        }

        public Builder useHttps(boolean useHttps) {
            this.useHttps = useHttps;
            return this;
        }

        public Builder zone(FixedZone zone) {
            this.zone = zone;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
