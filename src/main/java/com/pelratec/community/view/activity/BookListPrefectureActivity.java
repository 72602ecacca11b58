/*
 * Hosts a book list page view and opens it on a tab the caller picks. The tab index arrives as an
 * intent extra. onCreate reads the extra before it inflates the layout, then hands the index to
 * the page view.
 */
package com.pelratec.community.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.pelratec.R;
import com.pelratec.common.base.BaseStandardActivity;
import com.pelratec.community.view.view.BookListPageView;

public class BookListPrefectureActivity extends BaseStandardActivity {
    public static final String INTENT_KEY_TAB_INDEX = "INTENT_KEY_TAB_INDEX";

    public static void openActivity(Activity activity) {
        // Defaults to the first tab, index 0.
        openActivity(activity, 0);
    }

    public static void openActivity(Activity activity, int index) {
        Intent intent = new Intent(activity, BookListPrefectureActivity.class);
        intent.putExtra(INTENT_KEY_TAB_INDEX, index);
        activity.startActivity(intent);
    }

    @Override
    public String getPVTitle() {
        return getResources().getString(R.string.pv_title_book_list_prefecture);
    }

    private int tabIndex = 0;

    private void getIntentValue(Intent intent) {
        if (intent == null) {
            return;
        }
        // A missing extra yields 0, so the first tab is shown.
        tabIndex = intent.getIntExtra(INTENT_KEY_TAB_INDEX, 0);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntentValue(getIntent());
        setContentView(R.layout.activity_book_list_prefecture);
        BookListPageView pageView = findViewById(R.id.book_list);
        // This must run after setContentView, because findViewById returns null before the layout
        // is inflated.
        pageView.setCurrentTab(tabIndex);
    }

}
