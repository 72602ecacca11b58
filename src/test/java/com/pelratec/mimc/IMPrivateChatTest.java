package com.pelratec.mimc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelratec.discover.ServerTestApp;
import com.pelratec.mimc.chat.IMSession;
import com.pelratec.mimc.chat.IMSessionManager;
import com.pelratec.mimc.contract.IMContract;
import com.pelratec.mimc.presenter.IMAddressListPresenterImpl;
import com.pelratec.mimc.presenter.IMGroupMemberPresenterImpl;
import com.pelratec.mimc.presenter.IMSingleMessagePresenterImpl;
import com.xiaomi.mimc.MIMCHub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/** I2: a private chat started from the member list and listed in the address list, messages both ways, then the contact deleted. */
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
        members.buildSingleSession("90201", "书友", null, "hello~我是我");
        assertEquals("hello~我是我", friend.received.poll(30, TimeUnit.SECONDS));
        ServerTestApp.await(() -> IMSessionManager.getInstance().findSingleSessionByAccount("90201") != null);
        IMAddressListPresenterImpl addressList = new IMAddressListPresenterImpl();
        Map<String, Object> listed = new ConcurrentHashMap<>();
        addressList.setIIMAddressListView(ImTestSupport.recorder(IMContract.IIMAddressListView.class, new CopyOnWriteArrayList<>(), listed));
        ServerTestApp.await(() -> {
            addressList.getSessions();
            List<?> sessions = (List<?>) listed.get("setSessions");
            return sessions != null && sessions.stream().anyMatch(s -> "90201".equals(((IMSession) s).miTopicId));
        });

        List<String> chat = new CopyOnWriteArrayList<>();
        IMSingleMessagePresenterImpl page = new IMSingleMessagePresenterImpl();
        page.setIMMessageView(ImTestSupport.recorder(IMContract.IIMChatMessageView.class, chat));
        page.setSessionId("90201");
        friend.sendTo(me, "你好呀");
        ServerTestApp.await(() -> chat.contains("addMessages"));
        page.sendMsg("在吗");
        assertEquals("在吗", friend.received.poll(30, TimeUnit.SECONDS));
        ServerTestApp.await(() -> chat.contains("sendMessageSuccess"));

        addressList.deleteSession(IMSessionManager.getInstance().findSingleSessionByAccount("90201"));
        ServerTestApp.await(() -> MIMCHub.get().isBlack(me, "90201")
                && IMSessionManager.getInstance().findSingleSessionByAccount("90201") == null);
        friend.acks.clear();
        friend.sendTo(me, "还在吗");
        assertEquals(101, (int) friend.acks.poll(30, TimeUnit.SECONDS));
        assertTrue(memberPage.contains("buildSingleSessionSuccess"));
    }
}
