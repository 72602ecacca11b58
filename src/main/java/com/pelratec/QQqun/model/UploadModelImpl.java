/*
 * Uploads the image bytes in params to cloud storage through QinIuUtils, using the key and token
 * from params. It reports the outcome to the callback as a BaseHttpResult whose errCode tells
 * success from failure.
 */
package com.pelratec.QQqun.model;

import com.pelratec.QQqun.bean.UploadImageParams;
import com.pelratec.QQqun.contract.Contract;
import com.pelratec.common.bean.BaseHttpResult;
import com.pelratec.common.utils.QinIuUtils;
import com.pelratec.me.manager.UserHeadController;
import com.pelratec.me.mapping.UserHeadData;

public class UploadModelImpl implements Contract.IUploadModel {
    @Override
    public void asyncUploadImage(UploadImageParams params, final Contract.CommonCallBack callBack) {
        // One result object is shared by both listener methods and is only filled in when the
        // upload finishes.
        final BaseHttpResult result = new BaseHttpResult();
        QinIuUtils.getInstance().putDataOfByteArray(params.data, params.key, params.token,
                new UserHeadController.OnQiniuUploadLister() {
                    @Override
                    public void onUploadSuccess(UserHeadData userHeadData) {
                        if (null != callBack) {
                            // "000000" marks a successful upload; the returned UserHeadData is not
                            // passed on.
                            result.errCode = "000000";
                            callBack.onResult(result);
                        }
                    }

                    @Override
                    public void onUploadFailed(String token) {
                        if (null != callBack) {
                            // "70000000" marks a failed upload, and the callback still receives a
                            // non-null result.
                            result.errCode = "70000000";
                            callBack.onResult(result);
                        }
                    }
                });
    }

}
