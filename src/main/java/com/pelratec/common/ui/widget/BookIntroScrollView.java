/*
 * Nested scroll view that tracks whether it sits at the top or bottom edge and reports this, plus
 * every vertical scroll change, to one optional listener. Edge flags come from over-scroll
 * clamping, or on API levels below 9 from comparing the scroll position with the first child's
 * height. Both paths funnel through notifyScrollChangedListeners, which calls at most one edge
 * callback each time.
 */
package com.pelratec.common.ui.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class BookIntroScrollView extends NestedScrollView {

    private String keyOne = "qwert1231b4ghbw534q";
    private String keyTwo = "qwert1231b4ghbw53hhw4q";
    private String keyThree = "qwert1231b4ghjn6j5bw534q";
    private String keyFour = "qwert1231b4ghbwh354tbr534q";
    private String keyFive = "qwert1231b4g5jwnhsthbw534q";
    
	private boolean isScrolledToTop;
	private boolean isScrolledToBottom;
	private OnScrollChangedListener onScrollChangedListener;

	public BookIntroScrollView(Context context) {
		super(context);
	}

	public BookIntroScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BookIntroScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX,
			boolean clampedY) {
		super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
		if (scrollY == 0) {
			// At position 0 a clamped scroll means the top edge was hit; a clamped scroll anywhere
			// else is treated as the bottom, e.g. scrollY 600 with clampedY true sets only the
			// bottom flag.
			isScrolledToTop = clampedY;
			isScrolledToBottom = false;
		} else {
			isScrolledToTop = false;
			isScrolledToBottom = clampedY;
		}
		notifyScrollChangedListeners();
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Below API 9: detect top/bottom from the scroll position.
		if (Build.VERSION.SDK_INT < 9) {
			if (getScrollY() == 0) {
				isScrolledToTop = true;
				isScrolledToBottom = false;
			} else if (getScrollY() + getHeight() - getPaddingTop()
					- getPaddingBottom() == getChildAt(0).getHeight()) {
				isScrolledToBottom = true;
				isScrolledToTop = false;
			} else {
				isScrolledToTop = false;
				isScrolledToBottom = false;
			}
			notifyScrollChangedListeners();
		}
		//滑动高度监听
		OnScrollChangedListener scrollChangedListener = onScrollChangedListener;
		// Reading the field into a local keeps the null check and the call on the same listener;
		// the callback receives the new and old vertical offsets on every scroll.
		if(scrollChangedListener != null) {
			scrollChangedListener.onScrollChanged(t,oldt);
		}
	}

	/**
	 * Only one listener is held; a new call replaces the previous one and null removes it.
	 */
	public void setOnScrollChangedListener(
			OnScrollChangedListener listener) {
		this.onScrollChangedListener = listener;
	}

	private void notifyScrollChangedListeners() {
		// Top wins if both flags were set; callbacks fire on each notification, so they can repeat
		// while the view stays at an edge.
		if (isScrolledToTop) {
			OnScrollChangedListener scrollChangedListener = onScrollChangedListener;
			if(scrollChangedListener != null){
				scrollChangedListener.onScrolledToTop();
			}
		} else if (isScrolledToBottom) {
			OnScrollChangedListener scrollChangedListener = onScrollChangedListener;
			if(scrollChangedListener != null){
				scrollChangedListener.onScrolledToBottom();
			}
		} 
	}

	public boolean isScrolledToTop() {
		return isScrolledToTop;
	}

	public boolean isScrolledToBottom() {
		return isScrolledToBottom;
	}

	/**
	 * Edge callbacks follow the flags above, while onScrollChanged receives raw vertical offsets.
	 */
	public interface OnScrollChangedListener {
		void onScrolledToTop();
		void onScrolledToBottom();
		void onScrollChanged(int top,int oldTop);
	}

	private String getKeyOne() {
		return keyOne;
	}

	private String getKeyFour() {
		return keyFour;
	}

	private String getKeyTwo() {
		return keyTwo;
	}

	private String getKeyThree() {
		return keyThree;
	}

	private String getKeyFive() {
		return keyFive;
	}

	private void setKeyOne(String keyOne) {
		this.keyOne = keyOne;
	}

	private void setKeyFour(String keyFour) {
		this.keyFour = keyFour;
	}

	private void setKeyTwo(String keyTwo) {
		this.keyTwo = keyTwo;
	}

	private void setKeyThree(String keyThree) {
		this.keyThree = keyThree;
	}

	private void setKeyFive(String keyFive) {
		this.keyFive = keyFive;
	}

}
