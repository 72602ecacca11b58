/*
 * Collects a four-character verification code for a phone number, one character per box, and
 * passes it to a Callback for login or password reset. Each box's TextWatcher moves an overflowing
 * second character into the next box and moves focus forward or back. The delete-key listeners
 * step back into the previous box, and ignite enables the login button only when exactly four
 * characters are present. Showing the fragment reads the phone number from its arguments and can
 * request a code, which starts a 60-second countdown on the resend label. Hiding the fragment or
 * destroying its view cancels that countdown.
 */
package com.pelratec.me.ui.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvabex.baselib.BaseApplication;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.me.ui.childview.VerifyCodeEditText;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;

/**
 * 账号-用户输入验证码界面.
 */
public class VerifyCodeInputFragment extends BaseAccountVerifyFragment {
    /**
     * One box per code character. At start only box 1 is enabled; the watchers and key listeners
     * enable the box being edited and disable the one left behind.
     */
    VerifyCodeEditText mCodeEditText1;
    VerifyCodeEditText mCodeEditText2;
    VerifyCodeEditText mCodeEditText3;
    VerifyCodeEditText mCodeEditText4;
    TextView mTvCodeSendTitle;
    TextView mTvSubTitle;
    TextView mCountDownText;
    TextView mBtnLogin;

    /**
     * Shared by all four boxes. Cut and copy return false, while paste always returns true, even
     * when the clipboard is empty or holds no text.
     */
    private final VerifyCodeEditText.OnTextContextMenuItemListener onTextContextMenuItemListener =
            new VerifyCodeEditText.OnTextContextMenuItemListener() {
                @Override public boolean onTextCut(EditText editText) {
                    return false;
                }

                @Override public boolean onTextCopy(EditText editText) {
                    return false;
                }

                // Reads only the first clip item's text and passes it to writeCodeText, which
                // spreads it across the boxes from box 1, whichever box received the paste.
                @Override public boolean onTextPaste(EditText editText) {
                    ClipboardManager clipboard =
                            (ClipboardManager) ReaderApplication.getContext()
                                    .getSystemService(Context.CLIPBOARD_SERVICE);
                    if (clipboard != null && clipboard.getPrimaryClip() != null
                            && clipboard.getPrimaryClip().getItemCount() > 0) {
                        ClipData clip =
                                clipboard.getPrimaryClip();
                        if (clip != null) {
                            ClipData.Item item = clip.getItemAt(0);
                            if (item != null) {
                                CharSequence text = item.getText();
                                if (text != null) {
                                    String pasteData = text.toString();
                                    writeCodeText(pasteData);
                                }
                            }
                        }
                    }
                    return true;
                }
            };

    /**
     * At most one countdown runs at a time: getVerifyCode cancels the old timer before creating a
     * new one, and hiding or destroying the view cancels and clears it.
     */
    private VerifyCodeCountDownTimer verifyCodeCountDownTimer;

    /**
     * Assigned only in onHiddenChanged when the fragment is shown with arguments, so it stays null
     * until then and is passed as-is to every callback.
     */
    private String mPhone;
    /**
     * Format string for the sub-title shown in onHiddenChanged; it takes the phone number as its
     * single argument and can be replaced through setSubTitleResId.
     */
    private int mSubTitleResId = R.string.account_verigy_code_sent_sub_title;

    /**
     * Receives login, resend and reset-password requests; each caller checks it for null, so with
     * no callback set those actions do nothing.
     */
    private Callback callback;

    private DestroyAccountCallback destroyAccountCallback;

