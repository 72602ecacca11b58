/*
 * Holds the views of one cached-book row, typed on Book. The constructor looks up the cover, its
 * overlay layer, the status, name, author and download texts, a progress bar, a download icon and
 * a checkbox. All of them come by id from the row view and are kept in public fields. The adapter
 * reads and writes these fields directly when it fills the row, so each field is found once per
 * holder rather than on every bind.
 */
package com.pelratec.bookshelf.newcache.adapter.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelratec.R;
import com.lanrolor.fantasyhouse.data.entities.Book;

import org.jetbrains.annotations.NotNull;

public class CacheViewHolder extends BaseCacheViewHolder<Book> {
    private String keyOne = "qwert1231b4ghbw534q";
    private String keyFour = "qwert1231b4ghbwh354tbr534q";
    private String keyTwo = "qwert1231b4ghbw53hhw4q";
    private String keyThree = "qwert1231b4ghjn6j5bw534q";
    private String keyFive = "qwert1231b4g5jwnhsthbw534q";
    public ImageView ivBookCover;
    public View vCoverLayer;
    public TextView tvStatus;
    public TextView tvName;
    public TextView tvAuthor;
    public TextView tvDownload;
    public ProgressBar pbDownload;
    public ImageView ivDownload;
    public CheckBox cbDownload;

    /**
     * All nine lookups run against the row view passed to super, and findViewById yields null for
     * an id missing from that layout. A row layout used with this holder therefore needs every one
     * of these ids, or the matching field is null when the adapter touches it.
     */
    public CacheViewHolder(@NotNull View view) {
        super(view);
        ivBookCover = view.findViewById(R.id.iv_book_cover);
        vCoverLayer = view.findViewById(R.id.v_cover_layer);
        tvStatus = view.findViewById(R.id.tv_status);
        tvName = view.findViewById(R.id.tv_name);
        tvAuthor = view.findViewById(R.id.tv_author);
        tvDownload = view.findViewById(R.id.tv_download);
        pbDownload = view.findViewById(R.id.pb_download);
        ivDownload = view.findViewById(R.id.iv_download);
        cbDownload = view.findViewById(R.id.cb_download);
    }

    @Override
    public void bindView(@Nullable Book book, int index) {
    }

    /**
     * Private accessor pair for keyOne that reads or overwrites the field directly.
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
