/*
 * Opens MainActivity on the me tab, taps the messages entry and checks which activity the tap
 * starts: the login screen when logged out, the message screen when logged in.
 * clickMessagesOnMeTab builds the activity, optionally checks the header name and that each row
 * has a title, drops activities started earlier and returns the one from the tap. The logged-in
 * test first has a second user follow the first, so that the first user has a message, then logs
 * the first user back in.
 */
package com.pelratec.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.pelratec.R;
import com.pelratec.common.MainActivity;
import com.pelratec.common.ShellTestApp;
import com.pelratec.common.ui.widget.LineLayout;
import com.pelratec.me.framework.network.AttentionHttpUtils;
import com.pelratec.me.manager.UCManager;
import com.pelratec.me.ui.activity.LoginVerifyActivity;
import com.pelratec.me.ui.activity.PersonalMsgActivity;

import com.pelratec.discover.ServerTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The me tab (400) of MainActivity: logged out an entry leads to login; logged in it shows the user and opens the entry. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerTestApp.class)
public class PersonalTabTest {

    private Intent clickMessagesOnMeTab(String expectedName) {
        // The TAB_ID extra makes MainActivity open on the me tab directly.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(MainActivity.TAB_ID, 400);
        // The controller is closed by try-with-resources once the started intent has been taken,
        // so each call works with its own activity.
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, intent).setup()) {
            MainActivity activity = c.get();
            // Waits for the entry view, since the tab's content is not there straight after setup.
            MeTestSupport.await("me tab", () -> activity.findViewById(R.id.btn_enter_my_message) != null);
            // A null name skips the header checks, as in the logged-out case.
            if (expectedName != null) {
                assertEquals(expectedName, ((TextView) activity.findViewById(R.id.text_view_user_name)).getText().toString());
                ShellTestApp.layout(activity);
                assertRowsHaveTitles(activity.findViewById(R.id.line_cache).getRootView());
            }
            // Setup may already have started activities; draining the queue makes the next started
            // activity the one from the click.
            while (shadowOf(activity).getNextStartedActivity() != null) {
                // only what the click starts counts
            }
            activity.findViewById(R.id.btn_enter_my_message).performClick();
            return shadowOf(activity).getNextStartedActivity();
        }
    }

    /** Each LineLayout row of the tab shows a title: its first TextView, the one its custom:text fills. */
    private static void assertRowsHaveTitles(View view) {
        // A row passes if its first TextView child has text; later TextViews are not checked, and
        // a row with no TextView child passes.
        if (view instanceof LineLayout) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (((ViewGroup) view).getChildAt(i) instanceof TextView) {
                    // The message is the row's resource entry name, so a failure shows which row
                    // lacks a title.
                    assertTrue(view.getResources().getResourceEntryName(view.getId()),
                            ((TextView) ((ViewGroup) view).getChildAt(i)).getText().length() > 0);
                    return;
                }
            }
        } else if (view instanceof ViewGroup) {
            // Other groups are searched recursively; the children of a LineLayout are never
            // descended into.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                assertRowsHaveTitles(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Test
    public void loggedOutEntryOpensLogin() {
        // Logging out first so the tab shows the logged-out state whatever an earlier test left.
        UCManager.ins().onUserLogout();
        assertEquals(LoginVerifyActivity.class.getName(), clickMessagesOnMeTab(null).getComponent().getClassName());
    }

    @Test
    public void loggedInHeaderShowsTheUserAndEntryOpensItsScreen() {
        MeTestSupport.smsLogin("13800000011", false);
        long userId = MeTestSupport.state().byPhone.get("13800000011").userid;
        // The second user logs in and follows the first, and the server records that follow as a
        // message to the first user.
        MeTestSupport.smsLogin("13800000012", false);
        AttentionHttpUtils.ins().asyncCareUser(userId, null);
        MeTestSupport.await("follow message", () -> !MeTestSupport.state().byPhone.get("13800000011").messages.isEmpty());
        // Logging back in as the first user, so the tab shows that user's name and the follow
        // message.
        MeTestSupport.smsLogin("13800000011", false);
        String name = MeTestSupport.state().byPhone.get("13800000011").nickname;
        Intent messages = clickMessagesOnMeTab(name);
        assertEquals(PersonalMsgActivity.class.getName(), messages.getComponent().getClassName());

        // the message list shows its rows, the divider row with its title among them
        Activity screen = Robolectric.buildActivity(PersonalMsgActivity.class, messages).setup().get();
        ListView list = screen.findViewById(R.id.list_view);
        // More than one row must arrive, since the list holds the message and the divider row.
        MeTestSupport.await("message rows", () -> list.getAdapter().getCount() > 1);
        ShellTestApp.layout(screen);
        // A child view for every adapter row means the laid-out list is tall enough for all of
        // them, the divider row included.
        assertTrue(list.getHeight() > 0 && list.getChildCount() == list.getAdapter().getCount());
    }
}
