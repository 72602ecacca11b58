package com.pelratec.common.ui.widget.pull;

import android.annotation.TargetApi;
import android.view.View;

import com.pelratec.common.ui.widget.pull.PullToRefreshBase.Mode;
import com.pelratec.common.ui.widget.pull.PullToRefreshBase.Orientation;
import com.pelratec.common.ui.widget.pull.PullToRefreshBase.State;

/**
 * Handles Overscrolling for PullToRefreshBase Views.
 * 
 */
@TargetApi(9)
public final class OverscrollHelper {

	/**
	 * A scale of 1 moves the header by exactly the overscrolled distance in pixels.
	 */
	static final float DEFAULT_OVERSCROLL_SCALE = 1f;

	static final String TAG = "OverscrollHelper";

	/**
	 * Helper method for Overscrolling that encapsulates all of the necessary
	 * function calls and state manipulations. <br>
	 * <br>
	 * Meant to be called from
	 * {@link View#overScrollBy(int, int, int, int, int, int, int, int, boolean)}.
	 * 
	 * @param view
	 *            - PullToRefreshView that is calling this method.
	 * @param deltaX
	 *            - Change in X in pixels
	 * @param scrollX
	 *            - Current X scroll value in pixels before applying deltaX
	 * @param deltaY
	 *            - Change in Y in pixels
	 * @param scrollY
	 *            - Current Y scroll value in pixels before applying deltaY
	 * @param isTouchEvent
	 *            - true if this Overscroll is the result of a touch event
	 */
	public static void overScrollBy(PullToRefreshBase<?> view, int deltaX,
			int scrollX, int deltaY, int scrollY, boolean isTouchEvent) {
		// Passes a scroll range of 0, so any positive new scroll position counts as overscrolling
		// past the end.
		overScrollBy(view, deltaX, scrollX, deltaY, scrollY, 0, isTouchEvent);
	}

	/**
	 * Helper method for Overscrolling that encapsulates all of the necessary
	 * function calls and state manipulations. <br>
	 * <br>
	 * Meant to be called from
	 * {@link View#overScrollBy(int, int, int, int, int, int, int, int, boolean)}.
	 * 
	 * @param view
	 *            - PullToRefreshView that is calling this method.
	 * @param deltaX
	 *            - Change in X in pixels
	 * @param scrollX
	 *            - Current X scroll value in pixels before applying deltaX
	 * @param deltaY
	 *            - Change in Y in pixels
	 * @param scrollY
	 *            - Current Y scroll value in pixels before applying deltaY
	 * @param scrollRange
	 *            - Scroll range in pixels
	 * @param isTouchEvent
	 *            - true if this Overscroll is the result of a touch event
	 */
	public static void overScrollBy(PullToRefreshBase<?> view, int deltaX,
			int scrollX, int deltaY, int scrollY, int scrollRange,
			boolean isTouchEvent) {
		// No fuzzy threshold and a scale of 1: the bounds are exact and the header follows pixel
		// for pixel.
		overScrollBy(view, deltaX, scrollX, deltaY, scrollY, scrollRange, 0,
				DEFAULT_OVERSCROLL_SCALE, isTouchEvent);
	}

