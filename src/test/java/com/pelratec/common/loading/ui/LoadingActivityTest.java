/*
 * Drives LoadingActivity under Robolectric through the privacy dialog and the gender pick, then
 * builds MainActivity from the intent that LoadingActivity started and checks its tab bar. A
 * second test declines the dialog instead. The steps must run in order: the dialog appears during
 * setup, the gender button is clicked only after the activity is laid out, and work posted by a
 * click runs only when the main looper is idled.
 */
package com.pelratec.common.loading.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.pelratec.R;
import com.pelratec.bookshelf.ui.fragment.BookShelfFragment;
import com.pelratec.common.MainActivity;
import com.pelratec.common.ShellTestApp;
import com.pelratec.common.frame.fragment.MainFragment;
import com.pelratec.common.framework.cache.ConfigSharedPreferences;
import com.pelratec.discover.ui.fragment.DiscoverFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The first launch — agreement, gender pick, then MainActivity and its tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ShellTestApp.class)
public class LoadingActivityTest {

    @Test
    public void acceptAndPickGender_opensMainActivityWhoseTabsShowTheirFragments() {
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // The agreement dialog is shown during setup, so it is the latest dialog; null here means
        // no dialog was shown.
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertNotNull(agreement);
        agreement.findViewById(R.id.confirm).performClick();
        assertTrue(ConfigSharedPreferences.getInstance().isConsentPrivacyAgreement());

        // Lays the activity out so the gender radio button can be found and clicked.
        ShellTestApp.layout(loading);
        loading.findViewById(R.id.radio_button_woman).performClick();
        // Idling runs the work the click posted, after which the stored sex is 2 for the woman
        // button and the activity is finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ConfigSharedPreferences.getInstance().getDefaultSex());
        assertTrue(loading.isFinishing());
        Intent next = shadowOf(loading).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // MainActivity is built from the captured intent so its extras reach it, and the looper is
        // idled so posted fragment work finishes before the tab views are read.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup menus = main.findViewById(R.id.layout_main_tab_menus);
        assertEquals(5, menus.getChildCount());
        MainFragment mainFragment = (MainFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_main_frame);
        // The first tab's id is 100; clicking the menu child at index 2 switches to id 300, and
        // the earlier tab's fragment is then hidden while the new one is visible.
        assertEquals(100, mainFragment.getCurrentShowingTabId());
        assertTrue(mainFragment.getFragment(100) instanceof BookShelfFragment);

        menus.getChildAt(2).performClick();
        assertEquals(300, mainFragment.getCurrentShowingTabId());
        assertTrue(mainFragment.getFragment(300) instanceof DiscoverFragment);
        assertTrue(mainFragment.getFragment(300).isVisible());
        assertTrue(mainFragment.getFragment(100).isHidden());
    }

    @Test
    public void declineAgreement_finishesWithoutConsent() {
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // Cancelling finishes the activity without storing consent and without starting another
        // screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertTrue(loading.isFinishing());
        assertFalse(ConfigSharedPreferences.getInstance().isConsentPrivacyAgreement());
        assertEquals(null, shadowOf(loading).getNextStartedActivity());
    }
}
