/*
 * Connects the app to the DyAdApi task and ad SDK, and builds signed requests for that SDK's
 * game-list service. A single shared DYSDK initialises the SDK, opens its ad list or detail pages,
 * or embeds the list as a Fragment. Each of these is keyed by getUserId. getGameList merges
 * getSign with getCommonParams and sends a cached GET, and DuoyouHttpResponseListener turns the
 * reply into success or failure callbacks. UniqueIdentifierObserver stores an OAID in the static
 * OAID field, and later calls to getCommonParams add it to the device id JSON.
 */
package com.pelratec.common.sdk.duoyou;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.duoyou.task.openapi.DyAdApi;
import com.jalvabex.baselib.utils.LogUtils;
import com.jalvabex.baselib.utils.WID;
import com.jalvabex.baselib.utils.network.JsonParser;
import com.jalvabex.baselib.utils.network.http.HttpConnectManager;
import com.jalvabex.baselib.utils.network.http.HttpRequest;
import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;
import com.pelratec.ReaderApplication;
import com.pelratec.common.manager.UUIDManger;
import com.pelratec.common.sdk.BaseSDK;
import com.pelratec.common.sdk.duoyou.mapping.GetGameListResult;
import com.pelratec.common.utils.AppUtils;
import com.pelratec.me.manager.UCManager;
import com.pelratec.me.mapping.PersonalInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

/**
 * Singleton reached through getInstance; the static helpers getGameList, generateSignature and MD5
 * need no instance.
 */
public class DYSDK extends BaseSDK {
    private static final String TAG = "DYSDK";
    /**
     * getAidString joins these ids in array order.
     */
    public static final int[] AID = {1500014637,1500014626,1500014627,1500014624,1500014548,1500014583,1500014633,1500014539,1500014493,1500014630};
    /**
     * Written only by UniqueIdentifierObserver.update and read by getCommonParams; while it is
     * empty, the device id JSON carries no "7" entry.
     */
    private static String OAID = "";
    private static DYSDK instance;
    private String seedFirst = "qwert1231b4ghbw534q";
    private String seedSecond = "qwert1231b4ghbw53hhw4q";
    private String seedThird = "qwert1231b4ghjn6j5bw534q";
    private String seedFourth = "qwert1231b4ghbwh354tbr534q";
    private String seedFifth = "qwert1231b4g5jwnhsthbw534q";

    private DYSDK() {}
    /**
     * @return 返回单例对象
     */
    public static DYSDK getInstance(){
        if (instance == null){
            synchronized (DYSDK.class){
                if (instance == null){
                    instance = new DYSDK();
                }
            }
        }
        return instance;
    }

    /**
     * 跳转广告详情进行试玩
     *
     * @param activity Activity
     * @param type 广告标识
     */
        public void jumpAdDetail(Activity activity, int type) {
        // The type is passed to the SDK as its decimal text, for example 3 becomes "3".
        DyAdApi.getDyAdApi().jumpAdDetail(activity, getUserId(), String.valueOf(type));
    }

