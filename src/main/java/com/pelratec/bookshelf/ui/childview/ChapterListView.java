/*
 * Builds a reader drawer with two pager pages: the book's chapter list and its bookmark list,
 * switched by a tab indicator. The host pushes state in through setters: the book name, the book
 * URL, the chapter list, the read index and the bookmarks. Each setter refreshes the affected
 * adapter or label. The two chapter adapters show the same list in stored or reversed order. Both
 * give each row an id equal to its index in mChapterList, so highlighting and chapter selection
 * match in either order. Chapter taps, bookmark taps and refresh requests go out through
 * OnChapterListListener; a long-pressed bookmark is deleted through BookmarkController.
 */
package com.pelratec.bookshelf.ui.childview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalvabex.baselib.utils.DateUtils;
import com.jalvabex.baselib.utils.NotchScreenUtils;
import com.jalvabex.baselib.utils.SystemBarUtils;
import com.jalvabex.baselib.widget.viewpager.ScrollableViewPager;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.bookshelf.controller.BookmarkController;
import com.pelratec.bookshelf.framework.cache.ReadSetting;
import com.pelratec.bookshelf.mapping.ChapterElement;
import com.pelratec.bookshelf.ui.activity.NovelReaderActivity;
import com.pelratec.common.ui.widget.TabIndicator;
import com.pelratec.common.ui.widget.ThemeBottomSelectDialog;
import com.pelratec.report.sensors.SensorsStatHelper;
import com.lanrolor.fantasyhouse.data.entities.Book;
import com.lanrolor.fantasyhouse.data.entities.BookChapter;
import com.lanrolor.fantasyhouse.data.entities.Bookmark;
import com.lanrolor.fantasyhouse.help.BookHelp;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 章节目录
 */
public class ChapterListView extends LinearLayout implements View.OnClickListener {
    private static final String TAG = "ChapterListPopupWindow";
    private static final float BACKGROUND_ALPHA = 0.3f;
    private static final long ANIM_DURATION = 300;
    /**
     * Shown after the chapter count, except when it starts with "temp". isCache also needs it to
     * find downloaded chapter content.
     */
    private String bookUrl;
    /**
     * 章节目录viewPager对应的适配器
     */
    private ChapterBookmarkPagerAdapter mAdapter;
    private String mBookName;
    /**
     * Page views in pager order: index 0 is the chapter list and index 1 is the bookmark list,
     * matching the order of TABS.
     */
    private List<View> mListViews = null;
    private TabIndicator mTabIndicator;
    private ScrollableViewPager mViewPager;
    //刷新动画
    private Animation mAnimation = AnimationUtils.loadAnimation(ReaderApplication.getContext(), R.anim.rotate_refresh);
    /**
     * Tab titles in the same order as the pages in mListViews.
     */
    private static int[] TABS = {R.string.chapter_title, R.string.bookmark_title};
    /**
     * Bookmark timestamps; the year part is removed from the output when it equals the current
     * year.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Bookmark progress with exactly two decimals, for example 12.30.
     */
    private DecimalFormat mDecimalFormat = new DecimalFormat("#0.00");
    private Context mContext;
    /**
     * False lists chapters in stored order and true in reverse order; onClick toggles it, and
     * setListCollator and jumpToSuitablePosition both read it.
     */
    private boolean mSortDesc = false;
    private ListView mBookmarkListView = null;
    /**
     * Replaced by reference in setBookMarkList, so a deletion from the dialog removes the entry
     * from the list object the caller passed in.
     */
    private List<Bookmark> mBookMarkList = new ArrayList<>();
    private BookmarkListAdapter mBookmarkListAdapter;
    private ImageView mSortImgBtn = null;
    private ImageView mImgRefresh;
    private RelativeLayout mChapterTop = null;
    private TextView mTvChapterNum = null;
    private TextView mTvBookName;
    private ListView mChapterListView = null;
    /**
     * After initView, mDescAdapter lists chapters in stored order and mAscAdapter in reverse
     * order; setListCollator picks between them.
     */
    private ChapterListAdapter mDescAdapter = null;
    private ChapterListAdapter mAscAdapter = null;
    /**
     * Read once in initView and used only to choose the sort icon.
     */
    private boolean mIsNightMode = false;
    private View mBookmarkEmptyView;
    /**
     * Row ids in both chapter adapters are indexes into this list, and mReadIndex is compared
     * against those ids.
     */
    protected List<ChapterElement> mChapterList = null;
    /**
     * Created on first use and reused afterwards, so its night-theme flag is the one in effect at
     * the first long-press.
     */
    private ThemeBottomSelectDialog mBookMarkSelectDialog;
    /**
     * Set before each dialog show and read by the dialog's listener, which is created only once
     * and therefore cannot capture a later position.
     */
    private int mBookMarkSelectPos;
    /**
     * Index into mChapterList of the chapter being read; getView highlights the row whose id
     * equals it.
     */
    private int mReadIndex;

