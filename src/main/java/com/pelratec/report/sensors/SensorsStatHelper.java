/*
 * Builds analytics events for the reader app and passes them to SensorsStatAgent; the timer calls
 * go straight to SensorsDataAPI. Most report methods use a fluent chain. addEventToCache opens an
 * attribute map in attrCaches under the event name and points the one shared ActionComplete at it.
 * appendAttr fills that map, complete sends it as a completed event, and remove drops it. Other
 * reports build a HashMap themselves and pass it to addAttrs or to the agent. Profile helpers set
 * user properties, and the lifecycle helpers forward activity and fragment callbacks after a null
 * check.
 */
package com.pelratec.report.sensors;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.jalvabex.baselib.utils.UrlUtils;
import com.pelratec.ReaderApplication;
import com.pelratec.bookshelf.controller.BookshelfController;
import com.pelratec.bookshelf.framework.cache.ReadSetting;
import com.pelratec.bookshelf.mapping.ReadBookInfo;
import com.pelratec.common.mapping.AmazonNodeTestReport;
import com.lanrolor.fantasyhouse.data.entities.Book;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * Every entry point is static and shares attrCaches and the actionComplete cursor. A chain started
 * with addEventToCache must reach remove() before another chain starts. Otherwise the second chain
 * moves the cursor, and the first chain's remaining attributes and its complete() go to the second
 * event.
 */
public class SensorsStatHelper {

    /**
     * 缓存对应的事件的属性*
     */
    public static Map<String, HashMap<String, Object>> attrCaches = new HashMap<String, HashMap<String, Object>>();
    /**
     * A single shared parameter object. Callers fill its fields across a book-opening flow, pass
     * it to sensorsEnterBookContent, and call reset() to clear it for the next use.
     */
    public static final EnterBookContentParam ENTER_BOOK_CONTENT_PARAM = new EnterBookContentParam();
    /**
     * Keys already sent through profileSetOfOnce. The list is static and never cleared here, so it
     * lasts for the life of the process.
     */
    private static List<String> mProfileAddOnce = new ArrayList<String>();
    private String unusedKeyOne = "qwert1231b4ghbw534q";
    /**
     * The only ActionComplete the shown code creates. Its action field is rewritten by each
     * addEventToCache or addAttrToAttrCache call, so it always refers to the most recently opened
     * event.
     */
    private static ActionComplete actionComplete=new ActionComplete();
    private String unusedKeyTwo = "qwert1231b4ghbw53hhw4q";
    private String unusedKeyThree = "qwert1231b4ghjn6j5bw534q";
    private String unusedKeyFour = "qwert1231b4ghbwh354tbr534q";
    private String unusedKeyFive = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Drops the whole attribute map for the action. A missing action is a no-op.
     */
    private static void removeCacheOfAction(String action) {
        if (attrCaches.containsKey(action)) {
            attrCaches.remove(action);
        }
    }

    /**
     * Sends a one-attribute event straight through onEvent. It skips the isInit gate that addAttrs
     * applies.
     */
    public static void addAttr(Context context, String eventId, String key, Object attr, boolean complete) {
        onEvent(context, eventId, key, attr, complete);
    }

    /**
     * Gate for events built from a ready map. When the agent is not initialised, nothing is sent
     * and no exception is raised.
     */
    private static void addAttrs(Context context, String event, HashMap<String, Object> attrs, boolean complete) {
        if (!SensorsStatAgent.getInstance().isInit()) {
            return;
        }
        onEvent(context, event, attrs, complete);
    }

    /**
     * Creates the action's map on first use, then stores the attribute. A repeated key overwrites
     * the earlier value. The cursor is moved to this action before it is returned.
     */
    private static ActionComplete addAttrToAttrCache(String action, String key, Object attr) {
        if (!SensorsStatAgent.getInstance().isInit()) {
            return actionComplete;
        }
        if (attrCaches.get(action) == null) {
            attrCaches.put(action, new HashMap<String, Object>());
        }
        attrCaches.get(action).put(key, attr);
        actionComplete.action = action;
        return actionComplete;
    }

