/*
 * Builds the end-of-book screen for the book whose id arrives in the "bid" extra. Local shelf
 * metadata is read first, then comment, recommended-book, book-list and game sections are filled
 * from asynchronous requests; a section is hidden when its data is empty or its request fails.
 * onCreate binds every view and creates every adapter before it issues any request, so the
 * callbacks find their targets set. The caller learns what the user chose through
 * RESULT_CODE_CONTINUE_READ or RESULT_CODE_KILL_YOURSELF. A reward presenter feeds progress into
 * the award bar.
 */
package com.pelratec.bookshelf.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadalio.core.api.AggregateAD;
import com.jalvabex.baselib.BaseApplication;
import com.jalvabex.baselib.utils.ActivityUtils;
import com.jalvabex.baselib.utils.FastRequestRestrictUtils;
import com.jalvabex.baselib.utils.LogUtils;
import com.jalvabex.baselib.utils.UrlUtils;
import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;
import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.bookshelf.adapter.BookCommentAdapter;
import com.pelratec.bookshelf.bookintro.adapter.ContainBookListRecyclerAdapter;
import com.pelratec.bookshelf.bookintro.bean.ContainBookList;
import com.pelratec.bookshelf.bookintro.framwork.network.BookIntroGetter;
import com.pelratec.bookshelf.controller.BookshelfController;
import com.pelratec.bookshelf.framework.network.CommentHttpUtils;
import com.pelratec.bookshelf.mapping.BookCommentData;
import com.pelratec.bookshelf.mapping.BookRecommendData;
import com.pelratec.bookshelf.mapping.PushBookMate;
import com.pelratec.bookshelf.ui.childview.BookshelfAwardBar;
import com.pelratec.bookshelf.wapbookintro.ui.WapBookIntroActivity;
import com.pelratec.common.adapter.BaseRecyclerAdapter;
import com.pelratec.common.adapter.PushSuggestAdapter;
import com.pelratec.common.base.BaseActivity;
import com.pelratec.common.constants.HttpRequestConstants;
import com.pelratec.common.listener.IGetCommonListener;
import com.pelratec.common.sdk.duoyou.DYSDK;
import com.pelratec.common.sdk.duoyou.adapter.GameListAdapter;
import com.pelratec.common.sdk.duoyou.mapping.DuoyouGameData;
import com.pelratec.common.sdk.duoyou.mapping.GetGameListResult;
import com.pelratec.common.ui.activity.WebViewActivity;
import com.pelratec.common.ui.dialog.DialogHelper;
import com.pelratec.common.ui.horizontalayoutmanager.HorizontalPageLayoutManager;
import com.pelratec.common.ui.horizontalayoutmanager.PagingScrollHelper;
import com.pelratec.community.manager.UserShieldController;
import com.pelratec.me.manager.UCManager;
import com.pelratec.me.ui.activity.AboutActivity;
import com.pelratec.me.ui.activity.LoginActivity;
import com.pelratec.me.ui.activity.OtherPersonDetailActivity;
import com.pelratec.mimc.widget.MIMCGroupSessionBarView;
import com.pelratec.report.sensors.SensorsStatHelper;
import com.pelratec.report.umeng.UMengAgentUtils;
import com.pelratec.videoaward.contract.Contract;
import com.pelratec.videoaward.mapping.GetRewardSetbacksParams;
import com.pelratec.videoaward.presenter.RewardSetbacksPresenterImpl;
import com.lanrolor.fantasyhouse.data.entities.Book;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Activity that handles its own button clicks through onClick and handles comment row clicks
 * through onItemClick.
 */
