/*
 * Contract for the invite-friend screen: initial load, paging, refreshing guide and score data,
 * following a friend, and release.
 */
package com.pelratec.me.framework.presenter;

import com.pelratec.me.mapping.BaseInviteMap;

public interface IInviteFriendPresenter {
    public void initData();
    boolean loadMoreInviteData();
    void refreshGuideAndScoreData();
    void release();
    void setCareFriend(BaseInviteMap item, int tabFragment, int position);
}
