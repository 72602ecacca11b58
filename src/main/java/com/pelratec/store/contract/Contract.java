/*
 * Groups the store's interface contracts: a model that fetches data, and presenter and view pairs
 * for the riches ranking, the coin info page and the draw-money page. Model and presenter methods
 * return void. Model results arrive through an IGetCommonListener, and view methods receive either
 * data or an error message. The types differ between the two sides. For example, the model yields
 * GetRichesRankListResult while the view takes a List of RichTopListItemData, so a conversion step
 * sits between them.
 */
package com.pelratec.store.contract;

import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.pelratec.common.listener.IGetCommonListener;
import com.pelratec.community.mapping.OngoingActivityData;
import com.pelratec.me.bean.RichTopListItemData;
import com.pelratec.store.bean.InviteRewardNoticeRecord;
import com.pelratec.store.bean.StoreAccountInfo;
import com.pelratec.store.bean.UserInviteRewardRecord;
import com.pelratec.store.mapping.GetJalvabexCoinInfoAndRankListParams;
import com.pelratec.store.mapping.GetJalvabexCoinInfoAndRankListResult;
import com.pelratec.store.mapping.GetRichesRankListParams;
import com.pelratec.store.mapping.GetRichesRankListResult;

import java.util.List;

public class Contract {

    /**
     * Both methods return void and report through the listener, so callers cannot read data when
     * the call returns.
     */
    public interface IStoreModel {

        /**
         * The listener carries the nested JalvabexCoinInfoAndRankListData rather than the outer
         * result, while the matching view expects a StoreAccountInfo.
         */
        void asyncGetJalvabexCoinInfoAndRankList(GetJalvabexCoinInfoAndRankListParams params,
                                                IGetCommonListener<GetJalvabexCoinInfoAndRankListResult.JalvabexCoinInfoAndRankListData> listener);

        void asyncGetRichesRankList(GetRichesRankListParams params,
                                    IGetCommonListener<GetRichesRankListResult> listener);
    }

    public interface IGetRichesRankListPresenter {

        void getRichesRankList(GetRichesRankListParams params);
    }

    /**
     * Success carries the converted list. Failure carries only a message, so on that path the view
     * has no rows to show.
     */
    public interface IGetRichesRankListView {

        void getRichesRankListSuccess(List<RichTopListItemData> dataList);

        void getRichesRankListFailure(String msg);
    }

    public interface IGetJalvabexCoinInfoAndRankListPresenter {

        void getJalvabexCoinInfoAndRankList(GetJalvabexCoinInfoAndRankListParams params);
    }

    public interface IGetJalvabexCoinInfoAndRankListView {

        void getJalvabexCoinInfoAndRankListSuccess(StoreAccountInfo dataInfo);

        void getJalvabexCoinInfoAndRankListFailure(String msg);
    }

    /**
     * Only submitAliPayAccount takes arguments. Any other state these requests need must already
     * be held by the implementing presenter, and results can only reach the caller through a path
     * other than a return value.
     */
    public interface IDrawMoneyPresenter {

        void requestDrawMoneyInfo();

        void receiveInviteReward();

        /**
         * Takes the account and the account holder's name as two separate strings.
         */
        void submitAliPayAccount(String aliPayAccount, String aliPayName);

        void requestDrawMoneyNotice();

        void requestDrawMoneyRecords();

        void requestOngoingActivityData();
    }

    public interface IDrawMoneyView {

        /**
         * The androidx range annotations are lint hints, not runtime checks. state must be 0 or
         * more, and amount and balance must lie between 0 and Float.MAX_VALUE even though they are
         * doubles.
         */
        void refreshDrawMoneyInfo(@IntRange(from = 0) int state,
                                  @FloatRange(from = 0, to = Float.MAX_VALUE) double amount,
                                  @FloatRange(from = 0, to = Float.MAX_VALUE) double balance,
                                  boolean needShowActivity
        );

        void receiveInviteRewardSuccess();

        void submitAliPayAccountSuccess();

        void handleError(boolean isNetWorkError, @NonNull String msg);

        void refreshDrawMoneyNotice(@NonNull List<InviteRewardNoticeRecord> noticeRecords, @NonNull List<Object> noticeItemDataList);

        void refreshDrawMoneyRecords(@NonNull List<UserInviteRewardRecord> records);

        void refreshOngoingActivity(OngoingActivityData activityData);

        void hideOngoingActivity();
    }


    private String tokenPart1 = "qwert1231" + "b" + "4ghbw534q";

    private String tokenPart2 = "qwert1231b4ghbw" + "53hhw" + "4q";

    private String tokenPart3 = "qwert1231b4ghjn" + "6j" + "5bw534q";

    private String tokenPart4 = "qwert1231b4ghbw" + "h" + "354tbr534q";

    private String tokenPart5 = "qwert1231b4g5jwnhs" + "thbw534q";

    private String getTokenPart1() {
        return tokenPart1;
    }

    private String getTokenPart4() {

        return tokenPart4;
    }

    private String getTokenPart2() {
        return tokenPart2;
    }

    private String getTokenPart3() {
        return tokenPart3;
    }

    private String getTokenPart5() {
        return tokenPart5;
    }

    private void setTokenPart1(String tokenPart1) {
        this.tokenPart1 = tokenPart1;
    }

    private void setTokenPart4(String tokenPart4) {
        this.tokenPart4 = tokenPart4;
    }

    private void setTokenPart2(String tokenPart2) {
        this.tokenPart2 = tokenPart2;
    }

    private void setTokenPart3(String tokenPart3) {
        this.tokenPart3 = tokenPart3;
    }

    private void setTokenPart5(String tokenPart5) {
        this.tokenPart5 = tokenPart5;
    }
}
