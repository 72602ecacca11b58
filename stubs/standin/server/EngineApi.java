// Book engine endpoints of the app server stand-in: the rule-version list the app asks for newer
// rule files (/jalvabex/rule_v2/getRuleUrl), the rule files themselves, and a small book site of
// the server's own (search, book page, table of contents, chapters as HTML) that a book source
// whose URLs point at this server reads through its rules.
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EngineApi {

    /** state key: rule type -> {version, content}; the app downloads what is newer than its own */
    public static final String RULES = "engine.rules";
    /** state key: the site's books, id -> Book */
    public static final String BOOKS = "engine.books";

    public static class Book {
        public final String id, name, author, intro;
        public final List<String[]> chapters = new ArrayList<>(); // title, text

        public Book(String id, String name, String author, String intro) {
            this.id = id;
            this.name = name;
            this.author = author;
            this.intro = intro;
        }

        public Book chapter(String title, String text) {
            chapters.add(new String[]{title, text});
            return this;
        }
    }

    @SuppressWarnings("unchecked")
    static Map<String, Book> books(AppServer s) {
        return (Map<String, Book>) s.state.get(BOOKS);
    }

    @SuppressWarnings("unchecked")
    public static Map<Integer, JSONObject> rules(AppServer s) {
        return (Map<Integer, JSONObject>) s.state.get(RULES);
    }

    /** Stores a rule file of a type under a version, as an update would on the real server. */
    public static void putRule(AppServer s, int type, long version, String content) {
        JSONObject rule = new JSONObject();
        rule.put("version", version);
        rule.put("content", content);
        rules(s).put(type, rule);
    }

    public static void register(AppServer s) {
        Map<String, Book> books = new LinkedHashMap<>();
        books.put("1", new Book("1", "山海行记", "青木", "一部走遍山海的游记。")
                .chapter("第一章 出门", "清晨，他背起行囊。\n山路在雾里延伸。")
                .chapter("第二章 渡河", "河水很急。\n船夫说再等一等。")
                .chapter("第三章 入山", "山里没有路，只有风。"));
        books.put("2", new Book("2", "星河旧事", "白石", "星河下的几段往事。")
                .chapter("第一章 灯塔", "灯塔已经熄了很多年。")
                .chapter("第二章 归航", "船终于回来了。"));
        s.state.put(BOOKS, books);
        s.state.put(RULES, new LinkedHashMap<Integer, JSONObject>());

        s.on("/rule_v2/getRuleUrl", req -> {
            JSONArray list = new JSONArray();
            for (Map.Entry<Integer, JSONObject> e : rules(s).entrySet()) {
                JSONObject item = new JSONObject();
                item.put("type", e.getKey());
                item.put("version", e.getValue().getLongValue("version"));
                item.put("rulesurl", s.baseUrl() + "/engine/rules?type=" + e.getKey());
                list.add(item);
            }
            return AppServer.ok(list);
        });
        s.on("/engine/rules", req -> {
            JSONObject rule = rules(s).get(Integer.valueOf(req.param("type")));
            return rule == null ? AppServer.error("404000", "no rule of this type") : rule.getString("content");
        });

        // the site's own book source file, for importing it into the app
        s.on("/engine/site/sources.json", req -> siteSource(s.baseUrl()));
        s.on("/", req -> page("书站", "<a href=\"/engine/site/search?key=\">全部书籍</a>"));
        s.on("/engine/site/search", req -> {
            String key = req.param("key") == null ? "" : req.param("key");
            StringBuilder html = new StringBuilder();
            for (Book b : books(s).values()) {
                if (b.name.contains(key) || b.author.contains(key)) {
                    html.append("<div class=\"book\"><a class=\"name\" href=\"/engine/site/book?id=").append(b.id)
                            .append("\">").append(b.name).append("</a><span class=\"author\">").append(b.author)
                            .append("</span><span class=\"last\">").append(b.chapters.get(b.chapters.size() - 1)[0])
                            .append("</span></div>\n");
                }
            }
            return page("搜索 " + key, html.toString());
        });
        s.on("/engine/site/book", req -> {
            Book b = books(s).get(req.param("id"));
            if (b == null) return page("没有这本书", "");
            return page(b.name, "<h1>" + b.name + "</h1><p class=\"author\">" + b.author + "</p><div class=\"intro\">"
                    + b.intro + "</div><a class=\"toc\" href=\"/engine/site/toc?id=" + b.id + "\">目录</a>");
        });
        s.on("/engine/site/toc", req -> {
            Book b = books(s).get(req.param("id"));
            if (b == null) return page("没有这本书", "");
            StringBuilder html = new StringBuilder("<ul>");
            for (int i = 0; i < b.chapters.size(); i++) {
                html.append("<li><a href=\"/engine/site/chapter?id=").append(b.id).append("&c=").append(i)
                        .append("\">").append(b.chapters.get(i)[0]).append("</a></li>");
            }
            return page(b.name + " 目录", html.append("</ul>").toString());
        });
        s.on("/engine/site/chapter", req -> {
            Book b = books(s).get(req.param("id"));
            int c = Integer.parseInt(req.param("c"));
            if (b == null || c < 0 || c >= b.chapters.size()) return page("没有这一章", "");
            String[] chapter = b.chapters.get(c);
            return page(chapter[0], "<h2>" + chapter[0] + "</h2><div id=\"content\">"
                    + chapter[1].replace("\n", "<br/>") + "</div>");
        });
    }

    /** A book source (JSON array of one) whose rules, regular expressions, read this site. */
    public static String siteSource(String baseUrl) {
        JSONObject search = new JSONObject(true);
        search.put("bookList", "<div class=\"book\">([\\s\\S]*?)</div>");
        search.put("name", "<a class=\"name\"[^>]*>([^<]*)</a>");
        search.put("bookUrl", "<a class=\"name\" href=\"([^\"]*)\"");
        search.put("author", "<span class=\"author\">([^<]*)</span>");
        search.put("lastChapter", "<span class=\"last\">([^<]*)</span>");
        JSONObject info = new JSONObject(true);
        info.put("name", "<h1>([^<]*)</h1>");
        info.put("author", "<p class=\"author\">([^<]*)</p>");
        info.put("intro", "<div class=\"intro\">([\\s\\S]*?)</div>");
        info.put("tocUrl", "<a class=\"toc\" href=\"([^\"]*)\"");
        JSONObject toc = new JSONObject(true);
        toc.put("chapterList", "<li>([\\s\\S]*?)</li>");
        toc.put("chapterName", ">([^<]+)</a>");
        toc.put("chapterUrl", "href=\"([^\"]*)\"");
        JSONObject content = new JSONObject(true);
        content.put("content", "<div id=\"content\">([\\s\\S]*?)</div>");
        JSONObject introUrlRule = new JSONObject(true);
        introUrlRule.put("pattern", "/engine/site/m/(\\d+)");
        introUrlRule.put("dest_pattern", baseUrl.replaceFirst("^https?://", "") + "/engine/site/book?id=$1");
        JSONObject source = new JSONObject(true);
        source.put("bookSourceName", "本地书站");
        source.put("bookSourceUrl", baseUrl);
        source.put("bookSourceGroup", "测试");
        source.put("searchUrl", "/engine/site/search?key={{key}}");
        source.put("ruleSearch", search);
        source.put("ruleBookInfo", info);
        source.put("ruleToc", toc);
        source.put("ruleContent", content);
        JSONArray rules = new JSONArray();
        rules.add(introUrlRule);
        source.put("bookIntroUrlRules", rules);
        JSONArray array = new JSONArray();
        array.add(source);
        return array.toJSONString();
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + body + "</body></html>";
    }
}
