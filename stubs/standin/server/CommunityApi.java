// Stand-in for the app server's community endpoints: the recommend feed, book lists, any-talk posts
// and their likes, hot topics, and the ongoing activity. Users, book lists and posts live in the
// server's state (created on first use with a few of each) and change with the calls made.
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
    }

    @SuppressWarnings("unchecked")
    public static synchronized List<JSONObject> users(AppServer s) {
        List<JSONObject> users = (List<JSONObject>) s.state.get(USERS);
        if (users == null) {
            users = Collections.synchronizedList(new ArrayList<>());
            String[] names = {"书虫小白", "夜读人", "青灯", "南风"};
            for (int i = 0; i < names.length; i++) {
                JSONObject u = new JSONObject(true);
                u.put("userid", 2001 + i);
                u.put("nickname", names[i]);
                u.put("portraiturl", "");
                u.put("level", 4 - i);
                users.add(u);
            }
            s.state.put(USERS, users);
        }
        return users;
    }

    public static JSONObject user(AppServer s, String id) {
        for (JSONObject u : users(s)) {
            if (String.valueOf(u.get("userid")).equals(id)) return u;
        }
        return null;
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

    private static JSONObject bookListView(JSONObject l) {
        JSONObject o = (JSONObject) l.clone();
        o.remove("collectors");
        o.put("datatype", 1);
        o.put("sortId", l.get("id"));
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
            if (i < lists.size()) feed.add(bookListView(lists.get(i)));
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
            out.add(bookListView(l));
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
