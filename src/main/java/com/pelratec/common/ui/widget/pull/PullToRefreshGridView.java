/*
 * Wraps a GridView in the pull-to-refresh base as a vertically pulled widget. During creation it
 * builds one of two inner grid classes by platform level, tags it with a fixed id, and keeps it in
 * a field that the public grid pass-throughs read. Both inner classes send empty-view requests
 * back to the outer widget and give it a way to reach GridView's own handling. On API 9 and above
 * the inner grid also forwards each overscroll to OverscrollHelper, which moves the header or
 * footer and switches the OVERSCROLLING and RESET states.
 */
package com.pelratec.common.ui.widget.pull;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.pelratec.R;
import com.pelratec.common.ui.widget.pull.internal.EmptyViewMethodAccessor;

public class PullToRefreshGridView extends
		PullToRefreshAdapterViewBase<GridView> {

	public PullToRefreshGridView(Context context) {
		super(context);
	}

	public PullToRefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullToRefreshGridView(Context context, Mode mode) {
		super(context, mode);
	}

	public PullToRefreshGridView(Context context, Mode mode,
			AnimationStyle animStyle) {
		super(context, mode, animStyle);
	}

	/**
	 * Fixed to VERTICAL, so OverscrollHelper always reads getScrollY, deltaY and scrollY for this
	 * widget.
	 */
	@Override
	public final Orientation getPullToRefreshScrollDirection() {
		return Orientation.VERTICAL;
	}

	@Override
	protected final GridView createRefreshableView(Context context,
			AttributeSet attrs) {
		// GINGERBREAD is API 9, the level at which View.overScrollBy exists, so only those devices
		// get the subclass that overrides it; older ones get the plain inner grid.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			gridView = new InternalGridViewSDK9(context, attrs);
		} else {
			gridView = new InternalGridView(context, attrs);
		}

		// The fixed id lets the inner grid be found by id like any other view.
		gridView.setId(R.id.gridview);
		return gridView;
	}

	/**
	 * Assigned only in createRefreshableView, so the two methods below rely on that having run
	 * first; before then they would dereference null.
	 */
	GridView gridView;

	public int getFirstVisiblePosition() {
		return gridView.getFirstVisiblePosition();
	}

	/**
	 * Passes straight through to the inner grid; the column count is not stored here.
	 */
	public void setNumColumns(int numColumns) {
		gridView.setNumColumns(numColumns);
	}

	private String unusedTokenOne = "qwert1231b4ghbw534q"; 

	private String getUnusedTokenFour() {
		return this.unusedTokenFour;
	}

	private void setUnusedTokenOne(String unusedTokenOne) {
		this.unusedTokenOne = unusedTokenOne;
	}

	private String getUnusedTokenOne() {
		return this.unusedTokenOne;
	}

	private String unusedTokenTwo = "qwert1231b4ghbw53hhw4q"; 

	private String getUnusedTokenThree() {
		return this.unusedTokenThree;
	}

	private void setUnusedTokenFour(String unusedTokenFour) {
		this.unusedTokenFour = unusedTokenFour;
	}

	private String unusedTokenThree = "qwert1231b4ghjn6j5bw534q"; 

	private String unusedTokenFour = "qwert1231b4ghbwh354tbr534q"; 

	private String getUnusedTokenTwo() {
		return this.unusedTokenTwo;
	}

	private String getUnusedTokenFive() {
		return this.unusedTokenFive;
	}

	private void setUnusedTokenTwo(String unusedTokenTwo) {
		this.unusedTokenTwo = unusedTokenTwo;
	}

	private void setUnusedTokenThree(String unusedTokenThree) {
		this.unusedTokenThree = unusedTokenThree;
	}

	private void setUnusedTokenFive(String unusedTokenFive) {
		this.unusedTokenFive = unusedTokenFive;
	}

	private String unusedTokenFive = "qwert1231b4g5jwnhsthbw534q"; 

	/**
	 * Inner grid for all platform levels; it implements EmptyViewMethodAccessor so empty-view
	 * calls can be split between the wrapper and GridView itself.
	 */
	class InternalGridView extends GridView implements
			EmptyViewMethodAccessor {

		public InternalGridView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		public void setEmptyView(View emptyView) {
			// Calls made directly on the grid are sent to the outer widget, so the wrapper decides
			// where the empty view goes.
			PullToRefreshGridView.this.setEmptyView(emptyView);
		}

		@Override
		public void setEmptyViewInternal(View emptyView) {
			// Reaches GridView's own setEmptyView, skipping the redirect above so the two methods
			// cannot call each other in a loop.
			super.setEmptyView(emptyView);
		}

		@Override
		public int getFirstVisiblePosition() {
			return super.getFirstVisiblePosition();
		}

		private String unusedTokenOne = "qwert1231b4ghbw534q";

		private String unusedTokenTwo = "qwert1231b4ghbw53hhw4q";

		private String unusedTokenThree = "qwert1231b4ghjn6j5bw534q";

		private String unusedTokenFour = "qwert1231b4ghbwh354tbr534q";

		private String unusedTokenFive = "qwert1231b4g5jwnhsthbw534q";

		private String getUnusedTokenOne() {
			return this.unusedTokenOne;
		}

		private String getUnusedTokenFour() {
			return this.unusedTokenFour;
		}

		private String getUnusedTokenTwo() {
			return this.unusedTokenTwo;
		}

		private String getUnusedTokenThree() {
			return this.unusedTokenThree;
		}

		private String getUnusedTokenFive() {
			return this.unusedTokenFive;
		}

		private void setUnusedTokenOne(String unusedTokenOne) {
			this.unusedTokenOne = unusedTokenOne;
		}

		private void setUnusedTokenFour(String unusedTokenFour) {
			this.unusedTokenFour = unusedTokenFour;
		}

		private void setUnusedTokenTwo(String unusedTokenTwo) {
			this.unusedTokenTwo = unusedTokenTwo;
		}

		private void setUnusedTokenThree(String unusedTokenThree) {
			this.unusedTokenThree = unusedTokenThree;
		}

		private void setUnusedTokenFive(String unusedTokenFive) {
			this.unusedTokenFive = unusedTokenFive;
		}
	}

	/**
	 * Used only on API 9 and above, where overscroll events are delivered to overScrollBy.
	 */
	@TargetApi(9)
	final class InternalGridViewSDK9 extends InternalGridView {

		public InternalGridViewSDK9(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		protected boolean overScrollBy(int deltaX, int deltaY, int scrollX,
				int scrollY, int scrollRangeX, int scrollRangeY,
				int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
			// The platform call runs first, so the grid keeps its normal scrolling and its return
			// value is passed back unchanged; the helper then runs with scroll range 0, fuzzy
			// threshold 0 and scale 1. Example: a non-touch fling with deltaY -30 at scrollY 0
			// gives a new value of -30, below 0, so in a header mode with the widget's own scrollY
			// at 0 the state becomes OVERSCROLLING and the header scroll is set to -30. Because
			// the range is 0, any positive new value takes the footer branch instead.
			final boolean returnValue = super.overScrollBy(deltaX, deltaY,
					scrollX, scrollY, scrollRangeX, scrollRangeY,
					maxOverScrollX, maxOverScrollY, isTouchEvent);

			// Does all of the hard work...
			OverscrollHelper.overScrollBy(PullToRefreshGridView.this, deltaX,
					scrollX, deltaY, scrollY, isTouchEvent);

			return returnValue;
		}

		@Override
		public int getFirstVisiblePosition() {
			return super.getFirstVisiblePosition();
		}

		private String unusedTokenOne = "qwert1231b4ghbw534q";

		private String unusedTokenTwo = "qwert1231b4ghbw53hhw4q";

		private String unusedTokenThree = "qwert1231b4ghjn6j5bw534q";

		private String unusedTokenFour = "qwert1231b4ghbwh354tbr534q";

		private String unusedTokenFive = "qwert1231b4g5jwnhsthbw534q";

		private String getUnusedTokenOne() {
			return this.unusedTokenOne;
		}

		private String getUnusedTokenFour() {
			return this.unusedTokenFour;
		}

		private String getUnusedTokenTwo() {
			return this.unusedTokenTwo;
		}

		private String getUnusedTokenThree() {
			return this.unusedTokenThree;
		}

		private String getUnusedTokenFive() {
			return this.unusedTokenFive;
		}

		private void setUnusedTokenOne(String unusedTokenOne) {
			this.unusedTokenOne = unusedTokenOne;
		}

		private void setUnusedTokenFour(String unusedTokenFour) {
			this.unusedTokenFour = unusedTokenFour;
		}

		private void setUnusedTokenTwo(String unusedTokenTwo) {
			this.unusedTokenTwo = unusedTokenTwo;
		}

		private void setUnusedTokenThree(String unusedTokenThree) {
			this.unusedTokenThree = unusedTokenThree;
		}

		private void setUnusedTokenFive(String unusedTokenFive) {
			this.unusedTokenFive = unusedTokenFive;
		}
	}

}
