/*
 * Caches the title, description, icon and large image views of one ad list row so a RecyclerView
 * adapter can fill them on each bind without searching the layout again. Each lookup runs once, in
 * the constructor, when the holder is created for an inflated row view.
 */
package com.pelratec.bookshelf.bookintro.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelratec.R;

/**
 * 穿山甲广告
 */
public class AdTtViewHolder extends BaseBookIntroViewHolder {

    private String tokenAlpha = "qwert1231b4ghbw534q",
            tokenBravo = "qwert1231b4ghbw53hhw4q",
            tokenCharlie = "qwert1231b4ghjn6j5bw534q",
            tokenDelta = "qwert1231b4ghbwh354tbr534q",
            tokenEcho = "qwert1231b4g5jwnhsthbw534q";

    /**
     * These are public so the adapter writes text and images into them directly. Because the
     * holder is reused, each bind must overwrite all four views, or values from the previous row
     * stay visible.
     */
    public TextView mTitle;
    public TextView mDescription;
    public ImageView mIcon;
    public ImageView mLargeImage;


    /**
     * itemView must be inflated from a layout that has all four ids. findViewById returns null for
     * a missing id, which leaves the matching field null and makes binding code fail later rather
     * than here.
     */
    public AdTtViewHolder(View itemView) {
        super(itemView);

        mTitle = itemView.findViewById(R.id.tv_listitem_ad_title);
        mDescription = itemView.findViewById(R.id.tv_listitem_ad_desc);
        mLargeImage = itemView.findViewById(R.id.iv_listitem_image);
        mIcon = itemView.findViewById(R.id.iv_listitem_icon);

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
