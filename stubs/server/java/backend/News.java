/* Backend stand-in for this app: news of every kind, exhibitions, stores by city, news search. */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.*;
import java.util.stream.Collectors;

import static backend.Db.obj;
import static backend.Server.fail;

class News {
    /** News categories by typev (2 is the exhibitions, a table of their own). */
    static final String[] TYPES = {null, "NewProduct", "Exhibition", "Interview", "PhysicalStore", "Making"};

    static void register(Server s) {
        Db db = s.db;
        for (int t = 1; t < TYPES.length; t++) {
            if (t == 2) continue;
            String cat = TYPES[t];
            String base = "/public/app/news/" + cat + "/";
            s.post(base + "page", c -> {
                List<JSONObject> l = db.where("news", n -> cat.equals(n.getString("category")) && Wiki.inCategory(n, c.s("mainid"), null)
                        && (Community.empty(c.s("city")) || c.s("city").equals(n.getString("city"))) && !db.blocked(c.uid, n.getString("uid")));
                Db.newestFirst(l);
                return Db.map(Db.page(l, c.i("page", 1), c.i("size", 60)), n -> item(n));
            });
            s.post(base + "details", c -> {
                JSONObject n = news(c, cat);
                n.put("pageviews", n.getIntValue("pageviews") + 1);
                return details(db, n, c.uid);
            });
            s.post(base + "like", c -> Community.like(c, "news"));
            s.post(base + "fav", c -> Community.react(c, "fav", "news"));
            s.post(base + "topShared", c -> {
                JSONObject n = news(c, cat);
                n.put("shares", n.getIntValue("shares") + 1);
                return "ok";
            });
        }
        s.post("/public/app/news/Making/add", c -> add(db, c, 5, null));
        s.post("/public/app/news/NewProduct/add", c -> {
            JSONObject co = db.get("companies", c.s("companyid"));
            if (co == null) throw fail("请选择品牌");
            JSONObject p = db.get("products", c.s("productid"));
            return add(db, c, 1, obj("companyid", co.getString("id"), "companyname", co.getString("name"), "mainid", p == null ? c.s("mainid") : p.getString("mainid"),
                    "productid", p == null ? null : p.getString("id"), "productname", p == null ? null : p.getString("showName"),
                    "productionprogre", c.s("productionprogre"), "producturl", c.s("producturl")));
        });
        s.post("/public/app/news/NewProduct/productToAdd", c -> {
            JSONObject p = c.rec("products");
            JSONObject co = Entities.company(db, p);
            JSONArray progress = p.getJSONArray("progress");
            return obj("companyid", co.getString("id"), "mainid", p.getString("mainid"), "productid", p.getString("id"),
                    "title", p.getString("showName"), "cover", Wiki.cover(p), "producturl", p.getString("url"),
                    "productionprogre", progress == null || progress.isEmpty() ? null : progress.getJSONObject(progress.size() - 1).getString("node_name"));
        });
        // ---- exhibitions ----
        s.post("/public/app/news/Exhibition/page", c -> {
            int year = c.i("year", 0);
            List<JSONObject> l = db.where("exhibitions", e -> (year <= 0 || year(e) == year) && Db.match(e, c.s("keyword"), "title", "city", "addrs"));
            Db.sort(l, "startdate", true);
            if ("pageviews".equals(c.s("sortby"))) Db.sort(l, "pageviews", true);
            return Db.map(Db.page(l, c.i("page", 1), c.i("size", 60)), e -> {
                JSONObject o = Db.copy(e);
                o.put("pageviews", String.valueOf(e.getIntValue("pageviews")));
                return o;
            });
        });
        s.post("/public/app/news/Exhibition/pageviewsAdd", c -> {
            JSONObject e = c.rec("exhibitions");
            e.put("pageviews", e.getIntValue("pageviews") + 1);
            return e.getIntValue("pageviews");
        });
        s.post("/public/app/news/Exhibition/yearlist", c -> {
            TreeSet<Integer> years = new TreeSet<>(Comparator.reverseOrder());
            db.all("exhibitions").forEach(e -> years.add(year(e)));
            return years;
        });
        // ---- search, types, companies, topics ----
        s.post("/public/app/news/api/search", c -> {
            List<JSONObject> l = db.where("news", n -> ofType(c, n) && Db.match(n, c.s("keyword"), "title", "content", "name", "companyname"));
            l.addAll(db.where("exhibitions", e -> ofType(c, e) && Db.match(e, c.s("keyword"), "title", "city", "addrs")));
            return searchPage(db, l, c);
        });
        s.post("/public/app/topic/relationNewsPage", c -> {
            return searchPage(db, db.where("news", n -> Community.tagged(n, c.s("topicid")) && ofType(c, n)), c);
        });
        s.post("/public/app/news/api/miantypes", c -> Db.map(Wiki.mainCategories(db, true), m -> obj("k", m.getString("id"), "v", m.getString("title"))));
        s.post("/public/app/news/api/companys", c -> db.all("companies"));
    }

