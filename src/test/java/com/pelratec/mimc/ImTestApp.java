/*
 * Test application that prepares the app's hosts before ReaderApplication.onCreate runs. It makes
 * sure the shared AppServer is running, starts the MIMC REST and chat-room servers once, and
 * writes a url_config preference that points the app at them. Static fields keep these servers, so
 * every test in the run reuses them.
 */
package com.pelratec.mimc;

import com.pelratec.ReaderApplication;
import com.pelratec.discover.ServerTestApp;

import java.io.IOException;

import standin.chatroom.ChatRoomServer;
import standin.mimc.MimcRestServer;
import standin.server.AppServer;
import standin.server.ImApi;

/**
 * The app pointed, before it starts, at the run's server stand-in (shared with ServerTestApp), the
 * MIMC REST stand-in (url_config host "mimc") and the chat-room server. The app reads its hosts once
 * per run, so a test app that starts first must name the "mimc" host too: {@link #mimcHost()}.
 */
public class ImTestApp extends ReaderApplication {

    public static MimcRestServer mimc;
    public static ChatRoomServer chatRoom;

    /** Starts the MIMC REST and chat-room stand-ins once; returns the value of the url_config host "mimc". */
    public static synchronized String mimcHost() {
        try {
            // The null check plus synchronized makes the two servers start only once, even with
            // concurrent callers. The chat room resolves users through ImApi.chatUser against
            // whichever server ImTestSupport picks at call time.
            if (mimc == null) {
                mimc = new MimcRestServer().start();
                chatRoom = new ChatRoomServer(sn -> ImApi.chatUser(ImTestSupport.server(), sn)).start();
            }
        } catch (IOException e) {
            // A failure to bind is rethrown unchecked, which aborts the application's creation.
            throw new IllegalStateException(e);
        }
        return mimc.baseUrl();
    }

    @Override
    public void onCreate() {
        try {
            // Reuses a server that ServerTestApp or an earlier test already started.
            if (ServerTestApp.server == null) {
                ServerTestApp.server = new AppServer().start();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        String url = ServerTestApp.server.baseUrl();
        // commit writes synchronously, so the hosts are stored before super.onCreate reads them.
        // The jalvabex and shenma hosts both name the same server.
        getSharedPreferences("url_config", MODE_PRIVATE).edit().putString("pref_config",
                "{\"ver\":1,\"hosts\":[{\"name\":\"jalvabex\",\"value\":\"" + url
                        + "\"},{\"name\":\"shenma\",\"value\":\"" + url
                        + "\"},{\"name\":\"mimc\",\"value\":\"" + mimcHost() + "\"}]}").commit();
        super.onCreate();
    }
}
