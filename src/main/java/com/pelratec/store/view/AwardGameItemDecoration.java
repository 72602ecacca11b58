/*
 * Sets the spacing around items in the award game list. Every item gets the same top and bottom
 * gap. Inner items get a small right gap. The first position gets a wider left gap and the last a
 * wider right gap. Offsets are worked out per view from its position and the adapter's item count,
 * so the adapter passed in must be the one the list shows.
 */
package com.pelratec.store.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.store.adapter.AwardGameRecyclerAdapter;

/**
 * 奖励金任务-游戏奖励,item间距
 */

public class AwardGameItemDecoration extends RecyclerView.ItemDecoration {
    private int marginRight = 0;
    private int marginEdge = 0;
    private int marginTop = 0;
    private int marginBottom = 0;
    /**
     * Only its item count is read. When it is null, getItemOffsets leaves the offsets as the
     * superclass set them.
     */
    private AwardGameRecyclerAdapter adapter;

    public AwardGameItemDecoration(AwardGameRecyclerAdapter adapter) {
        marginRight = ReaderApplication.GRes().getDimensionPixelOffset(R.dimen.dp_8);
        marginEdge = ReaderApplication.GRes().getDimensionPixelOffset(R.dimen.dp16);
        marginTop = ReaderApplication.GRes().getDimensionPixelOffset(R.dimen.dp15);
        marginBottom = ReaderApplication.GRes().getDimensionPixelOffset(R.dimen.dp4);
        this.adapter = adapter;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The layout manager gives the view's adapter position, which is compared with the
        // adapter's count below.
        int position = parent.getLayoutManager().getPosition(view);
        if (null != adapter) {
            // With three items, position 2 gets right = marginEdge, while positions 0 and 1 get
            // marginRight. A single item at position 0 gets marginEdge on both sides.
            if (position == adapter.getItemCount() - 1) {
                outRect.right = marginEdge;
            } else {
                outRect.right = marginRight;
            }
            // Other positions keep the left offset the superclass set.
            if(position == 0) {
                outRect.left = marginEdge;
            }
            outRect.top = marginTop;
            outRect.bottom = marginBottom;
        }
    }
}
