/*
 * Runs the screen where a user writes a rated note about a book and publishes it. The static
 * openActivity builders pack the book id, the rating (0 or less becomes DEFAULT_STAR), an entry
 * name, and either the book's display fields or an earlier comment into an Intent, then start the
 * screen for a result. onCreate reads those extras before building the views, which render them.
 * The draft is restored from a per-book local cache and written back on a pool thread as the text
 * grows and on pause, until an upload succeeds. Back, toolbar navigation and a successful upload
 * all leave through backOfResult, which returns the rating and the text.
 */
package com.pelratec.bookshelf.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.jalvabex.baselib.threadpool.ThreadPoolManagerQuick;
import com.jalvabex.baselib.utils.ActivityUtils;
import com.jalvabex.baselib.utils.KeyboardUtils;
import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.bookshelf.controller.BookshelfController;
import com.pelratec.bookshelf.framework.cache.BookCommentSharedPreferences;
import com.pelratec.bookshelf.framework.network.CommentHttpUtils;
import com.pelratec.common.base.BaseActivity;
import com.pelratec.common.listener.IGetCommonListener;
import com.pelratec.common.listener.SoftKeyBoardListener;
import com.pelratec.common.ui.widget.RatingBar;
import com.pelratec.common.utils.imageload.BookCoverUtils;
import com.pelratec.me.manager.UCManager;
import com.pelratec.me.ui.activity.LoginActivity;
import com.pelratec.report.sensors.SensorsStatHelper;
import com.pelratec.report.umeng.UMengAgentUtils;
import com.lanrolor.fantasyhouse.data.entities.Book;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 编写笔记
 */