    public void setDestroyAccountCallback(DestroyAccountCallback destroyAccountCallback) {
        this.destroyAccountCallback = destroyAccountCallback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Every id looked up here must exist in the layout from getLayoutId, because each result is
     * used without a null check.
     */
    @Nullable @Override public View onCreateView(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(getLayoutId(), container, false);
        mCodeEditText1 = rootView.findViewById(R.id.code_verify_edit_code1);
        mCodeEditText2 = rootView.findViewById(R.id.code_verify_edit_code2);
        mCodeEditText3 = rootView.findViewById(R.id.code_verify_edit_code3);
        mCodeEditText4 = rootView.findViewById(R.id.code_verify_edit_code4);
        mTvCodeSendTitle = rootView.findViewById(R.id.code_send_title);
        mBtnLogin = rootView.findViewById(R.id.code_verify_btn_login);
        mTvSubTitle = rootView.findViewById(R.id.code_verify_send_sub_title);
        mCountDownText = rootView.findViewById(R.id.code_verify_count_down);

        mCodeEditText1.setOnTextContextMenuItemListener(onTextContextMenuItemListener);
        mCodeEditText2.setOnTextContextMenuItemListener(onTextContextMenuItemListener);
        mCodeEditText3.setOnTextContextMenuItemListener(onTextContextMenuItemListener);
        mCodeEditText4.setOnTextContextMenuItemListener(onTextContextMenuItemListener);

        // Only the first box accepts input at the start; the others are enabled one by one as the
        // code is typed.
        mCodeEditText2.setEnabled(false);
        mCodeEditText3.setEnabled(false);
        mCodeEditText4.setEnabled(false);

        // On delete in an empty box, the previous box is cleared, enabled and focused, so one
        // backspace removes the last typed character. Returning true consumes the key. The
        // listener checks only the key code, not the key action.
        mCodeEditText2.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (mCodeEditText2.getText().length() == 0) {
                    mCodeEditText1.setText("");
                    mCodeEditText1.setEnabled(true);
                    mCodeEditText1.requestFocus();
                    return true;
                }
            }
            return false;
        });

        mCodeEditText3.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (mCodeEditText3.getText().length() == 0) {
                    mCodeEditText2.setText("");
                    mCodeEditText2.setEnabled(true);
                    mCodeEditText2.requestFocus();
                    return true;
                }
            }
            return false;
        });

        mCodeEditText4.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (mCodeEditText4.getText().length() == 0) {
                    mCodeEditText3.setText("");
                    mCodeEditText3.setEnabled(true);
                    mCodeEditText3.requestFocus();
                    return true;
                }
            }
            return false;
        });

        // Each watcher runs after the box's text changes, including changes made by setText from
        // these handlers, so the handlers can call each other in a chain.
        rootView.<EditText>findViewById(R.id.code_verify_edit_code1)
                .addTextChangedListener(new TextWatcher() {
                    @Override public void beforeTextChanged(final CharSequence s, final int start,
                            final int count, final int after) {

                    }

                    @Override
                    public void onTextChanged(final CharSequence s, final int start,
                            final int before, final int count) {

                    }

                    @Override public void afterTextChanged(final Editable s) {
                        onCodeTextAfter1(s);
                    }
                });

        rootView.<EditText>findViewById(R.id.code_verify_edit_code2)
                .addTextChangedListener(new TextWatcher() {
                    @Override public void beforeTextChanged(final CharSequence s, final int start,
                            final int count, final int after) {

                    }

                    @Override
                    public void onTextChanged(final CharSequence s, final int start,
                            final int before, final int count) {

                    }

                    @Override public void afterTextChanged(final Editable s) {
                        onCodeTextAfter2(s);
                    }
                });
        rootView.<EditText>findViewById(R.id.code_verify_edit_code3)
                .addTextChangedListener(new TextWatcher() {
                    @Override public void beforeTextChanged(final CharSequence s, final int start,
                            final int count, final int after) {

                    }

                    @Override
                    public void onTextChanged(final CharSequence s, final int start,
                            final int before, final int count) {

                    }

                    @Override public void afterTextChanged(final Editable s) {
                        onCodeTextAfter3(s);
                    }
                });

        rootView.<EditText>findViewById(R.id.code_verify_edit_code4)
                .addTextChangedListener(new TextWatcher() {
                    @Override public void beforeTextChanged(final CharSequence s, final int start,
                            final int count, final int after) {

                    }

                    @Override
                    public void onTextChanged(final CharSequence s, final int start,
                            final int before, final int count) {

                    }

                    @Override public void afterTextChanged(final Editable s) {
                        onCodeTextAfter4(s);
                    }
                });

        // Each click listener runs its action first and then reports the click to the Sensors Data
        // analytics SDK.
        mBtnLogin.setOnClickListener(v -> {
            login();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mCountDownText.setOnClickListener(v -> {
            getVerifyCode();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        rootView.findViewById(R.id.code_verify_btn_reset_password).setOnClickListener(v -> {
            resetPassword();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        return rootView;
    }


    /**
     * Shown (hidden false): the phone number and the request-now flag are read from the arguments,
     * with the flag defaulting to true. A code is requested only when both the context and the
     * sub-title view exist. Focus then goes to the first empty box.
     */
    @Override
    public void onHiddenChanged(final boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            Bundle args = getArguments();
            if (args != null) {
                mPhone = args.getString("phone", "");
                boolean requestCodeWhenBack = args.getBoolean("get_code_immediately", true);
                final Context context = getContext();
                if (context != null && mTvSubTitle != null) {
                    mTvSubTitle
                            .setText(context.getResources().getString(mSubTitleResId, mPhone));
                    if (requestCodeWhenBack) {
                        getVerifyCode();
                    }
                    // 弹出键盘
                    if (mCodeEditText1 != null && mCodeEditText1.getText().length() == 0) {
                        mCodeEditText1.requestFocus();
                    } else if (mCodeEditText2 != null && mCodeEditText2.getText().length() == 0) {
                        mCodeEditText2.requestFocus();
                    } else if (mCodeEditText3 != null && mCodeEditText3.getText().length() == 0) {
                        mCodeEditText3.requestFocus();
                    } else if (mCodeEditText4 != null && mCodeEditText4.getText().length() == 0) {
                        mCodeEditText4.requestFocus();
                    }
                }
            }
        } else {
            // The timer is cancelled, so onFinish is called here to put the resend label back to
            // its finished text and enable it again.
            if (verifyCodeCountDownTimer != null) {
                // Calling onFinish directly is needed because cancel stops the timer without
                // running onFinish.
                verifyCodeCountDownTimer.cancel();
                verifyCodeCountDownTimer.onFinish();
                verifyCodeCountDownTimer = null;
            }
            // 重置状态
            if (mCodeEditText1 != null) {
                mCodeEditText1.clearFocus();
            }
            if (mCodeEditText2 != null) {
                mCodeEditText2.clearFocus();
            }
            if (mCodeEditText3 != null) {
                mCodeEditText3.clearFocus();
            }
            if (mCodeEditText4 != null) {
                mCodeEditText4.clearFocus();
            }
        }
    }

    /**
     * Handles box 1. Example: typing "7" into a box holding "3" gives "37". The "7" moves to box 2
     * through its own watcher, and box 1 is reset to "3", which re-enters this method with one
     * character.
     */
    void onCodeTextAfter1(Editable s) {
        CharSequence text = s.toString();
        // Two characters is the only overflow case handled; longer text is left in the box and
        // later blocks ignite because the total length is no longer 4.
        if (text.length() == 2) {
            mCodeEditText2.setText(text.subSequence(1, 2));
            mCodeEditText2.setSelection(1);
            text = text.subSequence(0, 1);
            mCodeEditText1.setText(text);
        }
        // Box 1 is disabled once it holds a character, so typing continues in box 2. Box 1 is
        // enabled again only through box 2's delete key or when box 2 becomes empty.
        if (!TextUtils.isEmpty(text)) {
            mCodeEditText2.setEnabled(true);
            mCodeEditText2.requestFocus();
            mCodeEditText1.setEnabled(false);
        }
        ignite(getCodeText());
    }

    /**
     * Works like box 1: non-empty text moves focus forward to box 3, and empty text sends focus
     * back to box 1 with the cursor at its end.
     */
    void onCodeTextAfter2(Editable s) {
        CharSequence text = s.toString();
        if (text.length() == 2) {
            mCodeEditText3.setText(text.subSequence(1, 2));
            mCodeEditText3.setSelection(1);
            text = text.subSequence(0, 1);
            mCodeEditText2.setText(text);
        }
        if (!TextUtils.isEmpty(text)) {
            mCodeEditText3.setEnabled(true);
            mCodeEditText3.requestFocus();
        } else {
            mCodeEditText1.setEnabled(true);
            mCodeEditText1.requestFocus();
            mCodeEditText1.setSelection(mCodeEditText1.getText().length());
        }
        // Box 2 is disabled in both branches: after a character the next box takes over, and after
        // clearing, focus returns to box 1.
        mCodeEditText2.setEnabled(false);
        ignite(getCodeText());
    }

    /**
     * Same pattern as box 2, one box further along: overflow goes into box 4, and clearing returns
     * focus to box 2.
     */
    void onCodeTextAfter3(Editable s) {
        CharSequence text = s.toString();
        if (text.length() == 2) {
            mCodeEditText4.setText(text.subSequence(1, 2));
            mCodeEditText4.setSelection(1);
            text = text.subSequence(0, 1);
            mCodeEditText3.setText(text);
        }
        if (!TextUtils.isEmpty(text)) {
            mCodeEditText4.setEnabled(true);
            mCodeEditText4.requestFocus();
        } else {
            mCodeEditText2.setEnabled(true);
            mCodeEditText2.requestFocus();
            mCodeEditText2.setSelection(mCodeEditText2.getText().length());
        }
        mCodeEditText3.setEnabled(false);
        ignite(getCodeText());
    }

    /**
     * Box 4 has no box after it, so only the emptied case is handled, by returning to box 3 and
     * disabling box 4. A character typed here leaves box 4 enabled.
     */
    void onCodeTextAfter4(Editable s) {
        if (TextUtils.isEmpty(s)) {
            mCodeEditText3.setEnabled(true);
            mCodeEditText3.requestFocus();
            mCodeEditText3.setSelection(mCodeEditText3.getText().length());
            mCodeEditText4.setEnabled(false);
        }
        ignite(getCodeText());
    }

    /**
     * 获取输入的验证码.
     */
    private String getCodeText() {
        // Concatenates the four boxes in order. Empty boxes add nothing, so "1", "", "3", "" gives
        // "13", not a four-character string.
        return mCodeEditText1.getText().toString() + mCodeEditText2.getText().toString()
                + mCodeEditText3.getText().toString() + mCodeEditText4.getText().toString();
    }

    /**
     * 写入验证码文本
     */
    private void writeCodeText(String pasteData) {
        // Pasted text is written only into boxes 1 and 3. The two-character overflow in boxes 1
        // and 3 carries the second character into boxes 2 and 4.
        if (TextUtils.isEmpty(pasteData)) {
            return;
        }
        if (pasteData.length() == 1) {
            mCodeEditText1.setText(pasteData);
        } else if (pasteData.length() == 2) {
            // Two characters both go into box 1, and box 1's watcher splits them: "12" gives box 1
            // "1" and box 2 "2".
            mCodeEditText1.setText(pasteData);
        } else if (pasteData.length() == 3) {
            mCodeEditText1.setText(pasteData.substring(0, 2));
            mCodeEditText3.setText(pasteData.substring(2, 3));
        } else if (pasteData.length() >= 4) {
            // Example "123456": box 1 gets "12" and splits into "1" and "2", box 3 gets "34" and
            // splits into "3" and "4", and "56" is dropped.
            mCodeEditText1.setText(pasteData.substring(0, 2));
            mCodeEditText3.setText(pasteData.substring(2, 4));
        }
    }

    /**
     * Subclasses may supply another layout, but it must contain every view id used in
     * onCreateView.
     */
    protected int getLayoutId() {
        return R.layout.layout_account_verify_code_input;
    }


    /**
     * Sends the code as currently typed, possibly shorter than four characters; the login button
     * state from ignite is the only length check.
     */
    void login() {
        if (callback != null) {
            callback.onLogin(mPhone, getCodeText());
        }
    }

    void resetPassword() {
        if (callback != null) {
            callback.onResetPassword(mPhone, getCodeText());
        }
    }

    void destroyAccount() {
        if (destroyAccountCallback != null) {
            destroyAccountCallback.onDestroyAccount(mPhone, getCodeText());
        }
    }

    /**
     * Replaces any running countdown with a fresh 60,000 ms timer ticking every 1,000 ms, so each
     * request restarts the full 60 seconds. It also resets the sub-title and then asks the
     * callback to send a code.
     */
    void getVerifyCode() {
        if (verifyCodeCountDownTimer != null) {
            verifyCodeCountDownTimer.cancel();
            verifyCodeCountDownTimer = null;
        }
        verifyCodeCountDownTimer = new VerifyCodeCountDownTimer(60 * 1000, 1000, mCountDownText);
        verifyCodeCountDownTimer.start();
        if (mTvSubTitle != null) {
            mTvSubTitle.setText(
                    BaseApplication.getContext()
                            .getString(R.string.account_verigy_code_sent_sub_title, mPhone));
        }
        if (callback != null) {
            callback.onGetVerifyCode(mPhone);
        }
    }

    /**
     * Enables login only for exactly four characters. Empty gives false, "123" gives false, "1234"
     * gives true, and a five-character overflow left in box 4 gives false.
     */
    private void ignite(String code) {
        if (TextUtils.isEmpty(code)) {
            mBtnLogin.setEnabled(false);
        } else {
            mBtnLogin.setEnabled(code.length() == 4);
        }
    }

    /**
     * Takes effect the next time the fragment is shown, because the sub-title is formatted in
     * onHiddenChanged.
     */
    protected void setSubTitleResId(int resId) {
        mSubTitleResId = resId;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops ticks once the view is gone.
        if (verifyCodeCountDownTimer != null) {
            verifyCodeCountDownTimer.cancel();
            verifyCodeCountDownTimer = null;
        }
    }

    /**
     * Implemented by the host. Phone and code are the values at the moment of the click, with the
     * code as concatenated by getCodeText.
     */
    public interface Callback {
        void onLogin(@NonNull String phone, @NonNull String code);

        void onGetVerifyCode(@NonNull String phone);

        void onResetPassword(@NonNull String phone, @NonNull String code);
    }

    /**
     * Kept separate from Callback; its only caller is destroyAccount, which sends the same phone
     * and code pair.
     */
    public interface DestroyAccountCallback {
        void onDestroyAccount(@NonNull String phone, @NonNull String code);
    }

    /**
     * Static, and holding the label only weakly, so a pending timer does not keep the fragment or
     * its views alive.
     */
    private static class VerifyCodeCountDownTimer extends CountDownTimer {
        private final WeakReference<TextView> countDownSoftReference;

        public VerifyCodeCountDownTimer(long millisInFuture, long countDownInterval,
                TextView countDownTextView) {
            super(millisInFuture, countDownInterval);
            countDownSoftReference = new WeakReference<>(countDownTextView);
        }

        /**
         * Integer division rounds down: 59,400 ms left shows 59, and the last tick can show 0
         * before onFinish.
         */
        @Override public void onTick(final long millisUntilFinished) {
            TextView countDownTextView = countDownSoftReference.get();
            if (countDownTextView != null) {
                Context context = countDownTextView.getContext();
                if (context != null) {
                    final Resources resources = context.getResources();
                    countDownTextView.setText(resources.getString(R.string.account_verify_code_sec_label,
                                    millisUntilFinished / 1000));
                }
                // The label stays disabled while counting, so tapping it cannot request another
                // code until onFinish enables it again.
                countDownTextView.setEnabled(false);
            }
        }

        /**
         * Also called directly from onHiddenChanged after cancel, to restore the resend text and
         * re-enable the label at once.
         */
        @Override public void onFinish() {
            TextView countDownTextView = countDownSoftReference.get();
            if (countDownTextView != null) {
                countDownTextView.setText(R.string.account_verigy_code_sec_finish_btn);
                countDownTextView.setEnabled(true);
            }

        }
    }
}
