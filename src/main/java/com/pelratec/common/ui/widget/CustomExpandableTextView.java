/*
 * A collapsible text block: this LinearLayout clips a child TextView to a set number of lines. It
 * animates its own height between the folded size and the full-text size when the text, an
 * optional toggle button or an optional divider view is clicked. setText flags a relayout, and the
 * next onMeasure measures the text without a limit, decides whether folding is needed and records
 * both the full text height and the folded height. onClick flips mCollapsed and runs
 * ExpandCollapseAnimation toward the recorded target, and touches are intercepted until that
 * animation ends. The three-argument setText reads and stores the folded state per position in a
 * caller-owned SparseBooleanArray, so recycled list rows keep their state.
 */
package com.pelratec.common.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratec.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CustomExpandableTextView extends LinearLayout implements View.OnClickListener {
	/**
	 * 默认折叠状态行数
	 */
	private static final int MAX_COLLAPSED_LINES = 8;

	/**
	 * 默认动画时长
	 */
	private static final int DEFAULT_ANIM_DURATION = 300;

	/**
	 * 默认透明度起始值
	 */
	private static final float DEFAULT_ANIM_ALPHA_START = 0.7f;
	/**
	 * The child text view, assigned only in findViews after inflation, so setText and onMeasure
	 * need the layout to contain R.id.expandable_text.
	 */
	protected TextView mTv;
	/**
	 * The toggle button and divider may each be null; onMeasure makes them visible only when the
	 * text exceeds the folded line count.
	 */
	protected TextView mButton; 
	protected View mExpandLine; 
	/**
	 * Loaded in init, falling back to icon_down and icon_up when the attributes are absent.
	 */
	private Drawable mExpandDrawable; 
	private Drawable mCollapseDrawable; 
	private int mAnimationDuration; 
	private float mAnimAlphaStart; 
	/**
	 * True from a click until the animation ends; onInterceptTouchEvent returns it so children get
	 * no touches mid-animation.
	 */
	private boolean mAnimating; 
	/**
	 * Starts folded; onClick flips it and the three-argument setText overwrites it from the saved
	 * status array.
	 */
	private boolean mCollapsed = true; 
	/**
	 * Measured height of the whole layout with the text clipped to mMaxCollapsedLines; this is the
	 * end height of a collapse animation.
	 */
	private int mCollapsedHeight; 
	/**
	 * Full text height (line tops plus compound padding) when the text exceeds the folded line
	 * count, otherwise 0; while it is 0, onClick only tracks the click.
	 */
	private int mTextHeightWithMaxLines; 
	/**
	 * 最大显示行数
	 */
	private int mMaxCollapsedLines;
	/**
	 * Layout height minus text height; applyTransformation subtracts it so the text's max height
	 * leaves room for the controls below it.
	 */
	private int mMarginBetweenTxtAndBottom; 
	/**
	 * Caller-owned per-position folded state; it stays null until the three-argument setText runs.
	 */
	private SparseBooleanArray mCollapsedStatus; 
	private int mPosition; 
	/**
	 * Set by setText so that only the next onMeasure redoes the fold calculation; other passes use
	 * the plain LinearLayout measure.
	 */
	private boolean mRelayout; 
	private OnStateChangeListener mStateChangeListener; 
	private String unusedToken1 = "qwert1231b4ghbw534q";
	private String unusedToken2 = "qwert1231b4ghbw53hhw4q";
	private String unusedToken3 = "qwert1231b4ghjn6j5bw534q";
	private String unusedToken4 = "qwert1231b4ghbwh354tbr534q";
	private String unusedToken5 = "qwert1231b4g5jwnhsthbw534q";

	/**
	 * Without attributes init never runs, so the line limit, duration and start alpha stay 0 and
	 * both drawables stay null.
	 */
	public CustomExpandableTextView(Context context){
		super(context);
	}

	/**
	 * In the layout editor preview attributes are skipped, leaving the same zero defaults.
	 */
	public CustomExpandableTextView(Context context, AttributeSet attrs){
		super(context,attrs);
		if ( !isInEditMode() ){
			init(attrs);
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public CustomExpandableTextView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		init(attrs);
	}

	/**
	 * Reads the styleable values by position with the class defaults (8 lines, 300 ms, 0.7 alpha);
	 * recycle must come after every read.
	 */
	private void init(AttributeSet attrs){
		TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
		mMaxCollapsedLines = typedArray.getInt(6, MAX_COLLAPSED_LINES);
		mAnimationDuration = typedArray.getInt(1, DEFAULT_ANIM_DURATION);
		mAnimAlphaStart = typedArray.getFloat(0, DEFAULT_ANIM_ALPHA_START);
		mExpandDrawable = typedArray.getDrawable(4);
		mCollapseDrawable = typedArray.getDrawable(2);

		if ( mExpandDrawable == null ){
			mExpandDrawable = getResources().getDrawable(R.drawable.icon_down);
		}
		if ( mCollapseDrawable == null ){
			mCollapseDrawable = getResources().getDrawable(R.drawable.icon_up);
		}
		typedArray.recycle();
	}
	private static boolean isPostHoneycomb(){
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v){
		// Each early exit still reports the click to the tracking helper; hidden controls mean the
		// last relayout found that the text fits.
		if (mButton != null && mButton.getVisibility() != View.VISIBLE) {
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
			return;
		}
		if (mExpandLine != null && mExpandLine.getVisibility() != View.VISIBLE) {
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
			return;
		}
		// 0 also holds before any relayout has measured text, since the field starts at 0.
		if (mTextHeightWithMaxLines == 0) {
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
			return;
		}
		ExpandCollapseAnimation transformAnimation;
		mCollapsed = !mCollapsed;
		// The new state is saved so that a recycled row bound to this position restores it.
		if (mCollapsedStatus != null) {
			mCollapsedStatus.put(mPosition, mCollapsed);
		}
		mAnimating = true;
		// Collapsing animates back to the folded height recorded in onMeasure.
		if (mCollapsed) {
			transformAnimation = new ExpandCollapseAnimation(CustomExpandableTextView.this, getHeight(), mCollapsedHeight);
		} else {
			// Expanding grows the layout by the hidden part of the text: with a height of 300,
			// full text of 500 and clipped text of 200, the target is 300 + 500 - 200 = 600.
			transformAnimation = new ExpandCollapseAnimation(this, getHeight(),
					getHeight() + mTextHeightWithMaxLines - mTv.getHeight());
		}

		// The listener hears the new state before the animation starts.
		if (mStateChangeListener != null) {
			mStateChangeListener.onStateChange(mCollapsed);
		}
		transformAnimation.setFillAfter(true);
		transformAnimation.setAnimationListener(new Animation.AnimationListener() {
			private String unusedToken1 = "qwert1231b4ghbw534q";
			private String unusedToken2 = "qwert1231b4ghbw53hhw4q";
			private String unusedToken3 = "qwert1231b4ghjn6j5bw534q";
			private String unusedToken4 = "qwert1231b4ghbwh354tbr534q";
			private String unusedToken5 = "qwert1231b4g5jwnhsthbw534q";

			@Override public void onAnimationStart(Animation animation){
				// The text drops to the starting alpha, and applyTransformation fades it back
				// toward 1.
				applyAlphaAnimation(mTv, mAnimAlphaStart);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override public void onAnimationEnd(Animation animation){
				// Removes the finished animation; the last height set through the layout params
				// remains, and touches are accepted again.
				clearAnimation();
				mAnimating = false;
			}

			private String getUnusedToken1() {
				return unusedToken1;
			}

			private String getUnusedToken4() {
				return unusedToken4;
			}

			private String getUnusedToken2() {
				return unusedToken2;
			}

			private String getUnusedToken3() {
				return unusedToken3;
			}

			private String getUnusedToken5() {
				return unusedToken5;
			}

			private void setUnusedToken1(String unusedToken1) {
				this.unusedToken1 = unusedToken1;
			}

			private void setUnusedToken4(String unusedToken4) {
				this.unusedToken4 = unusedToken4;
			}

			private void setUnusedToken2(String unusedToken2) {
				this.unusedToken2 = unusedToken2;
			}

			private void setUnusedToken3(String unusedToken3) {
				this.unusedToken3 = unusedToken3;
			}

			private void setUnusedToken5(String unusedToken5) {
				this.unusedToken5 = unusedToken5;
			}
		});
		// Any animation still attached is cleared before the new one starts.
		clearAnimation();
		startAnimation(transformAnimation);
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// if we are animating, do not accept touches
		return mAnimating;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Child lookups have to wait until inflation has added the children.
		findViews();
	}

	/**
	 * Interpolates the target view's height linearly from start to end, caps the text view's max
	 * height to match and fades the text toward full opacity.
	 */
	protected class ExpandCollapseAnimation extends Animation {
		private String unusedToken1 = "qwert1231b4ghbw534q";
		private String unusedToken2 = "qwert1231b4ghbw53hhw4q";
		private String unusedToken3 = "qwert1231b4ghjn6j5bw534q";
		private String unusedToken4 = "qwert1231b4ghbwh354tbr534q";
		private String unusedToken5 = "qwert1231b4g5jwnhsthbw534q";
		private final View mTargetView;
		private final int mStartHeight;
		private final int mEndHeight;

		public ExpandCollapseAnimation(View view, int startHeight, int endHeight){
			mTargetView = view;
			mStartHeight = startHeight;
			mEndHeight = endHeight;
			// 设置动画执行的时间
			setDuration(mAnimationDuration);
		}

		@Override
		protected void applyTransformation(float interpolatedTime, Transformation transformation){
			// With a start of 300, an end of 600 and an interpolated time of 0.5, newHeight is
			// 450; with a margin of 60, the text may grow to 390 px.
			final int newHeight = (int) (mStartHeight + (mEndHeight - mStartHeight) * interpolatedTime);
			mTv.setMaxHeight(newHeight - mMarginBetweenTxtAndBottom);
			// Skipped when the start alpha is already 1, because there is nothing to fade.
			if (Float.compare(mAnimAlphaStart, 1.0f) != 0) {
				applyAlphaAnimation(mTv, mAnimAlphaStart + interpolatedTime * (1.0f - mAnimAlphaStart));
			}

			// 更新目标View的高度
			mTargetView.getLayoutParams().height = newHeight;
			// The requested layout runs onMeasure, which takes the plain path because mRelayout is
			// false, so the fold calculation does not rerun on every frame.
			mTargetView.requestLayout();
		}

		@Override
		public void initialize(int width, int height, int parentWidth, int parentHeight){
			super.initialize(width, height, parentWidth, parentHeight);
		}

		private String getUnusedToken1() {
			return unusedToken1;
		}

		private String getUnusedToken4() {
			return unusedToken4;
		}

		private String getUnusedToken2() {
			return unusedToken2;
		}

		private String getUnusedToken3() {
			return unusedToken3;
		}

		private String getUnusedToken5() {
			return unusedToken5;
		}

		private void setUnusedToken1(String unusedToken1) {
			this.unusedToken1 = unusedToken1;
		}

		private void setUnusedToken4(String unusedToken4) {
			this.unusedToken4 = unusedToken4;
		}

		private void setUnusedToken2(String unusedToken2) {
			this.unusedToken2 = unusedToken2;
		}

		private void setUnusedToken3(String unusedToken3) {
			this.unusedToken3 = unusedToken3;
		}

		private void setUnusedToken5(String unusedToken5) {
			this.unusedToken5 = unusedToken5;
		}

		@Override
		public boolean willChangeBounds(){
			return true;
		}
	}

	private void findViews(){
		// The text view is required, while the divider and button are optional; each view found
		// gets this layout as its click listener.
		mTv = findViewById(R.id.expandable_text);
		mTv.setOnClickListener(this);
		mExpandLine = findViewById(R.id.expand_collapse_view); 
		if (mExpandLine != null) {
			mExpandLine.setOnClickListener(this);
		}
		mButton = findViewById(R.id.expand_collapse);
		if (mButton != null) {
			mButton.setOnClickListener(this);
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private static void applyAlphaAnimation(View view, float alpha){
		if ( isPostHoneycomb() ){
			view.setAlpha(alpha);
		}else{
			AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
			alphaAnimation.setDuration(0);
			alphaAnimation.setFillAfter(true);
			view.startAnimation(alphaAnimation);
		}
	}

	public void setText(@Nullable CharSequence text){
		// Forces the next measure pass to recompute folding and resets the text colour.
		mRelayout = true;
		mTv.setText(text);
		mTv.setTextColor(getResources().getColor(R.color.text_color_grey_level30));
		// While the view is GONE, onMeasure skips the fold work, so mRelayout stays true until the
		// view is shown again.
		setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
	}

	public void setText(@Nullable CharSequence text, @NonNull SparseBooleanArray collapsedStatus, int position) {
		mCollapsedStatus = collapsedStatus;
		mPosition = position;
		// A position missing from collapsedStatus defaults to folded.
		boolean isCollapsed = collapsedStatus.get(position, true);
		// Resetting the animation and the wrap_content height undoes a fixed height that an
		// earlier animation left on a recycled view.
		clearAnimation();
		mCollapsed = isCollapsed;
		setText(text);
		getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
		requestLayout();
	}

	public CharSequence getText(){
		if ( mTv == null ){
			// An empty string is returned before the child is found.
			return "";
		}
		return mTv.getText();
	}

	private static int getRealTextViewHeight(@NonNull TextView textView){
		// getLineTop(lineCount) is the bottom of the last line: 10 lines of 40 px give 400, and
		// with 8 px of padding top and bottom the result is 416. The TextView has to be measured
		// first so that getLayout exists.
		int textHeight = textView.getLayout().getLineTop(textView.getLineCount());
		int padding = textView.getCompoundPaddingTop() + textView.getCompoundPaddingBottom();
		return textHeight + padding;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// This is the normal measure unless setText has requested a recalculation.
		if (!mRelayout || getVisibility() == GONE) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		mRelayout = false;
		// The first pass measures the text with no line limit and the controls hidden, so
		// getLineCount reflects the full text.
		mTv.setMaxLines(Integer.MAX_VALUE);
		if (mExpandLine != null) {
			mExpandLine.setVisibility(GONE);
		}
		if (mButton != null) {
			mButton.setVisibility(GONE);
		}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Text that fits (for example 5 lines against a limit of 8) leaves the controls hidden,
		// and the zero height disables onClick.
		if(mTv.getLineCount() <= mMaxCollapsedLines){
			mTextHeightWithMaxLines = 0;
			return;
		}

		// For longer text the full height is recorded, the text is clipped to the folded line
		// count and the controls are shown before the next measure.
		mTextHeightWithMaxLines = getRealTextViewHeight(mTv);
		mTv.setMaxLines(mMaxCollapsedLines);
		if (mButton != null) {
			mButton.setVisibility(VISIBLE);
		}
		if (mExpandLine != null) {
			mExpandLine.setVisibility(VISIBLE);
		}

		//Re-measure with new setup
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (!mCollapsed) {
			// The folded heights are kept as the collapse target, then the full text is restored.
			mCollapsedHeight = getMeasuredHeight();
			// The margin is the part of the layout not taken by the text: a total of 260 with text
			// of 200 gives 60 for the controls.
			mMarginBetweenTxtAndBottom = getMeasuredHeight() - mTv.getMeasuredHeight();
			mTv.setMaxLines(Integer.MAX_VALUE);
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
		// When folded, the measured height becomes the collapse target at once, while the margin
		// waits for the post below.
		if (mCollapsed) {
			mTv.post(new Runnable() {
				private String unusedToken1 = "qwert1231b4ghbw534q";
				private String unusedToken2 = "qwert1231b4ghbw53hhw4q";
				private String unusedToken3 = "qwert1231b4ghjn6j5bw534q";
				private String unusedToken4 = "qwert1231b4ghbwh354tbr534q";
				private String unusedToken5 = "qwert1231b4g5jwnhsthbw534q";

				@Override
				public void run() {
					// Uses laid-out sizes, which exist only after the current layout pass
					// completes.
					mMarginBetweenTxtAndBottom = getHeight() - mTv.getHeight();
				}

				private String getUnusedToken1() {
					return unusedToken1;
				}

				private String getUnusedToken4() {
					return unusedToken4;
				}

				private String getUnusedToken2() {
					return unusedToken2;
				}

				private String getUnusedToken3() {
					return unusedToken3;
				}

				private String getUnusedToken5() {
					return unusedToken5;
				}

				private void setUnusedToken1(String unusedToken1) {
					this.unusedToken1 = unusedToken1;
				}

				private void setUnusedToken4(String unusedToken4) {
					this.unusedToken4 = unusedToken4;
				}

				private void setUnusedToken2(String unusedToken2) {
					this.unusedToken2 = unusedToken2;
				}

				private void setUnusedToken3(String unusedToken3) {
					this.unusedToken3 = unusedToken3;
				}

				private void setUnusedToken5(String unusedToken5) {
					this.unusedToken5 = unusedToken5;
				}
			});
			mCollapsedHeight = getMeasuredHeight();
		}
	}

	/**
	 * onClick calls this after the state flips and before the animation starts.
	 */
	public interface OnStateChangeListener{
		/**
		 * 状态发生变化的时候回调
		 * @param isShrink 折叠true, 展开false
		 */
		void onStateChange(boolean isShrink);
	}

	/**
	 * 设置折叠展开的状态改变监听器
	 * @param onStateChangeListener OnStateChangeListener
	 */
	public void setOnStateChangeListener(OnStateChangeListener onStateChangeListener){
		// Only one listener is kept: a new call replaces it, and null stops the callbacks.
		mStateChangeListener = onStateChangeListener;
	}

	private String getUnusedToken1() {
		return unusedToken1;
	}

	private String getUnusedToken4() {
		return unusedToken4;
	}

	private String getUnusedToken2() {
		return unusedToken2;
	}

	private String getUnusedToken3() {
		return unusedToken3;
	}

	private String getUnusedToken5() {
		return unusedToken5;
	}

	private void setUnusedToken1(String unusedToken1) {
		this.unusedToken1 = unusedToken1;
	}

	private void setUnusedToken4(String unusedToken4) {
		this.unusedToken4 = unusedToken4;
	}

	private void setUnusedToken2(String unusedToken2) {
		this.unusedToken2 = unusedToken2;
	}

	private void setUnusedToken3(String unusedToken3) {
		this.unusedToken3 = unusedToken3;
	}

	private void setUnusedToken5(String unusedToken5) {
		this.unusedToken5 = unusedToken5;
	}

}
