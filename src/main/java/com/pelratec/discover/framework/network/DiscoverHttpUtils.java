/*
 * Fetches discover-page data from the server and turns the JSON replies into bookshelf and user
 * mapping objects, reporting back through DiscoverHttpCallback. Most request methods build their
 * URL from a UrlConfigManager key and run the GET in an AsyncTask through HttpUtils with the
 * UCManager cookie store. They parse the body only on a 200 status and leave errCode and msg in
 * task fields, which onPostExecute reads to choose between success and failure. The book-card
 * request instead hands its URL to BookCardGetter along with a parse step and the success and
 * failure handlers. The private parser helpers and the public parseJson do the field mapping for
 * these requests.
 */
package com.pelratec.discover.framework.network;

import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jalvabex.baselib.utils.StringUtils;
import com.pelratec.bookshelf.mapping.BookListMate;
import com.pelratec.bookshelf.mapping.BookSourceInfo;
import com.pelratec.bookshelf.mapping.DBBookMeta;
import com.pelratec.common.framework.network.HttpUtils;
import com.pelratec.discover.bean.DiscoverCardBookData;
import com.pelratec.discover.mapping.PushAboutUser;
import com.pelratec.discover.mapping.PushBookData;
import com.pelratec.me.manager.UCManager;
import com.pelratec.me.mapping.SimplePersonalInfo;
import com.utils.Utils;
import com.utils.config.UrlConfigManager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Used as one lazily created instance obtained from ins(); the AsyncTask request methods return
 * the task they start so the caller holds a handle to it.
 */
public class DiscoverHttpUtils {

    /**
     * Builds one BookListMate from a book list entry of the server response.
     * Returns null when the given object is null.
     */
    private BookListMate parserBookListMateOfJson(JSONObject result) {
        if (result == null) return null;
        BookListMate bookListMate = new BookListMate();
        // optLong yields 0 for a missing or non-numeric id, so such an entry gets id "0"; the
        // string prefix turns the long into its decimal text.
        bookListMate.id = "" + result.optLong("id");
        bookListMate.name = result.optString("title");
        bookListMate.description = result.optString("content");
        // The author id is read from the "yd" key, the same key the user parsers below read a user
        // id from.
        bookListMate.authorId = result.optLong("yd");
        bookListMate.authorName = result.optString("userName");

        // A missing bookImgUrlList leaves bookImgUrls as constructed; entries that are not objects
        // are skipped, and an object without bookImgUrl adds the optString default.
        JSONArray bookImgUrlList = result.optJSONArray("bookImgUrlList");

        if(bookImgUrlList != null) {
            JSONObject tempItem;
            for (int i=0; i<bookImgUrlList.length(); i++) {
                tempItem = bookImgUrlList.optJSONObject(i);
                if(tempItem == null) continue;
                bookListMate.bookImgUrls.add(tempItem.optString("bookImgUrl"));
            }
        }

        return bookListMate;
    }

    /**
     * Maps each object entry through parserBookListMateOfJson and skips non-object entries, so the
     * result can be shorter than the array; a null array gives null rather than an empty list, and
     * callers store that null as is.
     */
    private List<BookListMate> parserBookListMates(JSONArray array) {
        if (array == null) return null;
        List<BookListMate> ret = new ArrayList<>();
        JSONObject tempObject;
        for (int i = 0; i < array.length(); i++) {
            tempObject = array.optJSONObject(i);
            if(tempObject == null) continue;
            ret.add(parserBookListMateOfJson(tempObject));
        }
        return ret;
    }


