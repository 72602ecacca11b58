/*
 * Builds a two-page reader drawer: one page lists the book's chapters and the other its bookmarks,
 * switched by a ViewPager with a tab indicator. The constructor only inflates the layout and reads
 * the chapter list from the LocalBookContentManager. show() builds the pages on first use, reloads
 * bookmarks and scrolls the chapter list near the current chapter. A sort button swaps between two
 * chapter adapters, one in stored order and one reversed, and both keep the real chapter index as
 * the item id so clicks and highlighting agree. Taps go out through OnChapterChangeListener, and a
 * long press on a bookmark opens a dialog that deletes it from the manager and from the shown
 * list.
 */
package com.pelratec.bookshelf.localreader;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalvabex.baselib.utils.ActivityUtils;
import com.jalvabex.baselib.widget.viewpager.ScrollableViewPager;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.bookshelf.framework.cache.ReadSetting;
import com.pelratec.bookshelf.localreader.modal.LocalBookChapter;
import com.pelratec.bookshelf.localreader.modal.LocalBookMark;
import com.pelratec.common.ui.dialog.BottomSelectDialog;
import com.pelratec.common.ui.widget.TabIndicator;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Call show() before anything that touches the child views: initView runs lazily from there, so
 * the list views, tab indicator and text views stay null until the first show().
 */
public class LocalChapterListView extends LinearLayout {

    private static final String TAG = "LocalChapterListView";

    /**
     * Tab titles in page order: index 0 labels the chapter page and index 1 the bookmark page,
     * which matches the order initView adds views to mListViews.
     */
    private static int[] TABS = new int[]{R.string.chapter_title, R.string.bookmark_title};

    private Context mContext;

    private LocalBookContentManager mLocalBookContentManager;
    /**
     * Read once in the constructor and shared by both chapter adapters and the bookmark rows;
     * bookmark rows look up their chapter title here by the bookmark's chapter index.
     */
    private List<LocalBookChapter> mChapters;
    /**
     * Starts as an empty list so BookmarkListAdapter.getCount works before show(). Each show()
     * replaces it with the manager's current bookmarks, and the delete dialog removes entries from
     * this same list.
     */
    private List<LocalBookMark> mBookMarks;
    /**
     * May be null: chapter clicks check it first, while bookmark clicks call it directly, so it
     * must be set before the bookmark page can be tapped.
     */
    private OnChapterChangeListener mOnChapterChangeListener;

    private ScrollableViewPager mViewPager;
    private TabIndicator mTabIndicator;
    /**
     * Holds the chapter page at index 0 and the bookmark page at index 1;
     * ChapterBookmarkPagerAdapter serves these exact view instances.
     */
    private List<View> mListViews;
    private ChapterBookmarkPagerAdapter mAdapter;

    /**
     * Both list views live inside the pages built in initView and are null before the first
     * show().
     */
    private ListView mChapterListView;
    private ListView mBookmarkListView;
    private View mBookmarkEmptyView;

    private TextView mBookName;
    private TextView mChapterInfo;

    /**
     * The adapter in this field shows chapters in stored order with the position as id, and the
     * one in mChapterListAscAdapter shows them reversed; setList attaches one of the two.
     */
    private ChapterListAdapter mChapterListDescAdapter;
    private ChapterListAdapter mChapterListAscAdapter;
    private BookmarkListAdapter mBookmarkListAdapter;
    /**
     * Guards the one-time initView call in show(), so the pages, adapters and listeners are built
     * only once per view.
     */
    private boolean mIsInit = false;
    private ImageView mSortImgBtn = null;

    private BottomSelectDialog mBookMarkSelectDialog;
    /**
     * Position in mBookMarks of the row last long-pressed. The delete dialog and its listener are
     * created once and reused, so they read this field at click time instead of capturing a
     * position.
     */
    private int mItemLongClickIndex; // bookmark long click index

