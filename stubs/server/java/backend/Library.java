/* Backend stand-in for this app: my toy library (mtm), statistics, groups, collection guides. */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.*;

import static backend.Db.obj;
import static backend.Server.fail;

class Library {
    static final String OUT = "已转出", ON_THE_WAY = "在途";

    static void register(Server s) {
        Db db = s.db;
        s.post("/public/app/mtm/mtminfo", c -> stats(db, c.need()));
        s.post("/public/app/mtm/queryMtminfo", c -> stats(db, Mine.allowed(db, c.s("uid"), c.need(), "mtm")));
        s.post("/public/app/mtm/page", c -> {
            List<JSONObject> l = db.where("mtm", m -> m.getString("uid").equals(c.need()) && Db.match(m, c.s("keyWord"), "name", "company", "role"));
            return sorted(l, c.body.getJSONObject("sorts"), c.i("page", 1), c.i("size", 60));
        });
        s.post("/public/app/mtm/form", c -> {
            JSONObject p = db.get("products", c.s("productid"));
            JSONObject data = p == null ? new JSONObject() : obj("productid", p.getString("id"), "name", p.getString("showName"), "coverurl", Wiki.cover(p),
                    "company", p.getString("company_studio"), "role", p.getString("role_cn"), "totalprices", p.getString("price_cn"), "count", "1");
            return obj("formsnapshot", db.seed.getJSONArray("mtmForm"), "formdatasnapshot", data, "productid", c.s("productid"), "uid", c.need());
        });
        s.post("/public/app/mtm/updateform", c -> {
            JSONObject m = own(c, c.s("mtmid"));
            return obj("id", m.getString("id"), "formsnapshot", db.seed.getJSONArray("mtmForm"), "formdatasnapshot", strings(m),
                    "productid", m.getString("productid"), "createdate", m.get("createdate"));
        });
        s.post("/public/app/mtm/submitform", c -> {
            String uid = c.need();
            JSONObject m = c.s("id") == null ? null : own(c, c.s("id"));
            String name = c.s("name");
            JSONObject p = db.get("products", c.s("productid"));
            if (Community.empty(name) && p != null) name = p.getString("showName");
            if (Community.empty(name)) throw fail("名称不能为空");
            if (m == null) m = db.add("mtm", obj("uid", uid));
            for (String k : c.body.keySet()) if (!k.equals("id") && !k.equals("uid") && !k.equals("createdate")) m.put(k, c.s(k));
            m.put("name", name);
            if (p != null && Community.empty(m.getString("coverurl"))) m.put("coverurl", Wiki.cover(p));
            return strings(m);
        });
        s.post("/public/app/mtm/remove", c -> {
            JSONObject m = own(c, c.s("id"));
            db.remove("mtm", m.getString("id"));
            for (JSONObject g : db.all("groups")) g.getJSONArray("items").remove(m.getString("id"));
            return obj("id", m.getString("id"));
        });
        s.post("/public/app/mtm/exist", c -> !entries(db, c.uid, c.s("productid")).isEmpty());
        s.post("/public/app/mtm/needPayPage", c -> {
            String uid = c.owner(c.body, "uid");
            c.need();
            List<JSONObject> l = db.where("mtm", m -> uid.equals(m.getString("uid")) && num(m, "needpay") > 0 && Db.match(m, c.s("keyWord"), "name"));
            return Db.map(sorted(l, c.body.getJSONObject("sorts"), c.i("page", 1), c.i("size", 60)),
                    m -> Db.pick(m, "coverurl", "name", "anticipatedcompensation", "needpay"));
        });
        s.post("/public/app/mtm/report", c -> {
            String prefix = String.valueOf(c.i("year", 0));
            int month = c.i("month", 0);
            List<JSONObject> l = db.where("mtm", m -> m.getString("uid").equals(c.need()) && m.getString("purchasingdate") != null
                    && m.getString("purchasingdate").startsWith(prefix)
                    && (month == 0 || month == (int) (Wiki.presale(m.getString("purchasingdate")) / 100 % 100)));
            return sorted(l, obj("purchasingdate", "asc"), 1, Integer.MAX_VALUE);
        });
        s.post("/public/app/mtm/reportCount", c -> {
            JSONObject m = own(c, c.s("id"));
            String pid = m.getString("productid");
            return Community.empty(pid) ? 0 : (int) db.where("mtm", x -> pid.equals(x.getString("productid")) && !c.uid.equals(x.getString("uid")))
                    .stream().map(x -> x.getString("uid")).distinct().count();
        });
        // ---- groups ----
        s.post("/public/app/MtmGroup/list", c -> Db.map(children(db, c.owner(c.body, "uid"), "0"), Library::group));
        s.post("/public/app/MtmGroup/add", c -> {
            String uid = c.need();
            if (Community.empty(c.s("title"))) throw fail("请输入名称");
            String parent = Community.empty(c.s("parentid")) ? "0" : c.s("parentid");
            JSONObject p = parent.equals("0") ? null : ownGroup(c, parent);
            JSONObject g = db.add("groups", obj("uid", uid, "parentid", parent, "title", c.s("title"), "cover", c.s("cover"),
                    "level", p == null ? 0 : p.getIntValue("level") + 1, "sort", children(db, uid, parent).size() + 1, "items", new JSONArray()));
            return group(g);
        });
        s.post("/public/app/MtmGroup/update", c -> {
            JSONObject g = ownGroup(c, c.s("id"));
            if (Community.empty(c.s("title"))) throw fail("请输入名称");
            g.putAll(obj("title", c.s("title"), "cover", c.s("cover")));
            return true;
        });
        s.post("/public/app/MtmGroup/remove", c -> {
            removeGroup(db, ownGroup(c, c.s("id")));
            return "ok";
        });
        s.post("/public/app/MtmGroup/sortset", c -> {
            JSONObject g = ownGroup(c, c.s("id"));
            List<JSONObject> l = children(db, c.uid, g.getString("parentid"));
            l.remove(g);
            l.add(Math.max(0, Math.min(l.size(), c.i("insertTo", 0))), g);
            for (int i = 0; i < l.size(); i++) l.get(i).put("sort", i + 1);
            return "ok";
        });
        s.post("/public/app/MtmGroup/mtmitem/group", c -> {
            JSONObject g = ownGroup(c, c.s("id"));
            List<JSONObject> out = Db.map(children(db, c.uid, g.getString("id")), ch -> groupItems(db, ch, group(ch)));
            out.add(0, groupItems(db, g, null));
            return out;
        });
        s.post("/public/app/MtmGroup/mtmitem/addlist", c -> {
            JSONObject where = c.body.getJSONObject("where") == null ? new JSONObject() : c.body.getJSONObject("where");
            JSONObject g = ownGroup(c, where.getString("mtmGroupId"));
            List<JSONObject> l = db.where("mtm", m -> m.getString("uid").equals(c.uid) && !g.getJSONArray("items").contains(m.getString("id"))
                    && Db.match(m, where.getString("name"), "name"));
            return sorted(l, null, c.i("current", 1), c.i("size", 60));
        });
        s.post("/public/app/MtmGroup/mtmitem/addByList", c -> {
            JSONObject g = ownGroup(c, c.s("mtmGroupId"));
            JSONArray ids = c.body.getJSONArray("mtmIdList");
            if (ids == null || ids.isEmpty()) throw fail("请选择玩具");
            for (Object id : ids) if (!g.getJSONArray("items").contains(id)) g.getJSONArray("items").add(own(c, String.valueOf(id)).getString("id"));
            return "ok";
        });
        s.post("/public/app/MtmGroup/mtmitem/remove", c -> {
            ownGroup(c, c.s("mtmGroupId")).getJSONArray("items").remove(c.s("mtmId"));
            return "ok";
        });
        // ---- collection guides ----
        s.post("/public/app/CollectionGuide/page", c -> {
            List<JSONObject> l = db.where("guides", g -> !c.b("onlytop") || db.has("top", g.getString("id"), c.uid));
            l.sort((a, b) -> Boolean.compare(db.has("top", b.getString("id"), c.uid), db.has("top", a.getString("id"), c.uid)));
            return Db.map(Db.page(l, c.i("page", 1), c.i("size", 60)), g -> {
                List<JSONObject> series = series(db, g, c.uid);
                JSONObject o = Db.pick(g, "id", "iconurl", "title");
                o.putAll(obj("istop", db.has("top", g.getString("id"), c.uid), "seriecount", series.size(),
                        "userseriecount", series.stream().filter(se -> se.getIntValue("ownedTotalCount") > 0).count(),
                        "itemcount", series.stream().mapToInt(se -> se.getIntValue("itemcount")).sum(),
                        "useritemcount", series.stream().mapToInt(se -> se.getIntValue("ownedTotalCount")).sum()));
                return o;
            });
        });
        s.post("/public/app/CollectionGuide/pageinfo", c -> Db.page(series(db, c.rec("guides", "guideid", "图鉴不存在"), c.uid), c.i("page", 1), c.i("size", 9999)));
        s.post("/public/app/CollectionGuide/top", c -> {
            Community.react(c, "top", "guides");
            return "ok";
        });
    }