    private static int year(JSONObject e) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(e.getLongValue("startdate"));
        return cal.get(Calendar.YEAR);
    }

    /** The showtype filter of the searches: all, or a category (exhibitions are typev 2). */
    private static boolean ofType(Server.Ctx c, JSONObject n) {
        String type = c.s("showtype");
        return Community.empty(type) || "all".equals(type) || type.equals(TYPES[n.getIntValue("typev")]);
    }

    private static JSONObject news(Server.Ctx c, String cat) {
        JSONObject n = c.rec("news");
        if (!cat.equals(n.getString("category"))) throw fail("内容不存在");
        return n;
    }

    /** Making and NewProduct posts: brands, authors, agents and reviewers may publish. */
    private static String add(Db db, Server.Ctx c, int typev, JSONObject extra) {
        int role = db.get("users", c.need()).getIntValue("businessrole");
        if (role < 2 || role > 5) throw fail("暂无权限");
        if (Community.empty(c.s("title"))) throw fail("请填写标题");
        JSONArray content = c.body.getJSONArray("contentList");
        if (content == null || content.isEmpty()) throw fail("请填写图文");
        JSONObject n = obj("typev", typev, "category", TYPES[typev], "uid", c.uid, "title", c.s("title"), "cover", c.s("cover"),
                "showstyle", c.i("showstyle", 0), "contentList", content, "pageviews", 0);
        if (extra != null) n.putAll(extra);
        n.put("content", content.stream().map(o -> Objects.toString(((JSONObject) o).getString("content"), "")).collect(Collectors.joining(" ")).trim());
        Community.tags(db, n);
        return db.add("news", n).getString("id");
    }

    /** A news record as InformationBean (exhibitions as typev 2). */
    static JSONObject item(JSONObject n) {
        return obj("typev", n.getIntValue("typev"), "id", n.getString("id"), "title", n.getString("title"), "name", n.getString("name"),
                "companyname", n.getString("companyname"), "cover", n.getString("cover"), "videourl", n.getString("videourl"),
                "productionprogre", n.getString("productionprogre"), "createdate", n.containsKey("startdate") ? n.get("startdate") : n.get("createdate"),
                "pageviews", String.valueOf(n.getIntValue("pageviews")), "topicsMaps", n.get("topicsMaps"));
    }

    static JSONObject details(Db db, JSONObject n, String viewer) {
        String id = n.getString("id");
        JSONObject o = Db.copy(n);
        o.putAll(obj("pageviews", String.valueOf(n.getIntValue("pageviews")), "account", db.user(n.getString("uid"), viewer), "islike", db.has("like", id, viewer),
                "likecount", String.valueOf(db.count("like", id)), "isfav", db.has("fav", id, viewer), "favcount", String.valueOf(db.count("fav", id))));
        return o;
    }

    private static List<JSONObject> searchPage(Db db, List<JSONObject> l, Server.Ctx c) {
        String sort = c.s("sort");
        Db.sortBy(l, n -> "likecount".equals(sort) ? db.count("like", n.getString("id")) : n.get("pageviews".equals(sort) ? "pageviews" : "createdate"), true);
        return Db.map(Db.page(l, c.i("page", 1), c.i("size", 60)), n -> obj("typev", n.getIntValue("typev"), "id", n.getString("id"),
                "pageviews", String.valueOf(n.getIntValue("pageviews")), "createdate", n.get("createdate"),
                "likecount", String.valueOf(db.count("like", n.getString("id"))), "itemdata", item(n)));
    }
}