    /**
     * Loads the users tied to collection book list id, putting the friend count under "count" and
     * a list of SimplePersonalInfo under "personal_info"; the callback runs from onPostExecute.
     */
    public AsyncTask asyncSelectCollectionBookListUserFromServer(long id, final DiscoverHttpCallback callback) {
        AsyncTask task = new AsyncTask<Object, Object, Map<String, Object>>(){
        private String tokenOne = "qwert1231b4ghbw534q";
        private String tokenTwo = "qwert1231b4ghbw53hhw4q";
        private String tokenThree = "qwert1231b4ghjn6j5bw534q";
        private String tokenFour = "qwert1231b4ghbwh354tbr534q";
        private String tokenFive = "qwert1231b4g5jwnhsthbw534q";
            // Starts as "000000" and is overwritten by the body's errCode or by "100999" on a
            // failure path; it is what callback.failure receives.
            private String errCode = "000000";
            private String msg = "";
            @Override
            protected Map<String, Object> doInBackground(Object... params) {
                Map<String, Object> ret = new HashMap<>();
                List<SimplePersonalInfo> userInfos = new ArrayList<>();
                // The id fills the placeholder of the DISCOVER_SELECT_COLLECTION_BOOK_LIST_USER
                // URL template.
                String url = UrlConfigManager.getInstance().getFormatUrl("DISCOVER_SELECT_COLLECTION_BOOK_LIST_USER", id);
                try {
                    // HttpUtils returns a map, and the HttpResponse is read from its "response"
                    // entry, which may be absent, hence the null check below.
                    Map<String, Object> tempObject = HttpUtils.getHttpResult(url, UCManager.ins().getCookieStore());
                    HttpResponse response = (HttpResponse) tempObject.get("response");
                    String result;
                    // Any status other than 200, or no response at all, ends in failure with
                    // errCode "100999".
                    if (response != null && HttpURLConnection.HTTP_OK == response.getStatusLine().getStatusCode()) {
                        // EntityUtils reads the whole entity as text before any JSON parsing.
                        result = EntityUtils.toString(response.getEntity());
                        // An empty body cannot be parsed, so it fails right away with the same
                        // code.
                        if (TextUtils.isEmpty(result)) {
                            errCode = "100999";
                            return null;
                        }
                        JSONObject json = new JSONObject(result);
                        // getString and getJSONObject throw when errCode, data, friendCount or
                        // friendInfo is missing, and the catch below turns that into a "100999"
                        // failure.
                        errCode = json.getString("errCode");
                        msg = json.optString("message");
                        JSONObject data = json.getJSONObject("data");
                        // Stored boxed as a Long, so readers of "count" must cast to Long, not
                        // Integer.
                        ret.put("count", data.getLong("friendCount"));
                        JSONArray jsonArray = data.getJSONArray("friendInfo");
                        for (int index = 0; index < jsonArray.length(); index++) {
                            // A non-object entry gives null here and the next call throws, failing
                            // the whole request instead of skipping that entry.
                            JSONObject object = jsonArray.optJSONObject(index);
                            SimplePersonalInfo userinfo = new SimplePersonalInfo();
                            userinfo.setId(object.optLong("yd"));
                            // themeid is read as text here and converted by
                            // StringUtils.string2Integer, while parseTopLevelInfo reads it with
                            // optInt.
                            userinfo.setThemeid(StringUtils.string2Integer(object.optString("themeid")));
                            userinfo.setHeadImg(object.optString("userImgUrl"));
                            userInfos.add(userinfo);
                        }
                        ret.put("personal_info", userInfos);

                    } else {
                        errCode = "100999";
                        return null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    errCode = "100999";
                    return null;
                }

                return ret;
            }

            @Override
            protected void onPostExecute(Map<String, Object> result) {
                super.onPostExecute(result);
                if (callback != null) {
                    // A doInBackground that reaches its end always returns a map holding "count"
                    // and "personal_info", so success is chosen then whatever errCode the server
                    // sent; a null result means failure.
                    if (result != null && result.size() != 0) {
                        callback.success(msg, result);
                    } else {
                        callback.failure(errCode, msg);
                    }
                }
            }

            private String getTokenOne() {
                return tokenOne;
            }

            private String getTokenFour() {
                return tokenFour;
            }

            private String getTokenTwo() {
                return tokenTwo;
            }

            private String getTokenThree() {
                return tokenThree;
            }

            private String getTokenFive() {
                return tokenFive;
            }

            private void setTokenOne(String tokenOne) {
                this.tokenOne = tokenOne;
            }

            private void setTokenFour(String tokenFour) {
                this.tokenFour = tokenFour;
            }

            private void setTokenTwo(String tokenTwo) {
                this.tokenTwo = tokenTwo;
            }

            private void setTokenThree(String tokenThree) {
                this.tokenThree = tokenThree;
            }

            private void setTokenFive(String tokenFive) {
                this.tokenFive = tokenFive;
            }
        };
        // Utils.startAsyncTask starts the task, and the task is returned so the caller keeps a
        // handle on it.
        Utils.startAsyncTask(task);
        return task;
    }


    /**
     * Like parserBookListMates, returns null for a null array and skips non-object entries as well
     * as any null from parseTopLevelInfo.
     */
    private List<SimplePersonalInfo> parseTopLevelInfos(JSONArray jsonArray) {
        if (jsonArray == null) return null;
        List<SimplePersonalInfo> res = new ArrayList<>();
        JSONObject tempObject = null;
        for (int i = 0; i < jsonArray.length(); i++) {
            tempObject = jsonArray.optJSONObject(i);
            if (tempObject == null) continue;
            SimplePersonalInfo tempInfo = parseTopLevelInfo(tempObject);
            if (tempInfo == null) continue;
            res.add(tempInfo);
        }
        return res;
    }

    /**
     * Copies the ranking fields of one user; each opt getter falls back to its default when a key
     * is missing, so no entry is rejected.
     */
    private SimplePersonalInfo parseTopLevelInfo(JSONObject json) {
        if (json == null) return null;
        SimplePersonalInfo info = new SimplePersonalInfo();
        info.setId(json.optLong("yd"));
        info.setScore(json.optInt("score"));
        info.setLevelName(json.optString("levelName"));
        info.setThemeid(json.optInt("themeid"));
        info.setNickName(json.optString("nickName"));
        info.setInviteSum(json.optString("inviteSum"));
        info.setHeadImg(json.optString("userImgUrl"));
        return info;
    }

    /**
     * Holds the shared instance created by ins(); null until the first call.
     */
    private static DiscoverHttpUtils discoverHttpUtils = null;

    // Unused string fields, only reachable through the private accessors below.
    private String tokenOne = "qwert1231b4ghbw534q";
    private String tokenTwo = "qwert1231b4ghbw53hhw4q";
    private String tokenThree = "qwert1231b4ghjn6j5bw534q";
    private String tokenFour = "qwert1231b4ghbwh354tbr534q";
    private String tokenFive = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Private so instances come only from ins().
     */
    private DiscoverHttpUtils() {
    }

    /**
     * Checks the field once without and once inside the class lock, so concurrent first calls
     * construct one instance and later calls skip the lock.
     */
    public static DiscoverHttpUtils ins() {
        if (discoverHttpUtils == null) {
            synchronized (DiscoverHttpUtils.class) {
                if (discoverHttpUtils == null) {
                    discoverHttpUtils = new DiscoverHttpUtils();
                }
            }
        }
        return discoverHttpUtils;
    }


    /**
     * Returns null, not an empty list, for a null or empty array; each entry is converted with
     * optString, so numbers become their text.
     */
    private List<String> parserTags(JSONArray array) {
        if (array == null || array.length() == 0) return null;
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            tags.add(array.optString(i));
        }
        return tags;
    }

