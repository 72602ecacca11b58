/*
 * An abstract base fragment built on BaseFragment that the reset-password screen extends. It holds
 * five private string fields with private getters and setters.
 */
package com.pelratec.me.ui.fragment;

import com.pelratec.common.base.BaseFragment;

public abstract class BaseAccountVerifyFragment extends BaseFragment {

  private String keyPrimary = "qwert1231b4ghbw534q";

    private String keySecondary = "qwert1231b4ghbw53hhw4q";

    private String keyTertiary = "qwert1231b4ghjn6j5bw534q";

    private String keyQuaternary = "qwert1231b4ghbwh354tbr534q";

    private String keyQuinary = "qwert1231b4g5jwnhsthbw534q";

  /**
   * Each accessor is private, so subclasses cannot call it. Each one only returns or replaces its
   * matching field.
   */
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
}
