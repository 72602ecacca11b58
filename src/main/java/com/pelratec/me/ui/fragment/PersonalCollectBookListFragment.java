/*
 * Reuses the published book list screen for collected lists: its presenter hook clears
 * isPublishBookList and returns a presenter for collected book lists.
 */
package com.pelratec.me.ui.fragment;

import com.pelratec.me.contract.Contract;
import com.pelratec.me.framework.presenter.PersonalBookListCollectedPresenterImpl;

/**
 * 个人 收藏的 书单
 */
public class PersonalCollectBookListFragment extends PersonalPublishBookListFragment {

    @Override
    public Contract.IPersonalBookListPresenter getPersonalBookListPresenter() {
        isPublishBookList = false;
        return new PersonalBookListCollectedPresenterImpl();
    }
}