    /**
     * Delegates all field mapping to BookSourceInfo.loadFromJson, passing the object through even
     * when optJSONObject gave null.
     */
    private BookSourceInfo parserBookSource(JSONObject source) {
        BookSourceInfo bookSource = new BookSourceInfo();
        bookSource.loadFromJson(source);
        return bookSource;
    }

    /**
     * Fills the BookMeta that PushBookData exposes through getBookMeta, then attaches tags and
     * source; the id is the long bookid rendered as text, so a missing bookid gives "0".
     */
    private PushBookData parserPushBook(JSONObject pushBook) {
        PushBookData pushBookData = new PushBookData();
        PushBookData.BookMeta bookMeta = pushBookData.getBookMeta();
        bookMeta.id = "" + pushBook.optLong("bookid");
        bookMeta.author = pushBook.optString("author");
        bookMeta.name = pushBook.optString("bookName");
        bookMeta.cover = pushBook.optString("imgurl");
        bookMeta.status = pushBook.optInt("state");
        bookMeta.description = pushBook.optString("intro");

        double score = pushBook.optDouble("score");
        // -1 and 0 both become 0; other scores are rounded half up to one decimal, e.g. 4.26 gives
        // Math.round(42.6) = 43 and then 4.3, and 4.24 gives 4.2; a missing score is NaN, which
        // Math.round turns into 0.
        if(score == -1 || score == 0) score = 0;
        else score = Math.round(score * 10) / 10.0;

        bookMeta.score = score;
        bookMeta.scorer = pushBook.optInt("scorer");
        bookMeta.collector = pushBook.optInt("addQty");

        JSONArray tags = pushBook.optJSONArray("bookTagList");
        // parserTags gives null for a missing or empty tag list, so setTagList may receive null.
        pushBookData.setTagList(parserTags(tags));

        JSONObject source = pushBook.optJSONObject("bookSource");
        pushBookData.setSources(parserBookSource(source));

        return pushBookData;
    }