    /**
     * Opens or reuses the map for an event and moves the cursor to it. If the map already exists,
     * its old attributes stay and are sent with the new ones unless they are overwritten. When the
     * agent is not initialised, the cursor is returned unchanged, and the chained calls then
     * return early on their own isInit checks.
     */
    private static ActionComplete addEventToCache(String action) {
        if (!SensorsStatAgent.getInstance().isInit()) {
            return actionComplete;
        }
        if (attrCaches.get(action) == null) {
            attrCaches.put(action, new HashMap<String, Object>());
        }
        actionComplete.action = action;
        return actionComplete;
    }


    /**
     * 获取当前view的类名和内容
     *
     * @param v
     */
    public static void sensorsOnClick(Object v, Object content) {
        // Both the agent check and the null check come before building the map, so a click on a
        // null target costs nothing.
        if (!SensorsStatAgent.getInstance().isInit()) {
            return;
        }
        if (v == null) {
            return;
        }
        onClickEvent(v, content, true);
    }

    public static void sensorsOnClick(Object v) {
        if (!SensorsStatAgent.getInstance().isInit()) {
            return;
        }
        // Delegates with an empty content string, so the event always carries a content attribute.
        sensorsOnClick(v, "");
    }

    public static void sensorsPostNote(Context context, String entrance, String bookId, float rating, boolean success) {
        // The book is looked up by id, and the report is silently skipped when it is unknown. Any
        // exception raised while building or sending the event is caught and dropped, so the
        // caller's flow is not interrupted.
        try {
            Book book = BookshelfController.getInstance().getBook(bookId);
            if (book == null) {
                return;
            }
            // source_name is the host part of the book URL, the same derivation used by the other
            // book events.
            String source_name = UrlUtils.getHost(book.getBookUrl());
            addEventToCache("PostNote")
                    .appendAttr("entrance", entrance)
                    .appendAttr("post_success", success)
                    .appendAttr("book_id", bookId)
                    .appendAttr("book_name", book.getName())
                    .appendAttr("book_author", book.getAuthor())
                    .appendAttr("source_name", source_name)
                    .complete(context)
                    .remove();
        } catch (Exception e) {
        }
    }

    public static void sensorsDeleteBook(Context context, Book book) {
        if (book == null) {
            return;
        }
        // Any non-zero cache status counts as saved. For example, a status of 2 reports is_saved
        // true.
        boolean isSaved = (book.getCacheStatus() != 0);
        String source_name = UrlUtils.getHost(book.getBookUrl());

        addEventToCache("DeleteBook")
                .appendAttr("is_saved", isSaved)
                .appendAttr("book_id", book.getBookId())
                .appendAttr("book_name", book.getName())
                .appendAttr("book_author", book.getAuthor())
                .appendAttr("source_name", source_name)
                .complete(context)
                .remove();
    }


    public static void sensorsSaveBook(Context context, boolean isSuccess, boolean isWholeBook, Book book) {
        // A save report needs a book with both a name and an author. If either is null or empty,
        // nothing is sent.
        if (book == null || TextUtils.isEmpty(book.getName()) || TextUtils.isEmpty(book.getAuthor())) {
            return;
        }
        String source_name = UrlUtils.getHost(book.getBookUrl());

        addEventToCache("SaveBook")
                .appendAttr("is_succeed", isSuccess)
                .appendAttr("is_whole", isWholeBook)
                .appendAttr("book_id", book.getBookId())
                .appendAttr("book_name", book.getName())
                .appendAttr("book_author", book.getAuthor())
                .appendAttr("source_name", source_name)
                .complete(context)
                .remove();
    }


