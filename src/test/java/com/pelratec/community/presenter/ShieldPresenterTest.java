/*
 * Exercises shielding in two ways: directly through ShieldPresenterImpl for a book-list category,
 * and through the UserShieldActivity screen for a user. In the first test the view's requestData
 * calls back into the presenter, so every change re-reads the shield list and hands the result to
 * shown via showData. shown is reset to null before each step so that await waits for that step's
 * own answer. In the second test, a user shielded through UserShieldController appears as the only
 * row on the screen's second page. A real touch on the row's tick box, followed by the delete
 * button, must remove the shield.
 */
package com.pelratec.community.presenter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelratec.R;
import com.pelratec.common.ShellTestApp;
import com.pelratec.community.manager.UserShieldController;
import com.pelratec.community.mapping.BaseShieldData;
import com.pelratec.community.mapping.ShieldListTypeData;
import com.pelratec.community.view.IShieldView;
import com.pelratec.community.view.activity.UserShieldActivity;
import com.pelratec.discover.ServerTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Shielding a book-list category, listing it, and deleting it again (ORMLite user_shield); on the shield screen a
 * shielded user is tapped and unshielded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerTestApp.class)
public class ShieldPresenterTest {

    /**
     * Holds the last list handed to showData; both the await conditions and shownType read it.
     */
    private final AtomicReference<List<BaseShieldData>> shown = new AtomicReference<>();
    /**
     * Assigned before any presenter call because the anonymous view refers to it from requestData.
     */
    private ShieldPresenterImpl presenter;

    /**
     * Finds the category row with the given type id in the last shown list, or returns null if it
     * is absent; it is only called after await has seen a list.
     */
    private ShieldListTypeData shownType(int typeId) {
        for (BaseShieldData data : shown.get()) {
            if (data instanceof ShieldListTypeData && ((ShieldListTypeData) data).getTypeId() == typeId) {
                return (ShieldListTypeData) data;
            }
        }
        return null;
    }

    @Test
    public void addListAndDeleteACategory() {
        presenter = new ShieldPresenterImpl(new IShieldView() {
            public void requestData() { presenter.getShieldBookList(); }
            public void showData(List<BaseShieldData> dataList) { shown.set(dataList); }
            public void showWaitingDialog() { }
            public void hideWaitingDialog() { }
            public void showToast(String msg) { }
        });
        // what the add-category dialog hands back: the ticked category
        ShieldListTypeData romance = new ShieldListTypeData();
        romance.setTypeId(3);
        romance.setTitle("言情");
        romance.setSelected(true);
        // Passing the ticked category must store it and, through requestData, show the refreshed
        // list.
        presenter.changeShieldType(Collections.singletonList(romance));
        ServerTestApp.await(() -> shown.get() != null);
        assertTrue(UserShieldController.getInstance().isShieldListClassify(3));
        // Deletion works on the row read back from the shown list rather than on the one built
        // above.
        ShieldListTypeData stored = shownType(3);
        assertNotNull(stored);

        shown.set(null);
        // Ticked, as in the add step, before it is handed to deleteShield.
        stored.setSelected(true);
        presenter.deleteShield(Collections.singletonList(stored));
        ServerTestApp.await(() -> shown.get() != null);
        assertFalse(UserShieldController.getInstance().isShieldListClassify(3));
        assertTrue(shownType(3) == null);
    }

    @Test
    public void tapAShieldedUserAndUnshield() {
        // Shielded before the activity is built, so the user page loads with exactly this one row.
        UserShieldController.getInstance().shieldUser(2002, "夜读人", "");
        UserShieldActivity activity = Robolectric.buildActivity(UserShieldActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.page_personal_group);
        // The second page holds the shielded users; false switches pages without smooth scrolling.
        pager.setCurrentItem(1, false);
        View page = ((UserShieldActivity.UserShieldPageAdapter) pager.getAdapter()).getItem(1).getView();
        RecyclerView users = page.findViewById(R.id.recycler_view);
        // Layout is repeated inside the poll because rows appear only after the list's data
        // arrives and a layout pass binds them.
        ServerTestApp.await(() -> {
            ShellTestApp.layout(activity);
            return users.getChildCount() == 1;
        });
        // the user's finger lands on the row's tick box
        int[] at = new int[2];
        // The box's window coordinates give the centre point for the synthetic touch.
        View box = users.getChildAt(0).findViewById(R.id.cb_select);
        box.getLocationInWindow(at);
        // A down and then an up at the same point are dispatched through the decor view, so the
        // touch passes through normal hit-testing to the box instead of calling it directly.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            long now = SystemClock.uptimeMillis();
            activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action,
                    at[0] + box.getWidth() / 2f, at[1] + box.getHeight() / 2f, 0));
        }
        // Runs the click that the up event posts to the main looper before the delete button is
        // pressed.
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.tv_delete).performClick();
        // Passes once the singleton controller no longer reports 2002 as shielded.
        ServerTestApp.await(() -> !UserShieldController.getInstance().isShieldUser(2002));
    }
}
