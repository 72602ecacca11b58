/*
 * Full-screen activity styled as a dialog, where a reader writes a review of one book, rates it
 * with stars and uploads it. The book id and an optional note arrive as intent extras. The note
 * becomes the input hint and is put in front of the uploaded text. The draft is kept per book in
 * BookCommentSharedPreferences: it is restored on start, saved as the user types and on pause, and
 * cleared after a successful upload. Confirming checks for text, length and login, then either
 * uploads at once or opens the star dialog, whose dismissal triggers the upload.
 */
package com.pelratec.bookshelf.ui.childview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.jalvabex.baselib.threadpool.ThreadPoolManagerQuick;
import com.jalvabex.baselib.utils.KeyboardUtils;
import com.jalvabex.baselib.utils.SystemBarUtils;
import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.bookshelf.framework.cache.BookCommentSharedPreferences;
import com.pelratec.bookshelf.framework.cache.ReadSetting;
import com.pelratec.bookshelf.framework.network.CommentHttpUtils;
import com.pelratec.common.base.BaseMultiThemeActivity;
import com.pelratec.common.listener.IGetCommonListener;
import com.pelratec.common.listener.SoftKeyBoardListener;
import com.pelratec.common.ui.mutiltheme.MultiTheme;
import com.pelratec.common.ui.widget.RatingBar;
import com.pelratec.me.manager.UCManager;
import com.pelratec.me.ui.activity.LoginActivity;
import com.pelratec.report.sensors.SensorsStatHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ReaderCommentDialog extends BaseMultiThemeActivity implements View.OnClickListener , MultiTheme {

    private View mRootView;
    private View mLlContent;
    private View mTvConfirm;
    private TextView mTvWordCount;
    private EditText mEtContent;
    /**
     * Created in initView with the rating listener and the dismiss listener, so picking stars
     * leads through dismissal to uploadComment.
     */
    private ReaderCommentStarDialog mStarDialog;

    private String mBid;
    private String mCommentNote;
    /**
     * Star rating truncated to int. It stays 0 until the user picks stars, and uploadComment
     * replaces any value of 0 or less with DEFAULT_STAR.
     */
    private int mRatingCount;
    /**
     * Latest draft text. It is written on every text change and read later by the background save
     * task, so that task stores whatever value holds when it runs.
     */
    private String mCommentContent;
    /**
     * True while the text is longer than WORD_LENGTH; confirming refuses to upload while it is
     * set.
     */
    private boolean isWorkTooLong = false;
    /**
     * Cleared after a successful upload, so the onPause save during finishing doesn't write back
     * the draft that was just cleared.
     */
    private boolean isNeedToSaveComment = true;

    private static final int DEFAULT_STAR = 4;
    private static final int REQUEST_CODE_CONFIRM_LOGIN = 10114;
    private static final String KEY_INTENT_COMMENT_NOTE = "note";
    private static final String KEY_INTENT_BOOK_ID = "bid";

    /**
     * Maximum comment length, counted in chars via CharSequence.length().
     */
    private static final int WORD_LENGTH = 500;

    /**
     * The caller receives the result under requestCode. A null or empty note only means no hint
     * and no prefix.
     */
    public static void show(Activity activity, String bid, String note, int requestCode) {
        Intent intent = new Intent(activity, ReaderCommentDialog.class);
        intent.putExtra(KEY_INTENT_BOOK_ID, bid);
        intent.putExtra(KEY_INTENT_COMMENT_NOTE, note);
        activity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSystemBarColor(getWindow());
        View content = findViewById(android.R.id.content);
        if (content != null) {
            // The content background is made transparent so the activity overlays the screen below
            // like a dialog.
            content.setBackgroundColor(ContextCompat.getColor(this,R.color.transparent));
        }
        // initView must run first, because initData reads mEtContent and attaches the watcher to
        // it.
        initView();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        mBid = intent.getStringExtra(KEY_INTENT_BOOK_ID);
        mCommentNote = intent.getStringExtra(KEY_INTENT_COMMENT_NOTE);
        if (mEtContent != null) {
            if (!TextUtils.isEmpty(mCommentNote)) {
                mEtContent.setHint(mCommentNote);
            }
            // The saved draft is set before the watcher is attached, so restoring it neither
            // triggers a save nor changes isWorkTooLong.
            String comment = BookCommentSharedPreferences.getInstance().getComment(mBid);
            if (!TextUtils.isEmpty(comment)) {
                mCommentContent = comment;
                mEtContent.setText(comment);
            }
            mEtContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s == null) {
                        return;
                    }
                    int length = s.length();
                    // Remaining characters: 512 chars gives -12, shown as "-12"; exactly 500 gives
                    // 0, which is not too long, so the counter stays blank.
                    int wordCount = WORD_LENGTH - length;
                    isWorkTooLong = wordCount < 0;
                    if (mTvWordCount != null) {
                        if (isWorkTooLong) {
                            mTvWordCount.setText("" + wordCount);
                        } else {
                            mTvWordCount.setText("");
                        }
                    }
                    mCommentContent = s.toString();
                    //保存评论
                    if (length % 15 == 0) {
                        saveComment();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
    }



    private void initView() {
        setContentView(R.layout.dialog_reader_comment, false);
        mRootView = findViewById(R.id.root_view);
        mTvWordCount = (TextView) findViewById(R.id.tv_word_count);
        mLlContent = findViewById(R.id.ll_content);
        mTvConfirm = findViewById(R.id.tv_confirm);
        mEtContent = (EditText) findViewById(R.id.et_content);

        mRootView.setOnClickListener(this);
        // The listener makes the content panel clickable, so taps inside it are consumed and don't
        // reach the root view's close handler. onClick has no branch for this id.
        mLlContent.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);

        mStarDialog = new ReaderCommentStarDialog(this, ratingChangeListener);
        mStarDialog.setDismissListener(dismissListener);

        // Opens the soft keyboard on the input field as soon as the views exist.
        KeyboardUtils.displayKeyboard(mEtContent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saving on pause keeps the draft when the user leaves the screen in any way.
        saveComment();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Writes on a pool thread; skipped once an upload has succeeded.
     */
    private void saveComment() {
        if (!isNeedToSaveComment) {
            return;
        }
        ThreadPoolManagerQuick.execute(new Runnable() {
            @Override
            public void run() {
                BookCommentSharedPreferences.getInstance().setComment(mBid, mCommentContent);
            }
        });
    }

    /**
     * Lifts the content panel above the keyboard by setting its bottom margin to the keyboard
     * height. The cast requires the panel's parent to be a RelativeLayout.
     */
    private void setSoftKeyBoardListener() {
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                if (mLlContent != null) {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mLlContent.getLayoutParams();
                    lp.bottomMargin = height;
                    mLlContent.setLayoutParams(lp);
                }
            }

            @Override
            public void keyBoardHide(int height) {
                if (mLlContent != null) {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mLlContent.getLayoutParams();
                    lp.bottomMargin = 0;
                    mLlContent.setLayoutParams(lp);
                }
            }
        });
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        // A tap on the dim area outside the panel hides the keyboard and closes without uploading.
        if (id == R.id.root_view) {
            KeyboardUtils.hideKeyboard(mEtContent);
            finish();

        } else if (id == R.id.tv_confirm) {
            if (mEtContent != null) {
                // Reads the field again instead of relying on the watcher's copy.
                mCommentContent = mEtContent.getText().toString();
            } else {
                mCommentContent = "";
            }
            if (TextUtils.isEmpty(mCommentContent)) {
                ToastUtils.showToast(this, R.string.edit_book_review_enter_content);
                // Each early return tracks the click itself, because the tracking call at the end
                // is skipped.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (isWorkTooLong) {
                ToastUtils.showToast(this, R.string.edit_book_review_content_too_long, Toast.LENGTH_LONG);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            if (!UCManager.ins().isLogin()) {
                // After a successful login, onActivityResult continues the flow by opening the
                // star dialog.
                LoginActivity.openLoginActivity(this, REQUEST_CODE_CONFIRM_LOGIN);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // With no rating yet, the star dialog opens and its dismiss listener does the upload;
            // otherwise the upload happens here.
            if (mRatingCount <= 0) {
                if (mStarDialog != null) {
                    mStarDialog.show();
                }
            } else {
                uploadComment(mBid, mRatingCount, getContent());
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Note and text are joined with no separator, e.g. note "Ch.3 " and text "great" give "Ch.3
     * great"; null parts become empty.
     */
    private String getContent() {
        return new StringBuilder()
                .append(TextUtils.isEmpty(mCommentNote) ? "" : mCommentNote)
                .append(TextUtils.isEmpty(mCommentContent) ? "" : mCommentContent)
                .toString();
    }


    RatingBar.OnRatingChangeListener ratingChangeListener = new RatingBar.OnRatingChangeListener() {
        @Override
        public void onRatingChange(float ratingCount) {
            // A rating of 3.5 becomes 3. The dialog closes 1000 ms later, and that dismissal
            // starts the upload.
            mRatingCount = (int) ratingCount;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mStarDialog != null) {
                        mStarDialog.dismiss();
                    }
                }
            }, 1000);
        }
    };

    private void uploadComment(String bid, int starCount, String content) {
        // Without a book id nothing is sent and no waiting dialog appears.
        if (TextUtils.isEmpty(bid)) {
            return;
        }
        if (starCount <= 0) {
            starCount = DEFAULT_STAR;
        }
        // Copied because starCount is reassigned, and the anonymous listener may only capture
        // effectively final locals.
        int fScore = starCount;
        showWaitingDialog(getString(R.string.reader_comment_uploading));
        CommentHttpUtils.uploadComment(bid, content, starCount, new IGetCommonListener<String>() {
            @Override
            public void onSuccess(String successMsg) {
                isNeedToSaveComment = false;
                ToastUtils.showToast(ReaderApplication.getContext(), ReaderApplication.getContext().getString(R.string.edit_book_review_text_comment_success));
                SensorsStatHelper.sensorsPostNote(ReaderApplication.getContext(), ReaderApplication.getContext().getString(R.string.pv_title_reader), bid, fScore, true);
                //成功后，将本地保存的评论清除
                BookCommentSharedPreferences.getInstance().clearComment(bid);
                hideWaitingDialog();
                // Waits 400 ms before finish, which itself delays another 400 ms, so the activity
                // closes about 800 ms after success.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 400);
            }

            @Override
            public void onFailed(String errorMsg) {
                // On failure the activity stays open and the draft stays saved, so the user can
                // confirm again.
                hideWaitingDialog();
                ToastUtils.showToast(ReaderApplication.getContext(), ReaderApplication.getContext().getString(R.string.edit_book_review_text_comment_failed) + "，" + errorMsg, Toast.LENGTH_SHORT);
                SensorsStatHelper.sensorsPostNote(ReaderApplication.getContext(), ReaderApplication.getContext().getString(R.string.pv_title_reader), bid, fScore, false);
            }
        });
    }

    ReaderCommentStarDialog.CommentStarDialogDismissListener dismissListener =
            new ReaderCommentStarDialog.CommentStarDialogDismissListener() {
                @Override
                public void dismiss() {
                    // Saves synchronously on the calling thread before uploading. If no stars were
                    // picked, the upload uses DEFAULT_STAR.
                    BookCommentSharedPreferences.getInstance().setComment(mBid, mCommentContent);
                    uploadComment(mBid, mRatingCount, getContent());
                }
            };

    @Override
    public void finish() {
        // Clears the dim background first, then calls the real finish 400 ms later with a fade
        // transition.
        if (mRootView != null) {
            mRootView.setBackgroundColor(Color.parseColor("#00000000"));
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                superFinish();
            }
        }, 400);
    }

    private void superFinish() {
        super.finish();
        // The fade animation is set right after super.finish so it applies to this close.
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful login returns to the rating step; a cancelled login leaves the dialog
        // as it was.
        if (requestCode == REQUEST_CODE_CONFIRM_LOGIN && resultCode == RESULT_OK) {
            if (mStarDialog != null) {
                mStarDialog.show();
            }
        }
    }

    @Override
    public boolean switchTheme(int theme) {
        // Rebuilds the layout and the star dialog by running initView again, and reports the theme
        // switch as handled.
        initView();
        return true;
    }

    /**
     * 设置状态栏颜色
     */
    protected void setSystemBarColor(Window window) {
        boolean fullScreen = ReadSetting.getInstance().isFullScreen();
        boolean isNightTheme = ReadSetting.getInstance().isNightTheme();
        int color_status_bar;
        boolean isLight;
        // In full screen, both bars are translucent and their icons are light unless night theme
        // is on. Otherwise both use a dark background with isLight false.
        if (fullScreen) {
            color_status_bar = R.color.transparent_66000000;
            isLight = !isNightTheme;
        } else {
            color_status_bar = R.color.background_dark;
            isLight = false;
        }

        SystemBarUtils.setNavigationBarColor(window, ReaderApplication.getContext().getResources().getColor(color_status_bar), isLight);
        SystemBarUtils.setStatusBarColor(window, ReaderApplication.getContext().getResources().getColor(color_status_bar), isLight);
    }

    @Override
    public String getPVTitle() {
        return null;
    }

    @Override
    public boolean isSportTheme(int theme) {
        return true;
    }
}
