/*
 * Groups the community module's view, presenter and model interfaces inside one holder class,
 * which otherwise contains only private string fields and their accessors. Each View pairs a
 * success callback carrying parsed items with a failure callback carrying an error string. Each
 * Presenter declares a single request method. ICommunityModel declares the asynchronous fetches,
 * most of which report through an IGetCommonListener or OnResultCallback typed to their result.
 */
package com.pelratec.community.contract;

import com.pelratec.common.listener.IGetCommonListener;
import com.pelratec.common.listener.OnResultCallback;
import com.pelratec.community.bean.BookListClassifyData;
import com.pelratec.community.bean.CommunityAnyTalk;
import com.pelratec.community.bean.CommunityBookBookItem;
import com.pelratec.community.bean.CommunityBookListItem;
import com.pelratec.community.bean.CommunityRecItem;
import com.pelratec.community.bean.HotTopic;
import com.pelratec.community.mapping.GetAllUserHotTopicParams;
import com.pelratec.community.mapping.GetAllUserHotTopicResult;
import com.pelratec.community.mapping.GetBookListsParams;
import com.pelratec.community.mapping.GetBookListsResult;
import com.pelratec.community.mapping.GetBookReviewParams;
import com.pelratec.community.mapping.GetBookReviewResult;
import com.pelratec.community.mapping.GetMyHotTopicParams;
import com.pelratec.community.mapping.GetMyHotTopicResult;
import com.pelratec.community.mapping.GetRecommendListParams;
import com.pelratec.community.mapping.GetRecommendListResult;
import com.pelratec.community.mapping.GetTalkParams;
import com.pelratec.community.mapping.GetTopicDetailsParams;

import java.util.List;

/**
 * Title:社区模块Api接口
 **/
public class Contract {
    private String keyA = "qwert1231b4ghbw534q";
    private String keyB = "qwert1231b4ghbw53hhw4q";
    private String keyC = "qwert1231b4ghjn6j5bw534q";
    private String keyD = "qwert1231b4ghbwh354tbr534q";
    private String keyE = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Receives the recommend feed as CommunityRecItem lists, the same item type used by ITalkView
     * and ITopicDetailsView.
     */
    public interface IRecommendView {
        void getRecommendListSuccess(List<CommunityRecItem> communityRecItems);

        void getRecommendListFailure(String error);

    }

    /**
     * GetRecommendListParams is the same type that ICommunityModel.asyncGetRecommendList takes.
     */
    public interface IRecommendPresenter {
        void getRecommendList(GetRecommendListParams getRecommendListParams);
    }



    /**
     * Unlike the other views, the success callback also carries hasMore and the
     * BookListClassifyData categories, and stopLoad is a separate signal beside success and
     * failure.
     */
    public interface IBookListView {
        void getBookListsSuccess(boolean hasMore, List<CommunityBookListItem> data,
                                 List<BookListClassifyData> types);

        void getBookListsFailure(String error);

        void stopLoad();
    }

    /**
     * Takes raw paging values instead of a params object: isLoadMore, the classify id and
     * pageNumber.
     */
    public interface IBookListPresenter {
        void getBookLists(boolean isLoadMore, int classify, int pageNumber);
    }



    public interface IBookReviewView {
        void getBookReviewSuccess(List<CommunityBookBookItem> books);

        void getBookReviewFailure(String error);
    }

    /**
     * Shares GetBookReviewParams with ICommunityModel.asyncGetBookReview.
     */
    public interface IBookReviewPresenter {
        void getBookReview(GetBookReviewParams getBookReviewParams);
    }



    public interface ITalkView{
        void getTalkSuccess(List<CommunityRecItem> communityRecItems);

        void getTalkFailure(String error);

    }

    public interface ITalkPresenter {
        void getTalk(GetTalkParams getTalkParams);
    }



    /**
     * Delivers HotTopic items, while IMyHotTopicView below delivers CommunityAnyTalk items plus an
     * isAll flag.
     */
    public interface IAllUserHotTopicView{
        void getAllUserHotTopicSuccess(List<HotTopic> hotTopicList);

