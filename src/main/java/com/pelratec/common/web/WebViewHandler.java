/*
 * Connects a page shown in a BridgeWebView to native app features. Each call from the page arrives
 * under a string action name, goes to the one handler registered for it in registerHandler, and is
 * answered through its CallBackFunction, mostly with "1" for success and "0" for failure, or with
 * a plain value such as a version string. Handlers reach the Activity and web view that
 * registerHandler stored, so that call must come first. Two flows, the rewarded video and the
 * gratuity dialog, also push results back unasked by calling named JavaScript functions once their
 * asynchronous work ends. The mutable state these flows share is the pending gratuity good, the
 * current gratuity presenter and dialog, and a lazily built reward-ad controller.
 */
package com.pelratec.common.web;

import android.app.Activity;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.quadalio.adwrap.AggregateADUtils;
import com.quadalio.adwrap.RewardVideoAdController;
import com.quadalio.common.base.IAdGoods;
import com.quadalio.core.ad.data.AdError;
import com.quadalio.core.ad.data.AdInfo;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalvabex.baselib.BaseApplication;
import com.jalvabex.baselib.proxy.HttpBaseParamManagerProxy;
import com.jalvabex.baselib.threadpool.ThreadPoolManagerQuick;
import com.jalvabex.baselib.utils.ActivityUtils;
import com.jalvabex.baselib.utils.JsonUtils;
import com.jalvabex.baselib.utils.LogUtils;
import com.jalvabex.baselib.utils.ParamsSignUtils;
import com.jalvabex.baselib.utils.StringUtils;
import com.jalvabex.baselib.utils.network.http.HttpUtils;
import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.bookshelf.controller.BookshelfController;
import com.pelratec.bookshelf.mapping.ServerBookcaseInfo;
import com.pelratec.bookshelf.wapbookintro.ui.WapBookIntroActivity;
import com.pelratec.common.MainActivity;
import com.pelratec.common.base.BaseActivity;
import com.pelratec.common.bean.RegionalBlockEnableBean;
import com.pelratec.common.bean.WebDisplayGratuityDialogParams;
import com.pelratec.common.constants.ErrCode;
import com.pelratec.common.frame.constant.TabMenusKeyConstants;
import com.pelratec.common.manager.ActivityJumpController;
import com.pelratec.common.manager.AdFreeManager;
import com.pelratec.common.manager.UUIDManger;
import com.pelratec.common.mapping.MIMCBookSelect;
import com.pelratec.common.mapping.OpenGameRequest;
import com.pelratec.common.sdk.ShandianwSDK;
import com.pelratec.common.sdk.duoyou.DYSDK;
import com.pelratec.common.ui.commonview.CustomExToast;
import com.pelratec.common.ui.dialog.MessageDialog;
import com.pelratec.common.utils.AppUtils;
import com.pelratec.common.utils.IntentUtils;
import com.pelratec.common.utils.LocationIsolateUtils;
import com.pelratec.common.utils.ShareUtils;
import com.pelratec.community.view.activity.HotTopicDetailsActivity;
import com.pelratec.discover.search.ui.activity.SearchResultActivity;
import com.pelratec.me.bean.GratuityGoolsId;
import com.pelratec.me.framework.presenter.GratuityPresenterImpl;
import com.pelratec.me.framework.presenter.IGratuityPresenter;
import com.pelratec.me.framework.view.IGratuityView;
import com.pelratec.me.manager.UCManager;
import com.pelratec.me.mapping.GratuityGetExchangeListByWapHttpParams;
import com.pelratec.me.mapping.GratuityGetExchangeListByWayData;
import com.pelratec.me.mapping.GratuityGetExchangeListData;
import com.pelratec.me.mapping.GratuityGoodBean;
import com.pelratec.me.mapping.GratuityHttpParams;
import com.pelratec.me.ui.activity.CustomerServiceActivity;
import com.pelratec.me.ui.activity.LoginActivity;
import com.pelratec.me.ui.activity.OtherPersonDetailActivity;
import com.pelratec.me.ui.activity.PersonalGratuityTopListActivity;
import com.pelratec.me.ui.dialog.GiveRewardDialog;
import com.pelratec.me.utils.CustomerServiceUtils;
import com.pelratec.report.umeng.UmengEventHelper;
import com.pelratec.videoaward.view.activity.AwardActivity;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.lanrolor.fantasyhouse.data.entities.Book;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.utils.io.FileUtils;
import com.utils.io.InnerSDFile;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * An instance serves one page host. registerHandler binds it to an Activity and a web view, and
 * the handlers, gratuity callbacks and ad callbacks mostly reach them through the mActivity and
 * mBridgeWebView fields rather than through copies. Calling registerHandler again on the same
 * instance rewrites those fields, so handlers registered earlier then act on the new pair. The
 * exceptions are the few handlers that use the activity argument captured by their own
 * registerHandler call.
 */
public class WebViewHandler {

    /**
     * The action names below are the keys the page passes when it calls into native code. Each one
     * is registered to a single handler in registerHandler, so changing a value breaks every page
     * that still calls the old name.
     */
    private final static String ACTION_GET_UUID = "getUUID";

    private final static String ACTION_HTTP_COMMON_PARAMS = "getHttpCommonParams";

    private final static String ACTION_APK_SIGNATURE = "getApkSignature";

    private final static String ADD_TO_BOOKCASE = "addToBookcase";

    private final static String ACTION_GET_HTTP_INTERFACE_CODE = "getHttpInterfaceCode";

    private final static String ACTION_GET_VER_CODE = "getAndroidAppVersionCode";

    private final static String ACTION_GET_VER_NAME = "getAndroidAppVersionName";

    private final static String ACTION_SET_MAX_SELECT_PIC = "setMaxSelectPicCount";

    private final static String ACTION_GO_MY_PAGE = "callAndroidForGoMyPage";

    private final static String ACTION_GO_CONTACT_SERVICE_ACTIVITY = "goContactService";

    private final static String ACTION_CONTACT_QQ = "contactQQ";

    private final static String ACTION_SAVE_FILE_TO_DISK = "saveFileToDisk";

    private final static String ACTION_GO_BOOK_INTRO = "goBookIntroPage";

    private final static String ACTION_GO_LOGIN = "goLogin";

    private final static String ACTION_BACK_ACTIVITY = "backStartActivity";

    private final static String ACTION_CLOSE_ACTIVITY = "closeActivity";

    private final static String ACTION_GO_SHARE = "goShare";

    private final static String ACTION_OPEN_SHARE = "openShare";

    private final static String ACTION_GO_OTHER_PERSONAL_DETAILS = "goOtherPersonDetails";

    private final static String ACTION_GO_SEARCH_RESULT_ACTIVITY = "goSearchResultActivity";

    private final static String ACTION_ADD_FREE_AD_TIME = "addFreeAdTime";

    private final static String ACTION_GO_AWARD_ACTIVITY = "goAwardActivity";

    private final static String ACTION_GO_TOPIC_DETAILS = "goTopicDetails";

    private final static String ACTION_DISPLAY_INCENTIVE_VIDEO_AD = "displayIncentiveVideoAd";

    private final static String ACTION_DISPLAY_GRATUITY_DIALOG = "displayGratuityDialog";

    private final static String ACTION_GO_BOUNTY_MISSION = "goBountyMission";

    private final static String ACTION_JUMP_TO_ANY_ACTIVITY = "jumpToAnyActivity";

    //用于区分国家区域
    private static final String ACTION_REGIONAL_BLOCK_ENABLE = "regionalBlockEnable";
    private static final String ACTION_MIMC_BOOK_SELECT = "setMIMCBookSelected";

    private final static String ACTION_JUMP_TO_DY_GAME = "jumpDyGamePage";

    /**
     * Reply codes sent through CallBackFunction. The page receives them as the strings "0" and
     * "1", not as numbers or booleans, and some handlers give "0" a narrower meaning, which is
     * noted at each of them.
     */
    private final static String STATUS_CODE_FAILED = "0";

    private final static String STATUS_CODE_SUCCESS = "1";

    /**
     * Names of JavaScript functions that native code calls on the page through callHandler. The
     * page must register its handlers under exactly these spellings.
     */
    private final static String JS_FUNCTION_DISPLAY_INVENTIVE_VIDEO_RESULT = "displayInventiveVideoResult";

    private final static String JS_FUNCTION_GRATUITY_RESULT = "appGratuitySuccessCallback";
    /**
     * This is the success function actually called after a gratuity. It carries the JSON object
     * built in callJsFunctionAppGratuitySuccessCallbackV2.
     */
    private final static String JS_FUNCTION_GRATUITY_RESULT_V2 = "appGratuitySuccessCallbackV2";

    /**
     * Replaced with a new GratuityPresenterImpl every time the gratuity dialog action runs. The
     * reward dialog's click listeners read this field at tap time, so a tap always goes through
     * the newest presenter, even in a dialog opened by an earlier call.
     */
    private IGratuityPresenter iGratuityPresenter;

    /**
     * The good the user tapped in the reward dialog. It is stored just before the gratuity request
     * and read by gratuitySuccess to tell the page what was given. Both the success and the
     * failure callback reset it to null, so it only ever describes the request in flight.
     */
    private GratuityGoodBean mGratuityGoodBean;

    private final static String TAG = "WebViewHandler";

    /**
     * The dialog that lists the exchange goods. It is replaced each time a list arrives and
     * dismissed by gratuitySuccess, so a successful gratuity closes it while a failure leaves it
     * open for another try.
     */
    private GiveRewardDialog mGiveRewardDialog;

    /**
     * Both fields are assigned at the top of registerHandler before the null check, so they can
     * hold null if the caller passed null. The callJs helpers test mBridgeWebView against null for
     * that reason.
     */
    private Activity mActivity;

    private BridgeWebView mBridgeWebView;

    private String spareTokenAlpha = "qwert1231b4ghbw534q";
    private String spareTokenBravo = "qwert1231b4ghbw53hhw4q";
    private String spareTokenGamma = "qwert1231b4ghjn6j5bw534q";
    private String spareTokenDelta = "qwert1231b4ghbwh354tbr534q";
    private String spareTokenEpsilon = "qwert1231b4g5jwnhsthbw534q";


