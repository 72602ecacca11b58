// Stand-in for the app server's bookshelf and book-intro endpoints: the reader's bookcase (upload,
// list, delete), the old bookrack calls, book details from the discover catalogue and the server's
// own book site, book comments with the books pushed beside them, and the billboard list. Everything is answered from the server's own state (what earlier calls stored).
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BookshelfApi {

    /** The bookcase: one JSONObject per book (bookName, author, catalogUrl, readIndex, readTime, bookId ...). */
    public static final String BOOKCASE = "bookshelf.bookcase";
    /** Book comments: one JSONObject per comment (commentid, bookid, content, commentScore, createTime, yd, nickName). */
    public static final String COMMENTS = "bookshelf.comments";
    /** The old bookrack: the platform ids (bookid) of the books put on the shelf without a login. */
    public static final String BOOKRACK = "bookshelf.bookrack";

    public static void register(AppServer s) {
        s.on("/bookcase/getAllBook", r -> {
            JSONObject data = new JSONObject(true);
            data.put("bookcaseInfoList", new ArrayList<>(bookcase(s)));
            return AppServer.ok(data);
        });
        s.on("/bookcase/uploadAll", r -> upload(s, r));
        s.on("/bookcase/delBook", r -> delete(s, r));
        // the old bookrack: the platform ids of the books put on the shelf without a login
        s.on("/bookrack/getAll", r -> AppServer.ok(rackBooks(s, new ArrayList<>(bookrack(s)))));
        s.on("/bookrack/getBookrackWithNologin", r -> AppServer.ok(recommended(s, r.param("tag"))));
        s.on("/bookrack/simplerecord", r -> {
            List<String> rack = bookrack(s);
            for (String id : ids(r.param("bids"))) {
                if (!rack.contains(id)) rack.add(id);
            }
            return AppServer.ok(null);
        });
        s.on("/bookrack/del", r -> {
            if ("1".equals(r.param("delAll"))) bookrack(s).clear();
            else bookrack(s).removeAll(ids(r.param("bookids")));
            return AppServer.ok(null);
        });
        s.on("/book/bookDetailsV2", r -> details(s, r));
        s.on("/comment/serchCommentByBookid", r -> comments(s, r));
        s.on("/comment/saveComment", r -> saveComment(s, r));
        s.on("/book/bookCommentAndPushBook", r -> commentAndPushBook(s, r.param("bookid")));
        s.on("/billboard/getBillboardList", r -> billboards(s));
    }

    @SuppressWarnings("unchecked")
    public static List<JSONObject> bookcase(AppServer s) {
        return (List<JSONObject>) s.state.computeIfAbsent(BOOKCASE, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    @SuppressWarnings("unchecked")
    public static List<String> bookrack(AppServer s) {
        return (List<String>) s.state.computeIfAbsent(BOOKRACK, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    @SuppressWarnings("unchecked")
    private static List<JSONObject> list(AppServer s, String key) {
        return (List<JSONObject>) s.state.computeIfAbsent(key, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    private static boolean sameBook(JSONObject a, JSONObject b) {
        return String.valueOf(a.get("bookName")).equals(String.valueOf(b.get("bookName")))
                && String.valueOf(a.get("author")).equals(String.valueOf(b.get("author")));
    }

    /**
     * The bookcaseInfoList of a request: a JSON body or field, or a form field holding the list as the
     * app writes it in text (BookcaseInfo{bookName='..', author='..', ...}, one per book).
     */
    private static JSONArray infoList(AppServer.Request r) {
        String v = r.param("bookcaseInfoList");
        if (v == null || v.isEmpty()) return new JSONArray();
        if (v.trim().startsWith("[{")) return JSON.parseArray(v);
        JSONArray list = new JSONArray();
        Matcher m = Pattern.compile("bookName='(.*?)', author='(.*?)'").matcher(v);
        while (m.find()) {
            JSONObject book = new JSONObject();
            book.put("bookName", m.group(1));
            book.put("author", m.group(2));
            list.add(book);
        }
        return list;
    }

    /** Adds or replaces each uploaded book (by name and author); answers the books that failed (none). */
    private static String upload(AppServer s, AppServer.Request r) {
        List<JSONObject> books = bookcase(s);
        synchronized (books) {
            for (Object o : infoList(r)) {
                JSONObject book = (JSONObject) o;
                if (book.getString("bookName") == null || book.getString("author") == null) continue;
                books.removeIf(b -> sameBook(b, book));
                books.add(book);
            }
        }
        JSONObject data = new JSONObject();
        data.put("bookcaseInfoList", new JSONArray());
        return AppServer.ok(data);
    }

    private static String delete(AppServer s, AppServer.Request r) {
        List<JSONObject> books = bookcase(s);
        synchronized (books) {
            if ("1".equals(r.param("delAll"))) {
                books.clear();
            } else {
                for (Object o : infoList(r)) {
                    JSONObject book = (JSONObject) o;
                    books.removeIf(b -> sameBook(b, book));
                }
            }
        }
        return AppServer.ok(null);
    }

    /** The ids in a parameter, however the app writes the list (["1001","1002"], [1001, 1002], 1001;1002). */
    private static List<String> ids(String v) {
        List<String> ids = new ArrayList<>();
        Matcher m = Pattern.compile("\\d+").matcher(v == null ? "" : v);
        while (m.find()) ids.add(m.group());
        return ids;
    }

    /** A book of the catalogue by its id, or null. */
    private static JSONObject catalogueBook(AppServer s, String id) {
        for (JSONObject b : DiscoverApi.books(s)) {
            if (String.valueOf(b.get("bookid")).equals(id)) return b;
        }
        return null;
    }

    /** The books of the old bookrack as the app reads them (ServerBookshelfOldData): of the catalogue, else of the bookcase. */
    private static JSONArray rackBooks(AppServer s, List<String> ids) {
        JSONArray list = new JSONArray();
        for (String id : ids) {
            JSONObject b = catalogueBook(s, id);
            JSONObject o = new JSONObject(true);
            o.put("bookid", id);
            if (b != null) {
                o.put("bookName", b.getString("bookName"));
                o.put("author", b.getString("author"));
                o.put("imgurl", b.getString("imgurl"));
                o.put("readIndex", -1);
            } else {
                for (JSONObject c : new ArrayList<>(bookcase(s))) {
                    if (!id.equals(c.getString("bookId"))) continue;
                    o.put("bookName", c.getString("bookName"));
                    o.put("author", c.getString("author"));
                    o.put("catalogUrl", c.getString("catalogUrl"));
                    o.put("imgurl", c.getString("coverImageUrl"));
                    o.put("readIndex", c.getIntValue("readIndex"));
                    o.put("readTime", c.getLongValue("readTime"));
                }
            }
            if (o.containsKey("bookName")) list.add(o);
        }
        return list;
    }

    /** The most read books of the catalogue for the reader's tag (5000/5002 men, 5001/5003 women, 1;2 both). */
    private static JSONArray recommended(AppServer s, String tag) {
        List<String> tags = ids(tag);
        List<JSONObject> books = new ArrayList<>(DiscoverApi.books(s));
        books.sort((a, b) -> b.getIntValue("readuv") - a.getIntValue("readuv"));
        boolean men = tags.contains("1") || tags.contains("5000") || tags.contains("5002");
        boolean women = tags.contains("2") || tags.contains("5001") || tags.contains("5003");
        List<String> ids = new ArrayList<>();
        for (JSONObject b : books) {
            if (b.getIntValue("sex") == 1 ? men : women) ids.add(String.valueOf(b.get("bookid")));
        }
        return rackBooks(s, ids);
    }

    /**
     * A book by id or by name and author: of the discover catalogue, else of the server's own book
     * site (its id there is its platform id), with the site's copy as its update source.
     */
    private static String details(AppServer s, AppServer.Request r) {
        String id = r.param("bookid");
        String name = r.param("bookName");
        String author = r.param("author");
        JSONObject info = null;
        for (JSONObject b : DiscoverApi.books(s)) {
            boolean byId = id != null && !id.isEmpty() && id.equals(String.valueOf(b.get("bookid")));
            boolean byName = name != null && name.equals(b.getString("bookName"))
                    && (author == null || author.equals(b.getString("author")));
            if (byId || byName) {
                info = new JSONObject(true);
                info.putAll(b);
                info.put("bookid", String.valueOf(b.get("bookid")));
                break;
            }
        }
        JSONObject source = null;
        for (EngineApi.Book b : EngineApi.books(s).values()) {
            boolean same = info == null ? b.id.equals(id) || (b.name.equals(name) && b.author.equals(author))
                    : b.name.equals(info.getString("bookName")) && b.author.equals(info.getString("author"));
            if (!same) continue;
            if (info == null) {
                info = new JSONObject(true);
                info.put("bookid", b.id);
                info.put("bookName", b.name);
                info.put("author", b.author);
                info.put("intro", b.intro);
            }
            source = new JSONObject(true);
            source.put("sid", b.id);
            source.put("listurl", s.baseUrl() + "/engine/site/toc?id=" + b.id);
            source.put("name", "本地书站");
            source.put("maxName", b.chapters.get(b.chapters.size() - 1)[0]);
            source.put("maxIndex", b.chapters.size() - 1);
            break;
        }
        if (info == null) return AppServer.error("100404", "book not found");
        info.put("display", 1);
        JSONObject data = new JSONObject(true);
        data.put("bookInfo", info);
        data.put("bookTagList", info.get("bookTagList"));
        data.put("bookSource", source);
        return AppServer.ok(data);
    }

    private static String comments(AppServer s, AppServer.Request r) {
        String id = r.param("bookid");
        JSONArray result = new JSONArray();
        for (JSONObject c : list(s, COMMENTS)) {
            if (String.valueOf(c.get("bookid")).equals(id)) result.add(c);
        }
        return AppServer.ok(result);
    }

    private static String saveComment(AppServer s, AppServer.Request r) {
        JSONObject c = new JSONObject(true);
        List<JSONObject> all = list(s, COMMENTS);
        c.put("id", all.size() + 1);
        c.put("commentid", all.size() + 1);
        c.put("bookid", r.param("bookid"));
        c.put("content", r.param("content"));
        c.put("commentScore", r.param("commentScore"));
        c.put("createTime", System.currentTimeMillis() / 1000);
        MeApi.Account writer = MeApi.user(MeApi.state(s), r);
        if (writer != null) {
            c.put("yd", writer.userid);
            c.put("nickName", writer.nickname);
        }
        all.add(c);
        return AppServer.ok(c);
    }

    /**
     * The book's reviews (newest first), the other books its readers like (the catalogue's most read
     * of the same readership) and the book lists that hold it, as BookRecommendData reads them.
     */
    private static String commentAndPushBook(AppServer s, String id) {
        JSONArray comments = new JSONArray();
        for (JSONObject c : list(s, COMMENTS)) {
            if (String.valueOf(c.get("bookid")).equals(id)) comments.add(0, c);
        }
        JSONObject book = catalogueBook(s, id);
        JSONArray push = new JSONArray();
        for (Object o : recommended(s, book == null ? "1;2" : String.valueOf(book.get("sex")))) {
            JSONObject b = (JSONObject) o;
            if (b.getString("bookid").equals(id)) continue;
            JSONObject p = new JSONObject(true);
            p.put("bookid", b.getString("bookid"));
            p.put("bookName", b.getString("bookName"));
            p.put("author", b.getString("author"));
            p.put("bookImgurl", b.getString("imgurl"));
            push.add(p);
        }
        JSONArray lists = new JSONArray();
        for (JSONObject l : CommunityApi.bookLists(s)) {
            JSONArray shown = l.getJSONArray("showBookList");
            boolean holds = false;
            for (Object b : shown) holds |= String.valueOf(((JSONObject) b).get("bookid")).equals(id);
            if (!holds) continue;
            JSONObject o = new JSONObject(true);
            o.put("id", l.get("id"));
            o.put("title", l.getString("title"));
            o.put("content", l.getString("content"));
            o.put("userid", l.get("userId"));
            o.put("username", l.getString("userName"));
            o.put("userimg", l.getString("userImg"));
            String[] covers = {"bookimgurli", "bookimgurlii", "bookimgurliii"};
            for (int i = 0; i < covers.length && i < shown.size(); i++) {
                o.put(covers[i], shown.getJSONObject(i).getString("bookImgUrl"));
            }
            lists.add(o);
        }
        JSONObject data = new JSONObject(true);
        data.put("bookComment", comments);
        data.put("pushBookInfoList", push);
        data.put("pushBooklistList", lists);
        return AppServer.ok(data);
    }

    /** One billboard per readership: its most read book, opening that book's intro page. */
    private static String billboards(AppServer s) {
        JSONArray list = new JSONArray();
        String[] titles = {"男生热读榜", "女生热读榜"};
        for (int sex = 1; sex <= 2; sex++) {
            JSONArray top = recommended(s, String.valueOf(sex));
            if (top.isEmpty()) continue;
            JSONObject book = top.getJSONObject(0);
            JSONObject params = new JSONObject(true);
            params.put("bid", book.getString("bookid"));
            params.put("@bid", "String");
            JSONObject jump = new JSONObject(true);
            jump.put("page", "com.pelratec.bookshelf.wapbookintro.ui.WapBookIntroActivity");
            jump.put("params", params);
            JSONObject billboard = new JSONObject(true);
            billboard.put("title", titles[sex - 1] + "：《" + book.getString("bookName") + "》");
            billboard.put("jump", jump.toJSONString());
            billboard.put("imgUrl", book.getString("imgurl"));
            list.add(billboard);
        }
        JSONObject data = new JSONObject();
        data.put("billboardList", list);
        return AppServer.ok(data);
    }
}