    public static void sensorsAddBook(Context context, String entrance, Book book) {
        if (book == null) {
            return;
        }
        // Same is_saved and source_name rules as sensorsDeleteBook. entrance is passed through
        // unchanged.
        boolean isSaved = (book.getCacheStatus() != 0);
        String source_name = UrlUtils.getHost(book.getBookUrl());
        addEventToCache("AddBook")
                .appendAttr("entrance", entrance)
                .appendAttr("is_saved", isSaved)
                .appendAttr("book_id", book.getBookId())
                .appendAttr("book_name", book.getName())
                .appendAttr("book_author", book.getAuthor())
                .appendAttr("source_name", source_name)
                .complete(context)
                .remove();
    }


    /**
     * 添加属性
     * 1.阅读设置
     */
    public static void sensorsReaderSetting(Context context) {
        // The animation type and color mode are stored as codes. ReadSetting turns each into
        // display text before it is reported.
        ReadSetting setting = ReadSetting.getInstance();
        //翻页方式
        String pagingType = ReadSetting.getInstance().getTextByAnimationType(ReadSetting.getInstance().getAnimationType());
        //背景模式

        String bgMode = ReadSetting.getInstance().getTextByColoMode(ReadSetting.getInstance().getColorMode());
        // The voice role is reported as a label: role 0 maps to the first label, and every other
        // role maps to the second.
        addEventToCache("ReaderSetting")
                .appendAttr("font_size", setting.getReaderFontSize())
                .appendAttr("bg_mode", bgMode)
                .appendAttr("font_spacing", setting.getReaderFontSpacing())
                .appendAttr("paging_type", pagingType)
                .appendAttr("idle_duration", setting.getScreenOffTime())
                .appendAttr("auto_paging_speed", setting.getAutoRefreshSpeed())
                .appendAttr("listening_speed", setting.getAutoSpeakSpeed())
                .appendAttr("listening_voice", setting.getAutoSpeakRole() == 0 ? "情感女声" : "磁性男声")
                .complete(context)
                .remove();
    }

    /**
     * 广告曝光
     *
     * @param context
     * @param type
     * @param status
     * @param id
     * @param name
     */
    public static void sensorsExposeAd(Context context, String type, String status, String id, String name) {
        // The status argument is stored under ad_position. The event goes through addAttrs, so it
        // is dropped when the agent is not initialised.
        HashMap<String, Object> attrs = new HashMap<String, Object>();
        attrs.put("ad_type", type);
        attrs.put("ad_position", status);
        attrs.put("ad_id", id);
        attrs.put("ad_name", name);
        addAttrs(context, "ExposeAd", attrs, true);
    }

    /**
     * 广告曝光上报
     *
     * @param adType     广告类型
     * @param post       广告类型名称
     * @param clickCount ecpm
     */
    public static void sensorsAdvertisingExposure(int adType, String post, double clickCount) {
        // Sent directly to the agent with complete set to false, without the isInit gate used by
        // addAttrs. clickCount is reported under the ecpm key.
        HashMap<String, Object> attr = new HashMap<String, Object>();
        attr.put("ad_type", adType);
        attr.put("ad_type_name", post);
        attr.put("ecpm", clickCount);
        SensorsStatAgent.getInstance().onEvent("Advertising_Exposure", attr, false);
    }

    public static void sensorsNodeTest(Context context, AmazonNodeTestReport report) {
        if (report == null) {
            return;
        }
        // The report's delay value is sent as node_speed.
        HashMap<String, Object> attrs = new HashMap<String, Object>();
        attrs.put("node_name", report.getNodeName());
        attrs.put("node_id", report.getId());
        attrs.put("node_speed", report.getDelay());
        addAttrs(context, "NodeTest", attrs, true);
    }

    public static void sensorsGender(Context context, String gender) {
        // A null gender sends nothing. An empty string is still reported.
        if (gender == null) {
            return;
        }
        HashMap<String, Object> attrs = new HashMap<String, Object>();
        attrs.put("gender_type", gender);
        addAttrs(context, "Gender", attrs, true);
    }

    public static void sensorsNotice(Context context, boolean isOpenNotice) {
        // Always sends the flag, whether true or false.
        HashMap<String, Object> attrs = new HashMap<String, Object>();
        attrs.put("is_agree", isOpenNotice);
        addAttrs(context, "Notice", attrs, true);
    }

