/*
 * Fetches two kinds of data through BookshelfHttpApi and pushes the results to the view given at
 * construction. One call passes a billboard list on unchanged. The other turns withdrawal records
 * into short HTML-tagged lines for display. Failed requests and unusable responses are dropped
 * without telling the view.
 */
package com.pelratec.bookshelf.framework.presenter;

import com.jalvabex.baselib.security.SecurityList;
import com.jalvabex.baselib.utils.DateUtils;
import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;
import com.pelratec.ReaderApplication;
import com.pelratec.bookshelf.framework.network.BookshelfHttpApi;
import com.pelratec.bookshelf.framework.view.IBillboardListView;
import com.pelratec.bookshelf.mapping.DuoyouDrawMoneyRecord;
import com.pelratec.bookshelf.mapping.QueryBillboardListResult;
import com.pelratec.bookshelf.mapping.QueryDuoyouDrawMoneyRecordResult;

import java.util.ArrayList;
import java.util.List;

public class BillboardListPresenterImpl implements IBillboardListPresenter {
    /**
     * The view set in the constructor is the only place results are sent.
     */
    private final IBillboardListView iBillboardListView;

    public BillboardListPresenterImpl(IBillboardListView iBillboardListView){
        this.iBillboardListView = iBillboardListView;
    }

    @Override
    public void queryBillboardList() {
        BookshelfHttpApi.queryBillboardList(ReaderApplication.getContext(), new HttpResponseListener<>(
                QueryBillboardListResult.class, new HttpResponseListener.ResponseListener<QueryBillboardListResult>() {
            @Override
            public void onSuccessResponse(QueryBillboardListResult billboardListResult) {
                // Any missing level of the response ends the callback, so the view keeps its
                // current list.
                if(billboardListResult == null || billboardListResult.data == null || billboardListResult.data.billboardList == null) return;
                iBillboardListView.setBillboardList(billboardListResult.data.billboardList);
            }

            // Left empty, so the view is not told when the request fails.
            @Override
            public void onFailedResponse(HttpBaseFailedResult baseFailedResult) {

            }
        }));
    }

    @Override
    public void queryDuoyouDrawMoneyNewestRecord() {
        BookshelfHttpApi.queryNewDrawMoneyRecord(ReaderApplication.getContext(), new HttpResponseListener<>(
                QueryDuoyouDrawMoneyRecordResult.class, new HttpResponseListener.ResponseListener<QueryDuoyouDrawMoneyRecordResult>() {
            @Override
            public void onSuccessResponse(QueryDuoyouDrawMoneyRecordResult newestDrawMoneyRecordResult) {
                if(newestDrawMoneyRecordResult != null && newestDrawMoneyRecordResult.data != null && newestDrawMoneyRecordResult.data.list != null){
                    // An empty list returns before the view is called, so the view keeps whatever
                    // it last showed.
                    if(newestDrawMoneyRecordResult.data.list.isEmpty()) return;
                    List<String> chatContents = new ArrayList<>();
                    int size = newestDrawMoneyRecordResult.data.list.size();
                    DuoyouDrawMoneyRecord record;
                    for(int i = 0; i < size; i++){
                        // Records come through SecurityList.get, and null entries are skipped by
                        // the check below.
                        record = SecurityList.get(newestDrawMoneyRecordResult.data.list, i);
                        if(record != null){
                            // "%5s" pads short names on the left to five characters, so "Tom"
                            // becomes "  Tom". A null name becomes an empty string.
                            String nickname = record.nickname == null ? "" : String.format("%5s", record.nickname);
                            String amount = "" + record.amount;
                            // createTime is multiplied by 1000, so it is taken as seconds. A time
                            // in the future is clamped to an elapsed time of 0.
                            String timeSpace = DateUtils.transToUnitTime(Math.max(System.currentTimeMillis() - record.createTime * 1000L, 0L));
                            if(timeSpace == null) timeSpace = "0秒";
                            //最大允许长度为5个字符
                            if(nickname.length() > 5) nickname = String.format("%.4s...", nickname);
                            // The amount is wrapped in a font tag, so the view must render the
                            // line as HTML.
                            chatContents.add(String.format("%1$s前，%2$s成功提现<font color='#E65F60'>%3$s</font>元！", timeSpace, nickname, amount));
                        }
                    }
                    // The list can hold fewer lines than there are records, because null records
                    // were skipped.
                    if(iBillboardListView != null) iBillboardListView.setDuoyouNewestDrawMoneyRecord(chatContents);
                }
            }

            @Override
            public void onFailedResponse(HttpBaseFailedResult baseFailedResult) {

            }
        }));
    }
}
