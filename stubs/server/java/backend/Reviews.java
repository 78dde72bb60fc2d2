/* Backend stand-in for this app: reviews, articles, buy links, reports and my transactions. Reviews are posts of the show feed (typev 4). */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.*;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import static backend.Db.obj;
import static backend.Server.fail;

class Reviews {

    static void register(Server s) {
        Db db = s.db;
        s.post("/public/app/product/evaluate/add", c -> {
            String uid = c.need();
            JSONObject p = c.rec("products", "productid", "产品不存在");
            int score = c.i("score", 0);
            if (score < 1 || score > 5) throw fail("请选择评分");
            if (Community.empty(c.s("content"))) throw fail("请输入评价内容");
            JSONArray imgs = c.body.getJSONArray("objectidlist");
            JSONObject x = Community.addShow(db, obj("typev", 4, "uid", uid, "productid", p.getString("id"), "mainid", p.getString("mainid"),
                    "content", c.s("content"), "score", score, "imgs", imgs == null ? "" : String.join(",", imgs.toJavaList(String.class)),
                    "shared", c.b("sharedtoshow")));
            Wiki.log(db, p.getString("id"), uid, "add_evaluate");
            return x.getString("id");
        });
        s.post("/public/app/product/evaluate/page", c -> {
            List<JSONObject> l = of(db, c.s("productid"));
            Db.newestFirst(l);
            if ("score".equals(c.s("sort"))) Db.sort(l, "score", true);
            if (c.body.containsKey("isDesc") && !c.b("isDesc")) Collections.reverse(l);
            return obj("total", l.size(), "records", Db.map(Db.page(l, c.i("page", 1), c.i("size", 30)), x -> review(db, x, c.uid)));
        });
        s.post("/public/app/product/evaluate/details", c -> review(db, evaluate(c), c.uid));
        s.post("/public/app/product/evaluate/like", c -> {
            evaluate(c);
            return Community.like(c, "shows");
        });
        s.post("/public/app/product/evaluate/replay", c -> Community.addReply(db, c.need(), 1, c.s("fromid"), c.s("content"), null, null).getString("id"));
        s.post("/public/app/product/evaluateScore", c -> {
            List<JSONObject> l = of(db, c.s("id"));
            return obj("userCount", l.size(), "scoreCountList", IntStream.rangeClosed(0, 5)
                            .mapToObj(i -> l.stream().filter(x -> x.getIntValue("score") == i).count()).collect(Collectors.toList()),
                    "avgScore", l.stream().mapToInt(x -> x.getIntValue("score")).average().orElse(0));
        });
        // ---- articles ----
        s.post("/public/app/product/evaluation/page", c -> {
            // the articles of the type asked for ("inner" from the articles tab), each a content row
            List<JSONObject> l = db.where("evaluations", e -> e.getString("productid").equals(c.s("productid"))
                    && (Community.empty(c.s("type")) || c.s("type").equals(e.getString("type"))));
            Db.newestFirst(l);
            return obj("records", Db.map(Db.page(l, c.i("page", 1), c.i("size", 30)), e -> article(db, e, c.uid)));
        });
        s.post("/public/app/product/evaluation/inner/info", c -> article(db, c.rec("evaluations"), c.uid));
        s.post("/public/app/product/evaluation/add", c -> {
            if (Community.empty(c.s("title")) || Community.empty(c.s("url"))) throw fail("请输入标题和链接");
            return addArticle(c, obj("type", "video".equals(c.s("type")) ? "video" : "paper", "title", c.s("title"),
                    "arttitle", c.s("arttitle"), "url", c.s("url")));
        });
        s.post("/public/app/product/evaluation/addByInner", c -> {
            JSONArray content = c.body.getJSONArray("contentList");
            if (Community.empty(c.s("title")) || content == null || content.isEmpty()) throw fail("请输入标题和内容");
            return addArticle(c, obj("type", "inner", "title", c.s("title"), "showstyle", c.i("showstyle", 0),
                    "cover", c.s("cover"), "contentList", content));
        });
        s.post("/public/app/product/evaluation/fav", c -> Community.react(c, "fav", "evaluations"));
        s.post("/public/app/product/evaluation/like", c -> Community.like(c, "evaluations"));
        // ---- buy links and my transactions ----
        s.post("/public/app/product/buy/alllist", c -> {
            JSONObject out = obj("official", new JSONArray(), "agent", new JSONArray(), "used", new JSONArray());
            List<JSONObject> l = db.where("business", b -> b.getString("productid").equals(c.s("productid")) && !b.getBooleanValue("disable"));
            Db.newestFirst(l);
            for (JSONObject b : l) {
                JSONObject u = db.get("users", b.getString("uid"));
                int role = u == null ? 0 : u.getIntValue("businessrole");
                out.getJSONArray(role == 2 || role == 3 ? "official" : role == 4 ? "agent" : "used").add(business(db, b, c.uid));
            }
            return out;
        });
        s.post("/public/app/product/buy/add", c -> {
            String uid = c.need();
            JSONObject p = c.rec("products", "productid", "产品不存在");
            if (Community.empty(c.s("url"))) throw fail("请输入链接");
            JSONObject b = db.add("business", obj("productid", p.getString("id"), "uid", uid, "url", c.s("url"), "remark", c.s("remark"),
                    "targettype", c.i("targettype", 0), "disable", false));
            Wiki.log(db, p.getString("id"), uid, "add_pay");
            return business(db, b, uid);
        });
        s.post("/public/app/buy/selflist", c -> {
            String uid = c.need();
            String type = c.s("targettype");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject b : db.by("business", "uid", uid)) {
                JSONObject p = db.get("products", b.getString("productid"));
                String name = p == null ? "" : p.getString("showName");
                if (b.getBooleanValue("disable") != c.b("disable") || !(Community.empty(type) || type.equals(b.getString("targettype")))
                        || !(Community.empty(c.s("keyword")) || name.contains(c.s("keyword")))) continue;
                out.add(obj("id", b.getString("id"), "product_name", name, "imgurl", p == null ? "" : Wiki.cover(p), "launchdate", b.get("createdate"),
                        "disabledate", b.get("disabledate"), "targettype", b.getIntValue("targettype")));
            }
            Db.sort(out, "launchdate", true);
            return Db.page(out, c.i("page", 1), c.i("size", 30));
        });
        s.post("/public/app/buy/diable", c -> {
            JSONArray ids = c.body.getJSONArray("idList");
            if (ids == null || ids.isEmpty()) throw fail("请选择要操作的链接");
            for (Object id : ids) c.own("business", String.valueOf(id), "链接不存在").putAll(obj("disable", c.b("to"), "disabledate", c.b("to") ? Db.now() : null));
            return "ok";
        });
        s.post("/public/app/inform", c -> {
            if (Community.empty(c.s("reason"))) throw fail("请选择举报原因");
            return db.add("reports", obj("uid", c.need(), "relationid", c.s("relationid"), "type", c.s("type"), "reason", c.s("reason")));
        });
    }

    /** The reviews of a product: its posts of typev 4. */
    static List<JSONObject> of(Db db, String productId) {
        return db.where("shows", x -> x.getIntValue("typev") == 4 && x.getString("productid").equals(productId));
    }

    private static JSONObject evaluate(Server.Ctx c) {
        JSONObject x = c.rec("shows");
        if (x.getIntValue("typev") != 4) throw fail("评价不存在");
        return x;
    }

    /** A review as ProductEvaluateDetailsBean / ProductEvaluateRecordBean. */
    static JSONObject review(Db db, JSONObject x, String viewer) {
        String id = x.getString("id");
        return obj("id", id, "uid", x.getString("uid"), "account", db.user(x.getString("uid"), viewer), "createdate", x.get("createdate"),
                "score", x.getIntValue("score"), "isfollow", db.has("follow", x.getString("uid"), viewer), "content", x.getString("content"),
                "likecount", db.count("like", id), "liked", db.has("like", id, viewer), "replycount", Community.replyCount(db, id),
                "imgs", Db.split(x.getString("imgs")), "productid", x.getString("productid"));
    }

    private static String addArticle(Server.Ctx c, JSONObject e) {
        e.putAll(obj("uid", c.need(), "productid", c.rec("products", "productid", "产品不存在").getString("id")));
        Community.tags(c.db, e);
        Wiki.log(c.db, e.getString("productid"), c.uid, "add_evaluation");
        return c.db.add("evaluations", e).getString("id");
    }

    /** An article as ProductEvaluationRecordBean (a content row: titleType none). */
    static JSONObject article(Db db, JSONObject e, String viewer) {
        String id = e.getString("id");
        JSONObject p = db.get("products", e.getString("productid"));
        JSONObject o = Db.copy(e);
        o.putAll(obj("titleType", "none", "account", db.user(e.getString("uid"), viewer), "productname", p == null ? "" : p.getString("showName"),
                "liked", db.has("like", id, viewer), "likecount", db.count("like", id), "favorited", db.has("fav", id, viewer),
                "favcount", db.count("fav", id), "replycount", Community.replyCount(db, id)));
        if (o.getString("cover") == null && p != null) o.put("cover", Wiki.cover(p));
        return o;
    }

    private static JSONObject business(Db db, JSONObject b, String viewer) {
        JSONObject o = Db.pick(b, "id", "url", "remark", "targettype");
        o.put("account", db.user(b.getString("uid"), viewer));
        return o;
    }
}
