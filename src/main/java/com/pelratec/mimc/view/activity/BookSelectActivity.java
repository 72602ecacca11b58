/*
 * Shows the user's bookshelf as a list and returns the tapped book to the calling activity.
 * openActivity starts this screen for a result. initViews loads the current bookshelf list from
 * BookshelfController into the adapter and adds a decoration that pads each row and draws a thin
 * line under it. A tap on a valid row returns that BookshelfData under KEY_BOOK_SELECT with
 * RESULT_CODE_BOOK_SELECT and finishes. Leaving with the back button finishes without setting a
 * result.
 */
package com.pelratec.mimc.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratec.R;
import com.pelratec.bookshelf.bean.BookshelfData;
import com.pelratec.bookshelf.controller.BookshelfController;
import com.pelratec.common.adapter.BaseRecyclerAdapter;
import com.pelratec.common.base.BaseActivity;
import com.pelratec.mimc.view.adapter.BookSelectRecyclerAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 书架选择页面
 */
public class BookSelectActivity extends BaseActivity {
    /**
     * Extra key under which the chosen BookshelfData is returned.
     */
    public static final String KEY_BOOK_SELECT = "key_book_select";
    /**
     * Result code set only when a book was picked; it is distinct from the request code 292 used
     * in openActivity.
     */
    public static final int RESULT_CODE_BOOK_SELECT = 291;

    RecyclerView mBookRecycler;
    private BookSelectRecyclerAdapter bookSelectRecyclerAdapter;

    public static void openActivity(Activity context) {
        Intent intent = new Intent(context, BookSelectActivity.class);
        // Request code 292 identifies this launch in the caller's onActivityResult, which is why
        // an Activity rather than a plain Context is required.
        context.startActivityForResult(intent, 292);
    }

    @Override
    public String getPVTitle() {
        return getResources().getString(R.string.pv_title_book_select);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_mimc_book_select);
        initViews();
    }

    private void initViews() {
        mBookRecycler = findViewById(R.id.book_recycler);

        findViewById(R.id.back).setOnClickListener(v -> {
            back();
            // Reports the click to the analytics SDK after back() has called finish.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // One dp in pixels is the unit for every offset and for the line drawn under each row. For
        // example, at 3 px per dp the side insets are 48 px and the top and bottom insets 54 px.
        int dividerHeight = getResources().getDimensionPixelSize(R.dimen.dp_1);

        Paint paint = new Paint();
        paint.setColor(getResources().getColor(R.color.white_ebebeb));
        paint.setStrokeWidth(dividerHeight);

        bookSelectRecyclerAdapter = new BookSelectRecyclerAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mBookRecycler.setLayoutManager(layoutManager);
        mBookRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // Each row gets 16 units at the sides and 18 above and below, so the contents of
                // neighbouring rows are 36 units apart.
                outRect.left = 16 * dividerHeight;
                outRect.right = 16 * dividerHeight;
                outRect.bottom = 18 * dividerHeight;
                outRect.top = 18 * dividerHeight;
            }

            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.onDraw(c, parent, state);

                int childCount = parent.getChildCount();
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();
                for (int i = 0; i < childCount; i++) {
                    View child = parent.getChildAt(i);
                    // The line starts 18 units below the child's bottom edge, where that row's
                    // bottom offset ends, and ends 19 units below it, so it is one unit tall. With
                    // a child bottom of 300 px and 3 px per unit, it spans 354 to 357 px. It runs
                    // from the left padding plus 16 units to the right padding edge.
                    float top = (float) (child.getBottom() + dividerHeight * 18);
                    int bottom = child.getBottom() + dividerHeight;
                    c.drawRect(left + 16 * dividerHeight, top, right, (float) (bottom + dividerHeight * 18), paint);
                }
            }
        });
        mBookRecycler.setAdapter(bookSelectRecyclerAdapter);
        // The list is read once, at creation, so bookshelf changes made while this page is open
        // are not shown.
        List<BookshelfData> bookshelfDataList = BookshelfController.getInstance().getBookshelfDataList();
        bookSelectRecyclerAdapter.refresh(bookshelfDataList);

        bookSelectRecyclerAdapter.setOnRecyclerAdapterListener(new BaseRecyclerAdapter.OnRecyclerAdapterListener() {
            @Override
            public void onRecyclerItemClick(View view, int index) {
                BookshelfData bookData = null;
                // Only an index inside the adapter's range reaches getItemData; any other tap does
                // nothing.
                if (index >= 0 && index < bookSelectRecyclerAdapter.getItemCount()) {
                    bookData = bookSelectRecyclerAdapter.getItemData(index);
                }

                if (bookData != null) {
                    Intent intent = new Intent();
                    // BookshelfData travels as an intent extra, so it must be Parcelable or
                    // Serializable.
                    intent.putExtra(KEY_BOOK_SELECT, bookData);
                    // The result is set before finish so the caller receives it.
                    setResult(RESULT_CODE_BOOK_SELECT, intent);
                    back();
                }
            }

            @Override
            public boolean onRecyclerItemLongClick(View view, int index) {
                // Returning false leaves long clicks unconsumed.
                return false;
            }
        });
    }

    /**
     * Single exit used by the back button and by a successful pick.
     */
    void back() {
        finish();
    }
}
