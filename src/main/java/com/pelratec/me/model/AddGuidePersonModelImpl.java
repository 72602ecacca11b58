/*
 * Sends a short code as a guide-person request through MeHttpApi.addGuidePersonal and reports the
 * outcome as an AddGuidePersonResult. buildModel is the entry point and passes only the short code
 * on to requestAddGuide, which wraps it in AddGuideParams. Success and failure responses are
 * reduced to the same two fields, errCode and msg, and each response calls the callback once.
 */
package com.pelratec.me.model;

import androidx.annotation.NonNull;

import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;
import com.pelratec.ReaderApplication;
import com.pelratec.common.DataLinker;
import com.pelratec.me.framework.network.MeHttpApi;
import com.pelratec.me.mapping.AddGuideParams;
import com.pelratec.me.mapping.AddGuidePersonParams;
import com.pelratec.me.mapping.AddGuidePersonResult;
import com.pelratec.me.mapping.AddGuideResult;

public class AddGuidePersonModelImpl implements DataLinker.IModel<AddGuidePersonParams> {

    /**
     * Runs asynchronously: the method returns right after the request is issued, and the callback
     * fires later from the listener.
     */
    private void requestAddGuide(String shortCode, final DataLinker.OnResultCallback callback) {

        AddGuideParams addGuideParams = new AddGuideParams(shortCode);

        MeHttpApi.addGuidePersonal(ReaderApplication.getContext(), addGuideParams,
                new HttpResponseListener<AddGuideResult>(AddGuideResult.class, new HttpResponseListener.ResponseListener<AddGuideResult>() {

            @Override
            public void onSuccessResponse(AddGuideResult result) {
                // The result starts as null, so a null response object reaches the callback as
                // null rather than as an empty result; callers must handle that.
                AddGuidePersonResult mappedResult = null;

                if (null != result) {
                    mappedResult = new AddGuidePersonResult();
                    mappedResult.errCode = result.errCode;
                    mappedResult.msg = result.msg;
                }

                callback.onResult(mappedResult);
            }

            @Override
            public void onFailedResponse(HttpBaseFailedResult result) {
                AddGuidePersonResult mappedResult = null;

                if (null != result) {
                    mappedResult = new AddGuidePersonResult();
                    // The failure code and reason go into the same fields as a success, so callers
                    // read both outcomes the same way.
                    mappedResult.errCode = result.getErrCode();
                    mappedResult.msg = result.getReason();
                }

                callback.onResult(mappedResult);
            }
        }));
    }

    @Override
    public void buildModel(@NonNull AddGuidePersonParams params, @NonNull DataLinker.OnResultCallback callback) {
        // Only shortCode is used; any other field of params is ignored.
        requestAddGuide(params.shortCode, callback);
    }
}
