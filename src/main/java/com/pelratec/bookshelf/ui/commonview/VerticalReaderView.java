/*
 * A vertical, scrolling reader that shows a parsed chapter as a pull-to-refresh list, with one row
 * per Line, and keeps track of the current page. goChapter stores the chapter and restyles the
 * view. goPage turns a page index into that page's first line index and scrolls the list there.
 * When scrolling settles, onScrollStateChanged maps the last visible line back to its page through
 * parent.index. Both paths go through onPageIdxChange, which clamps the index, notifies the page
 * listener and updates the progress and footer texts. Pulling at either end asks the
 * PageController to turn the chapter page, and font or screen changes re-lay out the chapter and
 * rescale the page index.
 */
package com.pelratec.bookshelf.ui.commonview;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jalvabex.baselib.utils.LogUtils;
import com.jalvabex.baselib.utils.UnitUtils;
import com.pelratec.R;
import com.pelratec.bookshelf.bean.readerview.Line;
import com.pelratec.bookshelf.bean.readerview.ParsedChapter;
import com.pelratec.bookshelf.constants.Constants;
import com.pelratec.bookshelf.controller.ChapterPageFactory;
import com.pelratec.bookshelf.controller.DrawHelper;
import com.pelratec.bookshelf.framework.cache.ReadSetting;
import com.pelratec.bookshelf.listener.OnPageChangedListener;
import com.pelratec.bookshelf.utils.ReaderContainerUtils;
import com.pelratec.common.ui.widget.pull.PullToRefreshBase;
import com.pelratec.common.ui.widget.pull.PullToRefreshListView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Locale;
import java.util.regex.Matcher;

/**
 * 自定义 小说阅读视图
 */
