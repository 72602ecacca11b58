/*
 * Asks the server to reset the added-gratuity count and, when it succeeds, tells the attached view
 * to clear its own count. The view is not passed to a constructor; it is attached through setView,
 * and the callback reads the field only when the response arrives. Failures are only logged under
 * TAG, so the view keeps its displayed count.
 */
package com.pelratec.me.framework.presenter;

import com.jalvabex.baselib.utils.LogUtils;
import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;
import com.pelratec.ReaderApplication;
import com.pelratec.me.bean.CleanAddGratuityNumParams;
import com.pelratec.me.contract.Contract;
import com.pelratec.me.framework.network.GratuityHttpApi;

public class GratuityNumPresenterImpl implements Contract.IGratuityNumPresenter {
    public final static String TAG = "GratuityNumPresenterImpl";
    private Contract.IGratuityNumView iGratuityNumView;
    // Unused filler strings
    private String fillerText = "qwert1231b4ghbw534q"; 
    private String spareText = "qwert1231b4ghbw53hhw4q"; 
    private String extraText = "qwert1231b4ghjn6j5bw534q";
    private String reserveText = "qwert1231b4ghbwh354tbr534q";
    private String paddingText = "qwert1231b4g5jwnhsthbw534q";

    @Override
    public void asyncClearGratuityAddNum() {
        // The request always uses CleanAddGratuityNumParams built with the fixed value 1, and the
        // app-wide context from ReaderApplication.
        GratuityHttpApi.cleanAddGratuityNum(ReaderApplication.getContext(), new CleanAddGratuityNumParams(1)
                , new HttpResponseListener<HttpBaseResult>(HttpBaseResult.class, new HttpResponseListener.ResponseListener<HttpBaseResult>() {

                    @Override
                    public void onSuccessResponse(HttpBaseResult o) {
                         // The view may not be attached yet, so success is then ignored. The
                         // response body is not inspected; any success response clears the count.
                         if(iGratuityNumView != null ){
                             iGratuityNumView.clearAddGratuityNum();
                         }
                    }

                    @Override
                    public void onFailedResponse(HttpBaseFailedResult httpBaseFailedResult) {
                        LogUtils.i(TAG,"清除失败");
                    }
                }));
    }

    @Override
    public void setView(Contract.IGratuityNumView mIGratuityNumView) {

        // This can be called before or after the request. Whichever view is set when the response
        // arrives is the one notified.
        this.iGratuityNumView = mIGratuityNumView;

    }
}
