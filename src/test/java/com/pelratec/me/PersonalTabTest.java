package com.pelratec.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.pelratec.R;
import com.pelratec.common.MainActivity;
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

/** M1: the me tab (400) of MainActivity: logged out an entry leads to login; logged in it shows the user and opens the entry. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerTestApp.class)
public class PersonalTabTest {

    private String clickMessagesOnMeTab(String expectedName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(MainActivity.TAB_ID, 400);
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, intent).setup()) {
            MainActivity activity = c.get();
            MeTestSupport.await("me tab", () -> activity.findViewById(R.id.btn_enter_my_message) != null);
            if (expectedName != null) {
                assertEquals(expectedName, ((TextView) activity.findViewById(R.id.text_view_user_name)).getText().toString());
            }
            while (shadowOf(activity).getNextStartedActivity() != null) {
                // only what the click starts counts
            }
            activity.findViewById(R.id.btn_enter_my_message).performClick();
            return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
        }
    }

    @Test
    public void loggedOutEntryOpensLogin() {
        UCManager.ins().onUserLogout();
        assertEquals(LoginVerifyActivity.class.getName(), clickMessagesOnMeTab(null));
    }

    @Test
    public void loggedInHeaderShowsTheUserAndEntryOpensItsScreen() {
        MeTestSupport.smsLogin("13800000011", false);
        String name = MeTestSupport.state().byPhone.get("13800000011").nickname;
        assertEquals(PersonalMsgActivity.class.getName(), clickMessagesOnMeTab(name));
    }
}
