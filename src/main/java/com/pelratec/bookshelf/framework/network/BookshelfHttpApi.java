/*
 * Builds and sends the app's bookshelf, book detail, book source, comment and small lookup HTTP
 * requests through the shared HttpConnectManager. Every static method follows one sequence: create
 * an HttpRequest for an endpoint constant, attach the caller's listener, attach a JsonParser bound
 * to the expected result class, optionally add query parameters or a cache lifetime, then hand the
 * request to doGet or doPost. POST bodies take one of three forms: a JSON string from
 * JsonUtils.parseObj2Json, a map from MapUtils.objectToMap, or the literal empty JSON object. The
 * boolean from doGet or doPost is returned as is, so parsed results reach the caller only through
 * the listener.
 */
package com.pelratec.bookshelf.framework.network;

import android.content.Context;

import com.jalvabex.baselib.BaseApplication;
import com.jalvabex.baselib.utils.JsonUtils;
import com.jalvabex.baselib.utils.MapUtils;
import com.jalvabex.baselib.utils.network.JsonParser;
import com.jalvabex.baselib.utils.network.http.HttpConnectManager;
import com.jalvabex.baselib.utils.network.http.HttpRequest;
import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseParam;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;
import com.pelratec.bookshelf.bookintro.mapping.BookIntroParams;
import com.pelratec.bookshelf.bookintro.mapping.GetBookCommentResult;
import com.pelratec.bookshelf.mapping.AddBookshelfNoLoginParam;
import com.pelratec.bookshelf.mapping.BookSourceBlackListResult;
import com.pelratec.bookshelf.mapping.DelBookParam;
import com.pelratec.bookshelf.mapping.DelBookResult;
import com.pelratec.bookshelf.mapping.DeleteBookshelfOldParam;
import com.pelratec.bookshelf.mapping.DeleteBookshelfOldResult;
import com.pelratec.bookshelf.mapping.GetBookIntroResult;
import com.pelratec.bookshelf.mapping.GetBookRecommendDataResult;
import com.pelratec.bookshelf.mapping.GetBookshelfOldResult;
import com.pelratec.bookshelf.mapping.GetBookshelfRecommendParam;
import com.pelratec.bookshelf.mapping.GetBookshelfResult;
import com.pelratec.bookshelf.mapping.GetShowDomainResult;
import com.pelratec.bookshelf.mapping.QueryBillboardListResult;
import com.pelratec.bookshelf.mapping.QueryDuoyouDrawMoneyRecordResult;
import com.pelratec.bookshelf.mapping.SourceListParams;
import com.pelratec.bookshelf.mapping.SourceListResult;
import com.pelratec.bookshelf.mapping.UploadBookCommentParam;
import com.pelratec.bookshelf.mapping.UploadBookshelfParam;
import com.pelratec.bookshelf.mapping.UploadBookshelfResult;
import com.pelratec.common.constants.HttpRequestConstants;
import com.pelratec.discover.search.mapping.BookSourceWithUrlParams;
import com.pelratec.discover.search.mapping.BookSourceWithUrlResult;

import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求API工具类
 */

