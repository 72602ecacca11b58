/*
 * Presenter for a group's detail screen that sends each user action to one of three models as an
 * asynchronous call and turns the callback result into exactly one success or failure call on the
 * view passed to the constructor. A call counts as successful only when the result is non-null and
 * ErrCode.isOk accepts its errCode. The two fetches also require their data payload, and the
 * message-list fetch requires the list itself. On failure the server's msg is passed on, or an
 * empty string when no result arrived. getGroupDetails also reshapes the response, building a
 * GroupDetails and splitting members into a full list and a manager list, while InfoModify checks
 * the intro locally before any request is sent.
 */
package com.pelratec.QQqun.presenter;

import android.text.TextUtils;

import com.pelratec.QQqun.bean.DelLeaveMessageParams;
import com.pelratec.QQqun.bean.GetMsgListParams;
import com.pelratec.QQqun.bean.GetMsgListResult;
import com.pelratec.QQqun.bean.GroupComplaintReportParams;
import com.pelratec.QQqun.bean.GroupDetails;
import com.pelratec.QQqun.bean.GroupDetailsParams;
import com.pelratec.QQqun.bean.GroupDetailsResult;
import com.pelratec.QQqun.bean.GroupIdParams;
import com.pelratec.QQqun.bean.GroupInfoModifyParams;
import com.pelratec.QQqun.bean.GroupMember;
import com.pelratec.QQqun.bean.LeaveMessageParams;
import com.pelratec.QQqun.contract.Contract;
import com.pelratec.QQqun.model.GroupComplaintModelImpl;
import com.pelratec.QQqun.model.GroupDetailsModelImpl;
import com.pelratec.QQqun.model.GroupModelImpl;
import com.pelratec.common.bean.BaseHttpResult;
import com.pelratec.common.constants.ErrCode;

import java.util.ArrayList;
import java.util.List;

public class GroupDetailsPresenterImpl implements Contract.IGroupDetailsPresenter {
    /**
     * The one receiver of every success and failure call made by this presenter; it is set once in
     * the constructor and never reassigned here.
     */
    private Contract.IGroupDetailsView mIGroupDetailsView;
    private Contract.IGroupDetailsModel mIGroupDetailsModel;
    private Contract.IGroupComplaintModel mIGroupComplaintModel;
    private Contract.IGroupModel mIGroupModel;


    /**
     * The constructor builds the concrete model instances itself, so the only dependency a caller
     * supplies is the view.
     */
    public GroupDetailsPresenterImpl(Contract.IGroupDetailsView iGroupDetailsView){
        mIGroupDetailsView=iGroupDetailsView;
        mIGroupDetailsModel=new GroupDetailsModelImpl();
        mIGroupComplaintModel=new GroupComplaintModelImpl();
        mIGroupModel=new GroupModelImpl();
    }
    @Override
    public void getGroupDetails(GroupDetailsParams params) {
        mIGroupDetailsModel.asyncGetGroupDetails(params, new Contract.CommonCallBack<GroupDetailsResult>() {
            @Override
            public void onResult(GroupDetailsResult groupDetailsResult) {
                // All three checks must pass for success. An ok errCode with null data still goes
                // to the failure branch, so the view hears about a payload it cannot show.
                if (groupDetailsResult!=null&& ErrCode.isOk(groupDetailsResult.errCode)&&groupDetailsResult.data!=null){
                    // The response data is copied field by field into a new GroupDetails instead
                    // of being handed over directly. Note that the response's labelList becomes
                    // tagList here.
                    GroupDetails groupDetails=new GroupDetails();
                    groupDetails.name=groupDetailsResult.data.name;
                    groupDetails.avatarUrl=groupDetailsResult.data.avatarUrl;
                    groupDetails.bgUrl=groupDetailsResult.data.bgUrl;
                    groupDetails.adminNum=groupDetailsResult.data.adminNum;
                    groupDetails.booknum=groupDetailsResult.data.booknum;
                    groupDetails.groupid=groupDetailsResult.data.groupid;
                    groupDetails.intro=groupDetailsResult.data.intro;
                    groupDetails.maxnum=groupDetailsResult.data.maxnum;
                    groupDetails.qqGroupId=groupDetailsResult.data.qqGroupId;
                    groupDetails.qqGroupKey=groupDetailsResult.data.qqGroupKey;
                    groupDetails.num=groupDetailsResult.data.num;
                    groupDetails.reputationPoint=groupDetailsResult.data.reputationPoint;
                    // privilegeList and tagList are assigned by reference, so the GroupDetails
                    // shares those list objects with the response.
                    groupDetails.privilegeList=groupDetailsResult.data.privilegeList;
                    groupDetails.type=groupDetailsResult.data.type;
                    groupDetails.tagList=groupDetailsResult.data.labelList;
                    // Both lists are created fresh even when the response has no members. The view
                    // therefore always gets two non-null lists, which are empty in that case.
                    groupDetails.memberList=new ArrayList<GroupMember>();
                    groupDetails.managerList=new ArrayList<GroupMember>();
                    List<GroupMember> tempList=groupDetailsResult.data.memberList;
                    if(tempList!=null){
                        int size=tempList.size();
                        // For example, entries with rtype 1, 0, null and 1 produce a memberList of
                        // three and a managerList of two. A null entry is skipped from both lists,
                        // and a manager appears in both.
                        for(int i=0;i<size;i++){
                            GroupMember groupMember=tempList.get(i);
                            if(groupMember!=null){
                                // members with rtype 1 are also listed as managers
                                if(groupMember.rtype==1){
                                    groupDetails.managerList.add(groupMember);
                                }
                                groupDetails.memberList.add(groupMember);
                            }
                        }
                    }
                    mIGroupDetailsView.getGroupDetailsSuccess(groupDetails);
                }else {
                    // Only this method replaces a null msg on a non-null result with an empty
                    // string. The other methods pass msg through unchanged, even when it is null.
                    if(groupDetailsResult!=null&&groupDetailsResult.msg!=null){
                        mIGroupDetailsView.getGroupDetailsFailure(groupDetailsResult.msg);
                    }  else {
                        mIGroupDetailsView.getGroupDetailsFailure("");
                    }
                }
            }
        });

    }

