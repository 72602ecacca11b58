/*
 * Shows one page of a parsed chapter as a full-screen bitmap and reads the chapter aloud through a
 * bound TtsServer, turning pages as speech moves on. Speech is cut into sections by SpeakRect:
 * runs of lines ending at a paragraph end or title underline, or cut back near MAX_SECTION_COUNT
 * characters. Each section goes to the service under a new serial number from mSeriNo, and finish
 * and progress callbacks carrying any other number are ignored. mIsSpeaking allows one section in
 * flight and mIsPause stops the chain, while a drag stops speech and draws a marker line, and
 * releasing resumes from the line under the finger. Battery broadcasts feed the page footer,
 * call-state changes pause and resume speech, and destroy() undoes the receiver, listener and
 * binding.
 */
package com.pelratec.bookshelf.ui.commonview;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.os.Build;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.jalvabex.baselib.utils.LogUtils;
import com.jalvabex.baselib.utils.UnitUtils;
import com.pelratec.R;
import com.pelratec.bookshelf.bean.readerview.Line;
import com.pelratec.bookshelf.bean.readerview.LineType;
import com.pelratec.bookshelf.bean.readerview.Page;
import com.pelratec.bookshelf.bean.readerview.ParsedChapter;
import com.pelratec.bookshelf.controller.ChapterPageFactory;
import com.pelratec.bookshelf.framework.cache.ReadSetting;
import com.pelratec.bookshelf.listener.OnPageChangedListener;
import com.pelratec.bookshelf.utils.MarkedDrawHelper;
import com.pelratec.bookshelf.utils.ReaderContainerUtils;
import com.pelratec.common.service.TtsServer;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Implements ReaderView, so it can take over the chapter and page of another ReaderView in its
 * first constructor and hand them on through the getters.
 */
public class AutoSpeakReaderView extends View implements ReaderView {
    private static final String TAG = "AutoSpeakReaderView";
    /**
     * Marker line thickness in dp; init converts it to pixels into mLineHeight.
     */
    private static final int LINE_HEIGHT = 3;
    /**
     * Character budget for one spoken section; once the running count of a section's line lengths
     * exceeds this, nextRect drops the last line and cuts back to punctuation.
     */
    private static final int MAX_SECTION_COUNT = 512;
    private ChapterPageFactory mChapterPageFactory;
    private BitmapManager mBitmapManager;
    private int mTopPadding;
    private int mBottomPadding;
    protected PageController mPageController;
    private OnPageChangedListener mPageChangedListener;
    protected MenuRequestListener mMenuRequestListener;
    /**
     * Visible screen size taken once in init; BitmapManager sizes its bitmaps from these, and
     * onSizeChanged only logs, so they stay fixed.
     */
    private int myWidth;
    private int myHeight;
    private EventHandler mEventHandler;
    private String spareTokenOne = "qwert1231b4ghbw534q";

    private String getSpareTokenOne() {
        return spareTokenOne;
    }

    private void setSpareTokenOne(String spareTokenOne) {
        this.spareTokenOne = spareTokenOne;
    }

    private String spareTokenTwo = "qwert1231b4ghbw53hhw4q";

    private String getSpareTokenTwo() {
        return spareTokenTwo;
    }

    private void setSpareTokenTwo(String spareTokenTwo) {
        this.spareTokenTwo = spareTokenTwo;
    }

    private String spareTokenThree = "qwert1231b4ghjn6j5bw534q";

    private String getSpareTokenThree() {
        return spareTokenThree;
    }

    private void setSpareTokenThree(String spareTokenThree) {
        this.spareTokenThree = spareTokenThree;
    }

    private String spareTokenFour = "qwert1231b4ghbwh354tbr534q";

    private String getSpareTokenFour() {
        return spareTokenFour;
    }

    private void setSpareTokenFour(String spareTokenFour) {
        this.spareTokenFour = spareTokenFour;
    }

    private String spareTokenFive = "qwert1231b4g5jwnhsthbw534q";

    private String getSpareTokenFive() {
        return spareTokenFive;
    }

    private void setSpareTokenFive(String spareTokenFive) {
        this.spareTokenFive = spareTokenFive;
    }

    private OnAutoSpeakFailureListener onAutoSpeakFailureListener;

    public void setOnAutoSpeakFailureListener(OnAutoSpeakFailureListener onAutoSpeakFailureListener) {
        this.onAutoSpeakFailureListener = onAutoSpeakFailureListener;
    }