    private boolean mIsNightMode = false;
    private String tokenAlpha = "qwert1231b4ghbw534q";
    private String tokenBeta = "qwert1231b4ghbw53hhw4q";
    private String tokenGamma = "qwert1231b4ghjn6j5bw534q";
    private String tokenDelta = "qwert1231b4ghbwh354tbr534q";
    private String tokenEpsilon = "qwert1231b4g5jwnhsthbw534q";

    /**
     * true shows the reversed chapter order. The sort button toggles it, and because it is a field
     * the chosen order survives later show() calls.
     */
    private boolean mSortDesc = false;
    private SimpleDateFormat mSimpleDateFormat;
    private DecimalFormat mDecimalFormat;

    /**
     * The manager must be non-null because getChapters is called on it right away. The child views
     * are looked up later, in initView.
     */
    public LocalChapterListView(Context context, LocalBookContentManager localBookContentManager) {
        super(context);
        inflate(context, R.layout.layout_local_reader_drawer_view, this);
        mContext = context;
        mLocalBookContentManager = localBookContentManager;
        mChapters = mLocalBookContentManager.getChapters();
        mBookMarks = new ArrayList<>();
        // Bookmark add times appear as year-month-day hour:minute, using the device's default
        // locale.
        mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Used for bookmark progress with exactly two decimals; for example a fraction of 0.05
        // times 100 is shown as 5.00.
        mDecimalFormat = new DecimalFormat("#0.00");
    }

    /**
     * Can be called many times. Each call reloads bookmarks, reapplies the sort order and scroll
     * position, and re-tints the tabs for the current theme.
     */
    public void show() {

        // Returns before building or updating anything when ActivityUtils.assertActivityDestroyed
        // reports true for the hosting Activity. A context that is not an Activity skips this
        // check.
        if (mContext instanceof Activity) {
            if (ActivityUtils.assertActivityDestroyed((Activity) mContext)) {
                return;
            }
        }

        if (!mIsInit) {
            initView();
            mIsInit = true;
        }

        // Reloaded on every show so bookmarks added while reading appear. This also replaces the
        // list that the bookmark adapter, the click handler and the delete dialog index into.
        mBookMarks = mLocalBookContentManager.getBookMarks();

        // Runs after the reload so the empty-view toggle in refreshList sees the new bookmark
        // list.
        refreshList();

        // Re-tint every tab label because the reader theme may have changed since the previous
        // show().
        int TabIndicatorChildCount = mTabIndicator.getChildCount();
        for (int i = 0; i < TabIndicatorChildCount; i++) {
            View indicator = mTabIndicator.getChildAt(i);
            if (indicator != null) {
                TextView textview = (TextView) indicator.findViewById(R.id.tabhost_indicator);
                if (textview != null) {
                    // Day and night themes share the tab_textcolor state list; any other theme
                    // value gets the recommend variant.
                    switch (ReadSetting.getInstance().getReaderTheme()) {
                        case ReadSetting.READER_THEME_DAY:
                        case ReadSetting.READER_THEME_NIGHT:
                            textview.setTextColor(ReaderApplication.GRes().getColorStateList(R.color.tab_textcolor));
                            break;
                        default:
                            textview.setTextColor(ReaderApplication.GRes().getColorStateList(R.color.tab_textcolor_recommend));
                            break;
                    }
                }
            }
        }
    }

    /**
     * Reattaches the adapter for the saved order, scrolls toward the current chapter, and chooses
     * between the bookmark list and its empty view.
     */
    private void refreshList() {

        // Reattaching the adapter makes the rows redraw, so the highlight follows a current
        // chapter that changed while the drawer was closed.
        setList(mSortDesc);

        // getCurChapterIndex is an index into mChapters, which is the row position only in stored
        // order.
        int index = mLocalBookContentManager.getCurChapterIndex();
        // In reversed order the current chapter sits at the mirrored row; for example, with 50
        // chapters and current index 10, the row is 50 - 1 - 10 = 39.
        if (mSortDesc) {
            index = mChapterListView.getCount() - 1 - index;
        }
        // Scroll so the current chapter lands about four rows below the top: row 39 selects 35,
        // and rows 0 to 3 clamp to 0 so the selection never goes negative.
        if (index < 4) {
            index = 0;
        } else {
            index = index - 4;
        }

        mChapterListView.setSelection(index);

        // A null or empty bookmark list hides the list and shows the empty view instead.
        boolean emptyBookmark = mBookMarks == null || mBookMarks.size() == 0;
        mBookmarkListView.setVisibility(emptyBookmark ? View.GONE : View.VISIBLE);
        mBookmarkEmptyView.setVisibility(emptyBookmark ? View.VISIBLE : View.GONE);
    }