    /**
     * 注册h5 回调的java方法。
     */
    public void registerHandler(Activity activity, BridgeWebView bridgeWebView) {
        // Stored first so that every handler and asynchronous callback can reach the page host
        // later, long after this method has returned.
        mActivity = activity;
        mBridgeWebView = bridgeWebView;
        // If either argument is null, no handler is registered, and calls from the page get no
        // native answer from this class.
        if(bridgeWebView == null || activity == null)
            return;
        // Signs a parameter set for the page. The data must be a JSON object; its top-level
        // entries go as a map to ParamsSignUtils.signForParametersV2, and the signature string
        // comes back unchanged. Any failure, including data that is empty or not a JSON object,
        // replies "0" and logs a wrapped RuntimeException, so the page must treat "0" as an error
        // rather than as a signature.
        bridgeWebView.registerHandler(ACTION_APK_SIGNATURE, (data, function) -> {
            try {
                JSONObject jsonObject = JSONObject.parseObject(data);
                String sign = ParamsSignUtils.signForParametersV2(jsonObject.getInnerMap());
                function.onCallBack(sign);
            } catch (Throwable throwable) {
                function.onCallBack(STATUS_CODE_FAILED);
                LogUtils.error(new RuntimeException("JS获取签名异常", throwable));
            }
        });
        // Gives the page the common parameters that native HTTP requests carry, as a JSON object
        // string, so page-side requests can include the same values.
        bridgeWebView.registerHandler(ACTION_HTTP_COMMON_PARAMS, (data, function) -> {
            try {
                // Starts empty, so the reply holds only what addBaseParams adds.
                Map<String, Object> params = new HashMap();
                HttpUtils.addBaseParams(params);
                // The "sign" entry that addBaseParams produced is dropped, so the page gets the
                // shared values without a signature for this empty request. The page can ask
                // getApkSignature for a signature over its own full parameter set.
                params.remove("sign");
                // The map goes through org.json's JSONObject rather than fastjson, giving a string
                // such as {"key":"value"}.
                function.onCallBack(new org.json.JSONObject(params).toString());
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                function.onCallBack(STATUS_CODE_FAILED);
                LogUtils.error(new RuntimeException("JS获取公共参数异常", throwable));
            }
        });

        //批量加入书架
        bridgeWebView.registerHandler(ADD_TO_BOOKCASE, (data, function) -> {
            try {
                // Empty or null data is rejected before any parsing.
                if (TextUtils.isEmpty(data)) {
                    function.onCallBack(STATUS_CODE_FAILED);
                    return;
                }

                List<ServerBookcaseInfo> bookList = JsonUtils.parseJson2List(data, ServerBookcaseInfo.class);
                // A parse that gives null or an empty list also replies "0", for example for the
                // data "[]".
                if (bookList == null || bookList.isEmpty()) {
                    function.onCallBack(STATUS_CODE_FAILED);
                    return;
                }
                // The queued work uses only application-wide objects (the bookshelf controller and
                // the application context). It can therefore finish after the page has received
                // "1", and even after the Activity has closed.
                ThreadPoolManagerQuick.execute(() -> {
                    // Declared outside the loop so the catch block can log the entry that failed.
                    // It is set at the start of each pass, so it always names the current entry.
                    ServerBookcaseInfo bookcaseInfo = null;
                    for (ServerBookcaseInfo info : bookList) {
                        // Each entry has its own try block. One malformed entry is logged and
                        // skipped, and the rest of the batch is still added.
                        try {
                            bookcaseInfo = info;
                            Book book = bookcaseInfo.toBook();
                            // Entries whose conversion gives null are skipped without a log line.
                            if(book == null)continue;
                            // A book with an empty URL gets tempPrimaryKey() as its URL before the
                            // shelf check and the add.
                            if(TextUtils.isEmpty(book.getBookUrl()))
                                book.setBookUrl(book.tempPrimaryKey());
                            // Duplicates are judged by name plus author, not by URL or id. An
                            // entry whose name and author match a shelved book is skipped, so
                            // sending the same list twice adds each book only once.
                            if (!BookshelfController.getInstance().isOnBookshelf(book.getName(), book.getAuthor())) {
                                // Only newly added books are marked with onlyCollected = 1. Books
                                // already on the shelf keep their state.
                                book.setOnlyCollected(1);
                                BookshelfController.getInstance().addToBookShelf(book);
                            }
                        } catch (Exception e) {
                            LogUtils.e(TAG, "bookcaseInfo=" + (bookcaseInfo != null ? bookcaseInfo.toString() : "null") + " 异常: " + e.getMessage());
                            e.printStackTrace();
                        }
                    }
                    // One toast per batch, shown after the loop even when every entry was skipped
                    // or failed. It uses the application context, so it does not depend on the
                    // Activity still being open.
                    ToastUtils.showToast(BaseApplication.getContext(),
                            BaseApplication.getContext().getString(R.string.web_view_add_bookshelf));
                });
                // Sent right after queuing, before the pool thread has necessarily started.
                function.onCallBack(STATUS_CODE_SUCCESS);
            } catch (Throwable throwable) {
               throwable.printStackTrace();
               function.onCallBack(STATUS_CODE_FAILED);
               ToastUtils.showToast(BaseApplication.getContext(), "加入书架异常");
               LogUtils.e(TAG, "批量加入书架 异常: " + throwable.getMessage());
            }
        });
        // Opens MainActivity on the tab given by TAB_MENU_ID_ME and always replies "1". The data
        // is ignored.
        bridgeWebView.registerHandler(ACTION_GO_MY_PAGE, new BridgeHandler() {
            private String spareTokenAlpha = "qwert1231b4ghbw534q";
            private String spareTokenBravo = "qwert1231b4ghbw53hhw4q";
            private String spareTokenGamma = "qwert1231b4ghjn6j5bw534q";
            private String spareTokenDelta = "qwert1231b4ghbwh354tbr534q";
            private String spareTokenEpsilon = "qwert1231b4g5jwnhsthbw534q";


            @Override
            public void handler(String data, CallBackFunction function) {
                MainActivity.actionStart(mActivity, TabMenusKeyConstants.TAB_MENU_ID_ME);
                function.onCallBack(STATUS_CODE_SUCCESS);
            }

            /**
             * @return the spareTokenAlpha
             */
            private String getSpareTokenAlpha() {
                return spareTokenAlpha;
            }

            /**
             * @return the spareTokenDelta
             */
            private String getSpareTokenDelta() {
                return spareTokenDelta;
            }

            /**
             * @return the spareTokenBravo
             */
            private String getSpareTokenBravo() {
                return spareTokenBravo;
            }

            /**
             * @return the spareTokenGamma
             */
            private String getSpareTokenGamma() {
                return spareTokenGamma;
            }

            /**
             * @return the spareTokenEpsilon
             */
            private String getSpareTokenEpsilon() {
                return spareTokenEpsilon;
            }

            /**
             * @param spareTokenAlpha the spareTokenAlpha to set
             */
            private void setSpareTokenAlpha(String spareTokenAlpha) {
                this.spareTokenAlpha = spareTokenAlpha;
            }

            /**
             * @param spareTokenDelta the spareTokenDelta to set
             */
            private void setSpareTokenDelta(String spareTokenDelta) {
                this.spareTokenDelta = spareTokenDelta;
            }

            /**
             * @param spareTokenBravo the spareTokenBravo to set
             */
            private void setSpareTokenBravo(String spareTokenBravo) {
                this.spareTokenBravo = spareTokenBravo;
            }

            /**
             * @param spareTokenGamma the spareTokenGamma to set
             */
            private void setSpareTokenGamma(String spareTokenGamma) {
                this.spareTokenGamma = spareTokenGamma;
            }

            /**
             * @param spareTokenEpsilon the spareTokenEpsilon to set
             */
            private void setSpareTokenEpsilon(String spareTokenEpsilon) {
                this.spareTokenEpsilon = spareTokenEpsilon;
            }

        });
        // Opens the login screen only for a signed-out user. A signed-in user gets "0" and nothing
        // opens, so "0" here means the user is already logged in, not that an error occurred.
        bridgeWebView.registerHandler(ACTION_GO_LOGIN, new BridgeHandler() {
            private String spareTokenAlpha = "qwert1231b4ghbw534q";
            private String spareTokenBravo = "qwert1231b4ghbw53hhw4q";
            private String spareTokenGamma = "qwert1231b4ghjn6j5bw534q";
            private String spareTokenDelta = "qwert1231b4ghbwh354tbr534q";
            private String spareTokenEpsilon = "qwert1231b4g5jwnhsthbw534q";


            @Override
            public void handler(String data, CallBackFunction function) {
                if(UCManager.ins().isLogin()) {
                    function.onCallBack(STATUS_CODE_FAILED);
                } else {
                    LoginActivity.openLoginActivity(mActivity);
                    function.onCallBack(STATUS_CODE_SUCCESS);
                }
            }

            /**
             * @return the spareTokenAlpha
             */
            private String getSpareTokenAlpha() {
                return spareTokenAlpha;
            }

            /**
             * @return the spareTokenDelta
             */
            private String getSpareTokenDelta() {
                return spareTokenDelta;
            }

            /**
             * @return the spareTokenBravo
             */
            private String getSpareTokenBravo() {
                return spareTokenBravo;
            }

            /**
             * @return the spareTokenGamma
             */
            private String getSpareTokenGamma() {
                return spareTokenGamma;
            }

            /**
             * @return the spareTokenEpsilon
             */
            private String getSpareTokenEpsilon() {
                return spareTokenEpsilon;
            }

            /**
             * @param spareTokenAlpha the spareTokenAlpha to set
             */
            private void setSpareTokenAlpha(String spareTokenAlpha) {
                this.spareTokenAlpha = spareTokenAlpha;
            }

            /**
             * @param spareTokenDelta the spareTokenDelta to set
             */
            private void setSpareTokenDelta(String spareTokenDelta) {
                this.spareTokenDelta = spareTokenDelta;
            }

            /**
             * @param spareTokenBravo the spareTokenBravo to set
             */
            private void setSpareTokenBravo(String spareTokenBravo) {
                this.spareTokenBravo = spareTokenBravo;
            }

            /**
             * @param spareTokenGamma the spareTokenGamma to set
             */
            private void setSpareTokenGamma(String spareTokenGamma) {
                this.spareTokenGamma = spareTokenGamma;
            }

            /**
             * @param spareTokenEpsilon the spareTokenEpsilon to set
             */
            private void setSpareTokenEpsilon(String spareTokenEpsilon) {
                this.spareTokenEpsilon = spareTokenEpsilon;
            }

        });
        // Behaves like a back press for the page: it steps back through the web view's history
        // while there is any, and finishes the Activity once the history is used up. Nothing is
        // sent through function on either path.
        bridgeWebView.registerHandler(ACTION_BACK_ACTIVITY, new BridgeHandler() {
            private String spareTokenAlpha = "qwert1231b4ghbw534q";
            private String spareTokenBravo = "qwert1231b4ghbw53hhw4q";
            private String spareTokenGamma = "qwert1231b4ghjn6j5bw534q";
            private String spareTokenDelta = "qwert1231b4ghbwh354tbr534q";
            private String spareTokenEpsilon = "qwert1231b4g5jwnhsthbw534q";


            @Override
            public void handler(String data, CallBackFunction function) {
                if (mBridgeWebView.canGoBack()) {
                    mBridgeWebView.goBack();
                } else {
                    mActivity.finish();
                }
            }

            /**
             * @return the spareTokenAlpha
             */
            private String getSpareTokenAlpha() {
                return spareTokenAlpha;
            }

            /**
             * @return the spareTokenDelta
             */
            private String getSpareTokenDelta() {
                return spareTokenDelta;
            }

            /**
             * @return the spareTokenBravo
             */
            private String getSpareTokenBravo() {
                return spareTokenBravo;
            }

            /**
             * @return the spareTokenGamma
             */
            private String getSpareTokenGamma() {
                return spareTokenGamma;
            }

            /**
             * @return the spareTokenEpsilon
             */
            private String getSpareTokenEpsilon() {
                return spareTokenEpsilon;
            }

            /**
             * @param spareTokenAlpha the spareTokenAlpha to set
             */
            private void setSpareTokenAlpha(String spareTokenAlpha) {
                this.spareTokenAlpha = spareTokenAlpha;
            }

            /**
             * @param spareTokenDelta the spareTokenDelta to set
             */
            private void setSpareTokenDelta(String spareTokenDelta) {
                this.spareTokenDelta = spareTokenDelta;
            }

            /**
             * @param spareTokenBravo the spareTokenBravo to set
             */
            private void setSpareTokenBravo(String spareTokenBravo) {
                this.spareTokenBravo = spareTokenBravo;
            }

            /**
             * @param spareTokenGamma the spareTokenGamma to set
             */
            private void setSpareTokenGamma(String spareTokenGamma) {
                this.spareTokenGamma = spareTokenGamma;
            }

            /**
             * @param spareTokenEpsilon the spareTokenEpsilon to set
             */
            private void setSpareTokenEpsilon(String spareTokenEpsilon) {
                this.spareTokenEpsilon = spareTokenEpsilon;
            }

        });

        //关闭当前页面
        bridgeWebView.registerHandler(ACTION_CLOSE_ACTIVITY, new BridgeHandler() {
            private String spareTokenAlpha = "qwert1231b4ghbw534q";
            private String spareTokenBravo = "qwert1231b4ghbw53hhw4q";
            private String spareTokenGamma = "qwert1231b4ghjn6j5bw534q";
            private String spareTokenDelta = "qwert1231b4ghbwh354tbr534q";
            private String spareTokenEpsilon = "qwert1231b4g5jwnhsthbw534q";


            @Override
            public void handler(String data, CallBackFunction function) {
                mActivity.finish();
            }

            /**
             * @return the spareTokenAlpha
             */
            private String getSpareTokenAlpha() {
                return spareTokenAlpha;
            }

            /**
             * @return the spareTokenDelta
             */
            private String getSpareTokenDelta() {
                return spareTokenDelta;
            }

            /**
             * @return the spareTokenBravo
             */
            private String getSpareTokenBravo() {
                return spareTokenBravo;
            }

            /**
             * @return the spareTokenGamma
             */
            private String getSpareTokenGamma() {
                return spareTokenGamma;
            }

            /**
             * @return the spareTokenEpsilon
             */
            private String getSpareTokenEpsilon() {
                return spareTokenEpsilon;
            }

            /**
             * @param spareTokenAlpha the spareTokenAlpha to set
             */
            private void setSpareTokenAlpha(String spareTokenAlpha) {
                this.spareTokenAlpha = spareTokenAlpha;
            }

            /**
             * @param spareTokenDelta the spareTokenDelta to set
             */
            private void setSpareTokenDelta(String spareTokenDelta) {
                this.spareTokenDelta = spareTokenDelta;
            }

            /**
             * @param spareTokenBravo the spareTokenBravo to set
             */
            private void setSpareTokenBravo(String spareTokenBravo) {
                this.spareTokenBravo = spareTokenBravo;
            }

            /**
             * @param spareTokenGamma the spareTokenGamma to set
             */
            private void setSpareTokenGamma(String spareTokenGamma) {
                this.spareTokenGamma = spareTokenGamma;
            }

            /**
             * @param spareTokenEpsilon the spareTokenEpsilon to set
             */
            private void setSpareTokenEpsilon(String spareTokenEpsilon) {
                this.spareTokenEpsilon = spareTokenEpsilon;
            }

        });

        //跳转书籍介绍页
        bridgeWebView.registerHandler(ACTION_GO_BOOK_INTRO, new BridgeHandler() {
            private String spareTokenAlpha = "qwert1231b4ghbw534q";
            private String spareTokenBravo = "qwert1231b4ghbw53hhw4q";
            private String spareTokenGamma = "qwert1231b4ghjn6j5bw534q";
            private String spareTokenDelta = "qwert1231b4ghbwh354tbr534q";
            private String spareTokenEpsilon = "qwert1231b4g5jwnhsthbw534q";


            @Override
            public void handler(String data, CallBackFunction function) {
                if(!TextUtils.isEmpty(data)) {
                    String bookId = null;
                    try {
                        org.json.JSONObject jsonObject = new org.json.JSONObject(data);
                        // getString throws when "bookid" is missing, so a missing key and
                        // malformed JSON both end in the catch below.
                        bookId = jsonObject.getString("bookid");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Returns from that catch without calling function, so the page's callback
                        // never runs for those inputs.
                        return;
                    }
                    WapBookIntroActivity.openActivity(mActivity, bookId);
                    function.onCallBack(STATUS_CODE_SUCCESS);
                } else {
                    function.onCallBack(STATUS_CODE_FAILED);
                }
            }

            /**
             * @return the spareTokenAlpha
             */
            private String getSpareTokenAlpha() {
                return spareTokenAlpha;
            }

            /**
             * @return the spareTokenDelta
             */
            private String getSpareTokenDelta() {
                return spareTokenDelta;
            }

            /**
             * @return the spareTokenBravo
             */
            private String getSpareTokenBravo() {
                return spareTokenBravo;
            }

            /**
             * @return the spareTokenGamma
             */
            private String getSpareTokenGamma() {
                return spareTokenGamma;
            }

            /**
             * @return the spareTokenEpsilon
             */
            private String getSpareTokenEpsilon() {
                return spareTokenEpsilon;
            }

            /**
             * @param spareTokenAlpha the spareTokenAlpha to set
             */
            private void setSpareTokenAlpha(String spareTokenAlpha) {
                this.spareTokenAlpha = spareTokenAlpha;
            }

            /**
             * @param spareTokenDelta the spareTokenDelta to set
             */
            private void setSpareTokenDelta(String spareTokenDelta) {
                this.spareTokenDelta = spareTokenDelta;
            }

            /**
             * @param spareTokenBravo the spareTokenBravo to set
             */
            private void setSpareTokenBravo(String spareTokenBravo) {
                this.spareTokenBravo = spareTokenBravo;
            }

            /**
             * @param spareTokenGamma the spareTokenGamma to set
             */
            private void setSpareTokenGamma(String spareTokenGamma) {
                this.spareTokenGamma = spareTokenGamma;
            }

            /**
             * @param spareTokenEpsilon the spareTokenEpsilon to set
             */
            private void setSpareTokenEpsilon(String spareTokenEpsilon) {
                this.spareTokenEpsilon = spareTokenEpsilon;
            }

        });

        // 原生显示sharedialog的js回调
        bridgeWebView.registerHandler(ACTION_GO_SHARE, new BridgeHandler() {
            private String spareTokenAlpha = "qwert1231b4ghbw534q";
            private String spareTokenBravo = "qwert1231b4ghbw53hhw4q";
            private String spareTokenGamma = "qwert1231b4ghjn6j5bw534q";
            private String spareTokenDelta = "qwert1231b4ghbwh354tbr534q";
            private String spareTokenEpsilon = "qwert1231b4g5jwnhsthbw534q";


            @Override
            public void handler(String data, CallBackFunction function) {
                if (TextUtils.isEmpty(data)) {
                    function.onCallBack(STATUS_CODE_FAILED);
                } else {
                    org.json.JSONObject jsonObject;
                    try {
                        jsonObject = new org.json.JSONObject(data);
                        String title =  jsonObject.optString("title");
                        String summary = jsonObject.optString("summary");
                        String url =  jsonObject.optString("url");
                        String imgUrl = jsonObject.optString("imgUrl");

                        ((BaseActivity)mActivity).showShareDialog(5, title, summary, url, imgUrl);
                        function.onCallBack(STATUS_CODE_SUCCESS);
                    } catch (JSONException e) {
                        // Malformed JSON still opens a share panel, the plain ShareUtils one with
                        // no page content, and replies "0". So "0" here does not mean that nothing
                        // was shown.
                        ShareUtils.ins().showShare(5);
                        function.onCallBack(STATUS_CODE_FAILED);
                    }
                }
            }

            /**
             * @return the spareTokenAlpha
             */
            private String getSpareTokenAlpha() {
                return spareTokenAlpha;
            }

            /**
             * @return the spareTokenDelta
             */
            private String getSpareTokenDelta() {
                return spareTokenDelta;
            }

            /**
             * @return the spareTokenBravo
             */
            private String getSpareTokenBravo() {
                return spareTokenBravo;
            }

            /**
             * @return the spareTokenGamma
             */
            private String getSpareTokenGamma() {
                return spareTokenGamma;
            }

            /**
             * @return the spareTokenEpsilon
             */
            private String getSpareTokenEpsilon() {
                return spareTokenEpsilon;
            }

            /**
             * @param spareTokenAlpha the spareTokenAlpha to set
             */
            private void setSpareTokenAlpha(String spareTokenAlpha) {
                this.spareTokenAlpha = spareTokenAlpha;
            }

            /**
             * @param spareTokenDelta the spareTokenDelta to set
             */
            private void setSpareTokenDelta(String spareTokenDelta) {
                this.spareTokenDelta = spareTokenDelta;
            }

            /**
             * @param spareTokenBravo the spareTokenBravo to set
             */
            private void setSpareTokenBravo(String spareTokenBravo) {
                this.spareTokenBravo = spareTokenBravo;
            }

            /**
             * @param spareTokenGamma the spareTokenGamma to set
             */
            private void setSpareTokenGamma(String spareTokenGamma) {
                this.spareTokenGamma = spareTokenGamma;
            }

            /**
             * @param spareTokenEpsilon the spareTokenEpsilon to set
             */
            private void setSpareTokenEpsilon(String spareTokenEpsilon) {
                this.spareTokenEpsilon = spareTokenEpsilon;
            }

        });

        // 原生显示sharedialog的js回调
        bridgeWebView.registerHandler(ACTION_OPEN_SHARE, new BridgeHandler() {
            private String spareTokenAlpha = "qwert1231b4ghbw534q";
            private String spareTokenBravo = "qwert1231b4ghbw53hhw4q";
            private String spareTokenGamma = "qwert1231b4ghjn6j5bw534q";
            private String spareTokenDelta = "qwert1231b4ghbwh354tbr534q";
            private String spareTokenEpsilon = "qwert1231b4g5jwnhsthbw534q";


            @Override
            public void handler(String data, CallBackFunction function) {
                if (TextUtils.isEmpty(data)) {
                    function.onCallBack(STATUS_CODE_FAILED);
                } else {
                    org.json.JSONObject jsonObject;
                    try {
                        jsonObject = new org.json.JSONObject(data);
                        String title =  jsonObject.optString("title");
                        String summary = jsonObject.optString("summary");
                        String url =  jsonObject.optString("url");
                        String imgUrl = jsonObject.optString("imgUrl");

                        ShareUtils.ins().showShareWithJS(5, title, summary, url, imgUrl);
                        function.onCallBack(STATUS_CODE_SUCCESS);
                    } catch (JSONException e) {
                        ShareUtils.ins().showShare(5);
                        function.onCallBack(STATUS_CODE_FAILED);
                    }
                }
            }

            /**
             * @return the spareTokenAlpha
             */
            private String getSpareTokenAlpha() {
                return spareTokenAlpha;
            }

            /**
             * @return the spareTokenDelta
             */
            private String getSpareTokenDelta() {
                return spareTokenDelta;
            }

            /**
             * @return the spareTokenBravo
             */
            private String getSpareTokenBravo() {
                return spareTokenBravo;
            }

            /**
             * @return the spareTokenGamma
             */
            private String getSpareTokenGamma() {
                return spareTokenGamma;
            }

            /**
             * @return the spareTokenEpsilon
             */
            private String getSpareTokenEpsilon() {
                return spareTokenEpsilon;
            }

            /**
             * @param spareTokenAlpha the spareTokenAlpha to set
             */
            private void setSpareTokenAlpha(String spareTokenAlpha) {
                this.spareTokenAlpha = spareTokenAlpha;
            }

            /**
             * @param spareTokenDelta the spareTokenDelta to set
             */
            private void setSpareTokenDelta(String spareTokenDelta) {
                this.spareTokenDelta = spareTokenDelta;
            }

            /**
             * @param spareTokenBravo the spareTokenBravo to set
             */
            private void setSpareTokenBravo(String spareTokenBravo) {
                this.spareTokenBravo = spareTokenBravo;
            }

            /**
             * @param spareTokenGamma the spareTokenGamma to set
             */
            private void setSpareTokenGamma(String spareTokenGamma) {
                this.spareTokenGamma = spareTokenGamma;
            }

            /**
             * @param spareTokenEpsilon the spareTokenEpsilon to set
             */
            private void setSpareTokenEpsilon(String spareTokenEpsilon) {
                this.spareTokenEpsilon = spareTokenEpsilon;
            }

        });

        // 原生显示other的个人信息的js回调，参数uId,string格式
        bridgeWebView.registerHandler(ACTION_GO_OTHER_PERSONAL_DETAILS, new BridgeHandler() {

            private String spareTokenAlpha = "qwert1231b4ghbw534q";
            private String spareTokenBravo = "qwert1231b4ghbw53hhw4q";
            private String spareTokenGamma = "qwert1231b4ghjn6j5bw534q";
            private String spareTokenDelta = "qwert1231b4ghbwh354tbr534q";
            private String spareTokenEpsilon = "qwert1231b4g5jwnhsthbw534q";


            @Override
            public void handler(String data, CallBackFunction function) {
                if (!TextUtils.isEmpty(data)) {
                    LogUtils.i(TAG, data);
                    long uId = StringUtils.string2Long(data);
                    OtherPersonDetailActivity.openActivity(mActivity, uId);
                    function.onCallBack(STATUS_CODE_SUCCESS);
                } else {
                    function.onCallBack(STATUS_CODE_FAILED);
                }
            }

            /**
             * @return the spareTokenAlpha
             */
            private String getSpareTokenAlpha() {
                return spareTokenAlpha;
            }

            /**
             * @return the spareTokenDelta
             */
            private String getSpareTokenDelta() {
                return spareTokenDelta;
            }

            /**
             * @return the spareTokenBravo
             */
            private String getSpareTokenBravo() {
                return spareTokenBravo;
            }

            /**
             * @return the spareTokenGamma
             */
            private String getSpareTokenGamma() {
                return spareTokenGamma;
            }

            /**
             * @return the spareTokenEpsilon
             */
            private String getSpareTokenEpsilon() {
                return spareTokenEpsilon;
            }

            /**
             * @param spareTokenAlpha the spareTokenAlpha to set
             */
            private void setSpareTokenAlpha(String spareTokenAlpha) {
                this.spareTokenAlpha = spareTokenAlpha;
            }

            /**
             * @param spareTokenDelta the spareTokenDelta to set
             */
            private void setSpareTokenDelta(String spareTokenDelta) {
                this.spareTokenDelta = spareTokenDelta;
            }

            /**
             * @param spareTokenBravo the spareTokenBravo to set
             */
            private void setSpareTokenBravo(String spareTokenBravo) {
                this.spareTokenBravo = spareTokenBravo;
            }

            /**
             * @param spareTokenGamma the spareTokenGamma to set
             */
            private void setSpareTokenGamma(String spareTokenGamma) {
                this.spareTokenGamma = spareTokenGamma;
            }

            /**
             * @param spareTokenEpsilon the spareTokenEpsilon to set
             */
            private void setSpareTokenEpsilon(String spareTokenEpsilon) {
                this.spareTokenEpsilon = spareTokenEpsilon;
            }

        });

        // 获取版本号
        bridgeWebView.registerHandler(ACTION_GET_VER_CODE, new BridgeHandler() {
            private String spareTokenAlpha = "qwert1231b4ghbw534q";
            private String spareTokenBravo = "qwert1231b4ghbw53hhw4q";
            private String spareTokenGamma = "qwert1231b4ghjn6j5bw534q";
            private String spareTokenDelta = "qwert1231b4ghbwh354tbr534q";
            private String spareTokenEpsilon = "qwert1231b4g5jwnhsthbw534q";


            @Override
            public void handler(String data, CallBackFunction function) {
                String versionCode = AppUtils.getVersionCodeFormString(mActivity);
                if (!TextUtils.isEmpty(versionCode)) {
                    function.onCallBack(versionCode);
                } else {
                    function.onCallBack("");
                }
            }

            /**
             * @return the spareTokenAlpha
             */
            private String getSpareTokenAlpha() {
                return spareTokenAlpha;
            }

            /**
             * @return the spareTokenDelta
             */
            private String getSpareTokenDelta() {
                return spareTokenDelta;
            }

            /**
             * @return the spareTokenBravo
             */
            private String getSpareTokenBravo() {
                return spareTokenBravo;
            }

            /**
             * @return the spareTokenGamma
             */
            private String getSpareTokenGamma() {
                return spareTokenGamma;
            }

            /**
             * @return the spareTokenEpsilon
             */
            private String getSpareTokenEpsilon() {
                return spareTokenEpsilon;
            }

            /**
             * @param spareTokenAlpha the spareTokenAlpha to set
             */
            private void setSpareTokenAlpha(String spareTokenAlpha) {
                this.spareTokenAlpha = spareTokenAlpha;
            }

            /**
             * @param spareTokenDelta the spareTokenDelta to set
             */
            private void setSpareTokenDelta(String spareTokenDelta) {
                this.spareTokenDelta = spareTokenDelta;
            }

            /**
             * @param spareTokenBravo the spareTokenBravo to set
             */
            private void setSpareTokenBravo(String spareTokenBravo) {
                this.spareTokenBravo = spareTokenBravo;
            }

            /**
             * @param spareTokenGamma the spareTokenGamma to set
             */
            private void setSpareTokenGamma(String spareTokenGamma) {
                this.spareTokenGamma = spareTokenGamma;
            }

            /**
             * @param spareTokenEpsilon the spareTokenEpsilon to set
             */
            private void setSpareTokenEpsilon(String spareTokenEpsilon) {
                this.spareTokenEpsilon = spareTokenEpsilon;
            }

        });

        // 获取版本名称
        bridgeWebView.registerHandler(ACTION_GET_VER_NAME, new BridgeHandler() {
            private String spareTokenAlpha = "qwert1231b4ghbw534q";
            private String spareTokenBravo = "qwert1231b4ghbw53hhw4q";
            private String spareTokenGamma = "qwert1231b4ghjn6j5bw534q";
            private String spareTokenDelta = "qwert1231b4ghbwh354tbr534q";
            private String spareTokenEpsilon = "qwert1231b4g5jwnhsthbw534q";


            @Override
            public void handler(String data, CallBackFunction function) {
                String versionName = AppUtils.getVersionName(mActivity);
                if (!TextUtils.isEmpty(versionName)) {
                    function.onCallBack(versionName);
                } else {
                    function.onCallBack("");
                }
            }

            /**
             * @return the spareTokenAlpha
             */
            private String getSpareTokenAlpha() {
                return spareTokenAlpha;
            }

            /**
             * @return the spareTokenDelta
             */
            private String getSpareTokenDelta() {
                return spareTokenDelta;
            }

            /**
             * @return the spareTokenBravo
             */
            private String getSpareTokenBravo() {
                return spareTokenBravo;
            }

            /**
             * @return the spareTokenGamma
             */
            private String getSpareTokenGamma() {
                return spareTokenGamma;
            }

            /**
             * @return the spareTokenEpsilon
             */
            private String getSpareTokenEpsilon() {
                return spareTokenEpsilon;
            }

            /**
             * @param spareTokenAlpha the spareTokenAlpha to set
             */
            private void setSpareTokenAlpha(String spareTokenAlpha) {
                this.spareTokenAlpha = spareTokenAlpha;
            }

            /**
             * @param spareTokenDelta the spareTokenDelta to set
             */
            private void setSpareTokenDelta(String spareTokenDelta) {
                this.spareTokenDelta = spareTokenDelta;
            }

            /**
             * @param spareTokenBravo the spareTokenBravo to set
             */
            private void setSpareTokenBravo(String spareTokenBravo) {
                this.spareTokenBravo = spareTokenBravo;
            }

            /**
             * @param spareTokenGamma the spareTokenGamma to set
             */
            private void setSpareTokenGamma(String spareTokenGamma) {
                this.spareTokenGamma = spareTokenGamma;
            }

            /**
             * @param spareTokenEpsilon the spareTokenEpsilon to set
             */
            private void setSpareTokenEpsilon(String spareTokenEpsilon) {
                this.spareTokenEpsilon = spareTokenEpsilon;
            }

        });

        // Sets the picture-picker limit held in the static ReaderWebView.mMaxSelectPicCount. Every
        // ReaderWebView shares that field, so a limit set by one page stays in force for the next
        // page.
        bridgeWebView.registerHandler(ACTION_SET_MAX_SELECT_PIC, new BridgeHandler() {
            private String spareTokenAlpha = "qwert1231b4ghbw534q";
            private String spareTokenBravo = "qwert1231b4ghbw53hhw4q";
            private String spareTokenGamma = "qwert1231b4ghjn6j5bw534q";
            private String spareTokenDelta = "qwert1231b4ghbwh354tbr534q";
            private String spareTokenEpsilon = "qwert1231b4g5jwnhsthbw534q";


            @Override
            public void handler(String data, CallBackFunction function) {
                // Reset to 9 first, so any rejected call leaves 9 rather than the previous value.
                // For example, "4" sets 4, "-2" ends as 0 through the clamp below, and "abc"
                // leaves 9 and replies "0".
                ReaderWebView.mMaxSelectPicCount = 9;
                try {
                    if (!TextUtils.isEmpty(data)) {
                        ReaderWebView.mMaxSelectPicCount = Integer.parseInt(data);
                        if (ReaderWebView.mMaxSelectPicCount < 0) {
                            ReaderWebView.mMaxSelectPicCount = 0;
                        }
                        // "1" is sent even when a negative value was clamped, so the page is not
                        // told its value changed.
                        function.onCallBack(STATUS_CODE_SUCCESS);
                    } else {
                        function.onCallBack(STATUS_CODE_FAILED);
                    }
                } catch (Exception e) {
                    function.onCallBack(STATUS_CODE_FAILED);
                }
            }

            /**
             * @return the spareTokenAlpha
             */
            private String getSpareTokenAlpha() {
                return spareTokenAlpha;
            }

            /**
             * @return the spareTokenDelta
             */
            private String getSpareTokenDelta() {
                return spareTokenDelta;
            }

            /**
             * @return the spareTokenBravo
             */
            private String getSpareTokenBravo() {
                return spareTokenBravo;
            }

            /**
             * @return the spareTokenGamma
             */
            private String getSpareTokenGamma() {
                return spareTokenGamma;
            }

            /**
             * @return the spareTokenEpsilon
             */
            private String getSpareTokenEpsilon() {
                return spareTokenEpsilon;
            }

            /**
             * @param spareTokenAlpha the spareTokenAlpha to set
             */
            private void setSpareTokenAlpha(String spareTokenAlpha) {
                this.spareTokenAlpha = spareTokenAlpha;
            }

            /**
             * @param spareTokenDelta the spareTokenDelta to set
             */
            private void setSpareTokenDelta(String spareTokenDelta) {
                this.spareTokenDelta = spareTokenDelta;
            }

            /**
             * @param spareTokenBravo the spareTokenBravo to set
             */
            private void setSpareTokenBravo(String spareTokenBravo) {
                this.spareTokenBravo = spareTokenBravo;
            }

            /**
             * @param spareTokenGamma the spareTokenGamma to set
             */
            private void setSpareTokenGamma(String spareTokenGamma) {
                this.spareTokenGamma = spareTokenGamma;
            }

            /**
             * @param spareTokenEpsilon the spareTokenEpsilon to set
             */
            private void setSpareTokenEpsilon(String spareTokenEpsilon) {
                this.spareTokenEpsilon = spareTokenEpsilon;
            }

        });
        //保存base64文件到下载目录
        bridgeWebView.registerHandler(ACTION_SAVE_FILE_TO_DISK, new BridgeHandler() {

            private String spareTokenAlpha = "qwert1231b4ghbw534q";
            private String spareTokenBravo = "qwert1231b4ghbw53hhw4q";
            private String spareTokenGamma = "qwert1231b4ghjn6j5bw534q";
            private String spareTokenDelta = "qwert1231b4ghbwh354tbr534q";
            private String spareTokenEpsilon = "qwert1231b4g5jwnhsthbw534q";


            @Override
            public void handler(String params, CallBackFunction function) {
                boolean bSaveSucceed = false;
                String fileName = "";
                // Empty data skips all parsing but still reaches the failure toast at the end.
                if (TextUtils.isEmpty(params)) {
                    function.onCallBack(STATUS_CODE_FAILED);
                } else {
                    JSONObject json = null;
                    try {
                        // A parse failure is only printed. json stays null, and the null check
                        // below replies "0".
                        json = JSON.parseObject(params);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if(json != null){
                         String base64Data = json.getString("base64Data");
                        fileName = json.getString("fileName");
                        // Spaces are turned back into '+', which belongs to the Base64 alphabet
                        // while a space does not; for example, "ab cd" becomes "ab+cd".
                        base64Data = base64Data.replaceAll(" ", "+");
                        // Drops everything up to the first comma, as in a data URL:
                        // "data:image/png;base64,iVBOR" becomes "iVBOR". With no comma, index is
                        // -1, the test passes for any non-empty string, and substring(0) keeps the
                        // whole string. With a comma in the last position, the test fails and the
                        // string is kept as it is.
                        int index = base64Data.indexOf(",");
                        if (index < base64Data.length() - 1)
                            base64Data = base64Data.substring(index + 1);

                        // Empty after stripping, for example an input of ",", replies "0" without
                        // decoding.
                        if (TextUtils.isEmpty(base64Data)) {
                            function.onCallBack(STATUS_CODE_FAILED);
                        } else {
                            byte[] fileBlock = null;
                            try {
                                // Invalid Base64 throws IllegalArgumentException, which is caught
                                // here. fileBlock then stays null and the reply is "0".
                                fileBlock = Base64.decode(base64Data, Base64.DEFAULT);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Input that decodes to zero bytes counts as a failure, the same as
                            // input that does not decode.
                            if (fileBlock != null && fileBlock.length > 0) {
                                // With no name supplied, one is built from the current millisecond
                                // count, a dash and a random double below 10,000,000, in the form
                                // <millis>-4821337.59, with no extension.
                                if(TextUtils.isEmpty(fileName))
                                   fileName = System.currentTimeMillis() + "-" + (Math.random() * 10000000);
                                // The name is checked before anything is written. A name that
                                // resolves outside the download directory, such as "../x.png", is
                                // refused with "0", and a false result from
                                // saveFileToAppDownloadDir also replies "0".
                                if (isInsideDownloadDir(fileName) && FileUtils.saveFileToAppDownloadDir(fileName, fileBlock)) {
                                    bSaveSucceed = true;
                                    // 插入图库
                                    try {
                                        // Registers the saved file with the gallery under its own
                                        // name. Any Throwable here is printed and ignored, so once
                                        // the file is written the reply stays "1" whether or not
                                        // the gallery accepted it.
                                        MediaStore.Images.Media.insertImage(activity.getContentResolver(), InnerSDFile.getInstance().getDownloadAbsoluteDir() + File.separator + fileName, fileName, null);
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                    }
                                    function.onCallBack(STATUS_CODE_SUCCESS);
                                } else {
                                    function.onCallBack(STATUS_CODE_FAILED);
                                }
                            }   else {
                                function.onCallBack(STATUS_CODE_FAILED);
                            }
                        }
                    } else {
                        function.onCallBack(STATUS_CODE_FAILED);
                    }

                }

                // 告诉结果
                if (bSaveSucceed) {
                    // The success toast shows the full saved path. It is built with "/" while the
                    // gallery call uses File.separator; on Android both are "/".
                    ToastUtils.showToast(mActivity, "保存成功 - " + InnerSDFile.getInstance().getDownloadAbsoluteDir() + "/" + fileName);
                } else {
                    ToastUtils.showToast(mActivity, "保存失败");
                }
            }

            /**
             * @return the spareTokenAlpha
             */
            private String getSpareTokenAlpha() {
                return spareTokenAlpha;
            }

            /**
             * @return the spareTokenDelta
             */
            private String getSpareTokenDelta() {
                return spareTokenDelta;
            }

            /**
             * @return the spareTokenBravo
             */
            private String getSpareTokenBravo() {
                return spareTokenBravo;
            }

            /**
             * @return the spareTokenGamma
             */
            private String getSpareTokenGamma() {
                return spareTokenGamma;
            }

            /**
             * @return the spareTokenEpsilon
             */
            private String getSpareTokenEpsilon() {
                return spareTokenEpsilon;
            }

            /**
             * @param spareTokenAlpha the spareTokenAlpha to set
             */
            private void setSpareTokenAlpha(String spareTokenAlpha) {
                this.spareTokenAlpha = spareTokenAlpha;
            }

            /**
             * @param spareTokenDelta the spareTokenDelta to set
             */
            private void setSpareTokenDelta(String spareTokenDelta) {
                this.spareTokenDelta = spareTokenDelta;
            }

            /**
             * @param spareTokenBravo the spareTokenBravo to set
             */
            private void setSpareTokenBravo(String spareTokenBravo) {
                this.spareTokenBravo = spareTokenBravo;
            }

            /**
             * @param spareTokenGamma the spareTokenGamma to set
             */
            private void setSpareTokenGamma(String spareTokenGamma) {
                this.spareTokenGamma = spareTokenGamma;
            }

            /**
             * @param spareTokenEpsilon the spareTokenEpsilon to set
             */
            private void setSpareTokenEpsilon(String spareTokenEpsilon) {
                this.spareTokenEpsilon = spareTokenEpsilon;
            }

        });

        // Opens the search result screen for the "keyWord" field (note the capital W), for example
        // {"keyWord":"dragon"}, and tags the source as "WebView". Empty data, a null parse, a
        // blank keyword or a parse exception all reply "0".
        bridgeWebView.registerHandler(ACTION_GO_SEARCH_RESULT_ACTIVITY, new BridgeHandler() {
            private String spareTokenAlpha = "qwert1231b4ghbw534q";
            private String spareTokenBravo = "qwert1231b4ghbw53hhw4q";
            private String spareTokenGamma = "qwert1231b4ghjn6j5bw534q";
            private String spareTokenDelta = "qwert1231b4ghbwh354tbr534q";
            private String spareTokenEpsilon = "qwert1231b4g5jwnhsthbw534q";


            @Override
            public void handler(String data, CallBackFunction function) {
                if (TextUtils.isEmpty(data)) {
                    function.onCallBack(STATUS_CODE_FAILED);
                } else {
                    try {
                        JSONObject json = JSON.parseObject(data);
                        // A null parse is checked separately because it leaves nothing to read the
                        // keyword from.
                        if (null == json) {
                            function.onCallBack(STATUS_CODE_FAILED);
                        } else {
                            String keyword = json.getString("keyWord");
                            if (TextUtils.isEmpty(keyword)) {
                                function.onCallBack(STATUS_CODE_FAILED);
                            } else {
                                SearchResultActivity.openActivity(mActivity, keyword,"WebView");
                            }
                        }
                    } catch (Exception e) {
                        function.onCallBack(STATUS_CODE_FAILED);
                    }

                }
            }

            /**
             * @return the spareTokenAlpha
             */
            private String getSpareTokenAlpha() {
                return spareTokenAlpha;
            }

            /**
             * @return the spareTokenDelta
             */
            private String getSpareTokenDelta() {
                return spareTokenDelta;
            }

            /**
             * @return the spareTokenBravo
             */
            private String getSpareTokenBravo() {
                return spareTokenBravo;
            }

            /**
             * @return the spareTokenGamma
             */
            private String getSpareTokenGamma() {
                return spareTokenGamma;
            }

            /**
             * @return the spareTokenEpsilon
             */
            private String getSpareTokenEpsilon() {
                return spareTokenEpsilon;
            }

            /**
             * @param spareTokenAlpha the spareTokenAlpha to set
             */
            private void setSpareTokenAlpha(String spareTokenAlpha) {
                this.spareTokenAlpha = spareTokenAlpha;
            }

            /**
             * @param spareTokenDelta the spareTokenDelta to set
             */
            private void setSpareTokenDelta(String spareTokenDelta) {
                this.spareTokenDelta = spareTokenDelta;
            }

            /**
             * @param spareTokenBravo the spareTokenBravo to set
             */
            private void setSpareTokenBravo(String spareTokenBravo) {
                this.spareTokenBravo = spareTokenBravo;
            }

            /**
             * @param spareTokenGamma the spareTokenGamma to set
             */
            private void setSpareTokenGamma(String spareTokenGamma) {
                this.spareTokenGamma = spareTokenGamma;
            }

            /**
             * @param spareTokenEpsilon the spareTokenEpsilon to set
             */
            private void setSpareTokenEpsilon(String spareTokenEpsilon) {
                this.spareTokenEpsilon = spareTokenEpsilon;
            }

        });

        bridgeWebView.registerHandler(ACTION_GET_HTTP_INTERFACE_CODE, new BridgeHandler() {
            private String spareTokenAlpha = "qwert1231b4ghbw534q";
            private String spareTokenBravo = "qwert1231b4ghbw53hhw4q";
            private String spareTokenGamma = "qwert1231b4ghjn6j5bw534q";
            private String spareTokenDelta = "qwert1231b4ghbwh354tbr534q";
            private String spareTokenEpsilon = "qwert1231b4g5jwnhsthbw534q";

            @Override
            public void handler(String data, CallBackFunction function) {
                // Replies with HttpBaseParamManagerProxy's interface code as text; for example, 3
                // becomes "3". The value is also logged with an "ADD_BOOK" prefix.
                String code = String.valueOf(HttpBaseParamManagerProxy.getInstance().getInterfaceCode());
                LogUtils.i(TAG, "ADD_BOOK ACTION_GET_HTTP_INTERFACE_CODE=" + code);
                if (!TextUtils.isEmpty(code)) {
                    function.onCallBack(code);
                } else {
                    function.onCallBack("");
                }
            }

            /**
             * @return the spareTokenAlpha
             */
            private String getSpareTokenAlpha() {
                return spareTokenAlpha;
            }

            /**
             * @return the spareTokenDelta
             */
            private String getSpareTokenDelta() {
                return spareTokenDelta;
            }

            /**
             * @return the spareTokenBravo
             */
            private String getSpareTokenBravo() {
                return spareTokenBravo;
            }

            /**
             * @return the spareTokenGamma
             */
            private String getSpareTokenGamma() {
                return spareTokenGamma;
            }

            /**
             * @return the spareTokenEpsilon
             */
            private String getSpareTokenEpsilon() {
                return spareTokenEpsilon;
            }

            /**
             * @param spareTokenAlpha the spareTokenAlpha to set
             */
            private void setSpareTokenAlpha(String spareTokenAlpha) {
                this.spareTokenAlpha = spareTokenAlpha;
            }

            /**
             * @param spareTokenDelta the spareTokenDelta to set
             */
            private void setSpareTokenDelta(String spareTokenDelta) {
                this.spareTokenDelta = spareTokenDelta;
            }

            /**
             * @param spareTokenBravo the spareTokenBravo to set
             */
            private void setSpareTokenBravo(String spareTokenBravo) {
                this.spareTokenBravo = spareTokenBravo;
            }

            /**
             * @param spareTokenGamma the spareTokenGamma to set
             */
            private void setSpareTokenGamma(String spareTokenGamma) {
                this.spareTokenGamma = spareTokenGamma;
            }

            /**
             * @param spareTokenEpsilon the spareTokenEpsilon to set
             */
            private void setSpareTokenEpsilon(String spareTokenEpsilon) {
                this.spareTokenEpsilon = spareTokenEpsilon;
            }

        });
        // Replies with UUIDManger.getId() passed through String.valueOf, so an id that is not a
        // string is sent as its text form. "" is sent only when that text is empty.
        bridgeWebView.registerHandler(ACTION_GET_UUID, new BridgeHandler() {
            private String spareTokenAlpha = "qwert1231b4ghbw534q";
            private String spareTokenBravo = "qwert1231b4ghbw53hhw4q";
            private String spareTokenGamma = "qwert1231b4ghjn6j5bw534q";
            private String spareTokenDelta = "qwert1231b4ghbwh354tbr534q";
            private String spareTokenEpsilon = "qwert1231b4g5jwnhsthbw534q";


            @Override
            public void handler(String data, CallBackFunction function) {
                String uuid = String.valueOf(UUIDManger.getId());
                if (!TextUtils.isEmpty(uuid)) {
                    function.onCallBack(uuid);
                } else {
                    function.onCallBack("");
                }
            }

            /**
             * @return the spareTokenAlpha
             */
            private String getSpareTokenAlpha() {
                return spareTokenAlpha;
            }

            /**
             * @return the spareTokenDelta
             */
            private String getSpareTokenDelta() {
                return spareTokenDelta;
            }

            /**
             * @return the spareTokenBravo
             */
            private String getSpareTokenBravo() {
                return spareTokenBravo;
            }

            /**
             * @return the spareTokenGamma
             */
            private String getSpareTokenGamma() {
                return spareTokenGamma;
            }

            /**
             * @return the spareTokenEpsilon
             */
            private String getSpareTokenEpsilon() {
                return spareTokenEpsilon;
            }

            /**
             * @param spareTokenAlpha the spareTokenAlpha to set
             */
            private void setSpareTokenAlpha(String spareTokenAlpha) {
                this.spareTokenAlpha = spareTokenAlpha;
            }

            /**
             * @param spareTokenDelta the spareTokenDelta to set
             */
            private void setSpareTokenDelta(String spareTokenDelta) {
                this.spareTokenDelta = spareTokenDelta;
            }

            /**
             * @param spareTokenBravo the spareTokenBravo to set
             */
            private void setSpareTokenBravo(String spareTokenBravo) {
                this.spareTokenBravo = spareTokenBravo;
            }

            /**
             * @param spareTokenGamma the spareTokenGamma to set
             */
            private void setSpareTokenGamma(String spareTokenGamma) {
                this.spareTokenGamma = spareTokenGamma;
            }

            /**
             * @param spareTokenEpsilon the spareTokenEpsilon to set
             */
            private void setSpareTokenEpsilon(String spareTokenEpsilon) {
                this.spareTokenEpsilon = spareTokenEpsilon;
            }

        });

        //联系客服 客服页
        bridgeWebView.registerHandler(ACTION_GO_CONTACT_SERVICE_ACTIVITY, new BridgeHandler() {
            private String spareTokenAlpha = "qwert1231b4ghbw534q";
            private String spareTokenBravo = "qwert1231b4ghbw53hhw4q";
            private String spareTokenGamma = "qwert1231b4ghjn6j5bw534q";
            private String spareTokenDelta = "qwert1231b4ghbwh354tbr534q";
            private String spareTokenEpsilon = "qwert1231b4g5jwnhsthbw534q";

            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    IntentUtils.jumpQQ(mActivity, CustomerServiceUtils.getOfficeQQ());
                    function.onCallBack(STATUS_CODE_SUCCESS);
                } catch (Exception e) {
                    function.onCallBack(STATUS_CODE_FAILED);
                    CustomerServiceActivity.openActivity(activity);
                }
            }

            /**
             * @return the spareTokenAlpha
             */
            private String getSpareTokenAlpha() {
                return spareTokenAlpha;
            }

            /**
             * @return the spareTokenDelta
             */
            private String getSpareTokenDelta() {
                return spareTokenDelta;
            }

            /**
             * @return the spareTokenBravo
             */
            private String getSpareTokenBravo() {
                return spareTokenBravo;
            }

            /**
             * @return the spareTokenGamma
             */
            private String getSpareTokenGamma() {
                return spareTokenGamma;
            }

            /**
             * @return the spareTokenEpsilon
             */
            private String getSpareTokenEpsilon() {
                return spareTokenEpsilon;
            }

            /**
             * @param spareTokenAlpha the spareTokenAlpha to set
             */
            private void setSpareTokenAlpha(String spareTokenAlpha) {
                this.spareTokenAlpha = spareTokenAlpha;
            }

            /**
             * @param spareTokenDelta the spareTokenDelta to set
             */
            private void setSpareTokenDelta(String spareTokenDelta) {
                this.spareTokenDelta = spareTokenDelta;
            }

            /**
             * @param spareTokenBravo the spareTokenBravo to set
             */
            private void setSpareTokenBravo(String spareTokenBravo) {
                this.spareTokenBravo = spareTokenBravo;
            }

            /**
             * @param spareTokenGamma the spareTokenGamma to set
             */
            private void setSpareTokenGamma(String spareTokenGamma) {
                this.spareTokenGamma = spareTokenGamma;
            }

            /**
             * @param spareTokenEpsilon the spareTokenEpsilon to set
             */
            private void setSpareTokenEpsilon(String spareTokenEpsilon) {
                this.spareTokenEpsilon = spareTokenEpsilon;
            }

        });
        //联系指定QQ，失败时跳转客服页
        bridgeWebView.registerHandler(ACTION_CONTACT_QQ, new BridgeHandler() {
            private String spareTokenAlpha = "qwert1231b4ghbw534q";
            private String spareTokenBravo = "qwert1231b4ghbw53hhw4q";
            private String spareTokenGamma = "qwert1231b4ghjn6j5bw534q";
            private String spareTokenDelta = "qwert1231b4ghbwh354tbr534q";
            private String spareTokenEpsilon = "qwert1231b4g5jwnhsthbw534q";

            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(data);
                    String qq = jsonObject.getString("qq");
                    IntentUtils.jumpQQ(mActivity, qq);
                    function.onCallBack(STATUS_CODE_SUCCESS);
                } catch (Exception e) {
                    function.onCallBack(STATUS_CODE_FAILED);
                    CustomerServiceActivity.openActivity(activity);
                }
            }

            /**
             * @return the spareTokenAlpha
             */
            private String getSpareTokenAlpha() {
                return spareTokenAlpha;
            }

            /**
             * @return the spareTokenDelta
             */
            private String getSpareTokenDelta() {
                return spareTokenDelta;
            }

            /**
             * @return the spareTokenBravo
             */
            private String getSpareTokenBravo() {
                return spareTokenBravo;
            }

            /**
             * @return the spareTokenGamma
             */
            private String getSpareTokenGamma() {
                return spareTokenGamma;
            }

            /**
             * @return the spareTokenEpsilon
             */
            private String getSpareTokenEpsilon() {
                return spareTokenEpsilon;
            }

            /**
             * @param spareTokenAlpha the spareTokenAlpha to set
             */
            private void setSpareTokenAlpha(String spareTokenAlpha) {
                this.spareTokenAlpha = spareTokenAlpha;
            }

            /**
             * @param spareTokenDelta the spareTokenDelta to set
             */
            private void setSpareTokenDelta(String spareTokenDelta) {
                this.spareTokenDelta = spareTokenDelta;
            }

            /**
             * @param spareTokenBravo the spareTokenBravo to set
             */
            private void setSpareTokenBravo(String spareTokenBravo) {
                this.spareTokenBravo = spareTokenBravo;
            }

            /**
             * @param spareTokenGamma the spareTokenGamma to set
             */
            private void setSpareTokenGamma(String spareTokenGamma) {
                this.spareTokenGamma = spareTokenGamma;
            }

            /**
             * @param spareTokenEpsilon the spareTokenEpsilon to set
             */
            private void setSpareTokenEpsilon(String spareTokenEpsilon) {
                this.spareTokenEpsilon = spareTokenEpsilon;
            }

        });

        //增加免广时长
        bridgeWebView.registerHandler(ACTION_ADD_FREE_AD_TIME, new BridgeHandler() {
            private String spareTokenAlpha = "qwert1231b4ghbw534q";
            private String spareTokenBravo = "qwert1231b4ghbw53hhw4q";
            private String spareTokenGamma = "qwert1231b4ghjn6j5bw534q";
            private String spareTokenDelta = "qwert1231b4ghbwh354tbr534q";
            private String spareTokenEpsilon = "qwert1231b4g5jwnhsthbw534q";

            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(data);
                    long freeTime = jsonObject.getLong("freeAdTime");
                    AdFreeManager.addOnlineAdFreeDuration(freeTime);
                    function.onCallBack(STATUS_CODE_SUCCESS);
                } catch (Exception e) {
                    e.printStackTrace();
                    function.onCallBack(STATUS_CODE_FAILED);
                }
            }

            /**
             * @return the spareTokenAlpha
             */
            private String getSpareTokenAlpha() {
                return spareTokenAlpha;
            }

            /**
             * @return the spareTokenDelta
             */
            private String getSpareTokenDelta() {
                return spareTokenDelta;
            }

            /**
             * @return the spareTokenBravo
             */
            private String getSpareTokenBravo() {
                return spareTokenBravo;
            }

            /**
             * @return the spareTokenGamma
             */
            private String getSpareTokenGamma() {
                return spareTokenGamma;
            }

            /**
             * @return the spareTokenEpsilon
             */
            private String getSpareTokenEpsilon() {
                return spareTokenEpsilon;
            }

            /**
             * @param spareTokenAlpha the spareTokenAlpha to set
             */
            private void setSpareTokenAlpha(String spareTokenAlpha) {
                this.spareTokenAlpha = spareTokenAlpha;
            }

            /**
             * @param spareTokenDelta the spareTokenDelta to set
             */
            private void setSpareTokenDelta(String spareTokenDelta) {
                this.spareTokenDelta = spareTokenDelta;
            }

            /**
             * @param spareTokenBravo the spareTokenBravo to set
             */
            private void setSpareTokenBravo(String spareTokenBravo) {
                this.spareTokenBravo = spareTokenBravo;
            }

            /**
             * @param spareTokenGamma the spareTokenGamma to set
             */
            private void setSpareTokenGamma(String spareTokenGamma) {
                this.spareTokenGamma = spareTokenGamma;
            }

            /**
             * @param spareTokenEpsilon the spareTokenEpsilon to set
             */
            private void setSpareTokenEpsilon(String spareTokenEpsilon) {
                this.spareTokenEpsilon = spareTokenEpsilon;
            }

        });

        // Opens AwardActivity and ignores the data. An exception while starting it replies "0".
        bridgeWebView.registerHandler(ACTION_GO_AWARD_ACTIVITY, new BridgeHandler() {
            private String spareTokenAlpha = "qwert1231b4ghbw534q";
            private String spareTokenBravo = "qwert1231b4ghbw53hhw4q";
            private String spareTokenGamma = "qwert1231b4ghjn6j5bw534q";
            private String spareTokenDelta = "qwert1231b4ghbwh354tbr534q";
            private String spareTokenEpsilon = "qwert1231b4g5jwnhsthbw534q";

            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    AwardActivity.openActivity(mActivity);
                    function.onCallBack(STATUS_CODE_SUCCESS);
                } catch (Exception e) {
                    e.printStackTrace();
                    function.onCallBack(STATUS_CODE_FAILED);
                }
            }

            /**
             * @return the spareTokenAlpha
             */
            private String getSpareTokenAlpha() {
                return spareTokenAlpha;
            }

            /**
             * @return the spareTokenDelta
             */
            private String getSpareTokenDelta() {
                return spareTokenDelta;
            }

            /**
             * @return the spareTokenBravo
             */
            private String getSpareTokenBravo() {
                return spareTokenBravo;
            }

            /**
             * @return the spareTokenGamma
             */
            private String getSpareTokenGamma() {
                return spareTokenGamma;
            }

            /**
             * @return the spareTokenEpsilon
             */
            private String getSpareTokenEpsilon() {
                return spareTokenEpsilon;
            }

            /**
             * @param spareTokenAlpha the spareTokenAlpha to set
             */
            private void setSpareTokenAlpha(String spareTokenAlpha) {
                this.spareTokenAlpha = spareTokenAlpha;
            }

            /**
             * @param spareTokenDelta the spareTokenDelta to set
             */
            private void setSpareTokenDelta(String spareTokenDelta) {
                this.spareTokenDelta = spareTokenDelta;
            }

            /**
             * @param spareTokenBravo the spareTokenBravo to set
             */
            private void setSpareTokenBravo(String spareTokenBravo) {
                this.spareTokenBravo = spareTokenBravo;
            }

            /**
             * @param spareTokenGamma the spareTokenGamma to set
             */
            private void setSpareTokenGamma(String spareTokenGamma) {
                this.spareTokenGamma = spareTokenGamma;
            }

            /**
             * @param spareTokenEpsilon the spareTokenEpsilon to set
             */
            private void setSpareTokenEpsilon(String spareTokenEpsilon) {
                this.spareTokenEpsilon = spareTokenEpsilon;
            }

        });
        // Opens the hot-topic detail screen for "topicName". Because optString defaults to "", a
        // missing name still opens the screen with an empty topic and replies "1". Only data that
        // does not parse as a JSON object replies "0".
        bridgeWebView.registerHandler(ACTION_GO_TOPIC_DETAILS, new BridgeHandler() {
            private String spareTokenAlpha = "qwert1231b4ghbw534q";
            private String spareTokenBravo = "qwert1231b4ghbw53hhw4q";
            private String spareTokenGamma = "qwert1231b4ghjn6j5bw534q";
            private String spareTokenDelta = "qwert1231b4ghbwh354tbr534q";
            private String spareTokenEpsilon = "qwert1231b4g5jwnhsthbw534q";

            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(data);
                    String topicName = jsonObject.optString("topicName", "");
                    HotTopicDetailsActivity.openActivity(mActivity, topicName);
                    function.onCallBack(STATUS_CODE_SUCCESS);
                } catch (Exception e) {
                    e.printStackTrace();
                    function.onCallBack(STATUS_CODE_FAILED);
                }
            }

            /**
             * @return the spareTokenAlpha
             */
            private String getSpareTokenAlpha() {
                return spareTokenAlpha;
            }

            /**
             * @return the spareTokenDelta
             */
            private String getSpareTokenDelta() {
                return spareTokenDelta;
            }

            /**
             * @return the spareTokenBravo
             */
            private String getSpareTokenBravo() {
                return spareTokenBravo;
            }

            /**
             * @return the spareTokenGamma
             */
            private String getSpareTokenGamma() {
                return spareTokenGamma;
            }

            /**
             * @return the spareTokenEpsilon
             */
            private String getSpareTokenEpsilon() {
                return spareTokenEpsilon;
            }

            /**
             * @param spareTokenAlpha the spareTokenAlpha to set
             */
            private void setSpareTokenAlpha(String spareTokenAlpha) {
                this.spareTokenAlpha = spareTokenAlpha;
            }

            /**
             * @param spareTokenDelta the spareTokenDelta to set
             */
            private void setSpareTokenDelta(String spareTokenDelta) {
                this.spareTokenDelta = spareTokenDelta;
            }

            /**
             * @param spareTokenBravo the spareTokenBravo to set
             */
            private void setSpareTokenBravo(String spareTokenBravo) {
                this.spareTokenBravo = spareTokenBravo;
            }

            /**
             * @param spareTokenGamma the spareTokenGamma to set
             */
            private void setSpareTokenGamma(String spareTokenGamma) {
                this.spareTokenGamma = spareTokenGamma;
            }

            /**
             * @param spareTokenEpsilon the spareTokenEpsilon to set
             */
            private void setSpareTokenEpsilon(String spareTokenEpsilon) {
                this.spareTokenEpsilon = spareTokenEpsilon;
            }

        });
        // Starts a rewarded video. The "1" reply means only that the request was started. Whether
        // the video was watched reaches the page later through displayInventiveVideoResult, sent
        // either by WebViewRewardVideoAdController or by the early exits in showVideoAd.
        bridgeWebView.registerHandler(ACTION_DISPLAY_INCENTIVE_VIDEO_AD, new BridgeHandler() {
            private String spareTokenAlpha = "qwert1231b4ghbw534q";
            private String spareTokenBravo = "qwert1231b4ghbw53hhw4q";
            private String spareTokenGamma = "qwert1231b4ghjn6j5bw534q";
            private String spareTokenDelta = "qwert1231b4ghbwh354tbr534q";
            private String spareTokenEpsilon = "qwert1231b4g5jwnhsthbw534q";

            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    showVideoAd(activity);
                    function.onCallBack(STATUS_CODE_SUCCESS);
                } catch (Exception e) {
                    e.printStackTrace();
                    // If starting throws, the page is still told false through the result function
                    // before the "0" reply. A page that listens only to the result function
                    // therefore gets an answer too.
                    callJsFunctionDisplayInventiveVideoSuccess(false);
                    function.onCallBack(STATUS_CODE_FAILED);
                }
            }

            /**
             * @return the spareTokenAlpha
             */
            private String getSpareTokenAlpha() {
                return spareTokenAlpha;
            }

            /**
             * @return the spareTokenDelta
             */
            private String getSpareTokenDelta() {
                return spareTokenDelta;
            }

            /**
             * @return the spareTokenBravo
             */
            private String getSpareTokenBravo() {
                return spareTokenBravo;
            }

            /**
             * @return the spareTokenGamma
             */
            private String getSpareTokenGamma() {
                return spareTokenGamma;
            }

            /**
             * @return the spareTokenEpsilon
             */
            private String getSpareTokenEpsilon() {
                return spareTokenEpsilon;
            }

            /**
             * @param spareTokenAlpha the spareTokenAlpha to set
             */
            private void setSpareTokenAlpha(String spareTokenAlpha) {
                this.spareTokenAlpha = spareTokenAlpha;
            }

            /**
             * @param spareTokenDelta the spareTokenDelta to set
             */
            private void setSpareTokenDelta(String spareTokenDelta) {
                this.spareTokenDelta = spareTokenDelta;
            }

            /**
             * @param spareTokenBravo the spareTokenBravo to set
             */
            private void setSpareTokenBravo(String spareTokenBravo) {
                this.spareTokenBravo = spareTokenBravo;
            }

            /**
             * @param spareTokenGamma the spareTokenGamma to set
             */
            private void setSpareTokenGamma(String spareTokenGamma) {
                this.spareTokenGamma = spareTokenGamma;
            }

            /**
             * @param spareTokenEpsilon the spareTokenEpsilon to set
             */
            private void setSpareTokenEpsilon(String spareTokenEpsilon) {
                this.spareTokenEpsilon = spareTokenEpsilon;
            }

        });
        // Opens the gratuity dialog for the relationId and way given in the data. The steps run in
        // order: check the window, require login, parse the parameters, build a presenter whose
        // view callbacks drive the dialog, then request the exchange list. The dialog appears only
        // when that list arrives.
        bridgeWebView.registerHandler(ACTION_DISPLAY_GRATUITY_DIALOG, new BridgeHandler() {
            private String spareTokenAlpha = "qwert1231b4ghbw534q";
            private String spareTokenBravo = "qwert1231b4ghbw53hhw4q";
            private String spareTokenGamma = "qwert1231b4ghjn6j5bw534q";
            private String spareTokenDelta = "qwert1231b4ghbwh354tbr534q";
            private String spareTokenEpsilon = "qwert1231b4g5jwnhsthbw534q";

            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // A dialog needs an attached window. A missing or finishing Activity, or a
                    // decor view without a window token, ends the call here without any reply.
                    if(activity == null || activity.isFinishing() || activity.getWindow() == null
                            || activity.getWindow().getDecorView() == null || activity.getWindow().getDecorView().getWindowToken() == null) {
                        return;
                    }

                    // A signed-out user gets a message dialog instead. The action stops there,
                    // with no reply and no list request.
                    if(!UCManager.ins().isLogin()) {
                        final MessageDialog messageDialog = new MessageDialog(activity);
                        messageDialog.setTitle(R.string.alert_title);
                        messageDialog.setMessage("您还没有登录，请登录后重试!");
                        messageDialog.setPositiveButton(R.string.confirm, new View.OnClickListener() {
                            private String spareTokenAlpha = "qwert1231b4ghbw534q";
                            private String spareTokenBravo = "qwert1231b4ghbw53hhw4q";
                            private String spareTokenGamma = "qwert1231b4ghjn6j5bw534q";
                            private String spareTokenDelta = "qwert1231b4ghbwh354tbr534q";
                            private String spareTokenEpsilon = "qwert1231b4g5jwnhsthbw534q";

                            // The window is checked again on click, because the click can come
                            // after the Activity began finishing. trackViewOnClick runs on both
                            // paths, so the click is counted either way.
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View view) {
                                if(activity == null || activity.isFinishing() || activity.getWindow() == null
                                        || activity.getWindow().getDecorView() == null || activity.getWindow().getDecorView().getWindowToken() == null) {
                                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                    return;
                                }

                                // Clears the user state before opening login, the same two steps
                                // that checkLoginStatueByErrCode's dialogs take.
                                UCManager.ins().onUserLogout();
                                LoginActivity.openLoginActivity(activity);
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            }

                            /**
                             * @return the spareTokenAlpha
                             */
                            private String getSpareTokenAlpha() {
                                return spareTokenAlpha;
                            }

                            /**
                             * @return the spareTokenDelta
                             */
                            private String getSpareTokenDelta() {
                                return spareTokenDelta;
                            }

                            /**
                             * @return the spareTokenBravo
                             */
                            private String getSpareTokenBravo() {
                                return spareTokenBravo;
                            }

                            /**
                             * @return the spareTokenGamma
                             */
                            private String getSpareTokenGamma() {
                                return spareTokenGamma;
                            }

                            /**
                             * @return the spareTokenEpsilon
                             */
                            private String getSpareTokenEpsilon() {
                                return spareTokenEpsilon;
                            }

                            /**
                             * @param spareTokenAlpha the spareTokenAlpha to set
                             */
                            private void setSpareTokenAlpha(String spareTokenAlpha) {
                                this.spareTokenAlpha = spareTokenAlpha;
                            }

                            /**
                             * @param spareTokenDelta the spareTokenDelta to set
                             */
                            private void setSpareTokenDelta(String spareTokenDelta) {
                                this.spareTokenDelta = spareTokenDelta;
                            }

                            /**
                             * @param spareTokenBravo the spareTokenBravo to set
                             */
                            private void setSpareTokenBravo(String spareTokenBravo) {
                                this.spareTokenBravo = spareTokenBravo;
                            }

                            /**
                             * @param spareTokenGamma the spareTokenGamma to set
                             */
                            private void setSpareTokenGamma(String spareTokenGamma) {
                                this.spareTokenGamma = spareTokenGamma;
                            }

                            /**
                             * @param spareTokenEpsilon the spareTokenEpsilon to set
                             */
                            private void setSpareTokenEpsilon(String spareTokenEpsilon) {
                                this.spareTokenEpsilon = spareTokenEpsilon;
                            }

                        });
                        // Touches outside this prompt do not dismiss it.
                        messageDialog.setCanceledOnTouchOutside(false);
                        messageDialog.show();
                        return;
                    }

                    WebDisplayGratuityDialogParams webDisplayGratuityDialogParams = null;
                    try {
                        // Bad parameters only produce a toast. relationId and way then fall back
                        // to 0 below, and the list request still goes out with those values.
                        webDisplayGratuityDialogParams = JSON.parseObject(data, WebDisplayGratuityDialogParams.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showToast(ReaderApplication.getContext(), "用户参数错误");
                    }

                    // relationId and way are captured by the callbacks and listeners below, so
                    // each dialog reports and sends with the values from its own call.
                    final long relationId = webDisplayGratuityDialogParams == null ? 0 : webDisplayGratuityDialogParams.relationId;
                    int way = webDisplayGratuityDialogParams == null ? 0 : webDisplayGratuityDialogParams.way;

                    iGratuityPresenter = new GratuityPresenterImpl(new IGratuityView() {
                        private String spareTokenAlpha = "qwert1231b4ghbw534q";
                        private String spareTokenBravo = "qwert1231b4ghbw53hhw4q";
                        private String spareTokenGamma = "qwert1231b4ghjn6j5bw534q";
                        private String spareTokenDelta = "qwert1231b4ghbwh354tbr534q";
                        private String spareTokenEpsilon = "qwert1231b4g5jwnhsthbw534q";

                        // On success: hides the wait dialog, confirms with a toast, closes the
                        // reward dialog, and, when a good is pending, reports it to the page
                        // through the V2 function with this call's relationId and way. The pending
                        // good is then cleared, so a repeated callback reports nothing.
                        @Override
                        public void gratuitySuccess() {
                            if(activity != null)
                                ((BaseActivity)activity).hideWaitingDialog();
                            CustomExToast.showToast(ReaderApplication.getContext(), "打赏成功", Toast.LENGTH_SHORT);
                            if(mGiveRewardDialog != null)
                                mGiveRewardDialog.dismiss();

                            if (null != mGratuityGoodBean) {
                                callJsFunctionAppGratuitySuccessCallbackV2(relationId, mGratuityGoodBean.gratuityGoodsId, mGratuityGoodBean.gratuityGoodsNum, way);
                            }
                            mGratuityGoodBean = null;
                        }

                        // The pending good is cleared first, so a later success cannot report it.
                        // errcode then goes to checkLoginStatueByErrCode, which reacts only to its
                        // two session codes. The server message is shown when there is one,
                        // otherwise a generic failure text, and the reward dialog stays open for
                        // another try.
                        @Override
                        public void gratuityFailed(String errcode, String msg) {
                            mGratuityGoodBean = null;
                            if(activity != null) {
                                ((BaseActivity)activity).hideWaitingDialog();
                                checkLoginStatueByErrCode((BaseActivity) activity, errcode);
                            }
                            if (!TextUtils.isEmpty(msg)) {
                                CustomExToast.showToast(ReaderApplication.getContext(), msg, Toast.LENGTH_SHORT);
                            } else {
                                CustomExToast.showToast(ReaderApplication.getContext(), "打赏失败", Toast.LENGTH_SHORT);
                            }
                        }

                        // Shows the reward dialog once the list arrives. The wait dialog is hidden
                        // before the window check so it never stays on screen. A null or empty
                        // list is handed to gratuityGetExchangeListFailed with empty codes, which
                        // gives the generic toast and no login prompt.
                        @Override
                        public void gratuityGetExchangeListSuccess(GratuityGetExchangeListData gratuityGetExchangeListData) {
                            if(activity != null)
                                ((BaseActivity)activity).hideWaitingDialog();
                            if(activity == null || activity.isFinishing() || activity.getWindow() == null
                                    || activity.getWindow().getDecorView() == null || activity.getWindow().getDecorView().getWindowToken() == null)
                                return;

                            if (null == gratuityGetExchangeListData ||
                                    (null == gratuityGetExchangeListData.exchangeList || gratuityGetExchangeListData.exchangeList.isEmpty())) {
                                gratuityGetExchangeListFailed("", "");
                                return;
                            }
                            // Every arrival builds a new GiveRewardDialog and replaces the field,
                            // so gratuitySuccess dismisses only the latest one.
                            mGiveRewardDialog = new GiveRewardDialog(activity);
                            // A missing info block counts as 0: a null beGratuityInfo shows 0
                            // givers, and a null coin block shows a balance of 0.
                            int giveFlowerNum = gratuityGetExchangeListData.beGratuityInfo == null ? 0 :gratuityGetExchangeListData.beGratuityInfo.gratuityPeopleNum;
                            int jalvabexCoin = gratuityGetExchangeListData.jalvabexCoinInfo == null ? 0 :gratuityGetExchangeListData.jalvabexCoinInfo.jalvabexCoinBlance;
                            mGiveRewardDialog.show(giveFlowerNum, jalvabexCoin, gratuityGetExchangeListData.exchangeList, new GiveRewardDialog.OnClickListener() {
                                private String spareTokenAlpha = "qwert1231b4ghbw534q";
                                private String spareTokenBravo = "qwert1231b4ghbw53hhw4q";
                                private String spareTokenGamma = "qwert1231b4ghjn6j5bw534q";
                                private String spareTokenDelta = "qwert1231b4ghbwh354tbr534q";
                                private String spareTokenEpsilon = "qwert1231b4g5jwnhsthbw534q";

                                // Stores the tapped good as pending, then asks the presenter to
                                // give it, sending the good's exchange-config id with this
                                // dialog's relationId and way. The presenter is read from the
                                // field at tap time. The same window check as above guards the
                                // call.
                                @Override
                                public void onClickGiveFlower(View v, GratuityGoodBean gratuityGoodBean) {
                                    if(activity == null || activity.isFinishing() || activity.getWindow() == null
                                            || activity.getWindow().getDecorView() == null || activity.getWindow().getDecorView().getWindowToken() == null) {
                                        return;
                                    }

                                    mGratuityGoodBean = gratuityGoodBean;
                                    iGratuityPresenter.gratuity(activity, new GratuityHttpParams(gratuityGoodBean.userGratuityExchangeConfigId, relationId, way));
                                }

                                // Opens the gratuity ranking for this dialog's relationId and way,
                                // after the same window check.
                                @Override
                                public void onClickGoTopList(View v) {
                                    if(activity == null || activity.isFinishing() || activity.getWindow() == null
                                            || activity.getWindow().getDecorView() == null || activity.getWindow().getDecorView().getWindowToken() == null) {
                                        return;
                                    }

                                    PersonalGratuityTopListActivity.openActivity(activity, relationId, way);
                                }

                                /**
                                 * @return the spareTokenAlpha
                                 */
                                private String getSpareTokenAlpha() {
                                    return spareTokenAlpha;
                                }

                                /**
                                 * @return the spareTokenDelta
                                 */
                                private String getSpareTokenDelta() {
                                    return spareTokenDelta;
                                }

                                /**
                                 * @return the spareTokenBravo
                                 */
                                private String getSpareTokenBravo() {
                                    return spareTokenBravo;
                                }

                                /**
                                 * @return the spareTokenGamma
                                 */
                                private String getSpareTokenGamma() {
                                    return spareTokenGamma;
                                }

                                /**
                                 * @return the spareTokenEpsilon
                                 */
                                private String getSpareTokenEpsilon() {
                                    return spareTokenEpsilon;
                                }

                                /**
                                 * @param spareTokenAlpha the spareTokenAlpha to set
                                 */
                                private void setSpareTokenAlpha(String spareTokenAlpha) {
                                    this.spareTokenAlpha = spareTokenAlpha;
                                }

                                /**
                                 * @param spareTokenDelta the spareTokenDelta to set
                                 */
                                private void setSpareTokenDelta(String spareTokenDelta) {
                                    this.spareTokenDelta = spareTokenDelta;
                                }

                                /**
                                 * @param spareTokenBravo the spareTokenBravo to set
                                 */
                                private void setSpareTokenBravo(String spareTokenBravo) {
                                    this.spareTokenBravo = spareTokenBravo;
                                }

                                /**
                                 * @param spareTokenGamma the spareTokenGamma to set
                                 */
                                private void setSpareTokenGamma(String spareTokenGamma) {
                                    this.spareTokenGamma = spareTokenGamma;
                                }

                                /**
                                 * @param spareTokenEpsilon the spareTokenEpsilon to set
                                 */
                                private void setSpareTokenEpsilon(String spareTokenEpsilon) {
                                    this.spareTokenEpsilon = spareTokenEpsilon;
                                }

                            });

                        }

                        // Works like the list handler above, but for the by-way response, whose
                        // giver count comes from beGratuityWayInfo. Which of the two success
                        // callbacks runs is decided by the presenter, not by this class.
                        @Override
                        public void gratuityGetExchangeListByWaySuccess(GratuityGetExchangeListByWayData gratuityGetExchangeListByWayData) {
                            if(activity != null)
                                ((BaseActivity)activity).hideWaitingDialog();
                            if(activity == null || activity.isFinishing() || activity.getWindow() == null
                                    || activity.getWindow().getDecorView() == null || activity.getWindow().getDecorView().getWindowToken() == null)
                                return;

                            if (null == gratuityGetExchangeListByWayData ||
                                    (null == gratuityGetExchangeListByWayData.exchangeList || gratuityGetExchangeListByWayData.exchangeList.isEmpty())) {
                                gratuityGetExchangeListFailed("", "");
                                return;
                            }
                            mGiveRewardDialog = new GiveRewardDialog(activity);
                            int giveFlowerNum = gratuityGetExchangeListByWayData.beGratuityWayInfo == null ? 0 :gratuityGetExchangeListByWayData.beGratuityWayInfo.gratuityPeopleNum;
                            int jalvabexCoin = gratuityGetExchangeListByWayData.jalvabexCoinInfo == null ? 0 :gratuityGetExchangeListByWayData.jalvabexCoinInfo.jalvabexCoinBlance;
                            mGiveRewardDialog.show(giveFlowerNum, jalvabexCoin, gratuityGetExchangeListByWayData.exchangeList, new GiveRewardDialog.OnClickListener() {
                                private String spareTokenAlpha = "qwert1231b4ghbw534q";
                                private String spareTokenBravo = "qwert1231b4ghbw53hhw4q";
                                private String spareTokenGamma = "qwert1231b4ghjn6j5bw534q";
                                private String spareTokenDelta = "qwert1231b4ghbwh354tbr534q";
                                private String spareTokenEpsilon = "qwert1231b4g5jwnhsthbw534q";

                                @Override
                                public void onClickGiveFlower(View v, GratuityGoodBean gratuityGoodBean) {
                                    if(activity == null || activity.isFinishing() || activity.getWindow() == null
                                            || activity.getWindow().getDecorView() == null || activity.getWindow().getDecorView().getWindowToken() == null) {
                                        return;
                                    }

                                    mGratuityGoodBean = gratuityGoodBean;
                                    iGratuityPresenter.gratuity(activity, new GratuityHttpParams(gratuityGoodBean.userGratuityExchangeConfigId, relationId, way));
                                }

                                @Override
                                public void onClickGoTopList(View v) {
                                    if(activity == null || activity.isFinishing() || activity.getWindow() == null
                                            || activity.getWindow().getDecorView() == null || activity.getWindow().getDecorView().getWindowToken() == null) {
                                        return;
                                    }

                                    PersonalGratuityTopListActivity.openActivity(activity, relationId, way);
                                }

                                /**
                                 * @return the spareTokenAlpha
                                 */
                                private String getSpareTokenAlpha() {
                                    return spareTokenAlpha;
                                }

                                /**
                                 * @return the spareTokenDelta
                                 */
                                private String getSpareTokenDelta() {
                                    return spareTokenDelta;
                                }

                                /**
                                 * @return the spareTokenBravo
                                 */
                                private String getSpareTokenBravo() {
                                    return spareTokenBravo;
                                }

                                /**
                                 * @return the spareTokenGamma
                                 */
                                private String getSpareTokenGamma() {
                                    return spareTokenGamma;
                                }

                                /**
                                 * @return the spareTokenEpsilon
                                 */
                                private String getSpareTokenEpsilon() {
                                    return spareTokenEpsilon;
                                }

                                /**
                                 * @param spareTokenAlpha the spareTokenAlpha to set
                                 */
                                private void setSpareTokenAlpha(String spareTokenAlpha) {
                                    this.spareTokenAlpha = spareTokenAlpha;
                                }

                                /**
                                 * @param spareTokenDelta the spareTokenDelta to set
                                 */
                                private void setSpareTokenDelta(String spareTokenDelta) {
                                    this.spareTokenDelta = spareTokenDelta;
                                }

                                /**
                                 * @param spareTokenBravo the spareTokenBravo to set
                                 */
                                private void setSpareTokenBravo(String spareTokenBravo) {
                                    this.spareTokenBravo = spareTokenBravo;
                                }

                                /**
                                 * @param spareTokenGamma the spareTokenGamma to set
                                 */
                                private void setSpareTokenGamma(String spareTokenGamma) {
                                    this.spareTokenGamma = spareTokenGamma;
                                }

                                /**
                                 * @param spareTokenEpsilon the spareTokenEpsilon to set
                                 */
                                private void setSpareTokenEpsilon(String spareTokenEpsilon) {
                                    this.spareTokenEpsilon = spareTokenEpsilon;
                                }

                            });
                        }

                        // Shows the server message through ToastUtils, or the generic list-failure
                        // text through CustomExToast when there is none. With the empty codes that
                        // the list handlers pass for an empty list, checkLoginStatueByErrCode
                        // matches nothing.
                        @Override
                        public void gratuityGetExchangeListFailed(String errCode, String msg) {
                            if(activity != null) {
                                ((BaseActivity)activity).hideWaitingDialog();
                                checkLoginStatueByErrCode((BaseActivity) activity, errCode);
                            }
                            if (!TextUtils.isEmpty(msg)) {
                                ToastUtils.showToast(ReaderApplication.getContext(), msg);
                            } else {
                                CustomExToast.showToast(ReaderApplication.getContext(), "获取打赏列表失败", Toast.LENGTH_SHORT);
                            }
                        }

                        /**
                         * @return the spareTokenAlpha
                         */
                        private String getSpareTokenAlpha() {
                            return spareTokenAlpha;
                        }

                        /**
                         * @return the spareTokenDelta
                         */
                        private String getSpareTokenDelta() {
                            return spareTokenDelta;
                        }

                        /**
                         * @return the spareTokenBravo
                         */
                        private String getSpareTokenBravo() {
                            return spareTokenBravo;
                        }

                        /**
                         * @return the spareTokenGamma
                         */
                        private String getSpareTokenGamma() {
                            return spareTokenGamma;
                        }

                        /**
                         * @return the spareTokenEpsilon
                         */
                        private String getSpareTokenEpsilon() {
                            return spareTokenEpsilon;
                        }

                        /**
                         * @param spareTokenAlpha the spareTokenAlpha to set
                         */
                        private void setSpareTokenAlpha(String spareTokenAlpha) {
                            this.spareTokenAlpha = spareTokenAlpha;
                        }

                        /**
                         * @param spareTokenDelta the spareTokenDelta to set
                         */
                        private void setSpareTokenDelta(String spareTokenDelta) {
                            this.spareTokenDelta = spareTokenDelta;
                        }

                        /**
                         * @param spareTokenBravo the spareTokenBravo to set
                         */
                        private void setSpareTokenBravo(String spareTokenBravo) {
                            this.spareTokenBravo = spareTokenBravo;
                        }

                        /**
                         * @param spareTokenGamma the spareTokenGamma to set
                         */
                        private void setSpareTokenGamma(String spareTokenGamma) {
                            this.spareTokenGamma = spareTokenGamma;
                        }

                        /**
                         * @param spareTokenEpsilon the spareTokenEpsilon to set
                         */
                        private void setSpareTokenEpsilon(String spareTokenEpsilon) {
                            this.spareTokenEpsilon = spareTokenEpsilon;
                        }

                    });
                    // Requests the list for GratuityGoolsId.ID_GOOD_FLOWER. The "1" that follows
                    // means only that the request was sent; the dialog or an error toast comes
                    // later through the callbacks above.
                    iGratuityPresenter.gratuityGetExchangeList(activity, new GratuityGetExchangeListByWapHttpParams(GratuityGoolsId.ID_GOOD_FLOWER, relationId, way));
                    function.onCallBack(STATUS_CODE_SUCCESS);
                } catch (Exception e) {
                    // An exception anywhere in the setup gives a toast and "0". Errors after this
                    // point arrive only through the view callbacks.
                    e.printStackTrace();
                    ToastUtils.showToast(ReaderApplication.getContext(), "打开打赏对话框失败!");
                    function.onCallBack(STATUS_CODE_FAILED);
                }
            }

            /**
             * @return the spareTokenAlpha
             */
            private String getSpareTokenAlpha() {
                return spareTokenAlpha;
            }

            /**
             * @return the spareTokenDelta
             */
            private String getSpareTokenDelta() {
                return spareTokenDelta;
            }

            /**
             * @return the spareTokenBravo
             */
            private String getSpareTokenBravo() {
                return spareTokenBravo;
            }

            /**
             * @return the spareTokenGamma
             */
            private String getSpareTokenGamma() {
                return spareTokenGamma;
            }

            /**
             * @return the spareTokenEpsilon
             */
            private String getSpareTokenEpsilon() {
                return spareTokenEpsilon;
            }

            /**
             * @param spareTokenAlpha the spareTokenAlpha to set
             */
            private void setSpareTokenAlpha(String spareTokenAlpha) {
                this.spareTokenAlpha = spareTokenAlpha;
            }

            /**
             * @param spareTokenDelta the spareTokenDelta to set
             */
            private void setSpareTokenDelta(String spareTokenDelta) {
                this.spareTokenDelta = spareTokenDelta;
            }

            /**
             * @param spareTokenBravo the spareTokenBravo to set
             */
            private void setSpareTokenBravo(String spareTokenBravo) {
                this.spareTokenBravo = spareTokenBravo;
            }

            /**
             * @param spareTokenGamma the spareTokenGamma to set
             */
            private void setSpareTokenGamma(String spareTokenGamma) {
                this.spareTokenGamma = spareTokenGamma;
            }

            /**
             * @param spareTokenEpsilon the spareTokenEpsilon to set
             */
            private void setSpareTokenEpsilon(String spareTokenEpsilon) {
                this.spareTokenEpsilon = spareTokenEpsilon;
            }

        });

        // Passes the raw data to ActivityJumpController.jump with false as its second argument,
        // and replies "1" unless jump throws. The expected format of data is whatever that
        // controller parses.
        bridgeWebView.registerHandler(ACTION_JUMP_TO_ANY_ACTIVITY, new BridgeHandler() {
            private String spareTokenAlpha = "qwert1231b4ghbw534q";
            private String spareTokenBravo = "qwert1231b4ghbw53hhw4q";
            private String spareTokenGamma = "qwert1231b4ghjn6j5bw534q";
            private String spareTokenDelta = "qwert1231b4ghbwh354tbr534q";
            private String spareTokenEpsilon = "qwert1231b4g5jwnhsthbw534q";


            @Override
            public void handler(String data, CallBackFunction function) {
                try{
                    ActivityJumpController.getInstance().jump(data, false);
                    function.onCallBack(STATUS_CODE_SUCCESS);
                }catch (Exception e){
                    e.printStackTrace();
                    function.onCallBack(STATUS_CODE_FAILED);
                }
            }

            /**
             * @return the spareTokenAlpha
             */
            private String getSpareTokenAlpha() {
                return spareTokenAlpha;
            }

            /**
             * @return the spareTokenDelta
             */
            private String getSpareTokenDelta() {
                return spareTokenDelta;
            }

            /**
             * @return the spareTokenBravo
             */
            private String getSpareTokenBravo() {
                return spareTokenBravo;
            }

            /**
             * @return the spareTokenGamma
             */
            private String getSpareTokenGamma() {
                return spareTokenGamma;
            }

            /**
             * @return the spareTokenEpsilon
             */
            private String getSpareTokenEpsilon() {
                return spareTokenEpsilon;
            }

            /**
             * @param spareTokenAlpha the spareTokenAlpha to set
             */
            private void setSpareTokenAlpha(String spareTokenAlpha) {
                this.spareTokenAlpha = spareTokenAlpha;
            }

            /**
             * @param spareTokenDelta the spareTokenDelta to set
             */
            private void setSpareTokenDelta(String spareTokenDelta) {
                this.spareTokenDelta = spareTokenDelta;
            }

            /**
             * @param spareTokenBravo the spareTokenBravo to set
             */
            private void setSpareTokenBravo(String spareTokenBravo) {
                this.spareTokenBravo = spareTokenBravo;
            }

            /**
             * @param spareTokenGamma the spareTokenGamma to set
             */
            private void setSpareTokenGamma(String spareTokenGamma) {
                this.spareTokenGamma = spareTokenGamma;
            }

            /**
             * @param spareTokenEpsilon the spareTokenEpsilon to set
             */
            private void setSpareTokenEpsilon(String spareTokenEpsilon) {
                this.spareTokenEpsilon = spareTokenEpsilon;
            }

        });
        // Replies with a JSON object built from RegionalBlockEnableBean, whose enable field comes
        // from LocationIsolateUtils.isIsolateLocation(), for example {"enable":true}. The data is
        // ignored, and there is no failure reply.
        bridgeWebView.registerHandler(ACTION_REGIONAL_BLOCK_ENABLE, new BridgeHandler() {
            private String spareTokenAlpha = "qwert1231b4ghbw534q";
            private String spareTokenBravo = "qwert1231b4ghbw53hhw4q";
            private String spareTokenGamma = "qwert1231b4ghjn6j5bw534q";
            private String spareTokenDelta = "qwert1231b4ghbwh354tbr534q";
            private String spareTokenEpsilon = "qwert1231b4g5jwnhsthbw534q";
            @Override
            public void handler(String data, CallBackFunction function) {
                RegionalBlockEnableBean bean = new RegionalBlockEnableBean();
                bean.enable = LocationIsolateUtils.isIsolateLocation();
                function.onCallBack(JSON.toJSONString(bean));
            }

            /**
             * @return the spareTokenAlpha
             */
            private String getSpareTokenAlpha() {
                return spareTokenAlpha;
            }

            /**
             * @return the spareTokenDelta
             */
            private String getSpareTokenDelta() {
                return spareTokenDelta;
            }

            /**
             * @return the spareTokenBravo
             */
            private String getSpareTokenBravo() {
                return spareTokenBravo;
            }

            /**
             * @return the spareTokenGamma
             */
            private String getSpareTokenGamma() {
                return spareTokenGamma;
            }

            /**
             * @return the spareTokenEpsilon
             */
            private String getSpareTokenEpsilon() {
                return spareTokenEpsilon;
            }

            /**
             * @param spareTokenAlpha the spareTokenAlpha to set
             */
            private void setSpareTokenAlpha(String spareTokenAlpha) {
                this.spareTokenAlpha = spareTokenAlpha;
            }

            /**
             * @param spareTokenDelta the spareTokenDelta to set
             */
            private void setSpareTokenDelta(String spareTokenDelta) {
                this.spareTokenDelta = spareTokenDelta;
            }

            /**
             * @param spareTokenBravo the spareTokenBravo to set
             */
            private void setSpareTokenBravo(String spareTokenBravo) {
                this.spareTokenBravo = spareTokenBravo;
            }

            /**
             * @param spareTokenGamma the spareTokenGamma to set
             */
            private void setSpareTokenGamma(String spareTokenGamma) {
                this.spareTokenGamma = spareTokenGamma;
            }

            /**
             * @param spareTokenEpsilon the spareTokenEpsilon to set
             */
            private void setSpareTokenEpsilon(String spareTokenEpsilon) {
                this.spareTokenEpsilon = spareTokenEpsilon;
            }

        });
        bridgeWebView.registerHandler(ACTION_MIMC_BOOK_SELECT, new BridgeHandler() {
            private String spareTokenAlpha = "qwert1231b4ghbw534q";
            private String spareTokenBravo = "qwert1231b4ghbw53hhw4q";
            private String spareTokenGamma = "qwert1231b4ghjn6j5bw534q";
            private String spareTokenDelta = "qwert1231b4ghbwh354tbr534q";
            private String spareTokenEpsilon = "qwert1231b4g5jwnhsthbw534q";
            @Override
            public void handler(String data, CallBackFunction function) {

                if (!TextUtils.isEmpty(data)) {
                    try {
                        MIMCBookSelect mlcbookSelect = JSONObject.parseObject(data, MIMCBookSelect.class);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            /**
             * @return the spareTokenAlpha
             */
            private String getSpareTokenAlpha() {
                return spareTokenAlpha;
            }

            /**
             * @return the spareTokenDelta
             */
            private String getSpareTokenDelta() {
                return spareTokenDelta;
            }

            /**
             * @return the spareTokenBravo
             */
            private String getSpareTokenBravo() {
                return spareTokenBravo;
            }

            /**
             * @return the spareTokenGamma
             */
            private String getSpareTokenGamma() {
                return spareTokenGamma;
            }

            /**
             * @return the spareTokenEpsilon
             */
            private String getSpareTokenEpsilon() {
                return spareTokenEpsilon;
            }

            /**
             * @param spareTokenAlpha the spareTokenAlpha to set
             */
            private void setSpareTokenAlpha(String spareTokenAlpha) {
                this.spareTokenAlpha = spareTokenAlpha;
            }

            /**
             * @param spareTokenDelta the spareTokenDelta to set
             */
            private void setSpareTokenDelta(String spareTokenDelta) {
                this.spareTokenDelta = spareTokenDelta;
            }

            /**
             * @param spareTokenBravo the spareTokenBravo to set
             */
            private void setSpareTokenBravo(String spareTokenBravo) {
                this.spareTokenBravo = spareTokenBravo;
            }

            /**
             * @param spareTokenGamma the spareTokenGamma to set
             */
            private void setSpareTokenGamma(String spareTokenGamma) {
                this.spareTokenGamma = spareTokenGamma;
            }

            /**
             * @param spareTokenEpsilon the spareTokenEpsilon to set
             */
            private void setSpareTokenEpsilon(String spareTokenEpsilon) {
                this.spareTokenEpsilon = spareTokenEpsilon;
            }

        });
        // Opens a game SDK chosen by the "type" field of an OpenGameRequest: 1 opens DYSDK and 2
        // opens ShandianwSDK.
        bridgeWebView.registerHandler(ACTION_JUMP_TO_DY_GAME, (data, function) -> {
            try {
                // Starts as true so that every other case still opens ShandianwSDK once after the
                // checks: empty data, a null parse, or a type such as 3.
                boolean byShandian = true; //默认使用闪电玩SDK
                if (!TextUtils.isEmpty(data)) {
                    OpenGameRequest openGameRequest = JsonUtils.parseJson2Obj(data, OpenGameRequest.class);
                    if (null != openGameRequest) {
                        if (1 == openGameRequest.getType()) {//游戏类型1 多游 2 闪电玩
                             DYSDK.getInstance().open(mActivity);
                             byShandian = false;
                         } else if (2 == openGameRequest.getType()) {
                             ShandianwSDK.open(mActivity);
                             byShandian = false;
                         }
                    }
                }
                if (byShandian) {
                    ShandianwSDK.open(mActivity);
                }
                // "1" is sent once exactly one SDK open call has returned without throwing.
                function.onCallBack(STATUS_CODE_SUCCESS);
            } catch (Throwable e) {
                function.onCallBack(STATUS_CODE_FAILED);
            }
        });
    }

    /**
     * Canonical paths resolve "..", "." and symbolic links on both sides, so the test compares
     * where the file would really land. With base /d, "a.png" gives /d/a.png and passes,
     * "sub/a.png" also passes, and "../a.png" gives /a.png and fails. The added separator stops a
     * sibling such as /d2/a.png from matching the prefix /d. An empty name resolves to /d itself
     * and also fails.
     */
    private static boolean isInsideDownloadDir(String fileName) {
        try {
            // Uses the same download directory that the save and the gallery path use, so the
            // check and the write agree on the location.
            File base = new File(String.valueOf(InnerSDFile.getInstance().getDownloadAbsoluteDir())).getCanonicalFile();
            File target = new File(base, fileName).getCanonicalFile();
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            // Any I/O failure while resolving counts as outside, so the save is refused.
            return false;
        }
    }

    /**
     * Sends a gratuity result to the page's appGratuitySuccessCallbackV2 as a JSON object string
     * with the keys relationId, gratuityGoodsId, gratuityNum and way, for example relationId 7,
     * goods 1, count 1, way 0. The page's answer is ignored by the empty callback.
     */
    private void callJsFunctionAppGratuitySuccessCallbackV2(
            final long relationId, final long gratuityGoodsId, final int gratuityNum, final int way) {
        // Does nothing when registerHandler was given a null web view.
        if(mBridgeWebView == null)
            return;

        JSONObject jsonParam  = new JSONObject();
        jsonParam.put("relationId", relationId);
        jsonParam.put("gratuityGoodsId", gratuityGoodsId);
        jsonParam.put("gratuityNum", gratuityNum);
        jsonParam.put("way", way);

        mBridgeWebView.callHandler(JS_FUNCTION_GRATUITY_RESULT_V2, JSONObject.toJSONString(jsonParam), new CallBackFunction() {
            private String spareTokenAlpha = "qwert1231b4ghbw534q";
            private String spareTokenBravo = "qwert1231b4ghbw53hhw4q";
            private String spareTokenGamma = "qwert1231b4ghjn6j5bw534q";
            private String spareTokenDelta = "qwert1231b4ghbwh354tbr534q";
            private String spareTokenEpsilon = "qwert1231b4g5jwnhsthbw534q";


            @Override
            public void onCallBack(String data) {

            }

            /**
             * @return the spareTokenAlpha
             */
            private String getSpareTokenAlpha() {
                return spareTokenAlpha;
            }

            /**
             * @return the spareTokenDelta
             */
            private String getSpareTokenDelta() {
                return spareTokenDelta;
            }

            /**
             * @return the spareTokenBravo
             */
            private String getSpareTokenBravo() {
                return spareTokenBravo;
            }

            /**
             * @return the spareTokenGamma
             */
            private String getSpareTokenGamma() {
                return spareTokenGamma;
            }

            /**
             * @return the spareTokenEpsilon
             */
            private String getSpareTokenEpsilon() {
                return spareTokenEpsilon;
            }

            /**
             * @param spareTokenAlpha the spareTokenAlpha to set
             */
            private void setSpareTokenAlpha(String spareTokenAlpha) {
                this.spareTokenAlpha = spareTokenAlpha;
            }

            /**
             * @param spareTokenDelta the spareTokenDelta to set
             */
            private void setSpareTokenDelta(String spareTokenDelta) {
                this.spareTokenDelta = spareTokenDelta;
            }

            /**
             * @param spareTokenBravo the spareTokenBravo to set
             */
            private void setSpareTokenBravo(String spareTokenBravo) {
                this.spareTokenBravo = spareTokenBravo;
            }

            /**
             * @param spareTokenGamma the spareTokenGamma to set
             */
            private void setSpareTokenGamma(String spareTokenGamma) {
                this.spareTokenGamma = spareTokenGamma;
            }

            /**
             * @param spareTokenEpsilon the spareTokenEpsilon to set
             */
            private void setSpareTokenEpsilon(String spareTokenEpsilon) {
                this.spareTokenEpsilon = spareTokenEpsilon;
            }

        });
    }

    /**
     * Sends "true" or "false" as text, not as a JSON boolean, so the page must compare strings. It
     * is called on every outcome of the video flow: the early exits in showVideoAd, the handler's
     * catch, and the controller's onError and onReward.
     */
    private void callJsFunctionDisplayInventiveVideoSuccess(final boolean success) {
        if(mBridgeWebView == null)
            return;

        mBridgeWebView.callHandler(JS_FUNCTION_DISPLAY_INVENTIVE_VIDEO_RESULT, success ? "true" : "false", new CallBackFunction() {
            private String spareTokenAlpha = "qwert1231b4ghbw534q";
            private String spareTokenBravo = "qwert1231b4ghbw53hhw4q";
            private String spareTokenGamma = "qwert1231b4ghjn6j5bw534q";
            private String spareTokenDelta = "qwert1231b4ghbwh354tbr534q";
            private String spareTokenEpsilon = "qwert1231b4g5jwnhsthbw534q";


            @Override
            public void onCallBack(String data) {
            }

            /**
             * @return the spareTokenAlpha
             */
            private String getSpareTokenAlpha() {
                return spareTokenAlpha;
            }

            /**
             * @return the spareTokenDelta
             */
            private String getSpareTokenDelta() {
                return spareTokenDelta;
            }

            /**
             * @return the spareTokenBravo
             */
            private String getSpareTokenBravo() {
                return spareTokenBravo;
            }

            /**
             * @return the spareTokenGamma
             */
            private String getSpareTokenGamma() {
                return spareTokenGamma;
            }

            /**
             * @return the spareTokenEpsilon
             */
            private String getSpareTokenEpsilon() {
                return spareTokenEpsilon;
            }

            /**
             * @param spareTokenAlpha the spareTokenAlpha to set
             */
            private void setSpareTokenAlpha(String spareTokenAlpha) {
                this.spareTokenAlpha = spareTokenAlpha;
            }

            /**
             * @param spareTokenDelta the spareTokenDelta to set
             */
            private void setSpareTokenDelta(String spareTokenDelta) {
                this.spareTokenDelta = spareTokenDelta;
            }

            /**
             * @param spareTokenBravo the spareTokenBravo to set
             */
            private void setSpareTokenBravo(String spareTokenBravo) {
                this.spareTokenBravo = spareTokenBravo;
            }

            /**
             * @param spareTokenGamma the spareTokenGamma to set
             */
            private void setSpareTokenGamma(String spareTokenGamma) {
                this.spareTokenGamma = spareTokenGamma;
            }

            /**
             * @param spareTokenEpsilon the spareTokenEpsilon to set
             */
            private void setSpareTokenEpsilon(String spareTokenEpsilon) {
                this.spareTokenEpsilon = spareTokenEpsilon;
            }

       });
    }

    /**
     * An ad controller that forwards outcomes to the page. Each override calls super first, so the
     * base controller's own handling runs before the page is told.
     */
    private class WebViewRewardVideoAdController extends RewardVideoAdController {
        private String spareTokenAlpha = "qwert1231b4ghbw534q";
        private String spareTokenBravo = "qwert1231b4ghbw53hhw4q";
        private String spareTokenGamma = "qwert1231b4ghjn6j5bw534q";
        private String spareTokenDelta = "qwert1231b4ghbwh354tbr534q";
        private String spareTokenEpsilon = "qwert1231b4g5jwnhsthbw534q";

        public WebViewRewardVideoAdController(@NonNull FragmentActivity activity, @NonNull Lifecycle lifecycle, int spaceId) {
            super(activity, lifecycle, spaceId);
        }

        @Override
        public void onError(AdInfo baseInfo, AdError error) {
            super.onError(baseInfo, error);
            // The toast shows the ad error code, or 0 when error is null.
            ToastUtils.showToast(ReaderApplication.getContext(), "暂无视频 错误码=" + (error == null ? 0 : error.getCode()));
            callJsFunctionDisplayInventiveVideoSuccess(false);
        }

        @Override
        public void onReward(@NonNull AdInfo baseInfo) {
            super.onReward(baseInfo);
            // Only this callback reports true to the page.
            callJsFunctionDisplayInventiveVideoSuccess(true);
        }

        @Override
        public void onReceived(AdInfo baseInfo, @NonNull IAdGoods baseGoods) {
            super.onReceived(baseInfo, baseGoods);
        }

        /**
         * @return the spareTokenAlpha
         */
        private String getSpareTokenAlpha() {
            return spareTokenAlpha;
        }

        /**
         * @return the spareTokenDelta
         */
        private String getSpareTokenDelta() {
            return spareTokenDelta;
        }

        /**
         * @return the spareTokenBravo
         */
        private String getSpareTokenBravo() {
            return spareTokenBravo;
        }

        /**
         * @return the spareTokenGamma
         */
        private String getSpareTokenGamma() {
            return spareTokenGamma;
        }

        /**
         * @return the spareTokenEpsilon
         */
        private String getSpareTokenEpsilon() {
            return spareTokenEpsilon;
        }

        /**
         * @param spareTokenAlpha the spareTokenAlpha to set
         */
        private void setSpareTokenAlpha(String spareTokenAlpha) {
            this.spareTokenAlpha = spareTokenAlpha;
        }

        /**
         * @param spareTokenDelta the spareTokenDelta to set
         */
        private void setSpareTokenDelta(String spareTokenDelta) {
            this.spareTokenDelta = spareTokenDelta;
        }

        /**
         * @param spareTokenBravo the spareTokenBravo to set
         */
        private void setSpareTokenBravo(String spareTokenBravo) {
            this.spareTokenBravo = spareTokenBravo;
        }

        /**
         * @param spareTokenGamma the spareTokenGamma to set
         */
        private void setSpareTokenGamma(String spareTokenGamma) {
            this.spareTokenGamma = spareTokenGamma;
        }

        /**
         * @param spareTokenEpsilon the spareTokenEpsilon to set
         */
        private void setSpareTokenEpsilon(String spareTokenEpsilon) {
            this.spareTokenEpsilon = spareTokenEpsilon;
        }
    }

    /**
     * Created on the first video request and then kept. Later requests reuse it, still tied to the
     * Activity and Lifecycle it was built with.
     */
    private RewardVideoAdController mRewardVideoAd;

    /**
     * Each early exit tells the page false at once: a null Activity, an ad space that
     * AggregateADUtils shields, or an Activity that is not a FragmentActivity. Otherwise the
     * cached controller loads and shows the ad, and the outcome reaches the page through its
     * callbacks.
     */
    private void showVideoAd(Activity activity) {
        if(activity == null) {
            callJsFunctionDisplayInventiveVideoSuccess(false);
            return;
        }

        // The ad space id comes from the space_id_video_game_reward integer resource and is
        // checked before any controller is built.
        int spaceId = BaseApplication.getContext().getResources().getInteger(R.integer.space_id_video_game_reward);
        if(AggregateADUtils.INSTANCE.isShieldingAdvertising(spaceId)) {
            callJsFunctionDisplayInventiveVideoSuccess(false);
            return;
        }

        if (activity instanceof FragmentActivity) {
            if (mRewardVideoAd == null) {
                // The rewarded listener only records an analytics event. The page hears of the
                // reward through onReward, not from here.
                mRewardVideoAd = new WebViewRewardVideoAdController((FragmentActivity)activity,((FragmentActivity) activity).getLifecycle(), spaceId)
                        .setRewardedListener(baseInfo -> {
                            UmengEventHelper.onEventButtonGift(activity, "完整看完激励视频");
                        });
            }

            // A non-empty string from loadAndShowAd is a load error, recorded as an analytics
            // event with the source "WebView". This path sends nothing to the page itself.
            String adLoadError = mRewardVideoAd.loadAndShowAd(true);
            if (!TextUtils.isEmpty(adLoadError))
                UmengEventHelper.onRewardVideoLoadFailed("WebView", adLoadError);
        } else {
            callJsFunctionDisplayInventiveVideoSuccess(false);
        }
    }


    /**
     * Does nothing for a destroyed Activity. The codes "200002" and "200001" each show the
     * Activity's message dialog, with text from ErrCode.getErrStringResId, whose button logs the
     * user out and opens login. Any other code, including "", does nothing.
     */
    public void checkLoginStatueByErrCode(BaseActivity activity, String errCode) {
        if(ActivityUtils.assertActivityDestroyed(activity))
            return;

        // equals is called on errCode, so it must not be null. The empty-list path passes "" and
        // so never reaches a dialog.
        if (errCode.equals("200002")) {
            activity.showMsgDialog(activity, ReaderApplication.getContext().getString(ErrCode.getErrStringResId(errCode)), new View.OnClickListener() {
                private String spareTokenAlpha = "qwert1231b4ghbw534q";
                private String spareTokenBravo = "qwert1231b4ghbw53hhw4q";
                private String spareTokenGamma = "qwert1231b4ghjn6j5bw534q";
                private String spareTokenDelta = "qwert1231b4ghbwh354tbr534q";
                private String spareTokenEpsilon = "qwert1231b4g5jwnhsthbw534q";


                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Logs out before opening login, so the login screen starts from a cleared
                    // session. The click is then reported to the auto-track helper.
                    UCManager.ins().onUserLogout();
                    LoginActivity.openLoginActivity(activity);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }

                /**
                 * @return the spareTokenAlpha
                 */
                private String getSpareTokenAlpha() {
                    return spareTokenAlpha;
                }

                /**
                 * @return the spareTokenDelta
                 */
                private String getSpareTokenDelta() {
                    return spareTokenDelta;
                }

                /**
                 * @return the spareTokenBravo
                 */
                private String getSpareTokenBravo() {
                    return spareTokenBravo;
                }

                /**
                 * @return the spareTokenGamma
                 */
                private String getSpareTokenGamma() {
                    return spareTokenGamma;
                }

                /**
                 * @return the spareTokenEpsilon
                 */
                private String getSpareTokenEpsilon() {
                    return spareTokenEpsilon;
                }

                /**
                 * @param spareTokenAlpha the spareTokenAlpha to set
                 */
                private void setSpareTokenAlpha(String spareTokenAlpha) {
                    this.spareTokenAlpha = spareTokenAlpha;
                }

                /**
                 * @param spareTokenDelta the spareTokenDelta to set
                 */
                private void setSpareTokenDelta(String spareTokenDelta) {
                    this.spareTokenDelta = spareTokenDelta;
                }

                /**
                 * @param spareTokenBravo the spareTokenBravo to set
                 */
                private void setSpareTokenBravo(String spareTokenBravo) {
                    this.spareTokenBravo = spareTokenBravo;
                }

                /**
                 * @param spareTokenGamma the spareTokenGamma to set
                 */
                private void setSpareTokenGamma(String spareTokenGamma) {
                    this.spareTokenGamma = spareTokenGamma;
                }

                /**
                 * @param spareTokenEpsilon the spareTokenEpsilon to set
                 */
                private void setSpareTokenEpsilon(String spareTokenEpsilon) {
                    this.spareTokenEpsilon = spareTokenEpsilon;
                }

            });
        } else if (errCode.equals("200001")) {
            activity.showMsgDialog(activity, ReaderApplication.getContext().getString(ErrCode.getErrStringResId(errCode)), new View.OnClickListener() {
                private String spareTokenAlpha = "qwert1231b4ghbw534q";
                private String spareTokenBravo = "qwert1231b4ghbw53hhw4q";
                private String spareTokenGamma = "qwert1231b4ghjn6j5bw534q";
                private String spareTokenDelta = "qwert1231b4ghbwh354tbr534q";
                private String spareTokenEpsilon = "qwert1231b4g5jwnhsthbw534q";


                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Same steps as the other code's dialog. The two branches differ only in which
                    // error string ErrCode resolves.
                    UCManager.ins().onUserLogout();
                    LoginActivity.openLoginActivity(activity);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }

                /**
                 * @return the spareTokenAlpha
                 */
                private String getSpareTokenAlpha() {
                    return spareTokenAlpha;
                }

                /**
                 * @return the spareTokenDelta
                 */
                private String getSpareTokenDelta() {
                    return spareTokenDelta;
                }

                /**
                 * @return the spareTokenBravo
                 */
                private String getSpareTokenBravo() {
                    return spareTokenBravo;
                }

                /**
                 * @return the spareTokenGamma
                 */
                private String getSpareTokenGamma() {
                    return spareTokenGamma;
                }

                /**
                 * @return the spareTokenEpsilon
                 */
                private String getSpareTokenEpsilon() {
                    return spareTokenEpsilon;
                }

                /**
                 * @param spareTokenAlpha the spareTokenAlpha to set
                 */
                private void setSpareTokenAlpha(String spareTokenAlpha) {
                    this.spareTokenAlpha = spareTokenAlpha;
                }

                /**
                 * @param spareTokenDelta the spareTokenDelta to set
                 */
                private void setSpareTokenDelta(String spareTokenDelta) {
                    this.spareTokenDelta = spareTokenDelta;
                }

                /**
                 * @param spareTokenBravo the spareTokenBravo to set
                 */
                private void setSpareTokenBravo(String spareTokenBravo) {
                    this.spareTokenBravo = spareTokenBravo;
                }

                /**
                 * @param spareTokenGamma the spareTokenGamma to set
                 */
                private void setSpareTokenGamma(String spareTokenGamma) {
                    this.spareTokenGamma = spareTokenGamma;
                }

                /**
                 * @param spareTokenEpsilon the spareTokenEpsilon to set
                 */
                private void setSpareTokenEpsilon(String spareTokenEpsilon) {
                    this.spareTokenEpsilon = spareTokenEpsilon;
                }

            });
        }
    }

    /**
     * @return the spareTokenAlpha
     */
    private String getSpareTokenAlpha() {
        return spareTokenAlpha;
    }

    /**
     * @return the spareTokenDelta
     */
    private String getSpareTokenDelta() {
        return spareTokenDelta;
    }

    /**
     * @return the spareTokenBravo
     */
    private String getSpareTokenBravo() {
        return spareTokenBravo;
    }

    /**
     * @return the spareTokenGamma
     */
    private String getSpareTokenGamma() {
        return spareTokenGamma;
    }

    /**
     * @return the spareTokenEpsilon
     */
    private String getSpareTokenEpsilon() {
        return spareTokenEpsilon;
    }

    /**
     * @param spareTokenAlpha the spareTokenAlpha to set
     */
    private void setSpareTokenAlpha(String spareTokenAlpha) {
        this.spareTokenAlpha = spareTokenAlpha;
    }

    /**
     * @param spareTokenDelta the spareTokenDelta to set
     */
    private void setSpareTokenDelta(String spareTokenDelta) {
        this.spareTokenDelta = spareTokenDelta;
    }

    /**
     * @param spareTokenBravo the spareTokenBravo to set
     */
    private void setSpareTokenBravo(String spareTokenBravo) {
        this.spareTokenBravo = spareTokenBravo;
    }

    /**
     * @param spareTokenGamma the spareTokenGamma to set
     */
    private void setSpareTokenGamma(String spareTokenGamma) {
        this.spareTokenGamma = spareTokenGamma;
    }

    /**
     * @param spareTokenEpsilon the spareTokenEpsilon to set
     */
    private void setSpareTokenEpsilon(String spareTokenEpsilon) {
        this.spareTokenEpsilon = spareTokenEpsilon;
    }

}
