/*
 * Drives the top and bottom action bars of the local book reader: init wires click listeners and a
 * chapter seek bar, and hides three views in the bottom bar. Book name, chapter count and current
 * chapter are kept in fields and also pushed to the views once they exist, so the setters work
 * whether they run before or after init. The previous and next buttons move the seek bar by one
 * and ask the activity to open the resulting chapter. Releasing a drag on the seek bar opens the
 * chapter under the thumb if it differs from where the drag began. Each click and each seek-bar
 * release is reported to the Sensors Data auto-track helper.
 */
package com.pelratec.bookshelf.framework.manager;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelratec.R;
import com.pelratec.bookshelf.ui.activity.LocalBookReaderActivity;
import com.pelratec.bookshelf.ui.childview.ReaderBottomBar;
import com.pelratec.bookshelf.ui.childview.ReaderTopBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class LocalReaderActionBarManager extends BaseReaderActionBarManager<LocalBookReaderActivity> implements View.OnClickListener {

    private static final String TAG = "WapReaderActionBarManager";

    /**
     * Stays null until init finds it in a non-null bottom bar; changeChapterBarProgress and the
     * chapter setters check for null first.
     */
    private SeekBar mSeekBarChapter;

    /**
     * 书名
     */
    private String mBookName;

    /**
     * 章节数
     */
    private int mChapterMax;
    /**
     * 当前章节
     */
    private int mChapterProgress;
    /**
     * Set only in init when a top bar exists, which is why setBookName checks it for null.
     */
    private TextView mTvBookName;

    public LocalReaderActionBarManager(@NonNull LocalBookReaderActivity activity) {
        super(activity);
    }

    @Override
    public void init(@NonNull ReaderTopBar topBar, @NonNull ReaderBottomBar bottomBar) {
        // The base init must run before the null checks below, because those checks read mTopBar
        // and mBottomBar.
        super.init(topBar, bottomBar);
        //ActionBar
        if (mTopBar != null) {
            mTopBar.findViewById(R.id.btn_auto_refresh).setOnClickListener(this);
            mTvBookName = (TextView) mTopBar.findViewById(R.id.tv_website);
            mTvBookName.setOnClickListener(this);
            // Shows a name stored by an earlier setBookName call; if none was set, the field is
            // still null.
            mTvBookName.setText(mBookName);
        }

        if (mBottomBar != null) {
            mBottomBar.findViewById(R.id.button_change_source).setVisibility(View.GONE);
            mBottomBar.findViewById(R.id.line).setVisibility(View.GONE);
            mBottomBar.findViewById(R.id.ll_comment).setVisibility(View.GONE);
            mBottomBar.findViewById(R.id.button_book_review).setOnClickListener(this);
            mBottomBar.findViewById(R.id.button_pre_chapter).setOnClickListener(this);
            mBottomBar.findViewById(R.id.button_next_chapter).setOnClickListener(this);

            mSeekBarChapter = (SeekBar) mBottomBar.findViewById(R.id.seek_bar_chapter);
            mSeekBarChapter.setOnSeekBarChangeListener(new ChapterSeekBarChangeListener());

            // Max is set before progress because SeekBar clamps progress to the current max, for
            // example a stored progress of 250 with a chapter max of 300 would be cut to the
            // default 100 if the order were reversed.
            mSeekBarChapter.setMax(mChapterMax);
            mSeekBarChapter.setProgress(mChapterProgress);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The base handler runs first, then the branches below act on the view id.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.btn_auto_refresh) {
            //自动浏览模式
            mActivity.hideActionBar();
            // The action bar is hidden before auto-browsing starts.
            mActivity.enterAutoRefresh();
        } else if (id == R.id.button_book_review) {
            mActivity.switchBookMark();
        } else if (id == R.id.button_pre_chapter) {
            //上一章
            int destination = changeChapterBarProgress(-1);
            // The seek bar has already moved back one step, so destination is the old progress
            // minus one; for example, progress 5 gives 4.
            mActivity.goChapter(destination, 8);
        } else if (id == R.id.button_next_chapter) {
            int destination = changeChapterBarProgress(1);
            mActivity.goChapter(destination, 7);
        }
        // This runs after every branch, including clicks whose id matches none of them.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    public void openDrawer() {
        // Opening the drawer here means showing the activity's chapter list.
        mActivity.showChapterListView();
    }


    @Override
    public void destroy() {
        super.destroy();
    }

    //章节上一章或者下一章
    private int changeChapterBarProgress(int distance) {
        // Without a seek bar there is no progress to move from, so chapter 0 is reported.
        if (mSeekBarChapter == null) {
            return 0;
        }
        int pro = mSeekBarChapter.getProgress();
        // The bar is moved first so it already shows the target chapter when the caller navigates;
        // for example, progress 10 with distance 1 sets it to 11 and returns 11.
        mSeekBarChapter.setProgress(pro + distance);
        return pro + distance;
    }

    public void setBookName(String bookName) {
        // The name is stored so that a later init can show it, and it is shown at once if the view
        // already exists.
        mBookName = bookName;
        if (mTvBookName != null){
            mTvBookName.setText(bookName);
        }
    }

    public void setChapterProgress(int position) {
        // Stored for init, and applied now if the bar exists; the bar clamps it to its max, so
        // calling setChapterMax first avoids losing a high position.
        mChapterProgress = position;
        if (mSeekBarChapter != null) {
            mSeekBarChapter.setProgress(mChapterProgress);
        }
    }

    public void setChapterMax(int max) {
        // Lowering the max on an existing bar also pulls its progress down to the new max.
        mChapterMax = max;
        if (mSeekBarChapter != null) {
            mSeekBarChapter.setMax(mChapterMax);
        }
    }

    /**
     * Turns a finished drag on the chapter seek bar into a chapter jump, comparing where the touch
     * started with where it ended.
     */
    private class ChapterSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

        /**
         * These five fields belong to the listener and shadow the outer class fields of the same
         * names, so the accessors below read and write only these copies.
         */
        private String stringSlotA = "qwert1231b4ghbw534q";
        private String stringSlotD = "qwert1231b4ghbwh354tbr534q";
        private String stringSlotB = "qwert1231b4ghbw53hhw4q";
        private String stringSlotC = "qwert1231b4ghjn6j5bw534q";
        private String stringSlotE = "qwert1231b4g5jwnhsthbw534q";
        /**
         * Progress captured when a drag on the chapter bar begins, used by onStopTrackingTouch to
         * decide whether the chapter changed.
         */
        int lastTouchProgressWithChapterBar = 0;

        /**
         * Intermediate progress during a drag triggers nothing, so navigation waits for the touch
         * to end.
         */
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Only the chapter bar's id is recorded, which keeps the start value meaningful if
            // this listener is attached elsewhere.
            if (seekBar.getId() == R.id.seek_bar_chapter) {
                lastTouchProgressWithChapterBar = seekBar.getProgress();
            }
        }

        @Override
        @SensorsDataInstrumented
        public void onStopTrackingTouch(SeekBar seekBar) {
            int chapterIndex = 0;
            if (seekBar.getId() == R.id.seek_bar_chapter) {
                chapterIndex = seekBar.getProgress();
                // Navigates only on a real change: a drag from 12 to 15 opens chapter 15, while a
                // drag that ends back on 12 does nothing.
                if (chapterIndex - lastTouchProgressWithChapterBar != 0) {
                    mActivity.goChapter(chapterIndex, 7);
                }
            }
            // The release is tracked whether or not a chapter change followed.
            SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
        }


        private String getStringSlotA() {
            return stringSlotA;
        }

        private String getStringSlotD() {
            return stringSlotD;
        }

        private String getStringSlotB() {
            return stringSlotB;
        }

        private String getStringSlotC() {
            return stringSlotC;
        }

        private String getStringSlotE() {
            return stringSlotE;
        }

        private void setStringSlotA(String stringSlotA) {
            this.stringSlotA = stringSlotA;
        }

        private void setStringSlotD(String stringSlotD) {
            this.stringSlotD = stringSlotD;
        }

        private void setStringSlotB(String stringSlotB) {
            this.stringSlotB = stringSlotB;
        }

        private void setStringSlotC(String stringSlotC) {
            this.stringSlotC = stringSlotC;
        }

        private void setStringSlotE(String stringSlotE) {
            this.stringSlotE = stringSlotE;
        }
    }

    /**
     * Outer-class copies of the five strings, separate from the listener's fields of the same
     * names.
     */
    private String stringSlotA = "qwert1231b4ghbw534q";
    private String stringSlotB = "qwert1231b4ghbw53hhw4q";
    private String stringSlotC = "qwert1231b4ghjn6j5bw534q";
    private String stringSlotD = "qwert1231b4ghbwh354tbr534q";
    private String stringSlotE = "qwert1231b4g5jwnhsthbw534q";

    private String getStringSlotA() {
        return stringSlotA;
    }

    /**
     * Despite its name, this getter returns stringSlotD; getReserveNoteTwo and getReserveNoteThree
     * likewise return stringSlotB and stringSlotC.
     */
    private String getReserveNoteFour() {
        return stringSlotD;
    }

    private String getReserveNoteTwo() {
        return stringSlotB;
    }

    private String getReserveNoteThree() {
        return stringSlotC;
    }

    private String getStringSlotE() {
        return stringSlotE;
    }

    private void setStringSlotA(String stringSlotA) {
        this.stringSlotA = stringSlotA;
    }

    /**
     * Writes stringSlotD; setReserveNoteTwo and setReserveNoteThree likewise write stringSlotB and
     * stringSlotC.
     */
    private void setReserveNoteFour(String stringSlotD) {
        this.stringSlotD = stringSlotD;
    }

    private void setReserveNoteTwo(String stringSlotB) {
        this.stringSlotB = stringSlotB;
    }

    private void setReserveNoteThree(String stringSlotC) {
        this.stringSlotC = stringSlotC;
    }

    private void setStringSlotE(String stringSlotE) {
        this.stringSlotE = stringSlotE;
    }
}
