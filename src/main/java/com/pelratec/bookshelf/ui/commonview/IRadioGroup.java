/*
 * Keeps exactly one CompoundButton checked among buttons nested at any depth inside this
 * LinearLayout. Buttons found when inflation finishes or when a child is added all get one shared
 * listener. A user check goes through setCheckedId, which finds the old and new ids with
 * findViewById, unchecks one and checks the other, then notifies the outer listener once. A guard
 * flag stays raised while the group changes buttons itself, so those changes are not handled
 * again.
 */
package com.pelratec.bookshelf.ui.commonview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;

/**
 * 与 RadioGroup 相同的单选组，但单选按钮可以放在任意层级的子布局里（阅读设置的背景、翻页、亮屏等选项）
 */
public class IRadioGroup extends LinearLayout {
    private int mCheckedId = View.NO_ID;
    private OnCheckedChangeListener mOnCheckedChangeListener;
    /**
     * True only while the group is changing buttons itself; the child listener ignores every
     * callback raised during that time, which stops setChecked from re-entering setCheckedId.
     */
    private boolean mProtectFromCheckedChange = false;

    private final CompoundButton.OnCheckedChangeListener mChildListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (mProtectFromCheckedChange) {
                return;
            }
            if (isChecked) {
                setCheckedId(buttonView.getId());
            } else if (buttonView.getId() == mCheckedId) {
                // 单选：已选中的按钮不能被再次点击取消
                mProtectFromCheckedChange = true;
                // Checks the selected button again under the guard, so tapping it off has no
                // effect and the outer listener is not called.
                buttonView.setChecked(true);
                mProtectFromCheckedChange = false;
            }
        }
    };

    public IRadioGroup(Context context) {
        super(context);
    }

    public IRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // onViewAdded sees only direct children; bindButtons walks into nested layouts. Binding a
        // button again just sets the same listener once more.
        bindButtons(child);
    }

    private void bindButtons(View view) {
        if (view instanceof CompoundButton) {
            CompoundButton button = (CompoundButton) view;
            if (button.isChecked()) {
                // If several buttons start out checked, the last one visited in depth-first order
                // becomes the recorded id.
                mCheckedId = button.getId();
            }
            button.setOnCheckedChangeListener(mChildListener);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                bindButtons(group.getChildAt(i));
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            bindButtons(getChildAt(i));
        }
    }

    public void check(@IdRes int id) {
        // Checking the current id again does nothing. NO_ID always passes through, so
        // check(View.NO_ID) clears the group the same way clearCheck does.
        if (id != View.NO_ID && id == mCheckedId) {
            return;
        }
        setCheckedId(id);
    }

    public void clearCheck() {
        setCheckedId(View.NO_ID);
    }

    public int getCheckedRadioButtonId() {
        return mCheckedId;
    }

    private void setCheckedId(int id) {
        int old = mCheckedId;
        mCheckedId = id;
        mProtectFromCheckedChange = true;
        // The old button is unchecked before the new one is checked, so when old equals id the
        // button still ends up checked. Example: old 5, id 7 gives 5 off, 7 on, and the listener
        // receives 7.
        setButtonChecked(this, old, false);
        setButtonChecked(this, id, true);
        mProtectFromCheckedChange = false;
        if (old != id && mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, id);
        }
    }

    private static void setButtonChecked(ViewGroup group, int id, boolean checked) {
        if (id == View.NO_ID) {
            return;
        }
        // findViewById searches this whole subtree, so ids must be unique inside the group. An id
        // with no CompoundButton is skipped, but mCheckedId has already taken the new value.
        View v = group.findViewById(id);
        if (v instanceof CompoundButton) {
            ((CompoundButton) v).setChecked(checked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(IRadioGroup group, @IdRes int checkedId);
    }
}
