// Stand-in for the app server's community endpoints: the recommend feed, book lists, any-talk posts
// and their likes, hot topics, the ongoing activity and the book-friend rankings. Users, book lists
// and posts live in the server's state (created on first use with a few of each) and change with the
// calls made; the users are the accounts of the me endpoints (MeApi).
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommunityApi {

    public static final String USERS = "community.users";
    public static final String BOOK_LISTS = "community.bookLists";
    public static final String TALKS = "community.anyTalks";
    /** Tags of book lists: typeid to name. */
    private static final String[] TYPES = {"", "玄幻", "都市", "言情", "古言"};

    public static void register(AppServer s) {
        s.on("/fantuanbbs/bbs/recommendforappV2", r -> recommend(s, r));
        s.on("/fantuanbbs/booklist/getList", r -> bookListPage(s, r));
        s.on("/fantuanbbs/booklist/getUserBookList", r -> userBookLists(s, r, "userId", r.cookies.get("uid")));
        s.on("/fantuanbbs/booklist/getUserCollectBookList", r -> userBookLists(s, r, "collectors", r.cookies.get("uid")));
        s.on("/fantuanbbs/booklist/getOtherUserBookList", r -> userBookLists(s, r, "userId", r.param("userid")));
        s.on("/fantuanbbs/anytalkTopic/getHotTopicList", r -> hotTopics(s, r));
        s.on("/fantuanbbs/anytalk/getList", r -> talks(s, r));
        s.on("/fantuanbbs/anytalk/anyTalkIsLike", r -> like(s, r));
        s.on("/fantuanbbs/anytalkTopic/getUserJoinTopicAnytalkList", r -> myTopicTalks(s, r, false));
        s.on("/fantuanbbs/anytalk/getRecommendHasTopicList", r -> myTopicTalks(s, r, true));
        s.on("/fantuanbbs/anytalkTopic/getTopicAnytalkList", r -> topicTalks(s, r));
        s.on("/fantuanbbs/stackopolisActivity/getOngoingActivityData", r -> ongoingActivity(s));
        // the community's web pages, shown in the app's WebView
        s.on("/fantuanbbs/bbs/comment", r -> reviewsPage(s));
        s.on("/fantuanbbs/booklist/index/sd_2", r -> createBookListPage(r));
        s.on("/fantuanbbs/booklist/create", r -> createBookList(s, r));
        s.on("/fantuanbbs/anytalk/editAnyTalkIndex", r -> newTalkPage(r));
        s.on("/fantuanbbs/anytalk/create", r -> createTalk(s, r));
        s.on("/fantuanbbs/anytalk/anyTalkIndex", r -> talkPage(s, r));
        s.on("/fantuanbbs/push/gotoBookListInfo", r -> bookListPage(s, r.param("bookListid")));
        // the five rankings of the book-friend lists (FTTopListActivity), from the accounts' coins, flowers and invites
        s.on("/jalvabexCoin/getRewardRankByYesterdayList", r -> daySalaryRank(s));
        s.on("/gratuity/getGratuityTotalNumRank", r -> gratuityRank(s, r));
        s.on("/jalvabexCoin/getRichesRankList", r -> richRank(s));
        s.on("/jalvabexCoin/getInviteRoyaltyRankList", r -> honourRank(s));
        s.on("/invite/List", r -> inviteRank(s, r));
    }

    /**
     * The built-in users: accounts of the me endpoints (MeApi), made on first use, so that all endpoints read one user
     * record and a user who signed in through the app is a community user as well. USERS keeps their community level.
     */
    @SuppressWarnings("unchecked")
    public static synchronized List<JSONObject> users(AppServer s) {
        MeApi.State me = MeApi.state(s);
        Map<Long, Integer> levels = (Map<Long, Integer>) s.state.get(USERS);
        if (levels == null) {
            levels = new LinkedHashMap<>();
            String[] names = {"书虫小白", "夜读人", "青灯", "南风"};
            long yesterday = System.currentTimeMillis() / 1000 - 86400;
            for (int i = 0; i < names.length; i++) {
                MeApi.Account a = new MeApi.Account();
                a.userid = 2001 + i;
                a.nickname = names[i];
                a.inviteCode = Long.toString(a.userid, 36).toUpperCase();
                a.coins = 500 - i * 100;
                // 2001 invited 2002 and 2003, 2002 invited 2004
                a.guideUserid = i == 0 ? 0 : i == 3 ? 2002 : 2001;
                // the coins earned yesterday, for the day-salary ranking
                MeApi.bill(a, 40 - i * 10, "阅读奖励");
                a.bill.get(0).put("createtime", yesterday);
                me.byId.put(a.userid, a);
                levels.put(a.userid, 4 - i);
            }
            // flowers: 2002 gave 2001 five, 2003 gave 2001 one, 2001 gave 2002 three
            long[][] flowers = {{2002, 2001, 5}, {2003, 2001, 1}, {2001, 2002, 3}};
            for (long[] f : flowers) {
                me.byId.get(f[1]).flowersReceived.merge(1, (int) f[2], Integer::sum);
                me.byId.get(f[1]).flowersFrom.merge(f[0], (int) f[2], Integer::sum);
            }
            s.state.put(USERS, levels);
        }
        List<JSONObject> users = new ArrayList<>();
        for (Long id : levels.keySet()) users.add(user(s, me.byId.get(id)));
        return users;
    }

    /** Any user by id: a built-in one or one who signed in through the app. */
    public static JSONObject user(AppServer s, String id) {
        users(s);
        MeApi.Account a = MeApi.state(s).byId.get(MeApi.parseLong(id));
        return a == null ? null : user(s, a);
    }

    @SuppressWarnings("unchecked")
    private static JSONObject user(AppServer s, MeApi.Account a) {
        JSONObject u = new JSONObject(true);
        u.put("userid", a.userid);
        u.put("nickname", a.nickname);
        u.put("portraiturl", "");
        u.put("level", ((Map<Long, Integer>) s.state.get(USERS)).getOrDefault(a.userid, 1));
        return u;
    }

    @SuppressWarnings("unchecked")
    public static synchronized List<JSONObject> bookLists(AppServer s) {
        List<JSONObject> lists = (List<JSONObject>) s.state.get(BOOK_LISTS);
        if (lists == null) {
            lists = Collections.synchronizedList(new ArrayList<>());
            List<JSONObject> books = DiscoverApi.books(s);
            for (int i = 0; i < 6; i++) {
                JSONObject author = users(s).get(i % users(s).size());
                JSONObject l = new JSONObject(true);
                int type = 1 + i % 4;
                l.put("id", 3001 + i);
                l.put("title", TYPES[type] + "书单" + (i + 1));
                l.put("content", "值得一读的" + TYPES[type] + "小说");
                l.put("userId", author.get("userid"));
                l.put("userName", author.getString("nickname"));
                l.put("userImg", author.getString("portraiturl"));
                l.put("createTime", 1700000000000L + i * 3600000L);
                l.put("recommend", i % 2);
                l.put("replyCount", i);
                JSONArray typeList = new JSONArray();
                JSONObject tag = new JSONObject(true);
                tag.put("typeid", type);
                tag.put("typename", TYPES[type]);
                typeList.add(tag);
                l.put("typeList", typeList);
                JSONArray show = new JSONArray();
                for (int k = 0; k < 3; k++) {
                    JSONObject b = books.get((i * 2 + k) % books.size());
                    JSONObject sb = new JSONObject(true);
                    sb.put("bookid", b.get("bookid"));
                    sb.put("bookName", b.getString("bookName"));
                    sb.put("author", b.getString("author"));
                    sb.put("intro", b.getString("intro"));
                    sb.put("bookImgUrl", b.getString("imgurl"));
                    show.add(sb);
                }
                l.put("showBookList", show);
                l.put("bookCount", show.size());
                JSONArray collectors = new JSONArray();
                for (int k = 0; k <= i % users(s).size(); k++) collectors.add(users(s).get(k).get("userid"));
                l.put("collectors", collectors);
                l.put("collections", collectors.size());
                lists.add(l);
            }
            s.state.put(BOOK_LISTS, lists);
        }
        return lists;
    }

    public static JSONObject bookList(AppServer s, String id) {
        for (JSONObject l : bookLists(s)) {
            if (String.valueOf(l.get("id")).equals(id)) return l;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static synchronized List<JSONObject> talks(AppServer s) {
        List<JSONObject> talks = (List<JSONObject>) s.state.get(TALKS);
        if (talks == null) {
            talks = Collections.synchronizedList(new ArrayList<>());
            String[] topics = {"今天读什么", "书荒求推荐", "今天读什么", "", "书荒求推荐", "最爱的配角"};
            for (int i = 0; i < topics.length; i++) {
                JSONObject author = users(s).get(i % users(s).size());
                JSONObject t = new JSONObject(true);
                t.put("anyTalkid", 4001 + i);
                t.put("sort", 4001 + i);
                t.put("title", topics[i]);
                t.put("content", "第" + (i + 1) + "条帖子：最近在追一本好书。");
                t.put("createtime", 1700000000000L + i * 600000L);
                t.put("userName", author.getString("nickname"));
                t.put("userImgUrl", author.getString("portraiturl"));
                t.put("yd", author.get("userid"));
                t.put("replyCount", i);
                t.put("likers", new JSONArray());
                talks.add(t);
            }
            s.state.put(TALKS, talks);
        }
        return talks;
    }

    private static int intParam(AppServer.Request r, String name, int def) {
        try {
            return Integer.parseInt(r.param(name));
        } catch (Exception e) {
            return def;
        }
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, page) * size;
        if (size <= 0 || from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** Who asks: the user id cookie set at login, else one shared guest. */
    private static String caller(AppServer.Request r) {
        String uid = r.cookies.get("uid");
        return uid == null ? "guest" : uid;
    }

    private static JSONObject talkView(AppServer s, JSONObject t, String caller) {
        JSONObject o = (JSONObject) t.clone();
        JSONArray likers = t.getJSONArray("likers");
        o.remove("likers");
        o.put("datatype", 3);
        o.put("likeCount", likers.size());
        o.put("isLike", likers.contains(caller) ? 1 : 0);
        o.put("imglist", new JSONArray());
        JSONObject u = user(s, String.valueOf(t.get("yd")));
        if (u != null) {
            JSONObject base = new JSONObject(true);
            base.put("userid", u.get("userid"));
            base.put("nickname", u.getString("nickname"));
            base.put("portraiturl", u.getString("portraiturl"));
            base.put("leveltypeid", u.getIntValue("level"));
            o.put("userBaseResult", base);
        }
        return o;
    }

    private static JSONObject bookListView(AppServer s, JSONObject l) {
        JSONObject o = (JSONObject) l.clone();
        o.remove("collectors");
        o.put("datatype", 1);
        o.put("sortId", l.get("id"));
        MeApi.Account author = MeApi.state(s).byId.get(l.getLongValue("userId"));
        if (author != null) o.put("userBaseResult", userBase(s, author));
        return o;
    }

    /** Topics from the posts that name one: posts and distinct authors, the busiest first. */
    private static List<JSONObject> topics(AppServer s) {
        Map<String, JSONObject> byName = new LinkedHashMap<>();
        Map<String, java.util.Set<Object>> authors = new LinkedHashMap<>();
        for (JSONObject t : talks(s)) {
            String name = t.getString("title");
            if (name == null || name.isEmpty()) continue;
            JSONObject topic = byName.computeIfAbsent(name, n -> {
                JSONObject o = new JSONObject(true);
                o.put("id", byName.size() + 1);
                o.put("topicName", n);
                return o;
            });
            topic.put("discussionNum", topic.getIntValue("discussionNum") + 1);
            authors.computeIfAbsent(name, n -> new java.util.HashSet<>()).add(t.get("yd"));
            topic.put("participantsNum", authors.get(name).size());
        }
        List<JSONObject> list = new ArrayList<>(byName.values());
        list.sort((a, b) -> b.getIntValue("discussionNum") - a.getIntValue("discussionNum"));
        return list;
    }

    /** The feed: book lists and posts in turn, newest first, with the banners and hot topics. */
    private static String recommend(AppServer s, AppServer.Request r) {
        String caller = caller(r);
        List<JSONObject> lists = new ArrayList<>(bookLists(s));
        lists.sort((a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
        List<JSONObject> posts = new ArrayList<>(talks(s));
        posts.sort((a, b) -> Long.compare(b.getLongValue("createtime"), a.getLongValue("createtime")));
        List<JSONObject> feed = new ArrayList<>();
        for (int i = 0; i < Math.max(lists.size(), posts.size()); i++) {
            if (i < lists.size()) feed.add(bookListView(s, lists.get(i)));
            if (i < posts.size()) feed.add(talkView(s, posts.get(i), caller));
        }
        int pagenum = intParam(r, "pagenum", 0);
        JSONObject data = new JSONObject(true);
        data.put("datalist", page(feed, pagenum, intParam(r, "pagesize", 10)));
        if (pagenum == 0) {
            JSONObject banner = new JSONObject(true);
            banner.put("id", 1);
            banner.put("title", "读书活动");
            banner.put("imgurl", "");
            banner.put("linkUrl", "");
            banner.put("bgColor", "#7B61FF");
            banner.put("color", "#FFFFFF");
            JSONArray banners = new JSONArray();
            banners.add(banner);
            JSONObject activity = new JSONObject(true);
            activity.put("list", banners);
            data.put("activityInfo", activity);
            data.put("topicList", page(topics(s), 0, 4));
        }
        JSONObject o = new JSONObject(true);
        o.put("errCode", "000000");
        o.put("message", "success");
        o.put("data", data);
        return o.toJSONString();
    }

    /** Book lists: type 1 newest, 2 hottest (most collected), 3 recommended; typeid filters a tag. */
    private static String bookListPage(AppServer s, AppServer.Request r) {
        int type = intParam(r, "type", 1);
        int typeid = intParam(r, "typeid", 0);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject l : bookLists(s)) {
            if (type == 3 && l.getIntValue("recommend") != 1) continue;
            if (typeid != 0 && l.getJSONArray("typeList").stream()
                    .noneMatch(t -> ((JSONObject) t).getIntValue("typeid") == typeid)) continue;
            list.add(l);
        }
        if (type == 2) {
            list.sort((a, b) -> b.getIntValue("collections") - a.getIntValue("collections"));
        } else {
            list.sort((a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
        }
        JSONArray out = new JSONArray();
        for (JSONObject l : page(list, intParam(r, "pagenum", 0), intParam(r, "pagesize", 20))) {
            out.add(bookListView(s, l));
        }
        JSONObject data = new JSONObject(true);
        data.put("booklistList", out);
        if (Boolean.parseBoolean(r.param("getType"))) {
            JSONArray types = new JSONArray();
            for (int i = 1; i < TYPES.length; i++) {
                JSONObject t = new JSONObject(true);
                t.put("typeid", i);
                t.put("typename", TYPES[i]);
                types.add(t);
            }
            data.put("typeList", types);
        }
        return AppServer.ok(data);
    }

    /** A user's book lists (by their author, or among their collectors), newest first: pages of pageSize from pageNo 0. */
    private static String userBookLists(AppServer s, AppServer.Request r, String field, String userId) {
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject l : bookLists(s)) {
            Object v = l.get(field);
            boolean his = v instanceof JSONArray ? ((JSONArray) v).stream().anyMatch(id -> String.valueOf(id).equals(userId))
                    : String.valueOf(v).equals(userId);
            if (his) mine.add(bookListView(s, l));
        }
        mine.sort((a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
        JSONObject data = new JSONObject(true);
        data.put("list", page(mine, intParam(r, "pageNo", 0), intParam(r, "pageSize", 20)));
        return AppServer.ok(data);
    }

    private static String hotTopics(AppServer s, AppServer.Request r) {
        JSONObject data = new JSONObject(true);
        data.put("topicList", page(topics(s), intParam(r, "pagenum", 0), intParam(r, "pagesize", 20)));
        return AppServer.ok(data);
    }

    /** Posts: type 1 newest, 2 hottest (most liked); pages of pagesize from pagenum. */
    private static String talks(AppServer s, AppServer.Request r) {
        String caller = caller(r);
        List<JSONObject> list = new ArrayList<>(talks(s));
        if (intParam(r, "type", 1) == 2) {
            list.sort((a, b) -> b.getJSONArray("likers").size() - a.getJSONArray("likers").size());
        } else {
            list.sort((a, b) -> Long.compare(b.getLongValue("createtime"), a.getLongValue("createtime")));
        }
        JSONArray out = new JSONArray();
        for (JSONObject t : page(list, intParam(r, "pagenum", 0), intParam(r, "pagesize", 30))) {
            out.add(talkView(s, t, caller));
        }
        JSONObject data = new JSONObject(true);
        data.put("anytalkList", out);
        data.put("topicList", page(topics(s), 0, 4));
        return AppServer.ok(data);
    }

    /** Likes a post, or takes the like back when the caller liked it before. */
    private static String like(AppServer s, AppServer.Request r) {
        String id = r.param("anyTalkid");
        for (JSONObject t : talks(s)) {
            if (String.valueOf(t.get("anyTalkid")).equals(id)) {
                JSONArray likers = t.getJSONArray("likers");
                String caller = caller(r);
                boolean liked;
                synchronized (likers) {
                    liked = !likers.remove(caller);
                    if (liked) likers.add(caller);
                }
                JSONObject o = new JSONObject(true);
                o.put("errCode", liked ? "503001" : "503002");
                o.put("message", liked ? "liked" : "unliked");
                o.put("size", likers.size());
                return o.toJSONString();
            }
        }
        return AppServer.error("503000", "no such post");
    }

    /** Posts with a topic: the caller's own, or when asked for recommendations, everyone's. */
    private static String myTopicTalks(AppServer s, AppServer.Request r, boolean recommend) {
        String me = r.cookies.get("uid");
        JSONArray out = new JSONArray();
        for (JSONObject t : talks(s)) {
            String topic = t.getString("title");
            if (topic == null || topic.isEmpty()) continue;
            if (!recommend && (me == null || !me.equals(String.valueOf(t.get("yd"))))) continue;
            out.add(talkView(s, t, caller(r)));
        }
        JSONObject data = new JSONObject(true);
        data.put("anytalkList", page(out, intParam(r, "pagenum", 0), intParam(r, "pagesize", 20)));
        data.put("isRecommend", recommend);
        return AppServer.ok(data);
    }

    private static String topicTalks(AppServer s, AppServer.Request r) {
        String topicName = r.param("topicName");
        JSONArray out = new JSONArray();
        for (JSONObject t : talks(s)) {
            if (topicName != null && topicName.equals(t.getString("title"))) out.add(talkView(s, t, caller(r)));
        }
        JSONObject data = new JSONObject(true);
        data.put("anytalkList", page(out, intParam(r, "pagenum", 0), intParam(r, "pagesize", 20)));
        for (JSONObject topic : topics(s)) {
            if (topic.getString("topicName").equals(topicName)) data.put("topicInfo", topic);
        }
        return AppServer.ok(data);
    }

    private static String ongoingActivity(AppServer s) {
        int likes = 0;
        for (JSONObject t : talks(s)) likes += t.getJSONArray("likers").size();
        JSONObject pool = new JSONObject(true);
        pool.put("grantAmount", String.valueOf(likes * 10));
        JSONObject task = new JSONObject(true);
        task.put("taskGroup", "community");
        task.put("nextCompleteTime", 0);
        JSONObject data = new JSONObject(true);
        data.put("totalCoin", String.valueOf(10000));
        data.put("activityUrl", "");
        data.put("bonusPoolInfo", pool);
        data.put("taskInfo", task);
        return AppServer.ok(data);
    }

    /** The accounts with a score above 0, the highest first, at most 100 (a ranking is one page). */
    private static List<MeApi.Account> ranked(AppServer s, java.util.function.ToLongFunction<MeApi.Account> score) {
        users(s);
        List<MeApi.Account> list = new ArrayList<>();
        for (MeApi.Account a : MeApi.state(s).byId.values()) {
            if (score.applyAsLong(a) > 0) list.add(a);
        }
        list.sort((a, b) -> Long.compare(score.applyAsLong(b), score.applyAsLong(a)));
        return page(list, 0, 100);
    }

    /** A user as the rankings show one. */
    private static JSONObject userBase(AppServer s, MeApi.Account a) {
        JSONObject u = new JSONObject(true);
        u.put("userid", a.userid);
        u.put("nickname", a.nickname);
        u.put("portraiturl", "");
        u.put("leveltypeid", user(s, a).getIntValue("level"));
        u.put("themeid", a.themeid);
        u.put("headframeid", a.headframeid);
        return u;
    }

    private static String day(long seconds) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(seconds * 1000));
    }

    /** The coins a user earned yesterday: the income in the bill dated yesterday. */
    private static long earnedYesterday(MeApi.Account a) {
        String yesterday = day(System.currentTimeMillis() / 1000 - 86400);
        long sum = 0;
        for (JSONObject b : a.bill) {
            if (b.getIntValue("paytype") == 2 && day(b.getLongValue("createtime")).equals(yesterday)) sum += b.getLongValue("amount");
        }
        return sum;
    }

    private static long invitees(AppServer s, MeApi.Account a) {
        return MeApi.state(s).byId.values().stream().filter(o -> o.guideUserid == a.userid).count();
    }

    private static String daySalaryRank(AppServer s) {
        JSONArray rewards = new JSONArray();
        JSONArray users = new JSONArray();
        for (MeApi.Account a : ranked(s, CommunityApi::earnedYesterday)) {
            JSONObject reward = new JSONObject(true);
            reward.put("userId", a.userid);
            reward.put("rewardAmount", earnedYesterday(a));
            reward.put("rewardDate", System.currentTimeMillis() - 86400000L);
            rewards.add(reward);
            users.add(userBase(s, a));
        }
        JSONObject data = new JSONObject(true);
        data.put("rewardRankYesterdayList", rewards);
        data.put("rewardRankYesterdayUserInfoList", users);
        return AppServer.ok(data);
    }

    /** Flowers (gift gratuityGoodsId) received, and the caller's own count when signed in. */
    private static String gratuityRank(AppServer s, AppServer.Request r) {
        int goods = intParam(r, "gratuityGoodsId", 1);
        JSONArray list = new JSONArray();
        for (MeApi.Account a : ranked(s, a -> a.flowersReceived.getOrDefault(goods, 0))) {
            JSONObject item = new JSONObject(true);
            item.put("userid", a.userid);
            item.put("userBaseResult", userBase(s, a));
            item.put("gratuityNum", a.flowersReceived.get(goods));
            item.put("gratuityGoodsId", goods);
            list.add(item);
        }
        JSONObject data = new JSONObject(true);
        data.put("rankInfoList", list);
        MeApi.Account me = MeApi.user(MeApi.state(s), r);
        if (me != null) {
            JSONObject mine = new JSONObject(true);
            mine.put("gratuityGoodsId", goods);
            mine.put("gratuityPeopleNum", me.flowersFrom.size());
            mine.put("gratuityNum", me.flowersReceived.getOrDefault(goods, 0));
            data.put("userGratuityInfo", mine);
        }
        return AppServer.ok(data);
    }

    private static String richRank(AppServer s) {
        JSONArray list = new JSONArray();
        for (MeApi.Account a : ranked(s, a -> a.coins)) {
            JSONObject u = userBase(s, a);
            JSONObject item = new JSONObject(true);
            item.put("userid", a.userid);
            item.put("userimg", "");
            item.put("nickname", a.nickname);
            item.put("jalvabexCoinBalance", a.coins);
            item.put("signature", a.signature);
            item.put("levelid", u.get("leveltypeid"));
            item.put("levelname", "Lv." + u.get("leveltypeid"));
            item.put("leveltypeid", u.get("leveltypeid"));
            list.add(item);
        }
        JSONObject data = new JSONObject(true);
        data.put("richesRankList", list);
        return AppServer.ok(data);
    }

    /** Invites and what they earned the inviter (MeApi.INVITE_REWARD each). */
    private static String honourRank(AppServer s) {
        JSONArray list = new JSONArray();
        for (MeApi.Account a : ranked(s, a -> invitees(s, a))) {
            JSONObject u = userBase(s, a);
            JSONObject item = new JSONObject(true);
            item.put("userid", a.userid);
            item.put("userimg", "");
            item.put("nickname", a.nickname);
            item.put("inviteSum", invitees(s, a));
            item.put("levelid", u.get("leveltypeid"));
            item.put("leveltypeid", u.get("leveltypeid"));
            item.put("inviteRoyalty", (long) (invitees(s, a) * MeApi.INVITE_REWARD));
            list.add(item);
        }
        JSONObject data = new JSONObject(true);
        data.put("rankList", list);
        return AppServer.ok(data);
    }

    /** The inviters, most invites first; iscare tells whether the caller follows each. */
    private static String inviteRank(AppServer s, AppServer.Request r) {
        MeApi.Account me = MeApi.user(MeApi.state(s), r);
        JSONArray list = new JSONArray();
        for (MeApi.Account a : ranked(s, a -> invitees(s, a))) {
            JSONObject item = new JSONObject(true);
            item.put("userid", a.userid);
            item.put("username", a.nickname);
            item.put("sum", String.valueOf(invitees(s, a)));
            item.put("iscare", me != null && me.follows.contains(a.userid) ? 1 : 0);
            item.put("leveltypeid", user(s, a).getIntValue("level"));
            item.put("themeid", a.themeid);
            item.put("userimgurl", "");
            list.add(item);
        }
        JSONObject data = new JSONObject(true);
        data.put("list", list);
        data.put("pageNo", 1);
        data.put("pageSize", list.size());
        data.put("totalPages", 1);
        data.put("totalRecords", list.size());
        return AppServer.ok(data);
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1>" + body + "</body></html>";
    }

    private static String esc(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** The reviews readers wrote on books (kept by the bookshelf endpoints), newest first. */
    @SuppressWarnings("unchecked")
    private static String reviewsPage(AppServer s) {
        List<JSONObject> reviews = (List<JSONObject>) s.state.get(BookshelfApi.COMMENTS);
        StringBuilder body = new StringBuilder("<ul>");
        if (reviews != null) {
            List<JSONObject> list = new ArrayList<>(reviews);
            Collections.reverse(list);
            for (JSONObject c : list) {
                String name = String.valueOf(c.get("bookid"));
                for (JSONObject b : DiscoverApi.books(s)) {
                    if (name.equals(String.valueOf(b.get("bookid")))) name = b.getString("bookName");
                }
                body.append("<li><b>").append(esc(name)).append("</b> ").append(esc(c.getString("content"))).append("</li>");
            }
        }
        return html("书评", body.append("</ul>").toString());
    }

    private static String loginFirst() {
        return html("请先登录", "<p>登录后才能发布。</p>");
    }

    private static String createBookListPage(AppServer.Request r) {
        if (r.cookies.get("uid") == null) return loginFirst();
        StringBuilder types = new StringBuilder();
        for (int i = 1; i < TYPES.length; i++) {
            types.append("<option value=\"").append(i).append("\">").append(TYPES[i]).append("</option>");
        }
        return html("创建书单", "<form method=\"post\" action=\"/fantuanbbs/booklist/create\">"
                + "<input name=\"title\" placeholder=\"书单名\"><textarea name=\"content\"></textarea>"
                + "<select name=\"typeid\">" + types + "</select><button type=\"submit\">创建</button></form>");
    }

    private static String createBookList(AppServer s, AppServer.Request r) {
        JSONObject author = user(s, r.cookies.get("uid"));
        String title = r.param("title");
        if (author == null) return loginFirst();
        if (title == null || title.trim().isEmpty()) return html("创建书单", "<p>请填写书单名。</p>");
        int type = Math.max(1, Math.min(TYPES.length - 1, intParam(r, "typeid", 1)));
        JSONObject l = new JSONObject(true);
        List<JSONObject> lists = bookLists(s);
        l.put("id", 3001 + lists.size());
        l.put("title", title.trim());
        l.put("content", r.param("content"));
        l.put("userId", author.get("userid"));
        l.put("userName", author.getString("nickname"));
        l.put("userImg", author.getString("portraiturl"));
        l.put("createTime", System.currentTimeMillis());
        l.put("recommend", 0);
        l.put("replyCount", 0);
        JSONArray typeList = new JSONArray();
        JSONObject tag = new JSONObject(true);
        tag.put("typeid", type);
        tag.put("typename", TYPES[type]);
        typeList.add(tag);
        l.put("typeList", typeList);
        l.put("showBookList", new JSONArray());
        l.put("bookCount", 0);
        l.put("collectors", new JSONArray());
        l.put("collections", 0);
        lists.add(l);
        return bookListPage(s, String.valueOf(l.get("id")));
    }

    private static String bookListPage(AppServer s, String id) {
        JSONObject l = bookList(s, id);
        if (l == null) return html("书单", "<p>没有这个书单。</p>");
        StringBuilder body = new StringBuilder("<p>").append(esc(l.getString("userName"))).append("</p><p>")
                .append(esc(l.getString("content"))).append("</p><ul>");
        for (Object o : l.getJSONArray("showBookList")) {
            JSONObject b = (JSONObject) o;
            body.append("<li>").append(esc(b.getString("bookName"))).append(" ").append(esc(b.getString("author"))).append("</li>");
        }
        return html(l.getString("title"), body.append("</ul>").toString());
    }

    private static String newTalkPage(AppServer.Request r) {
        if (r.cookies.get("uid") == null) return loginFirst();
        return html("发帖", "<form method=\"post\" action=\"/fantuanbbs/anytalk/create\">"
                + "<input name=\"title\" placeholder=\"话题\"><textarea name=\"content\"></textarea>"
                + "<button type=\"submit\">发布</button></form>");
    }

    private static String createTalk(AppServer s, AppServer.Request r) {
        JSONObject author = user(s, r.cookies.get("uid"));
        String content = r.param("content");
        if (author == null) return loginFirst();
        if (content == null || content.trim().isEmpty()) return html("发帖", "<p>请填写内容。</p>");
        List<JSONObject> talks = talks(s);
        JSONObject t = new JSONObject(true);
        long id = 4001 + talks.size();
        t.put("anyTalkid", id);
        t.put("sort", id);
        t.put("title", r.param("title") == null ? "" : r.param("title").trim());
        t.put("content", content.trim());
        t.put("createtime", System.currentTimeMillis());
        t.put("userName", author.getString("nickname"));
        t.put("userImgUrl", author.getString("portraiturl"));
        t.put("yd", author.get("userid"));
        t.put("replyCount", 0);
        t.put("likers", new JSONArray());
        talks.add(t);
        return talkPage(s, id);
    }

    private static String talkPage(AppServer s, AppServer.Request r) {
        return talkPage(s, intParam(r, "anyTalkid", 0));
    }

    private static String talkPage(AppServer s, long id) {
        for (JSONObject t : talks(s)) {
            if (t.getLongValue("anyTalkid") == id) {
                String topic = t.getString("title");
                return html(topic == null || topic.isEmpty() ? "帖子" : "#" + topic, "<p>" + esc(t.getString("userName"))
                        + "</p><p>" + esc(t.getString("content")) + "</p><p>赞 " + t.getJSONArray("likers").size() + "</p>");
            }
        }
        return html("帖子", "<p>没有这个帖子。</p>");
    }
}
