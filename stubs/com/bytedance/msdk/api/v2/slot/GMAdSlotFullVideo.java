// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which is not served: only the members the app
// calls; loads are filled with one placeholder ad, or answered "no fill" (see standin.ads.AdStandIn).
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotFullVideo {
    final int adCount;
    final int adStyleType;

    private GMAdSlotFullVideo(Builder builder) {
        adCount = builder.adCount;
        adStyleType = builder.adStyleType;
    }

    public int getAdCount() {
        return adCount;
    }

    public int getAdStyleType() {
        return adStyleType;
    }

    public static class Builder {
        private int adCount = 1;
        private int adStyleType = 1;

        /**
         * These setters keep nothing here, so every built slot carries count 1 and style 1; the
         * SDK applies them to the request.
         */
        public Builder setGMAdSlotGDTOption(GMAdSlotGDTOption option) {
            return this;
        }

        public Builder setUserID(String value) {
            return this;
        }

        public Builder setOrientation(int value) {
            return this;
        }

        public Builder setDownloadType(int value) {
            return this;
        }

        public GMAdSlotFullVideo build() {
            return new GMAdSlotFullVideo(this);
        }
    }
}
