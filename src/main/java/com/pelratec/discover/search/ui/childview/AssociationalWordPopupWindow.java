/*
 * A FrameLayout used as a keyword-suggestion popup: it fills itself with a white, vertical
 * RecyclerView of KeyWord items, and it is shown or hidden by switching its own visibility. show
 * records the EditText being typed in and passes the target keyword and the suggestion list to the
 * adapter. Tapping a suggestion hands its KeyWord to the registered listener and hides the popup.
 * Touching the list hides the soft keyboard of the recorded EditText.
 */
package com.pelratec.discover.search.ui.childview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvabex.baselib.utils.KeyboardUtils;
import com.pelratec.common.adapter.BaseRecyclerAdapter;
import com.pelratec.discover.search.adapter.AssociationalRecyclerAdapter;
import com.pelratec.discover.search.bean.KeyWord;

import java.util.List;

/**
 * @Description 关键词联想Popup
 */
public class AssociationalWordPopupWindow extends FrameLayout {

    private AssociationalRecyclerAdapter mAdapter;
    private EditText editText;
    private RecyclerView recyclerView;

    // 接口
    public interface OnClickWordListener {
        void onClickWord(View view, KeyWord word);
    }

    /**
     * While this is unset, item taps do nothing, and that includes not dismissing the popup.
     */
    private OnClickWordListener onClickWordListener;

    public void setOnClickWordListener(OnClickWordListener onClickWordListener) {
        this.onClickWordListener = onClickWordListener;
    }

    public AssociationalWordPopupWindow(Context context) {
        this(context, null);
    }

    public AssociationalWordPopupWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AssociationalWordPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        recyclerView = new RecyclerView(context);
        addView(recyclerView);
        recyclerView.setBackgroundColor(Color.WHITE);
        mAdapter = new AssociationalRecyclerAdapter(context);
        recyclerView.setAdapter(mAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        mAdapter.setOnRecyclerAdapterListener(new BaseRecyclerAdapter.OnRecyclerAdapterListener() {
            @Override
            public void onRecyclerItemClick(View view, int position) {
                if (onClickWordListener != null) {
                    onClickWordListener.onClickWord(view, (KeyWord) mAdapter.getItemData(position));
                    // The popup is hidden only after the listener has handled the word.
                    dismiss();
                }
            }

            @Override
            public boolean onRecyclerItemLongClick(View view, int position) {
                return false;
            }
        });
        recyclerView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //触摸联想列表时隐藏键盘
                if (editText != null){
                    KeyboardUtils.hideKeyboard(editText);
                }
                // Returning false lets the RecyclerView still scroll and deliver item clicks.
                return false;
            }
        });
    }

    public void dismiss() {
        this.setVisibility(GONE);
    }
    /**
     * Ignores the call when the activity is null or finishing or the EditText is null, leaving
     * visibility and data unchanged. Otherwise it keeps the EditText so the keyboard can be hidden
     * later.
     */
    public void show(Activity activity, EditText editText, String target, List<KeyWord> data) {
        if (activity == null || activity.isFinishing()){
            return;
        }
        if (editText == null) return;
        this.editText = editText;
        this.setVisibility(VISIBLE);
        if (mAdapter != null) {
            mAdapter.setTargetKeyword(target);
            mAdapter.refresh(data);
        }

    }

    /**
     * dismiss sets GONE and show sets VISIBLE, so this reports whether the popup was last shown.
     */
    public boolean isShow() {
        return this.getVisibility() == VISIBLE;
    }
}
