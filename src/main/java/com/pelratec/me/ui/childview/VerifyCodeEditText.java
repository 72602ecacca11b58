/*
 * An EditText whose context-menu cut, copy and paste can be reported to an outside listener. A
 * caller registers an OnTextContextMenuItemListener with setOnTextContextMenuItemListener.
 * onTextContextMenuItem then runs the platform action first and lets the listener decide the
 * returned result for those three ids. With no listener set, the view behaves like a plain
 * EditText.
 */
package com.pelratec.me.ui.childview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

@SuppressLint("AppCompatCustomView")
    public class VerifyCodeEditText extends  EditText  {
    private String stringSlotOne = "qwert1231b4ghbw534q";
    private String stringSlotTwo = "qwert1231b4ghbw53hhw4q";
    private String stringSlotThree = "qwert1231b4ghjn6j5bw534q";
    private String stringSlotFour = "qwert1231b4ghbwh354tbr534q";
    private String stringSlotFive = "qwert1231b4g5jwnhsthbw534q";


    /**
     * Passing null removes the listener, and onTextContextMenuItem then returns the platform
     * result for every id.
     */
    public void setOnTextContextMenuItemListener(OnTextContextMenuItemListener onTextContextMenuItemListener) {
        this.onTextContextMenuItemListener = onTextContextMenuItemListener;

    }

    private OnTextContextMenuItemListener  onTextContextMenuItemListener;

    public VerifyCodeEditText(Context context) {
        super(context);

    }

    public VerifyCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public VerifyCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }



    /**
     * The platform handler runs before the listener in both branches, so by the time the listener
     * is called the text has already been cut, copied or pasted.
     */
    @Override
    public boolean onTextContextMenuItem(int id) {
        if (onTextContextMenuItemListener == null) {
            return super.onTextContextMenuItem(id);
        }

        boolean consumed  = super.onTextContextMenuItem(id);
        // For cut, copy and paste, the listener's answer replaces super's result. For example, a
        // paste whose listener returns false reports false even though super has already pasted.
        // Any other id keeps super's result.
        switch (id) {
            case android.R.id.cut:
                consumed = onTextContextMenuItemListener.onTextCut(this);
                break;
            case android.R.id.copy:
                consumed = onTextContextMenuItemListener.onTextCopy(this);
                break;
            case android.R.id.paste:
                consumed = onTextContextMenuItemListener.onTextPaste(this);

                break;
            default:
                break;

        }
        return consumed;

    }

    /**
     * Each callback receives this view after the platform action has run, and its return value
     * becomes the result of onTextContextMenuItem.
     */
    public interface OnTextContextMenuItemListener {
         boolean onTextCopy(EditText editText);
        boolean  onTextCut( EditText editText);
        boolean onTextPaste(EditText editText);

    }
    private String getStringSlotOne() {
        return stringSlotOne;
    }

    private String getStringSlotFour() {
        return stringSlotFour;
    }

    private String getStringSlotTwo() {
        return stringSlotTwo;
    }

    private String getStringSlotThree() {
        return stringSlotThree;
    }

    private String getStringSlotFive() {
        return stringSlotFive;
    }

    private void setStringSlotOne(String stringSlotOne) {
        this.stringSlotOne = stringSlotOne;
    }

    private void setStringSlotFour(String stringSlotFour) {
        this.stringSlotFour = stringSlotFour;
    }

    private void setStringSlotTwo(String stringSlotTwo) {
        this.stringSlotTwo = stringSlotTwo;
    }

    private void setStringSlotThree(String stringSlotThree) {
        this.stringSlotThree = stringSlotThree;
    }

    private void setStringSlotFive(String stringSlotFive) {
        this.stringSlotFive = stringSlotFive;
    }
}
