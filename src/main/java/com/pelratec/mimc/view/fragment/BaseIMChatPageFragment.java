/*
 * Abstract chat-page fragment that inflates the chat layout, sets up the message list and its
 * edit, send and book-select buttons, and hands history loading and sending to a presenter
 * supplied by subclasses. A book-selection result is not acted on at once: onActivityResult only
 * stores it in a BookSelectRecord, and a later call to handleBookSelectRecord turns it into a
 * message and clears it. A scroll listener toggles isAutoScrollDown, so listDown jumps to the
 * newest message only while the user has not scrolled up.
 */
package com.pelratec.mimc.view.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvabex.baselib.utils.LogUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.bookshelf.bean.BookshelfData;
import com.pelratec.common.listener.SoftKeyBoardListener;
import com.pelratec.mimc.contract.IMContract;
import com.pelratec.mimc.view.activity.BookSelectActivity;
import com.pelratec.mimc.view.adapter.IMChatMessageRecyclerAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 人员聊天页面
 */
public abstract class BaseIMChatPageFragment extends BaseIMFragment {
    private static final String TAG = "BaseIMChatPageFragment";
    RecyclerView mMsgRecyclerView;
    EditText mEditChatMessage;
    View mLayoutMessageEdit;
    TextView mBtnEditMsg;
    // 消息列表adapter
    protected IMChatMessageRecyclerAdapter mIMMsgRecyclerAdapter;

    private BookSelectRecord record;
    /**
     * Starts true so listDown follows new messages; an upward scroll sets it false, and it becomes
     * true again once a downward scroll settles on the last item.
     */
    boolean isAutoScrollDown = true;

    /**
     * This field initializer runs during construction, before subclass fields are set, so a
     * subclass's getIMChatMessagePresenter must not rely on its own instance fields.
     */
    protected IMContract.IIMChatMessagePresenter iimChatMessagePresenter = getIMChatMessagePresenter();

    /**
     * Overridable factory that builds a new adapter on each call; initViews calls it once per
     * view.
     */
    protected IMChatMessageRecyclerAdapter getIMMsgRecyclerAdapter() {
        return new IMChatMessageRecyclerAdapter(getActivity());
    }

    protected abstract IMContract.IIMChatMessagePresenter getIMChatMessagePresenter();

    protected void getChatHistory() {
        iimChatMessagePresenter.requestChatHistory();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_mimc_chat_page_chat, container, false);
        initViews(view);
        // History is requested after initViews, so the list and adapter already exist.
        getChatHistory();

        // Only the hide event matters: closing the soft keyboard hides the message edit layout,
        // and any exception there is printed and swallowed.
        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
                try {
                    mLayoutMessageEdit.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return view;
    }

    protected void initViews(@NonNull View view) {
        mMsgRecyclerView = view.findViewById(R.id.msg_recycler_view);
        mMsgRecyclerView.addOnScrollListener(mScrollListener);
        mEditChatMessage = view.findViewById(R.id.edit_chat_message);
        mLayoutMessageEdit = view.findViewById(R.id.layout_message_edit);
        mBtnEditMsg = view.findViewById(R.id.btn_edit_msg);
        view.findViewById(R.id.btn_edit_msg).setOnClickListener(v -> {
            showEditChatMessage();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        view.findViewById(R.id.btn_submit_message).setOnClickListener(v -> {
            submitMessage();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        view.findViewById(R.id.btn_more_select).setOnClickListener(v -> {
            selectBook();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The adapter is created before it is attached, so subclasses overriding the factory see
        // it in place before history arrives.
        mIMMsgRecyclerAdapter = getIMMsgRecyclerAdapter();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mMsgRecyclerView.setLayoutManager(linearLayoutManager);
        mMsgRecyclerView.setAdapter(mIMMsgRecyclerAdapter);
        // Offsets are multiples of one dp in pixels; for example, with dp_1 = 3 the first item
        // gets a 30px top offset, and every item gets 48px left and 30px bottom.
        int dp_1 = ReaderApplication.GRes().getDimensionPixelSize(R.dimen.dp_1);
        mMsgRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // A view with no adapter position yields -1 here, so it gets only the left and
                // bottom offsets.
                int itemAdapterPosition = parent.getChildAdapterPosition(view);
                if (itemAdapterPosition == 0) {
                    outRect.top = dp_1 * 10;
                }
                outRect.left = dp_1 * 16;
                outRect.bottom = dp_1 * 10;
            }
        });
    }

    /**
     * 消息滚动到底部
     */
    protected void listDown() {
        // Skips scrolling while the user is reading older messages.
        if (!isAutoScrollDown) {
            return;
        }
        if (mMsgRecyclerView != null && mIMMsgRecyclerAdapter != null) {
            mMsgRecyclerView.scrollToPosition(mIMMsgRecyclerAdapter.getItemCount() - 1);
        }
    }

    protected abstract void prepareSendMessage();

    void showEditChatMessage() {
        // The base class does not show mLayoutMessageEdit itself; the subclass decides how editing
        // starts.
        prepareSendMessage();
    }

    void submitMessage() {
        // Sends the edit text as it is through the one-argument sendMsg; book messages use the
        // two-argument form.
        iimChatMessagePresenter.sendMsg(mEditChatMessage.getText().toString());
    }

    protected abstract void prepareMoreSelect();

    void selectBook() {
        // 选择书籍
        BookSelectActivity.openActivity(getActivity());
    }

    protected void handleBookSelectRecord() {
        if (record == null) {
            return;
        }
        int requestCode = record.requestCode;
        int resultCode = record.resultCode;
        Intent data = record.data;
        // Only this request and result code pair with non-null data becomes a message; any other
        // result is dropped.
        if (requestCode == 292 && resultCode == 291 && data != null) {
            BookshelfData bookshelfData = data.getParcelableExtra("key_book_select");
            if (bookshelfData != null) {
                if (iimChatMessagePresenter != null) {
                    // The message joins name, author and book URL with newlines, such as
                    // "Title\nAuthor\nurl", and passes 1 as the second argument.
                    iimChatMessagePresenter.sendMsg(bookshelfData.getName() + "\n" + bookshelfData.getAuthor() + "\n" + bookshelfData.getBookUrl(), 1);
                }
            }
        }
        // Clearing the record ensures each stored result is handled at most once.
        record = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // One record is reused, so a second result arriving before handleBookSelectRecord
        // overwrites the first.
        if (record == null) {
            record = new BookSelectRecord();
        }
        record.requestCode = requestCode;
        record.resultCode = resultCode;
        record.data = data;
    }

    RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {

        boolean isSlidingToLast = false;

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // 判断是否滑到底部
            // 当前列表滚动状态&&最后一个完全显示的itemposition
            if (layoutManager instanceof LinearLayoutManager) {
                // For example, with 20 items, the user is at the bottom when the last fully
                // visible position is 19, the list is idle and the last movement was downward.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1 && isSlidingToLast) {
                    isAutoScrollDown = true;
                }
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            LogUtils.i(TAG, "dx=" + dx + " dy=" + dy);
            //dy>0 向下滚动
            if (dy > 0) {
                isSlidingToLast = true;
            } else if (dy < 0) {
                isSlidingToLast = false;
                isAutoScrollDown = false;
            } else {
                isSlidingToLast = false;
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is destroyed together with the view.
        if (iimChatMessagePresenter != null) {
            iimChatMessagePresenter.destroy();
        }
    }

    /**
     * Holds a single pending activity result until handleBookSelectRecord consumes it.
     */
    static class BookSelectRecord {
        public int requestCode;
        public int resultCode;
        public Intent data;
    }
}
