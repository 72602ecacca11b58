/*
 * Fetches book details and recommendations through BookshelfHttpApi and turns the HTTP results
 * into BookIntroData and BookRecommendData for IGetCommonListener callbacks. A book's details can
 * be looked up either by id or by name plus author. Both public intro overloads funnel into one
 * private method that fills BookIntroParams and leaves the unused lookup fields as empty strings.
 * Response fields are copied one by one into the intro model, and one lazily created instance is
 * shared.
 */
package com.pelratec.bookshelf.bookintro.framwork.network;

import android.text.TextUtils;

import com.jalvabex.baselib.utils.StringUtils;
import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.bookshelf.bookintro.mapping.BookInfoData;
import com.pelratec.bookshelf.bookintro.mapping.BookIntroData;
import com.pelratec.bookshelf.bookintro.mapping.BookIntroParams;
import com.pelratec.bookshelf.framework.network.BookshelfHttpApi;
import com.pelratec.bookshelf.mapping.BookRecommendData;
import com.pelratec.bookshelf.mapping.GetBookIntroResult;
import com.pelratec.bookshelf.mapping.GetBookRecommendDataResult;
import com.pelratec.common.listener.IGetCommonListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BookIntroGetter {
    /**
     * This is created on the first getInstance call and reused after that. The constructor is
     * private, so getInstance is the only way to obtain it.
     */
    private static BookIntroGetter sInstance = null;

    private BookIntroGetter(){

    }

    public static BookIntroGetter getInstance(){
        if(null == sInstance){
            sInstance = new BookIntroGetter();
        }
        return sInstance;
    }

    public void asyncBookIntro(String bookId, final IGetCommonListener<BookIntroData> callback){
        // This is the id lookup. Name and author are passed as empty strings, which resolves to
        // the private three-string overload.
        asyncBookIntro(bookId, "", "", callback);
    }

    public void asyncBookIntro(String bookName, String author, final IGetCommonListener<BookIntroData> callback){
        // Name and author are both required. If either is null or empty, the callback fails with
        // the localized null-parameter message and no request is sent.
        if(TextUtils.isEmpty(bookName) || TextUtils.isEmpty(author)){
            if(null != callback){
                callback.onFailed(ReaderApplication.getContext().getString(R.string.err_num_null_param));
            }
            return;
        }

        // A character class of ASCII and full-width punctuation, handed to
        // StringUtils.trimBothEnds to clean the ends of the author string.
        String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：\"_”“’。，、？-]";
        String tmpAuthor = StringUtils.trimBothEnds(author, regEx);

        // An empty bookid makes this a lookup by name and author.
        asyncBookIntro("", bookName, tmpAuthor, callback);
    }

    /**
     * Public callers fill either bookid or the name and author pair, never both.
     */
    private void asyncBookIntro(String bookid, String bookName, String author, final IGetCommonListener<BookIntroData> callback){
        BookIntroParams bookIntroParams = new BookIntroParams();
        bookIntroParams.author = author;
        bookIntroParams.bookName = bookName;
        bookIntroParams.bookid = bookid;

        BookshelfHttpApi.getBookDetails(new HttpResponseListener<GetBookIntroResult>(GetBookIntroResult.class,
                new HttpResponseListener.ResponseListener<GetBookIntroResult>() {
                    @Override
                    public void onSuccessResponse(GetBookIntroResult getBookIntroResult) {
                        GetBookIntroResult.BookIntroWrap wrap = getBookIntroResult.data;
                        // Both the data wrap and its bookInfo must be present. Otherwise the
                        // failure carries the result's own errCode.
                        if(null != wrap && null != wrap.bookInfo){
                            BookInfoData bookInfoData = wrap.bookInfo;
                            BookIntroData bookIntroData =  new BookIntroData();
                            // The comment count, book-list count, tags and last chapter come from
                            // the wrap, and the remaining fields come from bookInfo.
                            bookIntroData.setBookCommentNum(wrap.bookCommentNum);
                            bookIntroData.setBookListNum(wrap.bookListNum);
                            bookIntroData.setBookId(bookInfoData.bookid);
                            bookIntroData.setAuthor(bookInfoData.author);
                            // Only non-empty names are trimmed, because TextUtils.isEmpty keeps a
                            // null name away from trim().
                            bookIntroData.setBookName(TextUtils.isEmpty(bookInfoData.bookName) ? bookInfoData.bookName : bookInfoData.bookName.trim());
                            bookIntroData.setDesc(bookInfoData.intro);
                            bookIntroData.setCover(bookInfoData.imgurl);
                            bookIntroData.setScore(bookInfoData.score);
                            bookIntroData.setScorer(bookInfoData.scorer);
                            bookIntroData.setCollector(bookInfoData.addQty);
                            bookIntroData.setState(bookInfoData.state);
                            bookIntroData.setDisplay(bookInfoData.display);
                            bookIntroData.setPublishon(bookInfoData.publishon);
                            bookIntroData.setPublishonUrl(bookInfoData.publishonUrl);
                            bookIntroData.setClassify(wrap.bookTagList);
                            // The book source is optional. Without it, lastChapterTitle is left
                            // unset.
                            if (null != wrap.bookSource) {
                                bookIntroData.setLastChapterTitle(wrap.bookSource.lastChapterTitle);
                            }

                            if(null != callback)
                                callback.onSuccess(bookIntroData);
                        }else{
                            if (null != callback) {
                                callback.onFailed(getBookIntroResult.errCode);
                            }
                        }
                    }

                    @Override
                    public void onFailedResponse(HttpBaseFailedResult httpBaseFailedResult) {
                        if(null != callback)
                            callback.onFailed(httpBaseFailedResult.getErrCode());
                    }
                }), bookIntroParams);
    }

    public void asyncBookRecommend(String bookId, final IGetCommonListener<BookRecommendData> callback){
        // Only digit-only ids proceed. Any other id returns without calling the callback, so
        // "1024" sends a request but "12a" does not.
        if(!TextUtils.isDigitsOnly(bookId))
            return ;

        Map<String, String> params = new HashMap<String, String>();
        params.put("bookid", bookId);

        BookshelfHttpApi.getBookRecommend(
                new HttpResponseListener<GetBookRecommendDataResult>(GetBookRecommendDataResult.class, new HttpResponseListener.ResponseListener<GetBookRecommendDataResult>() {
            @Override
            public void onSuccessResponse(GetBookRecommendDataResult getBookRecommendDataResult) {
                BookRecommendData bookRecommendData = null;

                // Here data is a raw JSON string. A null result or an empty string fails with the
                // localized no-data message.
                if(null == getBookRecommendDataResult || TextUtils.isEmpty(getBookRecommendDataResult.data) ){
                    if(null != callback)
                        callback.onFailed(ReaderApplication.getContext().getString(R.string.error_no_data));
                }else {
                    try{
                        bookRecommendData = new BookRecommendData();
                        // The string is parsed with org.json and loaded into BookRecommendData
                        // through loadJson.
                        bookRecommendData.loadJson(new JSONObject(getBookRecommendDataResult.data));
                    }catch(Exception e){
                    }

                    if(null != bookRecommendData && null != callback)
                        callback.onSuccess(bookRecommendData);
                }
            }

            @Override
            public void onFailedResponse(HttpBaseFailedResult httpBaseFailedResult) {
                if(null != callback)
                    callback.onFailed(httpBaseFailedResult.getReason());
            }
        }), ReaderApplication.getContext(), params);
    }
}
