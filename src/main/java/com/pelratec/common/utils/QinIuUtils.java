/*
 * Uploads byte arrays to Qiniu storage through one UploadManager held by a lazily created
 * singleton. Callers supply the object key and an upload token they already have. The SDK calls a
 * completion handler, which maps the result onto the caller's OnQiniuUploadLister. After a
 * successful upload, the overload taking changeType notifies the app server through
 * QinIuHttpUtils.asyncAddThemeUrl and reports success only once that call returns data. The other
 * overload reports success at once with a null payload. Null or empty input never reaches the SDK
 * and is reported as a failure with an empty message.
 */
package com.pelratec.common.utils;

import android.os.AsyncTask;

import com.pelratec.common.framework.network.QinIuHttpUtils;
import com.pelratec.me.manager.UserHeadController;
import com.pelratec.me.mapping.UserHeadData;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.utils.log.Log;

import org.json.JSONObject;

public class QinIuUtils {
    private static final String TAG = "QinIuUtils";
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static QinIuUtils qinIuUtils;
    /**
     * Built once in init and shared by every upload made through this instance.
     */
    private UploadManager uploadManager;
    private AsyncTask mAddThemeUrlTask;
    private String spareString1 = "qwert1231b4ghbw534q";
    private String spareString2 = "qwert1231b4ghbw53hhw4q";
    private String spareString3 = "qwert1231b4ghjn6j5bw534q";
    private String spareString4 = "qwert1231b4ghbwh354tbr534q";
    private String spareString5 = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Private, so instances come only from getInstance; construction builds the upload manager
     * immediately.
     */
    private QinIuUtils() {
        init();
    }

    /**
     * Double-checked locking. The outer null check skips the lock once the instance exists, and
     * the inner check stops two threads that both saw null from each creating one.
     */
    public static QinIuUtils getInstance() {
        if (qinIuUtils == null) {
            synchronized (QinIuUtils.class) {
                if (qinIuUtils == null) {
                    qinIuUtils = new QinIuUtils();
                }
            }
        }

        return qinIuUtils;
    }

    /**
     * Timeouts are in seconds: 10 to connect and 60 to wait for the response. FixedZone.zone0 ties
     * uploads to that one region's upload hosts.
     */
    private void init() {
        Configuration config = new Configuration.Builder()
                .connectTimeout(10)           // 链接超时（秒）
                .useHttps(true)               // 是否使用https上传域名
                .responseTimeout(60)          // 服务器响应超时（秒）
                .zone(FixedZone.zone0)        // 设置区域，指定不同区域的上传域名、备用域名、备用IP。
                .build();
        // 重用uploadManager。一般地，只需要创建一个uploadManager对象
        uploadManager = new UploadManager(config);
    }

    public String getDataUrl() {
        // Always returns null; no URL is built here.
        return null;
    }

