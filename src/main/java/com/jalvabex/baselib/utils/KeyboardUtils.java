/*
 * Shows, hides or toggles the soft keyboard for a view through InputMethodManager. Showing first
 * makes the view focusable and focused, then asks for the keyboard 100 ms later. Hiding acts only
 * while an input method is active.
 */
package com.jalvabex.baselib.utils;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    public static void displayKeyboard(View editText) {
        if (editText == null) {
            return;
        }
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();

        // new Handler() binds to the calling thread's looper, so displayKeyboard must be called on
        // a thread that has one, normally the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) editText.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputManager == null) {
                        return;
                    }
                    inputManager.showSoftInput(editText, 0);
            }
        }, 100);
    }

    public static void hideKeyboard(final View v) {
        if (v == null) {
            return;
        }
        InputMethodManager inputManager = (InputMethodManager) v.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager == null) {
            return;
        }
        // Hides only while the input method is active, using the token of the view's application
        // window.
        if (inputManager.isActive()) {
            inputManager
                    .hideSoftInputFromWindow(v.getApplicationWindowToken(),
                            0);
        }
    }

    public static void toggleSoftInput(View v) {
        InputMethodManager inputManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
        // Flags 0, 0 simply toggle the keyboard: shown becomes hidden and hidden becomes shown.
        inputManager.toggleSoftInput(0, 0);
        }
    }
}
