/*
 * Declares, as nested interfaces, the view, presenter and model contracts for group features:
 * group resources, member complaints, tags, group creation, personal groups, member management,
 * group details, tag browsing and image upload. View methods come in Success/Failure pairs. Each
 * failure carries only a message string, and some successes carry no data. Presenter methods take
 * one params bean per request. Model methods are void and asynchronous: they hand back their
 * result later through CommonCallBack or, for two IGroupModel calls, through IGetCommonListener.
 * The feature interfaces all extend one of three empty role markers.
 */
package com.pelratec.QQqun.contract;

import com.pelratec.QQqun.bean.DelLeaveMessageParams;
import com.pelratec.QQqun.bean.GetMsgListParams;
import com.pelratec.QQqun.bean.GetMsgListResult;
import com.pelratec.QQqun.bean.GroupAddSourceResult;
import com.pelratec.QQqun.bean.GroupApplyParams;
import com.pelratec.QQqun.bean.GroupApplyResult;
import com.pelratec.QQqun.bean.GroupComplaintReportParams;
import com.pelratec.QQqun.bean.GroupData;
import com.pelratec.QQqun.bean.GroupDataResult;
import com.pelratec.QQqun.bean.GroupDelResourceParams;
import com.pelratec.QQqun.bean.GroupDetails;
import com.pelratec.QQqun.bean.GroupDetailsParams;
import com.pelratec.QQqun.bean.GroupDetailsResult;
import com.pelratec.QQqun.bean.GroupIdParams;
import com.pelratec.QQqun.bean.GroupInfoModifyParams;
import com.pelratec.QQqun.bean.GroupLocalBookListResult;
import com.pelratec.QQqun.bean.GroupMember;
import com.pelratec.QQqun.bean.GroupMemberParams;
import com.pelratec.QQqun.bean.GroupMemberResult;
import com.pelratec.QQqun.bean.GroupMemberSettingParams;
import com.pelratec.QQqun.bean.GroupMsg;
import com.pelratec.QQqun.bean.GroupNumData;
import com.pelratec.QQqun.bean.GroupParams;
import com.pelratec.QQqun.bean.GroupResourceParams;
import com.pelratec.QQqun.bean.GroupSource;
import com.pelratec.QQqun.bean.GroupSourceParams;
import com.pelratec.QQqun.bean.GroupSourceResult;
import com.pelratec.QQqun.bean.GroupTag;
import com.pelratec.QQqun.bean.GroupTagResult;
import com.pelratec.QQqun.bean.GroupUserGroupParams;
import com.pelratec.QQqun.bean.ImageTokenResult;
import com.pelratec.QQqun.bean.LeaveMessageParams;
import com.pelratec.QQqun.bean.UploadImageParams;
import com.pelratec.QQqun.mapping.GetGroupNumResult;
import com.pelratec.common.bean.BaseHttpResult;
import com.pelratec.common.listener.IGetCommonListener;

import java.util.List;

public class Contract {

	private String keyOne = "qwert1231b4ghbw534q";

	private String keyTwo= "qwert1231b4ghbw53hhw4q";

	private String keyThree= "qwert1231b4ghjn6j5bw534q";

	private String keyFour= "qwert1231b4ghbwh354tbr534q";

	private String keyFive= "qwert1231b4g5jwnhsthbw534q";

	private String getKeyOne() {
		return keyOne;
	}


	private String getKeyFour() {
		return keyFour;
	}

	private String getKeyTwo() {
		return keyTwo;
	}

	private String getKeyThree() {
		return keyThree;
	}

	private String getKeyFive() {
		return keyFive;
	}

	private void setKeyOne(String keyOne) {
		this.keyOne = keyOne;
	}

	private void setKeyFour(String keyFour) {
		this.keyFour = keyFour;
	}

	private void setKeyTwo(String keyTwo) {
		this.keyTwo = keyTwo;
	}

	private void setKeyThree(String keyThree) {
		this.keyThree = keyThree;
	}

	private void setKeyFive(String keyFive) {
		this.keyFive = keyFive;
	}

