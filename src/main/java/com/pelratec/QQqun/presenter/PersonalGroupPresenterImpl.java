/*
 * Loads user groups and personal group counts through a GroupModelImpl it creates itself and
 * passes the outcomes to the personal-group view. The group list arrives through the shared result
 * callback and is accepted only with an OK error code and a non-null groups list. The count
 * request uses a listener with separate success and failure methods, and its payload is repacked
 * into GroupNumData before it reaches the view.
 */
package com.pelratec.QQqun.presenter;

import com.pelratec.QQqun.bean.GroupDataResult;
import com.pelratec.QQqun.bean.GroupNumData;
import com.pelratec.QQqun.bean.GroupUserGroupParams;
import com.pelratec.QQqun.contract.Contract;
import com.pelratec.QQqun.mapping.GetGroupNumResult;
import com.pelratec.QQqun.model.GroupModelImpl;
import com.pelratec.common.constants.ErrCode;
import com.pelratec.common.listener.IGetCommonListener;

public class PersonalGroupPresenterImpl implements Contract.IPersonalGroupPresenter {

    private Contract.IPersonalGroupView mIPersonalGroupView;
    private Contract.IGroupModel iGroupModel;
    public PersonalGroupPresenterImpl(Contract.IPersonalGroupView iPersonalGroupView) {
        mIPersonalGroupView = iPersonalGroupView;
        this.iGroupModel = new GroupModelImpl();
    }

    @Override
    public void getUserGroup(GroupUserGroupParams groupUserGroupParams) {
        iGroupModel.asyncGetUserGroup(groupUserGroupParams, new Contract.CommonCallBack<GroupDataResult>() {
            @Override
            public void onResult(GroupDataResult value) {
                if (value == null || !ErrCode.isOk(value.errCode)
                        || value.data == null
                        || value.data.groups == null) {
                    // A null message on a result that is present is also replaced by an empty
                    // string, so the view never receives null on this path.
                    if(null != value && null != value.msg) {
                        mIPersonalGroupView.getGroupFailure(value.msg);
                    } else {
                        mIPersonalGroupView.getGroupFailure("");
                    }
                } else {
                    mIPersonalGroupView.getGroupSuccess(value.data.groups);
                }
            }
        });
    }

    @Override
    public void getPersonalGroupNum() {
        iGroupModel.asyncGetPersonalGroupNum(new IGetCommonListener<GetGroupNumResult.GroupNum>() {
            @Override
            public void onSuccess(GetGroupNumResult.GroupNum data) {
                // The four fields of the listener's GroupNum are copied, in constructor order,
                // into the GroupNumData the view expects.
                GroupNumData groupNumData = new GroupNumData(data.createNum, data.create, data.state, data.groupid);
                mIPersonalGroupView.getPersonalGroupNumSuccess(groupNumData);
            }

            @Override
            public void onFailed(String msg) {
                // The listener's message is forwarded unchanged.
                mIPersonalGroupView.getPersonalGroupNumFailure(msg);
            }
        });
    }
}