    /**
     * Requests the recommended books and book lists for a style and tag index through
     * BookCardGetter, passing 28800 and isCache on to asyncGet; the parsed map holds "pushBook"
     * and "pushBookList".
     */
    public AsyncTask asyncPushAboutBookOfDiskCache(int style, int tagIndex, final DiscoverHttpCallback<Map<String, Object>> callback, boolean isCache) {
        final String url = UrlConfigManager.getInstance().getFormatUrl("DISCOVER_PUSH_ABOUT_BOOK", style, tagIndex);
        return BookCardGetter.getInstance().asyncGet(url, new BookCardGetter.InerCallback<Map<String, Object>>() {
        private String tokenOne = "qwert1231b4ghbw534q";
        private String tokenTwo = "qwert1231b4ghbw53hhw4q";
        private String tokenThree = "qwert1231b4ghjn6j5bw534q";
        private String tokenFour = "qwert1231b4ghbwh354tbr534q";
        private String tokenFive = "qwert1231b4g5jwnhsthbw534q";
            @Override
            public Map<String, Object> parse(String result) {
                if(result == null) return null;
                Map<String, Object> pushAbout = new HashMap<>();
                try {
                    JSONObject resultSet = new JSONObject(result);
                    List<DiscoverCardBookData> pushBooks = new ArrayList<>();
                    JSONArray tempObject1;
                    JSONObject tempObject2;
                    // getJSONObject throws when data is missing, which leads to the catch and a
                    // null result.
                    JSONObject data = resultSet.getJSONObject("data");
                    if (data == null) return null;
                    JSONArray pushBook = data.getJSONArray("pushBook");
                    if (pushBook != null) {
                        for (int i = 0; i < pushBook.length(); i++) {
                            // Each entry must be an object; the card keeps the DBBookMeta that
                            // parseJson builds from it.
                            tempObject2 = pushBook.getJSONObject(i);
                            DiscoverCardBookData tempDiscoverCardBookData = new DiscoverCardBookData();
                            parserPushBook(tempObject2);
                            tempDiscoverCardBookData.setBookMeta(parseJson(tempObject2));
                            pushBooks.add(tempDiscoverCardBookData);
                        }
                    }
                    pushAbout.put("pushBook", pushBooks);

                    // pushBookList is required too: if it is missing, getJSONArray throws and the
                    // already parsed pushBook list is dropped with it.
                    tempObject1 = data.getJSONArray("pushBookList");
                    pushAbout.put("pushBookList", parserBookListMates(tempObject1));
                } catch (JSONException e) {
                    e.printStackTrace();
                    return null;
                }
                return pushAbout;
            }

            @Override
            public void success(Map<String, Object> response) {
                if (callback != null) {
                    callback.success("", response);
                }
            }

            @Override
            public void failure(String msg) {
                // Removes the URL from BookCardGetter before reporting; the message goes in the
                // callback's first argument with an empty second one.
                BookCardGetter.getInstance().remove(url);
                if (callback != null) {
                    callback.failure(msg, "");
                }
            }

            private String getTokenOne() {
                return tokenOne;
            }

            private String getTokenFour() {
                return tokenFour;
            }

            private String getTokenTwo() {
                return tokenTwo;
            }

            private String getTokenThree() {
                return tokenThree;
            }

            private String getTokenFive() {
                return tokenFive;
            }

            private void setTokenOne(String tokenOne) {
                this.tokenOne = tokenOne;
            }

            private void setTokenFour(String tokenFour) {
                this.tokenFour = tokenFour;
            }

            private void setTokenTwo(String tokenTwo) {
                this.tokenTwo = tokenTwo;
            }

            private void setTokenThree(String tokenThree) {
                this.tokenThree = tokenThree;
            }

            private void setTokenFive(String tokenFive) {
                this.tokenFive = tokenFive;
            }
        }, 28800, isCache);
    }