        void getAllUserHotTopicFailure(String error);
    }
    /**
     * Shares GetAllUserHotTopicParams with ICommunityModel.asyncGetAllUserHotTopic, whose listener
     * yields GetAllUserHotTopicResultData rather than HotTopic lists.
     */
    public interface IAllUserHotTopicPresenter {
        void getAllUserHotTopic(GetAllUserHotTopicParams getAllUserHotTopicParams);
    }



    public interface IMyHotTopicView{
        void getMyHotTopicSuccess(List<CommunityAnyTalk> communityAnyTalkList, boolean isAll);

        void getMyHotTopicFailure(String error);
    }


    /**
     * Shares GetMyHotTopicParams with ICommunityModel.asyncGetMyHotTopic.
     */
    public interface IMyHotTopicPresenter {
        void getMyHotTopic(GetMyHotTopicParams getMyHotTopicParams);
    }



    /**
     * All-user hot topics and book lists report through IGetCommonListener typed to a nested
     * result data class. The other fetches report through OnResultCallback typed to the whole
     * result, and asyncGetBookListTag takes no callback at all.
     */
    public interface ICommunityModel {
        /**
         * 异步获取热门圈子帖子信息数据
         *
         * @param getAllUserHotTopicParams 参数
         * @param getListener              接口回调
         */
        void asyncGetAllUserHotTopic(GetAllUserHotTopicParams getAllUserHotTopicParams,
                                     IGetCommonListener<GetAllUserHotTopicResult.GetAllUserHotTopicResultData> getListener);

        /**
         * 异步获取我关注的圈子帖子信息数据
         *
         * @param getMyHotTopicParams 参数
         * @param getListener         接口回调
         */
        void asyncGetMyHotTopic(GetMyHotTopicParams getMyHotTopicParams, OnResultCallback<GetMyHotTopicResult> getListener);

        /**
         * 异步获取书评数据
         *
         * @param getBookReviewParams 参数
         * @param getListener         接口回调
         */
        void asyncGetBookReview(GetBookReviewParams getBookReviewParams, OnResultCallback<GetBookReviewResult> getListener);

        /**
         * 异步获取书单数据
         *
         * @param getBookListsParams 参数
         * @param getListener        接口回调
         */
        void asyncGetBookLists(GetBookListsParams getBookListsParams, IGetCommonListener<GetBookListsResult.Data> getListener);

        /**
         * 异步获取书单标签
         */
        void asyncGetBookListTag();

        /**
         * 异步获取推荐列表
         *
         * @param getRecommendListParams 参数
         * @param getListener            接口回调
         */
        void asyncGetRecommendList(GetRecommendListParams getRecommendListParams, OnResultCallback<GetRecommendListResult> getListener);
    }

    /**
     * Topic details arrive as CommunityRecItem lists, like the recommend and talk feeds.
     */
    public interface ITopicDetailsView {
        void getTopicDetailsSuccess(List<CommunityRecItem> communityRecItems);

        void getTopicDetailsFailure(String error);
    }

    /**
     * Takes a GetTopicDetailsParams object, matching the params-object style of every other
     * presenter except IBookListPresenter.
     */
    public interface ITopicDetailsPresenter {
        void getTopicDetails(GetTopicDetailsParams getTopicDetailsParams);
    }

    private String getKeyA() {
        return keyA;
    }

    private String getKeyD() {
        return keyD;
    }

    private String getKeyB() {
        return keyB;
    }

    private String getKeyC() {
        return keyC;
    }

    private String getKeyE() {
        return keyE;
    }

    private void setKeyA(String keyA) {
        this.keyA = keyA;
    }

    private void setKeyD(String keyD) {
        this.keyD = keyD;
    }

    private void setKeyB(String keyB) {
        this.keyB = keyB;
    }

    private void setKeyC(String keyC) {
        this.keyC = keyC;
    }

    private void setKeyE(String keyE) {
        this.keyE = keyE;
    }
}
