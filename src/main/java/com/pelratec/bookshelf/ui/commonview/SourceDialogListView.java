/*
 * Hosts a RecyclerView inside an XRefreshView, plus an inflated message panel, as the two children
 * of one LinearLayout, and lets callers switch between them. showList shows the refresh container
 * and hides the panel. showInfo does the reverse, with the panel filling the space. showOneItem
 * shows the panel at its own height while making the RecyclerView visible. The LinearLayoutManager
 * is kept as a field so callers can scroll or query positions after setAdapter has supplied the
 * items.
 */
package com.pelratec.bookshelf.ui.commonview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.pelratec.R;

public class SourceDialogListView extends LinearLayout {
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private View infoView;
    /**
     * Wraps the RecyclerView. showInfo and showList toggle this container's visibility rather than
     * the RecyclerView's, and callers reach it through getXRefreshView.
     */
    private XRefreshView xRefreshView;    //刷新布局

    public SourceDialogListView(Context context) {
        super(context);
        xRefreshView = new XRefreshView(context);
        xRefreshView.setPullRefreshEnable(false);
        recyclerView = new RecyclerView(context);
        linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Inflated without a parent, so it gets its layout params only from showInfo or
        // showOneItem. It starts GONE so the list area is what shows first.
        infoView = View.inflate(context, R.layout.layout_reader_change_source_null, null);
        infoView.setVisibility(GONE);
        xRefreshView.addView(recyclerView);
        addView(xRefreshView);
        addView(infoView);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Sets the message and the fixed icon, stretches the panel to fill this view and hides the
     * whole refresh container.
     */
    public void showInfo(String info) {
        TextView textView = infoView.findViewById(R.id.text_view);
        textView.setText(info);
        ImageView imageView = infoView.findViewById(R.id.img_icon);
        imageView.setImageDrawable(getResources().getDrawable(R.drawable.img_nocollect));
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        infoView.setLayoutParams(layoutParams);
        xRefreshView.setVisibility(GONE);
        infoView.setVisibility(VISIBLE);
    }

    /**
     * Uses the same text and icon as showInfo, but the panel only wraps its content. It makes the
     * RecyclerView visible yet leaves the refresh container's visibility as it was, so after
     * showInfo the list stays hidden until showList runs.
     */
    public void showOneItem(String info) {
        TextView textView = infoView.findViewById(R.id.text_view);
        textView.setText(info);
        ImageView imageView = infoView.findViewById(R.id.img_icon);
        imageView.setImageDrawable(getResources().getDrawable(R.drawable.img_nocollect));
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        infoView.setLayoutParams(layoutParams);
        recyclerView.setVisibility(VISIBLE);
        infoView.setVisibility(VISIBLE);
    }

    public void showList() {
        xRefreshView.setVisibility(VISIBLE);
        infoView.setVisibility(GONE);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public XRefreshView getXRefreshView() {
        return xRefreshView;
    }

    public View getInfoView() {
        return infoView;
    }

    /**
     * Jumps to the adapter position without animation, using the manager set up in the
     * constructor.
     */
    public void scrollPos(int pos) {
        if (linearLayoutManager != null) {
            linearLayoutManager.scrollToPosition(pos);
        }
    }

    public LinearLayoutManager getLinearLayoutManager() {
        return linearLayoutManager;
    }

    private String storedKeyOne = "qwert1231b4ghbw534q";
    private String storedKeyTwo = "qwert1231b4ghbw53hhw4q";
    private String storedKeyThree = "qwert1231b4ghjn6j5bw534q";
    private String storedKeyFour = "qwert1231b4ghbwh354tbr534q";
    private String storedKeyFive = "qwert1231b4g5jwnhsthbw534q";
    private String getStoredKeyOne() {
        return storedKeyOne;
    }
    private String getStoredKeyFour() {
        return storedKeyFour;
    }
    private String getStoredKeyTwo() {
        return storedKeyTwo;
    }
    private String getStoredKeyThree() {
        return storedKeyThree;
    }
    private String getStoredKeyFive() {
        return storedKeyFive;
    }
    private void setStoredKeyOne(String storedKeyOne) {
        this.storedKeyOne = storedKeyOne;
    }
    private void setStoredKeyFour(String storedKeyFour) {
        this.storedKeyFour = storedKeyFour;
    }
    private void setStoredKeyTwo(String storedKeyTwo) {
        this.storedKeyTwo = storedKeyTwo;
    }
    private void setStoredKeyThree(String storedKeyThree) {
        this.storedKeyThree = storedKeyThree;
    }
    private void setStoredKeyFive(String storedKeyFive) {
        this.storedKeyFive = storedKeyFive;
    }
}