public class BookshelfHttpApi {
	public static final String TAG = "BookshelfHttpApi";
	/**
	 * 上传书籍标签
	 * @param listener
	 * @param context
	 * @param body
	 * @return
	 */
	public static boolean uploadBookTag(final HttpResponseListener<HttpBaseResult> listener, final Context context,
									 final String body){
		// The body string is posted exactly as given, with no conversion, so the caller must pass
		// text that is already serialized; the reply is parsed only as the plain HttpBaseResult.
		HttpRequest request = new HttpRequest(HttpRequestConstants.API_BOOK_UPLOAD_BOOKTAG);
		request.setResponseListener(listener);
		request.setDataParser(new JsonParser(HttpBaseResult.class));
		return HttpConnectManager.getInstance(context).doPost(request,body);
	}
	/**
	 * 获取全部的书架数据
	 * @param listener
	 * @return
	 */
	public static boolean getAllBook(final HttpResponseListener<GetBookshelfResult> listener){
		// No Context is passed in here, so the manager is obtained from BaseApplication's context
		// instead; the GET carries no query parameters, and the whole reply is parsed as
		// GetBookshelfResult.
		HttpRequest request = new HttpRequest(HttpRequestConstants.API_GET_ALL_BOOK);
		request.setResponseListener(listener);
		request.setDataParser(new JsonParser(GetBookshelfResult.class));
		return HttpConnectManager.getInstance(BaseApplication.getContext()).doGet(request);
	}
	/**
	 * 获取书架信息
	 * @param listener
	 * @param context
	 * @param param
	 * @return
	 */
	public static boolean getBookshelfAll(final HttpResponseListener<GetBookshelfOldResult> listener, final Context context,
			final HttpBaseParam param){
		HttpRequest request = new HttpRequest(HttpRequestConstants.API_GET_BOOKSHELF_ALL);
		request.setResponseListener(listener);
		// The parameter object's fields are flattened into a map and sent as query parameters of
		// the GET; the raw Map cast lets the Map<String, Object> from objectToMap be passed where
		// other methods here pass a Map<String, String>.
		request.setUriParam((Map) MapUtils.objectToMap(param));
		request.setDataParser(new JsonParser(GetBookshelfOldResult.class));
		return HttpConnectManager.getInstance(context).doGet(request);
	}
	/**
	 * 获取书架推荐
	 * @param listener
	 * @param context
	 * @param param
	 * @return
	 */
	public static boolean getBookshelfRecommend(final HttpResponseListener<GetBookshelfOldResult> listener, final Context context,
			final GetBookshelfRecommendParam param){
		// Same GET flow and result type as getBookshelfAll, but against the recommend endpoint,
		// with the GetBookshelfRecommendParam fields flattened into query parameters.
		HttpRequest request = new HttpRequest(HttpRequestConstants.API_GET_BOOKSHELF_RECOMMEND);
		request.setResponseListener(listener);
		request.setUriParam((Map) MapUtils.objectToMap(param));
		request.setDataParser(new JsonParser(GetBookshelfOldResult.class));
		return HttpConnectManager.getInstance(context).doGet(request);
	}
	/**
	 * 没有登陆的情况下添加书籍到服务器中
	 * @param listener
	 * @param context
	 * @param param
	 * @return
	 */
	public static boolean addBooksToServerNoLogin(final HttpResponseListener<HttpBaseResult> listener, final Context context,
			final AddBookshelfNoLoginParam param){
		// The parameter object is serialized to JSON first, because that string becomes the POST
		// body in the final doPost call.
		String jsonStr = JsonUtils.parseObj2Json(param);

		HttpRequest request = new HttpRequest(HttpRequestConstants.API_ADD_BOOKS_TO_BOOKSHELF_WITH_NO_LOGIN_URL);
		request.setResponseListener(listener);
		request.setDataParser(new JsonParser(HttpBaseResult.class));
		return HttpConnectManager.getInstance(context).doPost(request,jsonStr);
	}
	/**
	 * 将本地数据全部上传到服务器
	 * 
	 * @param listener
	 * @param context
	 * @param param
	 * @return
	 */
	public static boolean uploadAll(final HttpResponseListener<UploadBookshelfResult> listener,
			final Context context, final UploadBookshelfParam param) {
		// The whole UploadBookshelfParam goes out as a single JSON body, so all local entries it
		// holds are sent in one POST and answered by one UploadBookshelfResult.
		String jsonStr = JsonUtils.parseObj2Json(param);

		HttpRequest request = new HttpRequest(HttpRequestConstants.API_UPLOAD_ALL);
		request.setResponseListener(listener);
		request.setDataParser(new JsonParser(UploadBookshelfResult.class));
		return HttpConnectManager.getInstance(context).doPost(request, jsonStr);
	}

