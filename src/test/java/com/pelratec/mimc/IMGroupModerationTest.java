/*
 * Exercises the group unlock and moderation presenters without any activity. Each presenter gets a
 * recorder view that logs callback names, and the test waits for the expected name to appear.
 * Server state such as free unlock counts and coin balances is read and rewritten through
 * ImApi.state and MeApi.state to force each branch. Other members are real hub clients, so the
 * effects of a ban and a delete show in their acks and in history pulled back through
 * IMSessionManager. The blacklist test checks that blocked accounts are kept per logged-in user.
 */
package com.pelratec.mimc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelratec.discover.ServerTestApp;
import com.pelratec.mimc.bean.IMChatMsg;
import com.pelratec.mimc.chat.IMSessionManager;
import com.pelratec.mimc.contract.IMContract;
import com.pelratec.mimc.mapping.MessageExtra;
import com.pelratec.mimc.presenter.IMGroupEssencePresenterImpl;
import com.pelratec.mimc.presenter.IMGroupMemberPresenterImpl;
import com.pelratec.mimc.presenter.IMGroupMessagePresenterImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import standin.server.ImApi;
import standin.server.MeApi;

/** Unlocking a group (free count, coins, rewarded video) and a manager's essence, members, ban and delete. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ImTestApp.class)
public class IMGroupModerationTest {

    /**
     * Builds a group message presenter for one group, wired to a recorder that appends each view
     * callback name to calls. The session id is the group's hub topic id and the group id its
     * app-side id; both come from the created group.
     */
    private static IMGroupMessagePresenterImpl chat(ImApi.ImGroup g, List<String> calls) {
        IMGroupMessagePresenterImpl p = new IMGroupMessagePresenterImpl();
        p.setIMMessageView(ImTestSupport.recorder(IMContract.IIMGroupChatMessageView.class, calls));
        p.setSessionId(g.topicId);
        p.setGroupId(g.groupId);
        return p;
    }

    @Test
    public void unlocksByFreeCountCoinsOrVideo() {
        String me = ImTestSupport.login("13900000301");
        ImApi.ImGroup first = ImApi.createImGroup(ImTestSupport.server(), 2, "b301", "书友群", Collections.singletonList("90301"));
        ImApi.ImGroup second = ImApi.createImGroup(ImTestSupport.server(), 2, "b302", "书友群", Collections.singletonList("90302"));
        ImApi.ImGroup third = ImApi.createImGroup(ImTestSupport.server(), 2, "b303", "书友群", Collections.singletonList("90303"));

        List<String> view = new CopyOnWriteArrayList<>();
        IMGroupMessagePresenterImpl p = chat(first, view);
        p.requestUserInfo();
        // setUnlockCount must be seen before the free join, so the join starts only after the
        // user's unlock info has loaded.
        ServerTestApp.await(() -> view.contains("setUnlockCount"));
        p.joinGroupOfFree();
        ServerTestApp.await(() -> view.contains("setCanSpeak"));
        // One free join takes exactly one from the server's count for this uid, leaving
        // FREE_UNLOCKS - 1.
        assertEquals(ImApi.FREE_UNLOCKS - 1, (int) ImApi.state(ImTestSupport.server()).freeUnlocks.get(me));

        // Zeroing the count makes the second group's free join report setNoUnlockCount, which
        // leads to the coin path.
        ImApi.state(ImTestSupport.server()).freeUnlocks.put(me, 0);
        view.clear();
        p = chat(second, view);
        p.joinGroupOfFree();
        ServerTestApp.await(() -> view.contains("setNoUnlockCount"));
        p.joinGroupOfFtCoin();
        // The first coin join uses the account's starting balance and must fail. Only after the
        // balance is set to 150 does a join succeed.
        ServerTestApp.await(() -> view.contains("joinGroupFail"));
        MeApi.state(ImTestSupport.server()).byId.get(Long.parseLong(me)).coins = 150;
        p.joinGroupOfFtCoin();
        ServerTestApp.await(() -> view.contains("joinGroupSuccess"));
        // 150 before and 50 after means the coin unlock charged 100.
        assertEquals(50, MeApi.state(ImTestSupport.server()).byId.get(Long.parseLong(me)).coins);

        view.clear();
        // A fresh presenter and a cleared log isolate the rewarded-video path for the third group.
        chat(third, view).joinGroupOfAd();
        ServerTestApp.await(() -> view.contains("joinGroupSuccess"));
    }

    @Test
    public void managerMarksEssenceListsMembersBansAndDeletes() throws Exception {
        String me = ImTestSupport.login("13900000401");
        // The app user must be online on the hub before joinMIGroup, unlike the unlock test, which
        // never logs in to the chat.
        ImTestSupport.chatLogin();
        ImApi.ImGroup g = ImApi.createImGroup(ImTestSupport.server(), 2, "b401", "书友群", Arrays.asList(me, "90401"));
        ImTestSupport.Member spammer = new ImTestSupport.Member("90401");
        spammer.join(g.topicId);
        assertEquals(100, spammer.sendGroup(g.topicId, "加我看免费书"));

        List<String> view = new CopyOnWriteArrayList<>();
        IMGroupMessagePresenterImpl p = chat(g, view);
        p.joinMIGroup();
        // Both callbacks are required: the join has finished and the history is loaded before any
        // manager action.
        ServerTestApp.await(() -> view.contains("setCanSpeak") && view.contains("setChatHistory"));

        p.setToBoutiqueContentOfBook(90401, "第三章写得真好");
        ServerTestApp.await(() -> view.contains("setToBoutiqueContentSuccess"));
        List<String> essence = new CopyOnWriteArrayList<>();
        IMGroupEssencePresenterImpl essences = new IMGroupEssencePresenterImpl();
        essences.setIMGroupEssenceView(ImTestSupport.recorder(IMContract.IMMGroupEssenceView.class, essence));
        essences.setType(1);
        essences.setGroupId(g.groupId);
        // Type 1 on the same group id lists the essence just marked, so addEssences shows the mark
        // was stored.
        essences.getEssences();
        ServerTestApp.await(() -> essence.contains("addEssences"));

        List<String> memberPage = new CopyOnWriteArrayList<>();
        IMGroupMemberPresenterImpl members = new IMGroupMemberPresenterImpl();
        members.setGroupMemberView(ImTestSupport.recorder(IMContract.IIMGroupMemberView.class, memberPage));
        members.setGroupId(g.groupId);
        // true is passed as the first-page request; the wait only needs addGroupMembers to fire.
        members.requestGroupMember(true);
        ServerTestApp.await(() -> memberPage.contains("addGroupMembers"));

        p.setBannedToPost("90401", "加我看免费书", 600);
        // The ban covers account 90401 for 600, with the message as its reason.
        ServerTestApp.await(() -> view.contains("setBannedToPostSuccess"));
        // The member's next send gets ack 105 where its earlier send got 100, so the hub itself
        // enforces the ban.
        assertEquals(105, spammer.sendGroup(g.topicId, "再发一条"));

        IMChatMsg ad = null;
        // Searches the manager's cached group history for the spam text; the last match wins. If
        // nothing matches, ad stays null.
        for (IMChatMsg m : IMSessionManager.getInstance().getGroupChatHistoryCache(g.topicId + "")) {
            if ("加我看免费书".equals(m.msg)) ad = m;
        }
        p.deleteMessage(ad);
        ServerTestApp.await(() -> view.contains("deleteMessageSuccess"));
        // A fresh pull through a callback, not the cache, is what proves the delete.
        // AtomicReference hands the list from the callback thread to the polling thread.
        AtomicReference<List<IMChatMsg>> history = new AtomicReference<>();
        IMSessionManager.getInstance().pullP2UHistory(g.topicId + "", (list, ok) -> history.set(list));
        ServerTestApp.await(() -> history.get() != null);
        for (IMChatMsg m : history.get()) assertFalse("加我看免费书".equals(m.msg));
    }

    @Test
    public void blockedMembersStayWithTheUserWhoBlockedThem() {
        IMSessionManager im = IMSessionManager.getInstance();
        // No group is created for this topic; only IMSessionManager's blacklist calls use it.
        String topic = "7999000815";
        ImTestSupport.login("13900000815");
        assertTrue(im.addGroupUserBlacklist(topic, "90815"));

        ImTestSupport.login("13900000816");
        // After switching to another phone's login, the first user's entry must not be visible.
        assertFalse(im.accountInBlacklist(topic, "90815"));

        ImTestSupport.login("13900000815");
        assertTrue(im.addGroupUserBlacklist(topic, "90816"));
        // Back as the first user, the old entry is still there next to the new one, so entries are
        // kept per user and not replaced by a later login.
        assertTrue(im.accountInBlacklist(topic, "90815"));
    }

    @Test
    public void aFailedReportLeavesTheReportersAsTheyWere() {
        String me = ImTestSupport.login("13900000501");
        ImApi.ImGroup g = ImApi.createImGroup(ImTestSupport.server(), 2, "b501", "书友群", Arrays.asList(me, "90501"));
        // The message is built by hand and never sent. It carries one earlier reporter, 90502.
        IMChatMsg msg = new IMChatMsg();
        msg.account = "90501";
        msg.msg = "加我看免费书";
        msg.sequence = "1";
        msg.extra = new MessageExtra();
        msg.extra.reportedUserIds = new ArrayList<>(Collections.singletonList("90502"));

        List<String> view = new CopyOnWriteArrayList<>();
        chat(g, view).reportMessage(msg); // not logged in to the chat hub: the server refuses
        ServerTestApp.await(() -> view.contains("reportMessageFailed"));
        // After the refusal the reporter list still equals just the earlier id, so the current
        // user is not left added to it.
        assertEquals(Collections.singletonList("90502"), msg.extra.reportedUserIds);
    }
}
