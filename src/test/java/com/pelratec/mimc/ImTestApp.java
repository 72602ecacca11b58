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
 * MIMC REST stand-in (url_config host "mimc") and the chat-room server.
 */
public class ImTestApp extends ReaderApplication {

    public static MimcRestServer mimc;
    public static ChatRoomServer chatRoom;

    @Override
    public void onCreate() {
        try {
            if (ServerTestApp.server == null) {
                ServerTestApp.server = new AppServer().start();
            }
            if (mimc == null) {
                mimc = new MimcRestServer().start();
                chatRoom = new ChatRoomServer(sn -> ImApi.chatUser(ImTestSupport.server(), sn)).start();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        String url = ServerTestApp.server.baseUrl();
        getSharedPreferences("url_config", MODE_PRIVATE).edit().putString("pref_config",
                "{\"ver\":1,\"hosts\":[{\"name\":\"jalvabex\",\"value\":\"" + url
                        + "\"},{\"name\":\"shenma\",\"value\":\"" + url
                        + "\"},{\"name\":\"mimc\",\"value\":\"" + mimc.baseUrl() + "\"}]}").commit();
        super.onCreate();
    }
}