	/**
	 * 删除书籍
	 * 
	 * @param listener
	 * @param context
	 * @param param
	 * @return
	 */
	public static boolean delBook(final HttpResponseListener<DelBookResult> listener, final Context context,
			final DelBookParam param) {
		HttpRequest request = new HttpRequest(HttpRequestConstants.API_DEL_BOOK);
		request.setResponseListener(listener);
		request.setDataParser(new JsonParser(DelBookResult.class));
		// Unlike uploadAll, the parameter object is turned into a map and passed to the map
		// overload of doPost rather than serialized to JSON. How that map is encoded on the wire
		// is decided by HttpConnectManager.
		Map<String, Object> params = MapUtils.objectToMap(param);
		return HttpConnectManager.getInstance(context).doPost(request, params);
	}

	/**
	 * 从旧书架接口删除书籍
	 * 
	 * @param listener
	 * @param context
	 * @param param
	 * @return
	 */
	public static boolean deleteBooksFromOldServer(final HttpResponseListener<DeleteBookshelfOldResult> listener,
			final Context context, final DeleteBookshelfOldParam param) {
		// Same map-based POST as delBook, but against the old bookshelf delete endpoint, with
		// DeleteBookshelfOldResult as the parsed type.
		HttpRequest request = new HttpRequest(HttpRequestConstants.API_DELETE_BOOK_FROM_BOOKSHELF_URL);
		request.setResponseListener(listener);
		request.setDataParser(new JsonParser(DeleteBookshelfOldResult.class));
		Map<String, Object> params = MapUtils.objectToMap(param);
		return HttpConnectManager.getInstance(context).doPost(request, params);

	}

	/**
	 * 获取书籍详情
	 * @param listener
	 * @param param
	 * @return
	 */
	public static boolean getBookDetails(final HttpResponseListener<GetBookIntroResult> listener, final BookIntroParams param){
		String jsonStr = JsonUtils.parseObj2Json(param);

		HttpRequest request = new HttpRequest(HttpRequestConstants.API_GET_BOOK_DETAILS);
		request.setResponseListener(listener);
		// Caching is switched on with a lifetime argument of 30*60 = 1800. The other cached calls
		// use the same unit: 20*60 = 1200, 15*60 = 900, 60*60 = 3600 and 60.
		request.setCache(true,30*60);
		request.setDataParser(new JsonParser(GetBookIntroResult.class));
		// The no-argument getInstance is used because this method takes no Context.
		return HttpConnectManager.getInstance().doPost(request,jsonStr);
	}

	/**
	 * 获取推荐书籍
	 * @param listener
	 * @param context
	 * @param param
	 * @return
	 */
	public static boolean getBookRecommend(final HttpResponseListener<GetBookRecommendDataResult> listener, final Context context,
			final Map<String, String> param){
		HttpRequest request = new HttpRequest(HttpRequestConstants.API_BOOK_RECOMMEND);
		request.setResponseListener(listener);
		// The caller's map is used directly as the query parameters, and this GET is cached with a
		// lifetime argument of 20*60 = 1200.
		request.setUriParam(param);
		request.setCache(true,20*60);
		request.setDataParser(new JsonParser(GetBookRecommendDataResult.class));
		return HttpConnectManager.getInstance(context).doGet(request);
	}

	/**
	 * 获取书籍评论
	 * @param listener
	 * @param context
	 * @param param
	 * @return
	 */
	public static boolean getBookComment(final HttpResponseListener<GetBookCommentResult> listener, final Context context,
			final Map<String, String> param){
		// Unlike getBookRecommend, this GET sets no cache; the caller's map is again used directly
		// as the query parameters.
		HttpRequest request = new HttpRequest(HttpRequestConstants.API_BOOK_COMMENT);
		request.setResponseListener(listener);
		request.setUriParam(param);
		request.setDataParser(new JsonParser(GetBookCommentResult.class));
		return HttpConnectManager.getInstance(context).doGet(request);
	}