    @Override
    public <T> void init(T user) {
        try {
            DyAdApi.getDyAdApi().init(ReaderApplication.getContext(), AppUtils.getDyAppId(ReaderApplication.getContext()), AppUtils.getDyAppSecret(ReaderApplication.getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void open(Activity activity) {
        try {
            String aid = getUserId();
            // Any exception is logged and dropped, so a failed open leaves the activity unchanged.
            DyAdApi.getDyAdApi().jumpAdList(activity, aid, 0);
        } catch (Exception e) {
            LogUtils.error(e);
        }
    }

    /**
     * The logged-in user's id wins when the login flag is set and the profile has a non-empty id;
     * otherwise UUIDManger supplies one. For example, a logged-out user, or a profile whose
     * mUserId is "", both fall through to UUIDManger.getId().
     */
    private String getUserId() {
        String userId = null;
        if (UCManager.ins().isLogin()) {
            PersonalInfo personalInfo = UCManager.ins().getPersonalInfo();
            if (personalInfo != null && !TextUtils.isEmpty(personalInfo.mUserId)) {
                userId = personalInfo.mUserId;
            }
        }
        if (TextUtils.isEmpty(userId)) {
            userId = UUIDManger.getId();
        }
        return userId;
    }

    /**
     * 获取广告列表，返回的是一个fragment,将其加入到需要显示试玩任务的位置
     * @return Fragment
     */
    public Fragment getFragment() {
        try {
            String aid = getUserId();
            return DyAdApi.getDyAdApi().getAdListFragment(aid, 0);
        }catch (Exception e){
            LogUtils.error(e);
        }
        return null;
    }

    /**
     * @return 返回sign的值
     */
    public String getSign() {
        // Only the common params are signed, so app_channel, which getGameList adds to the
        // request, is not part of this signature.
        try {
            String sign = generateSignature(getCommonParams(), AppUtils.getDyAppSecret(ReaderApplication.getContext()));
            LogUtils.i(TAG,"sign=" + sign);
            return sign;
        } catch (Exception e) {
            LogUtils.error(e);
        }
        return null;
    }

    /**
     * @return 返回公共参数
     */
    public Map<String, String> getCommonParams() throws UnsupportedEncodingException {
        // The device ids go in as URL-encoded JSON text, and this encoded form is what
        // generateSignature hashes. Keys "1" and "6" are always present, and "7" is present only
        // when OAID is set.
        Map<String, String> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("1", WID.getImei(ReaderApplication.getContext()));
        jsonObject.put("6", WID.getAndroidId(ReaderApplication.getContext()));
        if (!TextUtils.isEmpty(OAID)) {
            jsonObject.put("7", OAID);
        }
        map.put("device_ids", URLEncoder.encode(jsonObject.toString(), "utf-8"));
        map.put("device_type", "2");
        map.put("media_id", AppUtils.getDyAppId(ReaderApplication.getContext()));
        map.put("user_id", getUserId());
        return map;
    }

    /**
     * Builds key=value pairs in sorted key order, leaves out any "sign" key, and appends the
     * secret last. For example, {user_id:u1, device_type:2} with key K gives
     * "device_type=2&user_id=u1&key=K" before hashing. Keys sort by String.compareTo, so uppercase
     * comes before lowercase, and a null value is written as the text "null".
     */
    public static String generateSignature(Map<String, String> params, String key) throws Exception {

        Set<String> set = params.keySet();
        String[] keyArray = set.toArray(new String[set.size()]);
        Arrays.sort(keyArray);

        StringBuilder request = new StringBuilder();
        for (String sort : keyArray) {
            if (sort.equals("sign")) {
                continue;
            }
            request.append(sort)
                    .append("=")
                    .append(params.get(sort))
                    .append("&");
        }
        request.append("key").append("=").append(key);

        return MD5(request.toString()).toLowerCase();
    }

    /**
     * Any exception during digesting returns the input text unchanged, not a hash.
     */
    public static String MD5(String sourceStr) {
        String resultStr;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(sourceStr.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte num : bytes) {
                // ORing with 0x100 forces three hex digits, and substring(1,3) keeps the last two,
                // so zero padding is kept. For example, byte 0x0a gives "10a" and then "0a", and
                // byte -1 gives 0xff|0x100 = "1ff" and then "ff".
                builder.append(Integer.toHexString(num & 0xff|0x100).substring(1,3));
            }
            resultStr = builder.toString().toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
            resultStr = sourceStr;
        }
        return resultStr;
    }

    /**
     * 返回aid 用逗号隔开
     * @return aid 用逗号隔开
     */
    private String getAidString() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < AID.length; i++) {
            int id = AID[i];
            // A comma goes after every id but the last, so three ids give "a,b,c" with no trailing
            // comma.
            if (i < AID.length - 1) {
                builder.append(id).append(",");
            } else {
                builder.append(id);
            }
        }
        String aidStr = builder.toString();
        return aidStr;
    }

    /**
     * 发起网络请求 获取游戏列表
     * @param duoyouHttpResponseListener 请求回调
     * @param context 上下文
     */
    public static boolean getGameList(DuoyouHttpResponseListener duoyouHttpResponseListener, Context context) throws UnsupportedEncodingException {
        // The sign is put first and the common params are merged after it; getCommonParams has no
        // "sign" key, so the merge never overwrites it.
        Map<String, String> map = new HashMap<>();
        map.put("app_channel", AppUtils.getChannel(ReaderApplication.getContext()));
        map.put("sign", DYSDK.getInstance().getSign());
        map.putAll(DYSDK.getInstance().getCommonParams());
        HttpRequest request = new HttpRequest("https://api.ads66.com/api/list");
        request.setResponseListener(duoyouHttpResponseListener);
        request.setAddBaseParam(false);
        request.setCache(true, 60L);
        request.setUriParam(map);
        // The body is parsed into GetGameListResult, and the listener then receives that object as
        // the response. The returned boolean is whatever doGet reports for the request.
        request.setDataParser(new JsonParser(GetGameListResult.class));
        return HttpConnectManager.getInstance().doGet(request);
    }

    /**
     * Maps each outcome to one callback: "40001" when there is no network, "40002" for an
     * unexpected response object, "40000" for other failed statuses, and the server's own code
     * when it is not 200.
     */
    public static class DuoyouHttpResponseListener extends HttpResponseListener {
        private String seedFirst = "qwert1231b4ghbw534q";
        private String seedSecond = "qwert1231b4ghbw53hhw4q";
        private String seedThird = "qwert1231b4ghjn6j5bw534q";
        private String seedFourth = "qwert1231b4ghbwh354tbr534q";
        private String seedFifth = "qwert1231b4g5jwnhsthbw534q";

        public DuoyouHttpResponseListener(Class clazz, ResponseListener responseListener) {
            super(clazz, responseListener);
        }

        @Override
        public void onResponse(String url, int status, Object response, int requestType, HttpRequest request, Map map, int httpStatusCode) {
            //网络不可用
            if (status == HttpConnectManager.STATE_CODE_NETWORK_UNAVAILABLE) {
                // A status code of 4 means the network is unavailable and is reported as 40001.
                sendFailedMessage("40001", HttpBaseFailedResult.FAILED_REASON_NETWORK_UNAVAILABLE, request, httpStatusCode);
                return;
            }
            //请求成功
            if (status == HttpConnectManager.STATE_CODE_SUCCESS) {
                // The response must be an instance of the class given at construction; a null
                // response or any other type is reported as a data format error.
                if (response != null && (mClass.isInstance(response))) {
                    GetGameListResult dataBack = (GetGameListResult) response;
                    // A 200 in the parsed body means success; any other value is sent back as the
                    // failure code together with the server's message.
                    if (200 == dataBack.getStateCode()) {
                       //成功回调
                        sendSuccessMessage(response);
                    } else {
                        //失败回调
                        sendFailedMessage(String.valueOf(dataBack.getStateCode()), dataBack.getMessage(), request, httpStatusCode);
                    }
                } else {
                    //数据格式错误
                    sendFailedMessage("40002", HttpBaseFailedResult.FAILED_REASON_DATA_FORMAT_ERROR, request, httpStatusCode);
                }
            } else {
                //请求失败
                sendFailedMessage("40000", String.valueOf(response), request, httpStatusCode);
            }
        }

        /**
         * Private accessors over this listener's own seed fields.
         */
        private void setStringTwo(String stringTwo) {
            this.seedSecond = stringTwo;
        }

        private String getStringTwo() {
            return seedSecond;
        }

        private void setStringThree(String stringThree) {
            this.seedThird = stringThree;
        }

        private String getStringThree() {
            return seedThird;
        }

        private void setSeedFirst(String seedFirst) {
            this.seedFirst = seedFirst;
        }

        private void setStringFour(String seedFourth) {
            this.seedFourth = seedFourth;
        }

        private void setSeedFifth(String seedFifth) {
            this.seedFifth = seedFifth;
        }

        private String getStringFour() {
            return seedFourth;
        }

        private String getSeedFifth() {
            return seedFifth;
        }

        private String getSeedFirst() {
            return seedFirst;
        }
    }

    /**
     * Lazily creates one shared observer on the first call and returns that same object on every
     * later call.
     */
    public static UniqueIdentifierObserver getUniqueIdentifierObserver() {
        if (mUniqueIdentifierObserver == null) {
            mUniqueIdentifierObserver = new UniqueIdentifierObserver();
        }
        return mUniqueIdentifierObserver;
    }

    private static UniqueIdentifierObserver mUniqueIdentifierObserver;



    /**
     * Registered elsewhere as an Observer, it receives the OAID as the update argument.
     */
    public static class UniqueIdentifierObserver implements Observer {
        private String seedFirst = "qwert1231b4ghbw534q";
        private String seedSecond = "qwert1231b4ghbw53hhw4q";
        private String seedThird = "qwert1231b4ghjn6j5bw534q";
        private String seedFourth = "qwert1231b4ghbwh354tbr534q";
        private String seedFifth = "qwert1231b4g5jwnhsthbw534q";

        @Override
        public void update(Observable o, Object arg) {
            // Arguments that are not Strings are ignored and leave OAID as it was.
            if (arg instanceof String) {
                OAID = (String) arg;
                // The SDK is given the OAID only on Android 10 (API 29) and above, but the value
                // is stored on every version, so getCommonParams sends it regardless.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    DyAdApi.getDyAdApi().putOAID(ReaderApplication.getContext(), OAID);
                }
            }
        }

        /**
         * Private accessors over this observer's seed fields, which are separate from the outer
         * class's copies.
         */
        private void setStringTwo(String stringTwo) {
            this.seedSecond = stringTwo;
        }

        private String getStringTwo() {
            return seedSecond;
        }

        private void setStringThree(String stringThree) {
            this.seedThird = stringThree;
        }

        private String getStringThree() {
            return seedThird;
        }

        private void setSeedFirst(String seedFirst) {
            this.seedFirst = seedFirst;
        }

        private void setStringFour(String seedFourth) {
            this.seedFourth = seedFourth;
        }

        private void setSeedFifth(String seedFifth) {
            this.seedFifth = seedFifth;
        }

        private String getStringFour() {
            return seedFourth;
        }

        private String getSeedFifth() {
            return seedFifth;
        }

        private String getSeedFirst() {
            return seedFirst;
        }

    }

    /**
     * Private accessors over the singleton's own seed fields; the two nested classes each keep
     * separate copies that start with the same values.
     */
    private void setStringTwo(String stringTwo) {
        this.seedSecond = stringTwo;
    }

    private String getStringTwo() {
        return seedSecond;
    }

    private void setStringThree(String stringThree) {
        this.seedThird = stringThree;
    }

    private String getStringThree() {
        return seedThird;
    }

    private void setSeedFirst(String seedFirst) {
        this.seedFirst = seedFirst;
    }

    private void setStringFour(String seedFourth) {
        this.seedFourth = seedFourth;
    }

    private void setSeedFifth(String seedFifth) {
        this.seedFifth = seedFifth;
    }

    private String getStringFour() {
        return seedFourth;
    }

    private String getSeedFifth() {
        return seedFifth;
    }

    private String getSeedFirst() {
        return seedFirst;
    }

}
