/*
 * Binds a mixed list of section-title strings and Book entries into a download-cache screen, with
 * one row layout for titles and another for books. Book rows show cached-chapter progress from
 * cacheChapters and a downloading or paused state from downloadMap, both keyed by book URL.
 * Tapping a row's download icon starts or removes a CacheBook job depending on whether its URL is
 * in downloadMap. Edit mode shows checkboxes that fill checkedList, and CallBack reports the
 * checked count, opens a book or starts all downloads. The map setters do not refresh views, so
 * the owner must notify the adapter after replacing them.
 */
package com.pelratec.bookshelf.newcache.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalvabex.baselib.utils.LogUtils;
import com.jalvabex.baselib.widget.recyclerview.base.BaseAdapter;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.bookshelf.newcache.adapter.holder.BaseCacheViewHolder;
import com.pelratec.bookshelf.newcache.adapter.holder.CacheTitleViewHolder;
import com.pelratec.bookshelf.newcache.adapter.holder.CacheViewHolder;
import com.pelratec.common.utils.imageload.BookCoverUtils;
import com.lanrolor.fantasyhouse.data.entities.Book;
import com.lanrolor.fantasyhouse.data.entities.BookChapter;
import com.lanrolor.fantasyhouse.service.help.CacheBook;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public  class CacheAdapter extends BaseAdapter<Object, BaseCacheViewHolder> {
    public static final String TAG = "CacheAdapter";
    public static final int TYPE_ITEM_DOWN = 111;
    public static final int TYPE_ITEM_END = 222;
    /**
     * Only this type is returned by getItemViewType here; every other item falls back to the base
     * adapter's type and gets the title layout in onCreateViewHolder.
     */
    public static final int TYPE_ITEM_BOOK = 333;
     CallBack callBack;
    boolean editMode = false;
    boolean allSelected = false;
    /**
     * Presence of a book URL as a key is read as "currently downloading" by the icon, the status
     * text and the click toggle; the chapter sets stored as values are not read in this class.
     */
    ConcurrentHashMap<String, CopyOnWriteArraySet<BookChapter>> downloadMap = new ConcurrentHashMap<>();
    /**
     * Maps a book URL to the set of its cached chapter keys; the set's size is the progress shown.
     * A missing entry shows the loading text on a full bind and counts as zero on a partial bind.
     */
    Map<String, HashSet<String>> cacheChapters = new HashMap<>();
    /**
     * Books ticked while in edit mode. getCheckedList ignores this list while allSelected is true.
     */
    List<Book> checkedList = new ArrayList<>();
    private String placeholderToken1 = "qwert" + "1231b" +("4ghbw"+"534q");

    private String placeholderToken2 = "qwert" + "1231b" +("4ghbw"+"53hhw4q");

    private String placeholderToken3 = "qwert" + "1231b" +("4ghj"+"n6j5"+"bw534q");

    private String placeholderToken4 = "qwert" + "1231b" +("4gh"+"bwh"+"354tbr534q");

    private String placeholderToken5 = "qwert" + "1231b" +("4g"+"5j"+"wn"+"hst"+"hbw534q");

    @Override
    public int getItemViewType(int position) {
        if (getItem(position) instanceof Book) {
            return TYPE_ITEM_BOOK;
        } else {
            return super.getItemViewType(position);
        }
    }

    @NonNull
    @Override
    public BaseCacheViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_ITEM_BOOK) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download, parent, false);
            return new CacheViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download_title, parent, false);
            return new CacheTitleViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseCacheViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The base adapter's two-argument bind runs first; the book or title fields are then
        // filled according to whether payloads were passed.
        super.onBindViewHolder(holder, position);
        Object object = getItem(position);
        if (object instanceof Book) {
            Book book = (Book) object;
            int total = book.getTotalChapterNum();
            String coverUrl = book.getCoverUrl();
            String name = book.getName();
            String author = book.getAuthor();
            Context context = holder.itemView.getContext();
            CacheViewHolder cacheViewHolder = (CacheViewHolder) holder;
            // The bar's maximum is the total chapter count and its progress is the cached count,
            // e.g. 45 cached of 120 gives a bar at 45 out of 120.
            cacheViewHolder.pbDownload.setMax(total);
            BookCoverUtils.loadCover(ReaderApplication.getContext(),cacheViewHolder.ivBookCover, coverUrl);
            // An empty payload list means a full bind that also sets name and author. A non-empty
            // one refreshes only progress and status, so frequent download updates skip the text
            // fields.
            if (payloads.isEmpty()) {
                cacheViewHolder.tvName.setText(name);
                cacheViewHolder.tvAuthor.setText(context.getString(R.string.string_two_divide,author,book.getLatestChapterTitle()));
                HashSet<String> cacheChaptersSet = cacheChapters.get(book.getBookUrl());
                String status;

                // A null set means this book's cached chapters have not been loaded yet. Only the
                // text and progress are reset here; the visibility of the status views is left as
                // it was.
                if (cacheChaptersSet == null) {
                    cacheViewHolder.tvDownload.setText(R.string.loading);
                    cacheViewHolder.pbDownload.setProgress(0);
                } else {
                    int size = cacheChaptersSet.size();
                    cacheViewHolder.pbDownload.setProgress(size);
                    status = context.getString(R.string.chapter_progress, size, book.getTotalChapterNum());
                    cacheViewHolder.tvDownload.setText(status);
                    // Any gap between cached and total chapters counts as not finished. For
                    // example, 45 of 120 shows the status, cover overlay and bar, while 120 of 120
                    // hides them. The download icon uses INVISIBLE rather than GONE in edit mode,
                    // so its space stays reserved.
                    boolean isDown = size != book.getTotalChapterNum();
                    cacheViewHolder.tvStatus.setVisibility(isDown ? View.VISIBLE : View.GONE);
                    cacheViewHolder.vCoverLayer.setVisibility(isDown ? View.VISIBLE : View.GONE);
                    cacheViewHolder.pbDownload.setVisibility(isDown ? View.VISIBLE : View.GONE);
                    cacheViewHolder.ivDownload.setVisibility(isDown && !editMode? View.VISIBLE : View.INVISIBLE);

                } upDownloadIv(cacheViewHolder.ivDownload, cacheViewHolder.tvStatus, book);


            } else {
                int size;
                HashSet<String> cacheChaptersSet = cacheChapters.get(book.getBookUrl());
                if (cacheChaptersSet != null) {
                    size = cacheChaptersSet.size();
                } else {
                    size = 0;
                }
                String downStr = context.getString(R.string.chapter_progress, size, total);
                cacheViewHolder.tvDownload.setText(downStr);
                cacheViewHolder.pbDownload.setProgress(size);
                boolean isDown = size != total;


                cacheViewHolder.tvStatus.setVisibility(isDown ? View.VISIBLE : View.GONE);
                cacheViewHolder.vCoverLayer.setVisibility(isDown ? View.VISIBLE : View.GONE);
                cacheViewHolder.pbDownload.setVisibility(isDown ? View.VISIBLE : View.GONE);
                cacheViewHolder.ivDownload.setVisibility(isDown && !editMode ? View.VISIBLE : View.INVISIBLE);
                upDownloadIv(cacheViewHolder.ivDownload, cacheViewHolder.tvStatus, book);
            } cacheViewHolder.cbDownload.setVisibility(editMode ? View.VISIBLE : View.INVISIBLE);
            // The old listener is removed before setChecked, because a recycled holder still holds
            // the listener for its previous book and would otherwise add or remove that book from
            // checkedList. registerListener attaches a new one at the end of bind.
            cacheViewHolder.cbDownload.setOnCheckedChangeListener(null);
            // While allSelected is true, every book shows as checked even outside edit mode.
            // Otherwise a box is ticked only in edit mode and only if the book is in checkedList.
            cacheViewHolder.cbDownload.setChecked(allSelected || (editMode && checkedList.contains(object)));


        } else if (object instanceof String) {

            CacheTitleViewHolder cacheViewHolder = (CacheTitleViewHolder) holder;
            String key = (String) object;
            cacheViewHolder.tvTitle.setText(key);
            cacheViewHolder.tvLaunch.setText(cacheViewHolder.itemView.getContext().getString(R.string.start_all));
            // The "start all" button is hidden only on the section whose title equals the
            // download-complete string, matched by exact text.
            boolean isShow = !key.equals(ReaderApplication.getContext().getString(R.string.download_complete));
            cacheViewHolder.tvLaunch.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);

        }
        // Listeners are set again on every bind so their lambdas capture the book now at this
        // position, not the one a recycled holder showed before.
        registerListener(holder);

    }

    void registerListener(BaseCacheViewHolder holder) {
        if (holder instanceof CacheViewHolder) {
            // The book is read through the holder's layout position; a null item leaves the holder
            // without new listeners.
            Book item = (Book) getItem(holder.getLayoutPosition());
            if (item == null) return;
            CacheViewHolder cacheViewHolder = (CacheViewHolder) holder;
            cacheViewHolder.ivDownload.setOnClickListener(view -> {
                String bookUrl = item.getBookUrl();

                // A URL already in downloadMap is removed, acting as pause. Any other URL starts
                // from chapter 0 to the last index, e.g. 120 chapters gives 0 through 119. The
                // icon changes only after downloadMap changes and the row is bound again.
                if (downloadMap.containsKey(bookUrl)) {
                    CacheBook.INSTANCE.remove(ReaderApplication.getContext(), bookUrl);
                } else {
                    CacheBook.INSTANCE.start(ReaderApplication.getContext(), bookUrl, 0, item.getTotalChapterNum() - 1);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
            cacheViewHolder.cbDownload.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                // The count sent to the callback is the list size after this change.
                if (isChecked) checkedList.add(item);
                else checkedList.remove(item);
                if (callBack != null) callBack.upCheckedCount(checkedList.size());
                SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
            });
            // Opening the book works in edit mode as well; the row click is not disabled while
            // checkboxes are shown.
            holder.itemView.setOnClickListener(v->{
                if (callBack != null)callBack.openRead(item);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else if (holder instanceof  CacheTitleViewHolder){
            CacheTitleViewHolder cacheViewHolder = (CacheTitleViewHolder) holder;
            cacheViewHolder.tvLaunch.setOnClickListener(view -> {
                LogUtils.i(TAG,"点击全部下载");
                if (callBack != null)callBack.startAll();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
    }

    /**
     * A book in downloadMap gets the pause icon and "downloading" text. Any other book, or a null
     * map, gets the download icon and "paused" text. Only the null-map branch resolves the string
     * from the view's own context.
     */
    private void upDownloadIv(ImageView ivDownload, TextView tvStatus, Book book) {
        if (this.downloadMap != null) {
            if (this.downloadMap.containsKey(book.getBookUrl())) {
                ivDownload.setImageResource(R.drawable.ic_pause_pe);
                String downLoadTem = ReaderApplication.getContext().getString(R.string.downloading);
                tvStatus.setText(downLoadTem);
                tvStatus.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_down_view, 0, 0);
            } else {
                ivDownload.setImageResource(R.drawable.ic_download_pr);
                String pausedTem = ReaderApplication.getContext().getString(R.string.paused);
                tvStatus.setText(pausedTem);
                tvStatus.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_pause_view, 0, 0);
            }
        } else {
            ivDownload.setImageResource(R.drawable.ic_download_pr);
            Context context = tvStatus.getContext();
            String pausedTem = context.getString(R.string.paused);
            tvStatus.setText(pausedTem);
            tvStatus.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_pause_view, 0, 0);
        }

    }

    /**
     * The live map is returned, not a copy, so changes to it show on the next bind.
     */
    public Map<String, HashSet<String>> getCacheChapters() {
        return cacheChapters;
    }

    public void setCacheChapters(Map<String, HashSet<String>> cacheChapters) {
        this.cacheChapters = cacheChapters;
    }

    public ConcurrentHashMap<String, CopyOnWriteArraySet<BookChapter>> getDownloadMap() {
        return downloadMap;
    }

    public void setDownloadMap(ConcurrentHashMap<String, CopyOnWriteArraySet<BookChapter>> downloadMap) {
        this.downloadMap = downloadMap;
    }

    /**
     * With allSelected, a new list of every Book item is built and checkedList is ignored.
     * Otherwise the internal list itself is returned, so a caller that changes it changes the
     * adapter's selection.
     */
    public List<Book> getCheckedList() {
        if (allSelected) {
            List<Book> books = new ArrayList<>();
            for (Object data : getItems()
            ) {
                if (data instanceof Book) {
                    books.add((Book) data);
                }
            }
            return books;
        }
        return checkedList;
    }


    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Entering or leaving edit mode drops all ticks without calling upCheckedCount, then redraws
     * every row so checkboxes and download icons switch visibility.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        checkedList.clear();
        notifyDataSetChanged();
    }

    public boolean isAllSelected() {
        return allSelected;
    }

    /**
     * Deselecting clears checkedList through clearCheckedList, which reports zero and notifies, so
     * views are notified twice. Selecting leaves checkedList unchanged, and it is used again once
     * allSelected turns false.
     */
    public void setAllSelected(boolean selected) {
        this.allSelected = selected;
        if (!selected) {
            clearCheckedList();
        }
        notifyDataSetChanged();
    }

    /**
     * Reports a count of zero to the callback and redraws all rows so no checkbox stays ticked.
     */
    public void clearCheckedList() {
        checkedList.clear();
        if (callBack != null) callBack.upCheckedCount(0);
        notifyDataSetChanged();
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * The screen implements these to react to row events. export is not called anywhere in this
     * class.
     */
    public interface CallBack {
        void upCheckedCount(int count);
        void startAll();
        void openRead(Book book);
        void export(int position);
    }

    private String getPlaceholderToken1() {
        return placeholderToken1;
    }

    private String getPlaceholderToken4() {
        return placeholderToken4;
    }

    private String getPlaceholderToken2() {
        return placeholderToken2;
    }

    private String getPlaceholderToken3() {
        return placeholderToken3;
    }

    private String getPlaceholderToken5() {
        return placeholderToken5;
    }

    private void setPlaceholderToken1(String placeholderToken1) {
        this.placeholderToken1 = placeholderToken1;
    }

    private void setPlaceholderToken4(String placeholderToken4) {
        this.placeholderToken4 = placeholderToken4;
    }

    private void setPlaceholderToken2(String placeholderToken2) {
        this.placeholderToken2 = placeholderToken2;
    }

    private void setPlaceholderToken3(String placeholderToken3) {
        this.placeholderToken3 = placeholderToken3;
    }

    private void setPlaceholderToken5(String placeholderToken5) {
        this.placeholderToken5 = placeholderToken5;
    }
}