    static double num(JSONObject m, String key) {
        Double d = Db.num(m.get(key));
        return d == null ? 0 : d;
    }

    /** The library entries of uid with product pid (none without a user or product). */
    static List<JSONObject> entries(Db db, String uid, String pid) {
        return db.where("mtm", m -> m.getString("uid").equals(uid) && pid != null && pid.equals(m.getString("productid")));
    }

    private static JSONObject own(Server.Ctx c, String id) {
        return c.own("mtm", id, "玩具不存在");
    }

    /** A library entry as the Map<String, String> of form data the app edits. */
    private static Map<String, String> strings(JSONObject m) {
        Map<String, String> out = new LinkedHashMap<>();
        m.forEach((k, v) -> {
            if (v != null && !k.equals("uid") && !k.equals("createdate")) out.put(k, v.toString());
        });
        return out;
    }

    /** Entries as ToyMtmBeans: newest first, then by sorts {purchasingdate|anticipatedcompensation|totalprices|needpay: asc|desc}. */
    static List<JSONObject> sorted(List<JSONObject> l, Map<String, Object> sorts, int page, int size) {
        Db.newestFirst(l);
        if (sorts != null) sorts.forEach((k, dir) -> Db.sortBy(l, m -> k.equals("purchasingdate") || k.equals("anticipatedcompensation")
                ? (Object) Wiki.presale(m.getString(k)) : num(m, k), !"asc".equalsIgnoreCase(String.valueOf(dir))));
        return Db.map(Db.page(l, page, size), m -> Db.copy(m));
    }

