/*
 * Shared helpers for the chat tests. login resets IMSessionManager and logs in through
 * MeTestSupport; chatLogin then puts the app user on the hub and blocks until its callback
 * answers. recorder builds dynamic proxies for presenter view interfaces, which log method names
 * and keep the latest first arguments so tests can poll for callbacks. Member is an independent
 * MIMCUser whose handlers feed blocking queues that tests poll with 30-second timeouts. payload
 * and text encode and decode the app's message layout.
 */
package com.pelratec.mimc;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalvabex.baselib.utils.Base64Utils;
import com.pelratec.discover.ServerTestApp;
import com.pelratec.me.MeTestSupport;
import com.pelratec.me.manager.UCManager;
import com.pelratec.mimc.bean.IMChatMsg;
import com.pelratec.mimc.bean.Msg;
import com.pelratec.mimc.chat.IMSessionManager;
import com.pelratec.mimc.mapping.GroupChatPayload;
import com.pelratec.mimc.mapping.UserMessageContent;
import com.xiaomi.mimc.MIMCGroupMessage;
import com.xiaomi.mimc.MIMCHub;
import com.xiaomi.mimc.MIMCMessage;
import com.xiaomi.mimc.MIMCMessageHandler;
import com.xiaomi.mimc.MIMCOnlineMessageAck;
import com.xiaomi.mimc.MIMCServerAck;
import com.xiaomi.mimc.MIMCUnlimitedGroupHandler;
import com.xiaomi.mimc.MIMCUser;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import standin.server.AppServer;

/** A logged-in app user with a clean chat manager, another chat member on the hub, and views that record what presenters tell them. */
public final class ImTestSupport {

    /** The server stand-in the app talks to: its host setting is read once per run, by whichever test app starts first. */
    public static AppServer server() {
        String host = com.example.urlconfig.UrlConfigManager.getInstance().getHostUrlByName("jalvabex");
        AppServer shell = com.pelratec.common.ShellTestApp.server;
        // ShellTestApp's server is chosen only when its base URL equals the configured host;
        // otherwise ServerTestApp's is used.
        return shell != null && shell.baseUrl().equals(host) ? shell : ServerTestApp.server;
    }

    /** Logs in through the app's SMS-code login and starts the chat manager afresh; returns the uid. */
    public static String login(String phone) {
        // logout and then reset clear the previous user's chat state before the new login.
        IMSessionManager.getInstance().logout();
        IMSessionManager.getInstance().reset();
        MeTestSupport.smsLogin(phone, false);
        return UCManager.ins().getUid();
    }

    /** Logs the app user in to the chat hub, as the session screen does. */
    public static void chatLogin() {
        // The one-element array lets the callback store a result that the polling lambda reads;
        // null means no answer yet.
        Boolean[] online = {null};
        IMSessionManager.getInstance().login(ok -> online[0] = ok);
        ServerTestApp.await(() -> online[0] != null);
        if (!online[0]) throw new AssertionError("chat login failed");
    }

    /** A view of the given contract type that records the names of the methods called on it. */
    public static <V> V recorder(Class<V> type, List<String> calls) {
        return recorder(type, calls, new java.util.concurrent.ConcurrentHashMap<>());
    }

