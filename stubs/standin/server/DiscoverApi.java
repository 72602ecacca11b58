// Stand-in for the app server's discover and search endpoints, and for the third-party ranking
// site (the Shenma channel API) on its own path, reached through the "shenma" host of url_config.
// Everything is answered from the server's book catalogue in its state and what earlier calls stored.
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Answers discover, search and ranking requests by mapping each path in register to a handler that
 * builds an insertion-ordered JSON reply from the shared AppServer state map. books seeds the
 * catalogue on first use, and ranked sorts it by readuv, most read first, before the one
 * zero-based page helper slices it; endpoints that count pages from 1 subtract one before calling
 * page. The mark handler stores book ids in the liked and not-liked sets. pushAboutBook then drops
 * the not-liked ids from its cards, and pushAboutUser reports the liked count. Book lists and
 * users come from CommunityApi, and banners are seeded lazily under their own state key.
 */
public class DiscoverApi {

    /** The catalogue: one JSONObject per book (bookid, bookName, author, category, sex, readuv, ...). */
    public static final String BOOKS = "discover.books";
    /** Book ids the reader marked "seen" (liked) and "not like". */
    public static final String LIKED = "discover.liked";
    public static final String NOT_LIKED = "discover.notLiked";
    public static final String BANNERS = "discover.banners";

    public static void register(AppServer s) {
        // the ranking site: /sc/1/channel/channel/?q=<category>&page=&size=
        s.on("/sc/1/channel/channel/", r -> shenmaChannel(s, r));
        s.on("/jalvabex/classification/classificationlist", r -> AppServer.ok(classifications(s)));
        s.on("/jalvabex/classification/booklist", r -> classificationBooks(s, r));
        s.on("/jalvabex/search/getAssociationalWord", r -> associationalWords(s, r));
        s.on("/fantuanbbs/push/pushBooklistByUser", r -> pushBookLists(s, r));
        s.on("/fantuanbbs/push/pushAboutBook", r -> pushAboutBook(s, r));
        s.on("/fantuanbbs/push/pushAboutUser", r -> pushAboutUser(s));
        s.on("/fantuanbbs/push/pushBookNotLike", r -> mark(s, NOT_LIKED, r));
        s.on("/fantuanbbs/push/pushBookIsLike", r -> mark(s, LIKED, r));
        s.on("/fantuanbbs/push/selectCollectionBookListUser", r -> collectionUsers(s, r));
        s.on("/jalvabex/banner/bannerlist", r -> banners(s, r));
    }

    /** The catalogue, created on first use with a few books in each category. */
    @SuppressWarnings("unchecked")
    public static synchronized List<JSONObject> books(AppServer s) {
        List<JSONObject> books = (List<JSONObject>) s.state.get(BOOKS);
        if (books == null) {
            books = Collections.synchronizedList(new ArrayList<>());
            String[][] seed = {
                    {"星河长明", "林远舟", "玄幻", "1"}, {"九天剑主", "风无痕", "玄幻", "1"},
                    {"都市之巅", "陈一白", "都市", "1"}, {"烟火人间", "苏北", "都市", "1"},
                    {"青云问道", "白石", "仙侠", "1"}, {"大明风骨", "顾长歌", "历史", "1"},
                    {"星际拓荒", "零号", "科幻", "1"}, {"王者归来", "夜枭", "游戏", "1"},
                    {"春风十里", "南栀", "言情", "2"}, {"长安月", "云舒", "古言", "2"},
                    {"恰好遇见你", "林夕", "现言", "2"}, {"锦绣良缘", "墨染", "穿越", "2"},
                    {"深宫谋", "沈青", "宫斗", "2"}, {"书中人", "拾叁", "同人", "2"}};
            for (int i = 0; i < seed.length; i++) {
                JSONObject b = new JSONObject(true);
                b.put("bookid", 1001 + i);
                b.put("bookName", seed[i][0]);
                b.put("author", seed[i][1]);
                b.put("category", seed[i][2]);
                b.put("sex", Integer.parseInt(seed[i][3]));
                b.put("intro", seed[i][0] + "，" + seed[i][2] + "小说，作者" + seed[i][1] + "。");
                b.put("imgurl", "");
                b.put("readuv", 10000 - i * 500);
                b.put("monthuv", 3000 - i * 100);
                b.put("score", 9.0 - i * 0.1);
                b.put("scorer", 200 - i * 10);
                b.put("addQty", 500 - i * 20);
                b.put("state", i % 2);
                JSONArray tags = new JSONArray();
                tags.add(seed[i][2]);
                b.put("bookTagList", tags);
                books.add(b);
            }
            s.state.put(BOOKS, books);
        }
        return books;
    }

    @SuppressWarnings("unchecked")
    private static Set<String> set(AppServer s, String key) {
        return (Set<String>) s.state.computeIfAbsent(key, k -> Collections.synchronizedSet(new LinkedHashSet<>()));
    }

    private static int intParam(AppServer.Request r, String name, int def) {
        try {
            return Integer.parseInt(r.param(name));
        } catch (Exception e) {
            return def;
        }
    }

