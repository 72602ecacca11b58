/*
 * Dims the screen with a half-transparent View that fills a FrameLayout. The layout is shown
 * through an AppOverlyWindow set to full screen and not clickable, so touches pass to the window
 * beneath. show, hide and onDestroy delegate to that window; show passes no delay, so the overlay
 * stays until hide is called.
 */
package com.jalvabex.baselib.widget;

import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jalvabex.baselib.R;

/**
 * <p>
 * Description: 夜间遮罩
 * </p>
 */
public class NightOverlay implements OverlyWindow.ChildShowInvoke {

    private View mNightView;

    private Context mContext;

    private final FrameLayout mFrameLayout;

    private final AppOverlyWindow mOverlyWindow;

    NightOverlay(Context context, IBinder iBinder) {
        mContext = context;
        // initView must run first, because the FrameLayout adds mNightView on the next lines.
        initView();
        mFrameLayout = new FrameLayout(mContext);
        mFrameLayout.addView(mNightView);
        mOverlyWindow = new AppOverlyWindow(mContext, iBinder, mFrameLayout);
        mOverlyWindow.setClickable(false);
        mOverlyWindow.setFullScreen(true);
    }

    private void initView() {
        mNightView = new View(mContext);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mNightView.setLayoutParams(layoutParams);
        // An alpha of 0.5 draws the background colour at half opacity.
        mNightView.setAlpha(0.5f);
        mNightView.setBackgroundResource(R.color.black_FF000000);
    }

    @Override
    public void show() {
        mOverlyWindow.show();
    }

    public void hide() {
        mOverlyWindow.hide();
    }

    public void onDestroy() {
        mOverlyWindow.onDestroy();
    }

    View getNightView() {
        return mNightView;
    }
}
