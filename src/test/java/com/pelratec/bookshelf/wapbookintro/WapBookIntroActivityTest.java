package com.pelratec.bookshelf.wapbookintro;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.pelratec.R;
import com.pelratec.bookshelf.BookshelfTestSupport;
import com.pelratec.bookshelf.controller.BookshelfController;
import com.pelratec.bookshelf.wapbookintro.ui.WapBookIntroActivity;
import com.pelratec.discover.ServerTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** B10: the book intro page shows the server's book and puts it on the shelf. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerTestApp.class)
public class WapBookIntroActivityTest {

    @Test
    public void showsIntroAndAddsToShelf() {
        BookshelfTestSupport.db();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WapBookIntroActivity.class).putExtra("bid", "1001");
        WapBookIntroActivity activity = Robolectric.buildActivity(WapBookIntroActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.tv_name);
        BookshelfTestSupport.await(() -> "星河长明".contentEquals(name.getText()));

        activity.findViewById(R.id.tv_add_bookshelf).performClick();
        BookshelfTestSupport.await(() -> BookshelfController.getInstance().isOnBookshelf("星河长明", "林远舟"));
        assertEquals(activity.getString(R.string.book_info_in_bookshelf), ((TextView) activity.findViewById(R.id.tv_add_bookshelf)).getText().toString());
    }
}