	/**
	 * getLocalBookListSuccess receives a List<GroupSource>, while
	 * IGroupSourceModel.asyncGetLocalBookList yields a GroupLocalBookListResult, so the list has
	 * to be taken out of that result before it reaches the view.
	 */
	public interface IGroupSourceView extends IBaseView{
		void getLocalBookListSuccess(List<GroupSource> groupSources);
		void getLocalBookListFailure(String message);
		void getGroupSourcesSuccess(List<GroupSource> sources);
		void getGroupSourcesFailure(String message);
		void addGroupSourceSuccess(GroupAddSourceResult groupAddSourceResult);
		void addGroupSourceFailure(String message);
		void delGroupSourceSuccess();
		void delGroupSourceFailure(String message);
	}
	/**
	 * Each request has a model method of the same stem in IGroupSourceModel. The model's
	 * asyncGroupSourcesComplaint takes the same GroupComplaintReportParams as
	 * IMemberComplaintPresenter.groupSourcesComplaint.
	 */
	public interface IGroupSourcePresenter extends  IBasePresenter{
		void getLocalBookList();
		void getGroupSources(GroupSourceParams params);
		void addGroupSources(GroupResourceParams params);
		void delGroupSources(GroupDelResourceParams params);
	}
	public interface IGroupSourceModel extends IBaseModel{
		void asyncGetLocalBookList(CommonCallBack<GroupLocalBookListResult> callBack);
		void asyncGetGroupSources(GroupSourceParams params,CommonCallBack<GroupSourceResult> callBack);
		void asyncAddGroupSources(GroupResourceParams params, CommonCallBack<GroupAddSourceResult> callBack);
		/**
		 * Callbacks declared with the raw CommonCallBack pass onResult a plain Object, so
		 * implementations must cast the value or ignore it. Only the local book list, source list
		 * and add calls are typed here.
		 */
		void asyncDelGroupSources(GroupDelResourceParams params,CommonCallBack callBack);
		void asyncGroupSourcesComplaint(GroupComplaintReportParams params, CommonCallBack callBack);
	}

	public interface IMemberComplaintView extends IBaseView{
		void getGroupSourceSuccess(List<GroupSource> groupSources);
		void getGroupSourceFailure(String message);
		void groupSourceComplaintSuccess();
		void groupSourceComplaintFailure(String message);
	}
	public interface IMemberComplaintPresenter extends IBasePresenter{
		void getGroupSources(GroupSourceParams params);
		void groupSourcesComplaint(GroupComplaintReportParams params);
	}

	public interface IGroupTagView extends IBaseView {
		void getGroupTagSuccess(List<GroupTag> tags);
		void getGroupTagFailure(String message);
	}
	public interface IGroupTagPresenter extends IBasePresenter {
		/**
		 * IGroupModel.asyncGetTags takes no parameters, so these two int flags have no counterpart
		 * in the model contracts shown, and nothing here sets their allowed values.
		 */
		void getGroupTag(int isSchool, int hotStatus);
	}

	/**
	 * The view expects a GroupData, but IGroupModel.asyncGroupApply yields a GroupApplyResult, so
	 * the two result types differ.
	 */
	public interface ICreateGroupView extends IBaseView{
		void createGroupApplySuccess(GroupData createGroupData);
		void createGroupApplyFailure(String message) ;
	}
	public interface ICreateGroupPresenter extends IBasePresenter{
		void createGroupApply(GroupApplyParams params);
	}

	/**
	 * The count arrives as GroupNumData, while IGroupModel.asyncGetPersonalGroupNum delivers a
	 * GetGroupNumResult.GroupNum through IGetCommonListener, a different type on a different
	 * listener.
	 */
	public interface IPersonalGroupView extends IBaseView {
		void getGroupSuccess(List<GroupData> groups);
		void getGroupFailure(String message);
		void getPersonalGroupNumSuccess(GroupNumData numData);
		void getPersonalGroupNumFailure(String message);
	}
	public interface IPersonalGroupPresenter extends IBasePresenter {
		void getUserGroup(GroupUserGroupParams params);
		void getPersonalGroupNum();
	}

	public interface IGroupMemberManageView extends IBaseView{
		void getMembersSuccess(List<GroupMember> groupMembers);
		void getMembersFailure(String message);
		void settingManagersSuccess();
		void settingManagerFailure(String message);
		void settingMembersSuccess();
		void settingMembersFailure(String message);
		void delMembersSuccess();
		void delMembersFailure(String message);
	}
	/**
	 * Setting managers, setting members and deleting members all take GroupMemberSettingParams.
	 * Which operation runs depends only on the method called, not on the params type.
	 */
	public interface IGroupMemberManagePresenter extends IBasePresenter{
		void getMembers(GroupMemberParams params);
		void settingManagers(GroupMemberSettingParams params);
		void settingMembers(GroupMemberSettingParams params);
		void delMembers(GroupMemberSettingParams params);
	}
	public interface IGroupMemberManageModel extends IBaseModel{
		void asyncGetMembers(GroupMemberParams params, CommonCallBack<GroupMemberResult> callBack);
		void asyncSettingManagers(GroupMemberSettingParams params,CommonCallBack callBack);
		void asyncSettingMembers(GroupMemberSettingParams params,CommonCallBack callBack);
		void asyncDelMembers(GroupMemberSettingParams params,CommonCallBack callBack);
	}



