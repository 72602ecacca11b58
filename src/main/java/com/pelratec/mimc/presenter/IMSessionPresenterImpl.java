/*
 * Drives the session list screen. requestSession logs into the shared IM session manager, and
 * after a successful login it refreshes the session list and updates the single session. Results
 * are posted to the view through a Handler on the main looper, so they may come from any thread.
 * clearNewestState and hiddenSession pass non-null sessions to the manager, and destroy logs out.
 */
package com.pelratec.mimc.presenter;

import android.os.Handler;
import android.os.Looper;

import com.jalvabex.baselib.utils.DebugUtils;
import com.pelratec.mimc.chat.IMSession;
import com.pelratec.mimc.chat.IMSessionManager;
import com.pelratec.mimc.contract.IMContract;
import com.pelratec.mimc.listener.OnResultListener;

import java.util.List;

public class IMSessionPresenterImpl implements IMContract.IIMSessionPresenter {

    IMContract.IIMSessionView iimSessionView;
    Handler mMainHandler;

    public IMSessionPresenterImpl() {
        // Bound to the main looper so callbacks from background threads can update the view safely
        // on the UI thread.
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void setIMSessionView(IMContract.IIMSessionView imSessionView) {
        iimSessionView = imSessionView;
    }

    @Override
    public void requestSession() {
        IMSessionManager.getInstance().login(new IMSessionManager.OnLoginListener() {
            @Override
            public void onLogin(boolean isSucc) {
                // A failed login does nothing, and the view gets no notice.
                if (isSucc) {
                    IMSessionManager.getInstance().updateSessions(new OnResultListener<List<IMSession>>() {
                        @Override
                        public void onResult(List<IMSession> list, boolean isSucc) {
                            // The isSucc flag is not checked; any non-null list is posted and a
                            // null list is dropped.
                            mMainHandler.post(() -> {
                                if (iimSessionView != null && list != null) {
                                    iimSessionView.setSessions(list);
                                }
                            });
                        }
                    });
                    // Runs straight after updateSessions is started and does not wait for its
                    // result.
                    IMSessionManager.getInstance().updateSingleSession();
                    // In debug mode only, a login-success message is shown through the view's
                    // loginMIMCFailed callback.
                    if (DebugUtils.isDebugMode) {
                        mMainHandler.post(() -> {
                            if (iimSessionView != null) {
                                iimSessionView.loginMIMCFailed("IM登录成功");
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void clearNewestState(IMSession iSession) {
        if (iSession != null) {
            IMSessionManager.getInstance().clearNewestState(iSession);
        }
    }

    @Override
    public void hiddenSession(IMSession iSession) {
        if (iSession != null) {
            // Listeners are told about the removal before the manager hides the session.
            IMSessionManager.getInstance().notifySessionRemove(iSession);
            IMSessionManager.getInstance().hiddenSession(iSession);
        }
    }

    @Override
    public void destroy() {
        // Logs out of the shared manager; iimSessionView is left set.
        IMSessionManager.getInstance().logout();
    }
}
