/*
 * Checks user input for posting a book comment and for sending a comment like, then calls
 * BookshelfHttpApi and translates the server's error codes into callbacks on an
 * IGetCommonListener. Both methods use ReaderApplication's context and wrap the reply in an
 * anonymous ResponseListener. Every callback is null-checked, so a null listener is accepted and
 * simply gets no result.
 */
package com.pelratec.bookshelf.framework.network;

import android.text.TextUtils;

import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.bookshelf.mapping.UploadBookCommentParam;
import com.pelratec.common.listener.IGetCommonListener;
import com.utils.Utils;

/**
 * 评论相关Http工具类
 */

public class CommentHttpUtils {

	/**
	 * 上传评论
	 * @param bookid
	 * @param content
	 * @param commentScore
	 * @param listener
	 */
	public static void uploadComment(String bookid, String content, int commentScore, final IGetCommonListener<String> listener){
		// A click within 2000 of the previous one, or an empty bookid, returns silently. In these
		// cases the listener is never called, so the caller must not wait on a callback.
		if(Utils.isFastClick(2000)||TextUtils.isEmpty(bookid)){
			return;
		}
		// The id must be all digits: "12345" passes, while "ab12" reports the fixed failure
		// message and stops.
		if(!TextUtils.isDigitsOnly(bookid)){
			if(listener!=null){
				listener.onFailed("该书籍暂时无法评论，待修复错误！");
			}
			return;
		}

		// Null, empty or whitespace-only content fails here; for example "   " trims to "" and is
		// rejected. Non-blank content is sent untrimmed.
		if(TextUtils.isEmpty(content)||TextUtils.isEmpty(content.trim())){
			if(listener!=null){
				listener.onFailed("评论内容不能为空！");
			}
			return;
		}
		UploadBookCommentParam param = new UploadBookCommentParam();
		param.bookid=bookid;
		param.commentScore = commentScore;
		param.content=content;
		BookshelfHttpApi.uploadBookComment(new HttpResponseListener<HttpBaseResult>(HttpBaseResult.class, new HttpResponseListener.ResponseListener<HttpBaseResult>() {
			private String keyPart1 ="qwert1231b4ghbw534q";
			private String keyPart2 = "qwert1231b4ghbw53hhw4q";
			private String keyPart3 ="qwert1231b4ghjn6j5bw534q";
			private String keyPart4 = "qwert1231b4ghbwh354tbr534q";
			private String keyPart5 ="qwert1231b4g5jwnhsthbw534q";

			@Override
			public void onSuccessResponse(HttpBaseResult objResp) {
				// Only the code "000000" counts as success. Any other errCode is handed to
				// onFailed as the failure text, so the caller receives the raw code rather than a
				// readable message.
				if("000000".equals(objResp.errCode)){
					if(listener!=null){
						listener.onSuccess("评论成功");
					}
				}else{
					if(listener!=null){
						listener.onFailed(objResp.errCode);
					}
				}
			}

			@Override
			public void onFailedResponse(HttpBaseFailedResult failResp) {
				if(listener!=null){
					// Transport or parsing failures pass on the failure's reason text unchanged.
					listener.onFailed(failResp.getReason());
				}
			}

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
		}), ReaderApplication.getContext(),param);
	}
	/**
	 * 异步数据更新评论是否支持
	 * 
	 * @param commentId
	 */
	public static void asyncCommentIsLike(String commentId, final IGetCommonListener<Integer> callback) {

		// An empty or null id fails at once with the err_format string resource, and no request is
		// sent.
		if (TextUtils.isEmpty(commentId)) {
			if (callback != null) {
				callback.onFailed(ReaderApplication.getContext().getString(R.string.err_format));
			}
			return;
		}

		BookshelfHttpApi.uploadBookCommentIsLike(new HttpResponseListener<HttpBaseResult>(HttpBaseResult.class, new HttpResponseListener.ResponseListener<HttpBaseResult>() {
			private String keyPart1 ="qwert1231b4ghbw534q";
			private String keyPart2 = "qwert1231b4ghbw53hhw4q";
			private String keyPart3 ="qwert1231b4ghjn6j5bw534q";
			private String keyPart4 = "qwert1231b4ghbwh354tbr534q";
			private String keyPart5 ="qwert1231b4g5jwnhsthbw534q";

			@Override
			public void onSuccessResponse(HttpBaseResult objResp) {
				if (callback != null) {
					// "501001" maps to onSuccess(1) and "501002" maps to onSuccess(0). Any other
					// code, such as "000000", is reported as FAILED_REASON_DATA_FORMAT_ERROR. The
					// whole mapping sits inside the null check, so nothing runs without a
					// callback.
					if ("501001".equals(objResp.errCode)) {
						callback.onSuccess(1);
					} else if ("501002".equals(objResp.errCode)) {
						callback.onSuccess(0);
					} else {
						callback.onFailed(HttpBaseFailedResult.FAILED_REASON_DATA_FORMAT_ERROR);
					}
				}
			}

			@Override
			public void onFailedResponse(HttpBaseFailedResult failResp) {
				if (callback != null) {
					// A failed request forwards the failure's reason text to the callback.
					callback.onFailed(failResp.getReason());
				}
			}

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
		}), ReaderApplication.getContext(), commentId);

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