    /**
     * Loads a ranking summary (rank, level name and counts) plus the top-level user list into one
     * PushAboutUser, sending the UCManager cookie store with the request.
     */
    public AsyncTask asyncPushAboutUser(final DiscoverHttpCallback<PushAboutUser> callback) {
        AsyncTask task = new AsyncTask<Object, Object, PushAboutUser>() {

        private String tokenOne = "qwert1231b4ghbw534q";
        private String tokenTwo = "qwert1231b4ghbw53hhw4q";
        private String tokenThree = "qwert1231b4ghjn6j5bw534q";
        private String tokenFour = "qwert1231b4ghbwh354tbr534q";
        private String tokenFive = "qwert1231b4g5jwnhsthbw534q";

            // Empty until the body supplies errCode; every failure path sets "40000000".
            private String errCode = "";
            private String msg = "";
            @Override
            protected PushAboutUser doInBackground(Object... params) {
                PushAboutUser pushAboutUser = new PushAboutUser();
                String url = UrlConfigManager.getInstance().getFormatUrl("DISCOVER_PUSH_ABOUT_USER");
                try {
                    Map<String, Object> tempObject = HttpUtils.getHttpResult(url, UCManager.ins().getCookieStore());
                    HttpResponse response = (HttpResponse) tempObject.get("response");
                    String result;
                    if (null != response && HttpURLConnection.HTTP_OK == response.getStatusLine().getStatusCode()) {
                        result = EntityUtils.toString(response.getEntity());
                        JSONObject resultSet = new JSONObject(result);
                        // optString here means a missing errCode or message stays empty instead of
                        // throwing.
                        errCode = resultSet.optString("errCode");
                        msg = resultSet.optString("message");
                        // If data is absent, optJSONObject gives null and the next line throws,
                        // which the catch reports as "40000000".
                        JSONObject data = resultSet.optJSONObject("data");
                        pushAboutUser.setRank(data.optInt("rank"));
                        pushAboutUser.setLevelName(data.optString("levelName"));
                        pushAboutUser.setFriendCount(data.optInt("friendCount"));
                        pushAboutUser.setCommentCount(data.optInt("commentCount"));
                        pushAboutUser.setLikeCount(data.optInt("likeCount"));
                        pushAboutUser.setBookRackCount(data.optInt("bookRackCount"));
                        // A missing topLevelInfo yields a null list from parseTopLevelInfos.
                        JSONArray jsonArray = data.optJSONArray("topLevelInfo");
                        pushAboutUser.setSimplePersonalInfos(parseTopLevelInfos(jsonArray));
                    } else {
                        errCode = "40000000";
                        return null;
                    }
                } catch (Exception e) {
                    errCode = "40000000";
                    return null;
                }
                return pushAboutUser;
            }

            @Override
            protected void onPostExecute(PushAboutUser result) {
                super.onPostExecute(result);
                // Success depends only on a non-null result, not on the errCode value the server
                // returned.
                if (callback == null) return;
                if (null == result) {
                    callback.failure(errCode, msg);
                } else {
                    callback.success(msg, result);
                }
            }

            private String getTokenOne() {
                return tokenOne;
            }

            private String getTokenFour() {
                return tokenFour;
            }

            private String getTokenTwo() {
                return tokenTwo;
            }

            private String getTokenThree() {
                return tokenThree;
            }

            private String getTokenFive() {
                return tokenFive;
            }

            private void setTokenOne(String tokenOne) {
                this.tokenOne = tokenOne;
            }

            private void setTokenFour(String tokenFour) {
                this.tokenFour = tokenFour;
            }

            private void setTokenTwo(String tokenTwo) {
                this.tokenTwo = tokenTwo;
            }

            private void setTokenThree(String tokenThree) {
                this.tokenThree = tokenThree;
            }

            private void setTokenFive(String tokenFive) {
                this.tokenFive = tokenFive;
            }
        };
        Utils.startAsyncTask(task);
        return task;
    }

    /**
     * Result contract for these requests: success gets a message and the parsed value, failure
     * gets two strings; the AsyncTask requests put their error code first, while the book-card
     * request puts its message first and an empty string second.
     */
    public interface DiscoverHttpCallback<T> {
        void success(String msg, T response);
        void failure(String errorMsg, String msg);
    }

