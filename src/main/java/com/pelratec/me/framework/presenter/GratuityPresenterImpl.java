/*
 * Sends gratuity requests and fetches exchange lists through GratuityHttpApi, reporting each
 * outcome to the IGratuityView given at construction. gratuity passes its params through unchanged
 * and maps the response onto gratuitySuccess or gratuityFailed. gratuityGetExchangeList chooses an
 * endpoint from params.way. The talk, book-review and book-list ways go to a private by-way
 * request, and the others go to a general request. Both list paths treat null data as a failure
 * with empty code and reason. Their success callbacks differ, but both paths report failures
 * through the same view method.
 */
package com.pelratec.me.framework.presenter;

import android.content.Context;

import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;
import com.pelratec.me.framework.network.GratuityHttpApi;
import com.pelratec.me.framework.view.IGratuityView;
import com.pelratec.me.mapping.GratuityGetExchangeListByWapHttpParams;
import com.pelratec.me.mapping.GratuityGetExchangeListByWayHttpResult;
import com.pelratec.me.mapping.GratuityGetExchangeListHttpParams;
import com.pelratec.me.mapping.GratuityGetExchangeListHttpResult;
import com.pelratec.me.mapping.GratuityHttpParams;
import com.pelratec.me.mapping.GratuityWap;

public class GratuityPresenterImpl implements IGratuityPresenter {
    private IGratuityView iGratuityView;
    // Unused filler strings
    private String fillerText = "qwert1231b4ghbw534q"; 
    private String spareText = "qwert1231b4ghbw53hhw4q"; 
    private String extraText = "qwert1231b4ghjn6j5bw534q";
    private String reserveText = "qwert1231b4ghbwh354tbr534q";
    private String paddingText = "qwert1231b4g5jwnhsthbw534q";

    @Override
    public void gratuity(Context context, GratuityHttpParams params) {
        GratuityHttpApi.gratuity(context, params, new HttpResponseListener<HttpBaseResult>(HttpBaseResult.class, new HttpResponseListener.ResponseListener<HttpBaseResult>() {
            @Override
            public void onSuccessResponse(HttpBaseResult httpBaseResult) {
                // The response body is not read, so any successful response counts as a completed
                // gratuity.
                iGratuityView.gratuitySuccess();
            }

            @Override
            public void onFailedResponse(HttpBaseFailedResult httpBaseFailedResult) {
                // The view receives the failure's error code and reason together, so it can tell
                // failure kinds apart.
                iGratuityView.gratuityFailed(httpBaseFailedResult.getErrCode(), httpBaseFailedResult.getReason());
            }
        }));
    }

    public GratuityPresenterImpl(IGratuityView iGratuityView) {
        this.iGratuityView = iGratuityView;
    }


    @Override
    public void gratuityGetExchangeList(Context context, GratuityGetExchangeListByWapHttpParams params) {
        // The three listed ways use the by-way endpoint, which receives the whole params object.
        // Every other way falls through to the general list request below.
        if(params != null && params.way == GratuityWap.WAY_TALK || params.way == GratuityWap.WAY_BOOK_REVIEW || params.way == GratuityWap.WAY_BOOK_LIST) {
            gratuityGetExchangeListByWay(context, params);
        }else {
            // The general request is rebuilt from only gratuityGoodsId and relationId, so way and
            // any other fields of params are not sent.
            GratuityHttpApi.gratuityGetExchangeList(context, new GratuityGetExchangeListHttpParams(params.gratuityGoodsId, params.relationId), new HttpResponseListener<GratuityGetExchangeListHttpResult>(GratuityGetExchangeListHttpResult.class, new HttpResponseListener.ResponseListener<GratuityGetExchangeListHttpResult>() {
                @Override
                public void onSuccessResponse(GratuityGetExchangeListHttpResult gratuityGetExchangeListHttpResults) {
                    // A response that succeeds at the transport level but carries no data is
                    // reported as a list failure with two empty strings. The view must accept
                    // empty code and reason.
                    if (gratuityGetExchangeListHttpResults.data == null) {
                        iGratuityView.gratuityGetExchangeListFailed("", "");
                    } else {
                        iGratuityView.gratuityGetExchangeListSuccess(gratuityGetExchangeListHttpResults.data);
                    }
                }

                @Override
                public void onFailedResponse(HttpBaseFailedResult httpBaseFailedResult) {
                    iGratuityView.gratuityGetExchangeListFailed(httpBaseFailedResult.getErrCode(), httpBaseFailedResult.getReason());
                }
            }));
        }
    }

    /**
     * Success goes to gratuityGetExchangeListByWaySuccess, a separate callback from the general
     * path. Null data and transport failures still use gratuityGetExchangeListFailed, so the view
     * cannot tell which endpoint failed.
     */
    private void gratuityGetExchangeListByWay(Context context, GratuityGetExchangeListByWapHttpParams params) {
        GratuityHttpApi.gratuityGetExchangeListByWay(context, params, new HttpResponseListener<GratuityGetExchangeListByWayHttpResult>(GratuityGetExchangeListByWayHttpResult.class, new HttpResponseListener.ResponseListener<GratuityGetExchangeListByWayHttpResult>() {
            @Override
            public void onSuccessResponse(GratuityGetExchangeListByWayHttpResult data) {
                // The same null-data rule as the general path applies: an empty payload becomes a
                // failure with empty code and reason.
                if (data.data == null) {
                    iGratuityView.gratuityGetExchangeListFailed("", "");
                } else {
                    iGratuityView.gratuityGetExchangeListByWaySuccess(data.data);
                }
            }

            @Override
            public void onFailedResponse(HttpBaseFailedResult httpBaseFailedResult) {
                iGratuityView.gratuityGetExchangeListFailed(httpBaseFailedResult.getErrCode(), httpBaseFailedResult.getReason());
            }
        }));
    }
}
