/*
 * Holds a list row made of a container for ad content and a divider, looking both up once when the
 * holder is created. The divider starts hidden, so the row shows no separator unless binding code
 * makes it visible again.
 */
package com.pelratec.bookshelf.bookintro.adapter.holder;

import android.view.View;
import android.view.ViewGroup;

import com.pelratec.R;

/**
 * 相关书籍广告
 */
public class ContainBookListViewHolder extends BaseBookIntroViewHolder {

    private String tokenAlpha = "qwert1231b4ghbw534q",
            tokenBravo = "qwert1231b4ghbw53hhw4q",
            tokenCharlie = "qwert1231b4ghjn6j5bw534q",
            tokenDelta = "qwert1231b4ghbwh354tbr534q",
            tokenEcho = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Binding code places ad content here. Because the holder is reused, content from an earlier
     * bind stays until it is removed.
     */
    public ViewGroup adContainer;
    public View divider;

    public ContainBookListViewHolder(View itemView) {
        super(itemView);

        // If the layout has no express_container view, this is null.
        adContainer = itemView.findViewById(R.id.express_container);
        divider = itemView.findViewById(R.id.divider);
        // GONE rather than INVISIBLE, so the divider takes no layout space. If R.id.divider is
        // missing, this call throws NullPointerException and the holder is never created.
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
