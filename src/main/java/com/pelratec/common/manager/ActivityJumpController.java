/*
 * Turns JSON jump descriptions into activity launches through one lazily created instance.
 * jump(String, boolean) reads the target class from "page" or "page_class_name" and maps renamed
 * classes to their current name. executeAction then rejects blacklisted classes, converts the
 * typed "params" entries into Intent extras, and starts the activity from the application context.
 * When isJumpMain is set, failures fall back to doException, which opens the main screen on the
 * bookshelf tab. The three-argument jump first intercepts the "@reward_video" page to show a
 * rewarded ad. dotWithActivityJump reports a jump's params to analytics without launching
 * anything.
 */
package com.pelratec.common.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.quadalio.adwrap.RewardVideoAdController;
import com.quadalio.core.api.AggregateAD;
import com.jalvabex.baselib.utils.ActivityUtils;
import com.jalvabex.baselib.utils.JsonUtils;
import com.jalvabex.baselib.utils.LogUtils;
import com.pelratec.ReaderApplication;
import com.pelratec.common.MainActivity;
import com.pelratec.common.constants.ActivityJumpConstants;
import com.pelratec.common.frame.constant.TabMenusKeyConstants;
import com.pelratec.common.mapping.ActivityJumpData;
import com.pelratec.common.ui.activity.WebViewActivity;
import com.pelratec.me.manager.UCManager;
import com.pelratec.me.ui.activity.LoginVerifyActivity;
import com.pelratec.report.umeng.UMengAgentUtils;
import com.pelratec.report.umeng.UmengEventHelper;
import com.pelratec.videoaward.controller.IncentiveVideoController;
import com.utils.Utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 跳转管理
 */
public class ActivityJumpController {

    private static final String TAG = "ActivityJumpController";

    private static ActivityJumpController controller;

    //上下文
    private Context context;

    private String reservedTextOne = "qwert1231b4ghbw534q";
    private String reservedTextTwo = "qwert1231b4ghbw53hhw4q";
    private String reservedTextThree = "qwert1231b4ghjn6j5bw534q";
    private String reservedTextFour = "qwert1231b4ghbwh354tbr534q";
    private String reservedTextFive = "qwert1231b4g5jwnhsthbw534q";

    private ActivityJumpController(){
        init();
    }

    /**
     * Double-checked locking: the lock is taken only while the instance is still null, so later
     * calls return without synchronizing.
     */
    public static ActivityJumpController getInstance(){
        if (controller == null){
            synchronized (ActivityJumpController.class){
                if (controller == null){
                    controller = new ActivityJumpController();
                }
            }
        }
        return controller;
    }

    /**
     * 初始化上下文
     */
    private void init(){
        // Uses the application context so launches never depend on a living activity. That is why
        // every Intent here needs FLAG_ACTIVITY_NEW_TASK.
        if (context == null) {
            context = ReaderApplication.getContext();
        }
    }

    /**
     * 跳转activity
     */
    public boolean jump(String action,boolean isJumpMain) {
        try {
            if (TextUtils.isEmpty(action)){
                throw new IllegalArgumentException("接收到的Json为空!");
            }
            JSONObject jsonObject = new JSONObject(action);
            if (!(jsonObject.has("page") || jsonObject.has("page_class_name"))){
                throw new JSONException("参数不匹配!");
            }
            // "page" wins when both keys exist, otherwise "page_class_name" is used. For example,
            // {"page_class_name":"a.B"} yields "a.B". optString returns a nested params object as
            // JSON text, which executeAction parses again.
            String classNamePage = jsonObject.optString("page", jsonObject.optString("page_class_name", ""));
            classNamePage = isRebuildChangeOfClassName(classNamePage);
            if (TextUtils.isEmpty(classNamePage)){
                throw new IllegalArgumentException("page is null!");
            }
            return executeAction(classNamePage,jsonObject.optString("params", ""),isJumpMain);
        } catch (Exception e) {
            LogUtils.e(TAG, "jump=" + action+"; JumpToMain="+isJumpMain+"; \n" +e.getMessage());
            // With isJumpMain, any parse or validation failure returns true after calling
            // doException, whatever doException itself returned.
            if (isJumpMain){
                doException();
                return true;
            }
        }
        return false;
    }

