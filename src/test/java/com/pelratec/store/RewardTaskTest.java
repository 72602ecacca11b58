/*
 * The tests run under Robolectric with ServerTestApp as the application. Claims go through
 * ReceiveRewardTaskModel, and balance and goods through JalvabexStoreHttpUtils. Each asynchronous
 * answer is stored in an AtomicReference that MeTestSupport.await polls. One test claims the same
 * task twice after an SMS login, then reads the balance. Two tests parse store JSON that lacks
 * some fields. The last test fetches the goods list and opens JalvabexStoreActivity to check that
 * the first good is laid out in the first page's list.
 */
package com.pelratec.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelratec.R;
import com.pelratec.common.DataLinker;
import com.pelratec.common.ShellTestApp;
import com.pelratec.common.listener.IGetCommonListener;
import com.pelratec.me.MeTestSupport;
import com.pelratec.me.framework.network.JalvabexStoreHttpUtils;
import com.pelratec.me.mapping.JalvabexStoreGoodsData;
import com.pelratec.me.mapping.UserCurrencyAccountInfo;
import com.pelratec.me.ui.activity.JalvabexStoreActivity;
import com.pelratec.store.mapping.ReceiveRewardTaskParams;
import com.pelratec.store.mapping.ReceiveRewardTaskResult;
import com.pelratec.store.model.ReceiveRewardTaskModel;

import com.pelratec.discover.ServerTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Claiming a reward task credits the coin balance once a day; the store lists its goods. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerTestApp.class)
public class RewardTaskTest {

    /**
     * The helper claims a task and blocks until the server answers, returning the answer's
     * errCode.
     */
    private String claim(long taskId) {
        AtomicReference<String> code = new AtomicReference<>();
        new ReceiveRewardTaskModel().buildModel(new ReceiveRewardTaskParams(System.currentTimeMillis(), taskId),
                (DataLinker.OnResultCallback) r -> code.set(r == null ? "null" : ((ReceiveRewardTaskResult) r).errCode));
        MeTestSupport.await("claim", () -> code.get() != null);
        return code.get();
    }

    @Test
    public void claimedTaskCreditsTheBalanceOnce() {
        MeTestSupport.smsLogin("13800000031", false);
        // The first claim of the day succeeds with "000000", and repeating it gets "400002"
        // instead of a second credit.
        assertEquals("000000", claim(1));
        assertEquals("400002", claim(1));

        AtomicReference<Long> balance = new AtomicReference<>();
        JalvabexStoreHttpUtils.asyncGetUserAccountInfo(new IGetCommonListener<UserCurrencyAccountInfo>() {
            public void onSuccess(UserCurrencyAccountInfo info) { balance.set(info.balance); }
            // A failure stores -1, so the wait ends and the balance check fails instead of timing
            // out.
            public void onFailed(String msg) { balance.set(-1L); }
        });
        MeTestSupport.await("balance", () -> balance.get() != null);
        // The balance read after both claims must be 10.
        assertEquals(Long.valueOf(10), balance.get());
    }

    @Test
    public void accountWithoutAStateKeepsItsBalance() {
        UserCurrencyAccountInfo info = new UserCurrencyAccountInfo();
        // The JSON has a balance but no state field, and getBalance must still return it.
        info.parseJson("{\"balance\":25}");
        assertEquals(25, info.getBalance());
    }

    @Test
    public void goodsWithMissingNumbersStillParse() {
        JalvabexStoreGoodsData goods = new JalvabexStoreGoodsData();
        goods.parseJson("{\"goodsId\":7,\"goodsType\":1,\"price\":300,\"goodsName\":\"Rename card\"}");
        assertEquals(300, goods.getPrice());
        // A missing count parses as 0 rather than failing the whole record.
        assertEquals(0, goods.getGoodsCount());
    }

    @Test
    public void storeListsItsGoods() {
        AtomicReference<List<JalvabexStoreGoodsData>> goods = new AtomicReference<>();
        JalvabexStoreHttpUtils.asyncGetAllGoods(new IGetCommonListener<List<JalvabexStoreGoodsData>>() {
            public void onSuccess(List<JalvabexStoreGoodsData> list) { goods.set(list); }
            // A failed fetch throws with the server's message.
            public void onFailed(String msg) { throw new AssertionError(msg); }
        });
        MeTestSupport.await("goods", () -> goods.get() != null);
        assertEquals(3, goods.get().size());
        assertEquals("Rename card", goods.get().get(0).name);

        // the store screen shows them below its tabs
        Activity store = Robolectric.buildActivity(JalvabexStoreActivity.class).setup().get();
        ViewPager pager = store.findViewById(R.id.view_page_store);
        // The wait covers both the adapter being set and at least one page view being attached.
        MeTestSupport.await("store pages", () -> pager.getAdapter() != null && pager.getChildCount() > 0);
        // Layout gives the pager a height and binds the page's rows before they are read.
        ShellTestApp.layout(store);
        RecyclerView page = pager.getChildAt(0).findViewById(R.id.phy_comm_recycler);
        // Both a non-zero pager height and a non-empty first page are required, so goods hidden
        // behind the tabs fail the test.
        assertTrue(pager.getHeight() > 0 && page.getChildCount() > 0);
        assertEquals("Rename card", ((TextView) page.getChildAt(0).findViewById(R.id.text_view_comm_name)).getText().toString());
    }
}
