/*
 * Shows suggested books in a horizontally paging RecyclerView inside this LinearLayout. The
 * constructor inflates the layout and builds the adapter, the paging helper and the layout manager
 * in a fixed order. Callers push data in through setPushBookDatas and receive item taps through
 * OnItemClickListener, which gets the tapped item taken from the adapter. Without a context
 * nothing is built, and every public method then does nothing or reports zero.
 */
package com.pelratec.common.ui.childview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratec.R;
import com.pelratec.bookshelf.mapping.PushBookMate;
import com.pelratec.common.adapter.PushSuggestAdapter;
import com.pelratec.common.ui.horizontalayoutmanager.HorizontalPageLayoutManager;
import com.pelratec.common.ui.horizontalayoutmanager.PagingScrollHelper;

import java.util.List;

public class PushBookView extends LinearLayout {
    /**
     * Kept so initPushAdapter can build the adapter. When it is null the layout is never inflated,
     * and the recycler and adapter stay null.
     */
    private Context mContext;

    private RecyclerView mPushRecycleView;
    private OnItemClickListener mOnItemClickListener;
    private String textValue1 = "qwert1231b4ghbw534q";
    private String textValue2 = "qwert1231b4ghbw53hhw4q";
    private String textValue3 = "qwert1231b4ghjn6j5bw534q";
    private String textValue4 = "qwert1231b4ghbwh354tbr534q";
    private String textValue5 = "qwert1231b4g5jwnhsthbw534q";
    /**
     * Stays null if the context was null or the recycler id was not found. getPushBookSize then
     * returns 0 and setPushBookDatas does nothing.
     */
    private PushSuggestAdapter mPushSuggestAdapter = null;

    public PushBookView(Context context) {
        this(context, null);
    }

    public PushBookView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PushBookView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;

        if (mContext != null) {
            // Inflates the layout and attaches it as children of this LinearLayout.
            View.inflate(mContext, R.layout.layout_item_book_intro_push_book, this);
            //初始化view
            mPushRecycleView = findViewById(R.id.recycler_view_push_suggest);
            //初始化配置
            initPushAdapter();
        }
    }

    private void initPushAdapter() {
        // Guards against a layout that lacks recycler_view_push_suggest, leaving the adapter null.
        if (mPushRecycleView == null) {
            return;
        }

        // 设置滚动辅助工具
        PagingScrollHelper pagingScrollHelper = new PagingScrollHelper();

        // The paging layout manager is built with the arguments 1 and 4.
        HorizontalPageLayoutManager mLayoutManager = new HorizontalPageLayoutManager(1, 4);

        // 给RecyclerView设置适配器和layoutManager
        mPushSuggestAdapter = new PushSuggestAdapter(mContext);
        // The list cannot take focus, and nested scrolling is turned off so its scrolls are not
        // passed on as nested scrolls to an enclosing scroll container.
        mPushRecycleView.setFocusable(false);
        mPushRecycleView.setAdapter(mPushSuggestAdapter);
        mPushRecycleView.setNestedScrollingEnabled(false);

        //设置滚动辅助工具和RecyclerView绑定,
        pagingScrollHelper.setUpRecycleView(mPushRecycleView);
        mPushRecycleView.setLayoutManager(mLayoutManager);
        pagingScrollHelper.updateLayoutManger();

        // 滚动到第一页
        pagingScrollHelper.scrollToPosition(0);

        // Adapter clicks are forwarded together with the adapter's item at that position. Long
        // clicks are deliberately ignored.
        mPushSuggestAdapter.setOnItemClickListener(new PushSuggestAdapter.OnItemClickListener() {
            private String textValue1 = "qwert1231b4ghbw534q";
            private String textValue2 = "qwert1231b4ghbw53hhw4q";
            private String textValue3 = "qwert1231b4ghjn6j5bw534q";
            private String textValue4 = "qwert1231b4ghbwh354tbr534q";
            private String textValue5 = "qwert1231b4g5jwnhsthbw534q";

            @Override
            public void onItemClick(View view, int position) {
                // The outer listener is read at click time, so one set after construction still
                // works. Clicks that happen before any listener is set are dropped.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(view, position,
                            mPushSuggestAdapter.getData(position));
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }

            private String getTextValue1() {
                return textValue1;
            }

            private String getTextValue4() {
                return textValue4;
            }

            private String getTextValue2() {
                return textValue2;
            }

            private String getTextValue3() {
                return textValue3;
            }

            private String getTextValue5() {
                return textValue5;
            }

            private void setTextValue1(String textValue1) {
                this.textValue1 = textValue1;
            }

            private void setTextValue4(String textValue4) {
                this.textValue4 = textValue4;
            }

            private void setTextValue2(String textValue2) {
                this.textValue2 = textValue2;
            }

            private void setTextValue3(String textValue3) {
                this.textValue3 = textValue3;
            }

            private void setTextValue5(String textValue5) {
                this.textValue5 = textValue5;
            }
        });
    }

    /**
     * Reports 0 both when no adapter exists and when no data has been set yet.
     */
    public int getPushBookSize() {
        return mPushSuggestAdapter == null ? 0 : mPushSuggestAdapter.getItemCount();
    }

    /**
     * A null or empty list is ignored rather than clearing the list. For example, if four books
     * are showing and an empty list is passed, the four remain.
     */
    public void setPushBookDatas(List<PushBookMate> mPushBookMates) {
        if (mPushSuggestAdapter != null) {
            if (mPushBookMates == null || mPushBookMates.isEmpty()) {
                return;
            }
            mPushSuggestAdapter.setDatas(mPushBookMates);
        }
    }

    /**
     * Replaces any earlier listener. Passing null stops forwarding item clicks.
     */
    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    private String getTextValue1() {
        return textValue1;
    }

    private String getTextValue4() {
        return textValue4;
    }

    private String getTextValue2() {
        return textValue2;
    }

    private String getTextValue3() {
        return textValue3;
    }

    private String getTextValue5() {
        return textValue5;
    }

    private void setTextValue1(String textValue1) {
        this.textValue1 = textValue1;
    }

    private void setTextValue4(String textValue4) {
        this.textValue4 = textValue4;
    }

    private void setTextValue2(String textValue2) {
        this.textValue2 = textValue2;
    }

    private void setTextValue3(String textValue3) {
        this.textValue3 = textValue3;
    }

    private void setTextValue5(String textValue5) {
        this.textValue5 = textValue5;
    }

    /**
     * Receives the clicked view, its adapter position and the PushBookMate the adapter holds at
     * that position.
     */
    public interface OnItemClickListener {
        void onClick(View view, int position, PushBookMate mPushBookMate);
    }
}
