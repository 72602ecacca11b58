// Stand-in for the app server's chat and reading-group endpoints (/bookgroup/... for the IM book groups,
// /userGroup..., /userGroupMsg..., /complaint/usergroup for the QQ reading groups), answering from its own state.
// The caller is the user of the login session (MeApi); coins and nicknames are that account's. MIMC tokens are issued by the in-process MIMCHub.
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.xiaomi.mimc.MIMCHub;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ImApi {
    /** Book groups are built once this many users asked for one. */
    public static final int BUILD_USERS = 3;
    /** Free unlocks a user starts with, and the coins one paid unlock costs. */
    public static final int FREE_UNLOCKS = 3, UNLOCK_COINS = 100;
    static final String NOT_MEMBER = "1300004", NO_UNLOCKS = "1300005", NO_COINS = "1300006", NO_RIGHT = "1300007",
            SIGNED = "1300008", NO_GROUP = "1300009";
    /** IM roles: 1 member, 2 manager, 3 owner; authorities 1 essence, 2 ban, 3 speak, 5 delete messages. */
    static final List<Integer> MEMBER_AUTHORITY = Arrays.asList(3), MANAGER_AUTHORITY = Arrays.asList(1, 2, 3, 5);

    /** One IM chat group (a book group, the reward group or the award-push group). */
    public static class ImGroup {
        public long groupId, topicId;
        public int groupType, status = 1;
        public String bid, groupName, imgFullUrl;
        public final Map<String, Integer> roles = new LinkedHashMap<>();
        final Map<String, Long> blackUntil = new LinkedHashMap<>();
        final Map<String, Long> signs = new LinkedHashMap<>();
        final List<JSONObject> essences = new ArrayList<>();
        final List<JSONObject> deleted = new ArrayList<>();
    }

    /** One QQ reading group. type is the viewer's role there: 1 owner, 2 manager, 3 member. */
    public static class QQGroup {
        public int groupid, state = 2, point;
        public String name, intro, qqGroupId, qqGroupKey, qq, avatarKey, avatarUrl, bgKey;
        public long updateTime;
        public JSONArray labelList = new JSONArray();
        public final Map<String, Integer> roles = new LinkedHashMap<>();
        public final List<JSONObject> books = new ArrayList<>();
        final List<JSONObject> messages = new ArrayList<>();
        public final List<JSONObject> complaints = new ArrayList<>();
    }

    public static class State {
        public final Map<Long, ImGroup> imGroups = new LinkedHashMap<>();
        public final Map<String, List<String>> buildRequests = new LinkedHashMap<>();
        public final Map<String, Integer> freeUnlocks = new LinkedHashMap<>();
        public final Map<Integer, QQGroup> qqGroups = new LinkedHashMap<>();
        public final Map<Integer, String> labels = new LinkedHashMap<>();
        long nextId = 1;

        State() {
            // the reading-group labels the staff set up
            String[] names = {"玄幻", "都市", "言情", "校园", "历史"};
            for (int i = 0; i < names.length; i++) labels.put(i + 1, names[i]);
        }
    }

    public static State state(AppServer s) {
        return (State) s.state.computeIfAbsent("im", k -> new State());
    }

    /** The logged-in caller (the me endpoints' session of the "sn" cookie), or null. */
    static String uid(AppServer s, AppServer.Request r) {
        MeApi.Account a = MeApi.user(MeApi.state(s), r);
        return a == null ? null : String.valueOf(a.userid);
    }

    static MeApi.Account account(AppServer s, String uid) {
        try {
            return MeApi.state(s).byId.get(Long.parseLong(uid));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The chat-room user of a login sn: {userid, nickname}, or null for no session. */
    public static JSONObject chatUser(AppServer s, String sn) {
        Long id = MeApi.state(s).sessions.get(sn);
        if (id == null) return null;
        JSONObject u = new JSONObject();
        u.put("userid", id);
        u.put("nickname", nick(s, String.valueOf(id)));
        return u;
    }

    static JSONObject body(AppServer.Request r) {
        return r.body.startsWith("{") ? JSON.parseObject(r.body) : new JSONObject();
    }

    /** Creates an IM group; the first user becomes its owner. */
    public static synchronized ImGroup createImGroup(AppServer s, int groupType, String bid, String name, List<String> users) {
        State st = state(s);
        ImGroup g = new ImGroup();
        g.groupId = st.nextId++;
        g.topicId = 7000000000L + g.groupId;
        g.groupType = groupType;
        g.bid = bid;
        g.groupName = name;
        for (int i = 0; i < users.size(); i++) g.roles.put(users.get(i), i == 0 ? 3 : 1);
        st.imGroups.put(g.groupId, g);
        return g;
    }

    /** Creates a QQ reading group in the given review state (1 open, 2 in review, 3 dissolved, 4 banned, 5 rejected). */
    public static synchronized QQGroup createQQGroup(AppServer s, String owner, String name, String intro, int state) {
        State st = state(s);
        QQGroup g = new QQGroup();
        g.groupid = (int) st.nextId++;
        g.name = name;
        g.intro = intro;
        g.state = state;
        g.updateTime = System.currentTimeMillis();
        g.roles.put(owner, 1);
        st.qqGroups.put(g.groupid, g);
        return g;
    }

    /** The review of a QQ group, as the server's staff would decide it. */
    public static synchronized void review(AppServer s, int groupid, int state) {
        QQGroup g = state(s).qqGroups.get(groupid);
        if (g != null) g.state = state;
    }

    static JSONObject session(AppServer s, ImGroup g) {
        JSONObject o = new JSONObject();
        o.put("miTopicId", g.topicId);
        o.put("groupId", g.groupId);
        o.put("groupType", g.groupType);
        o.put("bid", g.bid);
        o.put("groupName", g.groupName);
        o.put("imgFullUrl", g.imgFullUrl);
        o.put("memberNum", g.roles.size());
        o.put("status", g.status);
        return o;
    }

    static String nick(AppServer s, String uid) {
        MeApi.Account a = account(s, uid);
        return a != null ? a.nickname : "书友" + uid;
    }

    static boolean sameDay(long a, long b) {
        Calendar x = Calendar.getInstance(), y = Calendar.getInstance();
        x.setTimeInMillis(a);
        y.setTimeInMillis(b);
        return x.get(Calendar.YEAR) == y.get(Calendar.YEAR) && x.get(Calendar.DAY_OF_YEAR) == y.get(Calendar.DAY_OF_YEAR);
    }

    public static void register(AppServer s) {
        registerBookGroups(s);
        registerQQGroups(s);
    }

    private static void registerBookGroups(AppServer s) {
        s.on("/bookgroup/getMimcToken", r -> {
            JSONObject b = body(r);
            String user = uid(s, r);
            if (user == null || !user.equals(b.getString("userId"))) return AppServer.error("200001", "未登录");
            JSONObject data = new JSONObject();
            data.put("appId", b.getString("appId"));
            data.put("appAccount", user);
            data.put("token", MIMCHub.get().issueToken(b.getLongValue("appId"), user));
            JSONObject token = new JSONObject(true);
            token.put("code", 200);
            token.put("message", "success");
            token.put("data", data);
            return AppServer.ok(token.toJSONString());
        });
        s.on("/bookgroup/getGroupList", r -> {
            String user = uid(s, r);
            JSONArray list = new JSONArray();
            synchronized (ImApi.class) {
                for (ImGroup g : state(s).imGroups.values()) {
                    if (g.status == 1 && (g.groupType != 2 || g.roles.containsKey(user))) list.add(session(s, g));
                }
            }
            return AppServer.ok(list);
        });
        s.on("/bookgroup/getGroupUserInfo", r -> {
            synchronized (ImApi.class) {
                ImGroup g = state(s).imGroups.get(body(r).getLongValue("groupId"));
                String user = uid(s, r);
                if (g == null) return AppServer.error(NO_GROUP, "群不存在");
                Integer roleId = g.roles.get(user);
                if (roleId == null) return AppServer.error(NOT_MEMBER, "您还不是群成员");
                Long until = g.blackUntil.get(user);
                boolean banned = until != null && until > System.currentTimeMillis();
                List<Integer> authority = new ArrayList<>(roleId == 1 ? MEMBER_AUTHORITY : MANAGER_AUTHORITY);
                if (banned) authority.remove(Integer.valueOf(3));
                JSONObject role = new JSONObject();
                role.put("id", roleId);
                role.put("name", roleId == 3 ? "群主" : roleId == 2 ? "管理员" : "成员");
                role.put("authority", authority);
                JSONObject data = new JSONObject();
                data.put("role", role);
                data.put("lastSignTime", g.signs.getOrDefault(user, 0L));
                data.put("blackEndTime", banned ? until : 0);
                return AppServer.ok(data);
            }
        });
        s.on("/bookgroup/getUserConfiguration", r -> {
            JSONObject data = new JSONObject();
            data.put("freeNum", state(s).freeUnlocks.getOrDefault(uid(s, r), FREE_UNLOCKS));
            return AppServer.ok(data);
        });
        s.on("/bookgroup/requestJoinGroup", r -> {
            synchronized (ImApi.class) {
                State st = state(s);
                JSONObject b = body(r);
                String user = uid(s, r);
                ImGroup g = st.imGroups.get(b.getLongValue("groupId"));
                if (user == null) return AppServer.error("200001", "未登录");
                if (g == null) return AppServer.error(NO_GROUP, "群不存在");
                if (g.roles.containsKey(user)) return AppServer.ok(null);
                int type = b.getIntValue("type");
                if (type == 1) {
                    int free = st.freeUnlocks.getOrDefault(user, FREE_UNLOCKS);
                    if (free <= 0) return AppServer.error(NO_UNLOCKS, "免费解锁次数已用完");
                    st.freeUnlocks.put(user, free - 1);
                } else if (type == 3) {
                    MeApi.Account a = account(s, user);
                    if (a == null || a.coins < UNLOCK_COINS) return AppServer.error(NO_COINS, "饭团币不足");
                    a.coins -= UNLOCK_COINS;
                } else if (type != 2) {
                    return AppServer.error("100002", "参数错误");
                }
                g.roles.put(user, 1);
                return AppServer.ok(null);
            }
        });
        s.on("/bookgroup/requestExitGroup", r -> {
            synchronized (ImApi.class) {
                ImGroup g = state(s).imGroups.get(body(r).getLongValue("groupId"));
                if (g == null || g.roles.remove(uid(s, r)) == null) return AppServer.error(NOT_MEMBER, "您还不是群成员");
                return AppServer.ok(null);
            }
        });
        s.on("/bookgroup/requestSign", r -> {
            synchronized (ImApi.class) {
                ImGroup g = state(s).imGroups.get(body(r).getLongValue("groupId"));
                String user = uid(s, r);
                if (g == null || !g.roles.containsKey(user)) return AppServer.error(NOT_MEMBER, "您还不是群成员");
                Long last = g.signs.get(user);
                if (last != null && sameDay(last, System.currentTimeMillis())) return AppServer.error(SIGNED, "今日已签到");
                g.signs.put(user, System.currentTimeMillis());
                return AppServer.ok(null);
            }
        });
        s.on("/bookgroup/getGroupMember", r -> {
            synchronized (ImApi.class) {
                JSONObject b = body(r);
                ImGroup g = state(s).imGroups.get(b.getLongValue("groupId"));
                if (g == null) return AppServer.error(NO_GROUP, "群不存在");
                List<String> users = new ArrayList<>(g.roles.keySet());
                users.sort((x, y) -> g.roles.get(y) - g.roles.get(x));
                int size = b.getIntValue("pageSize") > 0 ? b.getIntValue("pageSize") : 20;
                int from = Math.max(0, b.getIntValue("pageNo")) * size;
                JSONArray list = new JSONArray();
                for (int i = from; i < Math.min(users.size(), from + size); i++) {
                    JSONObject m = new JSONObject();
                    m.put("userId", Long.parseLong(users.get(i)));
                    m.put("nickname", nick(s, users.get(i)));
                    m.put("roleId", g.roles.get(users.get(i)));
                    list.add(m);
                }
                return AppServer.ok(list);
            }
        });
        s.on("/bookgroup/markGoodContent", r -> {
            synchronized (ImApi.class) {
                JSONObject b = body(r);
                ImGroup g = state(s).imGroups.get(b.getLongValue("groupId"));
                if (g == null || g.roles.getOrDefault(uid(s, r), 0) < 2) return AppServer.error(NO_RIGHT, "没有权限");
                JSONObject e = new JSONObject();
                e.put("id", state(s).nextId++);
                e.put("contentUserId", b.getLongValue("contentUserId"));
                e.put("type", b.getIntValue("markType"));
                e.put("content", b.getString("content"));
                e.put("createTime", System.currentTimeMillis());
                e.put("nickname", nick(s, b.getString("contentUserId")));
                g.essences.add(0, e);
                return AppServer.ok(null);
            }
        });
        s.on("/bookgroup/getGoodContent", r -> {
            synchronized (ImApi.class) {
                JSONObject b = body(r);
                ImGroup g = state(s).imGroups.get(b.getLongValue("groupId"));
                if (g == null) return AppServer.error(NO_GROUP, "群不存在");
                int size = b.getIntValue("pageSize") > 0 ? b.getIntValue("pageSize") : 20;
                int skip = Math.max(0, b.getIntValue("pageNo")) * size;
                JSONArray list = new JSONArray();
                for (JSONObject e : g.essences) {
                    if (e.getIntValue("type") != b.getIntValue("markType")) continue;
                    if (skip-- > 0) continue;
                    if (list.size() < size) list.add(e);
                }
                return AppServer.ok(list);
            }
        });
        s.on("/bookgroup/deleteGoodContent", r -> {
            synchronized (ImApi.class) {
                long id = body(r).getLongValue("id");
                for (ImGroup g : state(s).imGroups.values()) {
                    for (JSONObject e : g.essences) {
                        if (e.getLongValue("id") != id) continue;
                        if (g.roles.getOrDefault(uid(s, r), 0) < 2) return AppServer.error(NO_RIGHT, "没有权限");
                        g.essences.remove(e);
                        return AppServer.ok(null);
                    }
                }
                return AppServer.error("100002", "精华不存在");
            }
        });
        s.on("/bookgroup/setGroupBlack", r -> {
            synchronized (ImApi.class) {
                JSONObject b = body(r);
                ImGroup g = state(s).imGroups.get(b.getLongValue("groupId"));
                String user = uid(s, r), black = b.getString("blackUserId");
                if (g == null || !g.roles.containsKey(black)) return AppServer.error(NOT_MEMBER, "对方不是群成员");
                if (!black.equals(user) && g.roles.getOrDefault(user, 0) <= g.roles.get(black)) return AppServer.error(NO_RIGHT, "没有权限");
                long seconds = b.getLongValue("duration");
                g.blackUntil.put(black, System.currentTimeMillis() + seconds * 1000);
                MIMCHub.get().forbid(g.topicId, black, seconds);
                return AppServer.ok(null);
            }
        });
        s.on("/bookgroup/deleteGroupMsg", r -> {
            synchronized (ImApi.class) {
                JSONObject b = body(r);
                ImGroup g = state(s).imGroups.get(b.getLongValue("groupId"));
                if (g == null || g.roles.getOrDefault(uid(s, r), 0) < 2) return AppServer.error(NO_RIGHT, "没有权限");
                g.deleted.add(b);
                return AppServer.ok(null);
            }
        });
        s.on("/bookgroup/becomeManager", r -> {
            synchronized (ImApi.class) {
                JSONObject b = body(r);
                ImGroup g = state(s).imGroups.get(b.getLongValue("groupId"));
                String user = uid(s, r);
                if (g == null || !g.roles.containsKey(user)) return AppServer.error(NOT_MEMBER, "您还不是群成员");
                if (b.getIntValue("state") == 1 && g.roles.get(user) == 1) g.roles.put(user, 2);
                return AppServer.ok(null);
            }
        });
        s.on("/bookgroup/getGroupBuildState", r -> {
            synchronized (ImApi.class) {
                String bookId = body(r).getString("bookId");
                JSONObject data = new JSONObject();
                for (ImGroup g : state(s).imGroups.values()) {
                    if (g.groupType == 2 && bookId != null && bookId.equals(g.bid)) data.put("groupInfo", session(s, g));
                }
                List<String> asked = state(s).buildRequests.getOrDefault(bookId, new ArrayList<>());
                data.put("leftNum", data.containsKey("groupInfo") ? 0 : BUILD_USERS - asked.size());
                return AppServer.ok(data);
            }
        });
        s.on("/bookgroup/requestBuildGroup", r -> {
            synchronized (ImApi.class) {
                String bookId = body(r).getString("bookId"), user = uid(s, r);
                if (user == null || bookId == null) return AppServer.error("100002", "参数错误");
                List<String> asked = state(s).buildRequests.computeIfAbsent(bookId, k -> new ArrayList<>());
                if (!asked.contains(user)) asked.add(user);
                if (asked.size() >= BUILD_USERS) {
                    createImGroup(s, 2, bookId, "书友群" + bookId, new ArrayList<>(asked));
                    state(s).buildRequests.remove(bookId);
                }
                return AppServer.ok(null);
            }
        });
    }

    static JSONObject groupData(QQGroup g, String user) {
        JSONObject o = new JSONObject();
        o.put("groupid", g.groupid);
        o.put("name", g.name);
        o.put("intro", g.intro);
        o.put("type", g.roles.getOrDefault(user, 0));
        o.put("state", g.state);
        o.put("point", g.point);
        o.put("memberCount", g.roles.size());
        o.put("avatarKey", g.avatarKey);
        o.put("avatarUrl", g.avatarUrl);
        o.put("updateTime", g.updateTime);
        return o;
    }

    static JSONObject member(AppServer s, QQGroup g, String user) {
        int type = g.roles.get(user);
        JSONObject m = new JSONObject();
        m.put("userid", Long.parseLong(user));
        m.put("nickname", nick(s, user));
        m.put("roleName", type == 1 ? "群主" : type == 2 ? "管理员" : "成员");
        m.put("type", type);
        m.put("rtype", type <= 2 ? 1 : 2);
        return m;
    }

    static JSONObject list(String key, Object list) {
        JSONObject o = new JSONObject();
        o.put(key, list);
        return o;
    }

    private static void registerQQGroups(AppServer s) {
        s.on("/userGroup/getLabelList", r -> {
            JSONArray labels = new JSONArray();
            for (Map.Entry<Integer, String> e : state(s).labels.entrySet()) {
                JSONObject l = new JSONObject();
                l.put("id", e.getKey());
                l.put("name", e.getValue());
                labels.add(l);
            }
            return AppServer.ok(list("labelList", labels));
        });
        s.on("/userGroup/getGroup", r -> {
            synchronized (ImApi.class) {
                JSONObject b = body(r);
                int label = b.getIntValue("labelid"), size = b.getIntValue("size") > 0 ? b.getIntValue("size") : 20;
                int after = b.getIntValue("lastRecordid");
                JSONArray groups = new JSONArray();
                for (QQGroup g : state(s).qqGroups.values()) {
                    if (g.state != 1 || (after > 0 && g.groupid <= after) || groups.size() >= size) continue;
                    boolean tagged = label == 0;
                    for (int i = 0; i < g.labelList.size() && !tagged; i++) tagged = g.labelList.getJSONObject(i).getIntValue("glabelid") == label;
                    if (tagged) groups.add(groupData(g, uid(s, r)));
                }
                return AppServer.ok(list("groups", groups));
            }
        });
        s.on("/userGroup/getUserInGroupList", r -> {
            synchronized (ImApi.class) {
                int type = body(r).getIntValue("type");
                JSONArray groups = new JSONArray();
                for (QQGroup g : state(s).qqGroups.values()) {
                    Integer role = g.roles.get(uid(s, r));
                    if (role != null && g.state != 3 && (type == 0 || role == type)) groups.add(groupData(g, uid(s, r)));
                }
                return AppServer.ok(list("groups", groups));
            }
        });
        s.on("/userGroup/getCreateGroupNum", r -> {
            synchronized (ImApi.class) {
                JSONObject data = new JSONObject();
                QQGroup own = null;
                for (QQGroup g : state(s).qqGroups.values()) {
                    if (g.state != 3 && Integer.valueOf(1).equals(g.roles.get(uid(s, r)))) own = g;
                }
                data.put("createNum", own == null ? 0 : 1);
                data.put("create", own == null);
                data.put("state", own == null ? 0 : own.state);
                data.put("groupid", own == null ? 0 : own.groupid);
                return AppServer.ok(data);
            }
        });
        s.on("/userGroup/getImgToken", r -> {
            JSONObject data = new JSONObject();
            for (String k : new String[]{"avatar", "bg"}) {
                // the app uploads under the name with the "key" as its token
                String[] grant = UploadApi.grant(s, MeApi.parseLong(String.valueOf(uid(s, r))), "group");
                data.put(k + "Name", grant[0]);
                data.put(k + "Key", grant[1]);
                data.put(k + "Url", UploadApi.url(s, grant[0]));
            }
            return AppServer.ok(data);
        });
        s.on("/userGroup/apply", r -> {
            synchronized (ImApi.class) {
                JSONObject b = body(r);
                String user = uid(s, r);
                if (user == null) return AppServer.error("200001", "未登录");
                if (b.getString("name") == null || b.getString("name").trim().isEmpty()) return AppServer.error("100002", "请填写群名称");
                QQGroup g = createQQGroup(s, user, b.getString("name"), b.getString("intro"), 2);
                g.qqGroupId = b.getString("qqGroupId");
                g.qq = b.getString("qq");
                g.avatarKey = b.getString("avatarKey");
                if (g.avatarKey != null) g.avatarUrl = UploadApi.url(s, g.avatarKey);
                g.bgKey = b.getString("bgKey");
                if (b.getJSONArray("labelList") != null) g.labelList = b.getJSONArray("labelList");
                return AppServer.ok(groupData(g, user));
            }
        });
        s.on("/userGroup/getUserGroupDetails", r -> {
            synchronized (ImApi.class) {
                QQGroup g = state(s).qqGroups.get(body(r).getIntValue("groupid"));
                if (g == null) return AppServer.error(NO_GROUP, "群不存在");
                String user = uid(s, r);
                int role = g.roles.getOrDefault(user, 0);
                JSONObject d = groupData(g, user);
                JSONArray labels = new JSONArray(), members = new JSONArray();
                for (int i = 0; i < g.labelList.size(); i++) {
                    JSONObject l = new JSONObject();
                    l.put("id", g.labelList.getJSONObject(i).getIntValue("glabelid"));
                    l.put("name", g.labelList.getJSONObject(i).getString("name"));
                    labels.add(l);
                }
                int admins = 0;
                for (String u : g.roles.keySet()) {
                    members.add(member(s, g, u));
                    if (g.roles.get(u) <= 2) admins++;
                }
                d.put("labelList", labels);
                d.put("memberList", members);
                d.put("num", g.roles.size());
                d.put("maxnum", 500);
                d.put("adminNum", admins);
                d.put("booknum", g.books.size());
                d.put("reputationPoint", g.point);
                d.put("qqGroupId", role > 0 ? g.qqGroupId : null);
                d.put("qqGroupKey", g.qqGroupKey);
                d.put("privilegeList", role == 1 ? Arrays.asList(1, 2, 3, 4, 5) : role == 2 ? Arrays.asList(2, 3, 5) : new ArrayList<>());
                return AppServer.ok(d);
            }
        });
        s.on("/userGroup/joinGroup", r -> qqRole(s, r, 0, 3));
        s.on("/userGroup/signOutGroup", r -> qqRole(s, r, 2, -1));
        s.on("/userGroup/dissolutionGroup", r -> {
            synchronized (ImApi.class) {
                QQGroup g = state(s).qqGroups.get(body(r).getIntValue("groupid"));
                if (g == null || !Integer.valueOf(1).equals(g.roles.get(uid(s, r)))) return AppServer.error(NO_RIGHT, "只有群主可以解散群");
                g.state = 3;
                return AppServer.ok(null);
            }
        });
        s.on("/userGroup/groupInfoEdit", r -> {
            synchronized (ImApi.class) {
                JSONObject b = body(r);
                QQGroup g = state(s).qqGroups.get(b.getIntValue("groupid"));
                if (g == null || g.roles.getOrDefault(uid(s, r), 3) > 2) return AppServer.error(NO_RIGHT, "没有权限");
                g.intro = b.getString("intro");
                g.updateTime = System.currentTimeMillis();
                return AppServer.ok(null);
            }
        });
        s.on("/userGroup/getGroupMemberList", r -> {
            synchronized (ImApi.class) {
                JSONObject b = body(r);
                QQGroup g = state(s).qqGroups.get(b.getIntValue("groupid"));
                if (g == null) return AppServer.error(NO_GROUP, "群不存在");
                int rtype = b.getIntValue("rtype");
                int size = b.getIntValue("pageSize") > 0 ? b.getIntValue("pageSize") : 20;
                int start = b.getIntValue("pagestart") * size;
                JSONArray members = new JSONArray();
                int i = 0;
                for (String u : g.roles.keySet()) {
                    JSONObject m = member(s, g, u);
                    if (rtype != 0 && m.getIntValue("rtype") != rtype) continue;
                    if (i++ >= start && members.size() < size) members.add(m);
                }
                return AppServer.ok(list("memberList", members));
            }
        });
        s.on("/userGroup/groupMemberDelete", r -> qqMembers(s, r, 1, -1));
        s.on("/userGroup/groupAdminAdd", r -> qqMembers(s, r, 1, 2));
        s.on("/userGroup/groupAdminUpdate", r -> qqMembers(s, r, 1, 3));
        s.on("/userGroup/getResourcesList", r -> {
            synchronized (ImApi.class) {
                JSONObject b = body(r);
                QQGroup g = state(s).qqGroups.get(b.getIntValue("groupid"));
                if (g == null) return AppServer.error(NO_GROUP, "群不存在");
                int size = b.getIntValue("pageSize") > 0 ? b.getIntValue("pageSize") : 20;
                int start = b.getIntValue("pagestart") * size;
                List<JSONObject> page = g.books.subList(Math.min(start, g.books.size()), Math.min(start + size, g.books.size()));
                return AppServer.ok(list("resourcesList", new ArrayList<>(page)));
            }
        });
        s.on("/userGroup/resourcesAdd", r -> {
            synchronized (ImApi.class) {
                JSONObject b = body(r);
                QQGroup g = state(s).qqGroups.get(b.getIntValue("groupid"));
                if (g == null || !g.roles.containsKey(uid(s, r))) return AppServer.error(NOT_MEMBER, "您还不是群成员");
                for (JSONObject book : g.books) {
                    if (book.getString("gname").equals(b.getString("gname")) && book.getString("gauthor").equals(b.getString("gauthor")))
                        return AppServer.error("100003", "该书已在群资源中");
                }
                JSONObject book = new JSONObject();
                book.put("groupid", g.groupid);
                book.put("gname", b.getString("gname"));
                book.put("gauthor", b.getString("gauthor"));
                book.put("gbookid", (int) state(s).nextId++);
                book.put("operatorid", Long.parseLong(uid(s, r)));
                g.books.add(book);
                return AppServer.ok(book);
            }
        });
        s.on("/userGroup/resourcesDelete", r -> {
            synchronized (ImApi.class) {
                JSONObject b = body(r);
                QQGroup g = state(s).qqGroups.get(b.getIntValue("groupid"));
                if (g == null || g.roles.getOrDefault(uid(s, r), 3) > 2) return AppServer.error(NO_RIGHT, "没有权限");
                List<Integer> ids = b.getJSONArray("gbookidlist").toJavaList(Integer.class);
                g.books.removeIf(book -> ids.contains(book.getIntValue("gbookid")));
                return AppServer.ok(null);
            }
        });
        s.on("/complaint/usergroup", r -> {
            synchronized (ImApi.class) {
                JSONObject b = body(r);
                QQGroup g = state(s).qqGroups.get(b.getIntValue("groupid"));
                if (g == null) return AppServer.error(NO_GROUP, "群不存在");
                b.put("userid", uid(s, r));
                g.complaints.add(b);
                return AppServer.ok(null);
            }
        });
        s.on("/userGroupMsg/getMsgList", r -> {
            synchronized (ImApi.class) {
                QQGroup g = state(s).qqGroups.get(body(r).getIntValue("groupid"));
                if (g == null) return AppServer.error(NO_GROUP, "群不存在");
                return AppServer.ok(list("msgList", new ArrayList<>(g.messages)));
            }
        });
        s.on("/userGroupMsg/leaveMessage", r -> {
            synchronized (ImApi.class) {
                JSONObject b = body(r);
                QQGroup g = state(s).qqGroups.get(b.getIntValue("groupid"));
                String content = b.getString("content");
                if (g == null || uid(s, r) == null) return AppServer.error(NO_GROUP, "群不存在");
                if (content == null || content.trim().isEmpty()) return AppServer.error("100002", "留言不能为空");
                JSONObject m = new JSONObject();
                m.put("mid", state(s).nextId++);
                m.put("groupid", g.groupid);
                m.put("userid", Long.parseLong(uid(s, r)));
                m.put("nickname", nick(s, uid(s, r)));
                m.put("content", content);
                g.messages.add(0, m);
                return AppServer.ok(m);
            }
        });
        s.on("/userGroupMsg/deleteMessage", r -> {
            synchronized (ImApi.class) {
                JSONObject b = body(r);
                QQGroup g = state(s).qqGroups.get(b.getIntValue("groupid"));
                if (g == null) return AppServer.error(NO_GROUP, "群不存在");
                for (JSONObject m : g.messages) {
                    if (m.getLongValue("mid") != b.getLongValue("mid")) continue;
                    if (!m.getString("userid").equals(uid(s, r)) && g.roles.getOrDefault(uid(s, r), 3) > 2) return AppServer.error(NO_RIGHT, "没有权限");
                    g.messages.remove(m);
                    return AppServer.ok(null);
                }
                return AppServer.error("100002", "留言不存在");
            }
        });
    }

    /** Join (role 0 → 3) or quit (any role above the owner → gone) a QQ group. */
    private static synchronized String qqRole(AppServer s, AppServer.Request r, int minRole, int newRole) {
        QQGroup g = state(s).qqGroups.get(body(r).getIntValue("groupid"));
        String user = uid(s, r);
        if (g == null || g.state != 1) return AppServer.error(NO_GROUP, "群不存在");
        if (user == null) return AppServer.error("200001", "未登录");
        int role = g.roles.getOrDefault(user, 0);
        if (newRole > 0) {
            if (role > 0) return AppServer.error("100003", "您已是群成员");
            g.roles.put(user, newRole);
        } else {
            if (role < minRole) return AppServer.error(role == 1 ? NO_RIGHT : NOT_MEMBER, role == 1 ? "群主不能退出群" : "您还不是群成员");
            g.roles.remove(user);
        }
        return AppServer.ok(null);
    }

    /** The owner removes members (newRole -1), makes managers (2) or makes managers members again (3). */
    private static synchronized String qqMembers(AppServer s, AppServer.Request r, int needRole, int newRole) {
        JSONObject b = body(r);
        QQGroup g = state(s).qqGroups.get(b.getIntValue("groupid"));
        String user = uid(s, r);
        if (g == null) return AppServer.error(NO_GROUP, "群不存在");
        int role = g.roles.getOrDefault(user, 0);
        if (role == 0 || role > (newRole < 0 ? 2 : needRole)) return AppServer.error(NO_RIGHT, "没有权限");
        for (Object id : b.getJSONArray("useridlist")) {
            String u = String.valueOf(id);
            Integer other = g.roles.get(u);
            if (other == null || other <= role) continue;
            if (newRole < 0) g.roles.remove(u);
            else g.roles.put(u, newRole);
        }
        return AppServer.ok(null);
    }
}