public class VerticalReaderView extends FrameLayout implements ReaderView,
        View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
    private static final String TAG = "VerticalReaderView";

    private View mBase;
    //章节标题
    private TextView mChapterName;
    //页码进度 0/360
    private TextView mPageProcess;
    //翻页模式：上下翻页
    private TextView mTransMode;
    //章节尾部文字
    private TextView mTvFooter;

    /**
     * List whose pull gestures are used for page turning rather than reloading; its adapter reads
     * mChapter directly, so swapping the chapter only needs notifyDataSetChanged.
     */
    private PullToRefreshListView mListView;
    private ContentAdapter mAdapter;
    //当前章节
    private ParsedChapter mChapter;
    //章节总数
    private int mTotalChapterNum;
    //当前页次
    private int mCurPageIdx;
    //翻页监听
    private OnPageChangedListener mPageChangedListener;

    protected PageController mPageController;
    protected ContentClickListener mContentClickListener;
    protected MenuRequestListener mMenuRequestListener;

    public VerticalReaderView(Context context) {
        super(context);
        init();
    }

    /**
     * Use the current reading information
     *
     * @param readerView current reading reader_view
     */
    public VerticalReaderView(Context context, ReaderView readerView) {
        super(context);
        init();
        goChapter(readerView.getCurChapter(), readerView.getChapterTotal());
        goPage(readerView.getPageIndex(), 0);
    }

    private void init() {
        // Attaches the layout to this view, so each findViewById below must run after this inflate
        // and before resetBg, which uses mBase.
        LayoutInflater.from(getContext()).inflate(R.layout.view_reader_vertical_view, this, true);
        mBase = findViewById(R.id.layout_base);
        mListView = findViewById(R.id.lv_vertical_novel);
        // The delayed runnables are field initializers, which Java runs before this constructor
        // body, so they are non-null here. The 100 ms delay lets the pull gesture finish before
        // the page controller acts.
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //下拉刷新  向前翻页
                postDelayed(delayPrePage, 100);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //上拉刷新  向后翻页
                postDelayed(delayNextPage, 100);
            }
        });
        // BOTH enables pulling at the top (previous page) and at the bottom (next page).
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mAdapter = new ContentAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        mListView.setOnScrollListener(this);
        //给自身设置点击事件
        setOnClickListener(this);

        mChapterName = findViewById(R.id.tv_vertical_chapter_name);
        mPageProcess = findViewById(R.id.tv_vertical_novel_page);
        mTransMode = findViewById(R.id.tv_vertical_trans_mode);
        mTvFooter = findViewById(R.id.tv_footer);
        resetBg();
    }

    /**
     * Violet, paper and custom modes use drawables or the user's bitmap, and every other mode uses
     * a plain colour. getCurColorMode makes night theme take precedence over the chosen mode.
     */
    private void resetBg() {
        ReadSetting.ColorMode colorMode = getCurColorMode();
        //设置背景图 或 背景色
        if (colorMode == ReadSetting.ColorMode.VIOLET) {
            mBase.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.img_blue_bg));
        } else if (colorMode == ReadSetting.ColorMode.PAPER) {
            mBase.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.img_yello_bg));
        } else if (colorMode == ReadSetting.ColorMode.CUSTOM) {
            mBase.setBackgroundDrawable(new BitmapDrawable(ReadSetting.getInstance().getCustomBgBitmap()));
        } else {
            mBase.setBackgroundColor(getCurColorMode().BgColor);
        }
    }

    @Override
    public void goChapter(ParsedChapter chapter, int chapterTotal) {
        // A null chapter leaves the current chapter, title and list unchanged.
        if (chapter == null) return;
        this.mChapter = chapter;
        this.mTotalChapterNum = chapterTotal;
        mChapterName.setText(mChapter.title);
        refresh();

    }


    @Override
    public void goPage(int pageIdx, int fromOffset) {
        // Only the line position is used to scroll; this body does not read fromOffset.
        if (mChapter == null) return;
        onPageIdxChange(pageIdx);
        //根据页次 定位listview的位置
        if (mCurPageIdx >= 0 && mCurPageIdx < mChapter.getPageCount()) {
            int position = mChapter.getPage(mCurPageIdx).startLineIndex;
            mListView.setSelection(position);
        }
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
        return mChapter == null ? 0 : mChapter.getPageCount();
    }

    @Override
    public void setChapterTotal(int chapterTotal) {
        this.mTotalChapterNum = chapterTotal;
    }

    @Override
    public int getChapterTotal() {
        return mTotalChapterNum;
    }

    @Override
    public void setOnPageChangedListener(OnPageChangedListener listener) {
        this.mPageChangedListener = listener;
    }

    @Override
    public void setMenuRequestListener(MenuRequestListener listener) {
        this.mMenuRequestListener = listener;
    }

    @Override
    public void setContentClickListener(ContentClickListener listener) {
        this.mContentClickListener = listener;
    }


    /**
     * Reapplies the theme: custom mode takes its header and footer colour from the user's text
     * colour, and other modes use the mode's own colour. It then rebinds every row and resets the
     * background.
     */
    @Override
    public void refresh() {
        ReadSetting.ColorMode colorMode = getCurColorMode();
        int headerFooterTxtColor;
        if (colorMode == ReadSetting.ColorMode.CUSTOM) {
            headerFooterTxtColor = ReadSetting.getInstance().getCustomTextColor();
        } else {
            headerFooterTxtColor = colorMode.HeaderAndFooterColor;
        }
        mChapterName.setTextColor(headerFooterTxtColor);
        mPageProcess.setTextColor(headerFooterTxtColor);
        mTransMode.setTextColor(headerFooterTxtColor);
        // The page-turn-mode label is always hidden in this view.
        mTransMode.setVisibility(GONE);
        mTvFooter.setTextColor(headerFooterTxtColor);

        mAdapter.notifyDataSetChanged();
        resetBg();
    }

    @Override
    public void onFontSizeChange() {
        // Reparses with the new font size and then maps the old page index onto the new page
        // count.
        if (mChapter == null) return;
        int oldPageCount = mChapter.getPageCount();
        //重新排版
        mChapter = ChapterPageFactory.getInstance(getContext()).reparseChapterWithFontsChanged(mChapter);
        // mCurPageIdx is assigned before goPage, so onPageIdxChange sees no change and fires the
        // listener only if clamping alters the value.
        mCurPageIdx = chapterSizeChange(mCurPageIdx, oldPageCount, mChapter.getPageCount());
        goPage(mCurPageIdx, mChapter.getPageCount() > oldPageCount ? 3001 : 3002);
        refresh();
    }

    @Override
    public void setPageController(PageController pageController) {
        this.mPageController = pageController;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        LogUtils.d(TAG, String.format(Locale.CHINA, "change size w:%d h:%d to oldw:%d oldh:%d", w, h, oldw, oldh));
        Point point = ReaderContainerUtils.getVisiblePoint(getContext());
        int visibleWidth = point.x;
        int visibleHeight = point.y;

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        if (params == null) {
            params = new FrameLayout.LayoutParams(visibleWidth, visibleHeight);
        }
        params.height = visibleHeight;
        params.width = visibleWidth;
        setLayoutParams(params);
        refresh();
    }

    @Override
    public void onScreenChange() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        // Unlike onSizeChanged, this does nothing while the view has no layout params yet.
        if (params == null) return;
        Point point = ReaderContainerUtils.getVisiblePoint(getContext());
        int visibleWidth = point.x;
        int visibleHeight = point.y;
        params.height = visibleHeight;
        params.width = visibleWidth;
        setLayoutParams(params);

        if (mChapter == null) return;
        //进行章节重排
        int oldPageCount = mChapter.getPageCount();
        //重新排版
        mChapter = ChapterPageFactory.getInstance(getContext()).reparseChapterWithSizeChanged(mChapter, visibleWidth, visibleHeight);
        mCurPageIdx = chapterSizeChange(mCurPageIdx, oldPageCount, mChapter.getPageCount());
        goPage(mCurPageIdx, mChapter.getPageCount() > oldPageCount ? 3001 : 3002);
        refresh();
    }

    private ReadSetting.ColorMode getCurColorMode() {
        if (ReadSetting.getInstance().isNightTheme()) {
            return ReadSetting.ColorMode.NIGHT;
        } else {
            return ReadSetting.getInstance().getColorMode();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Pages are computed only once scrolling stops; onScroll is left empty, so the indicator
        // does not update mid-fling.
        if (scrollState == SCROLL_STATE_IDLE) {
            int firstVisiblePosition = view.getFirstVisiblePosition();
            // At the top, the first row is the chapter title, so the page is 0.
            if (firstVisiblePosition == 0) {
                // 滚动至第一行，明显第一行为章节标题
                onPageIdxChange(0);
            } else {
                int lastVisiblePosition = view.getLastVisiblePosition();
                //计算最后一行的页码
                onPageIdxChange(mAdapter.getItem(lastVisiblePosition).parent.index);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping any content row requests the main menu panel, the same as tapping the view
        // itself, and the tap is then recorded by the analytics helper.
        if (mMenuRequestListener != null) {
            mMenuRequestListener.onClick(MenuRequestListener.MenuPanelType.Menu);
        }
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (mMenuRequestListener != null) {
            mMenuRequestListener.onClick(MenuRequestListener.MenuPanelType.Menu);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 页次发生改变
     *
     * @param pageIdx 页次
     */
    private void onPageIdxChange(int pageIdx) {
        // Clamps, then notifies only on a real change. For example, with 12 pages a request for 15
        // becomes 11, and -2 becomes 0. With 0 pages the clamp gives -1, so nothing changes.
        if (mChapter == null) return;
        if (pageIdx < 0) {
            pageIdx = 0;
        } else if (pageIdx >= mChapter.getPageCount()) {
            pageIdx = mChapter.getPageCount() - 1;
        }
        if (pageIdx >= 0 && pageIdx != mCurPageIdx) {
            LogUtils.d(TAG, "go to page:" + mCurPageIdx);
            mCurPageIdx = pageIdx;
            if (mPageChangedListener != null) {
                mPageChangedListener.onPageChanged(mChapter.chapterIndex, mCurPageIdx);
            }
        }
        // Shows one-based progress; for example, index 2 of 12 pages displays "3/12".
        mPageProcess.setText(String.format(Locale.CHINA, "%d/%d", mCurPageIdx + 1, mChapter.getPageCount()));
        CharSequence tail = mChapter.tail;
        if (!TextUtils.isEmpty(tail)) {
            mTvFooter.setVisibility(VISIBLE);
            String group = null;
            // If the tail contains a tag matched by tagAPattern, its group 1 text from the first
            // match replaces every match in the displayed tail. The same text is passed to the
            // content click listener, or null is passed when there is no match.
            Matcher matcher = DrawHelper.tagAPattern.matcher(tail);
            if (matcher.find()) {
                group = matcher.group(1);
            }
            if (!TextUtils.isEmpty(group)) {
                tail = tail.toString().replaceAll(DrawHelper.tagAPattern.pattern(), group);
            }
            mTvFooter.setText(tail.toString());
            String finalGroup = group;
            // The click listener is reset on every page change so that it captures the current
            // tail's group.
            mTvFooter.setOnClickListener(v -> {
                if (mContentClickListener != null) {
                    mContentClickListener.onContentClick(finalGroup);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            mTvFooter.setVisibility(GONE);
        }
    }

    /**
     * 章节大小变化：按新旧页数换算当前页次
     */
    private int chapterSizeChange(int oldPageIdx, int oldPageSize, int newPageSize) {
        // Rescales the index in proportion, rounding down when the chapter shrinks and up when it
        // grows. For example, index 5 of 10 pages becomes 3 at 7 pages (3.5 rounded down), and
        // index 3 of 7 becomes 5 at 10 pages (4.29 rounded up).
        if (oldPageSize == newPageSize) return oldPageIdx;
        float percentage = (float) oldPageIdx * newPageSize / oldPageSize;
        if (oldPageSize > newPageSize) {
            return (int) percentage;
        } else {
            return (int) Math.ceil(percentage);
        }
    }

    @Override
    public void preChapterChange() {

    }

    @Override
    public boolean nextPage() {
        // Page turning is driven by list scrolling and the pull runnables, so both turn methods
        // report false here.
        return false;
    }

    @Override
    public boolean prePage() {
        return false;
    }

    @Override
    public void destroy() {

    }


    /**
     * Maps each Line of mChapter to one list row; getCount falls to 0 while no chapter is set.
     */
    public class ContentAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mChapter == null ? 0 : mChapter.lines.length;
        }

        @Override
        public Line getItem(int position) {
            // Positions at or past the end are clamped to the last line.
            if (position >= getCount()) {
                position = getCount() - 1;
            }
            return mChapter.lines[position];
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Out-of-range positions produce no row.
            if (position >= getCount() || position < 0) return null;
            Line line = getItem(position);
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.listview_item_vertical_reader_view, parent, false);
            }
            TextView tvLine = convertView.findViewById(R.id.text_view_line);
            ViewGroup.MarginLayoutParams lineParams = (ViewGroup.MarginLayoutParams) tvLine.getLayoutParams();
            if (lineParams == null) {
                lineParams = new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // Height, margins and backgrounds are reset on every bind because a recycled row may
            // still carry the title underline's settings.
            lineParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lineParams.topMargin = 0;
            lineParams.bottomMargin = 0;
            tvLine.setTextColor(getCurColorMode() != ReadSetting.ColorMode.CUSTOM ?
                    getCurColorMode().TextColor :
                    ReadSetting.getInstance().getCustomTextColor());

            convertView.setBackgroundColor(0);
            tvLine.setBackgroundColor(0);
            tvLine.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    ReadSetting.getInstance().getReaderFontSize());
            // The top padding scales a 5 dp base by the spacing multiplier; for example, a
            // multiplier of 1.5 with 10 px for 5 dp gives 15 px.
            int paddingTop = UnitUtils.dp2px(5);
            ReadSetting.getInstance().getSpacingAdd();
            float spacingMulti = ReadSetting.getInstance().getSpacingMulti();
            tvLine.setPadding(tvLine.getPaddingLeft(),
                    (int) (spacingMulti * paddingTop),
                    tvLine.getPaddingRight(),
                    tvLine.getPaddingBottom());
            switch (line.type) {
                // The underline row has no text: it is a thin bar painted in the text colour,
                // centred on the line descent. With a descent of 8 and a stroke width of 4, each
                // margin is 8 - 2 = 6. Integer division rounds an odd stroke width down.
                case TITLE_UNDER_LINE:
                    tvLine.setText("");
                    tvLine.setBackgroundColor(getCurColorMode() != ReadSetting.ColorMode.CUSTOM ?
                            getCurColorMode().TextColor :
                            ReadSetting.getInstance().getCustomTextColor());
                    lineParams.height = Constants.TITLE_UNDERLINE_STROKE_WIDTH;
                    lineParams.topMargin = line.descent - Constants.TITLE_UNDERLINE_STROKE_WIDTH / 2;
                    lineParams.bottomMargin = line.descent - Constants.TITLE_UNDERLINE_STROKE_WIDTH / 2;
                    break;
                case TITLE_LINE:
                    // Title rows show their slice of rawText between line.start and line.end.
                    tvLine.setText(mChapter.rawText.subSequence(line.start, line.end));
                    if (position == 0) {
                        //章节标题的顶部间距
                        lineParams.topMargin = 0;
                    }
                    break;
                // There is no break here, so paragraph-end rows get the paragraph spacing below
                // them and then take the default branch, which adds line spacing above and sets
                // their text.
                case PARAGRAPH_END:
                    //段末底部增加段落距离
                    lineParams.bottomMargin = ReadSetting.getInstance().getParagraphSpacing();
                default:
                    //正文顶部增加行间距
                    lineParams.topMargin = ReadSetting.getInstance().getReaderFontSpacing();
                    tvLine.setText(mChapter.rawText.subSequence(line.start, line.end));
                    break;
            }
            tvLine.setLayoutParams(lineParams);
            return convertView;
        }
    }


    /**
     * A fixed string held in a private field and reachable only through the private getter and
     * setter below.
     */
    private String spareA = "qwert1231b4ghbw534q";

    private String getSpareA() {
        return spareA;
    }

    private void setSpareA(String spareA) {
        this.spareA = spareA;
    }

    private String spareD = "qwert1231b4ghbwh354tbr534q";

    private String getSpareD() {
        return spareD;
    }

    private void setSpareD(String spareD) {
        this.spareD = spareD;
    }

    private String spareB = "qwert1231b4ghbw53hhw4q";

    private String getSpareB() {
        return spareB;
    }

    private void setSpareB(String spareB) {
        this.spareB = spareB;
    }

    private String spareC = "qwert1231b4ghjn6j5bw534q";

    private String getSpareC() {
        return spareC;
    }

    private void setSpareC(String spareC) {
        this.spareC = spareC;
    }

    private String spareE = "qwert1231b4g5jwnhsthbw534q";

    private String getSpareE() {
        return spareE;
    }

    private void setSpareE(String spareE) {
        this.spareE = spareE;
    }

    /**
     * 定时任务 延迟触发
     * 向后翻页
     */
    private Runnable delayNextPage = new Runnable() {

        @Override
        public void run() {
            mListView.onRefreshComplete();
            if (mPageController != null) {
                mPageController.nextPage();
            }
        }
    };

    /**
     * 定时任务 延迟触发
     * 向前翻页
     */
    private Runnable delayPrePage = new Runnable() {

        @Override
        public void run() {
            mListView.onRefreshComplete();
            if (mPageController != null) {
                mPageController.prePage();
            }
        }
    };
}
