// Stand-in for the ADSuyi ad SDK (cn.admobiletop.adsuyi), which is not served: only the members the app calls;
// loads are filled with one placeholder ad, or answered "no fill" (see standin.ads.AdStandIn).
package cn.admobiletop.adsuyi;

import android.content.Context;

import cn.admobiletop.adsuyi.config.ADSuyiInitConfig;

public class ADSuyiSdk {
    private static final ADSuyiSdk instance = new ADSuyiSdk();

    public static ADSuyiSdk getInstance() {
        return instance;
    }

    /**
     * Does nothing in this stub, and loads here never depend on it. In the real SDK this call
     * initializes the SDK with the given config.
     */
    public void init(Context context, ADSuyiInitConfig config) {
    }

    public String getSdkVersion() {
        return "standin";
    }
}
