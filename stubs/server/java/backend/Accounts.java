/* Backend stand-in for this app: accounts and SMS codes, notifications, version, storage keys, configuration. */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.*;

import static backend.Db.obj;
import static backend.Server.fail;

class Accounts {
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(Server s) {
        Db db = s.db;
        // ---- accounts ----
        s.post("/checkcode/send", c -> {
            String target = c.s("target"), code = String.format("%06d", RANDOM.nextInt(1000000)), codeid = db.id();
            if (Community.empty(target)) throw fail("请输入手机号");
            db.sms.put(codeid, obj("target", target, "code", code));
            db.smsCodes.put(target, code);
            return obj("codeid", codeid);
        });
        s.post("/login", c -> {
            JSONObject u = phoneUser(db, c.s("username"));
            if (u == null || u.getString("pwd") == null || !u.getString("pwd").equals(c.s("password"))) throw fail("账号或密码错误");
            return obj("token", session(db, u));
        });
        s.post("/checkcode/login", c -> {
            String target = checkCode(c);
            return obj("token", session(db, Optional.ofNullable(phoneUser(db, target)).orElseGet(() -> newUser(db, target, null))));
        });
        s.post("/checkcode/signup", c -> {
            if (phoneUser(db, c.s("target")) != null) throw fail("该手机号已注册");
            String target = checkCode(c);
            return obj("token", session(db, newUser(db, target, c.s("password"))));
        });
        s.post("/checkcode/resetpassword", c -> {
            JSONObject u = phoneUser(db, c.s("target"));
            if (u == null) throw fail("该手机号未注册");
            checkCode(c);
            u.put("pwd", c.s("newpassword"));
            return "ok";
        });
        s.post("/userinfo", c -> db.user(c.need(), c.uid));
        s.post("/api/account/update", c -> {
            JSONObject u = db.get("users", c.need());
            for (String k : new String[]{"nickname", "realname", "bio", "avatar", "gender"}) if (c.body.containsKey(k)) u.put(k, c.s(k));
            return db.user(c.uid, c.uid);
        });
        s.post("/CloseAccount", c -> {
            String uid = c.need();
            db.remove("users", uid);
            db.sessions.values().removeIf(uid::equals);
            return "ok";
        });

        // ---- notifications ----
        for (String kind : new String[]{"like", "replay", "sysmsg"}) {
            s.post("/public/app/notification/list/" + kind, c -> {
                String uid = c.need();
                List<JSONObject> l = db.where("notifications", n -> uid.equals(n.getString("uid")) && kind.equals(n.getString("kind"))
                        && !(c.b("filterRead") && n.get("markread") != null));
                Db.newestFirst(l);
                return Db.map(Db.page(l, c.i("current", 1), c.i("size", 60)), n -> {
                    JSONObject o = Db.copy(n);
                    o.put("optAccount", db.user(n.getString("optUid"), uid));
                    return o;
                });
            });
        }
        s.post("/public/app/notification/count/all", c -> unread(db, c.need(), null));
        s.post("/public/app/notification/count_details", c -> obj(
                "replyCount", String.valueOf(unread(db, c.need(), "replay")),
                "likeCount", String.valueOf(unread(db, c.uid, "like")),
                "sysMsgCoount", String.valueOf(unread(db, c.uid, "sysmsg"))));
        s.post("/public/app/notification/MarkAsRead", c -> {
            c.own("notifications", c.s("id"), "消息不存在").putIfAbsent("markread", Db.now());
            return "ok";
        });
        s.post("/public/app/notification/batchMarkAsRead", c -> {
            for (JSONObject n : db.by("notifications", "uid", c.need())) n.putIfAbsent("markread", Db.now());
            return "ok";
        });

        // ---- version, storage keys, configuration, city ----
        s.get("/android-version.json", c -> db.seed.getJSONObject("version"));
        s.post("/public/app/productAdd/tctempkey", c -> obj("credentials", obj("tmpSecretId", UUID.randomUUID().toString(),
                "tmpSecretKey", UUID.randomUUID().toString(), "sessionToken", UUID.randomUUID().toString()), "startTime", Db.now() / 1000,
                "expiredTime", Db.now() / 1000 + 30 * 60, "path", "app/" + c.need()));
        s.post("/public/configCenter/byid", c -> Optional.ofNullable(db.seed.getJSONObject("config").getString(c.s("id"))).orElseThrow(() -> fail("配置不存在")));
        // the client's city: none can be told from a loopback address, so the user's last city, if any
        s.get("/public/app/other/iptocity", c -> {
            String city = c.uid == null ? null : db.get("users", c.uid).getString("lastcity");
            return obj("city", Community.empty(city) ? null : city);
        });
    }

    private static int unread(Db db, String uid, String kind) {
        return db.where("notifications", n -> uid.equals(n.getString("uid")) && n.get("markread") == null
                && (kind == null || kind.equals(n.getString("kind")))).size();
    }

    /** Checks {target, codeid, code} against the code issued; each code works once. */
    private static String checkCode(Server.Ctx c) {
        JSONObject sent = c.db.sms.get(c.s("codeid"));
        String target = c.s("target");
        if (sent == null || !sent.getString("target").equals(target) || !sent.getString("code").equals(c.s("code"))) {
            throw fail("验证码错误");
        }
        c.db.sms.remove(c.s("codeid"));
        return target;
    }

    private static JSONObject phoneUser(Db db, String phone) {
        List<JSONObject> l = db.by("users", "phone", phone);
        return l.isEmpty() ? null : l.get(0);
    }

    private static JSONObject newUser(Db db, String phone, String pwd) {
        String tail = phone.length() > 4 ? phone.substring(phone.length() - 4) : phone;
        return db.add("users", obj("phone", phone, "pwd", pwd, "nickname", "玩家" + tail, "avatar", "", "bio", "",
                "realname", "", "gender", "", "lastcity", "", "businessrole", 1, "businessRoleText", "玩家用户"));
    }

    private static String session(Db db, JSONObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        db.sessions.put(token, u.getString("id"));
        return token;
    }
}
