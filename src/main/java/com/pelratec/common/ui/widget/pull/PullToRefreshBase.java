/*
 * Handles the pull gesture and the refresh state machine, laying out header, content and footer in
 * a LinearLayout. Touch interception starts a drag only when the subclass says the content is at
 * the matching end. Dragging scrolls this layout, and release either enters REFRESHING and calls
 * the listener, or resets. The host ends a refresh with onRefreshComplete, and setRefreshing
 * starts one without a gesture.
 */
package com.pelratec.common.ui.widget.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉/上拉刷新的基类：头部、可刷新的内容视图、尾部依次排列；在内容到达顶端（或底端）后继续拖动，
 * 松手时超过头部高度即进入刷新状态并回调监听，刷新完成后调用 onRefreshComplete 复位
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Finger travel is divided by this, so the content moves half as far as the finger.
     */
    private static final float FRICTION = 2.0f;

    /**
     * MANUAL_REFRESH_ONLY shows the footer but permits no pulls, so only setRefreshing can start a
     * refresh then.
     */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

        public boolean permitsPullToRefresh() {
            return this != DISABLED && this != MANUAL_REFRESH_ONLY;
        }

        public boolean showHeaderLoadingLayout() {
            return this == PULL_FROM_START || this == BOTH;
        }

        public boolean showFooterLoadingLayout() {
            return this == PULL_FROM_END || this == BOTH || this == MANUAL_REFRESH_ONLY;
        }
    }

    public enum Orientation {
        VERTICAL, HORIZONTAL
    }

    public enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, MANUAL_REFRESHING, OVERSCROLLING
    }

    public enum AnimationStyle {
        ROTATE, FLIP
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private Mode mMode = Mode.PULL_FROM_START;
    /**
     * Which end the current or last pull came from. It picks the loading layout, the scroll sign
     * and the OnRefreshListener2 method.
     */
    private Mode mCurrentMode = Mode.PULL_FROM_START;
    private State mState = State.RESET;
    private T mRefreshableView;
    private TextView mHeaderLayout;
    private TextView mFooterLayout;
    /**
     * 56 dp in pixels. It is the height of each loading layout, the distance that arms a refresh,
     * and half the scroll limit.
     */
    private int mLoadingLayoutSize;
    private int mTouchSlop;
    /**
     * Set on ACTION_DOWN; the drag offset is measured from here, so it includes the touch-slop
     * distance too.
     */
    private float mInitialMotion;
    private float mLastMotion;
    private boolean mIsBeingDragged;
    private boolean mOverScrollEnabled = true;
    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;

    public PullToRefreshBase(Context context) {
        this(context, (AttributeSet) null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PullToRefreshBase(Context context, Mode mode) {
        this(context, (AttributeSet) null);
        setMode(mode);
    }

    public PullToRefreshBase(Context context, Mode mode, AnimationStyle animStyle) {
        this(context, mode);
    }

    /**
     * Called from the constructor, so the subclass's getPullToRefreshScrollDirection and
     * createRefreshableView run before the subclass's own fields are initialised. They must not
     * depend on those fields.
     */
    private void init(Context context, AttributeSet attrs) {
        setOrientation(getPullToRefreshScrollDirection() == Orientation.HORIZONTAL ? HORIZONTAL : VERTICAL);
        setGravity(Gravity.CENTER);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mLoadingLayoutSize = (int) (56 * context.getResources().getDisplayMetrics().density);
        mRefreshableView = createRefreshableView(context, attrs);
        mHeaderLayout = createLoadingLayout(context);
        mFooterLayout = createLoadingLayout(context);
        addView(mHeaderLayout, new LayoutParams(LayoutParams.MATCH_PARENT, mLoadingLayoutSize));
        // Height 0 with weight 1 makes the content fill all space left by the two loading layouts.
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(mFooterLayout, new LayoutParams(LayoutParams.MATCH_PARENT, mLoadingLayoutSize));
        updateUIForMode();
    }

    private TextView createLoadingLayout(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(0xFF999999);
        return textView;
    }

    /** Hides the loading layouts behind negative margins, so only a pull shows them. */
    private void updateUIForMode() {
        ((LayoutParams) mHeaderLayout.getLayoutParams()).topMargin = -mLoadingLayoutSize;
        ((LayoutParams) mFooterLayout.getLayoutParams()).bottomMargin = -mLoadingLayoutSize;
        // INVISIBLE rather than GONE keeps each layout's space, so the negative margins and scroll
        // offsets match in every mode.
        mHeaderLayout.setVisibility(mMode.showHeaderLoadingLayout() ? VISIBLE : INVISIBLE);
        mFooterLayout.setVisibility(mMode.showFooterLoadingLayout() ? VISIBLE : INVISIBLE);
        requestLayout();
    }

    public abstract Orientation getPullToRefreshScrollDirection();

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final Mode getMode() {
        return mMode;
    }

    public final void setMode(Mode mode) {
        // Null or an unchanged mode is ignored, so the layout is not updated needlessly.
        if (mode != null && mode != mMode) {
            mMode = mode;
            updateUIForMode();
        }
    }

    public final State getState() {
        return mState;
    }

    public final boolean isRefreshing() {
        return mState == State.REFRESHING || mState == State.MANUAL_REFRESHING;
    }

    public final boolean isPullToRefreshOverScrollEnabled() {
        return mOverScrollEnabled;
    }

    public final void setPullToRefreshOverScrollEnabled(boolean enabled) {
        mOverScrollEnabled = enabled;
    }

    /**
     * Only one listener style is kept, so setting either clears the other.
     */
    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
        mOnRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    /**
     * Does nothing unless a refresh is running, so extra calls are harmless.
     */
    public final void onRefreshComplete() {
        if (isRefreshing()) {
            setState(State.RESET);
        }
    }

    final void setState(State state, final boolean... params) {
        mState = state;
        // Every state change goes through here, and it updates both the visible text and the
        // scroll position. REFRESHING and MANUAL_REFRESHING also call the listener, so each entry
        // into them triggers one callback.
        switch (state) {
            case RESET:
                mIsBeingDragged = false;
                setHeaderScroll(0);
                mHeaderLayout.setText("");
                mFooterLayout.setText("");
                break;
            case PULL_TO_REFRESH:
            case RELEASE_TO_REFRESH:
                currentLoadingLayout().setText(state == State.PULL_TO_REFRESH ? "下拉刷新" : "松开刷新");
                break;
            case REFRESHING:
            case MANUAL_REFRESHING:
                currentLoadingLayout().setText("正在刷新…");
                // Parks the scroll one layout size toward the active end. A positive offset shows
                // the footer, and a negative one shows the header.
                setHeaderScroll(mCurrentMode == Mode.PULL_FROM_END ? mLoadingLayoutSize : -mLoadingLayoutSize);
                callRefreshListener();
                break;
            case OVERSCROLLING:
            default:
                break;
        }
    }

    private TextView currentLoadingLayout() {
        return mCurrentMode == Mode.PULL_FROM_END ? mFooterLayout : mHeaderLayout;
    }

    private void callRefreshListener() {
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        } else if (mOnRefreshListener2 != null) {
            if (mCurrentMode == Mode.PULL_FROM_END) {
                mOnRefreshListener2.onPullUpToRefresh(this);
            } else {
                mOnRefreshListener2.onPullDownToRefresh(this);
            }
        }
    }

    /**
     * Clamps to twice the layout size each way. Example: with a size of 112 px, a request of -300
     * becomes -224.
     */
    protected final void setHeaderScroll(int value) {
        int max = mLoadingLayoutSize * 2;
        value = Math.max(-max, Math.min(max, value));
        if (getPullToRefreshScrollDirection() == Orientation.HORIZONTAL) {
            scrollTo(value, 0);
        } else {
            scrollTo(0, value);
        }
    }

    private float motionOf(MotionEvent event) {
        return getPullToRefreshScrollDirection() == Orientation.HORIZONTAL ? event.getX() : event.getY();
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // With pulls not permitted or a refresh running, touches go to the content untouched.
        if (!mMode.permitsPullToRefresh() || isRefreshing()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mInitialMotion = mLastMotion = motionOf(event);
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float diff = motionOf(event) - mLastMotion;
                // A move within touch slop neither starts a drag nor moves the reference point.
                if (Math.abs(diff) > mTouchSlop) {
                    // Down moves (diff > 0) arm a pull from the start and up moves arm one from
                    // the end. Each needs its mode to show that layout and the content to be at
                    // that end.
                    if (diff > 0 && mMode.showHeaderLoadingLayout() && isReadyForPullStart()) {
                        mCurrentMode = Mode.PULL_FROM_START;
                        mIsBeingDragged = true;
                    } else if (diff < 0 && mMode.showFooterLoadingLayout() && isReadyForPullEnd()) {
                        mCurrentMode = Mode.PULL_FROM_END;
                        mIsBeingDragged = true;
                    }
                    // Updated even when no drag starts, so the next diff counts from this point.
                    mLastMotion = motionOf(event);
                }
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture from the content view and sends it to
        // onTouchEvent.
        return mIsBeingDragged;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!mMode.permitsPullToRefresh() || isRefreshing()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mInitialMotion = mLastMotion = motionOf(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mIsBeingDragged) {
                    mLastMotion = motionOf(event);
                    // Example: a down at 100 and a move to 340 give round(-240 / 2) = -120. With a
                    // 112 px layout size, |scroll| >= 112, so the state becomes
                    // RELEASE_TO_REFRESH.
                    int scroll = Math.round((mInitialMotion - mLastMotion) / FRICTION);
                    setHeaderScroll(scroll);
                    setState(Math.abs(scroll) >= mLoadingLayoutSize ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    // Release only starts a refresh if the last move had crossed the threshold;
                    // otherwise it snaps back through RESET.
                    setState(mState == State.RELEASE_TO_REFRESH ? State.REFRESHING : State.RESET);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    /** Starts a refresh from code, as a pull from the start would. */
    public final void setRefreshing() {
        // Ignored while refreshing. The pull always counts as coming from the start, so the header
        // shows and OnRefreshListener2 gets onPullDownToRefresh.
        if (!isRefreshing()) {
            mCurrentMode = Mode.PULL_FROM_START;
            setState(State.MANUAL_REFRESHING);
        }
    }
}