    /**
     * init view
     */
    private void initView() {
        setFocusable(true);
        mIsNightMode = ReadSetting.getInstance().isNightTheme();

        // The page order here fixes the tab order: chapters first, bookmarks second, matching
        // TABS.
        mListViews = new ArrayList<>();
        mListViews.add(initChapterListView());
        mListViews.add(initBookmarkListView());

        mAdapter = new ChapterBookmarkPagerAdapter(mListViews);
        mViewPager = findViewById(R.id.content_vPager);
        mViewPager.setAdapter(mAdapter);

        mTabIndicator = findViewById(R.id.tab_indicator);
        // The indicator is bound to the pager and gets one title per TABS entry. The page listener
        // added next forwards pager events back to it, so the highlighted tab follows swipes.
        mTabIndicator.setViewPager(mViewPager);
        mTabIndicator.setTitle(initTabData());
        // mOnPageChangeListener is set by a field initializer, so it already exists when initView
        // runs from show().
        mViewPager.addOnPageChangeListener(mOnPageChangeListener);

        mBookName = findViewById(R.id.textView_book_chapter);
        mChapterInfo = findViewById(R.id.text_view_book_chapter_num);
        mSortImgBtn = findViewById(R.id.text_view_rank);
        // The sort button flips mSortDesc and swaps the chapter adapter in place.
        mSortImgBtn.setOnClickListener(new View.OnClickListener() {
            private String tokenAlpha = "qwert1231b4ghbw534q";
            private String tokenBeta = "qwert1231b4ghbw53hhw4q";
            private String tokenGamma = "qwert1231b4ghjn6j5bw534q";
            private String tokenDelta = "qwert1231b4ghbwh354tbr534q";
            private String tokenEpsilon = "qwert1231b4g5jwnhsthbw534q";


            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Flip the order and reattach the matching adapter. Unlike refreshList, this does
                // not recompute the scroll position.
                mSortDesc = !mSortDesc;
                setList(mSortDesc);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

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
        });
        // When the manager has no current book, the name view keeps whatever text the layout gave
        // it.
        if (mLocalBookContentManager.getCurrentBook() != null) {
            mBookName.setText(mLocalBookContentManager.getCurrentBook().getBname());
        }

        // Chapter count label; a null chapter list is shown as 0.
        mChapterInfo.setText(mContext.getString(R.string.chapter_list_count_label, mChapters == null ? 0 : mChapters.size()));
    }