    /** Books of a category, most read first. */
    private static List<JSONObject> ranked(AppServer s, String category) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject b : books(s)) {
            if (category == null || category.equals(b.getString("category"))) list.add(b);
        }
        list.sort((a, b) -> b.getIntValue("readuv") - a.getIntValue("readuv"));
        return list;
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, page) * size;
        if (size <= 0 || from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static String shenmaChannel(AppServer s, AppServer.Request r) {
        List<JSONObject> all = ranked(s, r.param("q"));
        int page = intParam(r, "page", 1);
        int size = intParam(r, "size", 20);
        JSONArray list = new JSONArray();
        // the site counts pages from 1
        for (JSONObject b : page(all, page - 1, size)) {
            JSONObject o = new JSONObject(true);
            o.put("id", String.valueOf(b.get("bookid")));
            o.put("title", b.getString("bookName"));
            o.put("author", b.getString("author"));
            o.put("description", b.getString("intro"));
            o.put("icon", b.getString("imgurl"));
            o.put("mark_score", String.valueOf(b.get("score")));
            o.put("monthuv", String.valueOf(b.get("monthuv")));
            o.put("readuv", String.valueOf(b.get("readuv")));
            list.add(o);
        }
        JSONObject info = new JSONObject(true);
        info.put("count", list.size());
        info.put("page", page);
        info.put("size", size);
        info.put("total", all.size());
        JSONObject o = new JSONObject(true);
        o.put("status", 1);
        o.put("list", list);
        o.put("info", info);
        return o.toJSONString();
    }

    /** Categories by gender (1 male, 2 female), each with its number of books. */
    private static JSONArray classifications(AppServer s) {
        JSONArray out = new JSONArray();
        String[] titles = {"男生", "女生"};
        for (int sex = 1; sex <= 2; sex++) {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JSONObject b : books(s)) {
                if (b.getIntValue("sex") == sex) counts.merge(b.getString("category"), 1, Integer::sum);
            }
            JSONArray tags = new JSONArray();
            for (Map.Entry<String, Integer> e : counts.entrySet()) {
                JSONObject t = new JSONObject(true);
                t.put("title", e.getKey());
                t.put("id", e.getKey());
                t.put("num", e.getValue());
                tags.add(t);
            }
            JSONObject g = new JSONObject(true);
            g.put("title", titles[sex - 1]);
            g.put("gender", sex);
            g.put("classification", tags);
            out.add(g);
        }
        return out;
    }

    private static String classificationBooks(AppServer s, AppServer.Request r) {
        List<JSONObject> all = ranked(s, r.param("classificationid"));
        // pages from 0
        int pageNum = intParam(r, "pageNum", 0);
        int pageSize = intParam(r, "pageSize", 20);
        JSONArray list = new JSONArray();
        int num = Math.max(0, pageNum) * pageSize;
        for (JSONObject b : page(all, pageNum, pageSize)) {
            JSONObject o = new JSONObject(true);
            o.put("bookid", String.valueOf(b.get("bookid")));
            o.put("bookName", b.getString("bookName"));
            o.put("intro", b.getString("intro"));
            o.put("imgurl", b.getString("imgurl"));
            o.put("author", b.getString("author"));
            o.put("num", ++num);
            list.add(o);
        }
        JSONObject data = new JSONObject(true);
        data.put("list", list);
        return AppServer.ok(data);
    }

    /** Book names and authors that contain the typed text, the most read first. */
    private static String associationalWords(AppServer s, AppServer.Request r) {
        String key = r.param("searchkey");
        JSONArray words = new JSONArray();
        if (key != null && !key.trim().isEmpty()) {
            Set<String> seen = new LinkedHashSet<>();
            for (JSONObject b : ranked(s, null)) {
                for (String w : new String[]{b.getString("bookName"), b.getString("author")}) {
                    if (w.contains(key.trim()) && seen.add(w)) {
                        JSONObject o = new JSONObject(true);
                        o.put("id", seen.size());
                        o.put("searchkey", w);
                        o.put("num", b.getIntValue("readuv"));
                        words.add(o);
                    }
                }
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("searchKeyList", words);
        return AppServer.ok(data);
    }

    /** Book lists recommended on the search page, five a page, pages from 1. */
    private static String pushBookLists(AppServer s, AppServer.Request r) {
        JSONArray out = new JSONArray();
        for (JSONObject l : page(CommunityApi.bookLists(s), intParam(r, "pageNum", 1) - 1, 5)) {
            out.add(bookListMate(l));
        }
        return AppServer.ok(out);
    }

    private static JSONObject bookListMate(JSONObject l) {
        JSONObject o = new JSONObject(true);
        o.put("id", l.get("id"));
        o.put("title", l.getString("title"));
        o.put("content", l.getString("content"));
        o.put("collectionCount", l.getIntValue("collections"));
        o.put("userName", l.getString("userName"));
        o.put("yd", l.get("userId"));
        JSONArray imgs = new JSONArray();
        for (Object b : l.getJSONArray("showBookList")) {
            JSONObject img = new JSONObject(true);
            img.put("bookImgUrl", ((JSONObject) b).getString("bookImgUrl"));
            imgs.add(img);
        }
        o.put("bookImgUrlList", imgs);
        return o;
    }

    /** Cards: books of the reader's gender not marked "not like", and book lists; five of each a page. */
    private static String pushAboutBook(AppServer s, AppServer.Request r) {
        int sex = intParam(r, "sex", 0);
        // pages from 1
        int pageNum = intParam(r, "pageNum", 1);
        Set<String> notLiked = set(s, NOT_LIKED);
        List<JSONObject> candidates = new ArrayList<>();
        for (JSONObject b : ranked(s, null)) {
            if ((sex == 1 || sex == 2) && b.getIntValue("sex") != sex) continue;
            if (notLiked.contains(String.valueOf(b.get("bookid")))) continue;
            candidates.add(b);
        }
        JSONArray books = new JSONArray();
        for (JSONObject b : page(candidates, pageNum - 1, 5)) {
            JSONObject o = (JSONObject) b.clone();
            JSONObject source = new JSONObject(true);
            source.put("sid", "1");
            source.put("name", "xiaoshuo.sm.cn");
            source.put("listurl", "");
            source.put("maxName", "第一章");
            o.put("bookSource", source);
            books.add(o);
        }
        JSONArray lists = new JSONArray();
        for (JSONObject l : page(CommunityApi.bookLists(s), pageNum - 1, 5)) lists.add(bookListMate(l));
        JSONObject data = new JSONObject(true);
        data.put("pushBook", books);
        data.put("pushBookList", lists);
        return AppServer.ok(data);
    }

    /** The friends ranking card: the community's users, the highest level first. */
    private static String pushAboutUser(AppServer s) {
        List<JSONObject> users = new ArrayList<>(CommunityApi.users(s));
        users.sort((a, b) -> b.getIntValue("level") - a.getIntValue("level"));
        JSONArray top = new JSONArray();
        for (JSONObject u : page(users, 0, 3)) {
            JSONObject o = new JSONObject(true);
            o.put("score", u.getIntValue("level") * 100);
            o.put("levelName", "Lv." + u.getIntValue("level"));
            o.put("themeid", 0);
            o.put("nickName", u.getString("nickname"));
            o.put("inviteSum", String.valueOf(u.getIntValue("level")));
            o.put("userImgUrl", u.getString("portraiturl"));
            top.add(o);
        }
        JSONObject data = new JSONObject(true);
        data.put("rank", 1);
        data.put("levelName", "Lv.1");
        data.put("friendCount", users.size());
        data.put("commentCount", 0);
        data.put("likeCount", set(s, LIKED).size());
        data.put("bookRackCount", 0);
        data.put("topLevelInfo", top);
        return AppServer.ok(data);
    }

    private static String mark(AppServer s, String key, AppServer.Request r) {
        String id = r.param("bookid");
        if (id == null || id.isEmpty()) return AppServer.error("100001", "bookid missing");
        set(s, key).add(id);
        return AppServer.ok(null);
    }

    /**
     * Banners of one type (4: the discover posters), kept in the state as JSONObjects with a "type".
     * The discover cards read the list wrapped as {"data": [...]}, other callers read the bare list.
     */
    @SuppressWarnings("unchecked")
    private static String banners(AppServer s, AppServer.Request r) {
        List<JSONObject> all = (List<JSONObject>) s.state.computeIfAbsent(BANNERS, k -> {
            List<JSONObject> seed = Collections.synchronizedList(new ArrayList<>());
            JSONObject poster = new JSONObject(true);
            poster.put("type", 4);
            poster.put("title", "读书季");
            poster.put("secondTitle", "好书推荐");
            poster.put("imgurl", "");
            poster.put("linkurl", "");
            seed.add(poster);
            return seed;
        });
        int type = intParam(r, "type", 0);
        JSONArray list = new JSONArray();
        for (JSONObject b : all) {
            if (b.getIntValue("type") == type) list.add(b);
        }
        if (type == 3 || type == 4) {
            JSONObject wrap = new JSONObject(true);
            wrap.put("data", list);
            return AppServer.ok(wrap);
        }
        return AppServer.ok(list);
    }

    /** The users who collected a book list. */
    private static String collectionUsers(AppServer s, AppServer.Request r) {
        JSONObject list = CommunityApi.bookList(s, r.param("bookListid"));
        if (list == null) return AppServer.error("100002", "no such book list");
        JSONArray users = new JSONArray();
        for (Object id : list.getJSONArray("collectors")) {
            JSONObject u = CommunityApi.user(s, String.valueOf(id));
            if (u == null) continue;
            JSONObject o = new JSONObject(true);
            o.put("yd", u.get("userid"));
            o.put("themeid", 0);
            o.put("userImgUrl", u.getString("portraiturl"));
            users.add(o);
        }
        JSONObject data = new JSONObject(true);
        data.put("friendCount", users.size());
        data.put("friendInfo", users);
        return AppServer.ok(data);
    }
}
