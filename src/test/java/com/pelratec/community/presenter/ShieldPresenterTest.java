package com.pelratec.community.presenter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.pelratec.community.manager.UserShieldController;
import com.pelratec.community.mapping.BaseShieldData;
import com.pelratec.community.mapping.ShieldListTypeData;
import com.pelratec.community.view.IShieldView;
import com.pelratec.discover.ServerTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** C5: shielding a book-list category, listing it, and deleting it again (ORMLite user_shield). */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerTestApp.class)
public class ShieldPresenterTest {

    private final AtomicReference<List<BaseShieldData>> shown = new AtomicReference<>();
    private ShieldPresenterImpl presenter;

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
        presenter.changeShieldType(Collections.singletonList(romance));
        ServerTestApp.await(() -> shown.get() != null);
        assertTrue(UserShieldController.getInstance().isShieldListClassify(3));
        ShieldListTypeData stored = shownType(3);
        assertNotNull(stored);

        shown.set(null);
        stored.setSelected(true);
        presenter.deleteShield(Collections.singletonList(stored));
        ServerTestApp.await(() -> shown.get() != null);
        assertFalse(UserShieldController.getInstance().isShieldListClassify(3));
        assertTrue(shownType(3) == null);
    }
}