	/**
	 * 获取书籍源
	 * @param listener
	 * @param context
	 * @param param
	 * @return
	 */
	public static boolean getSourceList(final HttpResponseListener<SourceListResult> listener, final Context context,
			final SourceListParams param){
		// A POST with a JSON body that is still cached (lifetime argument 15*60 = 900). Repeated
		// lookups for the same parameters can therefore be served by the manager's cache, subject
		// to how it keys requests.
		String jsonStr = JsonUtils.parseObj2Json(param);
		HttpRequest request = new HttpRequest(HttpRequestConstants.API_BOOK_SOURCE_LIST);
		request.setResponseListener(listener);
		request.setDataParser(new JsonParser(SourceListResult.class));
		request.setCache(true,15*60);
		return HttpConnectManager.getInstance(context).doPost(request,jsonStr);
	}

	/**
	 * 获取书源黑名单
	 * @param listener
	 * @param context
	 * @param param
	 * @return
	 */
	public static boolean getSourceBlackList(final HttpResponseListener<BookSourceBlackListResult> listener, final Context context,
			final HttpBaseParam param){
		// A GET whose query parameters come from the flattened HttpBaseParam, cached with the
		// longest lifetime in this class, 60*60 = 3600.
		HttpRequest request = new HttpRequest(HttpRequestConstants.API_BOOK_SOURCE_BLACKLIST);
		request.setResponseListener(listener);
		request.setUriParam((Map) MapUtils.objectToMap(param));
		request.setCache(true,60*60);
		request.setDataParser(new JsonParser(BookSourceBlackListResult.class));
		return HttpConnectManager.getInstance(context).doGet(request);
	}

	/**
	 * 根据url获取书籍源
	 * @param listener
	 * @param context
	 * @param param
	 * @return
	 */
	public static boolean getSourceWithUrl(final HttpResponseListener<BookSourceWithUrlResult> listener, final Context context,
			final BookSourceWithUrlParams param){
		// A POST with a JSON body, cached for 60*60 = 3600 like the blacklist lookup; the reply is
		// parsed as BookSourceWithUrlResult.
		String jsonStr = JsonUtils.parseObj2Json(param);

		HttpRequest request = new HttpRequest(HttpRequestConstants.API_GET_BOOK_SOURCE_WITH_URL);
		request.setResponseListener(listener);
		request.setCache(true,60*60);
		request.setDataParser(new JsonParser(BookSourceWithUrlResult.class));
		return HttpConnectManager.getInstance(context).doPost(request,jsonStr);
	}

	/**
	 * 上传书籍评论
	 * @param listener
	 * @param context
	 * @param param
	 * @return
	 */
	public static boolean uploadBookComment(final HttpResponseListener<HttpBaseResult> listener,
			final Context context, final UploadBookCommentParam param){
		// The body is the JSON form of UploadBookCommentParam; CommentHttpUtils.uploadComment
		// calls this only after checking the book id and the content.
		String jsonStr = JsonUtils.parseObj2Json(param);
		HttpRequest request = new HttpRequest(HttpRequestConstants.API_COMMENT_UPLOAD_URL);
		request.setResponseListener(listener);
		request.setDataParser(new JsonParser(HttpBaseResult.class));
		return HttpConnectManager.getInstance(context).doPost(request,jsonStr);
	}
	
	/**
	 * 上传评论是否支持的数据
	 * 
	 * @param listener
	 * @param context
	 * @param commentId
	 * @return
	 */
	public static boolean uploadBookCommentIsLike(HttpResponseListener<HttpBaseResult> listener, final Context context, final String commentId) {
		// The query map is built by hand with the single key "commentid", so the comment id
		// travels as a URL parameter of the GET, and the key spelling must match what the server
		// reads.
		Map<String, String> params = new HashMap<>();
		params.put("commentid", commentId);

		HttpRequest request = new HttpRequest(HttpRequestConstants.API_COMMENT_IS_LIKE);
		request.setResponseListener(listener);
		request.setUriParam(params);
		request.setDataParser(new JsonParser(HttpBaseResult.class));
		return HttpConnectManager.getInstance(context).doGet(request);
	}
	
