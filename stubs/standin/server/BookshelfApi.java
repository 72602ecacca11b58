// Stand-in for the app server's bookshelf and book-intro endpoints: the reader's bookcase (upload,
// list, delete), the old bookrack calls, book details from the discover catalogue, book comments
// and the billboard list. Everything is answered from the server's own state (what earlier calls stored).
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
    /** Book comments: one JSONObject per comment (bookid, content, score, createTime ...). */
    public static final String COMMENTS = "bookshelf.comments";

    public static void register(AppServer s) {
        s.on("/bookcase/getAllBook", r -> {
            JSONObject data = new JSONObject(true);
            data.put("bookcaseInfoList", new ArrayList<>(bookcase(s)));
            return AppServer.ok(data);
        });
        s.on("/bookcase/uploadAll", r -> upload(s, r));
        s.on("/bookcase/delBook", r -> delete(s, r));
        // the old bookrack: nothing is kept there any more, the new bookcase holds the books
        s.on("/bookrack/getAll", r -> AppServer.ok(new JSONArray()));
        s.on("/bookrack/getBookrackWithNologin", r -> AppServer.ok(new JSONArray()));
        s.on("/bookrack/simplerecord", r -> AppServer.ok(null));
        s.on("/bookrack/del", r -> AppServer.ok(null));
        s.on("/book/bookDetailsV2", r -> details(s, r));
        s.on("/comment/serchCommentByBookid", r -> comments(s, r));
        s.on("/comment/saveComment", r -> saveComment(s, r));
        s.on("/book/bookCommentAndPushBook", r -> AppServer.ok(new JSONObject()));
        s.on("/billboard/getBillboardList", r -> {
            JSONObject data = new JSONObject();
            data.put("billboardList", new JSONArray());
            return AppServer.ok(data);
        });
    }

    @SuppressWarnings("unchecked")
    public static List<JSONObject> bookcase(AppServer s) {
        return (List<JSONObject>) s.state.computeIfAbsent(BOOKCASE, k -> Collections.synchronizedList(new ArrayList<>()));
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

    /** A book of the discover catalogue, by id or by name and author. */
    private static String details(AppServer s, AppServer.Request r) {
        String id = r.param("bookid");
        String name = r.param("bookName");
        String author = r.param("author");
        for (JSONObject b : DiscoverApi.books(s)) {
            boolean byId = id != null && !id.isEmpty() && id.equals(String.valueOf(b.get("bookid")));
            boolean byName = name != null && name.equals(b.getString("bookName"))
                    && (author == null || author.equals(b.getString("author")));
            if (byId || byName) {
                JSONObject info = new JSONObject(true);
                info.putAll(b);
                info.put("bookid", String.valueOf(b.get("bookid")));
                info.put("display", 0);
                JSONObject data = new JSONObject(true);
                data.put("bookInfo", info);
                data.put("bookTagList", b.get("bookTagList"));
                return AppServer.ok(data);
            }
        }
        return AppServer.error("100404", "book not found");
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
        c.put("bookid", r.param("bookid"));
        c.put("content", r.param("content"));
        c.put("commentScore", r.param("commentScore"));
        c.put("createTime", System.currentTimeMillis() / 1000);
        all.add(c);
        return AppServer.ok(c);
    }
}
