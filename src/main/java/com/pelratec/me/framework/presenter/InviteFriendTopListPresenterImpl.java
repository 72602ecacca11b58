/*
 * Presenter for the invite-friend top list that plugs into DataLinker. Params pass through
 * unchanged, and a result is flagged when it has no list.
 */
package com.pelratec.me.framework.presenter;

import androidx.annotation.NonNull;

import com.pelratec.common.DataLinker;
import com.pelratec.me.mapping.GetInviteFriendTopListParams;
import com.pelratec.me.mapping.GetInviteFriendTopListResult;

public class InviteFriendTopListPresenterImpl implements DataLinker.IPresenter<GetInviteFriendTopListParams, GetInviteFriendTopListResult> {
    @Override
    public boolean resultIntercept(@NonNull GetInviteFriendTopListResult result) {
        // True when result, data or list is null. An empty list returns false.
        return  result == null || result.data == null || result.data.list == null;
    }


    @Override
    public String paramsIntercept(@NonNull GetInviteFriendTopListParams getInviteTopListParams) {
        return null;
    }
}
