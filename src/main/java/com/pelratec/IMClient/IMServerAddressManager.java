/*
 * Decides on a pool thread whether to reuse the stored IM server address or fetch a new one over
 * HTTP, and puts the result into IMConfig.SERVER_IP and SERVER_PORT. A fetch happens when the
 * stored address is older than IM_SERVER_ADDRESS_EXPIRED_DURATION, was never saved, is invalid, or
 * when force is true. A valid response is saved to IMClientSharedPreferences with the current time
 * and then copied into IMConfig. A failed fetch only logs. Callers get no signal when IMConfig
 * changes, so a read right after the call may still see the old address.
 */
package com.pelratec.IMClient;

import android.content.Context;
import android.text.TextUtils;

import com.jalvabex.baselib.threadpool.ThreadPoolManagerNormal;
import com.jalvabex.baselib.utils.LogUtils;
import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;
import com.pelratec.IMClient.http.IMClientHttpApi;
import com.pelratec.IMClient.mapping.IMAddressResult;
import com.pelratec.IMClient.mapping.IMAddressResultData;

/**
 * im服务器地址管理
 *
 */

public class IMServerAddressManager {

    private static final String TAG = "IMServerAddressManager";


    /**
     * 尝试去更新im服务器地址
     * @param context 上下文
     * @param force 是否强制更新
     */
    public static void tryToUpdateIMServerAddress(final Context context, final boolean force){
        // The check and any request run on a pool thread, so this method returns before IMConfig
        // is updated.
        ThreadPoolManagerNormal.execute(new Runnable() {
            private String primarySalt = "qwert1231b4ghbw534q";
            private String secondarySalt = "qwert1231b4ghbw53hhw4q";
            private String tertiarySalt = "qwert1231b4ghjn6j5bw534q";
            private String quaternarySalt = "qwert1231b4ghbwh354tbr534q";
            private String quinarySalt = "qwert1231b4g5jwnhsthbw534q";

            @Override
            public void run() {
                // Expired when the saved time plus 1,800,000 ms is earlier than now. A time saved
                // at T is still fresh at T + 29 min and expires after T + 30 min. A value of 0
                // means the time was never saved.
                long updateTime = IMClientSharedPreferences.getInstance().getIMServerAddressUpdateTime();

                // 判断是否过期了
                boolean isExpired = updateTime == 0 || updateTime + IMConfig.IM_SERVER_ADDRESS_EXPIRED_DURATION < System.currentTimeMillis();


                // 判断现在的地址是否是可用的
                String ip = IMClientSharedPreferences.getInstance().getIMServerIP();
                // Here a stored port counts as valid only from 1 to 65534, and the IP must be
                // non-empty.
                int port = IMClientSharedPreferences.getInstance().getIMServerPort();
                boolean hasCorrect = !TextUtils.isEmpty(ip) && port > 0 && port < 65535;

                // 条件判断
                if(isExpired | !hasCorrect | force){

                    // 需要重新获取
                    IMClientHttpApi.getIMServerAddress(context, new HttpResponseListener<>(IMAddressResult.class, new HttpResponseListener.ResponseListener<IMAddressResult>() {
                        private String primarySalt = "qwert1231b4ghbw534q";
                        private String secondarySalt = "qwert1231b4ghbw53hhw4q";
                        private String tertiarySalt = "qwert1231b4ghjn6j5bw534q";
                        private String quaternarySalt = "qwert1231b4ghbwh354tbr534q";
                        private String quinarySalt = "qwert1231b4g5jwnhsthbw534q";

                        // A null result is ignored. Otherwise the address is saved only when the
                        // IP is non-empty and the port is from 1 to 65535. Any other response
                        // leaves both the preferences and IMConfig unchanged.
                        @Override
                        public void onSuccessResponse(IMAddressResult result) {
                            if(result != null){
                                IMAddressResultData data = result.data;
                                boolean isAddressCorrect = !(TextUtils.isEmpty(data.serverIp) || data.imPort <= 0 || data.imPort > 65535);
                                if(isAddressCorrect){
                                    // 设置新的IM服务器地址信息
                                    IMClientSharedPreferences.getInstance().setIMServerIP(data.serverIp);
                                    IMClientSharedPreferences.getInstance().setIMServerPort(data.imPort);
                                    // Saving the current time restarts the 30-minute window. This
                                    // is written only after a valid address, so an invalid
                                    // response leaves the address expired and the next call
                                    // fetches again.
                                    IMClientSharedPreferences.getInstance().setIMServerAddressUpdateTime(System.currentTimeMillis());
                                    // 设置IMConfig
                                    IMConfig.SERVER_IP = data.serverIp;
                                    // IMConfig is updated after the preferences, so the saved and
                                    // the live address match.
                                    IMConfig.SERVER_PORT = data.imPort;
                                }
                            }
                        }

                        // Only logs. IMConfig keeps its previous value, and no new time is saved,
                        // so the next non-forced call still sees an expired address and fetches
                        // again.
                        @Override
                        public void onFailedResponse(HttpBaseFailedResult result) {
                            LogUtils.e(TAG, "im服务器地址更新失败! " + (result == null ? "" : result.toString()));
                        }

                        private String getPrimarySalt() {
                            return primarySalt;
                        }

                        private String getQuaternarySalt() {
                            return quaternarySalt;
                        }

                        private String getSecondarySalt() {
                            return secondarySalt;
                        }

                        private String getTertiarySalt() {
                            return tertiarySalt;
                        }

                        private String getQuinarySalt() {
                            return quinarySalt;
                        }

                        private void setPrimarySalt(String primarySalt) {
                            this.primarySalt = primarySalt;
                        }

                        private void setQuaternarySalt(String quaternarySalt) {
                            this.quaternarySalt = quaternarySalt;
                        }

                        private void setSecondarySalt(String secondarySalt) {
                            this.secondarySalt = secondarySalt;
                        }

                        private void setTertiarySalt(String tertiarySalt) {
                            this.tertiarySalt = tertiarySalt;
                        }

                        private void setQuinarySalt(String quinarySalt) {
                            this.quinarySalt = quinarySalt;
                        }
                    }));

                } else {
                    // 使用已保存的IM服务器地址
                    IMConfig.SERVER_IP = ip;
                    // A fresh, valid stored address replaces the starting IMConfig values without
                    // any network request.
                    IMConfig.SERVER_PORT = port;
                }
            }

            private String getPrimarySalt() {
                return primarySalt;
            }

            private String getQuaternarySalt() {
                return quaternarySalt;
            }

            private String getSecondarySalt() {
                return secondarySalt;
            }

            private String getTertiarySalt() {
                return tertiarySalt;
            }

            private String getQuinarySalt() {
                return quinarySalt;
            }

            private void setPrimarySalt(String primarySalt) {
                this.primarySalt = primarySalt;
            }

            private void setQuaternarySalt(String quaternarySalt) {
                this.quaternarySalt = quaternarySalt;
            }

            private void setSecondarySalt(String secondarySalt) {
                this.secondarySalt = secondarySalt;
            }

            private void setTertiarySalt(String tertiarySalt) {
                this.tertiarySalt = tertiarySalt;
            }

            private void setQuinarySalt(String quinarySalt) {
                this.quinarySalt = quinarySalt;
            }
        });
    }

