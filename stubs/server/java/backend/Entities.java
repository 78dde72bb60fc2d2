/* Backend stand-in for this app: toy entities, NFC signing and labels, toy lives, life shows and record albums. */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.*;

import static backend.Db.obj;
import static backend.Server.fail;

class Entities {
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(Server s) {
        Db db = s.db;
        // ---- signing: chip (code) or order number -> access tokens ----
        s.post("/v1/rfid/auth/init", c -> {
            JSONObject e = byKey(db, "chip", c.s("code"), "未识别的标签");
            e.put("random", hex(8));
            return obj("authType", e.getIntValue("authType"), "random", e.getString("random"));
        });
        s.post("/v1/rfid/auth/doSingle", c -> {
            JSONObject e = byKey(db, "chip", c.s("code"), "未识别的标签");
            if (e.remove("random") == null || Community.empty(c.s("actAuthToken"))) throw fail("标签验证失败");
            return sign(db, e, 1);
        });
        s.post("/checknfc/doSingleother", c -> sign(db, byKey(db, "order", c.s("code"), "订单号不存在"), 3));
        s.post("/public/app/nfc/showinfoEx", c -> {
            JSONObject e = signed(c), p = product(db, e), co = company(db, p);
            JSONObject cfg = Db.copy(db.seed.getJSONObject("entityConfig"));
            cfg.putAll(obj("productid", p.getString("id"), "productname", p.getString("showName")));
            JSONObject o = Db.pick(e, "entityproxy", "entitybatch", "entitynumber", "entitysupplinfo");
            o.putAll(obj("compnyname", p.getString("company_studio"), "compnyid", co.getString("id"), "config", cfg, "brandlogo", co.getString("logo"),
                    "brandcontent", co.getString("descstr"), "productionname", p.getString("showName"), "productionprice", p.getString("price_cn"),
                    "productionphoto", Db.split(p.getString("imglist")), "bindstate", e.getString("uid") != null, "bindrecord", records(db, e),
                    "newphoto", Db.split(e.getString("photourl")), "officialaddress", co.getString("website"), "officialmedia", co.getString("medium"),
                    "officialpurchasechannel", co.getString("shop")));
            return o;
        });
        s.post("/public/app/nfc/bind", c -> {
            JSONObject e = signed(c);
            if (c.need().equals(e.getString("uid"))) throw fail("你已绑定该玩具");
            if (e.getString("uid") != null) throw fail("该玩具已被他人绑定");
            e.put("bindtype", db.get("signs", c.s("certAccessToken")).get("bindtype"));
            bind(db, e, c.uid);
            return entity(db, e, c.uid);
        });
        s.post("/public/app/nfc/unbind", c -> {
            unbind(db, own(c, c.s("id")));
            return "ok";
        });
        // ---- labels: a chip fixed to an entry of the library ----
        s.post("/public/app/Checkuuid/bind", c -> {
            JSONObject e = signed(c), m = c.own("mtm", c.s("targetid"), "玩具不存在");
            if (!db.by("labels", "checkuuidid", e.getString("chip")).isEmpty()) throw fail("该标签已绑定");
            db.add("labels", obj("checkuuidid", e.getString("chip"), "targetid", m.getString("id"), "targettype", c.i("targettype", 1), "uid", c.uid));
            return "ok";
        });
        s.post("/public/app/Checkuuid/bindinfobyinner", c -> {
            List<JSONObject> l = db.by("labels", "checkuuidid", signed(c).getString("chip"));
            if (l.isEmpty()) throw fail("该标签未绑定玩具");
            return Db.copy(c.own("mtm", l.get(0).getString("targetid"), "玩具不存在"));
        });
        s.post("/public/app/Checkuuid/bindinfo", c -> {
            JSONObject l = db.get("labels", c.s("id"));
            if (l == null || !l.getString("checkuuidid").equals(c.s("code"))) throw fail("标签不存在");
            return Db.copy(c.own("mtm", l.getString("targetid"), "玩具不存在"));
        });
        s.post("/public/app/Checkuuid/list", c -> {
            c.own("mtm", c.s("targetid"), "玩具不存在");
            return Db.map(db.by("labels", "targetid", c.s("targetid")), x -> Db.pick(x, "id", "checkuuidid", "createdate"));
        });
        s.post("/public/app/Checkuuid/unbind", c -> db.remove("labels", c.own("labels", c.s("id"), "标签不存在").getString("id")).getString("id"));
        // ---- entities ----
        s.post("/public/app/toyentity/page", c -> {
            int part = c.i("part", 0), presell = c.i("presell", 0);
            JSONArray mains = c.body.getJSONArray("mainidlist");
            List<JSONObject> l = db.where("entities", e -> {
                JSONObject p = product(db, e);
                return c.need().equals(e.getString("uid"))
                        && (part == 0 || (part == 2) == (e.getString("parentid") != null)) && (presell == 0 || (presell == 2) == e.getBooleanValue("presell"))
                        && (mains == null || mains.isEmpty() || mains.stream().anyMatch(m -> String.valueOf(m).equals(p.getString("mainid"))))
                        && named(e, p, c.s("keyWord"));
            });
            JSONObject sorts = c.body.getJSONObject("sorts");
            Db.sort(l, "binddate", sorts == null || !"asc".equalsIgnoreCase(sorts.getString("date")));
            return Db.map(Db.page(l, c.i("page", 1), c.i("size", 60)), e -> entity(db, e, c.uid));
        });
        s.post("/public/app/toyentity/info", c -> entity(db, own(c, c.s("id")), c.uid));
        s.post("/public/app/toyentity/canaddpart", c -> {
            JSONObject cur = own(c, c.s("currToyEntityId"));
            return Db.map(db.where("entities", e -> c.uid.equals(e.getString("uid")) && e.getString("parentid") == null && e != cur
                    && !e.getString("id").equals(cur.getString("parentid")) && named(e, product(db, e), c.s("keyWord"))), e -> entity(db, e, c.uid));
        });
        s.post("/public/app/toyentity/addpart", c -> {
            JSONObject parent = own(c, c.s("parentid")), part = own(c, c.s("partid"));
            if (part == parent || part.getString("parentid") != null) throw fail("该玩具不能作为零部件");
            part.put("parentid", parent.getString("id"));
            return "ok";
        });
        s.post("/public/app/toyentity/removepart", c -> {
            JSONObject part = own(c, c.s("partid"));
            if (!Objects.equals(part.getString("parentid"), c.s("parentid"))) throw fail("零部件不存在");
            return part.remove("parentid");
        });
        s.post("/public/app/toyentity/update", c -> {
            JSONObject e = own(c, c.s("id"));
            for (String k : new String[]{"name", "photourl", "remark"}) if (c.s(k) != null) e.put(k, c.s(k));
            return "ok";
        });
        s.post("/public/app/toyentity/transfer", c -> {
            JSONObject e = own(c, c.s("entityid")), to = db.get("users", c.s("touid"));
            if (to == null || to.getString("id").equals(c.uid)) throw fail("请选择要转让的用户");
            unbind(db, e);
            bind(db, e, to.getString("id"));
            db.sysmsg(to.getString("id"), "玩具转让", nickname(db, c.uid) + " 将「" + name(db, e) + "」转让给了你");
            return "ok";
        });
        s.post("/public/app/toyentity/userlist", c -> Db.map(Db.page(db.where("users", u -> !u.getString("id").equals(c.need())
                && Db.match(u, c.s("nickname"), "nickname")), c.i("page", 1), c.i("size", 60)), u -> db.user(u.getString("id"), c.uid)));
        // ---- toy lives ----
        s.post("/public/app/ToyOneLife/page", c -> {
            List<JSONObject> l = db.where("lives", x -> c.need().equals(x.getString("uid")) && x.get("unbinddate") == null
                    && x.get("disable") == null && (!c.b("onlytop") || x.getString("needtop") != null));
            Db.sort(l, "newinfodate", true);
            return Db.map(Db.page(l, c.i("page", 1), c.i("size", 60)), x -> life(db, x, c.uid));
        });
        s.post("/public/app/ToyOneLife/info", c -> {
            JSONObject x = c.rec("lives");
            if (x.getString("needprivate") != null && !x.getString("uid").equals(c.uid)) throw fail("该玩具一生未公开");
            return life(db, x, c.uid);
        });
        s.post("/public/app/ToyOneLife/entityidToOneLeftId", c -> db.where("lives", x -> x.getString("entityid").equals(c.s("id"))
                && x.get("unbinddate") == null).stream().findFirst().orElseThrow(() -> fail("该玩具尚未绑定")).getString("id"));
        s.post("/public/app/ToyOneLife/pastHistoryByEntityid", c -> {
            List<JSONObject> l = db.by("lives", "entityid", c.s("id"));
            Db.sort(l, "binddate", true);
            return Db.map(l, x -> obj("id", x.getString("id"), "name", nickname(db, x.getString("uid")), "binddate", x.get("binddate"),
                    "unbinddate", x.get("unbinddate")));
        });
        s.post("/public/app/ToyOneLife/like", c -> Community.like(c, "lives"));
        s.post("/public/app/ToyOneLife/favorite", c -> Community.react(c, "fav", "lives"));
        for (String flag : new String[]{"mute", "disable", "needprivate", "top"}) {
            String key = flag.equals("mute") ? "needmute" : flag.equals("top") ? "needtop" : flag;
            s.post("/public/app/ToyOneLife/" + flag, c -> {
                c.own("lives", c.s("id"), "玩具一生不存在").put(key, c.b("to") ? String.valueOf(Db.now()) : null);
                return "ok";
            });
        }
        s.post("/public/app/ToyOneLifeShow/page", c -> {
            JSONObject sorts = c.body.getJSONObject("sorts");
            return Community.shows(db, db.by("shows", "oneLifeId", c.s("oneLifeId")), sorts != null && sorts.containsKey("like") ? "likecount" : null,
                    sorts != null && sorts.values().stream().anyMatch(v -> "asc".equalsIgnoreCase(String.valueOf(v))), c.i("page", 1), c.i("size", 60), c.uid);
        });
        s.post("/public/app/ToyOneLifeShow/add", c -> {
            JSONObject x = c.own("lives", c.s("oneLifeId"), "玩具一生不存在");
            if (x.getString("disable") != null) throw fail("该玩具一生已停止记录");
            if (Community.empty(c.s("content")) && Community.empty(c.s("imgs"))) throw fail("请输入内容");
            JSONObject p = product(db, db.get("entities", x.getString("entityid")));
            JSONObject show = Community.addShow(db, obj("typev", 2, "uid", c.uid, "oneLifeId", x.getString("id"), "title", c.s("title"),
                    "content", c.s("content"), "imgs", c.s("imgs"), "productid", p.getString("id"), "mainid", p.getString("mainid"), "shared", c.b("sharedtoshow")));
            x.put("newinfodate", Db.now());
            x.putIfAbsent("beginrecorddate", Db.now());
            return Community.show(db, show, c.uid);
        });
        s.post("/public/app/ToyOneLifeShow/delete", c -> db.remove("shows", c.own("shows", c.s("id"), "只能删除自己的内容").getString("id")).getString("id"));
        s.post("/public/app/ToyOneLifeShow/like", c -> Community.like(c, "shows"));
        // ---- record albums of library entries ----
        s.post("/public/app/RecordAlbum/list", c -> {
            List<JSONObject> l = db.by("albums", "targetid", c.own("mtm", c.s("targetid"), "玩具不存在").getString("id"));
            Db.newestFirst(l);
            return Db.map(Db.page(l, c.i("current", 1), c.i("size", 30)), a -> {
                JSONObject o = Db.copy(a);
                o.put("allimgslistHD", a.getString("allimgslist"));
                return o;
            });
        });
        s.post("/public/app/RecordAlbum/add", c -> {
            JSONObject m = c.own("mtm", c.s("targetid"), "玩具不存在");
            if (Community.empty(c.s("content")) && Community.empty(c.s("allimgslist"))) throw fail("请输入内容");
            JSONObject a = obj("targetid", m.getString("id"), "targettype", c.i("targettype", 1), "uid", c.uid, "content", c.s("content"),
                    "allimgslist", c.s("allimgslist"));
            Community.tags(db, a);
            if (c.b("syncToShow")) {
                Community.addShow(db, obj("typev", 1, "uid", c.uid, "content", c.s("content"), "imgs", c.s("allimgslist"),
                        "productid", c.s("productid"), "mainid", c.s("mainid")));
            }
            return db.add("albums", a).getString("id");
        });
        s.post("/public/app/RecordAlbum/remove", c -> db.remove("albums", c.own("albums", c.s("id"), "只能删除自己的记录").getString("id")).getString("id"));
    }

