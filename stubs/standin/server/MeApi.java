// Stand-in endpoints of the app's own server for the me, store and award screens (accounts, sessions and cookies,
// password and SMS-code login, profile, system avatars, experience and levels, coins, reward tasks, invites, follows,
// flowers, messages, award video tasks).
// Everything answers from the server's own state ("me" in AppServer.state). The app config serves the public key of
// an RSA key pair made here; login decrypts the password with its private key.
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Cipher;

/**
 * Each endpoint is registered on AppServer by register and reads or changes one shared State. In
 * that State, accounts are indexed both by phone and by userid, and the "sn" cookie maps to a
 * userid. Handlers that need a user go through withUser, which resolves the "sn" cookie and
 * answers error 200001 when no session matches. Login sets the "sn" and "uid" cookies, creates an
 * account on a first SMS login and adds the daily experience once per day. Change tokens, issued
 * by updatePasswordVerify or by login with isChangePw, are removed on their first use in
 * updatePassword. Coins change only through task claims and flower gifts, and each change goes
 * into the bill that orderlist pages through.
 */
public class MeApi {

    /** One account. */
    public static class Account {
        public long userid;
        public String phone;
        public String passwordMd5;
        public String nickname;
        public int sex;
        public String signature = "";
        public String secret = "";
        public int themeid;
        /** The own pictures of the head and the background (UploadApi), or null. */
        public String headImg, bgImg;
        public int headframeid;
        public long coins;
        public long registTime = System.currentTimeMillis() / 1000;
        public long adFreeEnd;
        public String inviteCode;
        public long guideUserid;
        public int renameCards = 1;
        public final Set<Long> follows = new LinkedHashSet<>();
        public final Map<Integer, Integer> flowersReceived = new LinkedHashMap<>();
        public final Map<Long, Integer> flowersFrom = new LinkedHashMap<>();
        public final List<JSONObject> bill = new ArrayList<>();
        public final Map<Integer, Integer> claimedTasks = new LinkedHashMap<>();
        public final Map<Integer, Integer> videoTasks = new LinkedHashMap<>();
        public int boxes;
        /** Rewarded videos reported as watched and not yet used for an award task. */
        public int videosWatched;
        /** Experience points; the day (epoch day) of the last login that earned its daily points. */
        public int experience;
        public long loginDay;
        public final List<JSONObject> messages = new ArrayList<>();
        public String alipayName;
        public String alipayAccount;
        /** Invitees whose reward was withdrawn, with the record of each. */
        public final Map<Long, JSONObject> inviteRewards = new LinkedHashMap<>();
    }

    /** Cash reward per invited friend, in yuan. */
    static final double INVITE_REWARD = 1.0;

    /** The server's state for these endpoints. */
    public static class State {
        public final KeyPair keyPair;
        public final Map<String, Account> byPhone = new LinkedHashMap<>();
        public final Map<Long, Account> byId = new LinkedHashMap<>();
        public final Map<String, Long> sessions = new LinkedHashMap<>();
        public final Map<String, Long> changeTokens = new LinkedHashMap<>();
        long nextId = 10001;
        int nextMsgId = 1;

