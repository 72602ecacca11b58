/*
 * A full-size overlay that slides a tag list vertically by scrolling its inflated root with one
 * ValueAnimator while a black backdrop fades in or out. show and hide post a runnable that records
 * the direction in isShow and starts the animator. Each frame, onAnimationUpdate scrolls the root
 * and recomputes the backdrop alpha. onAnimationStart makes the overlay visible, and
 * onAnimationEnd hides it only after a hide. Picking a tag clears the previous check and, if the
 * new check succeeds, reports the tag id and hides. A touch-down handled by the root's listener
 * also hides it.
 */
package com.pelratec.QQqun.widget;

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

import com.pelratec.QQqun.adapter.GroupTagRecyclerAdapter;
import com.pelratec.QQqun.bean.GroupTag;
import com.pelratec.R;
import com.pelratec.common.adapter.BaseRecyclerAdapter;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.List;

public class GroupFilterPopupLayout extends FrameLayout implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener, BaseRecyclerAdapter.OnRecyclerAdapterListener {
    public static final String TAG = GroupFilterPopupLayout.class.getSimpleName();
    /**
     * Duration in milliseconds, shared by the show and hide animations.
     */
    private static final long mDefaultTime=500;
    private  RecyclerView mGroupFilterRecyclerView;
    private  GroupTagRecyclerAdapter mGroupFilterRecyclerAdapter;
    private  Context mContext;
    private  ValueAnimator valueAnimator;
    private  String tokenAlpha = "qwert1231b4ghbw534q";
    private  String tokenBravo = "qwert1231b4ghbw53hhw4q";
    private  String tokenCharlie = "qwert1231b4ghjn6j5bw534q";
    private  String tokenDelta = "qwert1231b4ghbwh354tbr534q";
    private  String tokenEcho = "qwert1231b4g5jwnhsthbw534q";
    private  View mRootView;
    /**
     * Set just before the animator starts and read in onAnimationEnd to decide whether the overlay
     * becomes GONE.
     */
    private  boolean isShow;
    private  OnSelectTagListener mOnSelectTagListener;

    public GroupFilterPopupLayout(@NonNull Context context) {
        this(context,null);
    }

