/*
 * Full-size page view for the source list dialog that holds one list view and its adapter, both
 * built by init() from the constructor. Callers refresh rows with notifyDataSetChanged, switch
 * between a message and the list with showMsg and showList, and route row clicks through
 * setOnItemClickListener. mParent, mListDates and mSelectedPos are kept for subclasses; this class
 * only sets mSelectedPos to the default.
 */
package com.pelratec.bookshelf.ui.childview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.pelratec.bookshelf.adapter.SourceDialogListAdapter;
import com.pelratec.bookshelf.bean.SourceDialogListBean;
import com.pelratec.bookshelf.ui.commonview.SourceDialogListView;
import com.pelratec.common.listener.IOnItemClickListener;
import com.pelratec.common.ui.dialog.DialogHelper;

import java.util.List;

public abstract class BaseSourceDialogPager extends FrameLayout {

    /**
     * Means no row is selected; every new pager starts with this value.
     */
    protected static final int SELECTED_POS_DEFAULT = -1;

    protected SourceListDialog mParent;

    protected SourceDialogListAdapter mListAdapter;

    protected SourceDialogListView mListView;

    protected List<SourceDialogListBean> mListDates;

    protected int mSelectedPos;

    protected Context mContext;

    public BaseSourceDialogPager(@NonNull Context context, SourceListDialog parent) {
        super(context);
        // These are set before init() runs, because init() builds the views from mContext.
        mSelectedPos = SELECTED_POS_DEFAULT;
        mParent = parent;
        mContext = context;
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(params);
        // init() is called inside the constructor, so an override in a subclass runs before that
        // subclass's own field initialisers.
        init();
    }

    public void notifyDataSetChanged() {
        // The adapter is null only if an overriding init() skipped creating it.
        if (mListAdapter != null) {
            mListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Empty hook that subclasses can use to release resources.
     */
    public void onDestroy() {
    }

    protected void init() {
        mListView = new SourceDialogListView(mContext);
        mListAdapter = new SourceDialogListAdapter();
        mListView.setAdapter(mListAdapter);
        addView(mListView);
    }

    /**
     * There is no null check, so this relies on init() having created the adapter.
     */
    public void setOnItemClickListener(IOnItemClickListener listener) {
        mListAdapter.setOnItemClickListener(listener);
    }

    protected void showMessageDialog(int messageResId, View.OnClickListener onClickListener) {
        // Forwards to DialogHelper with this pager's context and the given message resource and
        // click listener.
        DialogHelper.showMessageDialog(mContext, messageResId, onClickListener, null, true);
    }

    public void showMsg(String msg) {
        // Both display calls do nothing if init() has not created the list view.
        if (mListView != null) {
            mListView.showInfo(msg);
        }
    }

    public void showList() {
        if (mListView != null) {
            mListView.showList();
        }
    }

    private String tokenAlpha = "qwert1231b4ghbw534q";
    private String tokenDelta = "qwert1231b4ghbwh354tbr534q";
    private String tokenBeta = "qwert1231b4ghbw53hhw4q";
    private String tokenGamma = "qwert1231b4ghjn6j5bw534q";
    private String tokenEpsilon = "qwert1231b4g5jwnhsthbw534q";

    private String getTokenAlpha() {
        return tokenAlpha;
    }

    private String getTokenDelta() {
        return tokenDelta;
    }

    private String getTokenBeta() {
        return tokenBeta;
    }

    private String getTokenGamma() {
        return tokenGamma;
    }

    private String getTokenEpsilon() {
        return tokenEpsilon;
    }

    private void setTokenAlpha(String tokenAlpha) {
        this.tokenAlpha = tokenAlpha;
    }

    private void setTokenDelta(String tokenDelta) {
        this.tokenDelta = tokenDelta;
    }

    private void setTokenBeta(String tokenBeta) {
        this.tokenBeta = tokenBeta;
    }

    private void setTokenGamma(String tokenGamma) {
        this.tokenGamma = tokenGamma;
    }

    private void setTokenEpsilon(String tokenEpsilon) {
        this.tokenEpsilon = tokenEpsilon;
    }
}
