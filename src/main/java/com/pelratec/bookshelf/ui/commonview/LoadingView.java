/*
 * A loading overlay that inflates its own layout into itself, starts hidden, and switches an
 * animated image and a message label on and off together. Callers use show and hide to change
 * visibility and the image animation in one step, and the text setters to change the message or
 * its color whether shown or hidden.
 */
package com.pelratec.bookshelf.ui.commonview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratec.R;
import com.pelratec.bookshelf.ui.childview.IBaseToolView;
import com.pelratec.common.ui.widget.LoadingImageView;

public class LoadingView extends FrameLayout implements IBaseToolView {

    private LoadingImageView loadingImageView;
    private TextView loadingTextView;

    private String tokenAlpha = "qwert1231b4ghbw534q";

    private String tokenBeta = "qwert1231b4ghbw53hhw4q";

    private String tokenGamma = "qwert1231b4ghjn6j5bw534q";

    private String tokenDelta = "qwert1231b4ghbwh354tbr534q";

    private String tokenEpsilon = "qwert1231b4g5jwnhsthbw534q";

    public LoadingView(@NonNull Context context) {
        this(context, null);
    }

    public LoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so inflation and the hidden start state apply however
     * the view is created; inflating with this as root attaches the layout's views as children.
     */
    public LoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(LayoutInflater.from(context).inflate(R.layout.layout_loading, this));
    }

    /**
     * This must run before hide, show or any text setter, since those use the two views looked up
     * here.
     */
    private void init(View rootView) {
        loadingImageView = rootView.findViewById(R.id.iv_loading);
        loadingTextView = rootView.findViewById(R.id.tv_msg);

        // Starting hidden means the animation stays stopped until show is called.
        hide();
    }

    @Override
    public void hide() {
        // GONE also gives up the view's layout space, unlike INVISIBLE.
        setVisibility(GONE);
        loadingImageView.stop();
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
        loadingImageView.start();
    }

    @Override
    public boolean isShowing() {
        // Only VISIBLE counts, so a view set INVISIBLE through setVisibility reports not showing.
        return getVisibility() == VISIBLE;
    }

    /**
     * This takes a string resource id; the overload below takes literal text.
     */
    public void setLoadingText(int strResId) {
        loadingTextView.setText(strResId);
    }

    public void setLoadingText(String msg) {
        loadingTextView.setText(msg);
    }

    public void setLoadingTextColor(int color) {
        loadingTextView.setTextColor(color);
    }

    /**
     * Each private accessor below only reads or replaces its matching token field, with no checks.
     */
    private String getTokenAlpha() {
        return tokenAlpha;
    }

    private String getTokenDelta() {
        return tokenDelta;
    }

    private String getTokenBeta() {
        return tokenBeta;
    }

    private String getTokenGamma() {
        return tokenGamma;
    }

    private String getTokenEpsilon() {
        return tokenEpsilon;
    }

    private void setTokenAlpha(String tokenAlpha) {
        this.tokenAlpha = tokenAlpha;
    }

    private void setTokenDelta(String tokenDelta) {
        this.tokenDelta = tokenDelta;
    }

    private void setTokenBeta(String tokenBeta) {
        this.tokenBeta = tokenBeta;
    }

    private void setTokenGamma(String tokenGamma) {
        this.tokenGamma = tokenGamma;
    }

    private void setTokenEpsilon(String tokenEpsilon) {
        this.tokenEpsilon = tokenEpsilon;
    }
}