    public static void sensorsClickAd(Context context, String type, String status, String id,
                                      String name, String action) {
        // Same attributes as sensorsExposeAd, plus ad_action, sent under the ClickAd event.
        HashMap<String, Object> attrs = new HashMap<String, Object>();
        attrs.put("ad_type", type);
        attrs.put("ad_position", status);
        attrs.put("ad_id", id);
        attrs.put("ad_name", name);
        attrs.put("ad_action", action);
        addAttrs(context, "ClickAd", attrs, true);
    }

    public static void sensorsCommend(Context context, String recommendType, int resourceType, String scene, String positionId, int position, int localPosition) {
        // Attributes are keyed by position, not by parameter name: recommendType goes to book_id,
        // resourceType to commend_type, positionId to source_id, scene to position, position to
        // recommendValue, and localPosition to sort_num.
        addEventToCache("Commend")
                .appendAttr("book_id", recommendType)
                .appendAttr("commend_type", resourceType)
                .appendAttr("source_id", positionId)
                .appendAttr("position", scene)
                .appendAttr("recommendValue", position)
                .appendAttr("sort_num", localPosition)
                .complete(context)
                .remove();
    }

    public static void reportSiteSearch(String keyword, String searchScene, int searchResult, int truePreciseNum, int fussyNum) {
        // searchScene is sent as from. fussyNum is sent under the cotain_match_count key exactly
        // as spelled here. The event goes directly to the agent with complete set to false.
        HashMap<String, Object> attrs = new HashMap<String, Object>();
        attrs.put("keyword", keyword);
        attrs.put("from", searchScene);
        attrs.put("result_count", searchResult);
        attrs.put("perfect_match_count", truePreciseNum);
        attrs.put("cotain_match_count", fussyNum);
        SensorsStatAgent.getInstance().onEvent("Insite_Search", attrs, false);
    }


    public static void sensorsDataCollection(Context context, String part, String shareWay, boolean success) {
        // The success flag is reported as one of two text labels, not as a boolean.
        addEventToCache("AppShare")
                .appendAttr("entrance", part)
                .appendAttr("share_platform", shareWay)
                .appendAttr("share_result", success ? "成功" : "失败")
                .complete(context)
                .remove();
    }


    /**
     * 进入书籍内容的参数
     */
    public static class EnterBookContentParam extends BaseParams {
        //判断是否从入口址的类型
        public int enterLocation;
        //换源次数
        public int changeTimes;
        /**
         * 章节目录是否请求成功
         * true:成功, false:失败
         */
        public boolean catalogSuccess;
        /**
         * 是否是第一次加载
         * true表示是, false表示否
         */
        public boolean isFirstLoad;
        /**
         * 是否是缓存书籍
         * true表示是, false表示否
         */
        public boolean isCache;
        //是否为代理书源
        public boolean isByProxy;
        //是否加载成功
        public boolean isLoadSuccess;
        //失败原因
        public String failedReason;
        //额外失败原因
        public String extraFailedReason;
        //书籍id
        public String bid;
        //书籍名称
        public String bookName;
        //作者
        public String author;
        //站点名称
        public String siteName;
        //预留源的种类
        public int reservedSource;
        //是否完结
        public boolean bookStatus;
        //书籍分类
        public List<String> classifyList = new ArrayList<String>();

        /**
         * These string fields are private to this class and are not read by reset, isValid or the
         * report method.
         */
        private String unusedKeyOne = "qwert1231b4ghbw534q";
        private String unusedKeyTwo = "qwert1231b4ghbw53hhw4q";
        private String unusedKeyThree = "qwert1231b4ghjn6j5bw534q";
        private String unusedKeyFour = "qwert1231b4ghbwh354tbr534q";
        private String unusedKeyFive = "qwert1231b4g5jwnhsthbw534q";

