/*
 * Sends an app-start report to the server when the user is logged in, at most once per 15-second
 * window. Both reportAppRun and reportAppStart first check the login state from UCManager. If that
 * passes, isFastReport compares the clock with the static mLastRequestTime and stamps it when a
 * request is allowed. The request goes out through MeHttpApi.appStart with the application
 * context, and its listener does nothing with either outcome.
 */
package com.pelratec.common.manager;

import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;
import com.pelratec.ReaderApplication;
import com.pelratec.me.framework.network.MeHttpApi;
import com.pelratec.me.manager.UCManager;

public class StatisticManager {
    
    private static final String TAG = "StatisticManager";
    private static StatisticManager mInstance;
    /**
     * Wall-clock time in milliseconds of the last report that was let through. It is static, so
     * every caller shares it, and it starts at 0, which lets the first report pass.
     */
    private static long mLastRequestTime;

    private StatisticManager() {

    }

    /**
     * Creates the instance on first call and returns that same one after that.
     */
    public static StatisticManager getInstance() {
        if (null == mInstance) {
            mInstance = new StatisticManager();
        }
        return mInstance;
    }

    public void reportAppRun(){
        reportAppStart();
    }

    public void reportAppStart(){
        // Logged-out users send nothing. This return comes before isFastReport, so it does not
        // stamp the throttle time.
        if (!UCManager.ins().isLogin()){
            return;
        }
        if (!isFastReport()){
            // The listener is typed for HttpBaseResult and both of its callbacks are empty, so
            // success and failure alike are dropped and nothing is retried.
            MeHttpApi.appStart (new HttpResponseListener<>(HttpBaseResult.class,
                    new HttpResponseListener.ResponseListener<HttpBaseResult>() {
                        private String spareTextA = "qwert1231b4ghbw534q";
                        private String spareTextB = "qwert1231b4ghbw53hhw4q";
                        private String spareTextC = "qwert1231b4ghjn6j5bw534q";
                        private String spareTextD = "qwert1231b4ghbwh354tbr534q";
                        private String spareTextE = "qwert1231b4g5jwnhsthbw534q";
                        private String getSpareTextA() { return this.spareTextA;}
                        private String getSpareTextD() { return this.spareTextD;}
                        private String getSpareTextB() { return this.spareTextB;}
                        private String getSpareTextC() { return this.spareTextC;}
                        private String getSpareTextE() { return this.spareTextE;}
                        private void setSpareTextA(String spareTextA) {this.spareTextA = spareTextA;}
                        private void setSpareTextD(String spareTextD) {this.spareTextD = spareTextD;}
                        private void setSpareTextB(String spareTextB) {this.spareTextB = spareTextB;}
                        private void setSpareTextC(String spareTextC) {this.spareTextC = spareTextC;}
                        private void setSpareTextE(String spareTextE) {this.spareTextE = spareTextE;}

                        @Override
                        public void onSuccessResponse(HttpBaseResult obj) {
                        }

                        @Override
                        public void onFailedResponse(HttpBaseFailedResult failedResult) {
                        }
                    }), ReaderApplication.getContext());
        }
    }

    /**
     * Returns true to suppress a report that comes within 15 s of the last allowed one. Otherwise
     * it records now as the new last time and returns false, so the check and the stamp happen in
     * one call.
     */
    private boolean isFastReport(){
        // Example: with a report allowed at 100000 ms, a call at 110000 gives 10000, which is not
        // over 15000, so it is blocked and the stamp stays. A call at 116000 gives 16000 and
        // passes. A gap of exactly 15000 is still blocked because the test is strict.
        if (System.currentTimeMillis() - mLastRequestTime > 15 * 1000){
            mLastRequestTime = System.currentTimeMillis();
            return false;
        }
        return true;
    }

    /**
     * Private instance fields with private accessors, reachable only from inside this class.
     */
    private String spareTextA = "qwert1231b4ghbw534q";
    private String spareTextB = "qwert1231b4ghbw53hhw4q";
    private String spareTextC = "qwert1231b4ghjn6j5bw534q";
    private String spareTextD = "qwert1231b4ghbwh354tbr534q";
    private String spareTextE = "qwert1231b4g5jwnhsthbw534q";
    private String getSpareTextA() { return this.spareTextA;}
    private String getSpareTextD() { return this.spareTextD;}
    private String getSpareTextB() { return this.spareTextB;}
    private String getSpareTextC() { return this.spareTextC;}
    private String getSpareTextE() { return this.spareTextE;}
    private void setSpareTextA(String spareTextA) {this.spareTextA = spareTextA;}
    private void setSpareTextD(String spareTextD) {this.spareTextD = spareTextD;}
    private void setSpareTextB(String spareTextB) {this.spareTextB = spareTextB;}
    private void setSpareTextC(String spareTextC) {this.spareTextC = spareTextC;}
    private void setSpareTextE(String spareTextE) {this.spareTextE = spareTextE;}
}
