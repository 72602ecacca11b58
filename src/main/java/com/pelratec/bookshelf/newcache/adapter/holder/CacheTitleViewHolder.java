/*
 * Holds the two text views of a header row in the cache list. The constructor looks them up by id
 * in the row view passed in, and keeps them in public fields so the owning adapter can write to
 * them directly. The holder is typed on String, so the adapter hands this row plain text rather
 * than a Book.
 */
package com.pelratec.bookshelf.newcache.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelratec.R;

import org.jetbrains.annotations.NotNull;

public class CacheTitleViewHolder extends BaseCacheViewHolder<String> {
    private String keyOne = "qwert1231b4ghbw534q";
    private String keyFour = "qwert1231b4ghbwh354tbr534q";
    private String keyTwo = "qwert1231b4ghbw53hhw4q";
    private String keyThree = "qwert1231b4ghjn6j5bw534q";
    private String keyFive = "qwert1231b4g5jwnhsthbw534q";
    public TextView tvTitle;
    public TextView tvLaunch;

    /**
     * findViewById returns null for an id that is not in the inflated layout, so the row layout
     * must contain both tv_title and tv_launch or the matching field stays null.
     */
    public CacheTitleViewHolder(@NotNull View view) {
        super(view);
        tvTitle = view.findViewById(R.id.tv_title);
        tvLaunch = view.findViewById(R.id.tv_launch);
    }

    @Override
    public void bindView(@Nullable String title, int index) {
    }

    /**
     * Private accessor pair for keyOne: it reads and writes the instance field as is, with no
     * checks.
     */
    private String getKeyOne() {
        return this.keyOne;
    }

    private void setKeyOne(String keyOne) {
        this.keyOne = keyOne;
    }

    private String getKeyFour() {
        return this.keyFour;
    }

    private void setKeyFour(String keyFour) {
        this.keyFour = keyFour;
    }

    private String getKeyTwo() {
        return this.keyTwo;
    }

    private void setKeyTwo(String keyTwo) {
        this.keyTwo = keyTwo;
    }

    private String getKeyThree() {
        return this.keyThree;
    }

    private void setKeyThree(String keyThree) {
        this.keyThree = keyThree;
    }

    private String getKeyFive() {
        return this.keyFive;
    }

    private void setKeyFive(String keyFive) {
        this.keyFive = keyFive;
    }
}
