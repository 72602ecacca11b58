/*
 * Covers private chats through the presenters and one real fragment. The app user logs in by phone
 * and goes online on the hub with chatLogin. Friends are ImTestSupport.Member clients whose
 * received and acks queues show what reaches them. Views are recorders that log callback names and
 * keep each callback's latest first argument, so lists passed to setSessions or addMessages can be
 * inspected. Every check polls or waits with a bound, because the hub delivers on its own threads.
 */
package com.pelratec.mimc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratec.R;
import com.pelratec.common.adapter.BaseRecyclerAdapter;
import com.pelratec.discover.ServerTestApp;
import com.pelratec.mimc.bean.IMChatMsg;
import com.pelratec.mimc.chat.IMSession;
import com.pelratec.mimc.chat.IMSessionManager;
import com.pelratec.mimc.contract.IMContract;
import com.pelratec.mimc.presenter.IMAddressListPresenterImpl;
import com.pelratec.mimc.presenter.IMGroupMemberPresenterImpl;
import com.pelratec.mimc.presenter.IMSingleMessagePresenterImpl;
import com.pelratec.mimc.view.fragment.IMAddressListPageFragment;
import com.xiaomi.mimc.MIMCHub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/** A private chat started from the member list and listed in the address list, messages both ways, then the contact deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ImTestApp.class)
public class IMPrivateChatTest {

    @Test
    public void startsTalksAndDeletesTheContact() throws Exception {
        String me = ImTestSupport.login("13900000201");
        ImTestSupport.chatLogin();
        ImTestSupport.Member friend = new ImTestSupport.Member("90201");

        List<String> memberPage = new CopyOnWriteArrayList<>();
        IMGroupMemberPresenterImpl members = new IMGroupMemberPresenterImpl();
        members.setGroupMemberView(ImTestSupport.recorder(IMContract.IIMGroupMemberView.class, memberPage));
        // The greeting passed here is what the friend receives first, so building the session also
        // sends it.
        members.buildSingleSession("90201", "书友", null, "hello~我是我");
        assertEquals("hello~我是我", friend.received.poll(30, TimeUnit.SECONDS));
        ServerTestApp.await(() -> IMSessionManager.getInstance().findSingleSessionByAccount("90201") != null);
        IMAddressListPresenterImpl addressList = new IMAddressListPresenterImpl();
        Map<String, Object> listed = new ConcurrentHashMap<>();
        addressList.setIIMAddressListView(ImTestSupport.recorder(IMContract.IIMAddressListView.class, new CopyOnWriteArrayList<>(), listed));
        // getSessions is called again on every poll, so each round reports the sessions known at
        // that moment. The poll ends once the latest setSessions list holds a session whose
        // miTopicId is the friend's account.
        ServerTestApp.await(() -> {
            addressList.getSessions();
            List<?> sessions = (List<?>) listed.get("setSessions");
            return sessions != null && sessions.stream().anyMatch(s -> "90201".equals(((IMSession) s).miTopicId));
        });

        List<String> chat = new CopyOnWriteArrayList<>();
        IMSingleMessagePresenterImpl page = new IMSingleMessagePresenterImpl();
        page.setIMMessageView(ImTestSupport.recorder(IMContract.IIMChatMessageView.class, chat));
        // A private chat's session id is the friend's account, the same value the address list
        // shows as miTopicId.
        page.setSessionId("90201");
        friend.sendTo(me, "你好呀");
        // addMessages on this page's recorder shows that an incoming private message is routed to
        // the page whose session id matches the sender.
        ServerTestApp.await(() -> chat.contains("addMessages"));
        page.sendMsg("在吗");
        assertEquals("在吗", friend.received.poll(30, TimeUnit.SECONDS));
        ServerTestApp.await(() -> chat.contains("sendMessageSuccess"));

        addressList.deleteSession(IMSessionManager.getInstance().findSingleSessionByAccount("90201"));
        // Deleting the contact must both blacklist the friend on the hub and remove the session,
        // so the wait needs both.
        ServerTestApp.await(() -> MIMCHub.get().isBlack(me, "90201")
                && IMSessionManager.getInstance().findSingleSessionByAccount("90201") == null);
        // Older acks are cleared, so the next poll reads only the ack for the message sent after
        // the delete. It is 101, not the 100 an unblocked send gets in the offline test.
        friend.acks.clear();
        friend.sendTo(me, "还在吗");
        assertEquals(101, (int) friend.acks.poll(30, TimeUnit.SECONDS));
        // Checked last: the member page's success callback fired at some point after the session
        // was built.
        assertTrue(memberPage.contains("buildSingleSessionSuccess"));
    }

    @Test
    public void offlineMessagesFromTwoFriendsReachTheirOwnChats() throws Exception {
        // The app user is logged in by phone but is not on the hub yet. Both messages are acked
        // while the user is offline.
        String me = ImTestSupport.login("13900000811");
        ImTestSupport.Member first = new ImTestSupport.Member("90811");
        ImTestSupport.Member second = new ImTestSupport.Member("90812");
        first.sendTo(me, "我是第一位");
        second.sendTo(me, "我是第二位");
        assertEquals(100, (int) first.acks.poll(30, TimeUnit.SECONDS));
        assertEquals(100, (int) second.acks.poll(30, TimeUnit.SECONDS));

        Map<String, Object> firstChat = new ConcurrentHashMap<>();
        Map<String, Object> secondChat = new ConcurrentHashMap<>();
        // Both pages get their session ids before chatLogin, so they are in place when the offline
        // messages are delivered.
        IMSingleMessagePresenterImpl firstPage = new IMSingleMessagePresenterImpl();
        firstPage.setIMMessageView(ImTestSupport.recorder(IMContract.IIMChatMessageView.class, new CopyOnWriteArrayList<>(), firstChat));
        firstPage.setSessionId("90811");
        IMSingleMessagePresenterImpl secondPage = new IMSingleMessagePresenterImpl();
        secondPage.setIMMessageView(ImTestSupport.recorder(IMContract.IIMChatMessageView.class, new CopyOnWriteArrayList<>(), secondChat));
        secondPage.setSessionId("90812");
        ImTestSupport.chatLogin();
        // Only the second chat is awaited. The first chat's list is read right after, so the
        // assertions expect the first friend's message to have been delivered by then.
        ServerTestApp.await(() -> secondChat.containsKey("addMessages"));
        List<?> toFirst = (List<?>) firstChat.get("addMessages");
        List<?> toSecond = (List<?>) secondChat.get("addMessages");
        // A missing delivery counts as 0 and fails on the count rather than with a
        // NullPointerException.
        assertEquals(1, toFirst == null ? 0 : toFirst.size());
        assertEquals("我是第一位", ((IMChatMsg) toFirst.get(0)).msg);
        assertEquals(1, toSecond.size());
        assertEquals("我是第二位", ((IMChatMsg) toSecond.get(0)).msg);
    }

    @Test
    public void deletingOneOfTwoFriendsKeepsTheirTitle() throws Exception {
        ImTestSupport.login("13900000211");
        ImTestSupport.chatLogin();
        IMGroupMemberPresenterImpl members = new IMGroupMemberPresenterImpl();
        members.setGroupMemberView(ImTestSupport.recorder(IMContract.IIMGroupMemberView.class, new CopyOnWriteArrayList<>()));
        // Each friend is brought online as a Member before its session is built. The Member object
        // itself is not kept.
        for (String friend : new String[]{"90211", "90212"}) {
            new ImTestSupport.Member(friend);
            members.buildSingleSession(friend, "书友", null, "hello~我是我");
        }
        // The local DB must hold both sessions whose topic starts with "9021", which matches 90211
        // and 90212.
        ServerTestApp.await(() -> IMSessionManager.getInstance().getAllSessionFromDB().stream()
                .filter(s -> s.miTopicId.startsWith("9021")).count() == 2);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new IMAddressListPageFragment()).commitNow();
        RecyclerView list = activity.findViewById(R.id.address_list_recycler);
        BaseRecyclerAdapter<?> adapter = (BaseRecyclerAdapter<?>) list.getAdapter();
        // The adapter's data mixes header strings with sessions. The wait needs two entries after
        // the "我的好友" header: with the header at index 3, the count must exceed 5, covering indexes
        // 4 and 5.
        ServerTestApp.await(() -> adapter.getItemCount() > adapter.getAllData().indexOf("我的好友") + 2);
        int first = adapter.getAllData().indexOf("我的好友") + 1;
        Object deleted = adapter.getItemData(first);
        // A long click on the first friend's row opens a popup. Clicking the content view of the
        // latest popup the application shadow saw deletes that friend.
        list.findViewHolderForAdapterPosition(first).itemView.performLongClick();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().performClick();
        ServerTestApp.await(() -> !adapter.getAllData().contains(deleted));
        // With one of the two friends removed, the header still sits right above the remaining
        // friend's position.
        assertEquals("我的好友", adapter.getItemData(first - 1));
    }
}
