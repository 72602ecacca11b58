/*
 * Shows book sources in a RecyclerView and keeps the selected ones in a set apart from the list,
 * so a selection outlives rebinding and list updates. Selection changes are reported through
 * CallBack.upCountView. Flipping a row's switch changes that source's operation and hands the
 * source to CallBack.update. setItems, setShowDetails, selectAll and revertSelection redraw every
 * row.
 */
package com.lanrolor.fantasyhouse.ui.book.source.manage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrolor.fantasyhouse.R;
import com.lanrolor.fantasyhouse.constant.BookSourceOperation;
import com.lanrolor.fantasyhouse.data.entities.BookSource;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Book sources with a check box to select them and a switch to enable or disable each one.
 */
public class BookSourceAdapter extends RecyclerView.Adapter<BookSourceAdapter.ViewHolder> {

    /**
     * These are the host's actions. Within this adapter, update follows a switch change and
     * upCountView follows any change of the selection.
     */
    public interface CallBack {
        void del(BookSource bookSource);

        void edit(BookSource bookSource);

        void update(BookSource... bookSource);

        void upOrder();

        void toTop(BookSource bookSource);

        void toBottom(BookSource bookSource);

        void upCountView();
    }

    private final Context context;
    private final CallBack callBack;
    private List<BookSource> items = new ArrayList<>();
    /**
     * Selected sources are matched by BookSource equality rather than by position, so they survive
     * reordering.
     */
    private final LinkedHashSet<BookSource> selected = new LinkedHashSet<>();
    private boolean showDetails = false;

    public BookSourceAdapter(Context context, CallBack callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    public List<BookSource> getItems() {
        return items;
    }

    /**
     * A new list keeps the selection of the sources still in it.
     */
    public void setItems(List<BookSource> items) {
        // The list is copied, so the caller's later changes don't reach the adapter until setItems
        // is called again. retainAll then drops selected sources that are no longer listed, such
        // as deleted ones.
        this.items = new ArrayList<>(items);
        selected.retainAll(this.items);
        notifyDataSetChanged();
    }

    public boolean getShowDetails() {
        return showDetails;
    }

    public void setShowDetails(boolean showDetails) {
        this.showDetails = showDetails;
        notifyDataSetChanged();
    }

    /**
     * The selected sources, in list order.
     */
    public List<BookSource> getSelection() {
        // Walks items instead of the set, so the result follows display order rather than the
        // order of clicking.
        List<BookSource> selection = new ArrayList<>();
        for (BookSource source : items) {
            if (selected.contains(source)) {
                selection.add(source);
            }
        }
        return selection;
    }

    public void selectAll() {
        selected.addAll(items);
        notifyDataSetChanged();
        callBack.upCountView();
    }

    public void revertSelection() {
        for (BookSource source : items) {
            // remove returns false when the source was not selected, so every source flips:
            // selected ones drop out and the rest are added.
            if (!selected.remove(source)) {
                selected.add(source);
            }
        }
        notifyDataSetChanged();
        callBack.upCountView();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_book_source, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final BookSource source = items.get(position);
        // A recycled holder still carries listeners for the source it showed before. Clearing them
        // first keeps the setChecked calls below from changing that other source's selection or
        // operation.
        holder.cbSource.setOnCheckedChangeListener(null);
        holder.swtEnabled.setOnCheckedChangeListener(null);
        holder.cbSource.setText(source.getBookSourceName());
        holder.cbSource.setChecked(selected.contains(source));
        // The switch is on only for ENABLE; any other operation shows as off.
        holder.swtEnabled.setChecked(source.getOperation() == BookSourceOperation.ENABLE);
        holder.tvDetail.setVisibility(showDetails ? View.VISIBLE : View.GONE);
        holder.tvDetail.setText(source.getBookSourceUrl());
        holder.cbSource.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                selected.add(source);
            } else {
                selected.remove(source);
            }
            callBack.upCountView();
        });
        holder.swtEnabled.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Changes the BookSource object inside items itself before passing it to the host.
            source.setOperation(isChecked ? BookSourceOperation.ENABLE : BookSourceOperation.DISABLE);
            callBack.update(source);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final CheckBox cbSource;
        final CompoundButton swtEnabled;
        final TextView tvDetail;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            cbSource = itemView.findViewById(R.id.cb_book_source);
            swtEnabled = itemView.findViewById(R.id.swt_enabled);
            tvDetail = itemView.findViewById(R.id.tv_source_detail);
        }
    }
}