    /**
     * True only when the name from getProcessName equals the package name, ignoring case; a null
     * name gives false. The constructors bind the TTS service only when this is true.
     */
    public boolean isAppProcess() {
        // 获取当前App 的进程名称,通过进程名称来判断 是否是创建的主进程名称
        String currentProcessName = this.getProcessName();
        if (currentProcessName != null && currentProcessName.equalsIgnoreCase(getContext().getPackageName())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Finds this process's entry among the running processes by pid and returns its name; returns
     * null when the ActivityManager or its list is null, or when no entry matches.
     */
    public String getProcessName() {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) getContext().getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        if(mActivityManager != null) {
            List<ActivityManager.RunningAppProcessInfo> runningProcessList = mActivityManager.getRunningAppProcesses();
            if (null == runningProcessList) {
                return null;
            }
            for (ActivityManager.RunningAppProcessInfo process : runningProcessList) {
                try {
                    if (process.pid == pid) {
                        return process.processName;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    protected ParsedChapter mChapter = null;
    protected int mTotalChapterNum = 0;
    /**
     * Index of the displayed page within mChapter, kept in range by verifyPageIdx.
     */
    protected int mCurPageIdx = 0;
    private MarkedDrawHelper mDrawHelper = null;
    /**
     * rawText offset where the current spoken section starts; onSpeakProgress adds the service's
     * progress to it to find the line being read.
     */
    private int mCharBase = 0;
    /**
     * Y position of the drag marker; onDraw draws it only when strictly inside the padded area, so
     * with a non-negative top padding the reset value 0 hides it.
     */
    private int mLineTop = 0;
    private int mLineHeight = 0;
    /**
     * Set by pause, stop and destroy and cleared by start; when set, onSpeakFinish does not chain
     * to the next section and an idle call state triggers restart.
     */
    private boolean mIsPause = false;
    /**
     * True from the moment the service accepts a section until onSpeakFinish sees that section's
     * serial number; while true, speak() returns at once.
     */
    private boolean mIsSpeaking = false;
    private Drawable mLineDrawble = null;
    private TtsServer mTtsServer;
    private int mSpeed;
    private int mRole;

    /**
     * init must run first because goPage draws into the bitmaps and helper it creates. goPage
     * calls speak(), which returns early since mTtsServer is still null; speaking begins in
     * onServiceConnected. The predecessor is destroyed only after its chapter, total and page
     * index have been read.
     */
    public AutoSpeakReaderView(Context context, ReaderView predecessor) {
        super(context);
        init();
        goChapter(predecessor.getCurChapter(), predecessor.getChapterTotal());
        goPage(predecessor.getPageIndex(), 0);
        predecessor.destroy();
        Intent intent = new Intent(this.getContext(), TtsServer.class);
        if (isAppProcess()) {
            getContext().bindService(intent, mTtsServiceConn, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * No chapter is set here, so onDraw, goPage and touch handling do nothing until goChapter is
     * called.
     */
    public AutoSpeakReaderView(Context context) {
        super(context);
        init();
        Intent intent = new Intent(this.getContext(), TtsServer.class);
        if (isAppProcess()) {
            getContext().bindService(intent, mTtsServiceConn, Context.BIND_AUTO_CREATE);
        }
    }

    private void init() {
        setFocusableInTouchMode(true);
        setDrawingCacheEnabled(false);
        TypedValue typedValue = new TypedValue();
        getContext().getTheme().resolveAttribute(R.attr.mark_line, typedValue, true);
        // The marker drawable comes from the theme's mark_line attribute, so it follows the active
        // theme.
        mLineDrawble = getResources().getDrawable(typedValue.resourceId);

        // Width and height must be set before BitmapManager is built on the next lines, since its
        // constructor creates bitmaps of this size.
        Point p = ReaderContainerUtils.getVisiblePoint(getContext());
        myWidth = p.x;
        myHeight = p.y;

        mDrawHelper = new MarkedDrawHelper(getContext());
        mChapterPageFactory = ChapterPageFactory.getInstance(getContext());
        mBitmapManager = new BitmapManager();
        mLineHeight = UnitUtils.dp2px(LINE_HEIGHT);

        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // ACTION_BATTERY_CHANGED is sticky, so registerReceiver returns the last battery intent
        // and the footer gets a level before any broadcast arrives; -1 is passed on when the extra
        // is absent.
        Intent intent = getContext().registerReceiver(mBatteryReceiver, filter);
        if (intent != null) {
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            mDrawHelper.setBatteryLevel(level);
        }
        setTelephonyManagerListen(PhoneStateListener.LISTEN_CALL_STATE);
        // 旧版本系统上使用软件绘制层
        if (Build.VERSION.SDK_INT < 18) {
            if (Build.VERSION.SDK_INT >= 11)
                setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // onDraw uses these paddings as the band the drag marker may appear in.
        mTopPadding = mDrawHelper.getPaddingTop();
        mBottomPadding = mDrawHelper.getPaddingBottom();
        mEventHandler = new EventHandler();
        // Snapshot of the speed and role settings; checkConfigChanged compares the live settings
        // against these to decide whether restart must reapply them.
        mSpeed = ReadSetting.getInstance().getAutoSpeakSpeed();
        mRole = ReadSetting.getInstance().getAutoSpeakRole();
    }

    /**
     * 通话状态监听处理
     */
    private void setTelephonyManagerListen(int listen) {
        // On API 22 and below this returns at once, so call-state pausing is off there and the
        // LISTEN_NONE call in destroy does nothing either. Any Throwable from the system call is
        // logged and ignored.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            return;
        }
        try {
            TelephonyManager _telephonyManager = (TelephonyManager) getContext().getSystemService(
                    Context.TELEPHONY_SERVICE);
            if (_telephonyManager != null) {
                _telephonyManager.listen(mPhoneStateListener, listen);
            }
        } catch (Throwable e) {
            LogUtils.error(e);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mChapter == null) {
            return;
        }

        canvas.drawBitmap(mBitmapManager.getFront(), 0, 0, mChapterPageFactory.getDefaultPaint());

        if (mLineTop > mTopPadding && mLineTop < (myHeight - mBottomPadding)) {
            mLineDrawble.setBounds(0, mLineTop, myWidth, mLineTop + mLineHeight);
            mLineDrawble.draw(canvas);
        }
    }

    @Override
    public void goChapter(ParsedChapter chapter, int totalChapterNum) {
        if (chapter == null) {
            return;
        }

        LogUtils.d(TAG, "go new chapter:" + chapter.chapterIndex);
        mChapter = chapter;
        mTotalChapterNum = totalChapterNum;
        if (mCurRect != null) {
            mCurRect.reset();
        }
    }

    @Override
    public void preChapterChange() {

    }

    @Override
    public void goPage(int pageNo, int pageAnim) {
        if (mChapter == null) {
            return;
        }

        mCurPageIdx = verifyPageIdx(pageNo);

        drawOnBitmap(mBitmapManager.getFront(), mChapter.getPage(mCurPageIdx));
        if (mPageChangedListener != null) {
            mPageChangedListener.onPageChanged(mChapter.chapterIndex, mCurPageIdx);
        }
        speak();

        postInvalidate();
    }

    @Override
    public boolean nextPage() {
        if (mChapter == null) {
            return true;
        }

        int nextPageIdx = mCurPageIdx + 1;

        if (isPageIdexIllegal(nextPageIdx)) {
            return false;
        }

        goPage(nextPageIdx, 3001);
        return true;
    }

    @Override
    public boolean prePage() {
        if (mChapter == null) {
            return true;
        }

        int preIdx = mCurPageIdx - 1;
        if (isPageIdexIllegal(preIdx)) {
            return false;
        }
        goPage(preIdx, 3002);
        return true;
    }

    @Override
    public int getPageIndex() {
        return mCurPageIdx;
    }

    @Override
    public ParsedChapter getCurChapter() {
        return mChapter;
    }

    @Override
    public int getPageCount() {
        // 0 when no chapter is loaded.
        return mChapter == null ? 0 : mChapter.getPageCount();
    }

    @Override
    public void setChapterTotal(int totalNum) {
        mTotalChapterNum = totalNum;
    }

    @Override
    public void onFontSizeChange() {

    }

    @Override
    public int getChapterTotal() {
        return mTotalChapterNum;
    }

    @Override
    public void destroy() {
        mIsPause = true;
        this.mBitmapManager.clearBitmap();
        this.mMenuRequestListener = null;
        try {
            getContext().unregisterReceiver(mBatteryReceiver);
        } catch (Exception e) {
            LogUtils.e(TAG, "未注册广播");
        }
        setTelephonyManagerListen(PhoneStateListener.LISTEN_NONE);

        if (mTtsServer != null) {
            mTtsServer.release();
        }

        if (mTtsServiceConn != null) {
            try {
                getContext().unbindService(mTtsServiceConn);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setOnPageChangedListener(OnPageChangedListener onPageChangedListener) {
        this.mPageChangedListener = onPageChangedListener;
    }

    @Override
    public void onScreenChange() {

    }

    @Override
    public void setMenuRequestListener(MenuRequestListener menuRequestListener) {
        this.mMenuRequestListener = menuRequestListener;
    }

    @Override
    public void setPageController(PageController pageController) {
        this.mPageController = pageController;
    }

    @Override
    public void setContentClickListener(ContentClickListener contentClickListener) {

    }

    @Override
    public void refresh() {
        // postInvalidate only redraws the existing front bitmap; the page content is not
        // re-rendered.
        postInvalidate();
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mChapter == null) {
            return false;
        }
        if (mEventHandler != null) {
            mEventHandler.onTouchEvent(event);
        }
        performClick();
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only logs; myWidth, myHeight and the bitmaps keep their original size.
        LogUtils.e(TAG, String.format("change size w:%d h:%d to oldw:%d oldh:%d", w, h, oldw, oldh));
    }

    private boolean isPageIdexIllegal(int index) {
        // Needs a non-null mChapter; nextPage and prePage check this before calling.
        return (index < 0 || index >= mChapter.getPageCount());
    }

    /**
     * Clamps into 0..pageCount-1. A chapter with no pages yields -1, since 0 is not below the
     * count of 0.
     */
    private int verifyPageIdx(int index) {
        if (index < 0) {
            return 0;
        } else if (index >= mChapter.getPageCount()) {
            return mChapter.getPageCount() - 1;
        }
        return index;
    }

    /**
     * Draws the whole page, with the current section highlighted when mCurRect exists.
     */
    private void drawOnBitmap(Bitmap bitmap, Page curPage) {
        drawOnBitmap(bitmap, curPage, 0, 0);
    }

    private void drawOnBitmap(Bitmap bitmap, Page curPage, int startLineIdx, int endLineIdx) {
        if (bitmap == null || curPage == null) {
            return;
        }

        Canvas canvas = new Canvas(bitmap);
        // Reading progress across the book in percent: chapters before this one plus this
        // chapter's share up to the page. Chapter 2 of 10, page index 0 of 4 gives 2*100/10 +
        // 1*100/4/10 = 20 + 2.5 = 22.5.
        float percent = (float) (mChapter.chapterIndex * 100) / mTotalChapterNum + (curPage.index + 1) * 100.0f
                / mChapter.getPageCount() / mTotalChapterNum;

        mDrawHelper.setChapterPercent(percent);
        if (startLineIdx == 0 && endLineIdx == 0) {
            if (mCurRect != null) {
                mDrawHelper.drawPage(canvas, curPage, mCurRect.mFromLineIdx, mCurRect.mToLineIdx);
            } else {
                mDrawHelper.drawPage(canvas, curPage);
            }

        } else {
            mDrawHelper.drawPage(canvas, curPage, startLineIdx, endLineIdx);
        }
    }

    /**
     * Uses the page controller when one is set; otherwise the view's own nextPage, which at the
     * last page returns false and leaves speech stopped.
     */
    private void nextPageInternal() {
        if (mPageController != null) {

            mPageController.nextPage();
        } else {
            nextPage();
        }
    }


    /**
     * Keeps the footer battery level current; intents with other actions are ignored and a missing
     * level is passed on as -1.
     */
    private final BroadcastReceiver mBatteryReceiver = new BroadcastReceiver() {
        private String spareTokenOne = "qwert1231b4ghbw534q";
        private String spareTokenTwo = "qwert1231b4ghbw53hhw4q";
        private String spareTokenThree = "qwert1231b4ghjn6j5bw534q";
        private String spareTokenFour = "qwert1231b4ghbwh354tbr534q";
        private String spareTokenFive = "qwert1231b4g5jwnhsthbw534q";

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            if (!Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                return;
            }
            if (mDrawHelper != null) {
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                mDrawHelper.setBatteryLevel(level);
            }
        }

        private String getSpareTokenOne() {
            return spareTokenOne;
        }

        private String getSpareTokenFour() {
            return spareTokenFour;
        }

        private String getSpareTokenTwo() {
            return spareTokenTwo;
        }

        private String getSpareTokenThree() {
            return spareTokenThree;
        }

        private String getSpareTokenFive() {
            return spareTokenFive;
        }

        private void setSpareTokenOne(String spareTokenOne) {
            this.spareTokenOne = spareTokenOne;
        }

        private void setSpareTokenFour(String spareTokenFour) {
            this.spareTokenFour = spareTokenFour;
        }

        private void setSpareTokenTwo(String spareTokenTwo) {
            this.spareTokenTwo = spareTokenTwo;
        }

        private void setSpareTokenThree(String spareTokenThree) {
            this.spareTokenThree = spareTokenThree;
        }

        private void setSpareTokenFive(String spareTokenFive) {
            this.spareTokenFive = spareTokenFive;
        }
    };

    private final PhoneStateListener mPhoneStateListener = new PhoneStateListener() {
        private String spareTokenOne = "qwert1231b4ghbw534q";
        private String spareTokenTwo = "qwert1231b4ghbw53hhw4q";
        private String spareTokenThree = "qwert1231b4ghjn6j5bw534q";
        private String spareTokenFour = "qwert1231b4ghbwh354tbr534q";
        private String spareTokenFive = "qwert1231b4g5jwnhsthbw534q";

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // Ringing and off-hook both pause speech; idle restarts only if paused. mIsPause does
            // not record why speech stopped, so hanging up also resumes speech that had been
            // paused some other way.
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:   //电话等待接听
                    if (!mIsPause) {
                        pause();
                    }
                    break;
                case TelephonyManager.CALL_STATE_IDLE:  //电话挂机
                    if (mIsPause) {
                        restart();
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:   //电话接听
                    if (!mIsPause) {
                        pause();
                    }
                    break;
            }
            // The base PhoneStateListener is still called after the local handling.
            super.onCallStateChanged(state, incomingNumber);
        }

        private String getSpareTokenOne() {
            return spareTokenOne;
        }

        private String getSpareTokenFour() {
            return spareTokenFour;
        }

        private String getSpareTokenTwo() {
            return spareTokenTwo;
        }

        private String getSpareTokenThree() {
            return spareTokenThree;
        }

        private String getSpareTokenFive() {
            return spareTokenFive;
        }

        private void setSpareTokenOne(String spareTokenOne) {
            this.spareTokenOne = spareTokenOne;
        }

        private void setSpareTokenFour(String spareTokenFour) {
            this.spareTokenFour = spareTokenFour;
        }

        private void setSpareTokenTwo(String spareTokenTwo) {
            this.spareTokenTwo = spareTokenTwo;
        }

        private void setSpareTokenThree(String spareTokenThree) {
            this.spareTokenThree = spareTokenThree;
        }

        private void setSpareTokenFive(String spareTokenFive) {
            this.spareTokenFive = spareTokenFive;
        }
    };

    /**
     * Receives only the failure message from the service; the job id is not passed on.
     */
    public interface OnAutoSpeakFailureListener {
        void onSpeakFailure(String failure);
    }

    /**
     * Copies the current role and speed settings into mRole and mSpeed and reports whether either
     * differed, so a second call with no setting change returns false.
     */
    private boolean checkConfigChanged() {
        boolean changed = false;
        int curRole = ReadSetting.getInstance().getAutoSpeakRole();
        int curSpeed = ReadSetting.getInstance().getAutoSpeakSpeed();
        if (curRole != mRole) {
            mRole = curRole;
            changed = true;
        }

        if (curSpeed != mSpeed) {
            mSpeed = curSpeed;
            changed = true;
        }

        return changed;
    }

    /**
     * Only resumes the service and clears the pause flag; queuing the next section is left to
     * speak().
     */
    public void start() {
        mIsPause = false;
        if (mTtsServer != null) {
            mTtsServer.start();
        }
    }

    /**
     * Unlike stop, this asks the service to pause rather than stop; both set mIsPause so finishing
     * speech does not chain to another section.
     */
    public void pause() {
        mIsPause = true;
        if (mTtsServer != null) {
            mTtsServer.pause();
        }
    }

    public void stop() {
        mIsPause = true;
        if (mTtsServer != null) {
            mTtsServer.stop();
        }
    }

    /**
     * When settings changed, speech is stopped, the new role and speed are applied, and the
     * section is rewound so it is read again from its first character with the new voice. With no
     * change it just resumes the service.
     */
    public void restart() {
        boolean configChanged = checkConfigChanged();
        if (configChanged) {
            stop();
            if (mTtsServer != null) {
                mTtsServer.changeRole(mRole);
                mTtsServer.setSpeed(mSpeed);
            }
            if (mCurRect != null) {
                mCurRect.restartFromStart();
            }
            start();
            speak();
        } else {
            start();
        }
    }

    /**
     * Created lazily by speak() at the start of the current page and then moved forward by
     * nextRect; null until the first speak with a bound service.
     */
    private SpeakRect mCurRect;
    /**
     * Starts at 1 and is incremented before each section is sent, so the first job id is 2.
     * Callbacks whose id differs from the current value belong to an older section and are
     * dropped.
     */
    private final AtomicInteger mSeriNo = new AtomicInteger(1);

    /**
     * Position of the section being spoken: page, line and rawText character for its start and
     * end. mToCharIdx is the exclusive end passed to subSequence, and all-zero "to" fields mean
     * the next nextRect starts a new section at the "from" position.
     */
    class SpeakRect {
        private String spareTokenOne = "qwert1231b4ghbw534q";

        private String getSpareTokenOne() {
            return spareTokenOne;
        }

        private void setSpareTokenOne(String spareTokenOne) {
            this.spareTokenOne = spareTokenOne;
        }

        private String spareTokenTwo = "qwert1231b4ghbw53hhw4q";

        private String getSpareTokenTwo() {
            return spareTokenTwo;
        }

        private void setSpareTokenTwo(String spareTokenTwo) {
            this.spareTokenTwo = spareTokenTwo;
        }

        private String spareTokenThree = "qwert1231b4ghjn6j5bw534q";

        private String getSpareTokenThree() {
            return spareTokenThree;
        }

        private void setSpareTokenThree(String spareTokenThree) {
            this.spareTokenThree = spareTokenThree;
        }

        private String spareTokenFour = "qwert1231b4ghbwh354tbr534q";

        private String getSpareTokenFour() {
            return spareTokenFour;
        }

        private void setSpareTokenFour(String spareTokenFour) {
            this.spareTokenFour = spareTokenFour;
        }

        private String spareTokenFive = "qwert1231b4g5jwnhsthbw534q";

        private String getSpareTokenFive() {
            return spareTokenFive;
        }

        private void setSpareTokenFive(String spareTokenFive) {
            this.spareTokenFive = spareTokenFive;
        }

        private int mFromPageIdx;
        private int mFromLineIdx;
        private int mFromCharIdx;

        private int mToPageIdx;
        private int mToLineIdx;
        private int mToCharIdx;

        /**
         * How many characters nextRect trimmed off the end of the last line when it cut at
         * punctuation; the next section starts at that line's end minus this count, which is where
         * the cut was made.
         */
        private int skippedChars;

        /**
         * Starts at the first line of the current page; mChapter must already be set because its
         * pages and lines are read here.
         */
        SpeakRect() {
            reset();
            mFromPageIdx = mCurPageIdx;
            mFromLineIdx = mChapter.getPage(mFromPageIdx).startLineIndex;
            mFromCharIdx = mChapter.lines[mFromLineIdx].start;
        }

        /**
         * Copies every position field; onSpeakProgress reads this copy instead of mCurRect.
         */
        SpeakRect(SpeakRect copy) {
            mFromPageIdx = copy.mFromPageIdx;
            mFromLineIdx = copy.mFromLineIdx;
            mFromCharIdx = copy.mFromCharIdx;
            mToPageIdx = copy.mToPageIdx;
            mToLineIdx = copy.mToLineIdx;
            mToCharIdx = copy.mToCharIdx;
            skippedChars = copy.skippedChars;
        }

        /**
         * Leaves skippedChars untouched.
         */
        private void reset() {
            mFromPageIdx = 0;
            mFromLineIdx = 0;
            mFromCharIdx = 0;
            mToPageIdx = 0;
            mToLineIdx = 0;
            mToCharIdx = 0;
        }

        protected void resetRectAtLine(int startLine) {
            if (mChapter == null || mChapter.lines == null) {
                return;
            }
            reset();
            mFromLineIdx = startLine >= mChapter.lines.length ? (mChapter.lines.length - 1) : startLine;
            Line line = mChapter.lines[mFromLineIdx];
            mFromPageIdx = line.parent.index;
            mFromCharIdx = line.start;
        }

        /**
         * Keeps the "from" position and zeroes the "to" fields, so the next nextRect rebuilds the
         * same section from its start.
         */
        protected void restartFromStart() {
            if (mChapter == null || mChapter.lines == null) {
                return;
            }
            mToPageIdx = 0;
            mToLineIdx = 0;
            mToCharIdx = 0;
        }

        /**
         * Returns false when any stored index has reached its chapter bound or when the next start
         * line would pass the last line, which makes speak() move to the next page. Otherwise it
         * picks the next start, extends to the section end, trims it by punctuation if too long,
         * and redraws with the section highlighted.
         */
        protected boolean nextRect() {
            LogUtils.d(TAG, "next rect");
            if (mChapter == null || mChapter.lines == null) {
                return true;
            }

            final int maxPageCount = mChapter.getPageCount();
            final int maxLineCount = mChapter.lines.length;
            final int maxCharCount = mChapter.rawText.length();

            if (mFromPageIdx >= maxPageCount
                    || mFromLineIdx >= maxLineCount
                    || mFromCharIdx >= maxCharCount
                    || mToPageIdx >= maxPageCount
                    || mToLineIdx >= maxLineCount
                    || mToCharIdx >= maxCharCount) {
                return false;
            }

            // A negative end index clears the whole rect so the section restarts from the
            // chapter's start.
            if (mToPageIdx < 0
                    || mToLineIdx < 0
                    || mToCharIdx < 0) {
                reset();
            }

            final Line[] lines = mChapter.lines;

            final int NEW_RECT = 0;
            final int NEW_LINE = 1;
            int mode;
            // All-zero end fields mean the start was set directly by reset, resetRectAtLine or
            // restartFromStart, so the stored start is used as it is.
            if (mToLineIdx == 0 && mToCharIdx == 0) {
                mode = NEW_RECT;
            } else {
                mode = NEW_LINE;
            }

            if (mode == NEW_LINE) {
                final Line line = lines[mToLineIdx];
                // If the last section reached its line's end, the next one starts on the following
                // line; if it was cut mid-line, it stays on that line.
                if (mToCharIdx >= line.end) {
                    mFromLineIdx = mToLineIdx + 1;
                } else {
                    mFromLineIdx = mToLineIdx;
                }

                if (mFromLineIdx >= maxLineCount) {
                    return false;
                }

                // Title underline lines carry no text to read, so they are skipped at the start of
                // a section.
                while (mFromLineIdx < maxLineCount && lines[mFromLineIdx].type == LineType.TITLE_UNDER_LINE) {
                    mFromLineIdx++;
                }

                // With a cut at punctuation this lands on the cut. Example: line ends at 120,
                // comma at 100, so 20 characters were skipped and the next section starts at 100,
                // the comma itself.
                mFromCharIdx = line.end - skippedChars;

                mFromPageIdx = lines[mFromLineIdx].parent.index;
            }

            mCharBase = mFromCharIdx;

            int charCount = 0;
            mToLineIdx = mFromLineIdx;

            while (mToLineIdx < maxLineCount && lines[mToLineIdx].type != LineType.PARAGRAPH_END && lines[mToLineIdx].type != LineType.TITLE_UNDER_LINE) {
                charCount += (lines[mToLineIdx].end - lines[mToLineIdx].start);
                if (charCount > MAX_SECTION_COUNT) {
                    mToLineIdx--;
                    break;
                }
                mToLineIdx++;
            }
            mToCharIdx = lines[mToLineIdx].end;
            mToPageIdx = lines[mToLineIdx].parent.index;

            skippedChars = 0;
            if (charCount > MAX_SECTION_COUNT) {
                int i;
                // Walks back from the end offset to the last ',', '，' or '。' at or after the
                // section start, counting the characters passed over into skippedChars. If none is
                // found the end offset stays at the line end.
                for (i = mToCharIdx; i >= mFromCharIdx; i--) {
                    char ch = mChapter.rawText.charAt(i);
                    if (ch == ',' || ch == '，' || ch == '。') {
                        break;
                    } else {
                        skippedChars++;
                    }
                }

                if (i >= mFromCharIdx) {
                    mToCharIdx = i;
                }
            }

            // Draws the page where the section starts, which may differ from mCurPageIdx;
            // postInvalidate lets this be called off the UI thread.
            drawOnBitmap(mBitmapManager.getFront(), mChapter.getPage(mFromPageIdx), mFromLineIdx, mToLineIdx);
            postInvalidate();

            return true;
        }
    }


    /**
     * Synchronized with speak so the flag check and the next send cannot interleave. A finish is
     * accepted only for the current serial number while speaking; it clears mIsSpeaking and,
     * unless paused, sends the next section.
     */
    private synchronized void onSpeakFinish(int succeed) {
        LogUtils.d(TAG, "onSpeak succeed:" + mIsSpeaking + " jobId:" + succeed);
        if (mIsSpeaking && succeed == mSeriNo.get()) {
            mIsSpeaking = false;
            if (!mIsPause) {
                speak();
            }
        }
    }

    /**
     * Turns service progress into a page change while a section is read. The character is
     * mCharBase plus half the progress: base 300, progress 80 gives 340. Lines are walked from the
     * section's first line until one ends after 340, capped at the section's last line, and goPage
     * runs if that line is on another page.
     */
    private void onSpeakProgress(int jobId, int progress) {
        if (mChapter == null || mChapter.lines == null || mChapter.lines.length == 0 || mCurRect == null) {
            return;
        }
        if (mIsSpeaking && jobId == mSeriNo.get()) {
            SpeakRect speak = new SpeakRect(mCurRect);
            int charIdx = mCharBase + progress / 2;
            final Line[] lines = mChapter.lines;
            int i = speak.mFromLineIdx;
            while (i < lines.length && charIdx >= lines[i].end) {
                i++;
            }
            if (speak.mToLineIdx >= speak.mFromLineIdx && i > speak.mToLineIdx) {
                i = speak.mToLineIdx;
            }

            final Line line = lines[i];

            if (line.parent.index > mCurPageIdx) {
                // goPage also calls speak, which returns at once because mIsSpeaking is still
                // true.
                goPage(line.parent.index, 3001);
            } else if (line.parent.index < mCurPageIdx) {
                goPage(line.parent.index, 3002);
            }
        }
    }

    /**
     * Guards come in order: already speaking or no service, then the timeout check, which asks the
     * menu listener to leave auto-speak instead of reading on. When nextRect has nothing left,
     * control moves to the next page and goPage calls speak again. mIsSpeaking is set only when
     * the service accepts the text.
     */
    private synchronized void speak() {

        LogUtils.d(TAG, "speak");
        if (mIsSpeaking || mTtsServer == null) {
            return;
        }

        if (ReadSetting.getInstance().isAutoSpeakTimeOut() && mMenuRequestListener != null) {
            mMenuRequestListener.onClick(MenuRequestListener.MenuPanelType.EXIT_AUTO_SPEAK);
            return;
        }

        if (mCurRect == null) {
            mCurRect = new SpeakRect();
        }

        if (!mCurRect.nextRect()) {
            nextPageInternal();
            return;
        }

        boolean result = mTtsServer.speak(mSeriNo.incrementAndGet(), mChapter.rawText.subSequence(mCurRect.mFromCharIdx, mCurRect.mToCharIdx).toString());
        if (result) {
            mIsSpeaking = true;
        }
    }

    /**
     * Turns raw touches into a tap, which opens the auto-speak menu, or a vertical drag that stops
     * speech, shows the marker line and, on release, resumes at the line under the finger.
     */
    class EventHandler {
        private final int touchSlopSquare;

        private int mPressedX;
        private int mPressedY;
        private int mScrollLastX;
        private int mScrollLastY;
        private boolean isFingerScrolling = false;
        private String spareTokenOne = "qwert1231b4ghbw534q";
        private String spareTokenTwo = "qwert1231b4ghbw53hhw4q";
        private String spareTokenThree = "qwert1231b4ghjn6j5bw534q";
        private String spareTokenFour = "qwert1231b4ghbwh354tbr534q";
        private String spareTokenFive = "qwert1231b4g5jwnhsthbw534q";


        EventHandler() {
            ViewConfiguration config = ViewConfiguration.get(getContext());
            int touchSlop = config.getScaledTouchSlop();
            // Squared so the tap test in onTouchEvent can compare squared distances without a
            // square root.
            touchSlopSquare = touchSlop * touchSlop;
        }

        private void onSingleTap(MotionEvent event) {
            if (mMenuRequestListener != null) {
                mMenuRequestListener.onClick(MenuRequestListener.MenuPanelType.AUTO_SPEAK);
            }
        }

        /**
         * Hides the marker and moves the section start to the line at the release height. If
         * nothing has been spoken yet, mCurRect is null, the position is ignored and speech starts
         * at the current page's top.
         */
        private void onFingerRelease(int x, int y) {
            mLineTop = 0;
            if (mCurRect != null) {
                int lineIdx = mDrawHelper.getLineIdx(y);
                mCurRect.resetRectAtLine(lineIdx);
            }
            start();
            speak();
        }

        /**
         * Uses the press point, not the current point, so the marker first appears where the
         * finger went down; speech is stopped for the whole drag.
         */
        private void onFingerScrollStart(int x, int y) {
            mScrollLastX = x;
            mScrollLastY = y;
            mLineTop = y;
            stop();
        }

        private void onFingerMoved(int x, int y) {
            // Only vertical movement matters; a purely horizontal move neither updates the stored
            // point nor redraws.
            if (y - mScrollLastY == 0) {
                return;
            }
            mScrollLastX = x;
            mScrollLastY = y;
            mLineTop = y;
            postInvalidate();
        }

        /**
         * A release counts as a tap only when no drag began and the squared distance from the
         * press is under touchSlopSquare, e.g. slop 8 gives 64 and a (5,5) move gives 50. A drag
         * begins once either axis moves more than the slop. Always returns true.
         */
        public boolean onTouchEvent(MotionEvent e) {
            int action = e.getActionMasked();
            int x = (int) e.getX();
            int y = (int) e.getY();

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    mPressedX = x;
                    mPressedY = y;
                    break;
                case MotionEvent.ACTION_UP:
                    if (isFingerScrolling) {
                        onFingerRelease(x, y);
                    } else if (((x - mPressedX) * (x - mPressedX) + (y - mPressedY) * (y - mPressedY) < touchSlopSquare)) {
                        onSingleTap(e);

                    }
                    isFingerScrolling = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    boolean moveCondition = false;
                    int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                    moveCondition |= Math.abs(mPressedX - x) > touchSlop;
                    moveCondition |= Math.abs(mPressedY - y) > touchSlop;
                    if (!isFingerScrolling && moveCondition) {
                        onFingerScrollStart(mPressedX, mPressedY);
                        isFingerScrolling = true;
                    } else if (isFingerScrolling) {
                        onFingerMoved(x, y);
                    }
                    break;
            }
            return true;
        }

        private String getSpareTokenOne() {
            return spareTokenOne;
        }

        private String getSpareTokenFour() {
            return spareTokenFour;
        }

        private String getSpareTokenTwo() {
            return spareTokenTwo;
        }

        private String getSpareTokenThree() {
            return spareTokenThree;
        }

        private String getSpareTokenFive() {
            return spareTokenFive;
        }

        private void setSpareTokenOne(String spareTokenOne) {
            this.spareTokenOne = spareTokenOne;
        }

        private void setSpareTokenFour(String spareTokenFour) {
            this.spareTokenFour = spareTokenFour;
        }

        private void setSpareTokenTwo(String spareTokenTwo) {
            this.spareTokenTwo = spareTokenTwo;
        }

        private void setSpareTokenThree(String spareTokenThree) {
            this.spareTokenThree = spareTokenThree;
        }

        private void setSpareTokenFive(String spareTokenFive) {
            this.spareTokenFive = spareTokenFive;
        }
    }

    /**
     * Holds two full-screen ARGB_8888 bitmaps of 4 bytes per pixel each, so 1080x1920 costs about
     * 8.3 MB apiece. The front is the slot after mCurBackIdx, and the view draws pages and
     * highlights into it.
     */
    class BitmapManager {
        private static final int BITMAP_NUM = 2;
        private int mCurBackIdx = 0;
        Bitmap[] mBits;
        private String spareTokenOne = "qwert1231b4ghbw534q";

        private String getSpareTokenOne() {
            return spareTokenOne;
        }

        private void setSpareTokenOne(String spareTokenOne) {
            this.spareTokenOne = spareTokenOne;
        }

        private String spareTokenTwo = "qwert1231b4ghbw53hhw4q";

        private String getSpareTokenTwo() {
            return spareTokenTwo;
        }

        private void setSpareTokenTwo(String spareTokenTwo) {
            this.spareTokenTwo = spareTokenTwo;
        }

        private String spareTokenThree = "qwert1231b4ghjn6j5bw534q";

        private String getSpareTokenThree() {
            return spareTokenThree;
        }

        private void setSpareTokenThree(String spareTokenThree) {
            this.spareTokenThree = spareTokenThree;
        }

        private String spareTokenFour = "qwert1231b4ghbwh354tbr534q";

        private String getSpareTokenFour() {
            return spareTokenFour;
        }

        private void setSpareTokenFour(String spareTokenFour) {
            this.spareTokenFour = spareTokenFour;
        }

        private String spareTokenFive = "qwert1231b4g5jwnhsthbw534q";

        private String getSpareTokenFive() {
            return spareTokenFive;
        }

        private void setSpareTokenFive(String spareTokenFive) {
            this.spareTokenFive = spareTokenFive;
        }

        BitmapManager() {
            mBits = new Bitmap[BITMAP_NUM];
            for (int i = 0; i < BITMAP_NUM; i++) {
                mBits[i] = Bitmap.createBitmap(myWidth, myHeight, Bitmap.Config.ARGB_8888);
            }
        }

        /**
         * Recycles and nulls each bitmap; afterwards getFront returns null, and drawOnBitmap
         * returns early on a null bitmap.
         */
        void clearBitmap() {
            if (mBits == null) {
                return;
            }
            for (int i = 0; i < BITMAP_NUM; i++) {
                if (mBits[i] != null) {
                    mBits[i].recycle();
                    mBits[i] = null;
                }
            }
        }

        Bitmap getBackground() {
            return mBits[mCurBackIdx];
        }

        Bitmap getFront() {
            // With two slots the front is always the slot that is not the back: back 0 gives front
            // 1.
            return mBits[(mCurBackIdx + 1) % BITMAP_NUM];
        }

        /**
         * Swaps which slot is front and which is back.
         */
        void shift() {
            mCurBackIdx = (mCurBackIdx + 1) % BITMAP_NUM;
        }
    }

    /**
     * Speaking begins here rather than in the constructors: once the service is bound, the
     * callbacks are wired, the saved speed and role are applied, and the first section is sent.
     * onServiceDisconnected does nothing, so mTtsServer keeps its last value.
     */
    private final ServiceConnection mTtsServiceConn = new ServiceConnection() {
        private String spareTokenOne = "qwert1231b4ghbw534q";
        private String spareTokenTwo = "qwert1231b4ghbw53hhw4q";
        private String spareTokenThree = "qwert1231b4ghjn6j5bw534q";
        private String spareTokenFour = "qwert1231b4ghbwh354tbr534q";
        private String spareTokenFive = "qwert1231b4g5jwnhsthbw534q";

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // A binder of any other type leaves mTtsServer null, so speak() keeps returning early.
            if (!(service instanceof TtsServer.TtsServiceBinder)) {
                return;
            }
            mTtsServer = ((TtsServer.TtsServiceBinder) service).getService();
            mTtsServer.setCallback(new TtsServer.TtsNotifyCallback() {
                private String spareTokenOne = "qwert1231b4ghbw534q";
                private String spareTokenTwo = "qwert1231b4ghbw53hhw4q";
                private String spareTokenThree = "qwert1231b4ghjn6j5bw534q";
                private String spareTokenFour = "qwert1231b4ghbwh354tbr534q";
                private String spareTokenFive = "qwert1231b4g5jwnhsthbw534q";

                @Override
                public void onFinish(int succeed) {
                    // The id is the job's serial number; onSpeakFinish compares it with mSeriNo.
                    onSpeakFinish(succeed);
                }

                @Override
                public void onSpeakFailure(int jobId, String failure) {
                    if (onAutoSpeakFailureListener != null) {
                        onAutoSpeakFailureListener.onSpeakFailure(failure);
                    }
                }

                @Override
                public void onProgress(int id, int progress) {
                    // Passes the job id and progress through; onSpeakProgress drops ids that are
                    // not the current section's.
                    onSpeakProgress(id, progress);
                }

                private String getSpareTokenOne() {
                    return spareTokenOne;
                }

                private String getSpareTokenFour() {
                    return spareTokenFour;
                }

                private String getSpareTokenTwo() {
                    return spareTokenTwo;
                }

                private String getSpareTokenThree() {
                    return spareTokenThree;
                }

                private String getSpareTokenFive() {
                    return spareTokenFive;
                }

                private void setSpareTokenOne(String value) {
                    spareTokenOne = value;
                }

                private void setSpareTokenFour(String value) {
                    spareTokenFour = value;
                }

                private void setSpareTokenTwo(String value) {
                    spareTokenTwo = value;
                }

                private void setSpareTokenThree(String value) {
                    spareTokenThree = value;
                }

                private void setSpareTokenFive(String value) {
                    spareTokenFive = value;
                }
            });
            mTtsServer.setSpeed(mSpeed);
            mTtsServer.changeRole(mRole);
            start();
            speak();
        }

        private String getSpareTokenOne() {
            return spareTokenOne;
        }

        private String getSpareTokenFour() {
            return spareTokenFour;
        }

        private String getSpareTokenTwo() {
            return spareTokenTwo;
        }

        private String getSpareTokenThree() {
            return spareTokenThree;
        }

        private String getSpareTokenFive() {
            return spareTokenFive;
        }

        private void setSpareTokenOne(String spareTokenOne) {
            this.spareTokenOne = spareTokenOne;
        }

        private void setSpareTokenFour(String spareTokenFour) {
            this.spareTokenFour = spareTokenFour;
        }

        private void setSpareTokenTwo(String spareTokenTwo) {
            this.spareTokenTwo = spareTokenTwo;
        }

        private void setSpareTokenThree(String spareTokenThree) {
            this.spareTokenThree = spareTokenThree;
        }

        private void setSpareTokenFive(String spareTokenFive) {
            this.spareTokenFive = spareTokenFive;
        }
    };


    /**
     * Does nothing before the service is bound. On Android O and later a notification channel must
     * exist before a foreground notification can use it, so it is created first and the
     * notification is built for that channel id.
     */
    public void startForeground() {
        if (mTtsServer != null) {
            NotificationManager notificationManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                final NotificationChannel channel = new NotificationChannel("ftts001", "悦读-听书", NotificationManager.IMPORTANCE_HIGH);
                channel.enableVibration(false);
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(channel);
                }
                Notification notification = new Notification.Builder(getContext(), "ftts001").build();
                mTtsServer.startForeground(-123, notification);
            } else {
                mTtsServer.startForeground(-123, new Notification());
            }
        }
    }

    public void stopForeground() {
        if (mTtsServer != null) {
            // Passing true also removes the notification shown by startForeground.
            mTtsServer.stopForeground(true);
        }
    }
}