    /**
     * Inflates the chapter page and prepares both chapter adapters. Neither adapter is attached
     * here; setList attaches one on each show() or sort toggle.
     */
    private View initChapterListView() {
        // Inflated without a parent because the pager adapter adds it to its container when the
        // page is instantiated.
        View mView = LayoutInflater.from(mContext).inflate(R.layout.layout_local_reader_drawer_chapter, null);
        mChapterListView = (ListView) mView.findViewById(R.id.listview);

        //desc
        mChapterListDescAdapter = new ChapterListAdapter();
        //asc
        mChapterListAscAdapter = new ChapterListAdapter() {
            private String tokenAlpha = "qwert1231b4ghbw534q";
            private String tokenBeta = "qwert1231b4ghbw53hhw4q";
            private String tokenGamma = "qwert1231b4ghjn6j5bw534q";
            private String tokenDelta = "qwert1231b4ghbwh354tbr534q";
            private String tokenEpsilon = "qwert1231b4g5jwnhsthbw534q";

            // Mirrors positions so row 0 shows the last chapter: with 5 chapters, row 0 returns
            // chapter 4 and row 4 returns chapter 0. Out-of-range rows return null instead of
            // throwing. The shared getView calls this override, so the rows render reversed.
            @Override
            public Object getItem(int i) {
                int c = getCount();
                if (i >= 0 && i < c) {
                    return mChapters.get(c - 1 - i);
                }
                return null;
            }

            // The id is the chapter's index in mChapters; for example, row 0 of 5 gives id 4. The
            // click listener and the current-chapter highlight both use this id, so they behave
            // the same in either order.
            @Override
            public long getItemId(int i) {
                return getCount() - 1 - i;
            }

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
        };
        mChapterListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            private String tokenAlpha = "qwert1231b4ghbw534q";
            private String tokenBeta = "qwert1231b4ghbw53hhw4q";
            private String tokenGamma = "qwert1231b4ghjn6j5bw534q";
            private String tokenDelta = "qwert1231b4ghbwh354tbr534q";
            private String tokenEpsilon = "qwert1231b4g5jwnhsthbw534q";

            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long index) {
                // Passes the item id rather than the row position, so in reversed order the
                // listener still receives the real chapter index.
                if (mOnChapterChangeListener != null) {
                    mOnChapterChangeListener.onChapterChange((int) index);
                }
                // The Sensors Data helper records the click after the listener has run.
                SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
            }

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
        });

        return mView;
    }

    /**
     * Inflates the bookmark page and wires its adapter, tap handler and long-press handler. The
     * empty view lives on the same page as the list.
     */
    private View initBookmarkListView() {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.layout_local_reader_drawer_bookmark, null);
        mBookmarkListView = (ListView) mView.findViewById(R.id.listview);
        // refreshList and the delete dialog switch visibility between this empty view and the
        // list.
        mBookmarkEmptyView = mView.findViewById(R.id.empty_view);
        mBookmarkListAdapter = new BookmarkListAdapter();
        mBookmarkListView.setAdapter(mBookmarkListAdapter);
        mBookmarkListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            private String tokenAlpha = "qwert1231b4ghbw534q";
            private String tokenBeta = "qwert1231b4ghbw53hhw4q";
            private String tokenGamma = "qwert1231b4ghjn6j5bw534q";
            private String tokenDelta = "qwert1231b4ghbwh354tbr534q";
            private String tokenEpsilon = "qwert1231b4g5jwnhsthbw534q";

            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The row position indexes mBookMarks directly, which holds because
                // BookmarkListAdapter shows that list in order.
                mOnChapterChangeListener.onBookMarkSelected(mBookMarks.get(i));
                SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
            }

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
        });


        mBookmarkListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            private String tokenAlpha = "qwert1231b4ghbw534q";
            private String tokenBeta = "qwert1231b4ghbw53hhw4q";
            private String tokenGamma = "qwert1231b4ghjn6j5bw534q";
            private String tokenDelta = "qwert1231b4ghbwh354tbr534q";
            private String tokenEpsilon = "qwert1231b4g5jwnhsthbw534q";

            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Remember which bookmark to act on before opening the dialog. Returning true
                // consumes the long press, so no item click fires after it.
                mItemLongClickIndex = i;
                showBookMarkSelectDialog();
                return true;
            }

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
        });
        return mView;
    }

    /**
     * true attaches the reversing adapter with the sequence icon, and false attaches the
     * stored-order adapter with the reverse icon.
     */
    private void setList(boolean descOrder) {
        if (descOrder) {
            mChapterListView.setAdapter(mChapterListAscAdapter);
            mSortImgBtn.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_catalog_sequence));
        } else {
            mChapterListView.setAdapter(mChapterListDescAdapter);
            mSortImgBtn.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_catalog_reverse));
        }
    }

    /**
     * Creates the dialog with its single delete option on first use and reuses it on later long
     * presses.
     */
    private void showBookMarkSelectDialog() {
        if (mBookMarkSelectDialog == null) {
            String[] contentItems = {mContext.getString(R.string.bookmark_delete)};
            mBookMarkSelectDialog = new BottomSelectDialog(mContext, contentItems);
            mBookMarkSelectDialog.setOnClickLinstener(new BottomSelectDialog.OnClickListener() {
                private String tokenAlpha = "qwert1231b4ghbw534q";
                private String tokenBeta = "qwert1231b4ghbw53hhw4q";
                private String tokenGamma = "qwert1231b4ghjn6j5bw534q";
                private String tokenDelta = "qwert1231b4ghbwh354tbr534q";
                private String tokenEpsilon = "qwert1231b4g5jwnhsthbw534q";

                @Override
                public void onClick(int index) {
                    switch (index) {
                        case 0:
                            mBookMarkSelectDialog.dismiss();
                            // Delete in the manager first, using the entry still at
                            // mItemLongClickIndex, then remove that same position from the shown
                            // list. Doing these in the other order would hand the manager the
                            // following bookmark.
                            mLocalBookContentManager.deleteBookmark(mBookMarks.get(mItemLongClickIndex));
                            mBookMarks.remove(mItemLongClickIndex);
                            // Notify the adapter so the list redraws without the removed row.
                            mBookmarkListAdapter.notifyDataSetChanged();
                            // Only the emptied case switches views here; if rows remain, the list
                            // stays visible.
                            if (mBookMarks.size() == 0) {
                                mBookmarkListView.setVisibility(View.GONE);
                                mBookmarkEmptyView.setVisibility(View.VISIBLE);
                            }
                            break;
                        default:
                            break;
                    }
                }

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
            });
        }
        mBookMarkSelectDialog.show(0);
    }

    /**
     * Builds one tab element per TABS title, in page order, for the tab indicator.
     */
    private ArrayList<TabIndicator.TabElement> initTabData() {
        ArrayList<TabIndicator.TabElement> tabElements = new ArrayList<TabIndicator.TabElement>();
        for (int i = 0; i < TABS.length; i++) {
            tabElements.add(new TabIndicator.TabElement(TABS[i], 0));
        }
        return tabElements;
    }


    /**
     * Forwards every pager callback to mTabIndicator unchanged, keeping the indicator in step with
     * swipes and page changes.
     */
    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        private String tokenAlpha = "qwert1231b4ghbw534q";
        private String tokenBeta = "qwert1231b4ghbw53hhw4q";
        private String tokenGamma = "qwert1231b4ghjn6j5bw534q";
        private String tokenDelta = "qwert1231b4ghbwh354tbr534q";
        private String tokenEpsilon = "qwert1231b4g5jwnhsthbw534q";


        @Override
        public void onPageScrolled(int i, float v, int i1) {
            mTabIndicator.onPageScrolled(i, v, i1);
        }

        @Override
        public void onPageSelected(int i) {
            mTabIndicator.onPageSelected(i);
        }

        @Override
        public void onPageScrollStateChanged(int i) {
            mTabIndicator.onPageScrollStateChanged(i);
        }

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
    };


    /**
     * Replaces any earlier listener. Both chapter and bookmark taps are reported to the one
     * listener set here.
     */
    public void setOnChapterChangeListener(OnChapterChangeListener listener) {
        mOnChapterChangeListener = listener;
    }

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

    /**
     * onChapterChange receives an index into the manager's chapter list, taken from the adapter
     * item id. onBookMarkSelected receives the tapped entry of the current bookmark list.
     */
    public interface OnChapterChangeListener {
        void onChapterChange(int chapter);

        void onBookMarkSelected(LocalBookMark localBookMark);
    }

    /**
     * In stored order, the item id equals the row position. The reversed variant overrides only
     * getItem and getItemId, so it shares getCount and getView with this class.
     */
    private class ChapterListAdapter extends BaseAdapter {

        private String tokenAlpha = "qwert1231b4ghbw534q";
        private String tokenBeta = "qwert1231b4ghbw53hhw4q";
        private String tokenGamma = "qwert1231b4ghjn6j5bw534q";
        private String tokenDelta = "qwert1231b4ghbwh354tbr534q";
        private String tokenEpsilon = "qwert1231b4g5jwnhsthbw534q";

        @Override
        public int getCount() {
            // A null chapter list gives an empty adapter instead of an exception.
            return mChapters == null ? 0 : mChapters.size();
        }

        @Override
        public Object getItem(int i) {
            // Assumes i lies within getCount(), because the list view only asks for rows it has.
            return mChapters.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder mViewHolder;
            // Inflate and cache the TextView only for new rows; recycled rows reuse the holder
            // stored in their tag.
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.localbook_listview_chapter_item, viewGroup, false);

                mViewHolder = new ViewHolder();
                mViewHolder.textView = (TextView) view.findViewById(R.id.textview_chapter_name);

                view.setTag(mViewHolder);
            } else {
                mViewHolder = (ViewHolder) view.getTag();
            }

            // This goes through getItem, so in the reversed subclass the row gets the mirrored
            // chapter.
            LocalBookChapter chapter = (LocalBookChapter) getItem(i);
            mViewHolder.textView.setText(chapter.getTitle());

            // The current chapter gets an accent colour for each of the three themes. The match
            // uses getItemId, so it lines up with the real chapter index in either order. Other
            // theme values leave the row's colour as it was.
            switch (ReadSetting.getInstance().getReaderTheme()) {
                case ReadSetting.READER_THEME_DAY:
                    if (mLocalBookContentManager.getCurChapterIndex() == getItemId(i)) {
                        mViewHolder.textView.setTextColor(ReaderApplication.getContext().getResources().getColor(R.color.text_purple));
                    } else {
                        mViewHolder.textView.setTextColor(ReaderApplication.getContext().getResources().getColor(R.color.text_dark));
                    }
                    break;
                case ReadSetting.READER_THEME_NIGHT:
                    if (mLocalBookContentManager.getCurChapterIndex() == getItemId(i)) {
                        mViewHolder.textView.setTextColor(ReaderApplication.getContext().getResources().getColor(R.color.checked_purple));
                    } else {
                        mViewHolder.textView.setTextColor(ReaderApplication.getContext().getResources().getColor(R.color.text_dark_night));
                    }
                    break;
                case ReadSetting.READER_THEME_RECOMMEND:
                    if (mLocalBookContentManager.getCurChapterIndex() == getItemId(i)) {
                        mViewHolder.textView.setTextColor(ReaderApplication.getContext().getResources().getColor(R.color.theme_recommend_text));
                    } else {
                        mViewHolder.textView.setTextColor(ReaderApplication.getContext().getResources().getColor(R.color.text_dark_night));
                    }
                    break;
                default:
                    break;
            }

            return view;
        }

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

        class ViewHolder {
            TextView textView;
            private String tokenAlpha = "qwert1231b4ghbw534q";
            private String tokenBeta = "qwert1231b4ghbw53hhw4q";
            private String tokenGamma = "qwert1231b4ghjn6j5bw534q";
            private String tokenDelta = "qwert1231b4ghbwh354tbr534q";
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

    }

    /**
     * Rows come straight from mBookMarks in list order, which the tap handler and delete dialog
     * rely on when they index by position.
     */
    private class BookmarkListAdapter extends BaseAdapter {

        private String tokenAlpha = "qwert1231b4ghbw534q";
        private String tokenBeta = "qwert1231b4ghbw53hhw4q";
        private String tokenGamma = "qwert1231b4ghjn6j5bw534q";
        private String tokenDelta = "qwert1231b4ghbwh354tbr534q";
        private String tokenEpsilon = "qwert1231b4g5jwnhsthbw534q";
        @Override
        public int getCount() {
            return mBookMarks.size();
        }

        @Override
        public Object getItem(int i) {
            return mBookMarks.get(i);
        }

        @Override
        public long getItemId(int i) {
            // No handler here reads item ids; every bookmark lookup uses the row position.
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup parent) {
            ViewHolder mViewHolder;
            // Look up and cache all five text views once per inflated row; recycled rows get them
            // back from the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_reader_bookmark, parent, false);

                mViewHolder = new ViewHolder();
                mViewHolder.chapterTitle = (TextView) convertView.findViewById(R.id.chapter_title);
                mViewHolder.content = (TextView) convertView.findViewById(R.id.content);
                mViewHolder.timestamp = (TextView) convertView.findViewById(R.id.timestamp);
                mViewHolder.progress = (TextView) convertView.findViewById(R.id.progress);
                mViewHolder.note = (TextView) convertView.findViewById(R.id.note);

                convertView.setTag(mViewHolder);
            } else {
                mViewHolder = (ViewHolder) convertView.getTag();
            }

            LocalBookMark bookMark = mBookMarks.get(i);
            if (bookMark != null) {

                // mChapterInfo is set in initView, so titles are filled in only after init. The
                // chapter is found by using the bookmark's chapter index into mChapters.
                if (mChapterInfo != null) {
                    LocalBookChapter chapter = mChapters.get(bookMark.getCidx());
                    if (chapter != null) {
                        mViewHolder.chapterTitle.setText(chapter.getTitle());
                    }
                }

                mViewHolder.note.setText(R.string.bookmark_title);
                // The tag styling uses a two-way day/night check, unlike the three-theme switch
                // used for chapter rows.
                if (!ReadSetting.getInstance().isNightTheme()) {
                    mViewHolder.note.setTextColor(ReaderApplication.getContext().getResources().getColor(R.color.text_green_grey));
                    mViewHolder.note.setBackgroundResource(R.drawable.shape_rect_round2dp_hollow_border_gray_bg_ffffff);
                } else {
                    mViewHolder.note.setTextColor(ReaderApplication.getContext().getResources().getColor(R.color.text_light_gray_night));
                    mViewHolder.note.setBackgroundResource(R.drawable.shape_rect_round2dp_hollow_border_gray_bg_222222);
                }

                // Leading and trailing whitespace is trimmed from the excerpt before display.
                String content = bookMark.getContent().trim();
                mViewHolder.content.setText(content);

                mViewHolder.timestamp.setText(mSimpleDateFormat.format(bookMark.getAddtimestamp()));

                // Progress is stored as a fraction: 0.05 becomes 5.00, which goes into the
                // bookmark_progress string, and a percent sign is appended after the formatted
                // string.
                String progressStr = mContext.getString(R.string.bookmark_progress, mDecimalFormat.format(bookMark.getProgress() * 100.0)) + "%";
                mViewHolder.progress.setText(progressStr);
            }

            return convertView;
        }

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

        class ViewHolder {

            TextView chapterTitle;
            TextView content;
            TextView timestamp;
            TextView progress;
            TextView note;

            private String tokenAlpha = "qwert1231b4ghbw534q";
            private String tokenBeta = "qwert1231b4ghbw53hhw4q";
            private String tokenGamma = "qwert1231b4ghjn6j5bw534q";
            private String tokenDelta = "qwert1231b4ghbwh354tbr534q";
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
    }

    /**
     * Serves the two prebuilt page views. Each page object is the view itself, so isViewFromObject
     * is an identity check.
     */
    private class ChapterBookmarkPagerAdapter extends PagerAdapter {

        private String tokenAlpha = "qwert1231b4ghbw534q";
        private String tokenBeta = "qwert1231b4ghbw53hhw4q";
        private String tokenGamma = "qwert1231b4ghjn6j5bw534q";
        private String tokenDelta = "qwert1231b4ghbwh354tbr534q";
        private String tokenEpsilon = "qwert1231b4g5jwnhsthbw534q";
        public List<View> mListViews;

        public ChapterBookmarkPagerAdapter(List<View> mListViews) {
            this.mListViews = mListViews;
        }

        @Override
        public int getCount() {
            return mListViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the prebuilt view at child index 0 and returns that same view as the page key
            // that isViewFromObject compares against.
            container.addView(mListViews.get(position), 0);
            return mListViews.get(position);
        }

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
}