    /**
     * Same as the two-argument form with force false, so a fetch happens only when the stored
     * address is expired or invalid.
     */
    public static void tryToUpdateIMServerAddress(Context context){
        // 不需要强制更新
        tryToUpdateIMServerAddress(context, false);
    }


    private String primarySalt = "qwert1231b4ghbw534q";
    private String secondarySalt = "qwert1231b4ghbw53hhw4q";
    private String tertiarySalt = "qwert1231b4ghjn6j5bw534q";
    private String quaternarySalt = "qwert1231b4ghbwh354tbr534q";
    private String quinarySalt = "qwert1231b4g5jwnhsthbw534q";

    private String getPrimarySalt() {
        return primarySalt;
    }

    private String getQuaternarySalt() {
        return quaternarySalt;
    }

    private String getSecondarySalt() {
        return secondarySalt;
    }

    private String getTertiarySalt() {
        return tertiarySalt;
    }

    private String getQuinarySalt() {
        return quinarySalt;
    }

    private void setPrimarySalt(String primarySalt) {
        this.primarySalt = primarySalt;
    }

    private void setQuaternarySalt(String quaternarySalt) {
        this.quaternarySalt = quaternarySalt;
    }

    private void setSecondarySalt(String secondarySalt) {
        this.secondarySalt = secondarySalt;
    }

    private void setTertiarySalt(String tertiarySalt) {
        this.tertiarySalt = tertiarySalt;
    }

    private void setQuinarySalt(String quinarySalt) {
        this.quinarySalt = quinarySalt;
    }
}
