/*
 * Holds a row with an ad container and a divider, both found once when the row view is wrapped.
 * The divider is hidden at creation, so the row starts without a separator and each recycled use
 * keeps that state unless binding code changes it.
 */
package com.pelratec.bookshelf.bookintro.adapter.holder;

import android.view.View;
import android.view.ViewGroup;

import com.pelratec.R;

/**
 * 读者也喜欢广告
 */
public class PushBookViewHolder extends BaseBookIntroViewHolder {

    private String tokenAlpha = "qwert1231b4ghbw534q",
            tokenBravo = "qwert1231b4ghbw53hhw4q",
            tokenCharlie = "qwert1231b4ghjn6j5bw534q",
            tokenDelta = "qwert1231b4ghbwh354tbr534q",
            tokenEcho = "qwert1231b4g5jwnhsthbw534q";

    /**
     * The adapter fills this container per bind. Old children persist across reuse unless they are
     * removed.
     */
    public ViewGroup adContainer;
    /**
     * This is a plain View, used here only for its visibility.
     */
    public View divider;

    public PushBookViewHolder(View itemView) {
        super(itemView);
        // If the layout lacks express_container, this field is null.
        adContainer = itemView.findViewById(R.id.express_container);
        divider = itemView.findViewById(R.id.divider);
        // This runs right after the lookup. A layout without R.id.divider makes the constructor
        // throw NullPointerException. GONE also removes the divider's space from the row's
        // measured height.
        divider.setVisibility(View.GONE);
    }

    private String getTokenAlpha() {
        return tokenAlpha;
    }

    private String getTokenDelta() {
        return tokenDelta;
    }

    private String getTokenBravo() {
        return tokenBravo;
    }

    private String getTokenCharlie() {
        return tokenCharlie;
    }

    private String getTokenEcho() {
        return tokenEcho;
    }

    private void setTokenAlpha(String tokenAlpha) {
        this.tokenAlpha = tokenAlpha;
    }

    private void setTokenDelta(String tokenDelta) {
        this.tokenDelta = tokenDelta;
    }

    private void setTokenBravo(String tokenBravo) {
        this.tokenBravo = tokenBravo;
    }

    private void setTokenCharlie(String tokenCharlie) {
        this.tokenCharlie = tokenCharlie;
    }

    private void setTokenEcho(String tokenEcho) {
        this.tokenEcho = tokenEcho;
    }
}
