/*
 * Shows a horizontal row of ContainBookList items inside an inflated layout that also holds a
 * title and a divider line. The constructor inflates the layout, looks up the RecyclerView, title
 * and line views, then builds the adapter, layout manager and spacing decoration. Callers feed
 * data through setBookListDatas and receive taps through setItemClickListener, which the adapter's
 * click callback reaches with the tapped item. If the context is null nothing is inflated, so
 * every view field stays null and the setters do nothing.
 */
package com.pelratec.common.ui.childview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.bookshelf.bookintro.adapter.ContainBookListRecyclerAdapter;
import com.pelratec.bookshelf.bookintro.bean.ContainBookList;
import com.pelratec.common.adapter.BaseRecyclerAdapter;

import java.util.List;

public class ContainBookListView extends LinearLayout {
    private Context mContext;
    private RecyclerView mContainBookListRecycleView;
    private TextView mTvTitle;
    private View mLineView;

    /**
     * Takes a View visibility constant such as VISIBLE or GONE; ignored when the title view was
     * not found.
     */
    public void setTitleVisibility(int visibility){
        if(mTvTitle != null){
            mTvTitle.setVisibility(visibility);
        }
    }

    public void setLineVisibility(int visibility){
        if(mLineView != null){
            mLineView.setVisibility(visibility);
        }
    }

    private ContainBookListRecyclerAdapter mContainBookListRecyclerAdapter = null;

    public ContainBookListView(Context context) {
        this(context, null);
    }

    public ContainBookListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContainBookListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
        if(mContext != null){
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the row fills the width
            // and sizes its height to the content.
            addView(LayoutInflater.from(mContext).inflate(R.layout.layout_item_book_intro_contains_booklist, null, false), new LayoutParams(-1, -2));
            mContainBookListRecycleView = findViewById(R.id.book_list_page);
            mTvTitle = findViewById(R.id.tv_title);
            mLineView = findViewById(R.id.line);
            initPushAdapter();
        }
    }

    private void initPushAdapter() {
        // Without the RecyclerView no adapter is created, so getPushBookSize returns 0 and
        // setBookListDatas does nothing.
        if(mContainBookListRecycleView == null)
            return;
        mContainBookListRecyclerAdapter = new ContainBookListRecyclerAdapter(mContext);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mContainBookListRecycleView.setFocusable(false);
        mContainBookListRecycleView.setAdapter(mContainBookListRecyclerAdapter);
        mContainBookListRecycleView.setLayoutManager(linearLayoutManager);
        // Keeps the horizontal list out of nested scrolling with any enclosing scrolling parent.
        mContainBookListRecycleView.setNestedScrollingEnabled(false);
        mContainBookListRecycleView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if(mContainBookListRecyclerAdapter == null)
                    return;
                int position = parent.getChildAdapterPosition(view);
                // The gap reserves 310 times the dp1 dimension: with dp1 at 3 px and a 1080 px
                // wide screen, (1080 - 930) / 3 gives a 50 px gap.
                int imageWidth = ReaderApplication.GRes().getDimensionPixelSize(R.dimen.dp1) * 310;
                int screenWidth = ReaderApplication.GRes().getDisplayMetrics().widthPixels;
                int space = (screenWidth - imageWidth)/3;
                // Every item but the last gets the gap on its right, so no trailing space follows
                // the final item.
                if(position >= mContainBookListRecyclerAdapter.getItemCount() - 1){
                }else{
                    outRect.right = space;
                }
            }
        });
        mContainBookListRecyclerAdapter.setOnRecyclerAdapterListener(new BaseRecyclerAdapter.OnRecyclerAdapterListener() {
            @Override
            public void onRecyclerItemClick(View view, int position) {
                // The item is looked up by adapter position before the listener check, then the
                // view, position and item are passed on together.
                ContainBookList containBookList = mContainBookListRecyclerAdapter.getItemData(position);
                if(mOnItemClickListener != null){
                    mOnItemClickListener.onClick(view,position,containBookList);
                }
            }

            @Override
            public boolean onRecyclerItemLongClick(View view, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    public int getPushBookSize(){
        if(mContainBookListRecyclerAdapter == null)
            return 0;
        return mContainBookListRecyclerAdapter.getItemCount();
    }

    public void setBookListDatas(List<ContainBookList> containBookLists){
        // Null or empty lists are ignored, so the items shown before stay on screen.
        if(mContainBookListRecyclerAdapter != null && containBookLists != null && !containBookLists.isEmpty()){
            mContainBookListRecyclerAdapter.refresh(containBookLists);
        }
    }

    public interface OnItemClickListener{
        void onClick(View view, int position, ContainBookList containBookList);
    }

    public void setRecyclerViewPadding(int left,int top,int right, int bottom){
        if(mContainBookListRecycleView != null){
            mContainBookListRecycleView.setPadding(left,top,right,bottom);
        }
    }

    private OnItemClickListener mOnItemClickListener;
    /**
     * Passing null stops item clicks from being forwarded.
     */
    public void setItemClickListener(OnItemClickListener containBookListRecyclerAdapter){
        this.mOnItemClickListener = containBookListRecyclerAdapter;
    }
}
