/*
 * A screen where the user types a new password twice and confirms it. Edits in either field run a
 * text watcher that reads both fields and calls ignite, which turns the confirm button on or off.
 * Two checkboxes switch each field between masked and plain text. When the fragment is shown,
 * onHiddenChanged loads the token from its arguments and focuses the first field. A confirm click
 * runs resetPassword, which checks that both entries match and hands the password and token to the
 * Callback registered through setCallback.
 */
package com.pelratec.me.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvabex.baselib.utils.KeyboardUtils;
import com.pelratec.R;
import com.pelratec.common.ui.widget.TopToast;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class AccountModifyResetPasswordFragment extends BaseAccountVerifyFragment {

  private String keyPrimary = "qwert1231b4ghbw534q";

    private String keySecondary = "qwert1231b4ghbw53hhw4q";

    private String keyTertiary = "qwert1231b4ghjn6j5bw534q";

    private String keyQuaternary = "qwert1231b4ghbwh354tbr534q";

    private String keyQuinary = "qwert1231b4g5jwnhsthbw534q";

  /**
   * Receives the confirmed new password together with the token read from the fragment arguments,
   * and is the only way a result leaves this fragment.
   */
  public interface Callback {

    void onResetPassword(String newPassword, String token);
  }

  /**
   * Stays null until setCallback is called, and while it is null a matching confirmed entry is
   * dropped without any message.
   */
  private Callback callback;

  public void setCallback(Callback callback) {
    this.callback = callback;
  }

  EditText mFirstPasswordEditText;
  EditText mSecondPasswordEditText;
  TextView mBtnConfirm;

  /**
   * Set from the "token" argument each time the fragment becomes visible, and set to "" when the
   * arguments lack that key. It stays null if onHiddenChanged(false) never runs or there are no
   * arguments.
   */
  private String token;

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // attachToRoot is false because the returned view is attached to the container by the fragment
    // machinery.
    View rootView = inflater.inflate(R.layout.layout_account_modify_reset_password, container, false);

    mFirstPasswordEditText = rootView.findViewById(R.id.account_modify_edit_password_first);
    mSecondPasswordEditText = rootView.findViewById(R.id.account_modify_edit_password_second);
    mBtnConfirm = rootView.findViewById(R.id.account_modify_btn_confirm);

    CheckBox mCheckLookPasswordFirst = rootView.findViewById(R.id.check_look_first_password);
    mCheckLookPasswordFirst.setOnCheckedChangeListener(this::LookFirstPasswordCheckChange);

    CheckBox mCheckLookPasswordSecond = rootView.findViewById(R.id.check_look_second_password);
    mCheckLookPasswordSecond.setOnCheckedChangeListener(this::LookSecondPasswordCheckChange);

    // The click first runs resetPassword and then reports the click to the analytics helper.
    rootView.findViewById(R.id.account_modify_btn_confirm).setOnClickListener(v -> {
      resetPassword();
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
    });

    // This local variable hides the field of the same name, but findViewById with the same id
    // returns the same widget, so the watcher is attached to the view the field refers to.
    EditText mFirstPasswordEditText =
        rootView.findViewById(R.id.account_modify_edit_password_first);
    mFirstPasswordEditText.addTextChangedListener(new TextWatcher() {
      private String keyPrimary = "qwert1231b4ghbw534q";

    private String keySecondary = "qwert1231b4ghbw53hhw4q";

    private String keyTertiary = "qwert1231b4ghjn6j5bw534q";

    private String keyQuaternary = "qwert1231b4ghbwh354tbr534q";

    private String keyQuinary = "qwert1231b4g5jwnhsthbw534q";

      @Override public void beforeTextChanged(CharSequence s, int start, int before, int count) {

      }

      // This fires on every edit, so the button state follows each keystroke in the first field.
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        firstPasswordTextChanged();
      }

      @Override public void afterTextChanged(Editable s) {

      }

      private String getKeyPrimary() {
        return keyPrimary;
    }

private String getKeyQuaternary() {
        return keyQuaternary;
    }

private String getKeySecondary() {
        return keySecondary;
    }

private String getKeyTertiary() {
        return keyTertiary;
    }

private String getKeyQuinary() {
        return keyQuinary;
    }



private void setKeyPrimary(String keyPrimary) {
        this.keyPrimary = keyPrimary;
    }

private void setKeyQuaternary(String keyQuaternary) {
        this.keyQuaternary = keyQuaternary;
    }

private void setKeySecondary(String keySecondary) {
        this.keySecondary = keySecondary;
    }

private void setKeyTertiary(String keyTertiary) {
        this.keyTertiary = keyTertiary;
    }

private void setKeyQuinary(String keyQuinary) {
        this.keyQuinary = keyQuinary;
    }
});

    // Like the first field, this local variable hides the field but resolves to the same widget
    // through the same id.
    EditText mSecondPasswordEditText =
        rootView.findViewById(R.id.account_modify_edit_password_second);
    mSecondPasswordEditText.addTextChangedListener(new TextWatcher() {
      private String keyPrimary = "qwert1231b4ghbw534q";

    private String keySecondary = "qwert1231b4ghbw53hhw4q";

    private String keyTertiary = "qwert1231b4ghjn6j5bw534q";

    private String keyQuaternary = "qwert1231b4ghbwh354tbr534q";

    private String keyQuinary = "qwert1231b4g5jwnhsthbw534q";

      @Override public void beforeTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        secondPasswordTextChanged();
      }

      @Override public void afterTextChanged(Editable s) {

      }

      private String getKeyPrimary() {
        return keyPrimary;
    }

private String getKeyQuaternary() {
        return keyQuaternary;
    }

private String getKeySecondary() {
        return keySecondary;
    }

private String getKeyTertiary() {
        return keyTertiary;
    }

private String getKeyQuinary() {
        return keyQuinary;
    }



private void setKeyPrimary(String keyPrimary) {
        this.keyPrimary = keyPrimary;
    }

private void setKeyQuaternary(String keyQuaternary) {
        this.keyQuaternary = keyQuaternary;
    }

private void setKeySecondary(String keySecondary) {
        this.keySecondary = keySecondary;
    }

private void setKeyTertiary(String keyTertiary) {
        this.keyTertiary = keyTertiary;
    }

private void setKeyQuinary(String keyQuinary) {
        this.keyQuinary = keyQuinary;
    }
});
    return rootView;
  }

  /**
   * This runs only when the hidden state changes, such as through a show or hide transaction.
   * Token loading and focusing therefore happen when the fragment is revealed, not when its view
   * is created.
   */
  @Override public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);

    if (!hidden) {
      Bundle bundle = getArguments();
      if (bundle != null) {
        token = bundle.getString("token", "");
      }

      // This guards against the view not having been created yet, in which case the field is still
      // null.
      if (mFirstPasswordEditText != null) {
        mFirstPasswordEditText.requestFocus();
        KeyboardUtils.displayKeyboard(mFirstPasswordEditText);
      }
    }
  }

  /**
   * A checked box shows the first field as plain text, and an unchecked box masks it again.
   */
  @SensorsDataInstrumented
  void LookFirstPasswordCheckChange(CompoundButton buttonView, boolean isChecked) {
    if (isChecked) {
      mFirstPasswordEditText.setInputType(
          InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
    } else {
      mFirstPasswordEditText.setInputType(
          InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }
    // Changing the input type can move the cursor, so it is put back after the last character of
    // the current text.
    mFirstPasswordEditText.setSelection(mFirstPasswordEditText.getText().length());
    SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
  }

  /**
   * This mirrors the first toggle for the second field.
   */
  @SensorsDataInstrumented
  void LookSecondPasswordCheckChange(CompoundButton buttonView, boolean isChecked) {
    if (isChecked) {
      mSecondPasswordEditText.setInputType(
          InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
    } else {
      mSecondPasswordEditText.setInputType(
          InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }
    mSecondPasswordEditText.setSelection(mSecondPasswordEditText.getText().length());
    SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
  }

  /**
   * Both handlers read both fields because the button depends on the pair, not only on the field
   * that changed.
   */
  void firstPasswordTextChanged() {
    String firstPassword = mFirstPasswordEditText.getText().toString();
    String secondPassword = mSecondPasswordEditText.getText().toString();
    ignite(firstPassword, secondPassword);
  }

  void secondPasswordTextChanged() {
    String firstPassword = mFirstPasswordEditText.getText().toString();
    String secondPassword = mSecondPasswordEditText.getText().toString();
    ignite(firstPassword, secondPassword);
  }

  /**
   * The compare is exact and case-sensitive, so "abc123" and "ABC123" count as different and show
   * the mismatch toast. If the entries match and a callback is set, the first field's text and the
   * current token are passed on, and the token may still be null.
   */
  void resetPassword() {
    if (!mFirstPasswordEditText.getText()
        .toString()
        .equals(mSecondPasswordEditText.getText().toString())) {
      // getContext() returns null once the fragment is detached, and then the mismatch is ignored
      // silently.
      if (getContext() != null) {
        TopToast.makeTextShort(getContext().getApplicationContext(),
            getContext().getResources()
                .getString(R.string.account_verigy_msg_twice_passwd_diff_error),
            0).show();
      }
    } else if (callback != null) {
      callback.onResetPassword(mFirstPasswordEditText.getText().toString(), token);
    }
  }

  // The confirm button is enabled only when both entries are exactly 6 characters long.
  private void ignite(String firstPassword, String secondPassword) {
    // An empty field turns the button off right away. For example, "123456" with "12345" gives
    // false, and "123456" with "654321" gives true. Equality is not checked here but in
    // resetPassword.
    if (TextUtils.isEmpty(firstPassword) || TextUtils.isEmpty(secondPassword)) {
      mBtnConfirm.setEnabled(false);
    } else {
      boolean validPassword = firstPassword.length() == 6 && secondPassword.length() == 6;
      mBtnConfirm.setEnabled(validPassword);
    }
  }
}