        State() {
            try {
                KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
                g.initialize(1024);
                keyPair = g.generateKeyPair();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        synchronized Account create(String phone) {
            Account a = new Account();
            a.userid = nextId++;
            a.phone = phone;
            a.nickname = "reader" + a.userid;
            a.inviteCode = Long.toString(a.userid, 36).toUpperCase();
            byPhone.put(phone, a);
            byId.put(a.userid, a);
            return a;
        }

        synchronized void remove(Account a) {
            byPhone.remove(a.phone);
            byId.remove(a.userid);
            sessions.values().removeIf(id -> id == a.userid);
        }
    }

    /** Reward tasks of the reward tab: id, title, coins, how often a day it can be claimed. */
    static final Object[][] TASKS = {
            {1, "Daily sign-in", 10, 1},
            {2, "Read for 30 minutes", 20, 1},
            {14, "Watch a video", 30, 5},
            {15, "Awards", 0, 1},
    };
    /** Flower exchange configs: id, flowers, price in coins. */
    static final int[][] FLOWERS = {{1, 1, 10}, {2, 5, 50}, {3, 10, 100}};
    /** Award video tasks: taskid, box reward. */
    static final int[][] VIDEO_TASKS = {{1, 1}, {2, 1}, {3, 2}};
    /** Experience at levels 0, 5, 10 ... 50 (the app's level icons change every 5 levels); the levels between are evenly spaced. */
    static final int[] LEVEL_STEPS = {0, 100, 500, 1500, 4000, 10000, 20000, 35000, 60000, 100000, 200000};
    /** Experience for the first login of a day, and for an "experience" rewarded video (the app says +50). */
    static final int LOGIN_EXPERIENCE = 10;
    static final int VIDEO_EXPERIENCE = 50;
    /** System avatars (themes): id, name, group. Ids run from 0 and a group's themes are side by side, as the app's list reads them. */
    static final Object[][] THEMES = {
            {0, "默认", "经典"}, {1, "书生", "经典"}, {2, "侠客", "经典"},
            {3, "猫咪", "萌宠"}, {4, "小狗", "萌宠"}, {5, "兔子", "萌宠"},
    };

    public static State state(AppServer s) {
        return (State) s.state.computeIfAbsent("me", k -> new State());
    }

    public static void register(AppServer s) {
        State st = state(s);
        s.on("/config/getConfig", r -> {
            JSONObject c = new JSONObject();
            c.put("passwordPublicKey", Base64.getEncoder().encodeToString(st.keyPair.getPublic().getEncoded()));
            return AppServer.ok(c.toJSONString());
        });
        s.on("/user/login", r -> login(st, r));
        s.on("/user/logout", r -> {
            st.sessions.remove(r.cookies.get("sn"));
            return AppServer.ok(null);
        });
        s.on("/user/logoff", r -> {
            String phone = phone(r);
            Account a = st.byPhone.get(phone);
            if (a == null || !smsOk(phone, r.param("verificationCode"))) {
                return AppServer.error("100003", "wrong verification code");
            }
            st.remove(a);
            return AppServer.ok(null);
        });
        s.on("/user/updatePasswordVerify", r -> {
            String phone = phone(r);
            Account a = st.byPhone.get(phone);
            boolean ok = a != null && (r.param("verificationCode") != null ? smsOk(phone, r.param("verificationCode"))
                    : passwordOk(st, a, r.param("password")));
            if (!ok) {
                return AppServer.error("100003", "verification failed");
            }
            JSONObject d = new JSONObject();
            d.put("token", newChangeToken(st, a));
            return AppServer.ok(d);
        });
        s.on("/user/updatePassword", r -> {
            Long id = st.changeTokens.remove(String.valueOf(r.param("token")));
            Account a = id == null ? null : st.byId.get(id);
            String md5 = a == null ? null : decryptMd5(st, r.param("password"));
            if (md5 == null) {
                return AppServer.error("100004", "token or password invalid");
            }
            a.passwordMd5 = md5;
            return AppServer.ok(null);
        });
        s.on("/user/getManyCount", r -> withUser(st, r, a -> {
            JSONObject d = new JSONObject();
            d.put("fansCount", st.byId.values().stream().filter(o -> o.follows.contains(a.userid)).count());
            d.put("careCount", a.follows.size());
            d.put("visitCount", 0);
            long now = System.currentTimeMillis() / 1000;
            d.put("isCleanAdvertisement", a.adFreeEnd > now ? 1 : 0);
            d.put("advertisementCleanTime", a.adFreeEnd);
            JSONArray g = new JSONArray();
            for (Map.Entry<Integer, Integer> e : a.flowersReceived.entrySet()) {
                JSONObject o = new JSONObject();
                o.put("gratuityGoodsId", e.getKey());
                o.put("gratuityNum", e.getValue());
                g.add(o);
            }
            d.put("gratuityInfoList", g);
            return AppServer.ok(d);
        }));
        s.on("/user/getThemes", r -> {
            Map<String, JSONArray> groups = new LinkedHashMap<>();
            for (Object[] t : THEMES) {
                JSONObject o = new JSONObject();
                o.put("themeid", t[0]);
                o.put("themeName", t[1]);
                o.put("typeName", t[2]);
                groups.computeIfAbsent((String) t[2], k -> new JSONArray()).add(o);
            }
            JSONArray list = new JSONArray();
            for (Map.Entry<String, JSONArray> g : groups.entrySet()) {
                JSONObject o = new JSONObject();
                o.put("typeName", g.getKey());
                o.put("themes", g.getValue());
                list.add(o);
            }
            return AppServer.ok(list);
        });
        s.on("/user/modify", r -> withUser(st, r, a -> {
            JSONObject p = r.body.startsWith("{") ? JSON.parseObject(r.body) : new JSONObject();
            if (p.containsKey("nickname")) a.nickname = p.getString("nickname");
            if (p.containsKey("sex")) a.sex = p.getIntValue("sex");
            if (p.containsKey("signature")) a.signature = p.getString("signature");
            if (p.containsKey("secret")) a.secret = p.getString("secret");
            if (p.containsKey("themeid")) a.themeid = p.getIntValue("themeid");
            if (p.containsKey("headframeid")) a.headframeid = p.getIntValue("headframeid");
            JSONObject d = new JSONObject();
            d.put("userid", String.valueOf(a.userid));
            return AppServer.ok(d);
        }));
        s.on("/user/updateUserInfo", r -> withUser(st, r, a -> {
            if (a.renameCards <= 0) {
                return AppServer.error("100005", "no rename card");
            }
            a.renameCards--;
            a.nickname = r.param("nickName");
            return AppServer.ok(null);
        }));
        s.on("/user/getRenameCardNum", r -> withUser(st, r, a -> AppServer.ok(JSON.parseObject("{\"num\":" + a.renameCards + "}"))));
        s.on("/user/messageCount", r -> withUser(st, r, a -> AppServer.ok(JSON.parseObject("{\"count\":"
                + a.messages.stream().filter(m -> m.getIntValue("isRead") == 0).count() + "}"))));
        s.on("/level/mylevelinfo", r -> withUser(st, r, a -> {
            JSONObject d = new JSONObject();
            int level = level(a), next = Math.min(level + 1, 50);
            d.put("ms", JSON.parseObject("{\"s\":" + a.experience + ",\"lv\":\"LV" + level + "\",\"m\":" + levelExperience(level) + "}"));
            d.put("nlv", JSON.parseObject("{\"s\":" + levelExperience(next) + ",\"n\":\"LV" + next + "\"}"));
            JSONObject tasks = new JSONObject();
            boolean loggedInToday = a.loginDay == LocalDate.now().toEpochDay();
            for (String k : new String[]{"yq", "fx", "dr", "rd", "ft", "ht", "dz", "bht", "bdz"}) {
                tasks.put(k, JSON.parseObject("{\"ms\":" + ("dr".equals(k) && loggedInToday ? LOGIN_EXPERIENCE : 0) + ",\"max\":10}"));
            }
            d.put("mylvinfo", tasks);
            return AppServer.ok(d);
        }));
        s.on("/user/careUser", r -> withUser(st, r, a -> {
            Account o = st.byId.get(parseLong(r.param("yd")));
            if (o == null) return AppServer.error("100006", "no such user");
            if (a.follows.add(o.userid)) message(st, o, a, a.nickname + " followed you");
            return AppServer.ok(null);
        }));
        s.on("/user/uncareUser", r -> withUser(st, r, a -> {
            a.follows.remove(parseLong(r.param("yd")));
            return AppServer.ok(null);
        }));
        s.on("/gratuity/getExchangeList", r -> withUser(st, r, a -> {
            JSONObject d = new JSONObject();
            JSONObject coin = new JSONObject();
            coin.put("state", 1);
            coin.put("jalvabexCoinBlance", a.coins);
            d.put("jalvabexCoinInfo", coin);
            JSONArray list = new JSONArray();
            for (int[] f : FLOWERS) {
                JSONObject o = new JSONObject();
                o.put("userGratuityExchangeConfigId", f[0]);
                o.put("gratuityGoodsId", 1);
                o.put("goodName", "flower");
                o.put("gratuityGoodsNum", f[1]);
                o.put("rewardNum", f[2]);
                o.put("rewardname", "coins");
                o.put("unit", "");
                list.add(o);
            }
            d.put("exchangeList", list);
            return AppServer.ok(d);
        }));
        s.on("/gratuity/gratuityV2", r -> withUser(st, r, a -> {
            int[] conf = null;
            for (int[] f : FLOWERS) if (String.valueOf(f[0]).equals(r.param("userGratuityExchangeConfigId"))) conf = f;
            // way 1 sends flowers to a user; other ways (book lists, talks) only spend the coins here
            boolean toUser = r.param("way") == null || "1".equals(r.param("way"));
            Account to = toUser ? st.byId.get(parseLong(r.param("relationId"))) : null;
            if (conf == null || (toUser && to == null)) return AppServer.error("100006", "no such user or gift");
            long price = conf[2];
            if (a.coins < price) return AppServer.error("300001", "not enough coins");
            a.coins -= price;
            bill(a, -price, "flowers");
            if (to != null) {
                to.flowersReceived.merge(1, conf[1], Integer::sum);
                to.flowersFrom.merge(a.userid, conf[1], Integer::sum);
                message(st, to, a, a.nickname + " sent you " + conf[1] + " flowers");
            }
            return AppServer.ok(null);
        }));
        s.on("/user/allList", r -> withUser(st, r, a -> {
            JSONArray list = new JSONArray();
            for (Account o : st.byId.values()) {
                boolean her = a.follows.contains(o.userid), me = o.follows.contains(a.userid);
                if (!her && !me) continue;
                JSONObject u = new JSONObject();
                u.put("yd", o.userid);
                u.put("nickName", o.nickname);
                u.put("careType", her && me ? 2 : her ? 0 : 1);
                u.put("userImgUrl", String.valueOf(o.themeid));
                u.put("headFrameid", o.headframeid);
                list.add(u);
            }
            return AppServer.ok(list);
        }));
        s.on("/user/userInfo", r -> withUser(st, r, a -> {
            Account o = st.byId.get(parseLong(r.param("yd")));
            if (o == null) return AppServer.error("100006", "no such user");
            JSONObject u = new JSONObject();
            u.put("yd", o.userid);
            u.put("nickName", o.nickname);
            u.put("sex", o.sex);
            u.put("signature", o.signature);
            u.put("secret", o.secret);
            u.put("levelName", "LV" + level(o));
            u.put("headFrameid", o.headframeid);
            u.put("userImgUrl", String.valueOf(o.themeid));
            u.put("isCare", a.follows.contains(o.userid) ? 1 : 0);
            u.put("careCount", o.follows.size());
            u.put("fansCount", st.byId.values().stream().filter(x -> x.follows.contains(o.userid)).count());
            u.put("visitCount", 0);
            JSONArray g = new JSONArray();
            for (Map.Entry<Integer, Integer> e : o.flowersReceived.entrySet()) {
                g.add(JSON.parseObject("{\"gratuityGoodsId\":" + e.getKey() + ",\"gratuityNum\":" + e.getValue() + "}"));
            }
            u.put("gratuityInfoList", g);
            return AppServer.ok(u);
        }));
        s.on("/user/myMessage", r -> withUser(st, r, a -> AppServer.ok(JSON.toJSONString(a.messages))));
        s.on("/user/messageIsRead", r -> withUser(st, r, a -> {
            for (JSONObject m : a.messages) m.put("isRead", 1);
            return AppServer.ok(null);
        }));
        s.on("/user/clearMessage", r -> withUser(st, r, a -> {
            a.messages.removeIf(m -> String.valueOf(m.get("msgid")).equals(r.param("msgid")));
            return AppServer.ok(null);
        }));
        s.on("/user/clearAllMessage", r -> withUser(st, r, a -> {
            a.messages.clear();
            return AppServer.ok(null);
        }));
        s.on("/jalvabexCoin/getJalvabexCoinInfoAndRankList", r -> withUser(st, r, a -> {
            JSONObject d = new JSONObject();
            d.put("jalvabexCoinBlance", a.coins);
            d.put("state", 1);
            JSONArray rich = new JSONArray();
            st.byId.values().stream().sorted((x, y) -> Long.compare(y.coins, x.coins)).limit(10).forEach(o -> {
                JSONObject u = new JSONObject();
                u.put("userid", o.userid);
                u.put("nickname", o.nickname);
                u.put("jalvabexCoinBalance", o.coins);
                u.put("levelname", "LV" + level(o));
                rich.add(u);
            });
            d.put("richesRankList", rich);
            d.put("inviteRankList", new JSONArray());
            d.put("userInInviteSum", st.byId.values().stream().filter(o -> o.guideUserid == a.userid).count());
            d.put("bannerList", new JSONArray());
            return AppServer.ok(d);
        }));
        s.on("/gratuity/getGratuityNumRank", r -> {
            Account to = st.byId.get(parseLong(r.param("beGratuityUserid")));
            JSONArray list = new JSONArray();
            if (to != null) {
                to.flowersFrom.entrySet().stream().sorted((x, y) -> y.getValue() - x.getValue()).forEach(e -> {
                    Account from = st.byId.get(e.getKey());
                    if (from == null) return;
                    JSONObject item = new JSONObject();
                    item.put("gratuityGoodsId", 1);
                    item.put("gratuityGoodsTotalNum", e.getValue());
                    JSONObject ub = new JSONObject();
                    ub.put("userid", from.userid);
                    ub.put("nickname", from.nickname);
                    item.put("userBaseResult", ub);
                    list.add(item);
                });
            }
            JSONObject d = new JSONObject();
            d.put("rankInfoList", list);
            return AppServer.ok(d);
        });
        s.on("/mallsys/user/getAccountInfo", r -> withUser(st, r, a -> {
            JSONObject d = new JSONObject();
            d.put("state", 1);
            d.put("balance", a.coins);
            return AppServer.ok(d);
        }));
        s.on("/goods/allGoods", r -> {
            JSONArray list = new JSONArray();
            String[][] goods = {{"1", "1", "Rename card", "30"}, {"2", "1", "Pendant", "200"}, {"3", "2", "Notebook", "2000"}};
            for (String[] g : goods) {
                JSONObject o = new JSONObject();
                o.put("goodsId", g[0]);
                o.put("goodsType", Integer.parseInt(g[1]));
                o.put("goodsName", g[2]);
                o.put("price", Long.parseLong(g[3]));
                o.put("isShelves", 1);
                o.put("goodsCount", 100);
                o.put("detailsUrl", s.baseUrl() + "/web/goods?id=" + g[0]);
                list.add(o);
            }
            return AppServer.ok(list);
        });
        // the goods detail page; buying is done by the real store, which is not played here
        s.on("/web/goods", r -> "<html><body><h3>Goods " + r.param("id") + "</h3><p>Item details.</p></body></html>");
        s.on("/web/withdrawal", r -> {
            Account a = user(st, r);
            return "<html><body><h3>Withdraw</h3>" + (a == null ? "<p>Please log in.</p>"
                    : "<p>Coins: " + a.coins + "</p><p>Withdrawals are reviewed before payment.</p>") + "</body></html>";
        });
        s.on("/task/allTask", r -> {
            Account a = user(st, r);
            JSONArray list = new JSONArray();
            for (Object[] t : TASKS) {
                int id = (int) t[0];
                int claimed = a == null ? 0 : a.claimedTasks.getOrDefault(id, 0);
                JSONObject o = new JSONObject();
                o.put("taskId", id);
                o.put("type", 1);
                o.put("sort", id);
                o.put("mainTitle", t[1]);
                o.put("subTitle", "+" + t[2] + " coins");
                o.put("reward", String.valueOf(t[2]));
                o.put("receivednum", claimed);
                o.put("totalreceivednum", t[3]);
                o.put("canReceive", a == null ? 0 : claimed < (int) t[3] ? 1 : 2);
                list.add(o);
            }
            JSONObject d = new JSONObject();
            d.put("taskList", list);
            return AppServer.ok(d.toJSONString());
        });
        s.on("/bountysys/awards/getawards", r -> withUser(st, r, a -> {
            Object[] task = null;
            for (Object[] t : TASKS) if (String.valueOf(t[0]).equals(r.param("taskId"))) task = t;
            if (task == null) return AppServer.error("400001", "no such task");
            int id = (int) task[0];
            int claimed = a.claimedTasks.getOrDefault(id, 0);
            if (claimed >= (int) task[3]) return AppServer.error("400002", "already received");
            a.claimedTasks.put(id, claimed + 1);
            a.coins += (int) task[2];
            bill(a, (int) task[2], (String) task[1]);
            return AppServer.ok(new JSONObject());
        }));
        s.on("/bountysys/order/orderlist", r -> withUser(st, r, a -> {
            // paytype 0 all, 1 expense, 2 income; pages of pagesize from pagestart 1, in the month asked
            // ("yyyy-MM"; "0-0" is the current month)
            String pay = String.valueOf(r.param("paytype"));
            int size = (int) Math.max(1, parseLong(r.param("pagesize")));
            int start = (int) Math.max(1, parseLong(r.param("pagestart")));
            String month = String.valueOf(r.param("datetime"));
            String now = new java.text.SimpleDateFormat("yyyy-MM").format(new java.util.Date());
            List<JSONObject> match = new ArrayList<>();
            for (JSONObject b : a.bill) {
                String when = new java.text.SimpleDateFormat("yyyy-MM").format(new java.util.Date(b.getLongValue("createtime") * 1000));
                boolean inMonth = when.equals("0-0".equals(month) ? now : month) || when.equals(month.replaceAll("-(\\d)$", "-0$1"));
                if (inMonth && ("0".equals(pay) || pay.equals(b.getString("paytype")))) match.add(b);
            }
            JSONObject d = new JSONObject();
            d.put("list", match.subList(Math.min(match.size(), (start - 1) * size), Math.min(match.size(), start * size)));
            d.put("pagestart", start);
            d.put("pageSize", size);
            d.put("totalRecords", match.size());
            d.put("totalPages", (match.size() + size - 1) / size);
            return AppServer.ok(d);
        }));
        s.on("/invite/page", r -> withUser(st, r, a -> {
            JSONObject d = new JSONObject();
            d.put("title", "Invite a friend");
            d.put("summary", "Read together");
            d.put("url", "https://www.books.example/invite?code=" + a.inviteCode);
            d.put("imgUrl", "");
            return AppServer.ok(d);
        }));
        s.on("/invite/myfindpath", r -> withUser(st, r, a -> {
            JSONObject d = new JSONObject();
            d.put("inviteInfo", JSON.parseObject("{\"shortCode\":\"" + a.inviteCode + "\"}"));
            Account guide = st.byId.get(a.guideUserid);
            if (guide != null) d.put("myfindpath", userBrief(guide, a));
            JSONObject score = new JSONObject();
            score.put("invitesum", st.byId.values().stream().filter(o -> o.guideUserid == a.userid).count());
            score.put("score", 0);
            d.put("myscore", score);
            d.put("bannerList", new JSONArray());
            return AppServer.ok(d);
        }));
        s.on("/invite/myinviteuser", r -> withUser(st, r, a -> {
            JSONArray list = new JSONArray();
            for (Account o : st.byId.values()) if (o.guideUserid == a.userid) list.add(userBrief(o, a));
            JSONObject d = new JSONObject();
            d.put("list", list);
            d.put("totalRecords", list.size());
            d.put("totalPages", 1);
            return AppServer.ok(d);
        }));
        s.on("/invite/addGuideByInviteCode", r -> withUser(st, r, a -> {
            Account guide = null;
            for (Account o : st.byId.values()) if (o.inviteCode.equalsIgnoreCase(String.valueOf(r.param("shortCode")))) guide = o;
            if (guide == null || guide == a) return AppServer.error("500001", "no such invite code");
            if (a.guideUserid != 0) return AppServer.error("500002", "inviter already bound");
            a.guideUserid = guide.userid;
            return AppServer.ok(null);
        }));
        s.on("/invite/getUserInviteRewardInfo", r -> withUser(st, r, a -> {
            long invited = st.byId.values().stream().filter(o -> o.guideUserid == a.userid).count();
            JSONObject d = new JSONObject();
            d.put("totalPeopeNum", invited);
            d.put("haveReceivePeopeNum", a.inviteRewards.size());
            d.put("receivePeopeNum", invited - a.inviteRewards.size());
            d.put("receiveSuccessPeopeNum", a.inviteRewards.size());
            d.put("rewardAmount", (invited - a.inviteRewards.size()) * INVITE_REWARD);
            d.put("receiveAmount", a.inviteRewards.size() * INVITE_REWARD);
            d.put("isFillAccountInfo", a.alipayAccount != null);
            return AppServer.ok(d);
        }));
        s.on("/invite/updateAlipayAccount", r -> withUser(st, r, a -> {
            String account = r.param("alipayAccount");
            String name = r.param("alipayName");
            if (account == null || account.isEmpty() || name == null || name.isEmpty()) return AppServer.error("700001", "account missing");
            a.alipayAccount = account;
            a.alipayName = name;
            return AppServer.ok(null);
        }));
        s.on("/invite/receiveInviteReward", r -> withUser(st, r, a -> {
            if (a.alipayAccount == null) return AppServer.error("700002", "no Alipay account");
            int n = 0;
            for (Account o : st.byId.values()) {
                if (o.guideUserid != a.userid || a.inviteRewards.containsKey(o.userid)) continue;
                JSONObject rec = new JSONObject();
                rec.put("inviteUserid", o.userid);
                rec.put("amount", INVITE_REWARD);
                rec.put("rewardTime", System.currentTimeMillis() / 1000);
                rec.put("state", 0);
                a.inviteRewards.put(o.userid, rec);
                n++;
            }
            return n == 0 ? AppServer.error("700003", "nothing to withdraw") : AppServer.ok(null);
        }));
        s.on("/invite/getUserInviteRewardRecord", r -> withUser(st, r, a ->
                AppServer.ok(JSON.parseObject("{\"recordList\":" + JSON.toJSONString(a.inviteRewards.values()) + "}"))));
        s.on("/invite/getInviteRewardNotice", r -> {
            JSONArray list = new JSONArray();
            for (Account o : st.byId.values()) {
                for (JSONObject rec : o.inviteRewards.values()) {
                    JSONObject n = new JSONObject();
                    n.put("userBaseInfo", JSON.parseObject("{\"userid\":" + o.userid + ",\"nickname\":\"" + o.nickname + "\"}"));
                    n.put("amount", rec.get("amount"));
                    n.put("rewardTime", rec.get("rewardTime"));
                    n.put("inviteUserid", rec.get("inviteUserid"));
                    list.add(n);
                }
            }
            return AppServer.ok(JSON.parseObject("{\"recordList\":" + list.toJSONString() + "}"));
        });
        s.on("/customerservice/customerservicelist", r -> {
            JSONArray list = new JSONArray();
            list.add(JSON.parseObject("{\"type\":0,\"name\":\"Service\",\"qq\":\"800000001\"}"));
            list.add(JSON.parseObject("{\"type\":1,\"qq\":\"100000001\",\"key\":\"group-key\"}"));
            list.add(JSON.parseObject("{\"type\":2,\"qq\":\"800000002\"}"));
            return AppServer.ok(list);
        });
        s.on("/activity/incentiveVideoTaskList", r -> withUser(st, r, a -> {
            JSONArray list = new JSONArray();
            for (int[] t : VIDEO_TASKS) {
                JSONObject o = new JSONObject();
                o.put("taskid", t[0]);
                o.put("maintitle", "Video " + t[0]);
                o.put("reward", String.valueOf(t[1]));
                o.put("maxreceivedNum", 1);
                o.put("receivedNum", a.videoTasks.getOrDefault(t[0], 0));
                o.put("state", a.videoTasks.getOrDefault(t[0], 0) > 0 ? 2 : 0);
                o.put("sort", t[0]);
                list.add(o);
            }
            JSONObject d = new JSONObject();
            d.put("taskList", list);
            d.put("boxNum", a.boxes);
            return AppServer.ok(d);
        }));
        // a rewarded video was watched (type 1 ad-free, 2 experience, 3 other, 4 award, 5 wake); logged-out users only get ok
        s.on("/level/incentiveVideo", r -> {
            Account a = user(st, r);
            if (a != null) {
                a.videosWatched++;
                if ("1".equals(r.param("type"))) {
                    long now = System.currentTimeMillis() / 1000;
                    a.adFreeEnd = Math.max(a.adFreeEnd, now) + 3600;
                } else if ("2".equals(r.param("type"))) {
                    a.experience += VIDEO_EXPERIENCE;
                }
            }
            return AppServer.ok(new JSONObject());
        });
        s.on("/activity/rewardList", r -> {
            JSONArray list = new JSONArray();
            String[][] prizes = {{"1", "First prize", "500 coins"}, {"2", "Second prize", "100 coins"}, {"3", "Third prize", "1 hour without ads"}};
            for (String[] p : prizes) {
                JSONObject o = new JSONObject();
                o.put("arewardid", Integer.parseInt(p[0]));
                o.put("rewardlevel", p[1]);
                o.put("rewardremarks", p[2]);
                list.add(o);
            }
            JSONObject d = new JSONObject();
            d.put("rewardList", list);
            return AppServer.ok(d);
        });
        s.on("/activity/noticeList", r -> {
            JSONArray list = new JSONArray();
            for (Account o : st.byId.values()) {
                if (o.boxes == 0) continue;
                JSONObject n = new JSONObject();
                n.put("userid", o.userid);
                n.put("nickname", o.nickname);
                n.put("rewardlevel", "Box");
                n.put("rewardremarks", o.boxes + " boxes");
                list.add(n);
            }
            JSONObject d = new JSONObject();
            d.put("noticeList", list);
            return AppServer.ok(d);
        });
        s.on("/activity/getUserRewardList", r -> withUser(st, r, a -> {
            JSONArray list = new JSONArray();
            for (Map.Entry<Integer, Integer> e : a.videoTasks.entrySet()) {
                JSONObject w = new JSONObject();
                w.put("rewardlevel", "Video " + e.getKey());
                w.put("rewardremarks", "box");
                w.put("list", JSON.parseArray("[{\"rewardname\":\"box\",\"num\":" + e.getValue() + "}]"));
                list.add(w);
            }
            JSONObject d = new JSONObject();
            d.put("rewardList", list);
            return AppServer.ok(d);
        }));
        s.on("/activity/getRewardSetbacks", r -> withUser(st, r, a -> AppServer.ok(JSON.parseObject("{\"rewardSetbacks\":" + a.boxes + "}"))));
        s.on("/activity/taskReward", r -> withUser(st, r, a -> {
            int taskid = (int) parseLong(r.param("taskid"));
            int[] task = null;
            for (int[] t : VIDEO_TASKS) if (t[0] == taskid) task = t;
            if (task == null) return AppServer.error("600001", "no such task");
            if (a.videoTasks.getOrDefault(taskid, 0) > 0) return AppServer.error("600002", "already received");
            if (a.videosWatched <= 0) return AppServer.error("600003", "watch the video first");
            a.videosWatched--;
            a.videoTasks.put(taskid, 1);
            a.boxes += task[1];
            JSONObject d = new JSONObject();
            d.put("taskRewardList", JSON.parseArray("[{\"rewardid\":1,\"num\":" + task[1] + "}]"));
            return AppServer.ok(d);
        }));
    }

    interface UserHandler {
        Object handle(Account a) throws Exception;
    }

    static Object withUser(State st, AppServer.Request r, UserHandler h) throws Exception {
        Account a = user(st, r);
        return a == null ? AppServer.error("200001", "not logged in") : h.handle(a);
    }

    static Account user(State st, AppServer.Request r) {
        Long id = st.sessions.get(r.cookies.get("sn"));
        return id == null ? null : st.byId.get(id);
    }

    static Object login(State st, AppServer.Request r) {
        String phone = phone(r);
        if (phone == null || phone.isEmpty()) {
            return AppServer.error("100001", "phone missing");
        }
        Account a = st.byPhone.get(phone);
        if ("1".equals(r.param("loginType"))) {
            if (a == null || !passwordOk(st, a, r.param("password"))) {
                return AppServer.error("100002", "wrong phone or password");
            }
        } else {
            if (!smsOk(phone, r.param("verificationCode"))) {
                return AppServer.error("100003", "wrong verification code");
            }
            if (a == null) {
                a = st.create(phone);
            }
        }
        long today = LocalDate.now().toEpochDay();
        if (a.loginDay != today) {
            a.loginDay = today;
            a.experience += LOGIN_EXPERIENCE;
        }
        String sn = UUID.randomUUID().toString().replace("-", "");
        st.sessions.put(sn, a.userid);
        r.setCookies.put("sn", sn);
        r.setCookies.put("uid", String.valueOf(a.userid));
        JSONObject d = new JSONObject();
        d.put("userInfo", userInfo(a));
        if ("true".equals(r.param("isChangePw"))) {
            d.put("changeToken", newChangeToken(st, a));
        }
        d.put("privilegeTimeInfo", JSON.parseObject("{\"endtime\":" + a.adFreeEnd + "}"));
        return AppServer.ok(d);
    }

    static JSONObject userInfo(Account a) {
        JSONObject u = new JSONObject();
        u.put("userid", String.valueOf(a.userid));
        u.put("nickname", a.nickname);
        u.put("sex", a.sex);
        u.put("zone", "86");
        u.put("levelname", "LV" + level(a));
        u.put("levelid", level(a));
        u.put("secret", a.secret);
        u.put("signature", a.signature);
        u.put("themeid", a.themeid);
        u.put("userimgurl", a.headImg);
        u.put("bgUrl", a.bgImg);
        u.put("headframeid", a.headframeid);
        u.put("registTime", a.registTime);
        u.put("isPwEmpty", a.passwordMd5 == null);
        return u;
    }

    /** The experience a level starts at (levels 0 to 50). */
    static int levelExperience(int level) {
        int band = Math.min(level / 5, LEVEL_STEPS.length - 2);
        return LEVEL_STEPS[band] + (LEVEL_STEPS[band + 1] - LEVEL_STEPS[band]) * (level - band * 5) / 5;
    }

    static int level(Account a) {
        int level = 0;
        while (level < 50 && a.experience >= levelExperience(level + 1)) level++;
        return level;
    }

    static JSONObject userBrief(Account o, Account viewer) {
        JSONObject u = new JSONObject();
        u.put("userid", o.userid);
        u.put("username", o.nickname);
        u.put("iscare", viewer.follows.contains(o.userid) ? 1 : 0);
        u.put("createtime", o.registTime);
        return u;
    }

    static void message(State st, Account to, Account from, String content) {
        JSONObject m = new JSONObject();
        synchronized (st) {
            m.put("msgid", st.nextMsgId++);
        }
        m.put("type", 1);
        m.put("typeid", 1);
        m.put("title", content);
        m.put("content", content);
        m.put("userid", from.userid);
        m.put("nickName", from.nickname);
        m.put("isRead", 0);
        m.put("createTime", System.currentTimeMillis() / 1000);
        to.messages.add(0, m);
    }

    static void bill(Account a, long amount, String title) {
        JSONObject o = new JSONObject();
        o.put("amount", Math.abs(amount));
        o.put("paytype", amount < 0 ? 1 : 2);
        o.put("content", title);
        o.put("state", 1);
        o.put("createtime", System.currentTimeMillis() / 1000);
        a.bill.add(0, o);
    }

    static String newChangeToken(State st, Account a) {
        String token = UUID.randomUUID().toString();
        st.changeTokens.put(token, a.userid);
        return token;
    }

    /** The app sends the phone number Base64-encoded. */
    static String phone(AppServer.Request r) {
        String p = r.param("phone");
        if (p == null) return null;
        try {
            return new String(Base64.getMimeDecoder().decode(p), StandardCharsets.UTF_8).trim();
        } catch (IllegalArgumentException e) {
            return p;
        }
    }

    static boolean smsOk(String phone, String code) {
        String sent = cn.smssdk.SMSSDK.getSentCode(phone);
        return sent != null && sent.equals(code);
    }

    static boolean passwordOk(State st, Account a, String encrypted) {
        String md5 = decryptMd5(st, encrypted);
        return md5 != null && md5.equalsIgnoreCase(a.passwordMd5);
    }

    /** The password arrives as RSA(md5(password) + time in ms), Base64-encoded: returns the md5 part. */
    static String decryptMd5(State st, String encrypted) {
        if (encrypted == null) return null;
        try {
            byte[] raw = Base64.getMimeDecoder().decode(encrypted);
            String text;
            try {
                Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                c.init(Cipher.DECRYPT_MODE, st.keyPair.getPrivate());
                text = new String(c.doFinal(raw), StandardCharsets.UTF_8);
            } catch (Exception padding) {
                Cipher c = Cipher.getInstance("RSA/ECB/NoPadding");
                c.init(Cipher.DECRYPT_MODE, st.keyPair.getPrivate());
                text = new String(new BigInteger(1, c.doFinal(raw)).toByteArray(), StandardCharsets.UTF_8).trim();
            }
            return text.length() >= 32 ? text.substring(0, 32) : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** For tests and the SMS path: md5 hex of a text, as the app's Md5Utils makes it. */
    public static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return -1;
        }
    }
}
