/*
 * Hooks the invite page URL request into DataLinker without changing anything: the params hook
 * returns null and the result hook returns false.
 */
package com.pelratec.me.framework.presenter;

import androidx.annotation.NonNull;

import com.pelratec.common.DataLinker;
import com.pelratec.me.mapping.GetUserInvitePageUrlParams;
import com.pelratec.me.mapping.GetUserInvitePageUrlResult;

public class UserInvitePageUrlPresenterImpl implements DataLinker.IPresenter<GetUserInvitePageUrlParams, GetUserInvitePageUrlResult> {
    @Override
    public String paramsIntercept(@NonNull GetUserInvitePageUrlParams params) {
        return null;
    }

    @Override
    public boolean resultIntercept(@NonNull GetUserInvitePageUrlResult result) {
        return false;
    }
}