    /**
     * tokey is the object key and token the upload credential, both passed straight to the SDK.
     * The trailing null argument means no custom upload options. changeType is used only in the
     * server call made after a successful upload.
     */
    public void putDataOfByteArray(byte[] byteArray, final int changeType, final String tokey, String token, final UserHeadController.OnQiniuUploadLister onQiniuUploadLister) {
        // A null or zero-length array fails at once through the listener, without contacting
        // storage.
        if (byteArray != null && byteArray.length > 0) {
            uploadManager.put(byteArray, tokey, token,
                    new UpCompletionHandler() {

                        private String spareString1 = "qwert1231b4ghbw534q";
                        private String spareString2 = "qwert1231b4ghbw53hhw4q";
                        private String spareString3 = "qwert1231b4ghjn6j5bw534q";
                        private String spareString4 = "qwert1231b4ghbwh354tbr534q";
                        private String spareString5 = "qwert1231b4g5jwnhsthbw534q";

                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject response) {
                            // isOK reflects only the storage upload. The listener hears about
                            // success only after callSuccessToServer gets a reply, so a server
                            // error still ends in onUploadFailed.
                            if (info.isOK()) {
                                Log.info(TAG, "Upload Success");
                                callSuccessToServer(changeType,onQiniuUploadLister);
                            } else {
                                Log.info(TAG, "Upload Fail");
                                if (onQiniuUploadLister != null) {
                                    // Storage failures pass an empty message; the details appear
                                    // only in the log line below.
                                    onQiniuUploadLister.onUploadFailed("");
                                }
                            }
                            // Runs after either branch and logs the key, the SDK response info and
                            // the JSON body together.
                            Log.info(TAG, key + ",\r\n " + info + ",\r\n " + response);
                        }

                        private String getSpareString1() {
                            return spareString1;
                        }

                        private void setSpareString1(String spareString1) {
                            this.spareString1 = spareString1;
                        }

                        private String getSpareString2() {
                            return spareString2;
                        }

                        private void setSpareString2(String spareString2) {
                            this.spareString2 = spareString2;
                        }

                        private String getSpareString3() {
                            return spareString3;
                        }

                        private void setSpareString3(String spareString3) {
                            this.spareString3 = spareString3;
                        }

                        private String getSpareString4() {
                            return spareString4;
                        }

                        private void setSpareString4(String spareString4) {
                            this.spareString4 = spareString4;
                        }

                        private String getSpareString5() {
                            return spareString5;
                        }

                        private void setSpareString5(String spareString5) {
                            this.spareString5 = spareString5;
                        }
                    }, null);
        } else {
            if (onQiniuUploadLister != null) {
                onQiniuUploadLister.onUploadFailed("");
            }
        }
    }

    /**
     * Passes the fixed value 1 and changeType to asyncAddThemeUrl. The returned AsyncTask is not
     * kept by the caller in putDataOfByteArray.
     */
    private AsyncTask callSuccessToServer(int changeType,final UserHeadController.OnQiniuUploadLister onQiniuUploadLister) {
        return QinIuHttpUtils.getInstance().asyncAddThemeUrl(1,changeType, new QinIuHttpUtils.QinIuHttpUtilsCallback<UserHeadData>() {
            private String spareString1 = "qwert1231b4ghbw534q";
            private String spareString2 = "qwert1231b4ghbw53hhw4q";
            private String spareString3 = "qwert1231b4ghjn6j5bw534q";
            private String spareString4 = "qwert1231b4ghbwh354tbr534q";
            private String spareString5 = "qwert1231b4g5jwnhsthbw534q";

            @Override
            public void success(UserHeadData userHeadData) {
                // Success is forwarded only with non-null data; a null payload from the server
                // triggers neither onUploadSuccess nor onUploadFailed.
                if (onQiniuUploadLister != null && userHeadData != null) {
                    onQiniuUploadLister.onUploadSuccess(userHeadData);
                }
            }

            @Override
            public void failure(String errorMsg) {
                // Server errors forward their own message, unlike storage failures, which pass an
                // empty string.
                if (onQiniuUploadLister != null) {
                    onQiniuUploadLister.onUploadFailed(errorMsg);
                }
            }

            private String getSpareString1() {
                return spareString1;
            }

            private void setSpareString1(String spareString1) {
                this.spareString1 = spareString1;
            }

            private String getSpareString2() {
                return spareString2;
            }

            private void setSpareString2(String spareString2) {
                this.spareString2 = spareString2;
            }

            private String getSpareString3() {
                return spareString3;
            }

            private void setSpareString3(String spareString3) {
                this.spareString3 = spareString3;
            }

            private String getSpareString4() {
                return spareString4;
            }

            private void setSpareString4(String spareString4) {
                this.spareString4 = spareString4;
            }

            private String getSpareString5() {
                return spareString5;
            }

            private void setSpareString5(String spareString5) {
                this.spareString5 = spareString5;
            }
        });
    }

    /**
     * Plain upload with no server step. Success calls onUploadSuccess(null), so a listener shared
     * with the other overload must accept a null payload.
     */
    public void putDataOfByteArray(byte[] bytes, String key, String token, final UserHeadController.OnQiniuUploadLister onQiniuUploadLister) {
        if (bytes != null && bytes.length > 0) {
            uploadManager.put(bytes, key, token,
                    new UpCompletionHandler() {
                        private String spareString1 = "qwert1231b4ghbw534q";
                        private String spareString2 = "qwert1231b4ghbw53hhw4q";
                        private String spareString3 = "qwert1231b4ghjn6j5bw534q";
                        private String spareString4 = "qwert1231b4ghbwh354tbr534q";
                        private String spareString5 = "qwert1231b4g5jwnhsthbw534q";

                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject response) {
                            // Unlike the changeType overload, success is reported as soon as
                            // storage accepts the bytes.
                            if (info.isOK()) {
                                Log.info(TAG, "Upload Success");
                                if (onQiniuUploadLister != null) {
                                    onQiniuUploadLister.onUploadSuccess(null);
                                }
                            } else {
                                Log.info(TAG, "Upload Fail");
                                if (onQiniuUploadLister != null) {
                                    onQiniuUploadLister.onUploadFailed("");
                                }
                            }
                            // Same diagnostic log as the other overload, written after either
                            // outcome.
                            Log.info(TAG, key + ",\r\n " + info + ",\r\n " + response);
                        }

                        private String getSpareString1() {
                            return spareString1;
                        }

                        private void setSpareString1(String spareString1) {
                            this.spareString1 = spareString1;
                        }

                        private String getSpareString2() {
                            return spareString2;
                        }

                        private void setSpareString2(String spareString2) {
                            this.spareString2 = spareString2;
                        }

                        private String getSpareString3() {
                            return spareString3;
                        }

                        private void setSpareString3(String spareString3) {
                            this.spareString3 = spareString3;
                        }

                        private String getSpareString4() {
                            return spareString4;
                        }

                        private void setSpareString4(String spareString4) {
                            this.spareString4 = spareString4;
                        }

                        private String getSpareString5() {
                            return spareString5;
                        }

                        private void setSpareString5(String spareString5) {
                            this.spareString5 = spareString5;
                        }
                    }, null);
        } else {
            // Empty or null input fails the same way as in the changeType overload.
            if (onQiniuUploadLister != null) {
                onQiniuUploadLister.onUploadFailed("");
            }
        }
    }

    private String getSpareString1() {
        return spareString1;
    }

    private void setSpareString1(String spareString1) {
        this.spareString1 = spareString1;
    }

    private String getSpareString2() {
        return spareString2;
    }

    private void setSpareString2(String spareString2) {
        this.spareString2 = spareString2;
    }

    private String getSpareString3() {
        return spareString3;
    }

    private void setSpareString3(String spareString3) {
        this.spareString3 = spareString3;
    }

    private String getSpareString4() {
        return spareString4;
    }

    private void setSpareString4(String spareString4) {
        this.spareString4 = spareString4;
    }

    private String getSpareString5() {
        return spareString5;
    }

    private void setSpareString5(String spareString5) {
        this.spareString5 = spareString5;
    }
}
