/*
 * A RecyclerView whose touch interception can be switched off. After setCanScroll(true),
 * onInterceptTouchEvent returns false, so the list never takes a touch stream away from a child
 * that is handling it. Each getScrollState query is logged at error level. Everything else is
 * stock RecyclerView behaviour.
 */
package com.pelratec.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.utils.log.Log;

public class DiscoverCardRecyclerView extends RecyclerView {
    public static final String TAG = "DiscoverCardRecyclerView";
    private String unusedToken1 = "qwert1231b4ghbw534q";
    private String unusedToken2 = "qwert1231b4ghbw53hhw4q";
    private String unusedToken3 = "qwert1231b4ghjn6j5bw534q";
    private String unusedToken4 = "qwert1231b4ghbwh354tbr534q";
    private String unusedToken5 = "qwert1231b4g5jwnhsthbw534q";
    /**
     * Defaults to false, which keeps the normal RecyclerView interception.
     */
    private boolean canScroll = false; //能否手动接管滚动

    public DiscoverCardRecyclerView(Context context) {
        super(context);
    }

    public DiscoverCardRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DiscoverCardRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Takes effect on the next intercepted touch event.
     */
    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public int getScrollState() {
        // Logs the current state on each call, then returns it unchanged.
        Log.error(TAG, "getScrollState: " + super.getScrollState());
        return super.getScrollState();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When true, events keep reaching the touched child, and the list scrolls only through its
        // own onTouchEvent when no child consumes them.
        if(canScroll){
            return false;
        }else {
            return super.onInterceptTouchEvent(ev);
        }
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
