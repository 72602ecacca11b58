// Stand-in for the MIMC cloud (not served): an in-process message hub. Users of the app log in with a token
// the app server issued here, exchange private and unlimited-group messages, get acks, joins and timeouts
// later on the hub's one thread, and the MIMC REST stand-in (standin.server.ImApi) reads its logs.
package com.xiaomi.mimc;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.xiaomi.mimc.common.MIMCConstant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public final class MIMCHub {
    /** Server ack codes the app knows: accepted, sender on the receiver's blacklist, sender not in the group, sender banned in the group. */
    public static final int ACK_OK = 100, ACK_BLACKLISTED = 101, ACK_NOT_MEMBER = 102, ACK_FORBIDDEN = 105;
    /** A packet a logged-out user sends times out after this long. */
    static final long SEND_TIMEOUT_MS = 2000;

    /** One stored message: a private one (topicId 0) or a group one, with the extra the REST API may update. */
    public static final class Record {
        public final MIMCMessage message;
        public final long topicId;
        public String extra = "";

        Record(MIMCMessage message, long topicId) {
            this.message = message;
            this.topicId = topicId;
        }
    }

    private static final MIMCHub INSTANCE = new MIMCHub();

    public static MIMCHub get() {
        return INSTANCE;
    }

    private final ScheduledThreadPoolExecutor thread = new ScheduledThreadPoolExecutor(1, r -> {
        Thread t = new Thread(r, "mimc-hub");
        t.setDaemon(true);
        return t;
    });
    private final AtomicLong ids = new AtomicLong();
    private long lastSequence;
    private long lastTimestamp;
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, MIMCUser> online = new HashMap<>();
    private final Map<Long, Set<String>> members = new HashMap<>();
    private final Map<Long, List<Record>> topicLogs = new HashMap<>();
    private final List<Record> p2pLog = new ArrayList<>();
    private final Map<String, List<MIMCMessage>> offline = new HashMap<>();
    private final Map<String, Set<String>> blacklists = new HashMap<>();
    private final Map<String, Long> forbidden = new HashMap<>();

    private MIMCHub() {
    }

    /** The app server asks for a user's token; the hub accepts only tokens it issued. */
    public synchronized String issueToken(long appId, String account) {
        String token = "mimc-" + appId + "-" + UUID.randomUUID();
        tokens.put(token, account);
        return token;
    }

    public synchronized String accountOfToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    String nextPacketId() {
        return "pkt-" + ids.incrementAndGet();
    }

    private synchronized long[] stamp() {
        lastSequence++;
        lastTimestamp = Math.max(System.currentTimeMillis(), lastTimestamp + 1);
        return new long[]{lastSequence, lastTimestamp};
    }

    /** What the hub answers reaches the app a round trip later, as over the network. */
    void post(Runnable r) {
        thread.schedule(r, 100, TimeUnit.MILLISECONDS);
    }

    void login(MIMCUser user) {
        post(() -> {
            String token = null;
            String reply = user.tokenFetcher == null ? null : user.tokenFetcher.fetchToken();
            try {
                JSONObject o = reply == null ? null : JSON.parseObject(reply);
                JSONObject data = o == null ? null : o.getJSONObject("data");
                if (o != null && o.getIntValue("code") == 200 && data != null) token = data.getString("token");
            } catch (Exception ignored) {
            }
            List<MIMCMessage> queued;
            synchronized (this) {
                if (token == null || !user.getAppAccount().equals(tokens.get(token))) {
                    token = null;
                    queued = null;
                } else {
                    user.token = token;
                    online.put(user.getAppAccount(), user);
                    queued = offline.remove(user.getAppAccount());
                }
            }
            if (token == null) {
                user.online = false;
                if (user.statusListener != null)
                    user.statusListener.statusChange(MIMCConstant.OnlineStatus.OFFLINE, "login", "token-invalid", "no valid token");
                return;
            }
            user.online = true;
            if (user.statusListener != null)
                user.statusListener.statusChange(MIMCConstant.OnlineStatus.ONLINE, null, null, null);
            if (queued != null && user.messageHandler != null) user.messageHandler.handleMessage(queued);
        });
    }

    void logout(MIMCUser user) {
        post(() -> {
            synchronized (this) {
                if (online.get(user.getAppAccount()) == user) online.remove(user.getAppAccount());
            }
            boolean was = user.online;
            user.online = false;
            if (was && user.statusListener != null)
                user.statusListener.statusChange(MIMCConstant.OnlineStatus.OFFLINE, "logout", null, null);
        });
    }

    void sendMessage(MIMCUser from, String packetId, String to, byte[] payload, String bizType) {
        post(() -> {
            if (!from.online) {
                MIMCMessage m = new MIMCMessage(packetId, 0, System.currentTimeMillis(), from.getAppAccount(), to, payload, bizType);
                thread.schedule(() -> {
                    if (from.messageHandler != null) from.messageHandler.handleSendMessageTimeout(m);
                }, SEND_TIMEOUT_MS, TimeUnit.MILLISECONDS);
                return;
            }
            long[] st = stamp();
            MIMCMessage m = new MIMCMessage(packetId, st[0], st[1], from.getAppAccount(), to, payload, bizType);
            MIMCUser receiver = null;
            boolean blocked;
            synchronized (this) {
                blocked = isBlack(to, from.getAppAccount());
                if (!blocked) {
                    p2pLog.add(new Record(m, 0));
                    receiver = online.get(to);
                    if (receiver == null) offline.computeIfAbsent(to, k -> new ArrayList<>()).add(m);
                }
            }
            if (from.messageHandler != null)
                from.messageHandler.handleServerAck(new MIMCServerAck(packetId, st[0], st[1], blocked ? ACK_BLACKLISTED : ACK_OK));
            if (receiver != null && receiver.messageHandler != null) {
                receiver.messageHandler.handleMessage(new ArrayList<>(Collections.singletonList(m)));
            }
        });
    }

    void sendGroupMessage(MIMCUser from, String packetId, long topicId, byte[] payload, String bizType) {
        post(() -> {
            if (!from.online) {
                MIMCGroupMessage m = new MIMCGroupMessage(packetId, 0, System.currentTimeMillis(), from.getAppAccount(), topicId, payload, bizType);
                thread.schedule(() -> {
                    if (from.messageHandler != null) from.messageHandler.handleSendUnlimitedGroupMessageTimeout(m);
                }, SEND_TIMEOUT_MS, TimeUnit.MILLISECONDS);
                return;
            }
            String account = from.getAppAccount();
            int code;
            long[] st = {0, System.currentTimeMillis()};
            List<MIMCUser> receivers = new ArrayList<>();
            MIMCGroupMessage m = null;
            synchronized (this) {
                Set<String> joined = members.get(topicId);
                Long until = forbidden.get(topicId + ":" + account);
                if (joined == null || !joined.contains(account)) {
                    code = ACK_NOT_MEMBER;
                } else if (until != null && until > System.currentTimeMillis()) {
                    code = ACK_FORBIDDEN;
                } else {
                    code = ACK_OK;
                    st = stamp();
                    m = new MIMCGroupMessage(packetId, st[0], st[1], account, topicId, payload, bizType);
                    topicLogs.computeIfAbsent(topicId, k -> new ArrayList<>()).add(new Record(m, topicId));
                    for (String member : joined) {
                        MIMCUser u = online.get(member);
                        if (u != null && !member.equals(account)) receivers.add(u);
                    }
                }
            }
            if (from.messageHandler != null) from.messageHandler.handleServerAck(new MIMCServerAck(packetId, st[0], st[1], code));
            for (MIMCUser u : receivers) {
                if (u.messageHandler != null) u.messageHandler.handleUnlimitedGroupMessage(new ArrayList<>(Collections.singletonList(m)));
            }
        });
    }

    void join(MIMCUser user, long topicId, Object context) {
        post(() -> {
            int code = 0;
            String msg = "success";
            synchronized (this) {
                if (!user.online || topicId <= 0) {
                    code = 1;
                    msg = user.online ? "no such topic" : "not online";
                } else {
                    // Any positive topicId becomes a group on its first join, while the MIMC
                    // service lets users join only an unlimited group created beforehand through
                    // its REST API.
                    members.computeIfAbsent(topicId, k -> new LinkedHashSet<>()).add(user.getAppAccount());
                }
            }
            if (user.groupHandler != null) user.groupHandler.handleJoinUnlimitedGroup(topicId, code, msg, context);
        });
    }

    // ---- what the REST stand-in reads and changes ----

    public synchronized List<Long> topicsOf(String account) {
        List<Long> list = new ArrayList<>();
        for (Map.Entry<Long, Set<String>> e : members.entrySet()) if (e.getValue().contains(account)) list.add(e.getKey());
        return list;
    }

    public synchronized int onlineCount(long topicId) {
        int n = 0;
        Set<String> joined = members.get(topicId);
        if (joined != null) for (String a : joined) if (online.containsKey(a)) n++;
        return n;
    }

    public synchronized int memberCount(long topicId) {
        Set<String> joined = members.get(topicId);
        return joined == null ? 0 : joined.size();
    }

    /** Group messages in [from, to], the newest count of them, oldest first. */
    public synchronized List<Record> topicHistory(long topicId, long from, long to, int count) {
        return window(topicLogs.getOrDefault(topicId, Collections.emptyList()), null, null, from, to, count);
    }

    /** Private messages between two accounts in [from, to], the newest count of them, oldest first. */
    public synchronized List<Record> p2pHistory(String a, String b, long from, long to, int count) {
        return window(p2pLog, a, b, from, to, count);
    }

    private static List<Record> window(List<Record> log, String a, String b, long from, long to, int count) {
        List<Record> list = new ArrayList<>();
        for (Record r : log) {
            MIMCMessage m = r.message;
            if (m.getTimestamp() < from || m.getTimestamp() > to) continue;
            if (a != null && !((a.equals(m.getFromAccount()) && b.equals(m.getToAccount()))
                    || (b.equals(m.getFromAccount()) && a.equals(m.getToAccount())))) continue;
            list.add(r);
        }
        return count > 0 && list.size() > count ? new ArrayList<>(list.subList(list.size() - count, list.size())) : list;
    }

    /** Peers of an account's private chats, newest conversation last, each with its last message. */
    public synchronized Map<String, Record> contactsOf(String account) {
        Map<String, Record> contacts = new java.util.LinkedHashMap<>();
        for (Record r : p2pLog) {
            MIMCMessage m = r.message;
            String peer = account.equals(m.getFromAccount()) ? m.getToAccount() : account.equals(m.getToAccount()) ? m.getFromAccount() : null;
            if (peer == null || isBlack(account, peer)) continue;
            contacts.remove(peer);
            contacts.put(peer, r);
        }
        return contacts;
    }

    public synchronized boolean updateExtra(long topicId, long sequence, String extra) {
        for (Record r : topicLogs.getOrDefault(topicId, Collections.emptyList())) {
            if (r.message.getSequence() == sequence) {
                r.extra = extra == null ? "" : extra;
                return true;
            }
        }
        return false;
    }

    public synchronized void setBlack(String account, String black, boolean add) {
        Set<String> set = blacklists.computeIfAbsent(account, k -> new HashSet<>());
        if (add) set.add(black);
        else set.remove(black);
    }

    public synchronized boolean isBlack(String account, String other) {
        Set<String> set = blacklists.get(account);
        return set != null && set.contains(other);
    }

    public synchronized void forbid(long topicId, String account, long seconds) {
        forbidden.put(topicId + ":" + account, System.currentTimeMillis() + seconds * 1000);
    }
}