    private static String hex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) sb.append(String.format("%02x", RANDOM.nextInt(256)));
        return sb.toString();
    }

    private static JSONObject byKey(Db db, String key, String value, String error) {
        List<JSONObject> l = db.by("entities", key, value);
        if (l.isEmpty()) throw fail(error);
        return l.get(0);
    }

    /** Tokens for the entity, remembering how it was verified (bindtype 1 chip, 3 order number; 2 is a QR code). */
    private static JSONObject sign(Db db, JSONObject e, int bindtype) {
        JSONObject t = db.add("signs", obj("id", hex(16), "info", hex(16), "entityid", e.getString("id"), "bindtype", bindtype));
        return obj("authProvider", "obvarix", "certAccessToken", t.getString("id"), "infoAccessToken", t.getString("info"));
    }

    /** The entity behind {infoAccessToken, certAccessToken}. */
    private static JSONObject signed(Server.Ctx c) {
        JSONObject t = c.db.get("signs", c.s("certAccessToken"));
        if (t == null || !t.getString("info").equals(c.s("infoAccessToken"))) throw fail("认证信息已失效，请重新验证");
        return c.db.get("entities", t.getString("entityid"));
    }

    private static JSONObject own(Server.Ctx c, String id) {
        return c.own("entities", id, "玩具实体不存在");
    }

    static JSONObject product(Db db, JSONObject e) {
        JSONObject p = e == null ? null : db.get("products", e.getString("productid"));
        return p == null ? new JSONObject() : p;
    }

    /** The company of a product (an empty object if it is not a known company). */
    static JSONObject company(Db db, JSONObject p) {
        JSONObject co = Wiki.company(db, "company_studio", Db.split(p.getString("company_studio")).stream().findFirst().orElse(null));
        return co == null ? new JSONObject() : co;
    }

    /** Whether the entity's name or the name of its product p holds kw. */
    private static boolean named(JSONObject e, JSONObject p, String kw) {
        return Db.match(e, kw, "name") || Db.match(p, kw, "showName");
    }

    private static String name(Db db, JSONObject e) {
        return Community.empty(e.getString("name")) ? product(db, e).getString("showName") : e.getString("name");
    }

    private static String nickname(Db db, String uid) {
        JSONObject u = db.get("users", uid);
        return u == null ? "已注销用户" : u.getString("nickname");
    }

    /** Ownership starts: a bind record and a new toy life (its id marks the entity bound: bindid). */
    private static void bind(Db db, JSONObject e, String uid) {
        long now = Db.now();
        e.putAll(obj("uid", uid, "binddate", now));
        e.getJSONArray("records").add(obj("uid", uid, "createdate", now, "isbind", true));
        e.put("bindid", db.add("lives", obj("uid", uid, "entityid", e.getString("id"), "binddate", now, "newinfodate", now)).getString("id"));
    }

    private static void unbind(Db db, JSONObject e) {
        long now = Db.now();
        e.getJSONArray("records").add(obj("uid", e.getString("uid"), "createdate", now, "isbind", false));
        for (JSONObject x : db.by("lives", "entityid", e.getString("id"))) x.putIfAbsent("unbinddate", now);
        for (JSONObject part : db.by("entities", "parentid", e.getString("id"))) part.remove("parentid");
        for (String k : new String[]{"parentid", "uid", "binddate", "bindid"}) e.remove(k);
    }

    private static List<JSONObject> records(Db db, JSONObject e) {
        return Db.map(e.getJSONArray("records"), o -> obj("createdate", ((JSONObject) o).get("createdate"),
                "username", nickname(db, ((JSONObject) o).getString("uid")), "isbind", ((JSONObject) o).getBooleanValue("isbind")));
    }

    /** An entity as EntityInfoBean, with its parts and bind records. */
    static JSONObject entity(Db db, JSONObject e, String viewer) {
        JSONObject p = product(db, e), co = company(db, p);
        List<String> imgs = Db.split(p.getString("imglist"));
        List<JSONObject> records = records(db, e);
        JSONObject o = Db.pick(e, "id", "uid", "remark", "entityproxy", "entitybatch", "entitynumber", "entitysupplinfo", "binddate", "createdate", "parentid",
                "bindtype", "bindid");
        o.putAll(obj("productid", p.getString("id"), "mainid", p.getString("mainid"), "name", name(db, e),
                "photourl", Community.empty(e.getString("photourl")) ? Wiki.cover(p) : e.getString("photourl"), "productname", p.getString("showName"),
                "productName", p.getString("showName"), "compenyname", p.getString("company_studio"), "rolename", p.getString("role_cn"),
                "productimg", Wiki.cover(p), "productImgsHD", imgs, "newProductImgsHD", imgs, "company", co.isEmpty() ? null : co,
                "bindstate", e.getString("uid") != null, "isbind", e.getString("uid") != null, "bindtouserdate", e.get("binddate"),
                "becomepart", e.getString("parentid") == null ? null : "1", "toyBindRecordList", records, "bindEntityRecordList", records,
                "parts", Db.map(db.by("entities", "parentid", e.getString("id")), part -> entity(db, part, viewer))));
        return o;
    }

    /** A toy life as ToyLifeInfoBean, as the viewer sees it. */
    static JSONObject life(Db db, JSONObject x, String viewer) {
        String id = x.getString("id");
        JSONObject ent = entity(db, db.get("entities", x.getString("entityid")), viewer);
        List<JSONObject> favs = Db.map(db.reactors("fav", id), uid -> db.user(uid, viewer));
        favs.removeIf(Objects::isNull);
        JSONObject o = Db.pick(x, "id", "uid", "entityid", "binddate", "createdate", "beginrecorddate", "newinfodate", "needtop", "needprivate",
                "needmute", "disable");
        o.putAll(obj("name", ent.getString("name"), "avatar", ent.getString("photourl"), "parts", ent.get("parts"), "favoriteList", favs,
                "isfavorite", db.has("fav", id, viewer), "likecount", db.count("like", id), "islike", db.has("like", id, viewer),
                "showcount", db.by("shows", "oneLifeId", id).size()));
        return o;
    }
}
