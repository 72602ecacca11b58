/*
 * View contract for an invite-friends screen. Implementations receive guide data, invite counts
 * with an activity content URL, a banner and a friend list that is first replaced with
 * setInviteList and then extended page by page with addInviteList. loadMoreInviteFriend lets the
 * view say whether another page may be fetched, and stopLoadMoreInviteFriend ends paging. Follow
 * calls pass the item, its list position and a care flag so that single row can be updated.
 */
package com.pelratec.me.framework.view;

import com.pelratec.me.mapping.BaseInviteMap;
import com.pelratec.me.mapping.InviteBannerMap;
import com.pelratec.me.mapping.InviteFriendMap;
import com.pelratec.me.mapping.InviteGuideMap;

import java.util.List;

public interface IInviteFriendView {

    /**
     * 设置邀请引导翻页的数据（手机号 和 活动说明）
     */
    void setGuidePerson(InviteGuideMap mData);

    /**
     * 设置邀请信息（邀请人数 和 累计余额）
     */
    void setInviteInfo(int inviteFriendNum, int inviteAccountBalance, String activityContentUrl);

    /**
     * 设置邀请列表及背景
     */
    void setInviteList(List<InviteFriendMap> mDataList);

    /**
     * 增加邀请列表
     */
    void addInviteList(List<InviteFriendMap> mDataList);

    /**
     * 实例化顶部布局
     */
    void addInviteBanner(InviteBannerMap mData);

    /**
     * 是否可以获取更多活动数据
     */
    boolean loadMoreInviteFriend();

    /**
     * 停止获取更多数据
     */
    void stopLoadMoreInviteFriend();

    /**
     * 点击好友
     */
    void openOtherPersonActivity(long userId);

    /**
     * 添加关注
     */
    void setCareFriend(BaseInviteMap mData, int position, int care);

    /**
     * 关注成功
     */
    void careFriendSuccess(BaseInviteMap mData, int position, int care);


}