    /** The same, also keeping the first argument of each method's latest call. */
    @SuppressWarnings("unchecked")
    public static <V> V recorder(Class<V> type, List<String> calls, java.util.Map<String, Object> firstArgs) {
        return (V) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (p, m, args) -> {
            // Object methods such as equals, hashCode and toString are forwarded to the calls
            // list, so the proxy behaves as that list for them.
            if (m.getDeclaringClass() == Object.class) return m.invoke(calls, args);
            // Calls with no arguments, or with a null first argument, leave the map untouched. A
            // later call overwrites the earlier value.
            if (args != null && args.length > 0 && args[0] != null) firstArgs.put(m.getName(), args[0]);
            calls.add(m.getName());
            Class<?> r = m.getReturnType();
            // Returns false for boolean, boxed 0 for other primitives, and null for void and
            // reference types, so presenters that use a returned value get a default.
            return r == boolean.class ? Boolean.FALSE : r.isPrimitive() && r != void.class ? 0 : null;
        });
    }

    /** Another member: a second client of the chat hub, as another phone running the app. */
    public static final class Member implements MIMCMessageHandler, MIMCUnlimitedGroupHandler {
        public final MIMCUser user;
        public final BlockingQueue<String> received = new LinkedBlockingQueue<>();
        public final BlockingQueue<Integer> acks = new LinkedBlockingQueue<>();
        final BlockingQueue<Long> joined = new LinkedBlockingQueue<>();
        final BlockingQueue<Boolean> online = new LinkedBlockingQueue<>();

        public Member(String account) throws InterruptedException {
            // The hub issues a token for app id 1 and this account. The fetcher hands it back in
            // the JSON shape the client expects.
            String token = MIMCHub.get().issueToken(1L, account);
            user = MIMCUser.newInstance(1L, account, "", "");
            user.registerTokenFetcher(() -> "{\"code\":200,\"data\":{\"appAccount\":\"" + account + "\",\"token\":\"" + token + "\"}}");
            user.registerMessageHandler(this);
            user.registerUnlimitedGroupHandler(this);
            // Every status change records the current online state. The constructor fails unless
            // the first state within 30 seconds is true.
            user.registerOnlineStatusListener((status, type, reason, desc) -> online.add(user.isOnline()));
            user.login();
            if (!Boolean.TRUE.equals(online.poll(30, TimeUnit.SECONDS))) throw new AssertionError("member offline");
        }

        public void join(long topicId) throws InterruptedException {
            user.joinUnlimitedGroup(topicId, null);
            // joined only gets a topic on code 0, so a failed join ends in a 30-second timeout.
            if (joined.poll(30, TimeUnit.SECONDS) == null) throw new AssertionError("member not joined");
        }

        /** Sends to a group as the app does: Msg JSON around the Base64 of the chat payload. */
        public int sendGroup(long topicId, String text) throws InterruptedException {
            user.sendUnlimitedGroupMessage(topicId, payload(text), "TEXT");
            // A send timeout is recorded as -1 by handleSendUnlimitedGroupMessageTimeout, so this
            // returns the ack code or -1.
            return acks.poll(30, TimeUnit.SECONDS);
        }

        public void sendTo(String account, String text) {
            user.sendMessage(account, payload(text), "TEXT");
        }

        /**
         * Used for both group and private sends. The GroupChatPayload JSON is Base64-encoded,
         * stored as the Msg payload bytes, and the Msg JSON becomes the packet.
         */
        static byte[] payload(String text) {
            GroupChatPayload p = new GroupChatPayload();
            p.msgContent = new UserMessageContent();
            p.msgContent.message = text;
            p.msgContent.nickName = "member";
            Msg msg = new Msg();
            msg.setVersion(1);
            msg.setTimestamp(System.currentTimeMillis());
            msg.setPayload(Base64Utils.base64(JSON.toJSONString(p)).getBytes());
            return JSON.toJSONString(msg).getBytes();
        }

        /**
         * Reverses payload for private packets: it parses the Msg, decodes its Base64 payload, and
         * reads msgContent.message.
         */
        static String text(MIMCMessage m) {
            Msg msg = JSON.parseObject(new String(m.getPayload()), Msg.class);
            return JSONObject.parseObject(Base64Utils.decode2String(new String(msg.getPayload())))
                    .getJSONObject("msgContent").getString("message");
        }

        @Override public boolean handleMessage(List<MIMCMessage> packets) {
            for (MIMCMessage m : packets) received.add(text(m));
            return true;
        }
        @Override public boolean handleUnlimitedGroupMessage(List<MIMCGroupMessage> packets) {
            for (MIMCGroupMessage m : packets) {
                // Group packets go through the app's own converter. "?" marks one it returned null
                // for.
                IMChatMsg msg = IMSessionManager.getInstance().mimcGroupMessageToIMChatMsg(m);
                received.add(msg == null ? "?" : msg.msg);
            }
            return true;
        }
        /**
         * Server acks for both private and group sends land in the same queue, so tests clear it
         * before reading a specific one.
         */
        @Override public void handleServerAck(MIMCServerAck ack) { acks.add(ack.getCode()); }
        @Override public void handleJoinUnlimitedGroup(long topicId, int code, String errMsg, Object context) { if (code == 0) joined.add(topicId); }
        @Override public boolean handleGroupMessage(List<MIMCGroupMessage> packets) { return true; }
        @Override public void handleSendMessageTimeout(MIMCMessage message) { }
        @Override public void handleSendGroupMessageTimeout(MIMCGroupMessage message) { }
        @Override public void handleSendUnlimitedGroupMessageTimeout(MIMCGroupMessage message) { acks.add(-1); }
        @Override public boolean onPullNotification() { return true; }
        @Override public void handleOnlineMessage(MIMCMessage message) { }
        @Override public void handleOnlineMessageAck(MIMCOnlineMessageAck ack) { }
        @Override public void handleCreateUnlimitedGroup(long topicId, String topicName, int code, String errMsg, Object context) { }
        @Override public void handleQuitUnlimitedGroup(long topicId, int code, String errMsg, Object context) { }
        @Override public void handleDismissUnlimitedGroup(long topicId, int code, String errMsg, Object context) { }
        @Override public void handleDismissUnlimitedGroup(long topicId) { }
    }

    private ImTestSupport() {
    }
}