        /**
         * After a reset, enterLocation and reservedSource are -1, so an unset entry point reports
         * an empty entrance. classifyList is cleared in place, so any reference a caller holds to
         * it stays valid.
         */
        @Override
        public void reset() {
            enterLocation = -1;
            changeTimes = 0;
            catalogSuccess = false;
            isFirstLoad = false;
            isCache = false;
            isByProxy = false;
            isLoadSuccess = false;
            failedReason = "";
            extraFailedReason = "";
            bid = "";
            bookName = "";
            author = "";
            siteName = "";
            reservedSource = -1;
            bookStatus = false;
            classifyList.clear();
        }

        /**
         * Invoked by sensorsEnterBookContent before anything is added to the attribute cache. A
         * rejected param therefore leaves no map behind.
         */
        @Override
        public boolean isValid() {
            // The site name must be non-empty, and so must the failed reason unless the load
            // succeeded. After reset they are "", so a freshly reset param is not valid.
            return (isLoadSuccess || !TextUtils.isEmpty(failedReason)) && !TextUtils.isEmpty(siteName);
        }

        @Override
        public BaseParams copy() {
            return null;
        }

        private String getUnusedKeyOne() {
            return unusedKeyOne;
        }

        private String getUnusedKeyFour() {
            return unusedKeyFour;
        }

        private String getUnusedKeyTwo() {
            return unusedKeyTwo;
        }

        private String getUnusedKeyThree() {
            return unusedKeyThree;
        }

        private String getUnusedKeyFive() {
            return unusedKeyFive;
        }

        private void setUnusedKeyOne(String unusedKeyOne) {
            this.unusedKeyOne = unusedKeyOne;
        }

        private void setUnusedKeyFour(String unusedKeyFour) {
            this.unusedKeyFour = unusedKeyFour;
        }

        private void setUnusedKeyTwo(String unusedKeyTwo) {
            this.unusedKeyTwo = unusedKeyTwo;
        }

        private void setUnusedKeyThree(String unusedKeyThree) {
            this.unusedKeyThree = unusedKeyThree;
        }

        private void setUnusedKeyFive(String unusedKeyFive) {
            this.unusedKeyFive = unusedKeyFive;
        }
    }

