/* Backend stand-in for this app: the personal centre: counters, follows, fans, favourites, footprints, privacy, blacklist, my publications. */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Function;
import java.util.function.Predicate;

import static backend.Db.obj;
import static backend.Server.fail;

class Mine {
    private static final String[] PRIVACY = {"player", "product", "company", "footprint", "toylife", "show", "news", "evaluation", "toymate",
            "mtm", "fans", "myevaluate", "myevaluation", "myshow", "mynews"};

    static void register(Server s) {
        Db db = s.db;
        s.post("/public/app/mine/count", c -> counters(db, c.need(), c.uid));
        s.post("/public/app/mine/queryCount", c -> counters(db, user(db, c.s("id")), c.uid));
        s.post("/public/app/users/follow", c -> {
            String uid = c.need(), target = c.s("id");
            if (uid.equals(user(db, target))) throw fail("不能关注自己");
            if (!db.has("follow", target, uid) && c.b("to")) db.sysmsg(target, "新的关注", db.get("users", uid).getString("nickname") + " 关注了你");
            db.react("follow", target, uid, c.b("to"));
            return c.b("to");
        });
        s.post("/public/app/users/fans/page", c -> obj("records", users(db, db.reactors("follow",
                allowed(db, c.owner(c.body.getJSONObject("where"), "playerid"), c.uid, "fans")), c)));
        s.post("/public/app/users/follwer/page", c -> obj("records", users(db, new ArrayList<>(db.reactedBy("follow",
                allowed(db, c.owner(c.body.getJSONObject("where"), "uid"), c.uid, "player")).keySet()), c)));
        // ---- my publications ----
        s.post("/public/app/mine/Evaluation", c -> mine(db, c, "evaluations", x -> true, x -> Reviews.article(db, x, c.uid), "myevaluation"));
        s.post("/public/app/mine/evaluate", c -> mine(db, c, "shows", x -> x.getIntValue("typev") == 4, x -> Reviews.review(db, x, c.uid), "myevaluate"));
        s.post("/public/app/mine/show", c -> mine(db, c, "shows", x -> true, x -> Community.show(db, x, c.uid), "myshow"));
        s.post("/public/app/mine/Making", c -> mine(db, c, "news", x -> x.getIntValue("typev") == 5, News::item, "mynews"));
        s.post("/public/app/mine/NewProduct", c -> mine(db, c, "news", x -> x.getIntValue("typev") == 1, News::item, "mynews"));
        // ---- wished products, favourite companies, favourites, footprints ----
        s.post("/public/app/mine/productpage", c -> wished(db, c, c.need()));
        s.post("/public/app/mine/queryProductpage", c -> wished(db, c, c.s("uid")));
        s.post("/public/app/mine/companypage", c -> companies(db, c, c.need()));
        s.post("/public/app/mine/queryCompanypage", c -> companies(db, c, c.s("uid")));
        s.post("/public/app/mine/favorite", c -> {
            JSONArray types = c.body.getJSONArray("typeid");
            List<JSONObject> out = new ArrayList<>();
            db.reactedBy("fav", c.owner(c.body, "uid")).forEach((id, time) -> {
                String table = Community.tableOf(db, id);
                JSONObject x = table == null ? null : db.get(table, id);
                if (x == null || types != null && !types.isEmpty() && !types.contains(favType(table, x))) return;
                out.add(obj("contentObject", table.equals("lives") ? Entities.life(db, x, c.uid) : table.equals("shows") ? Community.show(db, x, c.uid)
                        : table.equals("evaluations") ? Reviews.article(db, x, c.uid) : News.item(x), "createdate", time));
            });
            return Db.page(out, c.i("page", 1), c.i("size", 30));
        });
        s.post("/public/app/history/list", c -> footprints(db, c, c.need()));
        s.post("/public/app/history/queryList", c -> footprints(db, c, allowed(db, c.s("uid"), c.uid, "footprint")));
        // ---- blacklist and privacy ----
        s.post("/public/app/Blacklist/add", c -> {
            if (c.need().equals(user(db, c.s("id")))) throw fail("不能拉黑自己");
            db.react("black", c.s("id"), c.uid, true);
            db.react("follow", c.s("id"), c.uid, false);
            return "ok";
        });
        s.post("/public/app/Blacklist/remove", c -> {
            db.react("black", c.s("id"), c.need(), false);
            return "ok";
        });
        s.post("/public/app/Blacklist/list", c -> users(db, new ArrayList<>(db.reactedBy("black", c.need()).keySet()), c));
        s.post("/public/app/mine/queryUserprivacysetting", c -> privacy(db, user(db, c.owner(c.body, "id"))));
        s.post("/public/app/mine/saveUserprivacysetting", c -> {
            JSONObject p = privacy(db, c.need());
            for (String k : PRIVACY) if (c.body.containsKey(k)) p.put(k, c.b(k));
            db.t("privacy").put(c.uid, p);
            return p;
        });
    }

    private static String user(Db db, String uid) {
        if (db.get("users", uid) == null) throw fail("用户不存在");
        return uid;
    }

