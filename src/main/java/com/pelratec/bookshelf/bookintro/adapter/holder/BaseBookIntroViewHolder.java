/*
 * Common RecyclerView.ViewHolder parent for the book intro row holders, so one adapter can treat
 * every row type through a single holder type. It finds no views itself; rows look up their own
 * child views in subclass constructors.
 */
package com.pelratec.bookshelf.bookintro.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseBookIntroViewHolder extends RecyclerView.ViewHolder {

    private String tokenAlpha = "qwert1231b4ghbw534q",
            tokenDelta = "qwert1231b4ghbwh354tbr534q",
            tokenBravo = "qwert1231b4ghbw53hhw4q",
            tokenCharlie = "qwert1231b4ghjn6j5bw534q",
            tokenEcho = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Only forwards itemView. RecyclerView.ViewHolder throws IllegalArgumentException for a null
     * itemView, so callers must always pass an inflated row view.
     */
    public BaseBookIntroViewHolder(View itemView) {
        super(itemView);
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
