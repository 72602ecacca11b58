/*
 * Runs IMClientService against the local chat room. After a login, the test writes the server
 * address into IMClientSharedPreferences, creates and binds the service, and sets a listener that
 * collects every message and user-count update into heard. start comes after the listener is set,
 * so the first users update is heard. Sending is checked both before and after quit.
 */
package com.pelratec.IMClient;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.pelratec.IMClient.mapping.MsgResult;
import com.pelratec.IMClient.mapping.ResultUsersStruct;
import com.pelratec.discover.ServerTestApp;
import com.pelratec.me.MeTestSupport;
import com.pelratec.mimc.ImTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The chat-room service, bound as a client binds it: start, send (30 characters at most), receive, quit. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ImTestApp.class)
public class IMClientServiceTest {

    @Test
    public void startsSendsReceivesAndQuits() {
        MeTestSupport.smsLogin("13900000501", false);
        // The host and port are set before the service is built, because start connects to them.
        IMClientSharedPreferences.getInstance().setIMServerIP("127.0.0.1");
        IMClientSharedPreferences.getInstance().setIMServerPort(ImTestApp.chatRoom.port());
        ServiceController<IMClientService> controller = Robolectric.buildService(IMClientService.class,
                new Intent(RuntimeEnvironment.getApplication(), IMClientService.class)).create().bind();
        // The binder that onBind returns hands out the service object itself, so the test calls
        // its methods directly.
        IMClientService service = ((IMClientService.ChatClientServiceBinder) controller.get().onBind(null)).getService();

        // The list is copy-on-write because callbacks may add to it from another thread while
        // await reads it.
        List<String> heard = new CopyOnWriteArrayList<>();
        service.setOnMessageListener(new IMClient.OnIMChangeListener() {
            public void onMessage(List<MsgResult> list) {
                for (MsgResult m : list) heard.add(m.content);
            }
            public void onUpdateUsers(ResultUsersStruct userInfo) {
                if (userInfo.data != null) heard.add("users:" + userInfo.data.userCount);
            }
            public void onNotLogin() {
                heard.add("not logged in");
            }
            public void onError() {
            }
        });
        service.start();
        // A user count of 1 shows that the client has joined and the room update has arrived.
        ServerTestApp.await(() -> heard.contains("users:1"));
        // This text is over 30 characters, so sendMsg refuses it and returns false.
        assertFalse(service.sendMsg("这一句话超过了三十个字符所以不能发送出去，客户端会直接拒绝它的啊"));
        assertTrue(service.sendMsg("晚上好"));
        ServerTestApp.await(() -> heard.contains("晚上好"));

        service.quit();
        assertFalse(service.sendMsg("还在吗"));
        controller.destroy();
    }
}