    /**
     * The context is cast to NovelReaderActivity when the header click listener is wired and to
     * Activity in show, so it must be a NovelReaderActivity.
     */
    public ChapterListView(Context context) {
        super(context);
        mContext = context;
        // With no context, no child views are inflated and every view field stays null.
        if (mContext == null)
            return;
        initView();
        init();
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_view_rank:
                // 按照时间顺序正序，倒序
                mSortDesc = !mSortDesc;
                // Only swaps the adapter and the sort icon; the list is not scrolled back to the
                // read chapter.
                setListCollator(mSortDesc);
                break;
            case R.id.text_view_refresh:
                // The rotation starts here; nothing in this class stops it.
                mImgRefresh.startAnimation(mAnimation);
                if (mListener != null) {
                    mListener.refreshChapters();
                }
                break;
        }
        // Every click is reported to analytics, including ids that neither case handles.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setBookName(String bookName) {
        this.mBookName = bookName;
        // The label keeps its old text when the name is empty.
        refreshViewBookName();
    }

    public void setBookUrl(String bookUrl) {
        this.bookUrl = bookUrl;
        // The URL is part of the chapter-count label, so that label is rebuilt.
        refreshViewChapterNum();
    }

    public void setChapterList(List<ChapterElement> list) {
        this.mChapterList = list;
        notifyChapterDataSetChanged();
        // The count label shows the new list size, for example 120 for 120 chapters.
        refreshViewChapterNum();
    }

    public void setReadIndex(int index) {
        // The index is set before the notify so that redrawn rows compare against the new value;
        // jumpToSuitablePosition then scrolls after layout.
        mReadIndex = index;
        notifyChapterDataSetChanged();
        jumpToSuitablePosition(mReadIndex);
    }

    private void notifyChapterDataSetChanged() {
        // Both adapters are notified because either one may be attached to the list at this
        // moment.
        if (mDescAdapter != null) {
            mDescAdapter.notifyDataSetChanged();
        }
        if (mAscAdapter != null) {
            mAscAdapter.notifyDataSetChanged();
        }
    }

    private void notifyBookMarkDataSetChanged() {
        if (mBookmarkListAdapter != null) {
            mBookmarkListAdapter.notifyDataSetChanged();
        }
    }

    public void setBookMarkList(List<Bookmark> list) {
        // The empty view is not toggled here; only show and a bookmark deletion switch between the
        // list and the empty view.
        this.mBookMarkList = list;
        notifyBookMarkDataSetChanged();
    }

    /**
     * Fits the drawer to the screen, selects and scrolls to the read chapter, and refreshes the
     * bookmark page, the labels and the tab colors. The index has the same meaning as in
     * setReadIndex.
     */
    public void show(int index) {
        boolean isFullScreen = ReadSetting.getInstance().isFullScreen();
        // On a full-screen notched display, the drawer is inset by the status bar height: at the
        // top in portrait, at the left in landscape.
        if (isFullScreen && NotchScreenUtils.isNotchScreen((Activity) mContext)) {
            int topMargin = SystemBarUtils.getStatusBarHeight(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            if (ReadSetting.getInstance().isPortrait()) {
                layoutParams.topMargin = topMargin;
            } else {
                layoutParams.leftMargin = topMargin;
            }
            setLayoutParams(layoutParams);
        } else {
            // Other cases use no inset, which clears any margin set by an earlier show call.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            layoutParams.topMargin = 0;
            setLayoutParams(layoutParams);
        }

        setReadIndex(index);
        boolean bIsEmpty = false;
        // A null list is treated like an empty one, and the empty view is shown.
        if (mBookMarkList == null || mBookMarkList.size() == 0) {
            bIsEmpty = true;
        }
        mBookmarkListView.setVisibility(bIsEmpty ? View.GONE : View.VISIBLE);
        mBookmarkEmptyView.setVisibility(bIsEmpty ? View.VISIBLE : View.GONE);
        refreshViewChapterNum();
        refreshViewBookName();

        // Tab texts are recolored on every show so that they follow the current reader theme. The
        // day and night themes share one color list; every other theme uses the other one.
        int numtabs = mTabIndicator.getChildCount();
        for (int i = 0; i < numtabs; i++) {
            View widget = mTabIndicator.getChildAt(i);
            if (widget != null) {
                TextView text = widget.findViewById(R.id.tabhost_indicator);
                if (text != null) {
                    switch (ReadSetting.getInstance().getReaderTheme()) {
                        case ReadSetting.READER_THEME_DAY:
                        case ReadSetting.READER_THEME_NIGHT:
                            text.setTextColor(ReaderApplication.GRes().getColorStateList(R.color.tab_textcolor));
                            break;
                        default:
                            text.setTextColor(ReaderApplication.GRes().getColorStateList(R.color.tab_textcolor_recommend));
                            break;

                    }
                }
            }
        }

    }

    private void refreshViewBookName() {
        if (null != mTvBookName && !TextUtils.isEmpty(mBookName)) {
            mTvBookName.setText(mBookName);
        }
    }

    private void refreshViewChapterNum() {
        if (mTvChapterNum != null) {
            int count = mChapterList == null ? 0 : mChapterList.size();
            String localBookSource = bookUrl;
            // A URL such as "temp..." is hidden, and the label then ends with two spaces and
            // nothing after them.
            if (!TextUtils.isEmpty(localBookSource) && localBookSource.startsWith("temp")) {
                localBookSource = "";
            }
            // The label is the count string followed by two spaces and the source URL.
            mTvChapterNum.setText(ReaderApplication.getContext().getString(R.string.chapter_list_count_label, count) + "  " + localBookSource);
        }
    }

    private void initView() {
        // The layout is inflated directly into this LinearLayout, which is why the findViewById
        // calls below resolve against it.
        inflate(getContext(), R.layout.layout_reader_drawer, this);
        if (ReadSetting.getInstance().isNightTheme()) {
            mIsNightMode = true;
        } else {
            mIsNightMode = false;
        }

        mChapterTop = findViewById(R.id.layout_top);
        mTvChapterNum = findViewById(R.id.text_view_book_chapter_num);
        mSortImgBtn = findViewById(R.id.text_view_rank);
        mImgRefresh = findViewById(R.id.text_view_refresh);
        mTvBookName = findViewById(R.id.textView_book_chapter);

        // The chapter page must be built before the bookmark page because the pager shows pages in
        // list order.
        mListViews = new ArrayList<>();
        mListViews.add(initChapterListView());
        mListViews.add(initBookmarkListView());
        mAdapter = new ChapterBookmarkPagerAdapter(mListViews);
        mViewPager = findViewById(R.id.content_vPager);
        mViewPager.setAdapter(mAdapter);
        // Scrolling is turned off on the pager through the widget's own setter.
        mViewPager.setCanScrollable(false);
        mViewPager.addOnPageChangeListener(mOnPageChangeListener);
        mTabIndicator = findViewById(R.id.tab_indicator);
        // The tab indicator is bound to the pager, and its titles come from TABS in page order.
        mTabIndicator.setViewPager(mViewPager);
        mTabIndicator.setTitle(initTabData());
        mViewPager.addOnPageChangeListener(mOnPageChangeListener);

        mSortImgBtn.setOnClickListener(this);
        mImgRefresh.setOnClickListener(this);

        // Taps on the top header go to the hosting activity, which must be a NovelReaderActivity.
        mChapterTop.setOnClickListener((NovelReaderActivity) mContext);
        // These adapters are the ones in effect from here on; those built in initChapterListView
        // are reassigned here.
        mDescAdapter = new ChapterListAdapter();
        mAscAdapter = new ChapterListAdapter() {
            @Override
            public Object getItem(int position) {
                int count = getCount();
                if (position < 0 || position >= count)
                    return null;
                // This reverses the order: with 10 chapters, row 0 shows mChapterList[9] and row 9
                // shows mChapterList[0]. Out-of-range rows give null, which getView skips.
                return mChapterList.get(count - 1 - position);
            }

            @Override
            public long getItemId(int position) {
                // The id is the chapter's index in mChapterList, so row 0 of 10 has id 9;
                // onItemClick and the read-index highlight rely on this.
                return getCount() - 1 - position;
            }
        };

        // Attaches the adapter that matches the initial sort flag (false, stored order) and sets
        // the matching icon.
        setListCollator(mSortDesc);
        setFocusable(true);
    }

    /**
     * Serves the two fixed page views. The view itself is the page key, so isViewFromObject is a
     * plain identity check.
     */
    private class ChapterBookmarkPagerAdapter extends PagerAdapter {
        public List<View> mListViews;

        public ChapterBookmarkPagerAdapter(List<View> mListViews) {
            this.mListViews = mListViews;
        }

        @Override
        public int getCount() {
            return mListViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page is attached as the container's first child; the pager uses the returned
            // view to find it again.
            container.addView(mListViews.get(position), 0);
            return mListViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    private View initChapterListView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_reader_drawer_chapter_list, null);
        mChapterListView = view.findViewById(R.id.listview);
        // initView reassigns both adapter fields after this method returns, so the order mapping
        // that applies is the one set there.
        mAscAdapter = new ChapterListAdapter();
        mDescAdapter = new ChapterListAdapter() {
            @Override
            public Object getItem(int position) {
                int count = getCount();
                if (position < 0 || position >= count)
                    return null;
                return mChapterList.get(count - 1 - position);
            }

            @Override
            public long getItemId(int position) {
                return getCount() - 1 - position;
            }
        };
        // Uses the row id rather than the position, so the listener receives an index into
        // mChapterList in either order.
        mChapterListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mListener != null) {
                    // In reversed order with 10 chapters, tapping row 2 sends chapter 7.
                    mListener.onChapterChosen((int) id);
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        return view;
    }

    /**
     * Builds the bookmark page; a tap opens the bookmark through the listener, and a long-press
     * offers deletion.
     */
    private View initBookmarkListView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_reader_drawer_bookmark_list, null);
        mBookmarkListView = view.findViewById(R.id.listview);
        mBookmarkEmptyView = view.findViewById(R.id.empty_view);
        mBookmarkListAdapter = new BookmarkListAdapter();
        mBookmarkListView.setAdapter(mBookmarkListAdapter);
        mBookmarkListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mBookMarkList directly, because this adapter shows
                // bookmarks in list order.
                mListener.onBookMarkSelected(mBookMarkList.get(position));
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        mBookmarkListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                showBookMarkSelectDialog(position);
                // Returning true consumes the long-press, so no regular item click follows it.
                return true;
            }
        });
        return view;
    }

    private class BookmarkListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list yields no rows.
            return mBookMarkList == null ? 0 : mBookMarkList.size();
        }

        @Override
        public Object getItem(int position) {
            return mBookMarkList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every bookmark row has id 0; the handlers use the position instead.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Row views are inflated once and reused through the holder stored in the view's tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_reader_bookmark, parent, false);
                holder = new ViewHolder();
                holder.chapterTitle = (TextView) convertView.findViewById(R.id.chapter_title);
                holder.content = (TextView) convertView.findViewById(R.id.content);
                holder.timestamp = (TextView) convertView.findViewById(R.id.timestamp);
                holder.progress = (TextView) convertView.findViewById(R.id.progress);
                holder.note = (TextView) convertView.findViewById(R.id.note);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            Bookmark bookmark = mBookMarkList.get(position);
            if (null != bookmark) {
                holder.chapterTitle.setText(bookmark.getTitle());
                holder.content.setText(bookmark.getContent().trim());
                // createTime is multiplied by 1000, so it is read as seconds and converted to the
                // milliseconds that the formatter expects.
                String timeStr = mDateFormat.format(bookmark.getCreateTime() * 1000L);
                int currentYear = DateUtils.getYear();
                // Removes the current year and its dash, leaving month, day and time.
                if (timeStr.startsWith(currentYear + "-")) {
                    timeStr = timeStr.replace(currentYear + "-", "");
                }
                holder.timestamp.setText(timeStr);
                // A progress of 0.1234 is displayed as 12.34%.
                String progress = mDecimalFormat.format(bookmark.getProgress() * 100.0) + "%";
                holder.progress.setText(progress);
                // Plain bookmarks and notes get different labels; each label then gets colors and
                // a background for the day or night theme.
                if (!bookmark.isNote()) {
                    if (!ReadSetting.getInstance().isNightTheme()) {
                        holder.note.setText(R.string.bookmark_title);
                        holder.note.setTextColor(mContext.getResources().getColor(R.color.text_green_grey));
                        holder.note.setBackgroundResource(R.drawable.shape_rect_round2dp_hollow_border_gray_bg_ffffff);
                    } else {
                        holder.note.setText(R.string.bookmark_title);
                        holder.note.setTextColor(mContext.getResources().getColor(R.color.text_light_gray_night));
                        holder.note.setBackgroundResource(R.drawable.shape_rect_round2dp_hollow_border_gray_bg_222222);
                    }
                } else {
                    if (!ReadSetting.getInstance().isNightTheme()) {
                        holder.note.setText(R.string.bookmark_note);
                        holder.note.setTextColor(mContext.getResources().getColor(R.color.text_purple));
                        holder.note.setBackgroundResource(R.drawable.shape_rect_round2dp_hollow_border7f78e9_bgffffff);
                    } else {
                        holder.note.setText(R.string.bookmark_note);
                        holder.note.setTextColor(mContext.getResources().getColor(R.color.text_purple_40));
                        holder.note.setBackgroundResource(R.drawable.shape_rect_round2dp_hollow_border_2f2f2f_bg_222222);
                    }
                }
            }
            return convertView;
        }

        class ViewHolder {
            TextView chapterTitle;
            TextView content;
            TextView progress;
            TextView timestamp;
            TextView note;
        }
    }

    private void showBookMarkSelectDialog(final int pos) {
        // The dialog has one option, delete, at index 0, with a fixed confirmation prompt.
        if (mBookMarkSelectDialog == null) {
            String[] strs = {mContext.getString(R.string.bookmark_delete)};
            mBookMarkSelectDialog = new ThemeBottomSelectDialog(
                    mContext,
                    "确定删除此书签？",
                    strs,
                    ReadSetting.getInstance().isNightTheme());
            mBookMarkSelectDialog
                    .setOnClickLinstener(new ThemeBottomSelectDialog.OnClickListener() {
                        @Override
                        public void onClick(int position) {
                            // Index 0 is the only entry in strs, the delete option.
                            switch (position) {
                                case 0:
                                    mBookMarkSelectDialog.dismiss();
                                    // The size check skips deletion when the selected position
                                    // lies outside the list. Both the stored bookmark and the
                                    // in-memory entry are removed.
                                    if (mBookMarkList.size() > mBookMarkSelectPos) {
                                        BookmarkController.INSTANCE.deleteBookmark(mBookMarkList.get(mBookMarkSelectPos));
                                        mBookMarkList.remove(mBookMarkSelectPos);
                                        mBookmarkListAdapter.notifyDataSetChanged();
                                    }
                                    // Removing the last bookmark swaps the list for the empty
                                    // view, the same switch that show performs.
                                    if (mBookMarkList.size() == 0) {
                                        mBookmarkListView.setVisibility(View.GONE);
                                        mBookmarkEmptyView.setVisibility(View.VISIBLE);
                                    }
                                    break;
                            }
                        }
                    });
        }
        // The position is stored before showing so that the shared listener deletes the row that
        // was just pressed.
        mBookMarkSelectPos = pos;
        mBookMarkSelectDialog.show(0);
    }

    /**
     * 初始化标签栏数据
     */
    private ArrayList<TabIndicator.TabElement> initTabData() {
        // Builds one tab entry per TABS title, in page order.
        ArrayList<TabIndicator.TabElement> tabList = new ArrayList<>();
        for (int i = 0; i < TABS.length; i++) {
            tabList.add(new TabIndicator.TabElement(TABS[i], 0));
        }
        return tabList;
    }

    /**
     * Forwards pager events to the tab indicator so that its selection follows the current page.
     */
    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            mTabIndicator.onPageScrolled(position, positionOffset,
                    positionOffsetPixels);
            // The bookmark-page analytics event is sent on each scroll callback that reports page
            // 1.
            if (position == 1) {
                SensorsStatHelper.sensorsOnClick("reader_book_mark");
            }
        }

        @Override
        public void onPageSelected(int position) {
            mTabIndicator.onPageSelected(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            mTabIndicator.onPageScrollStateChanged(state);
        }

    };

    private void init() {

    }

    /**
     * Shows chapter titles and colors each row by theme: the read chapter, chapters whose content
     * is cached, and all others. Only the three theme constants set a color.
     */
    private class ChapterListAdapter extends BaseAdapter {
        private LayoutInflater mInflater = null;

        public ChapterListAdapter() {
            mInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            // A null chapter list gives an empty list.
            if (mChapterList == null)
                return 0;
            return mChapterList.size();
        }

        @Override
        public Object getItem(int position) {
            if (position < 0 || position >= getCount())
                return null;
            return mChapterList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // In stored order, the id equals the position, which is the index into mChapterList.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (null == convertView) {
                convertView = mInflater.inflate(R.layout.item_reader_chapter, parent, false);
                holder = new ViewHolder();
                holder.textView = convertView.findViewById(R.id.textview_chapter_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // getItem goes through the subclass, so a reversed adapter gets the reversed chapter
            // here.
            ChapterElement chapter = (ChapterElement) getItem(position);
            if (chapter != null) {
                holder.textView.setText(chapter.getTitle());
                int theme = ReadSetting.getInstance().getReaderTheme();
                // isCache calls BookHelp once for each row that is bound.
                boolean bCached = isCache(chapter);
                // Comparing ids rather than positions keeps the highlight on the right chapter in
                // either order.
                if (getItemId(position) == mReadIndex) {//当前选中章节
                    if (theme == ReadSetting.READER_THEME_DAY) {
                        holder.textView.setTextColor(mContext.getResources().getColor(R.color.text_purple));
                    } else if (theme == ReadSetting.READER_THEME_NIGHT) {
                        holder.textView.setTextColor(mContext.getResources().getColor(R.color.checked_purple));
                    } else if (theme == ReadSetting.READER_THEME_RECOMMEND) {
                        holder.textView.setTextColor(mContext.getResources().getColor(R.color.theme_recommend_text));
                    }
                } else if (bCached) {//已缓存章节
                    if (theme == ReadSetting.READER_THEME_DAY) {
                        holder.textView.setTextColor(mContext.getResources().getColor(R.color.text_dark));
                    } else if (theme == ReadSetting.READER_THEME_NIGHT) {
                        holder.textView.setTextColor(mContext.getResources().getColor(R.color.text_dark_night));
                    } else if (theme == ReadSetting.READER_THEME_RECOMMEND) {
                        holder.textView.setTextColor(mContext.getResources().getColor(R.color.text_dark_night));
                    }
                } else {
                    if (theme == ReadSetting.READER_THEME_DAY) {
                        holder.textView.setTextColor(mContext.getResources().getColor(R.color.text_light_gray));
                    } else if (theme == ReadSetting.READER_THEME_NIGHT) {
                        holder.textView.setTextColor(mContext.getResources().getColor(R.color.text_light_gray_night));
                    } else if (theme == ReadSetting.READER_THEME_RECOMMEND) {
                        holder.textView.setTextColor(mContext.getResources().getColor(R.color.text_light_gray_night));
                    }
                }

            }
            return convertView;
        }

        public class ViewHolder {
            TextView textView;
        }
    }

    /**
     * A true value attaches the reversed adapter and the sequence icon; false attaches the
     * stored-order adapter and the reverse icon, each in a night or day variant.
     */
    private void setListCollator(boolean isDesc) {
        if (isDesc) {
            mChapterListView.setAdapter(mAscAdapter);
            if (mIsNightMode) {
                mSortImgBtn.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_catalog_sequence_w));
            } else {
                mSortImgBtn.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_catalog_sequence));
            }
        } else {
            mChapterListView.setAdapter(mDescAdapter);
            if (mIsNightMode) {
                mSortImgBtn.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_catalog_reverse_w));
            } else {
                mSortImgBtn.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_catalog_reverse));
            }
        }
    }

    /**
     * Scrolls the chapter list so that the given chapter index sits about four rows below the top.
     */
    private void jumpToSuitablePosition(final int position) {
        if (mChapterListView == null)
            return;
        // Posted, so it runs after pending layout on the list's thread, once any adapter change
        // has been applied.
        mChapterListView.post(() -> {
            int index = position;
            // In reversed order, the stored index becomes a row: with 100 chapters, index 10 maps
            // to row 89.
            if (mSortDesc) {
                int count = mChapterList == null ? 0 : mChapterList.size();
                index = count - 1 - position;
            }
            // Four rows of context are left above the target; rows 0 to 3 clamp to the top, so row
            // 89 scrolls to 85 and row 3 scrolls to 0.
            if (index < 4) {
                index = 0;
            } else {
                index -= 4;
            }
            mChapterListView.setSelection(Math.max(index, 0));
        });
    }

    /**
     * Cached means BookHelp has stored content for this book and chapter. It is false when the
     * name or URL is empty, or when the chapter or its title is null.
     */
    private boolean isCache(ChapterElement chapter) {
        if (TextUtils.isEmpty(mBookName) || TextUtils.isEmpty(bookUrl)) {
            return false;
        }
        if (chapter == null || chapter.getTitle() == null) {
            return false;
        }
        // A temporary Book is built with the name, an empty origin and the URL, which is the key
        // information BookHelp is given here.
        Book book = new Book();
        book.setName(mBookName);
        book.setOrigin("");
        book.setBookUrl(bookUrl);
        BookChapter bookChapter = new BookChapter();
        bookChapter.setIndex(chapter.getIndex());
        bookChapter.setTitle(chapter.getTitle());
        return BookHelp.INSTANCE.hasContent(book, bookChapter);
    }


    /**
     * Null until setChapterListListener is called; chapter clicks and refresh check for null, but
     * bookmark taps call it directly.
     */
    private OnChapterListListener mListener = null;

    /**
     * Callbacks to the host for chapter choice, bookmark choice and chapter refresh.
     */
    public interface OnChapterListListener {


        /**
         * 小说章节选择事件
         *
         * @param chapter 文本内容下标
         */
        void onChapterChosen(int chapter);

        /**
         * Called with the tapped bookmark from the current bookmark list.
         */
        void onBookMarkSelected(Bookmark bookmark);


        /**
         * 刷新章节列表
         */
        void refreshChapters();
    }

    /**
     * Replaces any previous listener; null turns off chapter and refresh callbacks.
     */
    public void setChapterListListener(OnChapterListListener listener) {
        mListener = listener;
    }
}