    /**
     * Reports nothing unless isValid holds, so a param without a site name, or a failed load
     * without a failed reason, is dropped.
     */
    public static void sensorsEnterBookContent(Context context, EnterBookContentParam param) {
        // Any exception, including one from building the tag array, is printed and the event is
        // abandoned.
        try {
            if (param == null) {
                return;
            }
            if (!param.isValid()) {
                return;
            }
            String entrance = "";
            // Location codes 0, 1, 3, 4 and 5 map to entrance labels. Code 2, the reset value -1
            // and any other value leave entrance as an empty string.
            if (param.enterLocation == 0) {
                entrance = "书架页点击某书籍进入";
            } else if (param.enterLocation == 1) {
                entrance = "书籍详情页点击进入阅读";
            } else if (param.enterLocation == 3) {
                entrance = "尝试退出时弹窗点击继续阅读";
            } else if (param.enterLocation == 4) {
                entrance = "缓存记录点击某书籍进入";
            } else if (param.enterLocation == 5) {
                entrance = "浏览器点击某书籍进入";
            }
            // The classify list is wrapped in a JSONArray, so book_tag is sent as an array and not
            // as a string.
            addEventToCache("EnterBookContent")
                    .appendAttr("is_first_load", param.isFirstLoad)
                    .appendAttr("catalog_success", param.catalogSuccess)
                    .appendAttr("entrance", entrance)
                    .appendAttr("is_saved", param.isCache)
                    .appendAttr("change_times", param.changeTimes)
                    .appendAttr("is_by_proxy", param.isByProxy)
                    .appendAttr("is_load_success", param.isLoadSuccess)
                    .appendAttr("failed_reason", param.failedReason)
                    .appendAttr("extra_failed_reason", param.extraFailedReason)
                    .appendAttr("book_id", param.bid)
                    .appendAttr("book_name", param.bookName)
                    .appendAttr("book_author", param.author)
                    .appendAttr("is_complete", param.bookStatus)
                    .appendAttr("source_name", param.siteName)
                    .appendAttr("reserved_source", param.reservedSource)
                    .appendAttr("book_tag", new JSONArray(param.classifyList))
                    .complete(context)
                    .remove();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sensorsUseOtherRead(Context context,ReadBookInfo bookInfo,String readType) {
        if (bookInfo == null) {
            return;
        }
        // Uses the same saved and source-host rules as the Book-based events, applied here to
        // ReadBookInfo.
        boolean isSaved = (bookInfo.getCacheStatus() != 0);
        String source_name = UrlUtils.getHost(bookInfo.getBookUrl());
        addEventToCache("UseOtherRead")
                .appendAttr("read_method", readType)
                .appendAttr("is_saved", isSaved)
                .appendAttr("book_id", bookInfo.getBookId())
                .appendAttr("book_name", bookInfo.getName())
                .appendAttr("book_author", bookInfo.getAuthor())
                .appendAttr("source_name", source_name)
                .complete(context)
                .remove();
    }

    public static void sensorsExitOtherRead(Context context,ReadBookInfo bookInfo, String readType,
                                            long enterTime) {
        if (bookInfo == null) {
            return;
        }
        boolean isSaved = (bookInfo.getCacheStatus() != 0);
        // The clamp keeps a clock change or a future enterTime from producing a negative duration.
        long readDuration = System.currentTimeMillis() - enterTime;
        if (readDuration < 0) {
            readDuration = 0;
        }

        // 阅读时长（秒），四舍五入
        int read_duration = (int) ((float) readDuration / 1000 + 0.5f);

        String source_name = UrlUtils.getHost(bookInfo.getBookUrl());

        // exit_chapter and read_chapter_num are always sent as 0. Night mode is read from the
        // current ReadSetting at the moment the event is sent.
        addEventToCache("ExitOtherRead")
                .appendAttr("read_method", readType)
                .appendAttr("is_saved", isSaved)
                .appendAttr("exit_chapter", 0)
                .appendAttr("read_chapter_num", 0)
                .appendAttr("read_duration", read_duration)
                .appendAttr("is_night_mode", ReadSetting.getInstance().isNightTheme())
                .appendAttr("book_id", bookInfo.getBookId())
                .appendAttr("book_name", bookInfo.getName())
                .appendAttr("book_author", bookInfo.getAuthor())
                .appendAttr("source_name", source_name)
                .complete(context)
                .remove();
    }

    public static void sensorIM(Context context, int fourgCount, int wifiCount,
                                int error, int late, int connectCount, int msgCount) {
        // Keys follow argument order: error is sent as send_count, late as send_failure_count,
        // connectCount as received_count and msgCount as parsed_error_count.
        addEventToCache("IMServer")
                .appendAttr("fourg_retry", fourgCount)
                .appendAttr("wifi_retry", wifiCount)
                .appendAttr("send_count", error)
                .appendAttr("send_failure_count", late)
                .appendAttr("received_count", connectCount)
                .appendAttr("parsed_error_count", msgCount)
                .complete(context)
                .remove();
    }


    public static void profileSet(Context ctx, String key, Object val) {
        // An empty key or a null value is ignored.
        if (TextUtils.isEmpty(key) || val == null) {
            return;
        }
        SensorsStatAgent.getInstance().profileSet(key, val);
    }

    public static void profileSetOfOnce(Context ctx, String key, Object val) {
        if (TextUtils.isEmpty(key) || val == null) {
            return;
        }
        // The key is recorded before the value is sent. A second call with the same key in this
        // process is ignored, even when its value differs.
        if (!canAddToProfile(key)) {
            return;
        }
        mProfileAddOnce.add(key);
        SensorsStatAgent.getInstance().profileSet(key, val);
    }

    public static void profileSet(Context ctx, Map<String, Object> profiles) {
        // Both a null map and an empty map are ignored.
        if (profiles == null || profiles.isEmpty()) {
            return;
        }
        SensorsStatAgent.getInstance().profileSet(profiles);
    }

    public static boolean canAddToProfile(String key) {
        // Linear search of the recorded keys. A null key is true until a null has been recorded,
        // but profileSetOfOnce never records one because it rejects empty keys first.
        return !mProfileAddOnce.contains(key);
    }

    /**
     * 手动上报ClickEvent
     *
     * @param element_id
     * @param content
     */
    public static void onClickEvent(Object element_id, Object content, boolean complete) {
        // Uses the application context rather than one from the caller, so it can be called from
        // code that has no Context.
        HashMap<String, Object> attrs = new HashMap<String, Object>();
        attrs.put("element_id", element_id);
        attrs.put("content", content);
        onEvent(ReaderApplication.getContext(), "ClickEvent", attrs, complete);
    }

    /**
     * 手动上报非ClickEvent
     *
     * @param ctx
     * @param key
     * @param event
     * @param complete
     */
    public static void onEvent(Context ctx, String key, String event, Object value, boolean complete) {
        // Wraps one value in a map. The event parameter is the attribute name and key is the event
        // name.
        HashMap<String, Object> attrs = new HashMap<String, Object>();
        attrs.put(event, value);
        onEvent(ctx, key, attrs, complete);
    }

    public static void onEvent(Context ctx, String key, HashMap<String, Object> attrs) {
        // Defaults complete to false.
        onEvent(ctx, key, attrs, false);
    }

    /**
     * All event paths in this class end here. The call is forwarded to the agent without an isInit
     * check, because any gating has already been done by the caller.
     */
    public static void onEvent(Context ctx, String key, HashMap<String, Object> attrs, boolean complete) {
        SensorsStatAgent.getInstance().onEvent(key, attrs, complete);
    }

    public static void onResume(Activity activity) {
        if (activity == null) {
            return;
        }
        // Null activities are ignored before forwarding.
        SensorsStatAgent.getInstance().onResume(activity);
    }

    public static void onPause(Activity activity) {
        if (activity == null) {
            return;
        }
        // Forwards with false as the second argument. This helper offers no way to pass true.
        SensorsStatAgent.getInstance().onPause(activity, false);
    }

    public static void onPageStart(Fragment page) {
        if (page == null) {
            return;
        }
        // Null fragments are ignored. The matching end call is onPageEnd.
        SensorsStatAgent.getInstance().onPageStart(page);
    }

    public static void onPageEnd(Fragment page) {
        if (page == null) {
            return;
        }
        SensorsStatAgent.getInstance().onPageEnd(page);
    }

    public static void trackTimerStart(Context context, String key) {
        // Starts a named timer directly on the SensorsDataAPI instance, bypassing the agent and
        // its init check. The same key must be passed to trackTimerEnd.
        SensorsDataAPI.sharedInstance(context).trackTimerStart(key);
    }

    public static void trackTimerEnd(Context context, String key) {
        // Ends the timer started with the same key.
        SensorsDataAPI.sharedInstance(context).trackTimerEnd(key);
    }

    /**
     * Fluent cursor over attrCaches. It holds only the current action name, and each method acts
     * on the map stored under that name. Its methods return the shared static instance rather than
     * this.
     */
    public static final class ActionComplete {

        /**
         * Set by addEventToCache and addAttrToAttrCache. It stays null until the first event is
         * opened while the agent is initialised.
         */
        private String action;
        private String unusedKeyOne = "qwert1231b4ghbw534q";
        private String unusedKeyTwo = "qwert1231b4ghbw53hhw4q";
        private String unusedKeyThree = "qwert1231b4ghjn6j5bw534q";
        private String unusedKeyFour = "qwert1231b4ghbwh354tbr534q";
        private String unusedKeyFive = "qwert1231b4g5jwnhsthbw534q";

        /**
         * Sends the cached map with complete set to true but does not clear it. Callers follow
         * with remove() so the attributes are not reused by the next event with the same name.
         */
        public ActionComplete complete(Context context) {
            if (!SensorsStatAgent.getInstance().isInit()) {
                return actionComplete;
            }
            if (attrCaches.containsKey(action)) {
                addAttrs(context, action, attrCaches.get(action), true);
            }
            return actionComplete;
        }

        /**
         * Adds the attribute only if the current action's map exists. Without a prior
         * addEventToCache, the value is discarded.
         */
        public ActionComplete appendAttr(String key, Object attr) {
            if (!SensorsStatAgent.getInstance().isInit()) {
                return actionComplete;
            }
            if (attrCaches.containsKey(action)) {
                addAttrToAttrCache(action, key, attr);
            }
            return actionComplete;
        }

        /**
         * Ends a chain. Once this returns, a later addEventToCache for the same action starts with
         * an empty map.
         */
        public void remove() {
            if (!SensorsStatAgent.getInstance().isInit()) {
                return;
            }
            if (attrCaches.containsKey(action)) {
                removeCacheOfAction(action);
            }
        }

        private String getUnusedKeyOne() {
            return unusedKeyOne;
        }

        private String getUnusedKeyFour() {
            return unusedKeyFour;
        }

        private String getUnusedKeyTwo() {
            return unusedKeyTwo;
        }

        private String getUnusedKeyThree() {
            return unusedKeyThree;
        }

        private String getUnusedKeyFive() {
            return unusedKeyFive;
        }

        private void setUnusedKeyOne(String unusedKeyOne) {
            this.unusedKeyOne = unusedKeyOne;
        }

        private void setUnusedKeyFour(String unusedKeyFour) {
            this.unusedKeyFour = unusedKeyFour;
        }

        private void setUnusedKeyTwo(String unusedKeyTwo) {
            this.unusedKeyTwo = unusedKeyTwo;
        }

        private void setUnusedKeyThree(String unusedKeyThree) {
            this.unusedKeyThree = unusedKeyThree;
        }

        private void setUnusedKeyFive(String unusedKeyFive) {
            this.unusedKeyFive = unusedKeyFive;
        }
    }

    /**
     * Contract for reusable report parameters. reset clears the fields, isValid decides whether
     * the values are worth reporting, and copy returns a BaseParams.
     */
    public static abstract class BaseParams {
        private String unusedKeyOne = "qwert1231b4ghbw534q";
        private String unusedKeyTwo = "qwert1231b4ghbw53hhw4q";
        private String unusedKeyThree = "qwert1231b4ghjn6j5bw534q";
        private String unusedKeyFour = "qwert1231b4ghbwh354tbr534q";
        private String unusedKeyFive = "qwert1231b4g5jwnhsthbw534q";

        /**
         * Restores every field to its initial value so the object can be reused.
         */
        public abstract void reset();

        /**
         * Decides whether the current field values are complete enough to report.
         */
        public abstract boolean isValid();

        /**
         * Returns a BaseParams of the subclass's choosing.
         */
        public abstract BaseParams copy();

        private String getUnusedKeyOne() {
            return unusedKeyOne;
        }

        private String getUnusedKeyFour() {
            return unusedKeyFour;
        }

        private String getUnusedKeyTwo() {
            return unusedKeyTwo;
        }

        private String getUnusedKeyThree() {
            return unusedKeyThree;
        }

        private String getUnusedKeyFive() {
            return unusedKeyFive;
        }

        private void setUnusedKeyOne(String unusedKeyOne) {
            this.unusedKeyOne = unusedKeyOne;
        }

        private void setUnusedKeyFour(String unusedKeyFour) {
            this.unusedKeyFour = unusedKeyFour;
        }

        private void setUnusedKeyTwo(String unusedKeyTwo) {
            this.unusedKeyTwo = unusedKeyTwo;
        }

        private void setUnusedKeyThree(String unusedKeyThree) {
            this.unusedKeyThree = unusedKeyThree;
        }

        private void setUnusedKeyFive(String unusedKeyFive) {
            this.unusedKeyFive = unusedKeyFive;
        }
    }
}
