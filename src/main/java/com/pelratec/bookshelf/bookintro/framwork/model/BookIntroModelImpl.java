/*
 * Loads the data behind a book's intro page. Each method starts one asynchronous request and
 * reports the outcome to an IGetCommonListener, and a null listener is tolerated. Intro and
 * recommendation loading go through the BookIntroGetter singleton, while comment loading and tag
 * upload call BookshelfHttpApi directly with the application context. Comment lists are marked
 * with each author's shield status before delivery. No state is kept between calls.
 */
package com.pelratec.bookshelf.bookintro.framwork.model;

import com.alibaba.fastjson.JSONObject;
import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;
import com.pelratec.ReaderApplication;
import com.pelratec.bookshelf.bookintro.framwork.network.BookIntroGetter;
import com.pelratec.bookshelf.bookintro.mapping.BookIntroCommentData;
import com.pelratec.bookshelf.bookintro.mapping.BookIntroData;
import com.pelratec.bookshelf.bookintro.mapping.GetBookCommentResult;
import com.pelratec.bookshelf.framework.network.BookshelfHttpApi;
import com.pelratec.bookshelf.mapping.BookRecommendData;
import com.pelratec.bookshelf.mapping.BookSourceInfo;
import com.pelratec.common.listener.IGetCommonListener;
import com.pelratec.community.manager.UserShieldController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookIntroModelImpl implements IBookIntroModel {

    @Override
    public void asyncBookSources(String bookId, final IGetCommonListener<List<BookSourceInfo>> listener) {
    }

    @Override
    public void asyncBookIntro(String bookID, IGetCommonListener<BookIntroData> listener) {
        // The listener is passed through unchanged, so null checks and error mapping happen inside
        // BookIntroGetter.
        BookIntroGetter.getInstance().asyncBookIntro(bookID, listener);
    }

    @Override
    public void asyncBookRecommend(String bookId, final IGetCommonListener<BookRecommendData> listener) {
        // The listener is wrapped so that a null result is dropped instead of forwarded.
        BookIntroGetter.getInstance().asyncBookRecommend(bookId, new IGetCommonListener<BookRecommendData>() {
            @Override
            public void onSuccess(BookRecommendData resultEntity) {
                // A null result reports neither success nor failure, so the caller gets no
                // callback at all.
                if (null == resultEntity) {
                    return;
                }

                if (null != listener) {
                    listener.onSuccess(resultEntity);
                }
            }

            @Override
            public void onFailed(String errCode) {
                if (null != listener) {
                    listener.onFailed(errCode);
                }
            }
        });
    }

    @Override
    public void asyncBookComment(String bookId, int page, int pageSize, final IGetCommonListener<List<BookIntroCommentData>> listener) {
        // The page number is sent as "index" and the page size as "pagesize". For example, page 2
        // with pageSize 20 sends index=2 and pagesize=20.
        Map<String, String> params = new HashMap<String, String>();
        params.put("bookid", bookId);
        params.put("isHTML", "1");
        params.put("pagesize", String.valueOf(pageSize));
        params.put("index", String.valueOf(page));
        BookshelfHttpApi.getBookComment(new HttpResponseListener<GetBookCommentResult>(GetBookCommentResult.class,
                 new HttpResponseListener.ResponseListener<GetBookCommentResult>(){
             @Override
             public void onSuccessResponse(GetBookCommentResult getBookCommentResult) {
                 // A missing response and a missing data list both map to the data-format error
                 // code, so callers see one failure kind for either case.
                 if(null == getBookCommentResult || null == getBookCommentResult.data){
                     if(null != listener)
                         listener.onFailed(HttpBaseFailedResult.FAILED_REASON_DATA_FORMAT_ERROR);
                 }else{
                     List<BookIntroCommentData> commentList = getBookCommentResult.data;
                     // The comment objects are changed in place. isShield is only ever set to
                     // true, never cleared, so a flag that is already true stays true.
                     for(BookIntroCommentData commentData : commentList){
                         final long uid = commentData.userId;
                         // The shield lookup runs once per comment, keyed by the comment author's
                         // user id.
                         boolean isShieldUser = UserShieldController.getInstance().isShieldUser(uid);
                         if (isShieldUser) {
                             commentData.isShield = true;
                         }
                     }
                     if(null != listener)
                         listener.onSuccess(commentList);
                 }
             }

             @Override
             public void onFailedResponse(HttpBaseFailedResult httpBaseFailedResult) {
                 // This forwards the failure's reason text, not its error code.
                 if(null != listener)
                     listener.onFailed(httpBaseFailedResult.getReason());
             }
         }), ReaderApplication.getContext(), params);
    }

    @Override
    public void uploadTag(String bookId, String tag) {
        // The tag is sent as a JSON string body with the fields bookid and tagName.
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("bookid", bookId);
        jsonParams.put("tagName", tag);

        BookshelfHttpApi.uploadBookTag(new HttpResponseListener<HttpBaseResult>(HttpBaseResult.class,
                new HttpResponseListener.ResponseListener<HttpBaseResult>() {
            // Both callbacks are empty, so callers of uploadTag never learn whether the upload
            // succeeded.
            @Override
            public void onSuccessResponse(HttpBaseResult httpBaseResult) {

            }

            @Override
            public void onFailedResponse(HttpBaseFailedResult httpBaseFailedResult) {

            }
        }), ReaderApplication.getContext(), jsonParams.toString());
    }
}