    @Override
    public void reportComplaint(GroupComplaintReportParams params) {
        // Complaints go through the separate complaint model, but the result handling follows the
        // same success and failure pattern as the other calls.
        mIGroupComplaintModel.asyncReport(params, new Contract.CommonCallBack<BaseHttpResult>() {
            @Override
            public void onResult(BaseHttpResult baseHttpResult) {
                if (baseHttpResult != null && ErrCode.isOk(baseHttpResult.errCode)) {
                    mIGroupDetailsView.reportComplaintSuccess();
                } else {
                    // A non-null result's msg is forwarded as is, so the failure text may be null
                    // here. An empty string is used only when no result arrived at all.
                    if (baseHttpResult != null) {
                        mIGroupDetailsView.reportComplaintFailure(baseHttpResult.msg);
                    } else {
                        mIGroupDetailsView.reportComplaintFailure("");
                    }
                }
            }
        });
    }

    @Override
    public void joinGroup(GroupIdParams params) {
        // Joining, leaving and dissolving a group all use the group model and report back through
        // their own pair of view methods.
        mIGroupModel.asyncJoinGroup(params, new Contract.CommonCallBack<BaseHttpResult>() {
            @Override
            public void onResult(BaseHttpResult baseHttpResult) {
                if (baseHttpResult != null && ErrCode.isOk(baseHttpResult.errCode)) {
                    mIGroupDetailsView.joinGroupSuccess();
                } else {
                    if (baseHttpResult != null) {
                        mIGroupDetailsView.joinGroupFailure(baseHttpResult.msg);
                    } else {
                        mIGroupDetailsView.joinGroupFailure("");
                    }
                }
            }
        });
    }

    @Override
    public void singOutGroup(GroupIdParams params) {
        // Same result handling as joinGroup, reported through the singOutGroup view methods.
        mIGroupModel.asyncSingOutGroup(params, new Contract.CommonCallBack<BaseHttpResult>() {
            @Override
            public void onResult(BaseHttpResult baseHttpResult) {
                if (baseHttpResult != null && ErrCode.isOk(baseHttpResult.errCode)) {
                    mIGroupDetailsView.singOutGroupSuccess();
                } else {
                    if (baseHttpResult != null) {
                        mIGroupDetailsView.singOutGroupFailure(baseHttpResult.msg);
                    } else {
                        mIGroupDetailsView.singOutGroupFailure("");
                    }
                }
            }
        });
    }

