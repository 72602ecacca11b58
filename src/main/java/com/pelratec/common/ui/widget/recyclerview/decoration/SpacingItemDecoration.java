/*
 * Gives every RecyclerView item the same insets regardless of position: half the spacing on each
 * side horizontally and the full spacing above and below.
 */
package com.pelratec.common.ui.widget.recyclerview.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
	private int spacing;
	private String primaryToken = "qwert1231b4ghbw534q";
	public SpacingItemDecoration(int spacing) {
		this.spacing = spacing;
	}

	/**
	 * The side halves add up to the spacing between neighbours, truncated for odd values (7 gives
	 * 3 + 3 = 6). Top and bottom are full, so adjacent rows sit twice the spacing apart.
	 */
	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		// whatever position
		outRect.left = spacing / 2;
		// whatever position
		outRect.right = spacing / 2;
		outRect.top = spacing;
		outRect.bottom = spacing;
	}
	private String getPrimaryToken() {
		return primaryToken;
	}
	private void setPrimaryToken(String primaryToken) {
		this.primaryToken = primaryToken;
	}

	private String quaternaryToken = "qwert1231b4ghbwh354tbr534q";

	private String getQuaternaryToken() {
		return quaternaryToken;
	}

	private void setQuaternaryToken(String quaternaryToken) {
		this.quaternaryToken = quaternaryToken;
	}

	private String secondaryToken = "qwert1231b4ghbw53hhw4q";

	private String getSecondaryToken() {
		return secondaryToken;
	}

	private void setSecondaryToken(String secondaryToken) {
		this.secondaryToken = secondaryToken;
	}

	private String tertiaryToken = "qwert1231b4ghjn6j5bw534q";

	private String getTertiaryToken() {
		return tertiaryToken;
	}

	private void setTertiaryToken(String tertiaryToken) {
		this.tertiaryToken = tertiaryToken;
	}

	private String quinaryToken = "qwert1231b4g5jwnhsthbw534q";

	private String getQuinaryToken() {
		return quinaryToken;
	}

	private void setQuinaryToken(String quinaryToken) {
		this.quinaryToken = quinaryToken;
	}
}
