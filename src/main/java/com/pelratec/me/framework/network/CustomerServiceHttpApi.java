/*
 * Fetches customer service details through MeHttpApi.getCustomerService and reports them to an
 * IGetCommonListener, treating a reply without data as a data-format failure.
 */
package com.pelratec.me.framework.network;

import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;
import com.pelratec.ReaderApplication;
import com.pelratec.common.listener.IGetCommonListener;
import com.pelratec.me.mapping.CustomerServiceResult;

public class CustomerServiceHttpApi {
    public static void asyncCustomerService(final IGetCommonListener<CustomerServiceResult> callback) {
        MeHttpApi.getCustomerService(new HttpResponseListener<CustomerServiceResult>(CustomerServiceResult.class, new HttpResponseListener.ResponseListener<CustomerServiceResult>() {
            @Override
            public void onSuccessResponse(CustomerServiceResult result) {
                if (callback != null) {
                    if (result.data != null) {
                        // The whole CustomerServiceResult is passed on, not just its data field,
                        // so listeners read result.data themselves.
                        callback.onSuccess(result);
                    } else {
                        callback.onFailed(HttpBaseFailedResult.FAILED_REASON_DATA_FORMAT_ERROR);
                    }
                }
            }

            @Override
            public void onFailedResponse(HttpBaseFailedResult result) {
                if (callback != null) {
                    // Request failures forward the failed result's reason.
                    callback.onFailed(result.getReason());
                }
            }
        }), ReaderApplication.getContext());
    }
}