    /**
     * Reports a dislike of bookid; when no user is logged in it returns null without starting a
     * task, and the callback is never called.
     */
    public AsyncTask asyncPushBookNotLike(final long bookid, final DiscoverHttpCallback callback){
        if (!UCManager.ins().isLogin()) return null;
        AsyncTask task = new AsyncTask() {

        private String tokenOne = "qwert1231b4ghbw534q";
        private String tokenTwo = "qwert1231b4ghbw53hhw4q";
        private String tokenThree = "qwert1231b4ghjn6j5bw534q";
        private String tokenFour = "qwert1231b4ghbwh354tbr534q";
        private String tokenFive = "qwert1231b4g5jwnhsthbw534q";
            // Stays empty unless a 200 response with a parseable body arrives, in which case
            // onPostExecute reports failure with an empty code.
            String errCode = "";
            String msg = "";
            @Override
            protected Object doInBackground(Object[] params) {
                String url = UrlConfigManager.getInstance().getFormatUrl("DISCOVER_PUSH_BOOK_NOT_LIKE", bookid);
                try {
                    Map<String, Object> tempObject = HttpUtils.getHttpResult(url, UCManager.ins().getCookieStore());
                    HttpResponse response = (HttpResponse) tempObject.get("response");
                    String result;
                    // Only the status and the errCode and message fields are read; no other data
                    // from the body is used.
                    if (null != response && HttpURLConnection.HTTP_OK == response.getStatusLine().getStatusCode()) {
                        result = EntityUtils.toString(response.getEntity());
                        JSONObject resultSet = new JSONObject(result);
                        errCode = resultSet.optString("errCode");
                        msg = resultSet.optString("message");
                    }
                } catch (JSONException e) {

                } catch (IOException e) {
                }
                // Always null, so the success callback receives a null response and the outcome
                // travels only in errCode.
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                if (callback != null){
                    // Only the exact code "000000" counts as success; msg is forwarded on neither
                    // path.
                    if ("000000".equals(errCode)){
                        callback.success("", o);
                    } else {
                        callback.failure(errCode, "");
                    }
                }
            }

            private String getTokenOne() {
                return tokenOne;
            }

            private String getTokenFour() {
                return tokenFour;
            }

            private String getTokenTwo() {
                return tokenTwo;
            }

            private String getTokenThree() {
                return tokenThree;
            }

            private String getTokenFive() {
                return tokenFive;
            }

            private void setTokenOne(String tokenOne) {
                this.tokenOne = tokenOne;
            }

            private void setTokenFour(String tokenFour) {
                this.tokenFour = tokenFour;
            }

            private void setTokenTwo(String tokenTwo) {
                this.tokenTwo = tokenTwo;
            }

            private void setTokenThree(String tokenThree) {
                this.tokenThree = tokenThree;
            }

            private void setTokenFive(String tokenFive) {
                this.tokenFive = tokenFive;
            }
        };
        Utils.startAsyncTask(task);
        return task;
    }