    @Override
    public void dissolutionGroup(GroupIdParams params) {
        // Same result handling as joinGroup, reported through the dissolutionGroup view methods.
        mIGroupModel.asyncDissolutionGroup(params, new Contract.CommonCallBack<BaseHttpResult>() {
            @Override
            public void onResult(BaseHttpResult baseHttpResult) {
                if (baseHttpResult != null && ErrCode.isOk(baseHttpResult.errCode)) {
                    mIGroupDetailsView.dissolutionGroupSuccess();
                } else {
                    if (baseHttpResult != null) {
                        mIGroupDetailsView.dissolutionGroupFailure(baseHttpResult.msg);
                    } else {
                        mIGroupDetailsView.dissolutionGroupFailure("");
                    }
                }
            }
        });
    }

    @Override
    public void InfoModify(GroupInfoModifyParams params) {
        // Validation collects an error first and sends a request only when none was found. Only
        // intro is checked, and params itself must be non-null or this line throws.
        String error = null;
        // TextUtils.isEmpty treats both null and "" as empty, so either one fails with the fixed
        // message and no request is made. A whitespace-only intro passes the check.
        if (TextUtils.isEmpty(params.intro)) {
            error = "内容不能为空";
        }
        if (null != error) {
            mIGroupDetailsView.infoModifyFailure(error);
        } else {
            // The request is made only after validation passes, and the server's answer then
            // drives infoModifySuccess or infoModifyFailure.
            mIGroupModel.asyncModifyGroupInfo(params, new Contract.CommonCallBack<BaseHttpResult>() {
                @Override
                public void onResult(BaseHttpResult baseHttpResult) {
                    if (baseHttpResult != null && ErrCode.isOk(baseHttpResult.errCode)) {
                        mIGroupDetailsView.infoModifySuccess();
                    } else {
                        if (baseHttpResult != null) {
                            mIGroupDetailsView.infoModifyFailure(baseHttpResult.msg);
                        } else {
                            mIGroupDetailsView.infoModifyFailure("");
                        }
                    }
                }
            });
        }
    }

    @Override
    public void getMsgList(GetMsgListParams params) {
        mIGroupDetailsModel.asyncGetMsgList(params, new Contract.CommonCallBack<GetMsgListResult>() {
            @Override
            public void onResult(GetMsgListResult getMsgListResult) {
                // All four conditions must hold for success. An empty msgList still counts as
                // success and reaches the view as an empty list, while a null msgList is treated
                // as a failure.
                if (getMsgListResult != null
                        && ErrCode.isOk(getMsgListResult.errCode)
                        && getMsgListResult.data != null
                        && getMsgListResult.data.msgList != null) {

                    // The list object from the response is passed to the view directly, without
                    // copying or filtering.
                    mIGroupDetailsView.getMsgListSuccess(getMsgListResult.data.msgList);
                } else {
                    if (getMsgListResult != null) {
                        mIGroupDetailsView.getMsgListFailure(getMsgListResult.msg);
                    } else {
                        mIGroupDetailsView.getMsgListFailure("");
                    }
                }
            }
        });
    }

    @Override
    public void leaveMessage(LeaveMessageParams params) {
        // Leaving a message goes through the details model with the plain success and failure
        // handling and no local check of the content.
        mIGroupDetailsModel.asyncLeaveMessage(params, new Contract.CommonCallBack<BaseHttpResult>() {
            @Override
            public void onResult(BaseHttpResult baseHttpResult) {
                if (baseHttpResult != null && ErrCode.isOk(baseHttpResult.errCode)) {
                    mIGroupDetailsView.leaveMessageSuccess();
                } else {
                    if (baseHttpResult != null) {
                        mIGroupDetailsView.leaveMessageFailure(baseHttpResult.msg);
                    } else {
                        mIGroupDetailsView.leaveMessageFailure("");
                    }
                }
            }
        });
    }

    @Override
    public void delLeaveMessage(DelLeaveMessageParams params) {
        // Deleting a message follows the same pattern, and the outcome is reported through the
        // delLeaveMessage view methods.
        mIGroupDetailsModel.asyncDelLeaveMessage(params, new Contract.CommonCallBack<BaseHttpResult>() {
            @Override
            public void onResult(BaseHttpResult baseHttpResult) {
                if (baseHttpResult != null && ErrCode.isOk(baseHttpResult.errCode)) {
                    mIGroupDetailsView.delLeaveMessageSuccess();
                } else {
                    if (baseHttpResult != null) {
                        mIGroupDetailsView.delLeaveMessageFailure(baseHttpResult.msg);
                    } else {
                        mIGroupDetailsView.delLeaveMessageFailure("");
                    }
                }
            }
        });
    }
}
