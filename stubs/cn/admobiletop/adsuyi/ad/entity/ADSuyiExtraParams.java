// Stand-in for the ADSuyi ad SDK (cn.admobiletop.adsuyi), which is not served: only the members the app calls;
// loads are filled with one placeholder ad, or answered "no fill" (see standin.ads.AdStandIn).
package cn.admobiletop.adsuyi.ad.entity;

public class ADSuyiExtraParams {
    private ADSuyiExtraParams() {
    }

    public static class Builder {
        /**
         * Sizes and mute are dropped here; the SDK's builder keeps them.
         */
        public Builder adSize(ADSuyiAdSize size) {
            return this;
        }

        public Builder nativeAdMediaViewSize(ADSuyiAdSize size) {
            return this;
        }

        public Builder nativeAdPlayWithMute(boolean mute) {
            return this;
        }

        public ADSuyiExtraParams build() {
            return new ADSuyiExtraParams();
        }
    }
}
