/*
 * Singleton that opens a share library's dialog and fills any missing title, text, link or image
 * with defaults from resources and constants. The showShare overloads first request a personal
 * invite page URL through DataLinker. On success they share that URL; on failure they share the
 * caller's link. showShareWithJS skips that request. When the dialog reports a result, the code
 * shows a toast and records analytics labels for the entry point and platform. A completed share
 * also notifies UserLevelHttpApi.
 */
package com.pelratec.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.BuildConfig;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.DataLinker;
import com.pelratec.common.listener.IGetCommonListener;
import com.pelratec.me.framework.network.UserLevelHttpApi;
import com.pelratec.me.framework.presenter.UserInvitePageUrlPresenterImpl;
import com.pelratec.me.mapping.GetUserInvitePageUrlParams;
import com.pelratec.me.mapping.GetUserInvitePageUrlResult;
import com.pelratec.me.model.UserInvitePageUrlModelImpl;
import com.pelratec.report.sensors.SensorsStatHelper;
import com.brinetec.onekeyshare.OnekeyShare;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("SpellCheckingInspection")
public class ShareUtils {
    @SuppressLint("StaticFieldLeak")
    private static volatile ShareUtils shareUtils;
    private final Context mContext;
    private final String TITLE;
    private static final String TARGET_URL = "http://www.share-site.example";
    /**
     * Candidate share texts, loaded once in the constructor; getRandomTitle picks one per call.
     */
    private final String[] SUMMARY_ARRAY;
    private static final String APP_COVER = TARGET_URL + "/app/images/sharecover.png";
    /**
     * Entry-point codes passed to showShare; they are keys into enterText for the analytics label.
     */
    public static final int ENTER_BOOK_DETAIL = 0;
    public static final int ENTER_READER = 1;
    public static final int ENTER_DISCOVER_CARD = 2;
    public static final int ENTER_INVITE_FRIEND = 3;
    public static final int ENTER_ATTENTION = 4;
    public static final int ENTER_H5 = 5;
    public static final int ENTER_GRADE_TASK = 6;
    private static final Map<Integer, String> enterText = new HashMap<>();
    /**
     * Maps the share library's platform names to readable labels; a platform missing from the map
     * gives a null label.
     */
    private static final Map<String, String> platformText = new HashMap<>();

    static {
        enterText.put(ENTER_BOOK_DETAIL, "书籍详情");
        enterText.put(ENTER_READER, "阅读器");
        enterText.put(ENTER_DISCOVER_CARD, "发现卡片");
        enterText.put(ENTER_INVITE_FRIEND, "邀请好友");
        enterText.put(ENTER_ATTENTION, "关注--邀请好友");
        enterText.put(ENTER_H5, "h5");
        enterText.put(ENTER_GRADE_TASK, "等级任务");
        platformText.put(QQ.NAME, "QQ");
        platformText.put(Wechat.NAME, "微信");
        platformText.put(WechatMoments.NAME, "朋友圈");
        platformText.put(SinaWeibo.NAME, "微博");
    }

    private String getRandomTitle() {
        if (SUMMARY_ARRAY == null || SUMMARY_ARRAY.length == 0) {
            return TITLE;
        }
        // Math.random() is in [0,1), so the index is 0 to length−1, e.g. length 5 and 0.73 gives
        // 3.65, cast to 3. An empty array falls back to TITLE.
        int randomIndex = (int) (Math.random() * SUMMARY_ARRAY.length);
        return SUMMARY_ARRAY[randomIndex];
    }

    /**
     * Resources are read once here, so instances must come from ins().
     */
    private ShareUtils() {
        mContext = ReaderApplication.getContext();
        TITLE = mContext.getResources().getString(R.string.share_title);
        SUMMARY_ARRAY = mContext.getResources().getStringArray(R.array.share_content);
    }

    public static ShareUtils ins() {
        if (null == shareUtils) {
            synchronized (ShareUtils.class) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from each building an instance.
                if (null == shareUtils) {
                    shareUtils = new ShareUtils();
                }
            }
        }