    /**
     * 跳转activity
     */
    public boolean jump(String action) {
        // Defaults to falling back to the main screen on failure.
        return jump(action, true);
    }


    /**
     * 跳转activity
     */
    public boolean jump(String action, boolean isJumpMain, Activity activity) {
        try {
            JSONObject jsonUrl = new JSONObject(action);
            if (!jsonUrl.has("page")){
                throw new JSONException("参数不匹配!");
            }
            String jumpPage = jsonUrl.getString("page");
            if (TextUtils.isEmpty(jumpPage)) {
                return false;
            }
            // Every page other than the reward video, and any reward-video jump whose activity is
            // already destroyed, goes through the ordinary two-argument jump.
            if (!REWARD_VIDEO.equals(jumpPage) || ActivityUtils.assertActivityDestroyed(activity)) {
                return jump(action, isJumpMain);
            }
            // Here params must be a nested JSON object with integer "pos" and "effect". For
            // example, {"page":"@reward_video","params":{"pos":3,"effect":1}} calls
            // showVideoGetFreeAd(3, activity). A missing or malformed field throws, and the catch
            // retries through the ordinary jump.
            JSONObject params = jsonUrl.getJSONObject("params");
            int pos = params.getInt("pos");
            int effect = params.getInt("effect");
            // Only effect 1 is handled. Any other effect returns false with no fallback.
            if (effect == REWARD_VIDEO_EFFECT_FREE_AD) {
                return showVideoGetFreeAd(pos, activity);
            }
            return false;
        } catch (Exception e) {
            return jump(action, isJumpMain);
        }
    }

    /**激励视频ID*/
    private static final String REWARD_VIDEO = "@reward_video";

    /**激励视频免广告效果动作*/
    private static final int REWARD_VIDEO_EFFECT_FREE_AD = 1;
    /**
     * Holds the one ad controller. Each new request destroys the previous controller before
     * replacing it.
     */
    private RewardVideoAdController mRewardVideoAd;

    /**
     * Returns false when the activity is null, the ad position is shielded, or the activity is not
     * a FragmentActivity. Once the ad request is issued it returns true, even if loading then
     * fails.
     */
    private boolean showVideoGetFreeAd(int position, Activity activity) {
        if (activity == null) return false;
        if (AggregateAD.isShieldingAdvertising(position)) return false;
        if (!(activity instanceof FragmentActivity)) return false;

        if (mRewardVideoAd != null) {
            mRewardVideoAd.onDestroy();
        }
        mRewardVideoAd = new RewardVideoAdController((FragmentActivity) activity, ((FragmentActivity) activity).getLifecycle(), position)
                .setRewardedListener(adInfo -> {
                    IncentiveVideoController.getInstance().watchCompleteWithFreeAdNotReport(activity);
                    UmengEventHelper.onEventButtonGift(activity, "完整看完激励视频");
                });
        // A non-empty result string means the load failed. That message is reported, but the
        // method still returns true.
        String resultMsg = mRewardVideoAd.loadAndShowAd(false);
        if (!TextUtils.isEmpty(resultMsg)) {
            UmengEventHelper.onRewardVideoLoadFailed(TAG, resultMsg);
        }
        return true;
    }

