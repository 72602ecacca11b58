/*
 * Loads stored chat sessions and deletes single sessions for an address-list view, running each
 * operation as a task on ThreadPoolManagerNormal and reporting results through the view set by
 * setIIMAddressListView. Results reach the view from the pool thread, and every callback is
 * skipped while no view is set.
 */
package com.pelratec.mimc.presenter;

import com.jalvabex.baselib.threadpool.ThreadPoolManagerNormal;
import com.pelratec.mimc.chat.IMSession;
import com.pelratec.mimc.chat.IMSessionManager;
import com.pelratec.mimc.chat.IMSingleSession;
import com.pelratec.mimc.contract.IMContract;

import java.util.ArrayList;
import java.util.List;

public class IMAddressListPresenterImpl implements IMContract.IIMAddressListPresenter {

    private IMContract.IIMAddressListView iimAddressListView;

    @Override
    public void setIIMAddressListView(IMContract.IIMAddressListView iimAddressListView) {
        this.iimAddressListView = iimAddressListView;
    }

    @Override
    public void deleteSession(final IMSingleSession imSession) {
        ThreadPoolManagerNormal.execute(new Runnable() {
            @Override
            public void run() {
                // Looked up before removeSessionNotify, so the success callback depends on whether
                // the session existed before it was removed.
                IMSingleSession session = IMSessionManager.getInstance().findSingleSessionByAccount(imSession.miTopicId);
                IMSessionManager.getInstance().removeSessionNotify(imSession);
                // Success is reported only when both the earlier lookup found the session and a
                // view is attached; otherwise the removal happens silently.
                if (session != null && iimAddressListView != null) {
                    iimAddressListView.deleteSessionSuccess(imSession);
                }
            }
        });
    }

    @Override
    public void getSessions() {
        ThreadPoolManagerNormal.execute(new Runnable() {
            @Override
            public void run() {
                List<IMSession> mSesList = IMSessionManager.getInstance().getAllSessionFromDB();
                // A null result from the database is replaced by an empty list, so an attached
                // view gets a non-null list even when no sessions are stored.
                if (mSesList != null) {
                    if (iimAddressListView != null) {
                        iimAddressListView.setSessions(mSesList);
                    }
                } else {
                    if (iimAddressListView != null) {
                        iimAddressListView.setSessions(new ArrayList<IMSession>());
                    }
                }
            }
        });
    }

}
