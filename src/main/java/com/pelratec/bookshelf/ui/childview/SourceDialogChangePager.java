/*
 * Shows a list of alternative sources for a book inside a source-picking dialog and reports the
 * one the user picks. setDates copies the caller's ChangeSourceData into mSources and builds one
 * display bean per usable entry (chapter title, host, update time and a quality badge), then marks
 * the row whose book URL matches the current one. The click handler in init reads the tapped entry
 * from mSources and either reports it at once or after a confirmation dialog, depending on
 * setNeedConfirmDialog. init must run before setRefreshListener, because the refresh view is only
 * captured there.
 */
package com.pelratec.bookshelf.ui.childview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.andview.refreshview.XRefreshView;
import com.jalvabex.baselib.utils.DateUtils;
import com.jalvabex.baselib.utils.DebugUtils;
import com.jalvabex.baselib.utils.LogUtils;
import com.jalvabex.baselib.utils.UrlUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.bookshelf.bean.SourceDialogListBean;
import com.pelratec.bookshelf.framework.cache.ReadSetting;
import com.pelratec.bookshelf.mapping.ChangeSourceData;
import com.lanrolor.fantasyhouse.data.entities.SearchBook;
import com.lanrolor.fantasyhouse.manager.QualityLevel;
import com.lanrolor.fantasyhouse.mapping.Level;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class SourceDialogChangePager extends BaseSourceDialogPager {

    private static final String TAG = "SourceDialogChangePager"; //NON-NLS
    
    /**
     * Holds the entries from the last setDates call. It is cleared and refilled rather than
     * replaced, so the click handler and getPosition always read the current list.
     */
    private List<ChangeSourceData> mSources = new ArrayList<>();
    private XRefreshView mRefreshView;
    private String mCurrentUrl;
    /**
     * Defaults to true, so a pick needs confirmation unless setNeedConfirmDialog(false) is called.
     */
    private boolean isShowConfirmDialog = true;

    public SourceDialogChangePager(@NonNull Context context, AttributeSet set) {
        super(context, null);
    }

    public SourceDialogChangePager(@NonNull Context context, SourceListDialog parent) {
        super(context, parent);
    }

    OnSourceChangedListener mSourceChangedListener = null;

    public void setOnSourceChangeListener(OnSourceChangedListener listener) {
        this.mSourceChangedListener = listener;
    }

    public void setNeedConfirmDialog(boolean show) {
        isShowConfirmDialog = show;
    }

    @Override
    protected void init() {
        // The base init runs first, because mListView and mListAdapter are read straight after it.
        super.init();
        if (mListView != null) {
            mRefreshView = mListView.getXRefreshView();
            mRefreshView.setPullRefreshEnable(true);
        }
        mListAdapter.setOnItemClickListener((view, position) -> {
            // Ignores clicks that arrive while no sources are loaded, for example after setDates
            // received an empty list.
            if (mListAdapter == null || mSources == null || mSources.isEmpty()) {
                return;
            }
            ChangeSourceData data = mSources.get(position);
            // A source without a URL or name cannot be switched to, so the click is dropped
            // silently.
            if (data == null || data.searchBook == null ||
                    TextUtils.isEmpty(data.searchBook.getBookUrl()) ||
                    TextUtils.isEmpty(data.searchBook.getName())) {
                return;
            }
            // Without confirmation, the listener hears about the book and the dialog closes in one
            // step.
            if (!isShowConfirmDialog) {
                if (mSourceChangedListener != null) {
                    mSourceChangedListener.onSourceChanged(data.searchBook);
                }
                if (mParent != null) {
                    mParent.dismiss();
                }
                return;
            }
            // With confirmation, the same notify-and-dismiss runs only when the user accepts the
            // notice dialog.
            showMessageDialog(R.string.reader_source_dialog_change_source_notice, new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (mSourceChangedListener != null) {
                        mSourceChangedListener.onSourceChanged(data.searchBook);
                    }
                    if (mParent != null) {
                        mParent.dismiss();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        });
    }

    public void setRefreshListener(XRefreshView.XRefreshViewListener listener) {
        // Does nothing if init found no list view, so the listener is lost in that case.
        if (mRefreshView != null) {
            mRefreshView.setXRefreshViewListener(listener);
        }
    }

    @Override
    public void showMsg(String msg) {
        if (mListView != null) {
            mListView.showInfo(msg);
        }
    }

    public void setDates(List<ChangeSourceData> sources, String selectedUrl) {
        LogUtils.i(TAG, "selectedUrl=" + selectedUrl + " dates=" + sources);
        if (mRefreshView != null) {
            // Stops the pull-to-refresh indicator first, so it ends whether the new list is empty
            // or not.
            mRefreshView.stopRefresh();
        }
        mSources.clear();
        // On a null or empty list, the shown rows are cleared and the method returns early,
        // leaving mSelectedPos as it was.
        if (sources == null || sources.isEmpty()) {
            if (mListDates != null) {
                mListDates.clear();
                if (mListAdapter != null) {
                    mListAdapter.setDates(mListDates);
                }
            }
            notifyDataSetChanged();
            return;
        }
        mSources.addAll(sources);

        if (mListDates == null) {
            mListDates = new ArrayList<>();
        }
        mListDates.clear();
        for (int i = 0; i < mSources.size(); i++) {
            ChangeSourceData data = mSources.get(i);
            // Null entries get no row but stay in mSources, so getSourceSize counts them too.
            if (data == null || data.searchBook == null) {
                continue;
            }
            SearchBook book = data.searchBook;
            Level level = data.hostLevel;

            String title;
            // With no latest chapter title, the display title is used as is; otherwise it is
            // wrapped in the book_source_title string resource.
            if (TextUtils.isEmpty(book.getLatestChapterTitle())) {
                title = book.getDisplayLastChapterTitle();
            } else {
                title = ReaderApplication.getContext().getString(R.string.book_source_title,
                        book.getDisplayLastChapterTitle());
            }
            String from;
            if (TextUtils.isEmpty(book.getOriginName())) {
                from = UrlUtils.getHost(book.getBookUrl()) + "  ";
            } else {
                from = book.getOriginName();
            }
            // In debug mode, the book URL is appended on a second line of the subtitle.
            String subTitle = from + "  " + getUpdateTimeWithFormat((book.getTime()))
                    + (DebugUtils.isDebugMode ? "\n" + book.getBookUrl() : "");

            String hostTitle = UrlUtils.getHost(book.getBookUrl());
            String host = UrlUtils.getDomain(hostTitle);
            // Long domains are cut to 15 characters plus an ellipsis, so a 20-character domain
            // shows as 16 characters.
            if (!TextUtils.isEmpty(host) && host.length() > 15) {
                host = host.substring(0, 15) + "…";
            }

            int bgId;
            String levelString = "";
            int iconId = 0;
            // An unrequested source shows only an icon (light or dark, depending on the reader
            // theme) with no badge text or background.
            if (level.getScore() == QualityLevel.Companion.getUNREQUESTED().getScore()) {
                int backgroundId;
                if (ReadSetting.getInstance().getReaderTheme() != ReadSetting.READER_THEME_DAY) {
                    backgroundId = R.drawable.icon_autopage_mo_w;
                } else {
                    backgroundId = R.drawable.icon_autopage_mo;
                }
                iconId = backgroundId;
                bgId = 0;
            } else if (level.getScore() == QualityLevel.Companion.getEXCELLENT().getScore()) {
                bgId=R.drawable.background_radius_2_green_bad9bb;
                levelString = QualityLevel.Companion.getEXCELLENT().getName();
            } else if (level.getScore() == QualityLevel.Companion.getGOOD().getScore() ||
                    level.getScore() == QualityLevel.Companion.getCOMMON().getScore()) {
                bgId=R.drawable.background_radius_2_white_e1eeff;
                levelString = QualityLevel.Companion.getCOMMON().getName();
            } else if (level.getScore() == QualityLevel.Companion.getBAD().getScore()) {
                bgId=R.drawable.background_radius_2_white_f1f2f4;
                levelString = QualityLevel.Companion.getBAD().getName();
            } else {
                bgId=R.drawable.background_radius_2_white_f1f2f4;
                levelString = QualityLevel.Companion.getLOST().getName();
            }
            SourceDialogListBean dataBean = new SourceDialogListBean();
            dataBean.tvChangeText = levelString;
            dataBean.tvChangeBgResId = bgId;
            dataBean.ivChangeResId = iconId;
            dataBean.title = title;
            dataBean.from = host;
            dataBean.subTitle = subTitle;
            mListDates.add(dataBean);
        }
        // The selection is an index into mSources, found by exact book-URL match, and is -1 when
        // nothing matches.
        mSelectedPos = getPosition(selectedUrl);
        if (mListAdapter != null) {
            mListAdapter.setDates(mListDates);
            mListAdapter.setSelectedPosition(mSelectedPos);
            notifyDataSetChanged();
            // The list is only switched to visible when the adapter actually has rows.
            if (mListAdapter.getCount() > 0) {
                mListView.showList();
            }
        }
    }

    public String getUpdateTimeWithFormat(long lastUpdateTime) {
        return DateUtils.getDateStringDisplay(lastUpdateTime, ReaderApplication.getContext());
    }

    /**
     * Returns the index of the first source whose book URL equals bookUrl. It returns -1 for an
     * empty list, an empty URL or no match, and entries without a book are skipped.
     */
    public int getPosition(String bookUrl) {
        if (mSources == null || mSources.isEmpty()) {
            return -1;
        }
        if (TextUtils.isEmpty(bookUrl)) {
            return -1;
        }
        for (int i = 0; i < mSources.size(); i++) {
            SearchBook book = mSources.get(i).searchBook;
            if (book != null && book.getBookUrl().equals(bookUrl)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Counts every stored entry, including null ones that got no row, and returns 0 if the list is
     * null.
     */
    public int getSourceSize() {
        if (mSources == null) {
            return 0;
        }
        return mSources.size();
    }

    public interface OnSourceChangedListener {
        void onSourceChanged(SearchBook book);
    }
}
