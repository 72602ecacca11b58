/*
 * Connects a group-resource screen to its model. Each public method hands a request to the model
 * built in the constructor and turns each callback result into one success or failure call on the
 * view. Fetch and add succeed only when the result exists, its error code passes ErrCode.isOk and
 * its data is present. Delete checks only the error code. The add fields are checked locally
 * before the model is called, and the local book list is judged by its list alone.
 */
package com.pelratec.QQqun.presenter;

import android.text.TextUtils;

import com.pelratec.QQqun.bean.GroupAddSourceResult;
import com.pelratec.QQqun.bean.GroupDelResourceParams;
import com.pelratec.QQqun.bean.GroupLocalBookListResult;
import com.pelratec.QQqun.bean.GroupResourceParams;
import com.pelratec.QQqun.bean.GroupSourceParams;
import com.pelratec.QQqun.bean.GroupSourceResult;
import com.pelratec.QQqun.contract.Contract;
import com.pelratec.QQqun.model.GroupSourceModelImpl;
import com.pelratec.common.bean.BaseHttpResult;
import com.pelratec.common.constants.ErrCode;

public class GroupSourcePresenterImpl implements Contract.IGroupSourcePresenter {
    private Contract.IGroupSourceView iGroupSourceView;
    private Contract.IGroupSourceModel iGroupSourceModel;
    public GroupSourcePresenterImpl(Contract.IGroupSourceView iGroupSourceView) {
        this.iGroupSourceView = iGroupSourceView;
        // The model is created here rather than passed in, so each presenter instance has its own
        // GroupSourceModelImpl.
        this.iGroupSourceModel = new GroupSourceModelImpl();
    }

    @Override
    public void getGroupSources(GroupSourceParams groupSourceParams) {
        iGroupSourceModel.asyncGetGroupSources(groupSourceParams, new Contract.CommonCallBack<GroupSourceResult>() {
            @Override
            public void onResult(GroupSourceResult value) {
                // A null result, a failing error code or missing data all go to the failure
                // branch; only a complete result passes its resources list to the view.
                if (value == null
                        || !ErrCode.isOk(value.errCode)
                        || value.data == null) {
                    if (value != null) {
                        iGroupSourceView.getGroupSourcesFailure(value.msg);
                    } else {
                        // With no result object there is no server message, so the view gets an
                        // empty string.
                        iGroupSourceView.getGroupSourcesFailure("");
                    }
                } else {
                        iGroupSourceView.getGroupSourcesSuccess(value.data.resourcesList);
                }
            }
        });
    }

    @Override
    public void addGroupSources(GroupResourceParams groupResourceParams) {
        // TextUtils.isEmpty also covers null. matches(".*") must match the whole string and '.'
        // does not match line terminators, so a name that contains a newline is rejected too. The
        // view then gets a fixed message and the model is never called.
        if (TextUtils.isEmpty(groupResourceParams.gname) || !groupResourceParams.gname.matches(".*")) {
            iGroupSourceView.addGroupSourceFailure("书名为空或存在非法字符");
            return;
        }
        // The same check for the author runs only after the name has passed.
        if (TextUtils.isEmpty(groupResourceParams.gauthor) || !groupResourceParams.gauthor.matches(".*")) {
            iGroupSourceView.addGroupSourceFailure("作者名为空或存在非法字符");
            return;
        }
        iGroupSourceModel.asyncAddGroupSources(groupResourceParams, new Contract.CommonCallBack<GroupAddSourceResult>() {
            @Override
            public void onResult(GroupAddSourceResult value) {
                if (value == null
                        || !ErrCode.isOk(value.errCode)
                        || value.data == null) {
                    if (value != null) {
                        iGroupSourceView.addGroupSourceFailure(value.msg);
                    } else {
                        iGroupSourceView.addGroupSourceFailure("");
                    }
                } else {
                    // The whole result, not just its data, is handed to the view.
                    iGroupSourceView.addGroupSourceSuccess(value);
                }
            }
        });
    }

    @Override
    public void delGroupSources(GroupDelResourceParams groupDelResourceParams) {
        iGroupSourceModel.asyncDelGroupSources(groupDelResourceParams, new Contract.CommonCallBack<BaseHttpResult>() {
            @Override
            public void onResult(BaseHttpResult value) {
                // A delete has no payload to check, so success depends only on the result existing
                // and its error code passing.
                if (value == null
                        || !ErrCode.isOk(value.errCode)) {
                    if (value != null) {
                        iGroupSourceView.delGroupSourceFailure(value.msg);
                    } else {
                        iGroupSourceView.delGroupSourceFailure("");
                    }
                } else {
                    iGroupSourceView.delGroupSourceSuccess();
                }
            }
        });
    }

    @Override
    public void getLocalBookList() {
        iGroupSourceModel.asyncGetLocalBookList(new Contract.CommonCallBack<GroupLocalBookListResult>() {
            @Override
            public void onResult(GroupLocalBookListResult value) {
                // No error code is consulted here; a missing result or a null book list both give
                // the fixed failure message.
                if (value == null || value.bookList == null) {
                    iGroupSourceView.getLocalBookListFailure("无法匹配的本地书籍");
                } else {
                    iGroupSourceView.getLocalBookListSuccess(value.bookList);
                }
            }
        });
    }
}