public class EditorBookReviewActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 常量区
     */
    // 请求码
    private static final int REQUEST_CODE_CONFIRM_LOGIN = 10114;
    // 字数
    public static final int WORD_LENGTH = 500;
    // 评分
    public static final String KEY_INTENT_RATING_COUNT = "rating_count";
    /**
     * Serves two purposes: as an input extra it carries an earlier comment, and as a result extra
     * it carries that comment joined with the newly typed text.
     */
    public static final String KEY_INTENT_AHEAD_COMMENT = "comment";
    private static final String KEY_INTENT_ENTER = "enter";
    private static final String KEY_INTENT_BOOK_COVER = "book_cover";
    private static final String KEY_INTENT_BOOK_NAME = "book_name";
    private static final String KEY_INTENT_BOOK_AUTHOR = "book_author";
    private static final String KEY_INTENT_BOOK_ID = "bid";

    /**
     * 控件区
     */
    private RatingBar mRatingBar;
    /**
     * Two publish buttons share onClick. mPublishTop is shown once editing has started and the
     * keyboard is up, and mPublish is shown otherwise.
     */
    private TextView mPublishTop;
    private TextView mPublish;
    private EditText mReViewEditText;
    private TextView mTextViewWordCount; // 字符统计
    private ImageView mBookCoverImageView; // 书的图片
    private TextView mBookNameTextView; // 书名
    private TextView mBookAuthorTextView; // 书的作者名
    private Toolbar mToolbar;
    /**
     * Its bottom margin follows the keyboard height, so the book bar sits just above the keyboard.
     */
    private RelativeLayout bottomBook;

    /**
     * 变量
     */
    private Context mContext;

    /**
     * 数据区
     */
    // 默认星星的个数
    private final static int DEFAULT_STAR = 3;
    /**
     * initData overwrites this with getStringExtra, so it becomes null if the Intent lacks the id
     * extra.
     */
    private String mBid = "";
    private String mBookName = "";
    private String mBookAuthor = "";
    private String mBookCover = null;
    /**
     * Earlier comment passed in. It becomes the hint, the prefix of the uploaded text, and the
     * value that new text must differ from.
     */
    private String mAheadComment = null;

    /**
     * 打点用的统计数据
     */
    private float mRatingCount = 0;
    /**
     * Becomes true on the first touch of the text box. Only then do the keyboard callbacks swap
     * the two publish buttons.
     */
    private boolean isEnterEdit = false;
    /**
     * Entry name read from the Intent and passed to the Sensors post-note events.
     */
    private String mEnterPvTitle = "";

    /**
     * 设置PV名字
     *
     * @return PV名称
     */
    @Override
    public String getPVTitle() {
        return ReaderApplication.getContext().getString(R.string.pv_title_edit_book_review);
    }

    /**
     * Variant that carries the book's cover, name and author. initData uses these only when the
     * bookshelf has no Book for bid. Because the ternary mixes a float and an int, its type is
     * float, so a rating of 0 is stored as 3.0f and can be read back with getFloatExtra.
     */
    public static void openActivity(String enter,
                                    Activity from,
                                    int requestCode,
                                    String bid,
                                    String cover,
                                    String bookName,
                                    String author, float ratingCount) {
        Intent intent = new Intent(from, EditorBookReviewActivity.class);
        intent.putExtra(KEY_INTENT_RATING_COUNT, ratingCount <= 0 ? DEFAULT_STAR : ratingCount);
        intent.putExtra(KEY_INTENT_ENTER, enter);
        intent.putExtra(KEY_INTENT_BOOK_ID, bid);
        intent.putExtra(KEY_INTENT_BOOK_COVER, cover);
        intent.putExtra(KEY_INTENT_BOOK_NAME, bookName);
        intent.putExtra(KEY_INTENT_BOOK_AUTHOR, author);


        ActivityUtils.startActivityForResult(from, intent, requestCode);
    }

    /**
     * Delegates with an empty earlier comment. This means the hint falls back to the default text.
     */
    public static void openActivity(String enter,
                                    Activity from,
                                    int requestCode,
                                    String bid,
                                    float ratingCount) {
        openActivity(enter, from, requestCode, bid, ratingCount, "");
    }

    /**
     * Sends no cover, name or author extras, so these fields are filled only if the bookshelf
     * holds the book.
     */
    public static void openActivity(String enter,
                                    Activity from,
                                    int requestCode,
                                    String bid,
                                    float ratingCount,
                                    String comment) {
        Intent intent = new Intent(from, EditorBookReviewActivity.class);
        intent.putExtra(KEY_INTENT_RATING_COUNT, ratingCount <= 0 ? DEFAULT_STAR : ratingCount);
        intent.putExtra(KEY_INTENT_BOOK_ID, bid);
        intent.putExtra(KEY_INTENT_AHEAD_COMMENT, comment);
        intent.putExtra(KEY_INTENT_ENTER, enter);

        ActivityUtils.startActivityForResult(from, intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor_book_review, false);
        mContext = this;
        // Must run before initViews, because initViews reads mRatingCount, mBookCover, mBookName,
        // mBookAuthor, mBid and mAheadComment.
        initData();  // 数据初始化
        initViews(); // 控件初始化

        UMengAgentUtils.dot(this, "event_page_reviewedit");

        // When the keyboard opens, the book bar is lifted by the reported height. When it closes,
        // the bar's bottom margin is reset to 0.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                if (null != bottomBook) {
                    if (isEnterEdit) {
                        mPublish.setVisibility(View.GONE);
                        mPublishTop.setVisibility(View.VISIBLE);
                    }
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomBook.getLayoutParams();
                    params.bottomMargin = height;
                    bottomBook.setLayoutParams(params);
                }
            }

            @Override
            public void keyBoardHide(int height) {
                if (null != bottomBook) {
                    if (isEnterEdit) {
                        // The swap back to the bottom publish button waits 300 ms after the
                        // keyboard hides.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mPublish.setVisibility(View.VISIBLE);
                                mPublishTop.setVisibility(View.GONE);
                            }
                        }, 300);
                    }
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomBook.getLayoutParams();
                    params.bottomMargin = 0;
                    bottomBook.setLayoutParams(params);
                }
            }
        });
    }

    private void initData() {
        Intent data = getIntent();
        if (null != data) {
            // DEFAULT_STAR applies only when the extra is missing; both openActivity paths always
            // put one.
            mRatingCount = data.getFloatExtra(KEY_INTENT_RATING_COUNT, DEFAULT_STAR);
            mBid = data.getStringExtra(KEY_INTENT_BOOK_ID);
            mAheadComment = data.getStringExtra(KEY_INTENT_AHEAD_COMMENT);
            mEnterPvTitle = data.getStringExtra(KEY_INTENT_ENTER);


            // A book found on the shelf takes priority over the display extras passed in the
            // Intent.
            Book book = BookshelfController.getInstance().getBook(mBid);
            if (null != book) {
                mBookName = book.getName();
                mBookAuthor = book.getAuthor();
                mBookCover = book.getCoverUrl();
            } else {
                mBookCover = data.getStringExtra(KEY_INTENT_BOOK_COVER);
                mBookName = data.getStringExtra(KEY_INTENT_BOOK_NAME);
                mBookAuthor = data.getStringExtra(KEY_INTENT_BOOK_AUTHOR);
            }
        }
        UMengAgentUtils.dot(this, "event_page_reviewedit");
    }

    /**
     * 初始化控件：
     * 第一步找到控件
     * 第二步设置监听
     */
    private void initViews() {
        bottomBook =  findViewById(R.id.relative_layout);
        mToolbar = findViewById(R.id.tool_bar);
        immerseStatusBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The rating is cleared first, so a cancelled screen reports 0 to the caller.
                mRatingCount = 0;
                backOfResult(RESULT_CANCELED);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The rating bar lives inside the toolbar, so it is looked up there.
        mRatingBar = (RatingBar) mToolbar.findViewById(R.id.rating_bar);
        mPublish = (TextView) findViewById(R.id.text_publish);
        mPublishTop = (TextView) findViewById(R.id.text_publish_top);
        mReViewEditText = (EditText) findViewById(R.id.edit_text_review);
        mTextViewWordCount = (TextView) findViewById(R.id.text_view_word_count);
        mTextViewWordCount.setText("0" + "/" + WORD_LENGTH);

        // 设置默认评分数
        mRatingBar.setStar(mRatingCount);
        // 设置去监听评分变化的
        mRatingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                mRatingCount = RatingCount;
            }
        });

        // 设置发表按钮监听
        mPublishTop.setOnClickListener(this);
        mPublish.setOnClickListener(this);



        // 渲染书封面，为空意味着无封面
        mBookCoverImageView = (ImageView) findViewById(R.id.img_cover);
        // An empty or null cover URL means there is no cover, and the image view keeps its layout
        // default.
        if (null != mBookCover && !TextUtils.isEmpty(mBookCover)){
            BookCoverUtils.loadCover(ReaderApplication.getContext(),
                    mBookCoverImageView, mBookCover);
        }
        // 书名称渲染
        mBookNameTextView = (TextView) findViewById(R.id.text_view_book_name);
        mBookNameTextView.setText(mBookName);

        // 书作者称渲染
        mBookAuthorTextView = (TextView) findViewById(R.id.text_view_author);
        mBookAuthorTextView.setText(mBookAuthor);

        // Without the text box, the draft restore, keyboard, text watcher, touch handling and hint
        // set-up are all skipped.
        if (null == mReViewEditText) {
            return;
        }
        // 加载本地缓存
        String localComment = BookCommentSharedPreferences.getInstance().getComment(mBid);
        if (!TextUtils.isEmpty(localComment)) {
            mReViewEditText.setText(localComment);
        }

        // 评论会得到焦点，自动弹出键盘
        KeyboardUtils.displayKeyboard(mReViewEditText);

        // 评论框文字变化监听
        mReViewEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null) {
                    return;
                }
                mTextViewWordCount.setText(s.length() + "/" + WORD_LENGTH);
                // 字数每到15的倍数时本地保存一次
                if (s.length() % 15 == 0) {
                    saveComment();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mReViewEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Marks editing as started and shows the top button. Returning false lets the
                // EditText still handle the touch itself.
                isEnterEdit = true;
                mPublish.setVisibility(View.GONE);
                mPublishTop.setVisibility(View.VISIBLE);
                return false;
            }
        });

        // 评分有效时设置评论框提示文字
        if (mRatingCount >= 1 && mRatingCount <= 5) {
            changEditTextHint(!TextUtils.isEmpty(mAheadComment)?mAheadComment:ReaderApplication.getContext().getString(R.string.edit_book_review_edit_sub_hint));
        }

    }

    /**
     * 变更评论框的提示文字
     *
     * @param text 提示文字
     */
    private void changEditTextHint(String text) {
        if (null != mReViewEditText) {
            mReViewEditText.setHint(text);
        }
    }

    /**
     * Returns the rating and the earlier comment joined directly to the typed text with no
     * separator. For example, "A" and "B" give "AB", whereas getComment would give "A\nB". It then
     * finishes the screen with the given code.
     */
    private void backOfResult(int code) {
        String reviewContent = "";
        if (null != mReViewEditText) {
            reviewContent = mReViewEditText.getText().toString();
        }
        Intent data = new Intent();
        data.putExtra(KEY_INTENT_RATING_COUNT, mRatingCount);
        data.putExtra(KEY_INTENT_AHEAD_COMMENT, (TextUtils.isEmpty(mAheadComment) ? "" : mAheadComment) + reviewContent);
        setResult(code, data);
        finish();
    }

    /**
     * 提交评论到网络中
     *
     * @param bid       书籍编号
     * @param rate      评分
     * @param content   评论内容
     */
    private void uploadComment(final String bid, int rate, final String content) {
        // Stops without a request or message when the text is over the limit or bid is empty. The
        // length checked includes the earlier comment and its newline.
        if (!checkValid(content) || TextUtils.isEmpty(bid)) {
            return;
        }
        CommentHttpUtils.uploadComment(bid, content, rate, new IGetCommonListener<String>() {

            // On success, further draft saving is switched off, so the onPause that follows
            // finish() does not write the sent text back. A toast is shown and RESULT_OK is
            // returned.
            @Override
            public void onSuccess(String msg) {

                // 评论成功后不需要再保存评论
                isNeedToSaveComment = false;
                ToastUtils.showToast(mContext, ReaderApplication.getContext().getString(R.string.edit_book_review_text_comment_success));
                backOfResult(RESULT_OK);
                // 打点，评论发布
                UMengAgentUtils.dot(mContext, "event_send_bookreview");

                SensorsStatHelper.sensorsPostNote(EditorBookReviewActivity.this, mEnterPvTitle, mBid, mRatingCount, true);

            }

            @Override
            public void onFailed(String msg) {
                // On failure, the server message is shown after the failure text and the screen
                // stays open. The draft remains cached.
                ToastUtils.showToast(mContext,
                        ReaderApplication.getContext().getString(R.string.edit_book_review_text_comment_failed)
                                + "，" + msg, 0);

                SensorsStatHelper.sensorsPostNote(EditorBookReviewActivity.this, mEnterPvTitle, mBid, mRatingCount, false);
            }
        });
    }

    /**
     * 当前评论内容是否合法：
     *
     * @param content 评论内容
     * @return true ，合法；false，非法
     */
    private boolean checkValid(String content) {
        // The comparison is inclusive: exactly 500 characters passes, 501 fails.
        if (WORD_LENGTH >= content.length()) {  // 内容字数不超过规定字数
            return true;
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the draft each time the screen leaves the foreground, unless an upload has already
        // succeeded.
        saveComment();
    }

    @Override
    public void onBackPressed() {
        // Same as toolbar navigation: the rating is reset to 0 and the result is RESULT_CANCELED.
        mRatingCount = 0;
        backOfResult(RESULT_CANCELED);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_publish:
            case R.id.text_publish_top:
                String content = getEditTextContent();
                // Rejects empty text, or text identical to the earlier comment, with a prompt to
                // enter content.
                if (TextUtils.isEmpty(content) || content.equals(mAheadComment)) {
                    ToastUtils.showToast(mContext, R.string.edit_book_review_enter_content, 1);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // 发布需要登陆后才能操作
                if (!UCManager.ins().isLogin()) {
                    // Without a login, the login screen is opened. Publishing resumes in
                    // onActivityResult under REQUEST_CODE_CONFIRM_LOGIN.
                    LoginActivity.openLoginActivity(this, REQUEST_CODE_CONFIRM_LOGIN);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The cast truncates the star value, so a rating of 3.5 is uploaded as 3.
                uploadComment(mBid, (int) mRatingCount, getComment());
                UMengAgentUtils.dot(this, "event_reader_click_note_publish");
                break;
        }
        // Each path through the click handler calls trackViewOnClick exactly once. The early
        // returns call it themselves before leaving.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private String getComment() {
        // The earlier comment, if any, comes first and is separated from the new text by a
        // newline.
        return (TextUtils.isEmpty(mAheadComment) ? "" : mAheadComment + "\n") + getEditTextContent();
    }

    private String getEditTextContent() {
        // Returns "" when the view or its text is missing, so callers never receive null.
        if (null != mReViewEditText && null != mReViewEditText.getText()) {
            return mReViewEditText.getText().toString();
        }
        return "";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_CONFIRM_LOGIN: // 确认登录结束
                if (resultCode == RESULT_OK) {    // 登陆成功才能操作
                    // After login, only emptiness is checked here. Text equal to the earlier
                    // comment is not rejected on this path.
                    if (TextUtils.isEmpty(getEditTextContent())) {
                        return;
                    }
                    uploadComment(mBid, (int) mRatingCount, getComment());
                    UMengAgentUtils.dot(this, "event_reader_click_note_publish");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 将评语保存到本地，避免丢失所作修改
     */
    private boolean isNeedToSaveComment = true;

    /**
     * Returns without writing once isNeedToSaveComment is false. Otherwise the write is queued on
     * the quick thread pool, so the UI thread does not wait for it.
     */
    private void saveComment() {
        if (!isNeedToSaveComment) {
            return;
        }
        ThreadPoolManagerQuick.execute(new Runnable() {

            @Override
            public void run() {
                // Stores the text box's contents at the moment the task runs, keyed by mBid,
                // replacing any earlier draft for that book.
                BookCommentSharedPreferences.getInstance().setComment(mBid, getEditTextContent());
            }
        });
    }
}