	/**
	 * 查询最新提现记录数据
	 * 
	 * @param context
	 * @param listener
	 * @return
	 */
	public static boolean queryNewDrawMoneyRecord(final Context context, HttpResponseListener<QueryDuoyouDrawMoneyRecordResult> listener) {

		// This endpoint takes no input, so the literal "{}" is posted as the body; the reply is
		// cached with a lifetime argument of 60. Note that Context comes before the listener in
		// this method's signature, the reverse of most methods above.
		HttpRequest request = new HttpRequest(HttpRequestConstants.API_DUOYOU_QUERY_DRAW_MONEY_NEWEST_RECORD);
		request.setResponseListener(listener);
		request.setDataParser(new JsonParser(QueryDuoyouDrawMoneyRecordResult.class));
		request.setCache(true,60);
		return HttpConnectManager.getInstance(context).doPost(request, "{}");

	}
	
	/**
	 * 查询排行数据
	 * 
	 * @param context
	 * @param listener
	 * @return
	 */
	public static boolean queryBillboardList(final Context context, HttpResponseListener<QueryBillboardListResult> listener) {

		// Same empty-body POST and 60 cache lifetime as queryNewDrawMoneyRecord; only the endpoint
		// and the parsed type differ.
		HttpRequest request = new HttpRequest(HttpRequestConstants.API_BILLBOARD_GET_BILL_BOAR_LIST);
		request.setResponseListener(listener);
		request.setDataParser(new JsonParser(QueryBillboardListResult.class));
		request.setCache(true,60);
		return HttpConnectManager.getInstance(context).doPost(request, "{}");

	}
	
	
	/**
	 * 获取展示域名
	 * 
	 * @param context
	 * @param listener
	 * @return
	 */
	public static boolean getShowDomain(final Context context, HttpResponseListener<GetShowDomainResult> listener) {

		// A third empty-body POST cached with lifetime 60; the reply is parsed as
		// GetShowDomainResult.
		HttpRequest request = new HttpRequest(HttpRequestConstants.API_GET_SHOW_DOMAIN);
		request.setResponseListener(listener);
		request.setDataParser(new JsonParser(GetShowDomainResult.class));
		request.setCache(true,60);
		return HttpConnectManager.getInstance(context).doPost(request, "{}");

	}




	private String keyPart1 ="qwert1231b4ghbw534q";
	private String keyPart2 = "qwert1231b4ghbw53hhw4q";
	private String keyPart3 ="qwert1231b4ghjn6j5bw534q";
	private String keyPart4 = "qwert1231b4ghbwh354tbr534q";
	private String keyPart5 ="qwert1231b4g5jwnhsthbw534q";

	private String getKeyPart1() {
		return keyPart1;
	}

	private String getKeyPart4() {
		return keyPart4;
	}

	private String getKeyPart2() {
		return keyPart2;
	}

	private String getKeyPart3() {
		return keyPart3;
	}

	private String getKeyPart5() {
		return keyPart5;
	}

	private void setKeyPart1(String keyPart1) {
		this.keyPart1 = keyPart1;
	}

	private void setKeyPart4(String keyPart4) {
		this.keyPart4 = keyPart4;
	}

	private void setKeyPart2(String keyPart2) {
		this.keyPart2 = keyPart2;
	}

	private void setKeyPart3(String keyPart3) {
		this.keyPart3 = keyPart3;
	}

	private void setKeyPart5(String keyPart5) {
		this.keyPart5 = keyPart5;
	}
}
