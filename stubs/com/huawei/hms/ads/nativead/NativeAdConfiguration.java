// Stand-in for the Huawei ads SDK (com.huawei.hms.ads), which is not served: only the members the app calls;
// loads are filled with one placeholder ad, or answered "no fill" (see standin.ads.AdStandIn).
package com.huawei.hms.ads.nativead;

import com.huawei.hms.ads.VideoConfiguration;

public class NativeAdConfiguration {
    private NativeAdConfiguration() {
    }

    public static class Builder {
        /**
         * Dropped here, while the real loader applies these video settings.
         */
        public Builder setVideoConfiguration(VideoConfiguration configuration) {
            return this;
        }

        public NativeAdConfiguration build() {
            return new NativeAdConfiguration();
        }
    }
}
