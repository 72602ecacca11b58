/*
 * Checks a create-group form and reports the first failing check to the view as a hint. If every
 * check passes, it asks for an image token. When the token is valid, it starts the avatar upload
 * and copies the avatar name into the form. It then submits the group application from inside that
 * same token callback, whether or not the token was valid, and without waiting for the upload to
 * finish. The application result becomes a GroupData for the success path or a message for the
 * failure path.
 */
package com.pelratec.QQqun.presenter;

import android.text.TextUtils;

import com.pelratec.QQqun.bean.GroupApplyParams;
import com.pelratec.QQqun.bean.GroupApplyResult;
import com.pelratec.QQqun.bean.GroupData;
import com.pelratec.QQqun.bean.ImageTokenResult;
import com.pelratec.QQqun.bean.UploadImageParams;
import com.pelratec.QQqun.contract.Contract;
import com.pelratec.QQqun.model.GroupModelImpl;
import com.pelratec.QQqun.model.UploadModelImpl;
import com.pelratec.common.bean.BaseHttpResult;
import com.pelratec.common.constants.ErrCode;
import com.utils.log.Log;

public class CreateGroupPresenterImpl implements Contract.ICreateGroupPresenter {
    private static final String TAG = "CreateGroupPresenterImpl";

    /**
     * Both models are created by the constructor, so the presenter owns them, while the view is
     * supplied by the caller.
     */
    private Contract.IGroupModel iGroupModel;
    private Contract.IUploadModel iUploadModel;
    private Contract.ICreateGroupView iCreateGroupView;

    public CreateGroupPresenterImpl(Contract.ICreateGroupView iCreateGroupView) {
        this.iCreateGroupView = iCreateGroupView;
        this.iGroupModel = new GroupModelImpl();
        this.iUploadModel = new UploadModelImpl();
    }

    @Override
    public void createGroupApply(final GroupApplyParams params) {
        String hint = null;

        // The checks run in a fixed order: name, personal QQ, group QQ, intro, then labels. Only
        // the first missing field is reported, so a form missing both name and intro shows only
        // the name hint.
        if (TextUtils.isEmpty(params.name)) {
            hint = "请填写群名称";
        } else if (TextUtils.isEmpty(params.qq)) {
            hint = "请填写个人QQ号";
        } else if (TextUtils.isEmpty(params.qqGroupId)) {
            hint = "请填写群QQ号";
        } else if (TextUtils.isEmpty(params.intro)) {
            hint = "请填写群介绍";
        } else if (params.labelList == null || params.labelList.isEmpty()) {
            hint = "请选择群标签";
        } else {
            if (params.labelList != null) {
                int size = params.labelList.size();
                boolean hasMainTag = false;
                // At least one label must have type 1. The loop stops at the first such label, so
                // for labels with types [2, 1, 2] it ends at index 1.
                for (int index = 0; index < size; index++) {
                    if (params.labelList.get(index).type == 1) {
                        hasMainTag = true;
                        break;
                    }
                }
                if (!hasMainTag) {
                    hint = "必须选择主标签";
                }
            } else {
                if (!params.name.matches("[_u4e00-u9fa5\\d\\w\\p{P}]+")) {
                    hint = "群名称存在非法字符";
                } else if (!params.intro.matches("[_u4e00-u9fa5\\d\\w\\p{P}]+")) {
                    hint = "群介绍存在非法字符";
                }
            }
        }

        // Returning here keeps an invalid form from triggering any network call.
        if (hint != null) {
            iCreateGroupView.createGroupApplyFailure(hint);
            return;
        }

        iGroupModel.asyncGetImageToken(new Contract.CommonCallBack<ImageTokenResult>() {
            @Override
            public void onResult(ImageTokenResult result) {
                // Only a non-null, OK, valid token leads to an upload. Otherwise params.avatarKey
                // keeps whatever value it already had.
                if (result != null && ErrCode.isOk(result.errCode) && result.isValid()) {
                    UploadImageParams uploadParams = new UploadImageParams();
                    uploadParams.data = params.headByteArray;
                    uploadParams.key = result.data.avatarName;
                    uploadParams.token = result.data.avatarKey;
                    // The avatar name is written into the form before the application call below,
                    // so the application carries the key that the upload will store the image
                    // under.
                    params.avatarKey = result.data.avatarName;

                    iUploadModel.asyncUploadImage(uploadParams, new Contract.CommonCallBack<BaseHttpResult>() {
                        @Override
                        public void onResult(BaseHttpResult result) {
                            // The upload outcome is only logged and does not change what the view
                            // is told.
                            Log.info(TAG, result.msg + " - 上传群头像" );
                        }
                    });
                }

                // This runs on every token response, including a failed one, so a group can be
                // applied for without an uploaded avatar.
                iGroupModel.asyncGroupApply(params, new Contract.CommonCallBack<GroupApplyResult>() {
                    @Override
                    public void onResult(GroupApplyResult result) {
                        if (result != null && ErrCode.isOk(result.errCode) && result.data != null) {
                            GroupData data = new GroupData();
                            data.groupid = result.data.groupid;
                            data.type = result.data.type;
                            data.intro = result.data.intro;
                            // The view's avatarUrl is filled from the returned avatarKey, not from
                            // a separate URL field.
                            data.avatarUrl = result.data.avatarKey;
                            data.name = result.data.name;
                            iCreateGroupView.createGroupApplySuccess(data);
                        } else if (result != null && result.errCode != null) {
                            iCreateGroupView.createGroupApplyFailure(result.msg);
                        } else {
                            iCreateGroupView.createGroupApplyFailure("");
                        }
                    }
                });
            }
        });
    }

}
