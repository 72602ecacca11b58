/*
 * Scroll listener for an AbsListView that pauses image requests while the list is dragged or
 * flung, as the two flags allow, and resumes them when the list comes to rest. It calls
 * pauseRequests and resumeRequests on the ImageLoaderUtils it was given, always with the stored
 * context. It then forwards every scroll event to an optional second listener, so callers keep
 * their own scroll handling.
 */
package com.jalvabex.baselib.imageloader;

import android.content.Context;
import android.widget.AbsListView;

/**
 * 上下滑动停止图片加载,优化图片加载
 */

public class PauseOnScrollListener implements AbsListView.OnScrollListener {
    private Context ctx;
    private ImageLoaderUtils imageLoaderUtils;

    /**
     * May be null; both callbacks check it before forwarding.
     */
    private final AbsListView.OnScrollListener externalListener;
    private final boolean pauseOnScroll;
    private final boolean pauseOnFling;

    public PauseOnScrollListener(Context ctx, ImageLoaderUtils strategy, boolean pauseOnScroll, boolean pauseOnFling) {
        this(ctx, strategy, pauseOnScroll, pauseOnFling, null);
    }

    public PauseOnScrollListener(Context ctx,
                                 ImageLoaderUtils imageLoaderUtils,
                                 boolean pauseOnScroll,
                                 boolean pauseOnFling,
                                 AbsListView.OnScrollListener customListener) {
        this.ctx = ctx;
        this.imageLoaderUtils = imageLoaderUtils;
        this.pauseOnScroll = pauseOnScroll;
        this.pauseOnFling = pauseOnFling;
        externalListener = customListener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Idle always resumes, even when neither flag paused anything. A state outside these three
        // changes nothing here but is still forwarded.
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                imageLoaderUtils.resumeRequests(ctx);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                if (pauseOnScroll) {
                    imageLoaderUtils.pauseRequests(ctx);
                }
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                if (pauseOnFling) {
                    imageLoaderUtils.pauseRequests(ctx);
                }
                break;
        }
        if (externalListener != null) {
            externalListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (externalListener != null) {
            externalListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
