// Stand-in for the ADSuyi ad SDK (cn.admobiletop.adsuyi), which is not served: only the members the app calls;
// loads are filled with one placeholder ad, or answered "no fill" (see standin.ads.AdStandIn).
package cn.admobiletop.adsuyi.config;

public class ADSuyiInitConfig {
    private ADSuyiInitConfig() {
    }

    public static class Builder {
        /**
         * Setters drop their values in this stub; the SDK's builder keeps them.
         */
        public Builder appId(String appId) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder agreePrivacyStrategy(boolean agree) {
            return this;
        }

        public Builder isCanUseOaid(boolean canUse) {
            return this;
        }

        public Builder filterThirdQuestion(boolean filter) {
            return this;
        }

        public ADSuyiInitConfig build() {
            return new ADSuyiInitConfig();
        }
    }
}
