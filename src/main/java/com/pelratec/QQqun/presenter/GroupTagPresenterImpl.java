/*
 * Fetches the group label list through a GroupModelImpl it creates itself and reports to the tag
 * view. A null result, a failing error code or absent data counts as failure, and any other result
 * delivers its label list.
 */
package com.pelratec.QQqun.presenter;

import com.pelratec.QQqun.bean.GroupTagResult;
import com.pelratec.QQqun.contract.Contract;
import com.pelratec.QQqun.model.GroupModelImpl;
import com.pelratec.common.constants.ErrCode;

public class GroupTagPresenterImpl implements Contract.IGroupTagPresenter {

    private Contract.IGroupTagView iGroupTagView;
    private Contract.IGroupModel iGroupModel;

    public GroupTagPresenterImpl(Contract.IGroupTagView iGroupTagView) {
        this.iGroupTagView = iGroupTagView;
        this.iGroupModel = new GroupModelImpl();
    }


    @Override
    public void getGroupTag(int firstId, int secondId) {
        iGroupModel.asyncGetTags(new Contract.CommonCallBack<GroupTagResult>() {
            @Override
            public void onResult(GroupTagResult value) {
                if (value == null
                        || !ErrCode.isOk(value.errCode)
                        || value.data == null) {
                    // A result that is present but failing passes its server message, while a null
                    // result gives an empty string.
                    if (value != null) {
                        iGroupTagView.getGroupTagFailure(value.msg);
                    } else {
                        iGroupTagView.getGroupTagFailure("");
                    }
                } else {
                        iGroupTagView.getGroupTagSuccess(value.data.labelList);
                }
            }
        });
    }
}
