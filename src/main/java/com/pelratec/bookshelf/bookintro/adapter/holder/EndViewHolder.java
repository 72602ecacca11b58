/*
 * Holds a row whose only cached view is the express_container ViewGroup, found once in the
 * constructor. Unlike the rows that hide a divider, it changes no visibility, so the layout's own
 * settings apply.
 */
package com.pelratec.bookshelf.bookintro.adapter.holder;

import android.view.View;
import android.view.ViewGroup;

import com.pelratec.R;

/**
 * @describe 页尾广告
 */
public class EndViewHolder extends BaseBookIntroViewHolder {

    private String tokenAlpha = "qwert1231b4ghbw534q",
            tokenBravo = "qwert1231b4ghbw53hhw4q",
            tokenCharlie = "qwert1231b4ghjn6j5bw534q",
            tokenDelta = "qwert1231b4ghbwh354tbr534q",
            tokenEcho = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Ad content is added here at bind time. Because RecyclerView reuses this holder, views added
     * earlier stay inside until binding code removes them.
     */
    public ViewGroup adContainer;

    public EndViewHolder(View itemView) {
        super(itemView);

        // A missing id leaves adContainer null without any error here. The failure shows up only
        // when binding code uses the container.
        adContainer = itemView.findViewById(R.id.express_container);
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
