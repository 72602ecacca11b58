/*
 * A single-field text editor screen that is launched for a result. startEditor packs a title, the
 * starting text, a not-empty flag, a length limit and a request code into the intent, and onCreate
 * reads them back and wires up cancel, save, clear and the keyboard Done action. Saving goes
 * through submit, which checks the text in verify and, if it passes, returns it under "data" with
 * RESULT_OK and closes the screen. Request code 200 turns on a tip showing how many changes are
 * left. That count comes from PersonalInfoManager when the screen is created and again on resume
 * after the store link was tapped, and submit refuses to save while the count is zero or less.
 */
package com.pelratec.me.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;

import com.jalvabex.baselib.utils.ActivityUtils;
import com.jalvabex.baselib.utils.StringUtils;
import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.base.BaseActivity;
import com.pelratec.common.listener.IGetCommonListener;
import com.pelratec.me.manager.PersonalInfoManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 編輯資料頁面（暱稱等的編輯）
 */
public class EditorActivity extends BaseActivity {

    /**
     * Intent extra keys written by startEditor and read back in onCreate, so both sides must use
     * these same constants.
     */
    private static final String INTENT_TITLE = "title";
    private static final String INTENT_CONTENT = "content";
    private static final String INTENT_NOTNULL = "notNull";
    private static final String INTENT_LEN = "len";
    private static final String INTENT_REQUEST_CODE = "requestCode";

    TextView mTitle; // 頂部標題
    EditText mEditor; // 編輯框
    View mCancel; // 取消編輯按鈕
    View mSubmit; // 提交保存按鈕
    View mClearButton; // 清除按鈕
    Group mGroupTips; // 提示
    AppCompatTextView mTvGoStore; // 前往商城
    AppCompatTextView mTvTips; // 提示內容
    /**
     * Remaining change count from the last successful fetch. It starts at 0, so with request code
     * 200 saving is blocked until a fetch succeeds.
     */
    private int mChangeNum; // 修改次數
    private String mPVTitle; // 頁面標題
    private int mLimitLen = 0; // 限制輸入長度, 0為不限制
    private int mRequestCode; // 請求碼
    private boolean mNotNull = false; // 值不能為空
    /**
     * Set when the store link is tapped and cleared in getChangeNicknameTimes, so each store visit
     * causes one refresh on the next resume.
     */
    private boolean mIsClickGoStore = false; // 點開商城

    /**
     * 啟動 EditorActivity
     * @param context 一般為當前 Activity
     * @param title 標題
     * @param content 內容
     * @param notNull 內容是否不可為空
     * @param limitLen 內容最大字數限制。0為不限制
     * @param requestCode 請求碼
     */
    public static void startEditor(Activity context, int requestCode, String title,
            String content, boolean notNull, int limitLen) {
        Intent result = new Intent(context, EditorActivity.class);
        result.putExtra(INTENT_TITLE, title);
        result.putExtra(INTENT_CONTENT, content);
        result.putExtra(INTENT_NOTNULL, notNull);
        result.putExtra(INTENT_LEN, limitLen);
        result.putExtra(INTENT_REQUEST_CODE, requestCode);
        // The request code goes both into the extras, where it picks the nickname behaviour here,
        // and into the start call, where it tags the result for the caller.
        ActivityUtils.startActivityForResult(context, result, requestCode);
    }

