/* Backend stand-in for this app: the toy wiki and company pages, contribution forms, approvals and logs. */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.*;
import java.util.stream.Collectors;

import static backend.Db.obj;
import static backend.Server.fail;

class Wiki {

    static void register(Server s) {
        Db db = s.db;
        // ---- catalogue ----
        s.get("/public/app/home/categoryInfo", c -> obj("categorys", Db.map(db.seed.getJSONArray("categories"), o -> category(db, (JSONObject) o))));
        s.post("/public/app/productAdd/categoryMainList", c -> mainCategories(db, false));
        s.post("/public/app/other/categoryMainList", c -> mainCategories(db, true));
        s.post("/public/app/home/productList", c -> {
            List<JSONObject> l = db.where("products", p -> inCategory(p, c.s("mainId"), c.s("subId"))
                    && Db.match(p, c.s("keyWord"), "showName", "company_studio", "role_cn") && filtered(db, p, c.body.getJSONObject("filter")));
            return toys(db, l, c.body.getJSONObject("sorts"), c.i("page", 1), c.i("size", 60), c.uid);
        });
        s.post("/public/app/home/filterList", c -> Db.page(db.where("patternDetails", d -> d.getString("patternid").equals(c.s("filterTypeId"))
                && Db.match(d, c.s("keyWord"), "title")), c.i("page", 1), c.i("size", 30)));
        s.post("/public/app/home/productinfo", c -> {
            JSONObject p = c.rec("products");
            String id = p.getString("id");
            if (c.uid != null) {
                db.t("footprints").values().removeIf(f -> c.uid.equals(f.getString("uid")) && id.equals(f.getString("fromid")));
                db.add("footprints", obj("uid", c.uid, "typev", "product", "fromid", id, "title", p.getString("showName"), "imgurl", cover(p)));
            }
            List<String> path = new ArrayList<>();
            JSONObject main = findCategory(db, p.getString("mainid"));
            if (main != null) path.add(main.getString("title"));
            JSONObject sub = option(db, p.getString("subid"));
            if (sub != null) path.add(sub.getString("title"));
            List<JSONObject> fields = Db.map(db.seed.getJSONArray("productForm"), o -> (JSONObject) o);
            fields.removeIf(f -> Community.empty(p.getString(f.getString("fieldname"))) || f.getString("fieldname").matches("imglist|subid"));
            fields.replaceAll(f -> obj("id", f.getString("fieldname"), "title", f.getString("fieldtitle"), "value", p.getString(f.getString("fieldname")),
                    "link", f.containsKey("linkType"), "linkType", f.getString("linkType"), "singleLine", true));
            List<String> imgs = Db.split(p.getString("imglist"));
            JSONArray progress = p.getJSONArray("progress");
            return obj("productId", id, "mianTypeId", p.getString("mainid"), "baseId", p.getString("base_id"),
                    "liked", db.has("like", id, c.uid), "wish", db.has("wish", id, c.uid), "pathList", path,
                    "counts", counts(db, p), "fieldList", fields, "imgs", imgs, "imgsHD", imgs,
                    "productionProgreList", progress == null ? new JSONArray() : progress);
        });
        s.post("/public/app/home/productLike", c -> Community.react(c, "like", "products"));
        s.post("/public/app/product/wish", c -> Community.react(c, "wish", "products"));
        s.post("/public/app/product/group", c -> {
            String base = c.s("id");
            return Db.map(db.where("products", p -> base != null && (base.equals(p.getString("id")) || base.equals(p.getString("base_id")))),
                    p -> obj("productId", p.getString("id"), "versioninfo", p.getString("version_info"), "source", p.getString("company_studio"),
                            "name", p.getString("showName"), "coverURL", cover(p)));
        });
        s.post("/public/app/ad/list", c -> {
            JSONArray ads = db.seed.getJSONObject("ads").getJSONArray(c.s("adpath"));
            return ads == null ? new JSONArray() : ads;
        });
        s.post("/public/app/history/salelist", c -> {
            return Db.map(c.body.getJSONArray("ymlist"), o -> {
                JSONObject ym = (JSONObject) o;
                long key = ym.getIntValue("y") * 100L + ym.getIntValue("m");
                return obj("y", ym.getIntValue("y"), "m", ym.getIntValue("m"), "data", Db.map(db.where("products",
                        p -> inCategory(p, c.s("mainid"), null) && presale(p.getString("time_presale")) / 100 == key),
                        p -> obj("id", p.getString("id"), "coverURL", cover(p))));
            });
        });
        s.post("/public/app/relation/info", c -> {
            String type = c.s("linkType"), value = c.s("linkValue");
            List<JSONObject> l = db.where("products", p -> has(p, type, value));
            JSONObject company = company(db, type, value);
            if (company == null && l.isEmpty()) throw fail("未找到相关信息");
            List<JSONObject> filters = mainCategories(db, false);
            filters.removeIf(m -> l.stream().noneMatch(p -> m.getString("id").equals(p.getString("mainid"))));
            JSONObject show;
            if (company == null) {
                show = obj("id", type + ":" + value, "icon", cover(l.get(0)), "title", value, "imgs", cover(l.get(0)));
            } else {
                String id = company.getString("id");
                show = Db.pick(company, "id", "imgs", "descstr", "initiator", "contact", "website");
                show.putAll(obj("icon", company.getString("logo"), "title", company.getString("name"), "intro", company.getString("descstr"),
                        "liked", db.has("like", id, c.uid), "favorited", db.has("fav", id, c.uid), "likecount", db.count("like", id),
                        "favoritecount", db.count("fav", id)));
            }
            show.put("filters", filters);
            return obj("linkType", type, "linkValue", value, "categorySubId", type, "categorySubTypeId", value, "showType", type, "showData", show);
        });
        s.post("/public/app/relation/page", c -> {
            JSONArray path = c.body.getJSONArray("filterIdPath");
            String main = path == null || path.isEmpty() ? null : path.getString(path.size() - 1);
            List<JSONObject> l = db.where("products", p -> has(p, c.s("categorySubId"), c.s("categorySubTypeId"))
                    && inCategory(p, main, null) && Db.match(p, c.s("keyWord"), "showName", "role_cn"));
            return toys(db, l, c.body.getJSONObject("sorts"), c.i("page", 1), c.i("size", 30), c.uid);
        });
        s.post("/public/app/relation/company_studio/like", c -> Community.react(c, "like", "companies"));
        s.post("/public/app/relation/company_studio/favorite", c -> Community.react(c, "fav", "companies"));

        // ---- contribution forms, approvals, progress, log ----
        s.post("/public/app/productAdd/getOrCreateAddForm", c -> form(db, c.need(), c.s("mainid"), null));
        s.post("/public/app/productAdd/getOrCreateUpdateForm", c -> {
            String uid = c.need();
            JSONObject p = c.rec("products", "productId", "产品不存在");
            return form(db, uid, p.getString("mainid"), p);
        });
        s.post("/public/app/productAdd/saveForm", c -> {
            JSONObject f = c.own("forms", c.s("id"), "表单不存在");
            f.put("formdatasnapshot", c.body.getJSONObject("formdatasnapshot"));
            return "ok";
        });
        s.post("/public/app/productAdd/submitForm", c -> {
            JSONObject f = c.own("forms", c.s("id"), "表单不存在");
            JSONObject data = f.getJSONObject("formdatasnapshot");
            if (data == null || data.isEmpty()) throw fail("请填写要提交的内容");
            JSONObject p = db.get("products", f.getString("productid"));
            if (p == null) {
                for (Object o : f.getJSONArray("formsnapshot")) {
                    JSONObject fld = (JSONObject) o;
                    if (fld.getBooleanValue("isrequire") && data.getString(fld.getString("fieldname")) == null) throw fail(fld.getString("fieldtitle") + "不能为空");
                }
            } else if (!data.containsKey("imglist")) {
                data.put("imglist", p.getString("imglist"));
            }
            JSONObject a = Db.pick(db.remove("forms", f.getString("id")), "uid", "productid", "mainid", "formsnapshot", "olddatashowlist");
            a.putAll(obj("formtype", p == null ? 0 : 1, "productname", (p == null ? data : p).getString("showName"), "state", 2, "formdatasnapshot", data,
                    "updatedate", Db.now()));
            return obj("id", db.add("approvals", a).getString("id"));
        });
        s.post("/public/app/productAdd/approval/self", c -> approvals(c, true));
        s.post("/public/app/productAdd/approval/list", c -> approvals(c, false));
        s.post("/public/app/productAdd/approval/doaction", c -> {
            reviewer(c);
            JSONObject a = c.rec("approvals");
            if (a.getIntValue("state") != 2) throw fail("该申请已处理");
            int state = c.i("state", 0);
            if (state != 3 && state != 4) throw fail("审核状态错误");
            String msg = Objects.toString(c.s("approvemessage"), "");
            a.putAll(obj("state", state, "approvemessage", msg, "approver", c.uid, "updatedate", Db.now(),
                    "dataexedate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
            if (state == 3) a.put("productid", apply(db, a).getString("id"));
            db.sysmsg(a.getString("uid"), state == 3 ? "审核通过" : "审核未通过", "你提交的「" + a.getString("productname") + "」"
                    + (state == 3 ? "已通过审核" : "未通过审核") + (msg.isEmpty() ? "" : "：" + msg));
            return "ok";
        });
        s.post("/public/app/productAdd/productList", c -> {
            List<JSONObject> l = db.where("products", p -> inCategory(p, c.s("mainId"), null) && Db.match(p, c.s("keyWord"), "showName", "company_studio"));
            return toys(db, l, c.body.getJSONObject("sorts"), c.i("page", 1), c.i("size", 30), c.uid);
        });
        s.post("/public/app/productAdd/productInfo", c -> toy(db, c.rec("products", "id", "产品不存在"), c.uid));
        s.post("/public/app/productAdd/optionList", c -> {
            List<JSONObject> l = options(db, c.s("optionTypeId"), c.s("mainId"));
            l.removeIf(o -> !Db.match(o, c.s("keyWord"), "title"));
            return Db.page(l, c.i("page", 1), c.i("size", 30));
        });
        s.post("/public/app/productAdd/optionInfo", c -> option(db, c.s("id")));
        s.post("/public/app/product/log/page", c -> {
            List<JSONObject> l = db.by("logs", "productid", c.s("productid"));
            Db.newestFirst(l);
            return obj("records", Db.map(Db.page(l, c.i("page", 1), c.i("size", 100)), g -> obj("createdate", g.get("createdate"),
                    "eventtype", g.getString("eventtype"), "account", db.user(g.getString("uid"), c.uid))));
        });
        s.post("/public/app/product/ProductionProgre/update", c -> {
            JSONObject p = c.rec("products", "productid", "产品不存在");
            if (Community.empty(c.s("node_name"))) throw fail("请输入节点名称");
            p.putIfAbsent("progress", new JSONArray());
            p.getJSONArray("progress").add(obj("node_date", c.body.getLongValue("node_date"), "node_name", c.s("node_name")));
            p.getJSONArray("progress").sort(Comparator.comparing(n -> ((JSONObject) n).getLongValue("node_date")));
            log(db, p.getString("id"), c.need(), "update_toy");
            return "ok";
        });
    }

    // ---- products ----
    static String cover(JSONObject p) {
        List<String> l = Db.split(p.getString("imglist"));
        return l.isEmpty() ? "" : l.get(0);
    }

    /** A product as the ToyBean the lists read, with the viewer's flags. */
    static JSONObject toy(Db db, JSONObject p, String viewer) {
        String id = p.getString("id");
        List<JSONObject> mine = Library.entries(db, viewer, id);
        return obj("id", id, "showName", p.getString("showName"), "coverURL", cover(p), "company_studio", p.getString("company_studio"),
                "role_cn", p.getString("role_cn"), "version_info", p.getString("version_info"), "price_cn", p.getString("price_cn"),
                "time_presale", p.getString("time_presale"), "maintypeid", p.getString("mainid"), "createdate", p.get("createdate"),
                "updatedate", p.get("updatedate"), "likecount", db.count("like", id), "liked", db.has("like", id, viewer),
                "imgratio", avgScore(db, id), "mtmId", mine.isEmpty() ? null : mine.get(0).getString("id"));
    }

    static List<JSONObject> toys(Db db, List<JSONObject> l, Map<String, Object> sorts, int page, int size, String viewer) {
        Db.newestFirst(l);
        if (sorts != null) sorts.forEach((k, dir) -> Db.sortBy(l, p -> k.equals("timepresalevalue") ? presale(p.getString("time_presale"))
                : k.equals("pricevalue") ? Db.num(p.get("price_cn")) : k.equals("likecount") ? (Object) db.count("like", p.getString("id")) : p.get(k),
                !"asc".equalsIgnoreCase(String.valueOf(dir))));
        return Db.map(Db.page(l, page, size), p -> toy(db, p, viewer));
    }

    /** A date like time_presale ("2024-5", "2024-05-20", "2024") as yyyymmdd, 0 when absent. */
    static long presale(String date) {
        String[] parts = String.valueOf(date).split("[^0-9]+");
        long v = 0;
        for (int i = 0; i < 3; i++) {
            Double d = i < parts.length ? Db.num(parts[i]) : null;
            v = v * 100 + (d == null ? 0 : d.longValue());
        }
        return v;
    }

    static boolean inCategory(JSONObject p, String main, String sub) {
        return (main == null || main.isEmpty() || main.equals("0") || main.equals(p.getString("mainid")))
                && (sub == null || sub.isEmpty() || sub.equals(p.getString("subid")));
    }

    /** Whether the comma list in field key of p holds value. */
    static boolean has(JSONObject p, String key, String value) {
        return key != null && value != null && Db.split(p.getString(key)).contains(value);
    }

    /** filter: patternId -> detail ids; each pattern with a choice must match one of them. */
    private static boolean filtered(Db db, JSONObject p, JSONObject filter) {
        return filter == null || filter.keySet().stream().allMatch(pattern -> {
            JSONArray ids = filter.getJSONArray(pattern);
            JSONObject pat = db.get("patterns", pattern);
            return ids == null || ids.isEmpty() || pat == null || ids.stream().map(id -> db.get("patternDetails", String.valueOf(id)))
                    .anyMatch(d -> d != null && has(p, pat.getString("field"), d.getString("title")));
        });
    }

    static int avgScore(Db db, String productId) {
        List<JSONObject> l = Reviews.of(db, productId);
        return l.isEmpty() ? 0 : (int) Math.round(l.stream().mapToInt(e -> e.getIntValue("score")).average().orElse(0));
    }

    private static JSONObject counts(Db db, JSONObject p) {
        String id = p.getString("id");
        return obj("id", id, "img", Db.split(p.getString("imglist")).size(), "evaluate", Reviews.of(db, id).size(),
                "evaluation", db.by("evaluations", "productid", id).size(), "buy", db.by("business", "productid", id).size(),
                "log", db.by("logs", "productid", id).size(), "likecount", db.count("like", id), "wishcount", db.count("wish", id),
                "show", db.where("shows", x -> id.equals(x.getString("productid")) && x.getIntValue("typev") != 4).stream().map(x -> x.getString("uid")).distinct().count(),
                "mtm", db.by("mtm", "productid", id).stream().map(x -> x.getString("uid")).distinct().count(), "avgscore", avgScore(db, id));
    }

    static void log(Db db, String productId, String uid, String event) {
        db.add("logs", obj("productid", productId, "uid", uid, "eventtype", event));
    }

    // ---- categories ----
    private static JSONObject category(Db db, JSONObject cat) {
        JSONObject o = Db.copy(cat);
        o.put("patterns", Db.map(cat.getJSONArray("patterns"), id -> db.get("patterns", String.valueOf(id))));
        o.put("childs", Db.map(cat.getJSONArray("childs") == null ? new JSONArray() : cat.getJSONArray("childs"), ch -> category(db, (JSONObject) ch)));
        return o;
    }

    static JSONObject findCategory(Db db, String id) {
        for (Object o : db.seed.getJSONArray("categories")) if (((JSONObject) o).getString("id").equals(id)) return (JSONObject) o;
        return null;
    }

    static List<JSONObject> mainCategories(Db db, boolean withAll) {
        List<JSONObject> out = Db.map(db.seed.getJSONArray("categories"), o -> Db.pick((JSONObject) o, "id", "title", "icon"));
        out.removeIf(m -> !withAll && m.getString("id").equals("0"));
        return out;
    }

    static JSONObject company(Db db, String linkType, String name) {
        if (!"company_studio".equals(linkType)) return null;
        List<JSONObject> l = db.by("companies", "name", name);
        return l.isEmpty() ? null : l.get(0);
    }

    // ---- forms and options ----
    private static JSONObject form(Db db, String uid, String mainid, JSONObject p) {
        if (findCategory(db, mainid) == null) throw fail("请选择分类");
        JSONArray fields = new JSONArray();
        JSONObject old = new JSONObject();
        for (Object o : db.seed.getJSONArray("productForm")) {
            JSONObject f = Db.copy((JSONObject) o);
            f.put("id", f.getString("fieldname"));
            f.put("mainid", mainid);
            fields.add(f);
            if (p != null && p.getString(f.getString("fieldname")) != null) old.put(f.getString("fieldname"), display(db, p, f.getString("fieldname")));
        }
        JSONObject form = db.add("forms", obj("uid", uid, "mainid", mainid, "productid", p == null ? null : p.getString("id"),
                "formsnapshot", fields, "formdatasnapshot", new JSONObject(), "olddatashowlist", old));
        return obj("id", form.getString("id"), "formsnapshot", fields, "olddatashowlist", old);
    }

    private static String display(Db db, JSONObject p, String field) {
        return field.equals("subid") ? optionTitle(db, p.getString("subid")) : p.getString(field);
    }

    /** Applies an approved form to the products: a new product, or the changed fields of one. */
    private static JSONObject apply(Db db, JSONObject a) {
        JSONObject p = db.get("products", a.getString("productid"));
        boolean create = p == null;
        if (create) p = db.add("products", obj("mainid", a.getString("mainid"), "uid", a.getString("uid")));
        JSONObject data = a.getJSONObject("formdatasnapshot");
        for (Object o : a.getJSONArray("formsnapshot")) {
            JSONObject f = (JSONObject) o;
            String name = f.getString("fieldname"), v = data.getString(name);
            if (v == null) continue;
            String type = f.getString("datatype");
            if ((type.equals("option") || type.equals("optionList")) && !name.equals("subid")) {
                v = Db.split(v).stream().map(id -> optionTitle(db, id)).collect(Collectors.joining(","));
            }
            p.put(name, v);
        }
        p.put("updatedate", Db.now());
        log(db, p.getString("id"), a.getString("uid"), create ? "add_toy" : "update_toy");
        return p;
    }

    private static void reviewer(Server.Ctx c) {
        if (c.db.get("users", c.need()).getIntValue("businessrole") != 5) throw fail("暂无权限");
    }

    private static JSONObject approvals(Server.Ctx c, boolean self) {
        String uid = c.need();
        if (!self) reviewer(c);
        JSONObject where = c.body.getJSONObject("where"), sort = c.body.getJSONObject("sort");
        JSONArray states = where == null ? null : where.getJSONArray("state");
        List<JSONObject> l = c.db.where("approvals", a -> self == uid.equals(a.getString("uid"))
                && (states == null || states.contains(a.getString("state"))));
        Db.sort(l, sort == null ? "createdate" : sort.getString("field"), sort == null || !"asc".equalsIgnoreCase(sort.getString("sort")));
        l = Db.page(l, c.i("current", 1), c.i("size", 30));
        l.replaceAll(a -> {
            JSONObject o = Db.copy(a);
            JSONObject u = c.db.user(a.getString("uid"), uid);
            o.put("account", u == null ? null : obj("avatar", u.getString("avatar"), "nickname", u.getString("nickname")));
            o.put("approver", c.db.user(a.getString("approver"), uid));
            return o;
        });
        return obj("records", l);
    }

    /** Options of a form field: companies, the sub-categories of a main category, or seeded lists. */
    static List<JSONObject> options(Db db, String type, String mainid) {
        if ("company".equals(type)) return Db.map(db.all("companies"), Wiki::companyOption);
        JSONObject cat = findCategory(db, mainid);
        if ("subcategory".equals(type)) return cat == null ? new ArrayList<>() : Db.map(cat.getJSONArray("childs"), ch -> Db.pick((JSONObject) ch, "id", "title"));
        return Db.map(db.by("options", "optiontype", type), o -> Db.pick(o, "id", "title", "icon"));
    }

    private static JSONObject companyOption(JSONObject co) {
        return obj("id", co.getString("id"), "title", co.getString("name"), "icon", co.getString("logo"));
    }

    /** The option with id: a company, a sub-category of a main category, or a seeded option (null if none). */
    static JSONObject option(Db db, String id) {
        JSONObject co = db.get("companies", id);
        if (co != null) return companyOption(co);
        for (Object cat : db.seed.getJSONArray("categories")) {
            for (Object ch : ((JSONObject) cat).getJSONArray("childs")) {
                if (((JSONObject) ch).getString("id").equals(id)) return Db.pick((JSONObject) ch, "id", "title");
            }
        }
        JSONObject o = db.get("options", id);
        return o == null ? null : Db.pick(o, "id", "title", "icon");
    }

    /** The title of the option with id, or the id itself. */
    private static String optionTitle(Db db, String id) {
        JSONObject o = option(db, id);
        return o == null ? id : o.getString("title");
    }
}
