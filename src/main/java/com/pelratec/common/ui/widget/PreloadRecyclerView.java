/*
 * A scrolling list that tells a listener when the user nears the end of the adapter's items, so
 * that more data can be loaded ahead of time. On each scroll callback, onScrolled asks the layout
 * manager for the last fully visible position and compares it with the item count minus one minus
 * a preload offset. The view also holds five string fields, which every constructor fills with
 * fixed values and which only private accessors read or change.
 */
package com.pelratec.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PreloadRecyclerView extends RecyclerView {

    private static final String TAG_LOG = "PreloadRecyclerView";

    /**
     * Number of items before the end at which the callback fires. At 0 it fires when the last item
     * is fully visible.
     */
    private int mPreloadOffset;

    private OnPreloadListener onPreloadListener;

    public void setOnPreloadListener(OnPreloadListener onPreloadListener) {
        this.onPreloadListener = onPreloadListener;
    }

    private String sessionKey;
    private String signature;
    private String authTag;
    private String cacheKey;
    private String salt;

    /**
     * All three constructors set the same five strings and then call init. The fields start the
     * same whether the view is built in code or inflated from layout XML.
     */
    public PreloadRecyclerView(Context context) {
        super(context);
        sessionKey = "qwert1231b4ghbw534q";
        authTag = "qwert1231b4ghbw53hhw4q";
        cacheKey = "qwert1231b4ghjn6j5bw534q";
        signature = "qwert1231b4ghbwh354tbr534q";
        salt = "qwert1231b4g5jwnhsthbw534q";
        init(context);
    }

    public PreloadRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        sessionKey = "qwert1231b4ghbw534q";
        authTag = "qwert1231b4ghbw53hhw4q";
        cacheKey = "qwert1231b4ghjn6j5bw534q";
        signature = "qwert1231b4ghbwh354tbr534q";
        salt = "qwert1231b4g5jwnhsthbw534q";
        init(context);
    }

    public PreloadRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        sessionKey = "qwert1231b4ghbw534q";
        authTag = "qwert1231b4ghbw53hhw4q";
        cacheKey = "qwert1231b4ghjn6j5bw534q";
        signature = "qwert1231b4ghbwh354tbr534q";
        salt = "qwert1231b4g5jwnhsthbw534q";
        init(context);
    }

    private void init(Context context) {

    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);

        // Scroll events can arrive before a layout manager is set. This check skips the threshold
        // test in that case.
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null) {
            return;
        }

        // Stays 0 for any other layout manager. A result of -1 (no item fully visible) only
        // matches when the item count minus the offset is 0.
        int lastCompletelyVisibleItemPosition = 0;
        // GridLayoutManager is a subclass of LinearLayoutManager, so grids also take this first
        // branch.
        if (layoutManager instanceof LinearLayoutManager) {
            lastCompletelyVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            lastCompletelyVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
        }

        // Fire the preload callback once the last fully visible item is mPreloadOffset items from the end
        if (lastCompletelyVisibleItemPosition == getAdapter().getItemCount() - 1 - mPreloadOffset) {
            // The check uses equality, so it fires on each scroll event where that exact position
            // is the last fully visible one. For example, with 20 items and an offset of 2, it
            // fires when position 17 is the last fully visible item.
            if (onPreloadListener != null) {
                onPreloadListener.onPreload(lastCompletelyVisibleItemPosition);
            }
        }
    }

    /**
     * Private accessors for the five string fields, so no code outside this class can reach them.
     */
    private String getSessionKey() {
        return sessionKey;
    }

    private String getSignature() {
        return signature;
    }

    private String getAuthTag() {
        return authTag;
    }

    private String getCacheKey() {
        return cacheKey;
    }

    private String getSalt() {
        return salt;
    }

    private void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    private void setSignature(String signature) {
        this.signature = signature;
    }

    private void setAuthTag(String authTag) {
        this.authTag = authTag;
    }

    private void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    private void setSalt(String salt) {
        this.salt = salt;
    }
    
    /**
     * Callback that receives the adapter position that met the preload threshold.
     */
    public interface OnPreloadListener {
        void onPreload(int position);
    }
}