    @Override
    public String getPVTitle() {
        return mPVTitle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        findView();

        Intent intent = getIntent();
        // The title also serves as the page view title returned by getPVTitle.
        mPVTitle = intent.getStringExtra(INTENT_TITLE);
        String content = intent.getStringExtra(INTENT_CONTENT);
        // Missing extras fall back to loose defaults: empty text is allowed, there is no length
        // limit, and request code 0 keeps the tips hidden.
        mNotNull = intent.getBooleanExtra(INTENT_NOTNULL, false);
        mLimitLen = intent.getIntExtra(INTENT_LEN, 0);
        mRequestCode = intent.getIntExtra(INTENT_REQUEST_CODE, 0);
        // 專門為個人資料昵稱設置提示功能（請求碼 200 為修改昵稱）
        if (mRequestCode == 200) {
            mGroupTips.setVisibility(View.VISIBLE);
            // The flag is set after the store opens, so coming back to this screen triggers
            // onResume, which refetches the count.
            mTvGoStore.setOnClickListener(
                    v -> {
                        JalvabexStoreActivity.openActivity(this);
                        mIsClickGoStore = true;
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
        } else {
            mGroupTips.setVisibility(View.GONE);
        }
        mTitle.setText(mPVTitle);
        // Cancel finishes without calling setResult, so no "data" reaches the caller.
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                ActivityUtils.finish(EditorActivity.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                submit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mEditor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button shows only while the field has text. This also runs for the
                // prefill below, so prefilled content shows the button at once.
                if (s.length() == 0) {
                    mClearButton.setVisibility(View.GONE);
                } else {
                    mClearButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEditor.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action submits and consumes the event. Other actions return false
                // and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submit();
                    return true;
                }
                return false;
            }
        });
        mClearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                mEditor.setText("");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The prefill is set after the watcher is attached so the clear button matches the text.
        // The cursor goes to the end, so for "abc" the selection is 3.
        if (content != null) {
            mEditor.setText(content);
            mEditor.setSelection(content.length());
        }
        // 防遮擋
        immerseStatusBar(findViewById(R.id.action_bar));
        // For request code 200 this starts the first count fetch.
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 去過商城后再次 resume 該界面時更新
        if (mIsClickGoStore) {
            getChangeNicknameTimes();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    void findView() {
        mTitle = (TextView) findViewById(R.id.actionbar_content);
        mEditor = (EditText) findViewById(R.id.edit_text_content);
        mCancel = findViewById(R.id.text_view_cancel);
        mSubmit = findViewById(R.id.text_view_save);
        mClearButton = findViewById(R.id.img_button_clear);
        mGroupTips = (Group) findViewById(R.id.group_tips);
        mTvGoStore = (AppCompatTextView) findViewById(R.id.tv_go_store);
        mTvTips = (AppCompatTextView) findViewById(R.id.tv_tips);
    }

    /**
     * 提交編輯內容並返回結果
     */
    void submit() {
        // The count check runs before text validation, so a user with no changes left sees only
        // the count toast.
        if (mRequestCode == 200) {
            // change nickname && change nickname num is less than or equal 0, toast
            if (mChangeNum <= 0) {
                ToastUtils.showToast(ReaderApplication.getContext(),
                                        R.string.personal_editor_change_num_not_enough);
                return;
            }
        }
        // verify shows its own toast on failure, so here the method only stops.
        if (!verify(mEditor.getText().toString(), mNotNull, mLimitLen)) {
            return;
        }
        Intent result = new Intent();
        result.putExtra("data", mEditor.getText().toString());
        setResult(RESULT_OK, result);

        finish();
    }

    /**
     * 通過規則驗證，不同的驗證可以展現不同的提示
     *
     * @param text 待驗證的內容
     * @param notNull 非空校驗
     * @param limitLen 支持的最大長度
     * @return 驗證是否通過
     */
    private boolean verify(CharSequence text, boolean notNull, int limitLen) {
        // TextUtils.isEmpty treats both null and length 0 as empty, so with notNull true an empty
        // field shows the empty-input toast.
        if (notNull && TextUtils.isEmpty(text)) {
            ToastUtils.showToast(this, getString(R.string.err_input_empty));
            return false;
        }
        // Length is counted in UTF-16 chars. For example, with a limit of 10, an 11-char text
        // fails and the toast shows 10. A limit of 0 skips this check.
        if (limitLen != 0 && text.length() > limitLen) {
            ToastUtils.showToast(this, StringUtils.format(getString(R.string.err_input_too_long,
                    limitLen)));
            return false;
        }
        return true;
    }

    /**
     * 初始化數據操作
     */
    private void initData() {
        // Only the nickname request code fetches the count. Other codes leave mChangeNum at 0, but
        // submit checks it only for code 200.
        if (mRequestCode == 200) {
            // get changeable nickname times
            getChangeNicknameTimes();
        }
    }

    /**
     * 更新可修改次數
     */
    private void getChangeNicknameTimes() {
        // The flag is cleared before the async request, so resumes after this one do not refetch
        // until the store link is tapped again.
        mIsClickGoStore = false;
        PersonalInfoManager.getChangeUserNameNum(new IGetCommonListener<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                // View destroy when refresh UI.
                if (null != mTvTips) {
                    mTvTips.setText(ReaderApplication.getContext().getResources()
                            .getString(R.string.personal_editor_left_change_name_num, result));
                }
                mChangeNum = result;
            }

            @Override
            public void onFailed(String failedMsg) {
                // On failure the tip shows 0, but mChangeNum keeps its earlier value, so submit
                // still goes by the last successful count.
                if (null != mTvTips) {
                    mTvTips.setText(ReaderApplication.getContext().getResources()
                        .getString(R.string.personal_editor_left_change_name_num, 0));
                }
                ToastUtils.showToast(ReaderApplication.getContext(), failedMsg);
            }
        });
    }

}