    /**
     * Same flow as asyncPushBookNotLike but with the DISCOVER_PUSH_BOOK_LIKE URL, the same login
     * check and the same "000000" success rule.
     */
    public AsyncTask asyncPushBookIsLike(final long bookid, final DiscoverHttpCallback callback){
        if (!UCManager.ins().isLogin()) return null;
        AsyncTask task = new AsyncTask() {

        private String tokenOne = "qwert1231b4ghbw534q";
        private String tokenTwo = "qwert1231b4ghbw53hhw4q";
        private String tokenThree = "qwert1231b4ghjn6j5bw534q";
        private String tokenFour = "qwert1231b4ghbwh354tbr534q";
        private String tokenFive = "qwert1231b4g5jwnhsthbw534q";
            String errCode = "";
            String msg = "";
            @Override
            protected Object doInBackground(Object[] params) {
                String url = UrlConfigManager.getInstance().getFormatUrl("DISCOVER_PUSH_BOOK_LIKE", bookid);
                try {
                    Map<String, Object> tempObject = HttpUtils.getHttpResult(url, UCManager.ins().getCookieStore());
                    HttpResponse response = (HttpResponse) tempObject.get("response");
                    String result;
                    if (null != response && HttpURLConnection.HTTP_OK == response.getStatusLine().getStatusCode()) {
                        result = EntityUtils.toString(response.getEntity());
                        JSONObject resultSet = new JSONObject(result);
                        errCode = resultSet.optString("errCode");
                        msg = resultSet.optString("message");
                    }
                } catch (JSONException e) {

                } catch (IOException e) {
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                if (callback != null){
                    if ("000000".equals(errCode)){
                        callback.success("", o);
                    } else {
                        callback.failure(errCode, "");
                    }
                }
            }

            private String getTokenOne() {
                return tokenOne;
            }

            private String getTokenFour() {
                return tokenFour;
            }

            private String getTokenTwo() {
                return tokenTwo;
            }

            private String getTokenThree() {
                return tokenThree;
            }

            private String getTokenFive() {
                return tokenFive;
            }

            private void setTokenOne(String tokenOne) {
                this.tokenOne = tokenOne;
            }

            private void setTokenFour(String tokenFour) {
                this.tokenFour = tokenFour;
            }

            private void setTokenTwo(String tokenTwo) {
                this.tokenTwo = tokenTwo;
            }

            private void setTokenThree(String tokenThree) {
                this.tokenThree = tokenThree;
            }

            private void setTokenFive(String tokenFive) {
                this.tokenFive = tokenFive;
            }
        };
        Utils.startAsyncTask(task);
        return task;
    }

    /**
     * Maps one book entry to DBBookMeta and never returns null, giving an empty DBBookMeta for a
     * null input.
     */
    @NonNull
    public DBBookMeta parseJson(JSONObject json) {
        if (json == null) return new DBBookMeta();
        DBBookMeta bookMeta = null;
        bookMeta = new DBBookMeta();
        // bookid is taken as text here, while parserPushBook reads it as a long.
        bookMeta.setId(json.optString("bookid"));
        bookMeta.setName(json.optString("bookName"));
        bookMeta.setAuthor(json.optString("author"));
        bookMeta.setCover(json.optString("imgurl"));
        // Missing counts and status default to 0.
        bookMeta.setScorer(json.optInt("scorer", 0));
        bookMeta.setCollector(json.optInt("addQty", 0));
        bookMeta.setStatus(json.optInt("state", 0));
        bookMeta.setDesc(json.optString("intro"));
        double score = 0;
        // The score is set only when the key exists; -1 becomes 0 and other values are truncated
        // to one decimal, e.g. 4.26 gives (int) 42.6 = 42 and then 4.2, where the rounding in
        // parserPushBook gives 4.3.
        if(json.has("score")){
            score = json.optDouble("score");
            if (score == -1) score = 0;
            score = (int) (score * 10) / 10.0;
            bookMeta.setScore(score);
        }

        JSONArray tagList = json.optJSONArray("bookTagList");
        // The tag array goes in raw and is null when bookTagList is absent.
        bookMeta.setClassify(tagList);

        JSONObject bookSource = json.optJSONObject("bookSource");
        // Source fields stay unset when bookSource is missing or not an object.
        if (bookSource != null) {
            bookMeta.setSid(bookSource.optString("sid"));
            bookMeta.setSiteName(bookSource.optString("name"));
            bookMeta.setCatalogUrl(bookSource.optString("listurl"));
            bookMeta.setLatestTitle(bookSource.optString("maxName"));
        }

        return bookMeta;
    }

    private String getTokenOne() {
        return tokenOne;
    }

    private String getTokenFour() {
        return tokenFour;
    }

    private String getTokenTwo() {
        return tokenTwo;
    }

    private String getTokenThree() {
        return tokenThree;
    }

    private String getTokenFive() {
        return tokenFive;
    }

    private void setTokenOne(String tokenOne) {
        this.tokenOne = tokenOne;
    }

    private void setTokenFour(String tokenFour) {
        this.tokenFour = tokenFour;
    }

    private void setTokenTwo(String tokenTwo) {
        this.tokenTwo = tokenTwo;
    }

    private void setTokenThree(String tokenThree) {
        this.tokenThree = tokenThree;
    }

    private void setTokenFive(String tokenFive) {
        this.tokenFive = tokenFive;
    }
}
