/*
 * Runs a one-to-one chat screen: it reads a session id from the fragment arguments, hands it to
 * the single-chat presenter before the inherited view is built, and registers itself as that
 * presenter's view in onCreate. Presenter callbacks are all posted to a main-looper Handler, so
 * list changes happen on the UI thread whatever thread calls them. Tapping a message's
 * failed-state marker opens a confirm dialog, and confirming removes that message and sends its
 * content again. When a send starts, a time separator may be appended first, then the message is
 * marked as sending and the input box is cleared.
 */
package com.pelratec.mimc.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.jalvabex.baselib.utils.ActivityUtils;
import com.jalvabex.baselib.utils.KeyboardUtils;
import com.jalvabex.baselib.utils.LogUtils;
import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.adapter.BaseRecyclerAdapter;
import com.pelratec.common.ui.dialog.MessageDialog;
import com.pelratec.mimc.bean.IMChatMsg;
import com.pelratec.mimc.bean.IMChatMsgTime;
import com.pelratec.mimc.chat.IMSessionManager;
import com.pelratec.mimc.contract.IMContract;
import com.pelratec.mimc.presenter.IMSingleMessagePresenterImpl;
import com.pelratec.mimc.view.activity.BookSelectActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class IMSingleChatFragment extends BaseIMChatPageFragment implements IMContract.IIMSingleChatMessageView {

    /**
     * Null when the fragment has no arguments; it is passed to the presenter unchanged.
     */
    private String mSessionId;
    /**
     * Bound to the main looper, so each runnable posted here runs on the UI thread in the order it
     * was posted.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected IMContract.IIMChatMessagePresenter getIMChatMessagePresenter() {
        // The presenter must also implement the single-chat presenter interface, because
        // onCreateView casts it to that type.
        return new IMSingleMessagePresenterImpl();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mSessionId = bundle.getString("key_session_id");
        }
        ((IMContract.IIMSingleChatMessagePresenter) iimChatMessagePresenter).setSessionId(mSessionId);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mBtnEditMsg.setText("和他聊聊吧");
        return view;
    }

    @Override
    protected void prepareSendMessage() {
        mLayoutMessageEdit.setVisibility(View.VISIBLE);
        KeyboardUtils.displayKeyboard(mEditChatMessage);
    }

    @Override
    protected void prepareMoreSelect() {
        BookSelectActivity.openActivity(getActivity());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android calls onCreate before onCreateView, so the presenter has its view before the
        // session id is set.
        iimChatMessagePresenter.setIMMessageView(this);
    }

    @Override
    protected void initViews(@NonNull View view) {
        super.initViews(view);
        mIMMsgRecyclerAdapter.setOnRecyclerAdapterListener(new BaseRecyclerAdapter.OnRecyclerAdapterListener() {
            @Override
            public boolean onRecyclerItemLongClick(View view, int position) {
                // Returning false leaves long clicks unconsumed.
                return false;
            }

            @Override
            public void onRecyclerItemClick(View view, int position) {
                IMChatMsg imChatMsg = null;
                // An out-of-range position leaves the message null, and a failed-marker tap on a
                // null message then does nothing.
                if (position >= 0 && position < mIMMsgRecyclerAdapter.getItemCount()) {
                    //noinspection unchecked
                    imChatMsg = mIMMsgRecyclerAdapter.getItemData(position);
                }
                final IMChatMsg finalImChatMsg = imChatMsg;
                // Only taps on the failed-state marker react; clicks on any other view id are
                // ignored.
                if (view.getId() == R.id.state_failed) {
                    if (finalImChatMsg == null) {
                        return;
                    }
                    FragmentActivity activity = getActivity();
                    // No dialog is shown if the activity is gone or going away.
                    if (ActivityUtils.assertActivityDestroyed(activity)) {
                        return;
                    }
                    MessageDialog dialog = new MessageDialog(activity);
                    dialog.setMessage(R.string.mimc_chat_message_retry_dialog_content);
                    dialog.setTitle(R.string.alert_title);
                    dialog.setNegativeButton(R.string.cancel, new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            // Cancel only records the click for analytics and takes no chat
                            // action.
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    dialog.setPositiveButton(R.string.confirm, new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            messageRetry(finalImChatMsg);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    dialog.show();
                }
            }
        });
    }

    /**
     * Resends a failed message by removing its entry and sending its text and type again through
     * the presenter.
     */
    protected void messageRetry(@NonNull IMChatMsg imChatMsg) {
        // Guards against a null caller even though the parameter is marked non-null.
        if (imChatMsg == null) {
            return;
        }
        // Removing the failed entry first keeps the old copy from staying in the list next to the
        // resent one.
        mIMMsgRecyclerAdapter.removeItemData(imChatMsg);
        iimChatMessagePresenter.sendMsg(imChatMsg.msg,imChatMsg.type);
    }

    @Override
    public void addMessages(@NonNull final List<IMChatMsg> mimMessages) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    mIMMsgRecyclerAdapter.addAllData(mimMessages, false);
                    // The start index is taken after the append, for example 10 items plus 3 new
                    // gives a count of 13, so the insert is reported at 10 with length 3.
                    mIMMsgRecyclerAdapter.notifyItemRangeInserted(mIMMsgRecyclerAdapter.getItemCount() - mimMessages.size(),
                            mimMessages.size());
                    listDown();
                } catch (Exception e) {
                    // Any exception during the list update is logged, not rethrown, so a bad
                    // update does not crash the screen.
                    LogUtils.error(new Throwable("TextView 绘制数组越界异常", e));
                }
            }
        });
    }

    @Override
    public void addMessage(@NonNull final IMChatMsg mimMessage) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    mIMMsgRecyclerAdapter.addItemData(mimMessage, false);
                    // After a single append, the new item sits at count minus one.
                    mIMMsgRecyclerAdapter.notifyItemInserted(mIMMsgRecyclerAdapter.getItemCount() - 1);
                    listDown();
                } catch (Exception e) {
                    LogUtils.error(new Throwable("TextView 绘制数组越界异常", e));
                }
            }
        });
    }

    @Override
    public void setChatHistory(@NonNull final List<IMChatMsg> mimMessages) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Replaces the whole list with the history, scrolls down, then runs the
                    // book-selection handling.
                    mIMMsgRecyclerAdapter.refresh(mimMessages);
                    listDown();
                    handleBookSelectRecord();
                } catch (Exception e) {
                    LogUtils.error(new Throwable("TextView 绘制数组越界异常", e));
                }
            }
        });
    }

    @Override
    public void sendMessageFail(@NonNull final String packetId, @NonNull final String reason) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast(ReaderApplication.getContext(), reason);
                // Guards against the adapter being absent when the posted runnable runs.
                if (mIMMsgRecyclerAdapter != null) {
                    // -1: send failed
                    mIMMsgRecyclerAdapter.setIMChatMsgStateByPackedId(-1, packetId);
                }
            }
        });
    }

    @Override
    public void sendMessageSuccess(@NonNull final String packetId) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mIMMsgRecyclerAdapter != null) {
                    // 1: sent successfully
                    mIMMsgRecyclerAdapter.setIMChatMsgStateByPackedId(1, packetId);
                }
            }
        });
    }

    @Override
    public void messageSent(@NonNull final IMChatMsg imChatMsg) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Looks at the current last item to decide whether a time separator is needed
                // before the new message.
                IMChatMsg lastDate = mIMMsgRecyclerAdapter.getItemData(mIMMsgRecyclerAdapter.getItemCount() - 1);
                if (lastDate != null && !(lastDate instanceof IMChatMsgTime)) {
                    // The session manager gets the last message's timestamp and the current time,
                    // and a null result means no separator is added.
                    IMChatMsgTime timeDate = IMSessionManager.getInstance().tryCreateIMChatMsgTime(lastDate.timestamp, System.currentTimeMillis());
                    if (timeDate != null) {
                        // addMessage posts its own runnable, so the separator and the message are
                        // each added on a later pass of the handler, separator first because it is
                        // posted first.
                        addMessage(timeDate);
                    }
                }
                // 2: sending, awaiting the server result
                imChatMsg.state = IMChatMsg.STATE_SENDING;
                // Shown at once in the sending state; sendMessageSuccess or sendMessageFail later
                // updates it by packet id.
                addMessage(imChatMsg);
                if (mEditChatMessage != null) {
                    // Clears the input only after the message has been queued for display.
                    mEditChatMessage.setText("");
                }
            }
        });
    }

    @Override
    public void messageUnSend(@NonNull final String errorMsg) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Nothing is added to the list here; the user only sees the error text.
                ToastUtils.showToast(ReaderApplication.getContext(), errorMsg);
            }
        });
    }

    @Override
    public void setAutoScrollDown(boolean autoScroll) {
        // Stores the flag in the inherited field; nothing else happens here.
        isAutoScrollDown = autoScroll;
    }
}
