/*
 * A full-size error panel that inflates layout_reader_error into this FrameLayout, keeps a title
 * and three action texts, and starts hidden. Callers fill in the texts, attach one listener for
 * the action texts and one for the background, then call show(). hide(), show() and isShowing()
 * work only through visibility, and onDestroy drops the view and listener references.
 */
package com.pelratec.bookshelf.ui.commonview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratec.R;
import com.pelratec.bookshelf.ui.childview.IBaseToolView;

public class ErrorView extends FrameLayout implements IBaseToolView {


    /**
     * Codes for the error actions, numbered 500001 to 500006, each value distinct.
     */
    public static final int ERROR_CLICK_TAG_WEBVIEW = 500001;
    //重新搜索
    public static final int ERROR_CLICK_TAG_SEARCH_SOURCE = 500002;
    //换源
    public static final int ERROR_CLICK_TAG_CHANGE_SOURCE = 500003;
    //自动换源
    public static final int ERROR_CLICK_TAG_AUTO_CHANGE_SOURCE = 500004;
    //退出
    public static final int ERROR_CLICK_TAG_EXIT = 500005;

    //刷新
    public static final int ERROR_CLICK_TAG_REFRESH = 500006;

    public TextView tvTitle;
    public TextView tvMain;
    public TextView tvSub;
    public TextView tvThird;
    private OnClickListener buttonClickListener;
    private OnClickListener bgClickListener;

    public ErrorView(@NonNull Context context) {
        this(context, null);
    }

    public ErrorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ErrorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as the root attaches the layout, so the returned view is the ErrorView
        // itself and init searches its children.
        View view = inflate(context, R.layout.layout_reader_error, this);
        init(view);
    }

    private void init(View view) {
        tvTitle = view.findViewById(R.id.tv_title);
        tvMain = view.findViewById(R.id.tv_main);
        tvSub = view.findViewById(R.id.tv_sub);
        tvThird = view.findViewById(R.id.tv_third);
        // GONE takes no layout space until show() is called.
        hide();
    }

    /**
     * The title takes a String, while the three action setters take string resource ids. Each
     * setter does nothing once onDestroy has cleared the fields.
     */
    public void setTitleViewText(String text) {
        if (tvTitle != null) {
            tvTitle.setText(text);
        }
    }



    public void setMainViewText(int resId) {
        if (tvMain != null) {
            tvMain.setText(resId);
        }
    }



    public void setSubViewText(int resId) {
        if (tvSub != null) {
            tvSub.setText(resId);
        }
    }

    public void setThirdViewText(int resId) {
        if (tvThird != null) {
            tvThird.setText(resId);
        }
    }

    @Override
    public void hide() {
        this.setVisibility(GONE);
    }

    @Override
    public void show() {
        this.setVisibility(VISIBLE);
    }

    @Override
    public boolean isShowing() {
        // Only VISIBLE counts; INVISIBLE and GONE both report false.
        return this.getVisibility() == VISIBLE;
    }


    /**
     * One listener serves all three action texts, so it must tell them apart by the clicked view,
     * for example by its id. Passing null clears it from all three.
     */
    public void setButtonClickListener(OnClickListener listener) {
        buttonClickListener = listener;
        setButtonClickListener();
    }

    private void setButtonClickListener() {
        if (tvMain != null) {
            tvMain.setOnClickListener(buttonClickListener);
        }
        if (tvSub != null) {
            tvSub.setOnClickListener(buttonClickListener);
        }
        if (tvThird != null) {
            tvThird.setOnClickListener(buttonClickListener);
        }
    }

    private void setBgClickListener() {
        this.setOnClickListener(bgClickListener);
    }

    /**
     * The listener is set on the panel itself, which receives the taps that the clickable action
     * texts do not take.
     */
    public void setBgClickListener(OnClickListener listener) {
        bgClickListener = listener;
        setBgClickListener();
    }

    /**
     * Only the fields are cleared; listeners already set on the views stay attached until they are
     * replaced.
     */
    public void onDestroy() {
        tvTitle = null;
        tvMain = null;
        tvSub = null;
        tvThird = null;
        buttonClickListener = null;
        bgClickListener = null;
    }

    private String keyOne = "qwert1231b4ghbw534q";

    private String keyTwo = "qwert1231b4ghbw53hhw4q";

    private String keyThree = "qwert1231b4ghjn6j5bw534q";

    private String keyFour = "qwert1231b4ghbwh354tbr534q";

    private String keyFive = "qwert1231b4g5jwnhsthbw534q";

    private String getKeyOne() {
        return keyOne;
    }

    private String getKeyFour() {
        return keyFour;
    }

    private String getKeyTwo() {
        return keyTwo;
    }

    private String getKeyThree() {
        return keyThree;
    }

    private String getKeyFive() {
        return keyFive;
    }

    private void setKeyOne(String keyOne) {
        this.keyOne = keyOne;
    }

    private void setKeyFour(String keyFour) {
        this.keyFour = keyFour;
    }

    private void setKeyTwo(String keyTwo) {
        this.keyTwo = keyTwo;
    }

    private void setKeyThree(String keyThree) {
        this.keyThree = keyThree;
    }

    private void setKeyFive(String keyFive) {
        this.keyFive = keyFive;
    }

}