	/**
	 * Helper method for Overscrolling that encapsulates all of the necessary
	 * function calls and state manipulations. <br>
	 * <br>
	 * Meant to be called from
	 * {@link View#overScrollBy(int, int, int, int, int, int, int, int, boolean)}.
	 * 
	 * @param view
	 *            - PullToRefreshView that is calling this method.
	 * @param deltaX
	 *            - Change in X in pixels
	 * @param scrollX
	 *            - Current X scroll value in pixels before applying deltaX
	 * @param deltaY
	 *            - Change in Y in pixels
	 * @param scrollY
	 *            - Current Y scroll value in pixels before applying deltaY
	 * @param scrollRange
	 *            - Scroll range in pixels
	 * @param fuzzyThreshold
	 *            - Threshold in pixels around the scroll bounds
	 * @param scaleFactor
	 *            - Amount to scale the Y values by
	 * @param isTouchEvent
	 *            - true if this Overscroll is the result of a touch event
	 */
	public static void overScrollBy(PullToRefreshBase<?> view, int deltaX,
			int scrollX, int deltaY, int scrollY, int scrollRange,
			int fuzzyThreshold, float scaleFactor, boolean isTouchEvent) {
		// Only one axis matters. The values picked here follow the view's pull orientation, and
		// anything other than HORIZONTAL reads the Y axis.
		int cur = 0;
		int delta = 0;
		int scroll = 0;
		Orientation direction = view.getPullToRefreshScrollDirection();
		switch (direction) {
		case HORIZONTAL:
			cur = view.getScrollX();
			delta = deltaX;
			scroll = scrollX;
			break;
		case VERTICAL:
		default:
			cur = view.getScrollY();
			delta = deltaY;
			scroll = scrollY;
			break;
		}

		// When overscroll is disabled or a refresh is running, nothing changes, not even the reset
		// on touch below.
		if (!view.isPullToRefreshOverScrollEnabled() || view.isRefreshing()) {
			return;
		}

		final Mode mode = view.getMode();

		// Only non-touch overscroll, such as a fling running past an edge, moves the header. A
		// zero delta changes nothing.
		if (mode.permitsPullToRefresh() && !isTouchEvent && delta != 0) {
			// This is the position the content would reach. For example, scroll 0 and delta -30
			// give -30, which is past the start when the threshold is 0. A value within the
			// threshold of either bound sets RESET instead.
			final int newScrollValue = (delta + scroll);
			if (newScrollValue < (0 - fuzzyThreshold)) {
				// Check the mode supports the overscroll direction, and
				// then move scroll
				if (mode.showHeaderLoadingLayout()) {
					// If overscrolling just started, set the state
					if (cur == 0) {
						// The state is set only when the header starts from rest. Later calls
						// during the same overscroll just move it.
						view.setState(State.OVERSCROLLING);
					}
					// For example, cur 0, new value -30 and scale 1 move the header to -30.
					view.setHeaderScroll((int) (scaleFactor * (cur + newScrollValue)));
				}
			} else if (newScrollValue > (scrollRange + fuzzyThreshold)) {
				// Check the mode supports the overscroll direction, and
				// then move scroll
				if (mode.showFooterLoadingLayout()) {
					// If overscrolling just started, set the state
					if (cur == 0) {
						view.setState(State.OVERSCROLLING);
					}
					// Subtracting the range gives the distance past the end. For example, range
					// 100, scroll 100 and delta 40 give 40.
					view.setHeaderScroll((int) (scaleFactor * (cur + newScrollValue - scrollRange)));
				}
			} else if (Math.abs(newScrollValue) <= fuzzyThreshold
					|| Math.abs(newScrollValue - scrollRange) <= fuzzyThreshold) {
				// Back within the threshold, so stop overscrolling
				view.setState(State.RESET);
			}
		} else if (isTouchEvent
				&& State.OVERSCROLLING == view.getState()) {
			// A touch during an overscroll hands control back to the user's drag and clears the
			// overscroll state.
			view.setState(State.RESET);
		}
	}

	/**
	 * Tells whether Android's own overscrolling is enabled for a view.
	 * 
	 * @param view
	 *            The view to get the value of.
	 * @return Whether the view's over-scroll mode is not
	 *         {@link View#OVER_SCROLL_NEVER}.
	 */
	static boolean isAndroidOverScrollEnabled(View view) {
		// True for both OVER_SCROLL_ALWAYS and OVER_SCROLL_IF_CONTENT_SCROLLS.
		return view.getOverScrollMode() != View.OVER_SCROLL_NEVER;
	}

	private String unusedTokenOne = "qwert1231b4ghbw534q"; 

	private String unusedTokenFour = "qwert1231b4ghbwh354tbr534q"; 

	private String getUnusedTokenOne() {
		return this.unusedTokenOne;
	}

	private void setUnusedTokenTwo(String unusedTokenTwo) {
		this.unusedTokenTwo = unusedTokenTwo;
	}

	private String getUnusedTokenFour() {
		return this.unusedTokenFour;
	}

	private String getUnusedTokenTwo() {
		return this.unusedTokenTwo;
	}

	private String unusedTokenTwo = "qwert1231b4ghbw53hhw4q"; 

	private void setUnusedTokenFive(String unusedTokenFive) {
		this.unusedTokenFive = unusedTokenFive;
	}

	private String getUnusedTokenThree() {
		return this.unusedTokenThree;
	}

	private String unusedTokenThree = "qwert1231b4ghjn6j5bw534q"; 

	private void setUnusedTokenOne(String unusedTokenOne) {
		this.unusedTokenOne = unusedTokenOne;
	}

	private String getUnusedTokenFive() {
		return this.unusedTokenFive;
	}

	private void setUnusedTokenFour(String unusedTokenFour) {
		this.unusedTokenFour = unusedTokenFour;
	}

	private void setUnusedTokenThree(String unusedTokenThree) {
		this.unusedTokenThree = unusedTokenThree;
	}

	private String unusedTokenFive = "qwert1231b4g5jwnhsthbw534q"; 
}