public class ReadToTailActivity extends BaseActivity implements View.OnClickListener,
        BookCommentAdapter.OnItemClickListener {

    /**
     *  进入方式-读完结果页 返回
     */
    public static final int TYPE_BACK_ENTER = 11;
    /**
     *  进入方式-读完结果页 自然结束
     */
    public static final int TYPE_END_ENTER = 12;
    /**
     * Set just before finish when the continue-read button is pressed.
     */
    public static final int RESULT_CODE_CONTINUE_READ = 135;
    /**
     * Set by the back-to-bookshelf button and by a back press made more than one second after
     * entry.
     */
    public static final int RESULT_CODE_KILL_YOURSELF = 134;
    /**
     * initData reads the id under this key. openActivity writes the same "bid" text as a literal,
     * so both places must change together.
     */
    public static final String INTENT_KEY_BID = "bid";
    public static final String INTENT_KEY_ENTER_TYPE = "enter_type";
    private static final String TAG = "ReadToTailActivity";

    //群聊入口
    private MIMCGroupSessionBarView mGroupSessionBarView;
    /**
     * Throttled by FastRequestRestrictUtils, keyed on the class's simple name. A call that comes
     * too soon returns silently and starts nothing. The chosen result code reaches the caller's
     * onActivityResult together with requestCode.
     */
    public static void openActivity(Activity activity, String bid, int requestCode, int enterType) {
        if (FastRequestRestrictUtils.isFast(ReadToTailActivity.class.getSimpleName())) {
            return;
        }

        Intent intent = new Intent(activity, ReadToTailActivity.class);
        intent.putExtra("bid", bid);
        intent.putExtra(INTENT_KEY_ENTER_TYPE, enterType);
        ActivityUtils.startActivityForResult(activity, intent, requestCode);
    }

    /**
     * Receives the presenter's answer. On success the value becomes the award bar's progress. The
     * null check covers a reply that arrives while mAwardBar is unset, since the field is only
     * assigned in findView.
     */
    private final Contract.IRewardSetbacksView iRewardSetbacksView = new Contract.IRewardSetbacksView() {
        @Override
        public void getRewardSetbacksSuccess(int value) {
            if (mAwardBar != null) {
                mAwardBar.setProgressValue(value);
            }
        }

        @Override
        public void getRewardSetbacksFailure(String error) {
            LogUtils.e(TAG, "getRewardSetbacksFailure errMsg=" + error);
        }
    };
    /**
     * Created while the activity object is constructed, before onCreate, and holds
     * iRewardSetbacksView for its callbacks.
     */
    private final Contract.IRewardSetbacksPresenter iRewardSetbacksPresenter = new RewardSetbacksPresenterImpl(iRewardSetbacksView);

    /**
     * Page title from resources. It is also passed as the source page to the review editor and to
     * recommendation analytics.
     */
    @Override
    public String getPVTitle() {
        return ReaderApplication.getContext().getString(R.string.pv_title_read_to_tail);
    }

    private RecyclerView mRecyclerBookComment;
    private TextView mTvCommentMore;
    private TextView mTextSourceName;
    private TextView mBtnJumpToProtocol;
    private View mBtnBackBookshelf;
    private View mBtnContinueRead;
    private ViewGroup mLayoutPushSuggest;
    private PushSuggestAdapter mPushSuggestAdapter;
    private BookshelfAwardBar mAwardBar;
    private BookCommentAdapter mBookCommentAdapter;
    private Group mGroupComment;

    private PagingScrollHelper scrollHelper;
    private RecyclerView mRecyclerPushSuggest;
    private RecyclerView mRvContainBookList;
    private ContainBookListRecyclerAdapter mContainBookListRecyclerAdapter;

    private String mBid = "";
    private String mBookSourceName = "";
    private String mBookName = "";
    private String mBookAuthor = "";
    private String mBookCover = null;
    /**
     * Set at the end of onCreate. onBackPressed compares against it to ignore back presses during
     * the first 1000 ms.
     */
    private long mEnterTime;
    private int mEnterType = TYPE_BACK_ENTER;
    private ViewGroup mLayoutGameList;
    private ViewGroup mLayoutBookList;
    private GameListAdapter mGameListAdapter;
    /**
     * Filled in initData. When true, getDuoyouGameList returns without making a request.
     */
    private boolean mIsHideGame;
    private RecyclerView mRvGameList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reader_totail);
        // initData must run before initViews, because initViews reads mBookSourceName, mBid and
        // mBookCover.
        initData();
        initViews();
        // The adapter setup methods use RecyclerView fields assigned by findView inside initViews,
        // so they must follow it.
        initContainAdapter();
        initPushAdapter();
        initGameListAdapter();
        // Requests go out only after all adapters exist, so their callbacks can fill them.
        asyncBookRecommend(mBid);
        getDuoyouGameList();
        mEnterTime = System.currentTimeMillis();
        UMengAgentUtils.dot(this, "event_page_readingend");
        // The reply arrives through iRewardSetbacksView and updates mAwardBar.
        iRewardSetbacksPresenter.getRewardSetbacks(new GetRewardSetbacksParams(2L));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Both finishing branches call setResult before finish so the caller receives the code.
        int id = v.getId();
        if (id == R.id.back_last) {
            setResult(RESULT_CODE_KILL_YOURSELF);
            finish();
            SensorsStatHelper.sensorsOnClick("reader_end_back");
        } else if (id == R.id.continue_read) {
            setResult(RESULT_CODE_CONTINUE_READ);
            finish();
        } else if (id == R.id.text_view_more) {
            openBookReviewOfMore();
        } else if (id == R.id.btn_jump_to_protocol) {
            startActivity(new Intent(this, AboutActivity.class));
        }
        // Runs for every click, including ids that match no branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onBackPressed() {
        // Back presses within one second of entry are swallowed. For example, a press at 800 ms
        // does nothing, while a press at 1200 ms sets RESULT_CODE_KILL_YOURSELF and closes the
        // screen.
        if (System.currentTimeMillis() - mEnterTime > 1000) {
            setResult(RESULT_CODE_KILL_YOURSELF);
            super.onBackPressed();
        }
    }

    @Override
    public void onItemClick(View v, int viewType) {
        // The int argument is used as the index for looking up the clicked comment. A null result
        // means there is no such item, and the click is ignored.
        BookCommentData commentData = mBookCommentAdapter.getItemOfBookReview(viewType);
        if (commentData == null) {
            return;
        }
        if (v.getId() == R.id.text_view_favor) {
            if (UCManager.ins().isLogin()) {
                // The server's reply drives the like state. A reply of 1 adds one favour and marks
                // the comment liked; a reply of 0 removes one and clears the mark; any other value
                // leaves the data untouched.
                CommentHttpUtils.asyncCommentIsLike(commentData.getCommentId() + "", new IGetCommonListener<Integer>() {
                    @Override
                    public void onSuccess(Integer mData) {
                        if (mData == 1) {
                            commentData.setFavourNum(commentData.getFavorNum() + 1);
                            commentData.setIsLike(1);
                            mBookCommentAdapter.notifyDataSetChanged();
                        } else if (mData == 0) {
                            commentData.setFavourNum(commentData.getFavorNum() - 1);
                            commentData.setIsLike(0);
                            mBookCommentAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailed(String reason) {
                        ToastUtils.showToast(ReaderApplication.getContext(), reason);
                    }
                });
            } else {
                // When the user is not logged in, a dialog offers to open login. The like is not
                // retried afterwards.
                DialogHelper.showMessageDialog(this, R.string.err_num_no_login,
                        new View.OnClickListener() {
                            @SensorsDataInstrumented
                            @Override
                            public void onClick(View v) {
                                LoginActivity.openLoginActivity(ReadToTailActivity.this);
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
            }
        } else if (v.getId() == R.id.personal_head_Image) {
            OtherPersonDetailActivity.openActivity(this, commentData.getUid());
        } else {
            openBookReview(commentData);
        }
    }

    @Override
    public boolean onItemLongClick(View v, int viewType) {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result so the award bar can react to screens it started itself.
        if (mAwardBar != null) {
            mAwardBar.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the group session bar. This relies on findView having assigned it during
        // onCreate.
        mGroupSessionBarView.destroy();
    }

    /**
     * With an empty or null id no request is made, and the sections keep the visibility set by the
     * layout. The parameter shadows the field of the same name.
     */
    private void asyncBookRecommend(String mBid) {
        if (TextUtils.isEmpty(mBid)) {
            return;
        }
        BookIntroGetter.getInstance().asyncBookRecommend(mBid, new IGetCommonListener<BookRecommendData>() {
            @Override
            public void onSuccess(BookRecommendData mData) {
                if (mData == null) {
                    return;
                }
                List<BookCommentData> commentList = new ArrayList<>();
                List<BookCommentData> list = mData.getCommentDatas();
                // Sorts the list in place, newest first. The order then carries into the adapter.
                list = commentDataSort(list);
                // Comments from shielded users are flagged isShield on the shared object and left
                // out of commentList. The remaining comments keep the sorted order.
                for (BookCommentData comment : list) {
                    if (UserShieldController.getInstance().isShieldUser(comment.getUid())) {
                        comment.isShield = true;
                    } else {
                        commentList.add(comment);
                    }
                }

                // The comment group is shown only when at least one unshielded comment remains.
                if (mGroupComment != null) {
                    if (mBookCommentAdapter != null && commentList.size() > 0) {
                        mGroupComment.setVisibility(View.VISIBLE);
                        mBookCommentAdapter.setDates(commentList);
                    } else {
                        mGroupComment.setVisibility(View.GONE);
                    }
                }

                List<PushBookMate> mPushBookDataList = mData.getSuggestDatas();
                if (mLayoutPushSuggest != null) {
                    if (mPushSuggestAdapter != null && mPushBookDataList != null && mPushBookDataList.size() > 0) {
                        // layout_push_suggest is the same view findView stored in
                        // mLayoutPushSuggest.
                        findViewById(R.id.layout_push_suggest).setVisibility(View.VISIBLE);
                        mPushSuggestAdapter.setDatas(mPushBookDataList);
                        mLayoutPushSuggest.setVisibility(View.VISIBLE);
                    } else {
                        mLayoutPushSuggest.setVisibility(View.GONE);
                    }
                }
                List<ContainBookList> pushBookLists = mData.getPushBooklistList();
                List<ContainBookList> unshieldedBookLists = new ArrayList<>();
                // A book list is dropped when either its author or the list itself is shielded.
                // Dropped lists are flagged isShield like the comments.
                for (ContainBookList containBookList : pushBookLists) {
                    if (UserShieldController.getInstance().isShieldUser(containBookList.userid) || UserShieldController.getInstance().isShieldBookList(containBookList.id)) {
                        containBookList.isShield = true;
                    } else {
                        unshieldedBookLists.add(containBookList);
                    }
                }
                if (mLayoutBookList != null) {
                    if (mContainBookListRecyclerAdapter != null && unshieldedBookLists.size() > 0) {
                        mLayoutBookList.setVisibility(View.VISIBLE);
                        mContainBookListRecyclerAdapter.addAllData(unshieldedBookLists);
                    } else {
                        mLayoutBookList.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailed(String reason) {
                if (mGroupComment != null) {
                    mGroupComment.setVisibility(View.GONE);
                }
                if (mLayoutPushSuggest != null) {
                    mLayoutPushSuggest.setVisibility(View.GONE);
                }
                if (mLayoutBookList != null) {
                    mLayoutBookList.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Skipped entirely when games are hidden. An exception thrown while issuing the request is
     * logged and not rethrown. A reply with data shows the section; a null or empty reply, or a
     * failure, hides it.
     */
    private void getDuoyouGameList() {
        if (mIsHideGame) {
            return;
        }
        try {
            DYSDK.getGameList(new DYSDK.DuoyouHttpResponseListener(GetGameListResult.class,
                    new HttpResponseListener.ResponseListener<GetGameListResult>() {

                        @Override
                        public void onSuccessResponse(GetGameListResult result) {
                            if (result != null && result.getData() != null && !result.getData().isEmpty()) {
                                if (mGameListAdapter != null) {
                                    // Only the first entries reach the adapter; see sortGameData.
                                    List<DuoyouGameData> dataList = sortGameData(result);
                                    mGameListAdapter.setDates(dataList);
                                }
                                if (mLayoutGameList != null) {
                                    mLayoutGameList.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (mLayoutGameList != null) {
                                    mLayoutGameList.setVisibility(View.GONE);
                                }
                            }
                        }

                        @Override
                        public void onFailedResponse(HttpBaseFailedResult error) {
                            LogUtils.i(TAG, error.toString());
                            if (mLayoutGameList != null) {
                                mLayoutGameList.setVisibility(View.GONE);
                            }
                        }
                    }), ReaderApplication.getContext());
        } catch (Exception e) {
            LogUtils.error(e);
        }
    }

    /**
     * 取6个数据
     */
    private List<DuoyouGameData> sortGameData(GetGameListResult data) {
        // Copies entries in source order without reordering them.
        List<DuoyouGameData> list = new ArrayList<>();
        for (DuoyouGameData d : data.getData()) {
            list.add(d);
            // The size check comes after the add, so the loop stops at six entries. For example,
            // 10 entries yield the first 6, and 3 entries yield all 3.
            if (list.size() >= 6) {
                break;
            }
        }
        return list;
    }

    /**
     * Every view field is assigned here. Code that reads these fields must run after this method.
     */
    private void findView() {
        mGroupSessionBarView = findViewById(R.id.group_session_bar);
        mBtnBackBookshelf = findViewById(R.id.back_last);
        mBtnContinueRead = findViewById(R.id.continue_read);
        mTextSourceName = findViewById(R.id.text_history_book_source);
        mRecyclerBookComment = findViewById(R.id.recycler_book_review);
        mRecyclerPushSuggest = findViewById(R.id.recycler_view_push_suggest);
        mLayoutPushSuggest = findViewById(R.id.layout_push_suggest);
        mLayoutGameList=findViewById(R.id.layout_game_list);
        // Looked up inside the game layout, so rv_content resolves within that section only.
        mRvGameList = mLayoutGameList.findViewById(R.id.rv_content);
        mRvContainBookList = findViewById(R.id.book_list_page);
        mTvCommentMore = findViewById(R.id.text_view_more);
        mBtnJumpToProtocol = findViewById(R.id.btn_jump_to_protocol);
        mAwardBar = findViewById(R.id.award_bar);
        mGroupComment = findViewById(R.id.group_comment);

        // Opens the review editor for this book with its name and author, an empty string argument
        // and a 0.0f value.
        findViewById(R.id.layout_edit_review).setOnClickListener(v -> {
            EditorBookReviewActivity.openActivity(getPVTitle(), ReadToTailActivity.this, 0,
                    mBid, "", mBookName, mBookAuthor, 0.0f);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        mLayoutBookList = findViewById(R.id.layout_contain_booklist);
        // Hides the divider named line inside the book-list section.
        mLayoutBookList.findViewById(R.id.line).setVisibility(View.GONE);
    }

    private void initData() {
        Intent intent = getIntent();
        // Without an intent the defaults stay in place. If the extra is absent, mBid becomes null,
        // and later isEmpty checks treat it as empty.
        if (intent != null) {
            mBid = intent.getStringExtra(INTENT_KEY_BID);
            mEnterType = intent.getIntExtra(INTENT_KEY_ENTER_TYPE, TYPE_BACK_ENTER);
            final Book book = getBookMetaFromLocal(mBid);
            if (book != null) {
                // The source name is the host of the book's URL, with null replaced by an empty
                // string. The metadata stays at its defaults when the book is not on the local
                // shelf.
                mBookSourceName = UrlUtils.getHost(book.getBookUrl());
                mBookSourceName = mBookSourceName == null ? "" : mBookSourceName;
                mBookName = book.getName();
                mBookAuthor = book.getAuthor();
                mBookCover = book.getCoverUrl();
            }
        }
        // Whether games are hidden comes from the ad-shielding check for the space id held in the
        // integer resource.
        mIsHideGame = AggregateAD.isShieldingAdvertising(BaseApplication.getContext().getResources().getInteger(R.integer.space_id_game));
    }

    private Book getBookMetaFromLocal(String bid) {
        return BookshelfController.getInstance().getBook(bid);
    }

    private void initViews() {
        findView();
        mBookCommentAdapter = new BookCommentAdapter(this);
        // Vertical scrolling is disabled, so the comment list never scrolls vertically by itself.
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecyclerBookComment.setLayoutManager(linearLayoutManager);
        mRecyclerBookComment.setAdapter(mBookCommentAdapter);
        mRecyclerBookComment.setFocusable(false);
        // Upper-cased for display, so "abc" is shown as "ABC".
        mBookSourceName = mBookSourceName == null ? "" : mBookSourceName.toUpperCase();
        mTextSourceName.setText(ReaderApplication.getContext().getString(R.string.history_book_source, mBookSourceName));
        mAwardBar.changeAwardBarState(this);
        initListeners();

        // mBookCover is null when the book was not found locally.
        mGroupSessionBarView.init(this, mBid, mBookCover);
    }

    /**
     * The buttons route to onClick, and comment rows route to onItemClick.
     */
    private void initListeners() {
        mBtnBackBookshelf.setOnClickListener(this);
        mTvCommentMore.setOnClickListener(this);
        mBookCommentAdapter.setOnItemClickListener(this);
        mBtnContinueRead.setOnClickListener(this);
        mBtnJumpToProtocol.setOnClickListener(this);
    }

    /**
     * 跳转到相关分享页面
     */
    private void openBookReview(BookCommentData mBookReview) {
        // Opens a comment page only when the adapter holds items and the book id is non-empty. The
        // URL is built from the comment id, the book id and a fixed "goBookIntroPage" value.
        if (mBookReview == null) {
            return;
        }
        if (mBookCommentAdapter != null && mBookCommentAdapter.getItemCount() > 0) {
            int postId = mBookReview.getCommentId();
            if (!TextUtils.isEmpty(mBid)) {
                String url = String.format(HttpRequestConstants.WEB_COMMENT_INFO_INDEX,
                        postId, mBid, "goBookIntroPage");
                WebViewActivity.openActivity(this, url);
            }
        }
    }

    /**
     * 跳转到相关分享页面
     */
    private void openBookReviewOfMore() {
        // Returns on an empty id. A non-digit id shows an error toast. The full comment page opens
        // only while the adapter holds comments.
        if (TextUtils.isEmpty(this.mBid)) {
            return;
        }
        if (mBookCommentAdapter != null && mBookCommentAdapter.getItemCount() > 0) {
            if (!TextUtils.isDigitsOnly(this.mBid)) {
                ToastUtils.showToast(ReaderApplication.getContext(), R.string.err_no_bid);
            }
            String url = String.format(HttpRequestConstants.WEB_BOOK_COMMENT_BY_BOOKID, mBid);
            WebViewActivity.openActivity(this, url);
        }
    }

    private void initContainAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mContainBookListRecyclerAdapter = new ContainBookListRecyclerAdapter(this);
        mRvContainBookList.setAdapter(mContainBookListRecyclerAdapter);
        mRvContainBookList.setLayoutManager(linearLayoutManager);
        mRvContainBookList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                final int line_width = ReaderApplication.GRes().getDimensionPixelSize(R.dimen.dp1);
                // Right gap = (screen width − 270 dp − 40 dp) / 3, with dp taken from dp1 in
                // pixels. For example, a width of 1080 px with dp1 = 3 px gives (1080 − 810 − 120)
                // / 3 = 50 px. A screen narrower than 310 dp gives a negative gap.
                outRect.right = (ReaderApplication.GRes().getDisplayMetrics().widthPixels - line_width * 270 - line_width * 40) / 3;
            }
        });
        mRvContainBookList.setFocusable(false);
        mContainBookListRecyclerAdapter.setOnRecyclerAdapterListener(new BaseRecyclerAdapter.OnRecyclerAdapterListener() {
            @Override
            public void onRecyclerItemClick(View v, int position) {
                // Opens the details page for the clicked list's id and logs an analytics event.
                ContainBookList containBookList = (ContainBookList) mContainBookListRecyclerAdapter.getItemData(position);
                String url = String.format(HttpRequestConstants.WEB_BOOK_LIST_DETAILS, containBookList.id);
                WebViewActivity.openActivity(ReadToTailActivity.this, url);
                UMengAgentUtils.dot(ReaderApplication.getContext(), "event_click_booklistreadingend");
            }

            @Override
            public boolean onRecyclerItemLongClick(View v, int position) {
                return false;
            }
        });
    }

    private void initPushAdapter() {
        // The paging helper is attached to the RecyclerView before the layout manager is set.
        // updateLayoutManger is called after it is set, and the view then scrolls to position 0.
        scrollHelper = new PagingScrollHelper();
        HorizontalPageLayoutManager horizontalPageLayoutManager =
                new HorizontalPageLayoutManager(1, 4);

        mPushSuggestAdapter = new PushSuggestAdapter(this);
        mRecyclerPushSuggest.setAdapter(mPushSuggestAdapter);
        scrollHelper.setUpRecycleView(mRecyclerPushSuggest);
        mRecyclerPushSuggest.setLayoutManager(horizontalPageLayoutManager);
        mRecyclerPushSuggest.setFocusable(false);
        scrollHelper.updateLayoutManger();
        scrollHelper.scrollToPosition(0);

        mPushSuggestAdapter.setOnItemClickListener(new PushSuggestAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                PushBookMate mPushBookMate = mPushSuggestAdapter.getData(position);
                // Invalid items ignore clicks. The analytics position is 1-based, so the first
                // item reports 1.
                if (mPushBookMate.isValid()) {
                    WapBookIntroActivity.openActivity(ReadToTailActivity.this, mPushBookMate.id);

                    UMengAgentUtils.dot(ReaderApplication.getContext(), "event_page_inforeadingend");
                    SensorsStatHelper.sensorsCommend(ReadToTailActivity.this, mPushBookMate.id, mPushBookMate.recommendType,
                            getPVTitle(), mBid, mPushBookMate.recommendValue, position + 1);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    private void initGameListAdapter() {
        // The grid has four spans. Positions 0 and 1 each fill a whole row, and later items take
        // one span each. Six games therefore lay out as [0], [1], [2, 3, 4, 5].
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 4);
        linearLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position > 1) {
                    return 1;
                }
                return 4;
            }
        });
        //游戏列表more
        findViewById(R.id.tv_more).setOnClickListener(v -> {
            // The game SDK screen opens only while this activity is not destroyed.
            if (!ActivityUtils.assertActivityDestroyed(this)) {
                DYSDK.getInstance().open(this);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        mRvGameList.setLayoutManager(linearLayoutManager);
        mGameListAdapter = new GameListAdapter(this);
        mRvGameList.setAdapter(mGameListAdapter);
        mGameListAdapter.setOnItemClickListener((view, position) -> {
            // A game click opens its ad detail by advert id and logs an analytics event, again
            // only while the activity is alive.
            if (!ActivityUtils.assertActivityDestroyed(this)) {
                DuoyouGameData item = mGameListAdapter.getData(position);
                DYSDK.getInstance().jumpAdDetail(this, item.getAdvertId());
                UMengAgentUtils.dot(this, "event_click_gameread");
            }
        });
    }

    /**
     * Sorts the given list in place and returns the same list. Newer createTime comes first and
     * null entries go last; for example, times 100, 300, 200 become 300, 200, 100.
     */
    public List<BookCommentData> commentDataSort(List<BookCommentData> commentDataList) {
        Collections.sort(commentDataList, new Comparator<BookCommentData>() {
            @Override
            public int compare(BookCommentData lhs, BookCommentData rhs) {
                if (lhs == null) {
                    return rhs == null ? 0 : 1;
                }
                if (rhs == null) {
                    return -1;
                }
                // Only the sign of the long difference is used, so no int cast can truncate it.
                long diff = lhs.getCreateTime() - rhs.getCreateTime();
                // equal times must compare as 0 to keep the comparator consistent
                if (diff == 0) {
                    return 0;
                }
                // A positive difference means lhs is newer, and returning −1 places it first.
                return diff > 0 ? -1 : 1;
            }
        });
        return commentDataList;
    }

}
