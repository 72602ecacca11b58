/*
 * Full-size overlay that slides a tag list down into view over a dimming black background and
 * slides it back up when dismissed. One ValueAnimator drives both directions: each frame scrolls
 * the inflated root so the list appears to move, and it raises the background alpha as more of the
 * list shows. Tapping the overlay hides it. Picking a tag checks it in the adapter, reports its
 * typeId to the listener and hides the popup. Data arrives through refresh, and visibility is
 * switched in the animator callbacks, so the view becomes GONE only after a hide finishes.
 */
package com.pelratec.community.view.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratec.R;
import com.pelratec.common.adapter.BaseRecyclerAdapter;
import com.pelratec.community.bean.BookListClassifyData;
import com.pelratec.community.view.adapter.BookListFiltrateTagRecyclerAdapter;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.List;

public class BookListTagFilterPopupLayout extends FrameLayout implements Animator.AnimatorListener,
        ValueAnimator.AnimatorUpdateListener,
        BaseRecyclerAdapter.OnRecyclerAdapterListener {

    /******************************************************************************
     * 常量
     *****************************************************************************/
    public static final String TAG = "GroupFilterPopupLayout";
    /**
     * Duration in milliseconds used for both the show and the hide slide.
     */
    private static final long mDefaultTime = 500L;

    /******************************************************************************
     * 属性
     *****************************************************************************/
    // 动画控制器
    private ValueAnimator valueAnimator;

    // 监听选择了那个分组
    private OnSelectTagListener mOnSelectTagListener;

    /**
     * 当前状态弹出/收起
     */
    private boolean isShow;

    /**
     * 根布局
     */
    private View mRootView;

    /**
     * 分组过滤列表
     */
    private RecyclerView mGroupFilterRecyclerView;

    /**
     * 上下文
     */
    private Context mContext;

    private BookListFiltrateTagRecyclerAdapter mGroupFilterRecyclerAdapter;

    /******************************************************************************
     * 构造方法
     *****************************************************************************/
    public BookListTagFilterPopupLayout(@NonNull Context context) {
        this(context, null);
    }

    public BookListTagFilterPopupLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookListTagFilterPopupLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        onCreate();
    }

    /**
     * The listener may be null; onRecyclerItemClick checks it before calling.
     */
    public void setOnSelectTagListener(OnSelectTagListener onSelectTagListener) {
        mOnSelectTagListener = onSelectTagListener;
    }

    private String tokenA = "qwert1231b4ghbw534q";
    private String tokenB = "qwert1231b4ghbw53hhw4q";
    private String tokenC = "qwert1231b4ghjn6j5bw534q";
    private String tokenD = "qwert1231b4ghbwh354tbr534q";
    private String tokenE = "qwert1231b4g5jwnhsthbw534q";
    /******************************************************************************
     * 初始化方法
     *****************************************************************************/
    private void onCreate() {
        // A single animator is reused for both directions, and this class receives both its
        // per-frame values and its start and end events.
        valueAnimator = new ValueAnimator();
        valueAnimator.addUpdateListener(this);
        valueAnimator.addListener(this);
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.popup_window_group_filter, null, false);
        addView(mRootView);

        // Begins fully transparent; onAnimationUpdate replaces this drawable on each frame.
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));

        // Item spacing built from these sizes is 7dp on the left, 6dp on the right and 12dp above
        // each tag, so wrapped rows of the flexbox layout stay separated.
        int dp6 = mContext.getResources().getDimensionPixelSize(R.dimen.dp6);
        int dp7 = mContext.getResources().getDimensionPixelSize(R.dimen.dp7);

        // 初始化分组过滤列表
        mGroupFilterRecyclerView = mRootView.findViewById(R.id.recycler_group_filter);
        mGroupFilterRecyclerAdapter = new BookListFiltrateTagRecyclerAdapter(mContext);
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext);
        mGroupFilterRecyclerView.setLayoutManager(flexboxLayoutManager);
        mGroupFilterRecyclerView.setAdapter(mGroupFilterRecyclerAdapter);
        mGroupFilterRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = dp7;
                outRect.top = dp6 * 2;
                outRect.right = dp6;
            }
        });
        mGroupFilterRecyclerAdapter.setOnRecyclerAdapterListener(this);

        // 弹出窗口的dismiss控制
        mRootView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    hide();
                    return true;
                }
                return false;
            }
        });
        mRootView.scrollTo(0, mRootView.getHeight());
    }

    /******************************************************************************
     * 操作方法
     *****************************************************************************/
    public void refresh(List<BookListClassifyData> classifyList) {
        // Only swaps the adapter data; it neither shows the popup nor clears any existing check.
        mGroupFilterRecyclerAdapter.refresh(classifyList);
    }

    /******************************************************************************
     * 动画实现
     *****************************************************************************/
    public void show() {
        // Posted so that getHeight is read after layout. A show requested while any slide is
        // running is dropped, not queued.
        post(new Runnable() {
            @Override
            public void run() {
                if (valueAnimator.isRunning()) {
                    return;
                }
                isShow = true;
                // Scrolls from the full height down to 0. With an 800-pixel height, content starts
                // scrolled 800 pixels up, out of view, and settles at its normal position.
                valueAnimator.setIntValues(getHeight(), 0);
                valueAnimator.setDuration(mDefaultTime);
                valueAnimator.start();
            }
        });
    }

    public void hide() {
        post(new Runnable() {
            @Override
            public void run() {
                if (valueAnimator.isRunning()) {
                    return;
                }
                isShow = false;
                // The reverse of show: from 0 up to the full height, moving the content out of
                // view above the overlay.
                valueAnimator.setIntValues(0, getHeight());
                valueAnimator.setDuration(mDefaultTime);
                valueAnimator.start();
            }
        });
    }

    @Override
    public void onRecyclerItemClick(View itemView, int position) {
        // The item is read before clearState. If setCheck returns false, the earlier check is
        // still cleared, but no tag is reported and the popup stays open.
        BookListClassifyData itemData = mGroupFilterRecyclerAdapter.getItemData(position);
        mGroupFilterRecyclerAdapter.clearState();
        if (mGroupFilterRecyclerAdapter.setCheck(position)) {
            if (mOnSelectTagListener != null)
                mOnSelectTagListener.onSelectFinish(itemData.typeId);
            hide();
        }
    }

    @Override
    public boolean onRecyclerItemLongClick(View itemView, int position) {
        return false;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The scroll offset and the background follow the same value. With height 800 and value
        // 200, 600 pixels show, alpha is 600/800*153 = 114.75, truncated to 114, which is hex 72,
        // giving color #72000000.
        int value = (int) animator.getAnimatedValue();
        mRootView.scrollTo(0, value);
        int allHeight = mRootView.getHeight();
        int nowHeight = allHeight - value;
        // Skips the frame's background change while the root has no height, which avoids dividing
        // by zero.
        if (allHeight != 0) {
            float alpha = nowHeight / (allHeight + 0.0f) * 153.0f;
            String hexString = Integer.toHexString((int) alpha);
            if (hexString.length() > 0) {
                // Values below 16 give one hex digit, for example alpha 0 gives "0". Padding keeps
                // the string at eight hex digits, with the first two read as alpha. The full show
                // reaches 153, hex 99.
                if (hexString.length() == 1) {
                    hexString = "0" + hexString;
                }
                setBackgroundDrawable(new ColorDrawable(Color.parseColor("#" + hexString + "000000")));
            }
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Made visible at the start of either direction, so a show on a GONE popup is seen from
        // its first frame.
        setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // isShow is set before the animator starts, so only a finished hide sets the view to GONE.
        if (!isShow) {
            setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    /**
     * Receives the typeId of the tag the user picked, after it was checked and just before the
     * popup hides.
     */
    public interface OnSelectTagListener {
        void onSelectFinish(int tagId);
    }

    private String getTokenA() {
        return tokenA;
    }


    private String getTokenD() {
        return tokenD;
    }


    private String getTokenB() {
        return tokenB;
    }


    private String getTokenC() {
        return tokenC;
    }


    private String getTokenE() {
        return tokenE;
    }

    private void setTokenA(String tokenA) {
        this.tokenA = tokenA;
    }


    private void setTokenD(String tokenD) {
        this.tokenD = tokenD;
    }

    private void setTokenB(String tokenB) {
        this.tokenB = tokenB;
    }


    private void setTokenC(String tokenC) {
        this.tokenC = tokenC;
    }


    private void setTokenE(String tokenE) {
        this.tokenE = tokenE;
    }

}