    private static JSONObject stats(Db db, String uid) {
        int total = 0, out = 0, way = 0;
        double money = 0, outMoney = 0, sale = 0, need = 0;
        Map<String, Integer> perCategory = new LinkedHashMap<>();
        for (JSONObject m : db.by("mtm", "uid", uid)) {
            int n = Math.max(1, (int) num(m, "count"));
            total += n;
            money += num(m, "totalprices");
            need += num(m, "needpay");
            if (OUT.equals(m.getString("state"))) {
                out += n;
                outMoney += num(m, "totalprices");
                sale += num(m, "saleamount");
            } else if (ON_THE_WAY.equals(m.getString("state"))) {
                way += n;
            }
            JSONObject p = db.get("products", m.getString("productid"));
            JSONObject cat = p == null ? null : Wiki.findCategory(db, p.getString("mainid"));
            perCategory.merge(cat == null ? "其他" : cat.getString("title"), n, Integer::sum);
        }
        List<JSONObject> countlist = Db.map(new ArrayList<>(perCategory.entrySet()), e -> obj("title", e.getKey(), "count", e.getValue()));
        return obj("totalCount", total, "totalMoney", Math.round(money), "rolloutCount", out, "rolloutMoney", Math.round(outMoney),
                "residueCount", total - out, "residueMoney", Math.round(money - outMoney), "onthewayCount", way,
                "supplementaryPayment", Math.round(need), "saleamountMoney", Math.round(sale), "countlist", countlist);
    }

    // ---- groups ----
    private static List<JSONObject> children(Db db, String uid, String parent) {
        List<JSONObject> l = db.where("groups", g -> g.getString("uid").equals(uid) && g.getString("parentid").equals(parent));
        Db.sort(l, "sort", false);
        return l;
    }

    private static JSONObject ownGroup(Server.Ctx c, String id) {
        return c.own("groups", id, "分组不存在");
    }

    private static void removeGroup(Db db, JSONObject g) {
        for (JSONObject ch : children(db, g.getString("uid"), g.getString("id"))) removeGroup(db, ch);
        db.remove("groups", g.getString("id"));
    }

    private static JSONObject group(JSONObject g) {
        return Db.pick(g, "id", "title", "cover", "level", "parentid");
    }

    private static JSONObject groupItems(Db db, JSONObject g, JSONObject bean) {
        List<JSONObject> l = sorted(db.where("mtm", m -> g.getJSONArray("items").contains(m.getString("id"))), null, 1, Integer.MAX_VALUE);
        return obj("mtmGroup", bean, "count", l.size(), "mtmList", l, "expanded", true);
    }

    // ---- guides ----
    /** The series of a guide with the viewer's owned counts (entries of the library with the item's product). */
    private static List<JSONObject> series(Db db, JSONObject g, String viewer) {
        long month = Long.parseLong(new java.text.SimpleDateFormat("yyyyMM").format(new Date()));
        return Db.map(g.getJSONArray("series"), o -> {
            List<JSONObject> items = new ArrayList<>();
            for (Object pid : ((JSONObject) o).getJSONArray("products")) {
                JSONObject p = db.get("products", String.valueOf(pid));
                if (p != null) items.add(obj("iconurl", Wiki.cover(p), "title", p.getString("showName"), "time_presale", p.getString("time_presale"),
                        "price_cn", p.getString("price_cn"), "ispresell", Wiki.presale(p.getString("time_presale")) / 100 > month,
                        "entitycount", entries(db, viewer, p.getString("id")).size()));
            }
            return obj("title", ((JSONObject) o).getString("title"), "itemcount", items.size(), "itemList", items,
                    "ownedTotalCount", items.stream().filter(x -> x.getIntValue("entitycount") > 0).count());
        });
    }
}