    /** The privacy settings of uid (everything public until saved). */
    static JSONObject privacy(Db db, String uid) {
        JSONObject p = Db.copy(db.get("privacy", uid));
        if (p != null) return p;
        p = obj("id", uid);
        for (String k : PRIVACY) p.put(k, true);
        return p;
    }

    /** owner, when the viewer may see that list of the owner's (privacy setting flag). */
    static String allowed(Db db, String owner, String viewer, String flag) {
        if (!user(db, owner).equals(viewer) && !privacy(db, owner).getBooleanValue(flag)) throw fail("对方已设置为不公开");
        return owner;
    }

    /** One page of the users with ids (current, size). */
    private static List<JSONObject> users(Db db, List<String> ids, Server.Ctx c) {
        List<JSONObject> l = Db.map(Db.page(ids, c.i("current", 1), c.i("size", 30)), id -> db.user(id, c.uid));
        l.removeIf(Objects::isNull);
        return l;
    }

    private static List<JSONObject> mine(Db db, Server.Ctx c, String table, Predicate<JSONObject> p, Function<JSONObject, JSONObject> view, String flag) {
        String uid = allowed(db, c.owner(c.body, "uid"), c.uid, flag);
        List<JSONObject> l = db.where(table, x -> uid.equals(x.getString("uid")) && p.test(x));
        Db.newestFirst(l);
        return Db.map(Db.page(l, c.i("page", 1), c.i("size", 30)), view);
    }

    private static List<JSONObject> wished(Db db, Server.Ctx c, String uid) {
        List<JSONObject> l = Db.map(new ArrayList<>(db.reactedBy("wish", allowed(db, uid, c.uid, "product")).keySet()), id -> db.get("products", id));
        l.removeIf(Objects::isNull);
        return Db.map(Db.page(l, c.i("current", 1), c.i("size", 30)), p -> Wiki.toy(db, p, c.uid));
    }

    private static List<JSONObject> companies(Db db, Server.Ctx c, String uid) {
        List<JSONObject> l = Db.map(new ArrayList<>(db.reactedBy("fav", allowed(db, uid, c.uid, "company")).keySet()), id -> db.get("companies", id));
        l.removeIf(Objects::isNull);
        return Db.map(Db.page(l, c.i("current", 1), c.i("size", 30)), co -> obj("id", co.getString("id"), "name", co.getString("name"),
                "logo", co.getString("logo"), "followed", db.has("fav", co.getString("id"), c.uid)));
    }

    /** The typeid of mine/favorite: 6 toy life, 9 show, 18 article, 11/13/15/17 NewProduct/Interview/PhysicalStore/Making. */
    private static int favType(String table, JSONObject x) {
        return table.equals("lives") ? 6 : table.equals("shows") ? 9 : table.equals("evaluations") ? 18 : new int[]{0, 11, 0, 13, 15, 17}[x.getIntValue("typev")];
    }

    /** The footprints of uid (newest first), one page, grouped by day. */
    private static List<JSONObject> footprints(Db db, Server.Ctx c, String uid) {
        List<JSONObject> l = db.where("footprints", f -> uid.equals(f.getString("uid")) && (Community.empty(c.s("typev")) || c.s("typev").equals(f.getString("typev"))));
        Db.newestFirst(l);
        Map<String, JSONArray> days = new LinkedHashMap<>();
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        for (JSONObject f : Db.page(l, c.i("page", 1), c.i("size", 20))) {
            days.computeIfAbsent(fmt.format(new Date(f.getLongValue("createdate"))), k -> new JSONArray()).add(Db.pick(f, "fromid", "title", "imgurl"));
        }
        return Db.map(new ArrayList<>(days.entrySet()), e -> obj("day", e.getKey(), "datalist", e.getValue()));
    }

    private static JSONObject counters(Db db, String uid, String viewer) {
        List<JSONObject> posts = new ArrayList<>();
        for (String t : Community.CONTENT) posts.addAll(db.by(t, "uid", uid));
        List<JSONObject> approved = db.where("approvals", a -> uid.equals(a.getString("uid")) && a.getIntValue("state") == 3);
        JSONObject account = db.user(uid, viewer), role = account == null ? null : account.getJSONObject("businessroleobj");
        return obj("uid", uid, "account", account, "companyobj", role == null ? null : Wiki.company(db, "company_studio", role.getString("title")),
                "beLikeCount", db.countAll("like", posts), "beFavCount", db.countAll("fav", posts),
                "partyAdd", approved.stream().filter(a -> a.getIntValue("formtype") == 0).count(),
                "partyFEC", approved.stream().filter(a -> a.getIntValue("formtype") == 1).count(),
                "history", db.by("footprints", "uid", uid).size(), "product", db.reactedBy("wish", uid).size(),
                "company", db.reactedBy("fav", uid).keySet().stream().filter(id -> db.get("companies", id) != null).count(),
                "follow", db.reactedBy("follow", uid).size(), "fans", db.count("follow", uid));
    }
}
