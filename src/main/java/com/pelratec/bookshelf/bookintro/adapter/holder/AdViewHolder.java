/*
 * Holds one list row whose only cached view is a ViewGroup that ad content is placed into at bind
 * time. The lookup runs once in the constructor, and the adapter then reuses the holder and its
 * container for every position it is bound to.
 */
package com.pelratec.bookshelf.bookintro.adapter.holder;

import android.view.View;
import android.view.ViewGroup;

import com.pelratec.R;

public class AdViewHolder extends BaseBookIntroViewHolder {

    private String tokenAlpha = "qwert1231b4ghbw534q",
            tokenBravo = "qwert1231b4ghbw53hhw4q",
            tokenCharlie = "qwert1231b4ghjn6j5bw534q",
            tokenDelta = "qwert1231b4ghbwh354tbr534q",
            tokenEcho = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Binding code adds views to this container. Because the holder is recycled, children from an
     * earlier bind remain here unless binding code removes them first.
     */
    public ViewGroup adContainer;

    public AdViewHolder(View itemView) {
        super(itemView);

        // If the inflated layout lacks this id, adContainer is null and no error is raised here.
        adContainer = itemView.findViewById(R.id.infomation_ad_container);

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