    /**
     * 根据类名执行相关参数
     * @param page_class_name 类名
     * @param params json参数
     * @return 是否成功 成功true 失败false
     */
    private boolean executeAction(String page_class_name, String params, boolean isJumpMain) {
        // FLAG_ACTIVITY_NEW_TASK is needed because startActivity is called on the application
        // context, not an activity.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            if (!isAvailableOfClassName(page_class_name)){
                throw new Exception("该类在黑名单里面!");
            }
            // Instantiates the class by reflection to confirm it is an Activity and to obtain its
            // Class. A non-Activity class, or one without an accessible no-argument constructor,
            // throws into the catch.
            Activity activity = (Activity) Class.forName(page_class_name).newInstance();
            if (!TextUtils.isEmpty(params)) {

                JSONObject json = new JSONObject(params);

                //登录判断
                if (json.has("isLogin")){
                    // When isLogin is greater than 0 and the user is logged out, only the login
                    // screen opens, 300 ms later, and the method returns true. The target page is
                    // never launched in that case.
                    int islogin = json.getInt("isLogin");
                    boolean isLogin = UCManager.ins().isLogin();
                    if (islogin > 0 && !isLogin){//需要登录,但是未登录
                        // new Handler() binds to the calling thread's Looper, so this path needs a
                        // thread that has one.
                        new Handler().postDelayed(() -> {
                            Intent loginIntent = new Intent(context, LoginVerifyActivity.class);
                            loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(loginIntent);
                        },300);

                        return true;
                    }
                }

                // Each value key must be paired with a "@key" entry naming its type. For example,
                // {"id":12,"@id":"int","t":"x","@t":"String"} puts int id=12 and String t="x" as
                // extras. A value key without its "@" pair makes getString throw and the whole
                // jump fail.
                Iterator<String> iterator = json.keys();
                while (iterator != null && iterator.hasNext()) {

                    String name = iterator.next();
                    if ("isLogin".equals(name)){
                        continue;
                    }

                    // A type tag is only checked for its matching value key. "@id" without "id"
                    // fails the jump.
                    if (name.startsWith("@")){//格式判断
                        if (!json.has(name.substring(1))){
                            throw new Exception("参数和类型不匹配!");
                        }
                        continue;
                    }

                    String type = json.getString("@"+name);
                    Object value = json.get(name);
                    if (value == null){throw new Exception("参数异常!");}
                    // A type name matching no case adds no extra, and no error is raised.
                    switch (type) {
                        case "String":
                            intent.putExtra(name, (String) value);
                            break;
                        case "int":
                            // "int", "byte", "short" and "boolean" cast the value to Integer, so a
                            // string or decimal value throws into the catch. "double", "long" and
                            // "float" accept any JSON number.
                            intent.putExtra(name, ((Integer) value).intValue());
                            break;
                        case "double":
                            intent.putExtra(name, ((Number) value).doubleValue());
                            break;
                        case "char":
                            // 传入的是单字符串
                            String arrayString = value.toString();
                            // Only the first character of the value's string form is used. An
                            // empty string adds no extra.
                            if (arrayString.length() > 0) {
                                char charValue = arrayString.charAt(0);
                                intent.putExtra(name, charValue);
                            }
                            break;
                        case "byte":
                            intent.putExtra(name, new Integer((Integer) value).byteValue());
                            break;
                        case "short":
                            intent.putExtra(name, new Integer((Integer) value).shortValue());
                            break;
                        case "long":
                            intent.putExtra(name, ((Number) value).longValue());
                            break;
                        case "float":
                            intent.putExtra(name, ((Number) value).floatValue());
                            break;
                        case "boolean":
                            // Booleans are sent as integers: 1 becomes true and 0 becomes false.
                            intent.putExtra(name, (Integer) value > 0);
                            break;
                    }
                }
            }
            intent.setClass(context, activity.getClass());
            // 此处进行跳转到相关的Activity
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtils.e(TAG, "executeAction page="+ page_class_name +"; params="+params+"; \n" +e.getMessage());
            // Any failure in validation, parsing or launch returns doException's result when
            // isJumpMain is set, otherwise false.
            if (isJumpMain) {
                return doException();
            }
            return false;
        }
        return true;
    }

    /**
     * Opens MainActivity on the bookshelf tab only when the app is not in the foreground, and
     * returns true in that case. It returns false when the app is already in the foreground or the
     * launch throws.
     */
    private boolean doException() {
        // 此处打开应用
        try {
            Context context1 = this.context;
            if (!Utils.isRunningForeground(context1)) {
                Intent intent = new Intent();
                intent.setClass(context1, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("tabindex", TabMenusKeyConstants.TAB_MENU_ID_BOOKSHELF);
                context1.startActivity(intent);
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 类名是否在黑名单里
     * @param page_class_name type
     * @return true 可用通过；false 在黑名单不可以通过
     */
    private boolean isAvailableOfClassName(String page_class_name){
        // An empty name counts as unavailable, the same as a blacklisted one.
        if (TextUtils.isEmpty(page_class_name)){
            return false;
        }
        if (ActivityJumpConstants.BLACK.isBlack(page_class_name)){
            return false;
        }
        return true;
    }

    /**
     * 重写类名 比如消息通知之前的消息类名为Test，新增的消息类名为MyFollowUp
     *   则传入Test，返回MyFollowUp
     * @param page_class_name 页面名称
     * @return 返回需要跳转的页面名称
     */
    private String isRebuildChangeOfClassName(String page_class_name){
        if (TextUtils.isEmpty(page_class_name)){
            return page_class_name;
        }
        // A name with a mapping is replaced by its current name. Unmapped and empty names pass
        // through unchanged.
        String rebName = ActivityJumpConstants.REBUILD.getName(page_class_name);
        if (!TextUtils.isEmpty(rebName)){
            return rebName;
        }
        return page_class_name;
    }


    /**
     * 根据推送内容获得跳转内所对应的ActivityJumpData兑现
     * @param json 推送内容
     * @return ActivityJumpData对象
     */
    public ActivityJumpData getActivityJumpData(String json){
        return JsonUtils.parseJson2Obj(json, ActivityJumpData.class);
    }


    /**
     * 设置统计日志
     * @param context 上下文
     * @param action 点击事件的标志
     * @param json 跳转路径
     */
    public static void dotWithActivityJump(Context context, String action, String json){
        try {
            ActivityJumpData jumpData = ActivityJumpController.getInstance().getActivityJumpData(json);
            if(json == null){
                return;
            }
            String page = jumpData.getPage();
            if(TextUtils.isEmpty(page)){
                return;
            }
            String params = jumpData.getParams();

            //统计Page为WebViewActivity的Url值
            if(page.contains(WebViewActivity.class.getSimpleName()) && !TextUtils.isEmpty(params)){
                JSONObject jsonObject = new JSONObject(params);
                params = jsonObject.optString("url");
            }

            Map<String, String> map = new HashMap<>();
            map.put("jump_params", params);
            UMengAgentUtils.dot(context, action, map);
        }catch (Exception e){
            LogUtils.error(e);
        }

    }


    private String getReservedTextOne() {
        return reservedTextOne;
    }

    private String getReservedTextFour() {
        return reservedTextFour;
    }

    private String getReservedTextTwo() {
        return reservedTextTwo;
    }

    private String getReservedTextThree() {
        return reservedTextThree;
    }

    private String getReservedTextFive() {
        return reservedTextFive;
    }

    private void setReservedTextOne(String reservedTextOne) {
        this.reservedTextOne = reservedTextOne;
    }

    private void setReservedTextFour(String reservedTextFour) {
        this.reservedTextFour = reservedTextFour;
    }

    private void setReservedTextTwo(String reservedTextTwo) {
        this.reservedTextTwo = reservedTextTwo;
    }

    private void setReservedTextThree(String reservedTextThree) {
        this.reservedTextThree = reservedTextThree;
    }

    private void setReservedTextFive(String reservedTextFive) {
        this.reservedTextFive = reservedTextFive;
    }

}