    public GroupFilterPopupLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public GroupFilterPopupLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
        onCreate();
    }
    public void setOnSelectTagListener(OnSelectTagListener onSelectTagListener){
       this.mOnSelectTagListener=onSelectTagListener;
    }
    private void onCreate() {
        // One animator serves both directions; its isRunning check means a request that arrives
        // mid-animation is dropped rather than reversing the motion.
        valueAnimator=new ValueAnimator();
        valueAnimator.addUpdateListener(this);
        valueAnimator.addListener(this);
        mRootView=LayoutInflater.from(mContext).inflate(R.layout.popup_window_group_filter,null,false);
        this.addView(mRootView);
        // Starts fully transparent; onAnimationUpdate replaces this drawable on every frame.
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        // Pixel sizes are resolved once here and captured by the item decoration below.
        int flexBoxItemDecoration_6dp=mContext.getResources().getDimensionPixelSize(R.dimen.dp6);
        int flexBoxItemDecoration_7dp=mContext.getResources().getDimensionPixelSize(R.dimen.dp7);
        mGroupFilterRecyclerView=mRootView.findViewById(R.id.recycler_group_filter);
        mGroupFilterRecyclerAdapter=new GroupTagRecyclerAdapter(mContext);
        FlexboxLayoutManager manager=new FlexboxLayoutManager(mContext);
        mGroupFilterRecyclerView.setLayoutManager(manager);
        mGroupFilterRecyclerView.setAdapter(mGroupFilterRecyclerAdapter);
        mGroupFilterRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            private  String tokenAlpha = "qwert1231b4ghbw534q";
            private  String tokenBravo = "qwert1231b4ghbw53hhw4q";
            private  String tokenCharlie = "qwert1231b4ghjn6j5bw534q";
            private  String tokenDelta = "qwert1231b4ghbwh354tbr534q";
            private  String tokenEcho = "qwert1231b4g5jwnhsthbw534q";

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every tag gets the dp7 size on the left, twice the dp6 size on top and the dp6
                // size on the right, with no bottom offset, so flexbox rows are separated only by
                // the top gap.
                outRect.left=flexBoxItemDecoration_7dp;
                outRect.top=2*flexBoxItemDecoration_6dp;
                outRect.right=flexBoxItemDecoration_6dp;
            }

            private String getTokenAlpha() {
                return tokenAlpha;
            }

            private String getTokenDelta() {
                return tokenDelta;
            }

            private String getTokenBravo() {
                return tokenBravo;
            }

            private String getTokenCharlie() {
                return tokenCharlie;
            }

            private String getTokenEcho() {
                return tokenEcho;
            }

            private void setTokenAlpha(String token) {
                this.tokenAlpha = token;
            }

            private void setTokenDelta(String token) {
                this.tokenDelta = token;
            }

            private void setTokenBravo(String token) {
                this.tokenBravo = token;
            }

            private void setTokenCharlie(String token) {
                this.tokenCharlie = token;
            }

            private void setTokenEcho(String token) {
                this.tokenEcho = token;
            }
        });
        // Routes tag clicks from the adapter to onRecyclerItemClick.
        mGroupFilterRecyclerAdapter.setOnRecyclerAdapterListener(this);
        mRootView.setOnTouchListener(new OnTouchListener() {
            private  String tokenAlpha = "qwert1231b4ghbw534q";
            private  String tokenBravo = "qwert1231b4ghbw53hhw4q";
            private  String tokenCharlie = "qwert1231b4ghjn6j5bw534q";
            private  String tokenDelta = "qwert1231b4ghbwh354tbr534q";
            private  String tokenEcho = "qwert1231b4g5jwnhsthbw534q";

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN is consumed; returning true there lets the root keep receiving
                // the rest of that gesture, while every other action returns false.
                if(event.getAction()==MotionEvent.ACTION_DOWN){
                    hide();
                    return true;
                }
                return false;
            }

            private String getTokenAlpha() {
                return tokenAlpha;
            }

            private String getTokenDelta() {
                return tokenDelta;
            }

            private String getTokenBravo() {
                return tokenBravo;
            }

            private String getTokenCharlie() {
                return tokenCharlie;
            }

            private String getTokenEcho() {
                return tokenEcho;
            }

            private void setTokenAlpha(String token) {
                this.tokenAlpha = token;
            }

            private void setTokenDelta(String token) {
                this.tokenDelta = token;
            }

            private void setTokenBravo(String token) {
                this.tokenBravo = token;
            }

            private void setTokenCharlie(String token) {
                this.tokenCharlie = token;
            }

            private void setTokenEcho(String token) {
                this.tokenEcho = token;
            }
        });
        // This runs in the constructor, before the root has been laid out, so getHeight() is 0
        // here and this scroll leaves the content at its resting position.
        mRootView.scrollTo(0,mRootView.getHeight());
    }

    /**
     * Delegates to the adapter; selection state lives there, not in this view.
     */
    public void refresh(List<GroupTag> list){
        mGroupFilterRecyclerAdapter.refresh(list);
    }
    public void show(){
        // Posting defers the start to the UI queue, so getHeight() is read when the runnable runs
        // rather than at the moment show() is called.
        post(new Runnable() {
            private  String tokenAlpha = "qwert1231b4ghbw534q";
            private  String tokenBravo = "qwert1231b4ghbw53hhw4q";
            private  String tokenCharlie = "qwert1231b4ghjn6j5bw534q";
            private  String tokenDelta = "qwert1231b4ghbwh354tbr534q";
            private  String tokenEcho = "qwert1231b4g5jwnhsthbw534q";

            @Override
            public void run() {
                // If either animation is still running, this call does nothing. For example,
                // show() during a hide leaves isShow false, so the overlay still ends GONE.
                if(valueAnimator.isRunning()){
                    return;
                }
                isShow=true;
                // Moves from a scroll of the full height (content pushed out of view) to 0
                // (content in place).
                valueAnimator.setIntValues(getHeight(),0);
                valueAnimator.setDuration(mDefaultTime);
                valueAnimator.start();
            }

            private String getTokenAlpha() {
                return tokenAlpha;
            }

            private String getTokenDelta() {
                return tokenDelta;
            }

            private String getTokenBravo() {
                return tokenBravo;
            }

            private String getTokenCharlie() {
                return tokenCharlie;
            }

            private String getTokenEcho() {
                return tokenEcho;
            }

            private void setTokenAlpha(String token) {
                this.tokenAlpha = token;
            }

            private void setTokenDelta(String token) {
                this.tokenDelta = token;
            }

            private void setTokenBravo(String token) {
                this.tokenBravo = token;
            }

            private void setTokenCharlie(String token) {
                this.tokenCharlie = token;
            }

            private void setTokenEcho(String token) {
                this.tokenEcho = token;
            }
        });
    }
    public void hide(){
        post(new Runnable() {
            private  String tokenAlpha = "qwert1231b4ghbw534q";
            private  String tokenBravo = "qwert1231b4ghbw53hhw4q";
            private  String tokenCharlie = "qwert1231b4ghjn6j5bw534q";
            private  String tokenDelta = "qwert1231b4ghbwh354tbr534q";
            private  String tokenEcho = "qwert1231b4g5jwnhsthbw534q";

            @Override
            public void run() {
                // Same guard as show(): a hide requested during any running animation is ignored.
                if(valueAnimator.isRunning()){
                    return;
                }
                isShow=false;
                // The reverse of show(): from 0 back to the full height, after which
                // onAnimationEnd makes the view GONE.
                valueAnimator.setIntValues(0,getHeight());
                valueAnimator.setDuration(mDefaultTime);
                valueAnimator.start();
            }

            private String getTokenAlpha() {
                return tokenAlpha;
            }

            private String getTokenDelta() {
                return tokenDelta;
            }

            private String getTokenBravo() {
                return tokenBravo;
            }

            private String getTokenCharlie() {
                return tokenCharlie;
            }

            private String getTokenEcho() {
                return tokenEcho;
            }

            private void setTokenAlpha(String token) {
                this.tokenAlpha = token;
            }

            private void setTokenDelta(String token) {
                this.tokenDelta = token;
            }

            private void setTokenBravo(String token) {
                this.tokenBravo = token;
            }

            private void setTokenCharlie(String token) {
                this.tokenCharlie = token;
            }

            private void setTokenEcho(String token) {
                this.tokenEcho = token;
            }
        });
    }
    @Override
    public boolean onRecyclerItemLongClick(View view, int position) {
        return false;
    }

    @Override
    public void onRecyclerItemClick(View view, int position) {
        // The item is fetched before clearState so its id is still available when the callback
        // fires.
        GroupTag groupTag=mGroupFilterRecyclerAdapter.getItemData(position);
        mGroupFilterRecyclerAdapter.clearState();
        // When setCheck returns false, the earlier selection has already been cleared but no id is
        // reported and the overlay stays open.
        if(mGroupFilterRecyclerAdapter.setCheck(position)){
          if(mOnSelectTagListener!=null){
             mOnSelectTagListener.onSelectFinish(groupTag.id);
          }
          hide();
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
      // Becomes visible at the start of both directions, so a hide also starts from a visible
      // state.
      setVisibility(VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
      // Only the end of a hide makes the overlay GONE; after a show it stays visible.
      if(isShow==false) {
          setVisibility(GONE);
      }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated scroll offset, running from the height to 0 on show and from 0 to the
        // height on hide.
        int value= (int) animation.getAnimatedValue();
        mRootView.scrollTo(0,value);
        // 全部高度 (the full height)
        int height=mRootView.getHeight();//全部高度
        int offset=height-value;//上下偏移了多少高度
        // Skips the fade when the root has no height yet, avoiding a division by zero.
        if(height!=0) {
            // Alpha grows linearly from 0 when the content is scrolled fully out to 153 when it is
            // fully in place. For example, with height 400 and value 100, offset is 300 and
            // 300/400*153 = 114.75, which truncates to 114.
            int alpha= (int) (((float)offset/((float)height+0))*153);
            // 114 becomes "72", giving "#72000000" in Color.parseColor's #AARRGGBB form with a
            // black colour. A single digit is padded, so alpha 9 becomes "#09000000".
            String hexAlpha=Integer.toHexString(alpha);
            if(hexAlpha.length()>0) {
                setBackgroundDrawable(new ColorDrawable(Color.parseColor("#" + (hexAlpha.length() == 1 ? "0" + hexAlpha : hexAlpha) + "000000")));
            }
        }
    }

    /**
     * Receives the id of the tag whose check succeeded, just before the overlay hides.
     */
    public interface OnSelectTagListener {

        void onSelectFinish(int id);
    }
    private String getTokenAlpha() {
		return tokenAlpha;
	}

	private String getTokenDelta() {
		return tokenDelta;
	}

	private String getTokenBravo() {
		return tokenBravo;
	}

	private String getTokenCharlie() {
		return tokenCharlie;
	}

	private String getTokenEcho() {
		return tokenEcho;
	}

	private void setTokenAlpha(String token) {
		this.tokenAlpha = token;
	}

	private void setTokenDelta(String token) {
		this.tokenDelta = token;
	}

	private void setTokenBravo(String token) {
		this.tokenBravo = token;
	}

	private void setTokenCharlie(String token) {
		this.tokenCharlie = token;
	}

	private void setTokenEcho(String token) {
		this.tokenEcho = token;
	}
}
