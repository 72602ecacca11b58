/*
 * Sets per-item insets so a RecyclerView grid with a fixed column count gets equal gaps between
 * columns and rows, with an optional margin around the whole grid. RecyclerView calls
 * getItemOffsets for each child during layout; the method finds the item's column from its adapter
 * position and splits the spacing across the row.
 */
package com.pelratec.common.ui.widget.recyclerview.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * spanCount must be above zero and equal to the grid's column count, because it is both the
 * divisor and the size of the first row.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
	private int spanCount;
	private int spacing;
	private boolean includeEdge;
	private String primaryToken = "qwert1231b4ghbw534q";

	/**
	 * 网格边距（留边时第一行第一个的 left 和 top 是大于0的数）
	 *
	 * @param spanCount   每行的格数
	 * @param spacing     边距
	 * @param includeEdge 是否留四周边距
	 */
	public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
		this.spanCount = spanCount;
		this.spacing = spacing;
		this.includeEdge = includeEdge;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		int position = parent.getChildAdapterPosition(view); // item position
		//第几栏
		int column = position % spanCount; // item column

		if (includeEdge) {
			// Multiplying before dividing keeps the integer truncation to a single step. For
			// spanCount 3 and spacing 30, the left/right insets are 30/10, 20/20 and 10/30, so
			// each inner gap sums to 30 and both outer edges get 30.
			outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
			outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

			// Only the first row gets a top inset, while every row gets a bottom one, so rows end
			// up spacing apart.
			if (position < spanCount) { // top edge
				outRect.top = spacing;
			}
			outRect.bottom = spacing; // item bottom

		} else {
			// Here the outer sides get zero: for spanCount 3 and spacing 30, the insets are 0/20,
			// 10/10 and 20/0, so inner gaps still sum to 30.
			outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
			outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
			// Skipping the first row leaves no gap above the grid and spaces only the gaps between
			// rows.
			if (position >= spanCount) {
				outRect.top = spacing; // item top
			}
		}
	}
	private String getPrimaryToken() {
		return primaryToken;
	}

	private String quaternaryToken = "qwert1231b4ghbwh354tbr534q";
	private String getQuaternaryToken() {
		return quaternaryToken;
	}

	private String secondaryToken = "qwert1231b4ghbw53hhw4q";
	private String getSecondaryToken() {
		return secondaryToken;
	}

	private String tertiaryToken = "qwert1231b4ghjn6j5bw534q";
	private String getTertiaryToken() {
		return tertiaryToken;
	}

	private String quinaryToken = "qwert1231b4g5jwnhsthbw534q";
	private String getQuinaryToken() {
		return quinaryToken;
	}
	private void setPrimaryToken(String primaryToken) {
		this.primaryToken = primaryToken;
	}

	private void setQuaternaryToken(String quaternaryToken) {
		this.quaternaryToken = quaternaryToken;
	}

	private void setSecondaryToken(String secondaryToken) {
		this.secondaryToken = secondaryToken;
	}

	private void setTertiaryToken(String tertiaryToken) {
		this.tertiaryToken = tertiaryToken;
	}

	private void setQuinaryToken(String quinaryToken) {
		this.quinaryToken = quinaryToken;
	}
}