	public interface IGroupDetailsView extends IBaseView {
		void getGroupDetailsSuccess(GroupDetails details);
		void getGroupDetailsFailure(String message);
		void getMsgListSuccess(List<GroupMsg> groupMsgs);
		void getMsgListFailure(String message);
		void leaveMessageSuccess();
		void leaveMessageFailure(String message);
		void delLeaveMessageSuccess();
		void delLeaveMessageFailure(String message);
		void infoModifySuccess();
		void infoModifyFailure(String message);
		void joinGroupSuccess();
		void joinGroupFailure(String message);
		void dissolutionGroupSuccess();
		void dissolutionGroupFailure(String message);
		void singOutGroupSuccess();
		void singOutGroupFailure(String message);
		void reportComplaintSuccess();
		void reportComplaintFailure(String message);

	}
	/**
	 * Only the first four requests have methods on IGroupDetailsModel. InfoModify, joinGroup,
	 * dissolutionGroup and singOutGroup match IGroupModel methods with the same params types, and
	 * reportComplaint matches IGroupComplaintModel.asyncReport.
	 */
	public interface IGroupDetailsPresenter extends IBasePresenter{
		void getGroupDetails(GroupDetailsParams params);
		void getMsgList(GetMsgListParams params);
		void leaveMessage(LeaveMessageParams params);
		void delLeaveMessage(DelLeaveMessageParams params);
		void InfoModify(GroupInfoModifyParams params);
		void joinGroup(GroupIdParams params);
		void dissolutionGroup(GroupIdParams params);
		void singOutGroup(GroupIdParams params);
		void reportComplaint(GroupComplaintReportParams params);
	}
	public interface IGroupDetailsModel extends IBaseModel{
		void asyncGetGroupDetails(GroupDetailsParams params,CommonCallBack<GroupDetailsResult> callBack);
		void asyncGetMsgList(GetMsgListParams params,CommonCallBack<GetMsgListResult> callBack);
		void asyncLeaveMessage(LeaveMessageParams params,CommonCallBack callBack);
		void asyncDelLeaveMessage(DelLeaveMessageParams params,CommonCallBack callBack);

	}
	public interface IGroupComplaintModel extends IBaseModel{
		/**
		 * Unlike the raw callbacks elsewhere, this callback is typed to BaseHttpResult.
		 */
		void asyncReport(GroupComplaintReportParams params, CommonCallBack<BaseHttpResult> callBack);
	}



	public interface IGroupView extends IBaseView {
		void getGroupByTagsSuccess(List<GroupData> groups);
		void getGroupByTagsFailure(String message);
		void getTagsSuccess(List<GroupTag> tags);
		void getTagsFailure(String message);
	}
	/**
	 * getTags takes no params, matching IGroupModel.asyncGetTags. getGroupByTags matches
	 * asyncGetGroupByTags, which answers through IGetCommonListener rather than CommonCallBack.
	 */
	public interface IGroupPresenter extends IBasePresenter {
		void getGroupByTags(GroupParams params);
		void getTags();
	}



	public interface IUploadModel extends IBaseModel{
		void asyncUploadImage(UploadImageParams params,CommonCallBack callBack);
	}
	/**
	 * Gathers the model calls behind the tag, personal group, creation and group-action
	 * presenters. asyncGetGroupByTags and asyncGetPersonalGroupNum use IGetCommonListener from the
	 * common module instead of CommonCallBack, so callers implement that listener for those two.
	 */
	public interface IGroupModel extends IBaseModel{
		void asyncGetTags(CommonCallBack<GroupTagResult> callBack);
		void asyncGetGroupByTags(GroupParams params,IGetCommonListener<GroupDataResult> callBack);
		void asyncGetPersonalGroupNum(IGetCommonListener<GetGroupNumResult.GroupNum> callBack);
		void asyncGetUserGroup(GroupUserGroupParams params,CommonCallBack<GroupDataResult> callBack);
		void asyncModifyGroupInfo(GroupInfoModifyParams params,CommonCallBack callBack);
		void asyncGetImageToken(CommonCallBack<ImageTokenResult> callBack);
		void asyncGroupApply(GroupApplyParams params,CommonCallBack<GroupApplyResult> callBack);
		void asyncJoinGroup(GroupIdParams params,CommonCallBack callBack);
		void asyncDissolutionGroup(GroupIdParams params,CommonCallBack callBack);
		void asyncSingOutGroup(GroupIdParams params,CommonCallBack callBack);
	}
	/**
	 * These three add no methods. Extending them only groups the contracts by role.
	 */
	public interface IBaseView {}
	public interface IBasePresenter {}
	public interface IBaseModel {}
	
	/**
	 * Has a single method and no separate error path, so a model reports both success and failure
	 * through onResult. With the raw type, T is Object.
	 */
	public interface CommonCallBack<T> {
		void onResult(T result);
	}
}
