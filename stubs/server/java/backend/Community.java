/* Backend stand-in for this app: shows, topics, replies and user search, plus the like/favourite/reply helpers the other domains share. */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.*;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static backend.Db.obj;
import static backend.Server.fail;

class Community {
    private static final Pattern TAG = Pattern.compile("([@#])([\u4e00-\u9fa5_a-zA-Z0-9\\-+]+)");
    /** Tables holding what users post, like, favourite and reply to (ids are unique across tables). */
    static final String[] CONTENT = {"shows", "evaluations", "news", "lives", "albums", "replies"};

    static void register(Server s) {
        Db db = s.db;
        s.post("/public/app/show/add", c -> {
            if (empty(c.s("content")) && empty(c.s("imgs"))) throw fail("请输入内容");
            JSONObject p = db.get("products", c.s("productid"));
            return addShow(db, obj("typev", 1, "uid", c.need(), "title", c.s("title"), "content", c.s("content"), "imgs", c.s("imgs"),
                    "productid", c.s("productid"), "mainid", p != null ? p.getString("mainid") : c.s("mainid"))).getString("id");
        });
        s.post("/public/app/show/navconfig", c -> db.seed.getJSONObject("navconfig"));
        s.post("/public/app/show/page", c -> {
            String type = c.s("showtype"), main = c.s("maintype");
            List<JSONObject> l = feed(db, c.uid, x -> showType(db, x, type, c.uid) && Wiki.inCategory(x, main, null));
            return shows(db, l, "createdate", false, c.i("page", 1), c.i("size", 30), c.uid);
        });
        s.post("/public/app/show/pageByShow", c -> {
            String kw = c.s("keyword");
            List<JSONObject> l = feed(db, c.uid, x -> showType(db, x, c.s("showtype"), c.uid) && Db.match(x, kw, "title", "content"));
            return shows(db, l, c.s("sortDesc"), false, c.i("page", 1), c.i("size", 10), c.uid);
        });
        s.post("/public/app/topic/relationShowPage", c -> {
            String topic = c.s("topicid");
            List<JSONObject> l = feed(db, c.uid, x -> showType(db, x, c.s("showtype"), c.uid) && tagged(x, topic));
            return shows(db, l, c.s("sort"), false, c.i("page", 1), c.i("size", 60), c.uid);
        });
        s.post("/public/app/show/details", c -> details(db, c.rec("shows"), c.uid));
        s.post("/public/app/show/like", c -> like(c, "shows"));
        s.post("/public/app/show/fav", c -> react(c, "fav", "shows"));
        s.post("/public/app/show/tapShared", c -> {
            JSONObject x = c.rec("shows");
            x.put("shares", x.getIntValue("shares") + 1);
            return "ok";
        });
        s.post("/public/app/show/pageByUser", c -> users(db, c, c.i("size", 10)));
        s.post("/public/app/users/atsearch", c -> users(db, c, c.i("size", 60)));
        // ---- topics ----
        s.post("/public/app/topic/info", c -> {
            JSONObject t = c.rec("topics");
            t.put("readcount", t.getIntValue("readcount") + 1);
            String table = "news".equals(c.s("type")) ? "news" : "shows";
            Map<Object, Integer> counts = new HashMap<>();
            for (JSONObject x : db.all(table)) {
                JSONObject m = x.getJSONObject("topicsMaps");
                if (m != null) for (Object id : new HashSet<>(m.values())) counts.merge(id, 1, Integer::sum);
            }
            List<JSONObject> hot = Db.map(db.where("topics", h -> counts.containsKey(h.getString("id"))), h -> Db.pick(h, "id", "title"));
            Db.sortBy(hot, h -> counts.get(h.getString("id")), true);
            return obj("title", t.getString("title"), "count", counts.getOrDefault(t.getString("id"), 0), "hot", Db.page(hot, 1, 6));
        });
        s.post("/public/app/topic/page", c -> {
            List<JSONObject> l = db.where("topics", t -> Db.match(t, c.s("keyword"), "title"));
            Db.sort(l, "readcount", true);
            return obj("records", Db.map(Db.page(l, c.i("page", 1), c.i("size", 60)), t -> obj("id", t.getString("id"), "title", t.getString("title"),
                    "readcount", String.valueOf(t.getIntValue("readcount")))), "total", l.size());
        });
        // ---- replies ----
        s.post("/public/app/replay/add", c -> reply(db, addReply(db, c.need(), c.i("replay_type", 6), c.s("fromid"), c.s("content"),
                c.s("imgs"), c.s("replyid")), c.uid, true));
        s.post("/public/app/replay/page", c -> {
            List<JSONObject> l = topReplies(db, c.s("fromid"));
            l.removeIf(r -> db.blocked(c.uid, r.getString("uid")));
            Db.sort(l, "createdate", !c.body.containsKey("dateDesc") || c.b("dateDesc"));
            return obj("records", Db.map(Db.page(l, c.i("page", 1), c.i("size", 30)), r -> reply(db, r, c.uid, true)),
                    "total", replyCount(db, c.s("fromid")));
        });
        s.post("/public/app/replay/pageByReply", c -> {
            List<JSONObject> l = subReplies(db, c.s("replyid"));
            int from = Math.min(Math.max(c.i("firstSize", 0), 0), l.size());
            return Db.map(l.subList(from, Math.min(l.size(), from + Math.max(c.i("size", 30), 0))), r -> reply(db, r, c.uid, false));
        });
        s.post("/public/app/replay/like", c -> like(c, "replies"));
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    // ---- shows ----
    /** Stores a post of the show feed (typev 1 free show, 2 toy-life show, 4 review) with its tags. */
    static JSONObject addShow(Db db, JSONObject x) {
        tags(db, x);
        return db.add("shows", x);
    }

    private static List<JSONObject> feed(Db db, String viewer, Predicate<JSONObject> p) {
        return db.where("shows", x -> !Boolean.FALSE.equals(x.get("shared")) && !db.blocked(viewer, x.getString("uid")) && p.test(x)
                && (x.getString("uid").equals(viewer) || life(db, x).getString("needprivate") == null));
    }

    /** The toy life a show was posted on (an empty object for other shows). */
    static JSONObject life(Db db, JSONObject x) {
        JSONObject l = db.get("lives", x.getString("oneLifeId"));
        return l == null ? new JSONObject() : l;
    }

    /** Feed tab and search filter: all, follow (authors the viewer follows), ToyLife, FreeShow, evaluate. */
    private static boolean showType(Db db, JSONObject x, String type, String viewer) {
        int typev = Arrays.asList("all", "FreeShow", "ToyLife", "follow", "evaluate").indexOf(type);
        return typev == 3 ? db.has("follow", x.getString("uid"), viewer) : typev <= 0 || x.getIntValue("typev") == typev;
    }

    static boolean tagged(JSONObject x, String topicId) {
        JSONObject m = x.getJSONObject("topicsMaps");
        return m != null && m.containsValue(topicId);
    }

    /** Newest first, or by "likecount" / "createdate" descending (reversed when asc); one page as ToyLifeShowBeans. */
    static List<JSONObject> shows(Db db, List<JSONObject> l, String sort, boolean asc, int page, int size, String viewer) {
        Db.newestFirst(l);
        if ("likecount".equals(sort)) Db.sortBy(l, x -> db.count("like", x.getString("id")), true);
        if (asc) Collections.reverse(l);
        return Db.map(Db.page(l, page, size), x -> show(db, x, viewer));
    }

    /** A show with its two newest replies. */
    static JSONObject show(Db db, JSONObject x, String viewer) {
        JSONObject o = base(db, x, viewer);
        List<JSONObject> top = topReplies(db, x.getString("id"));
        Db.newestFirst(top);
        o.putAll(obj("replyList", Db.map(Db.page(top, 1, 2), r -> reply(db, r, viewer, false)), "replyListTotalSize", top.size()));
        return o;
    }

    private static JSONObject base(Db db, JSONObject x, String viewer) {
        String id = x.getString("id");
        boolean liked = db.has("like", id, viewer);
        List<String> imgs = Db.split(x.getString("imgs"));
        return obj("id", id, "typev", x.getIntValue("typev"), "uid", x.getString("uid"), "account", db.user(x.getString("uid"), viewer),
                "title", x.getString("title"), "content", x.getString("content"), "imgs", x.getString("imgs"),
                "cover", imgs.isEmpty() ? null : imgs.get(0), "score", x.getIntValue("score"), "topicsMaps", x.get("topicsMaps"),
                "callusersMaps", x.get("callusersMaps"), "createdate", x.get("createdate"), "liked", liked, "isliked", liked,
                "likecount", db.count("like", id), "fromid", id);
    }

    static JSONObject details(Db db, JSONObject x, String viewer) {
        JSONObject o = base(db, x, viewer);
        String id = x.getString("id");
        o.putAll(obj("imgsHD", x.getString("imgs") == null ? "" : x.getString("imgs"), "favcount", db.count("fav", id), "isfav", db.has("fav", id, viewer),
                "forword", String.valueOf(x.getIntValue("shares")), "replay_type", x.getIntValue("typev") == 4 ? 1 : 6, "mainid", x.getString("mainid"),
                "productid", x.getString("productid")));
        JSONObject p = db.get("products", x.getString("productid"));
        if (p != null) o.put("product", Wiki.toy(db, p, viewer));
        if (x.getIntValue("typev") == 4) o.put("evaluate", Reviews.review(db, x, viewer));
        if (!life(db, x).isEmpty()) o.put("toyOneLifeInfo", Entities.life(db, life(db, x), viewer));
        return o;
    }

    private static List<JSONObject> users(Db db, Server.Ctx c, int size) {
        List<JSONObject> l = db.where("users", u -> Db.match(u, c.s("keyword"), "nickname") && !db.blocked(c.uid, u.getString("id")));
        return Db.map(Db.page(l, c.i("page", 1), size), u -> db.user(u.getString("id"), c.uid));
    }

    /** topicsMaps (#title -> topic id, creating topics) and callusersMaps (@nickname -> uid) from title and content. */
    static void tags(Db db, JSONObject x) {
        JSONObject topics = new JSONObject(), calls = new JSONObject();
        Matcher m = TAG.matcher(x.getString("title") + " " + x.getString("content"));
        while (m.find()) {
            String name = m.group(2);
            if (m.group(1).equals("#")) {
                List<JSONObject> t = db.by("topics", "title", name);
                topics.put(name, (t.isEmpty() ? db.add("topics", obj("title", name, "readcount", 0)) : t.get(0)).getString("id"));
            } else {
                List<JSONObject> u = db.by("users", "nickname", name);
                if (!u.isEmpty()) calls.put(name, u.get(0).getString("id"));
            }
        }
        x.put("topicsMaps", topics);
        x.put("callusersMaps", calls);
    }

    // ---- likes, favourites, notifications ----
    static String tableOf(Db db, String id) {
        for (String t : CONTENT) if (db.get(t, id) != null) return t;
        return null;
    }

    /** What a notification about content says it is (MessageUtils); replies point at what they reply to. */
    static String fromtype(Db db, String table, JSONObject x) {
        int t = x.getIntValue("typev");
        if (table.equals("shows")) return t == 4 ? "product_show_evaluate" : t == 2 ? "show_toylife" : "show_freeshow";
        if (table.equals("news")) return t == 1 ? "news_newproduct" : t == 5 ? "news_making" : "news_" + x.getString("category");
        String target = tableOf(db, x.getString("fromid"));
        return table.equals("evaluations") ? "product_evaluation" : table.equals("replies") && target != null
                ? fromtype(db, target, db.get(target, x.getString("fromid"))) : table;
    }

    static String text(JSONObject x) {
        String s = empty(x.getString("title")) ? x.getString("content") : x.getString("title");
        return s == null ? "" : s.length() > 60 ? s.substring(0, 60) : s;
    }

    /** {id, to} like on a record of table; notifies its author. */
    static int like(Server.Ctx c, String table) {
        String uid = c.need();
        JSONObject x = c.rec(table);
        boolean before = c.db.has("like", x.getString("id"), uid);
        int n = c.db.react("like", x.getString("id"), uid, c.b("to"));
        if (!before && c.b("to")) {
            String fromid = table.equals("replies") ? x.getString("fromid") : x.getString("id");
            c.db.notify(x.getString("uid"), "like", uid, fromtype(c.db, table, x), fromid, text(x), null);
        }
        return n;
    }

    /** {id, to} reaction of kind (like, wish, fav, top) on a record of table: login first, then the record; gives the new count. */
    static int react(Server.Ctx c, String kind, String table) {
        String uid = c.need();
        return c.db.react(kind, c.rec(table).getString("id"), uid, c.b("to"));
    }

    // ---- replies ----
    /** A reply to fromid (or, with replyid, to another reply); notifies the authors it answers. */
    static JSONObject addReply(Db db, String uid, int type, String fromid, String content, String imgs, String replyid) {
        if (empty(content)) throw fail("请输入回复内容");
        String table = tableOf(db, fromid);
        if (table == null) throw fail("内容不存在");
        JSONObject target = db.get(table, fromid);
        if (table.equals("shows") && life(db, target).getString("needmute") != null) throw fail("该内容已关闭评论");
        JSONObject parent = db.get("replies", replyid);
        String top = parent == null ? null : parent.getString("replyid") != null ? parent.getString("replyid") : parent.getString("id");
        JSONObject r = obj("replay_type", type, "fromid", fromid, "uid", uid, "content", content, "imgs", imgs, "replyid", top,
                "touid", parent == null ? null : parent.getString("uid"));
        tags(db, db.add("replies", r));
        String ft = fromtype(db, table, target);
        db.notify(target.getString("uid"), "replay", uid, ft, fromid, text(target), content);
        if (parent != null && !parent.getString("uid").equals(target.getString("uid"))) {
            db.notify(parent.getString("uid"), "replay", uid, ft, fromid, text(parent), content);
        }
        return r;
    }

    static List<JSONObject> subReplies(Db db, String topId) {
        List<JSONObject> l = db.by("replies", "replyid", topId);
        Db.sort(l, "createdate", false);
        return l;
    }

    /** The replies to fromid that answer no other reply. */
    static List<JSONObject> topReplies(Db db, String fromid) {
        return db.where("replies", r -> r.getString("replyid") == null && r.getString("fromid").equals(fromid));
    }

    static JSONObject reply(Db db, JSONObject r, String viewer, boolean withSubs) {
        String id = r.getString("id");
        JSONObject o = obj("id", id, "uid", r.getString("uid"), "replay_type", r.getIntValue("replay_type"), "account", db.user(r.getString("uid"), viewer),
                "toaccount", db.user(r.getString("touid"), viewer), "content", r.getString("content"), "imgs", r.getString("imgs"),
                "callusersMaps", r.get("callusersMaps"), "createdate", r.get("createdate"), "liked", db.has("like", id, viewer),
                "likecount", db.count("like", id));
        if (withSubs) {
            List<JSONObject> subs = subReplies(db, id);
            o.putAll(obj("replyList", Db.map(Db.page(subs, 1, 2), sr -> reply(db, sr, viewer, false)), "replyListTotalSize", subs.size()));
        }
        return o;
    }

    static int replyCount(Db db, String id) {
        return db.by("replies", "fromid", id).size();
    }
}