        return shareUtils;
    }

    /**
     * Defaults are TITLE, a random summary, TARGET_URL and APP_COVER; the link is still replaced
     * by the invite URL if the request succeeds.
     */
    public void showShare(int enterType) {
        showShare(enterType, null, TITLE, getRandomTitle(), TARGET_URL, APP_COVER);
    }

    public void showShare(int enterType, String platform) {
        showShare(enterType, platform, TITLE, getRandomTitle(), TARGET_URL, APP_COVER);
    }

    public void showShare(int enterType, String title, String text, String webUrl, String imgUrl) {
        showShare(enterType, null, title, text, webUrl, imgUrl);
    }

    /**
     * Calls showShareX directly, so the caller's webUrl is used without requesting an invite URL.
     */
    public void showShareWithJS(int enterType, String title, String text, String webUrl, String imgUrl) {
        showShareX(enterType, null, title, text, webUrl, imgUrl);
    }

    /**
     * Each call makes a network request before the dialog appears. On success data.url replaces
     * webUrl even if the caller gave one. On failure the caller's webUrl is kept, and showShareX
     * replaces it with TARGET_URL if it is empty.
     */
    public void showShare(int enterType, String platform, String title, String text, String webUrl, String imgUrl) {
        new DataLinker(new DataLinker.IView<GetUserInvitePageUrlResult.Data>() {
            @Override
            public void success(@NonNull GetUserInvitePageUrlResult.Data data) {
                showShareX(enterType, platform, title, text, data.url, imgUrl);
            }

            @Override
            public void failure(@NonNull String code, @NonNull String failureMessage) {
                showShareX(enterType, platform, title, text, webUrl, imgUrl);
            }
        },  UserInvitePageUrlPresenterImpl.class, UserInvitePageUrlModelImpl.class).link(new GetUserInvitePageUrlParams());
    }


    private void showShareX(int enterType, String platform, String title, String text, String webUrl, String imgUrl) {
        // TextUtils.isEmpty treats null and "" alike, so either one gets the default.
        if (TextUtils.isEmpty(title)) {
            title = TITLE;
        }

        if (TextUtils.isEmpty(text)) {
            text = getRandomTitle();
        }

        if (TextUtils.isEmpty(webUrl)) {
            webUrl = TARGET_URL;
        }

        if (TextUtils.isEmpty(imgUrl)) {
            imgUrl = APP_COVER;
        }

        OnekeyShare oks = new OnekeyShare();
        // A platform name is passed on only if it is non-empty; with null the choice is left to
        // the dialog.
        if (!TextUtils.isEmpty(platform)) {
            oks.setPlatform(platform);
        }
        oks.disableSSOWhenAuthorize();
        oks.setTitle(title);
        // The same link serves as title link, content link and site link, and the text doubles as
        // the comment.
        oks.setTitleUrl(webUrl);
        oks.setText(text);
        oks.setImageUrl(imgUrl);
        oks.setUrl(webUrl);
        oks.setComment(text);
        oks.setSite(title);
        oks.setSiteUrl(webUrl);
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // The share has already succeeded here; the level-share request only decides which
                // toast appears, share_success_and_update when it succeeds and share_success when
                // it fails.
                UserLevelHttpApi.ins().asyncLevelShare(new IGetCommonListener<String>() {

                    @Override
                    public void onSuccess(String info) {
                        ToastUtils.showToast(mContext, R.string.share_success_and_update);
                    }

                    @Override
                    public void onFailed(String info) {
                        ToastUtils.showToast(mContext, R.string.share_success);
                    }
                });
                // Labels are looked up from enterType and the platform name; unknown keys pass
                // null. The final flag records success.
                SensorsStatHelper.sensorsDataCollection(mContext, enterText.get(enterType), platformText.get(platform.getName()), true);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtils.showToast(mContext, R.string.share_failure);
                SensorsStatHelper.sensorsDataCollection(mContext, enterText.get(enterType), platformText.get(platform.getName()), false);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                // Cancel is treated like an error: a failure toast and a false flag.
                ToastUtils.showToast(mContext, R.string.share_failure);
                SensorsStatHelper.sensorsDataCollection(mContext, enterText.get(enterType), platformText.get(platform.getName()), false);
            }
        });
        // Platform names from the build configuration that the dialog hides; an empty array hides
        // none.
        final String[] hiddenPlatformArr = BuildConfig.REMOVE_SHARE_PLATFORM_ARR;
        if (hiddenPlatformArr.length > 0) {
            for (String hiddenPlatform : hiddenPlatformArr) {
                oks.addHiddenPlatform(hiddenPlatform);
            }
        }
        // The dialog is shown with the application context held by the singleton.
        oks.show(mContext);
    }
    private String decoyTextA = "qwert1231b4ghbw534q";
    private String decoyTextD = "qwert1231b4ghbwh354tbr534q";
    private String decoyTextB = "qwert1231b4ghbw53hhw4q";
    private String decoyTextC = "qwert1231b4ghjn6j5bw534q";
    private String decoyTextE = "qwert1231b4g5jwnhsthbw534q";
    private String getDecoyTextA(){
        return this.decoyTextA;
    }

    private String getDecoyTextD(){
        return this.decoyTextD;
    }

    private String getDecoyTextB(){
        return this.decoyTextB;
    }

    private String getDecoyTextC(){
        return this.decoyTextC;
    }

    private String getDecoyTextE(){
        return this.decoyTextE;
    }

    private void setDecoyTextA(String str){
        this.decoyTextA = str;
    }

    private void setDecoyTextD(String str){
        this.decoyTextD = str;
    }

    private void setDecoyTextB(String str){
        this.decoyTextB = str;
    }

    private void setDecoyTextC(String str){
        this.decoyTextC = str;
    }

    private void setDecoyTextE(String str){
        this.decoyTextE = str;
    }
}
