/* Backend stand-in for this app: the in-memory state (tables, reactions, sessions, notifications) and list helpers. */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

class Db {
    /** What no screen of the app can create: categories, patterns, config strings, version... */
    final JSONObject seed;
    private final Map<String, LinkedHashMap<String, JSONObject>> tables = new HashMap<>();
    /** "kind:targetId" -> uid -> time of the reaction (likes, wishes, favourites, follows, tops). */
    private final Map<String, LinkedHashMap<String, Long>> reacts = new HashMap<>();
    final Map<String, String> sessions = new HashMap<>();
    /** codeid -> {target, code}; smsCodes: target -> last code sent. */
    final Map<String, JSONObject> sms = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, byte[]> cos = new HashMap<>();
    private long ids = 100000;

    Db() {
        try (InputStream in = Db.class.getResourceAsStream("/backend/seed.json")) {
            seed = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (String table : seed.getJSONObject("tables").keySet()) {
            for (Object o : seed.getJSONObject("tables").getJSONArray(table)) {
                JSONObject r = (JSONObject) o;
                // dates in the seed are days from now ("-30d"), so the data stays current
                for (String k : new String[]{"createdate", "updatedate", "startdate", "enddate"}) {
                    String v = r.getString(k);
                    if (v != null && v.matches("[+-]\\d+d")) r.put(k, now() + Long.parseLong(v.substring(0, v.length() - 1)) * 86400000L);
                }
                add(table, r);
            }
        }
    }

    String id() {
        return String.valueOf(++ids);
    }

    private static final AtomicLong LAST = new AtomicLong();

    /** The time of a new record; strictly increasing, so records made in one millisecond still have an order. */
    static long now() {
        return LAST.updateAndGet(last -> Math.max(last + 1, System.currentTimeMillis()));
    }

    // ---- tables ----
    Map<String, JSONObject> t(String table) {
        return tables.computeIfAbsent(table, k -> new LinkedHashMap<>());
    }

    JSONObject get(String table, String id) {
        return id == null ? null : t(table).get(id);
    }

    /** Stores rec, giving it an id and a createdate when it has none. */
    JSONObject add(String table, JSONObject rec) {
        if (rec.getString("id") == null) rec.put("id", id());
        if (!rec.containsKey("createdate")) rec.put("createdate", now());
        t(table).put(rec.getString("id"), rec);
        return rec;
    }

    JSONObject remove(String table, String id) {
        return id == null ? null : t(table).remove(id);
    }

    List<JSONObject> all(String table) {
        return new ArrayList<>(t(table).values());
    }

    List<JSONObject> where(String table, Predicate<JSONObject> p) {
        return t(table).values().stream().filter(p).collect(Collectors.toList());
    }

    List<JSONObject> by(String table, String key, Object value) {
        String v = value == null ? null : value.toString();
        return where(table, r -> v != null && v.equals(r.getString(key)));
    }

    static JSONObject copy(JSONObject r) {
        return r == null ? null : new JSONObject(new LinkedHashMap<>(r));
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    // ---- reactions ----
    private LinkedHashMap<String, Long> who(String kind, String id) {
        return reacts.computeIfAbsent(kind + ":" + id, k -> new LinkedHashMap<>());
    }

    /** Sets or clears uid's reaction of kind on id; returns the new count. */
    int react(String kind, String id, String uid, boolean to) {
        if (to) who(kind, id).putIfAbsent(uid, now());
        else who(kind, id).remove(uid);
        return count(kind, id);
    }

    boolean has(String kind, String id, String uid) {
        return uid != null && who(kind, id).containsKey(uid);
    }

    int count(String kind, String id) {
        return who(kind, id).size();
    }

    List<String> reactors(String kind, String id) {
        return new ArrayList<>(who(kind, id).keySet());
    }

    /** What uid reacted to with kind: id -> time, newest first. */
    LinkedHashMap<String, Long> reactedBy(String kind, String uid) {
        LinkedHashMap<String, Long> out = new LinkedHashMap<>();
        reacts.entrySet().stream().filter(e -> e.getKey().startsWith(kind + ":") && e.getValue().containsKey(uid))
                .sorted((a, b) -> Long.compare(b.getValue().get(uid), a.getValue().get(uid)))
                .forEach(e -> out.put(e.getKey().substring(kind.length() + 1), e.getValue().get(uid)));
        return out;
    }

    /** Sum of the kind counts over records (e.g. likes received by a user's posts). */
    int countAll(String kind, List<JSONObject> recs) {
        return recs.stream().mapToInt(r -> count(kind, r.getString("id"))).sum();
    }

    // ---- users ----
    /** The public view of a user as the viewer sees it (no password), or null. */
    JSONObject user(String uid, String viewer) {
        JSONObject u = copy(get("users", uid));
        if (u == null) return null;
        u.remove("pwd");
        u.remove("phone");
        boolean f = has("follow", uid, viewer);
        u.put("isfollow", f);
        u.put("fallowed", f);
        u.put("fanscount", count("follow", uid));
        return u;
    }

    boolean blocked(String owner, String other) {
        return has("black", other, owner);
    }

    // ---- notifications ----
    /** A notification for toUid (kind like, replay or sysmsg); none for a user's own action. */
    void notify(String toUid, String kind, String fromUid, String fromtype, String fromid, String content, String optContent) {
        if (toUid == null || toUid.equals(fromUid)) return;
        add("notifications", obj("uid", toUid, "kind", kind, "optUid", fromUid, "fromtype", fromtype, "fromid", fromid,
                "content", content, "optContent", optContent));
    }

    void sysmsg(String toUid, String title, String content) {
        add("notifications", obj("uid", toUid, "kind", "sysmsg", "title", title, "content", content));
    }

    // ---- lists ----
    /** 1-based page of size items (page < 1 counts as 1); empty past the end. */
    static <T> List<T> page(List<T> l, int page, int size) {
        int from = (Math.max(page, 1) - 1) * size;
        if (size <= 0 || from >= l.size()) return new ArrayList<>();
        return new ArrayList<>(l.subList(from, Math.min(l.size(), from + size)));
    }

    static void sort(List<JSONObject> l, String key, boolean desc) {
        sortBy(l, r -> r.get(key), desc);
    }

    /** Sorts by a value computed once per record (numbers as numbers, nulls first). */
    static void sortBy(List<JSONObject> l, Function<JSONObject, Object> key, boolean desc) {
        Map<JSONObject, Object> keys = new IdentityHashMap<>();
        for (JSONObject r : l) keys.put(r, key.apply(r));
        Comparator<JSONObject> c = (a, b) -> compare(keys.get(a), keys.get(b));
        l.sort(desc ? c.reversed() : c);
    }

    static void newestFirst(List<JSONObject> l) {
        sort(l, "createdate", true);
    }

    private static int compare(Object a, Object b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        Double x = num(a), y = num(b);
        if (x != null && y != null) return Double.compare(x, y);
        return a.toString().compareTo(b.toString());
    }

    static Double num(Object o) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        try {
            return o == null ? null : Double.valueOf(o.toString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Whether any of keys of r contains kw (an empty keyword matches everything). */
    static boolean match(JSONObject r, String kw, String... keys) {
        if (kw == null || kw.trim().isEmpty()) return true;
        for (String k : keys) {
            String v = r.getString(k);
            if (v != null && v.toLowerCase().contains(kw.trim().toLowerCase())) return true;
        }
        return false;
    }

    static List<String> split(String s) {
        List<String> out = new ArrayList<>();
        if (s != null) for (String p : s.split(",")) if (!p.trim().isEmpty()) out.add(p.trim());
        return out;
    }

    static <T> List<JSONObject> map(List<T> l, Function<T, JSONObject> f) {
        List<JSONObject> out = new ArrayList<>();
        for (T x : l) out.add(f.apply(x));
        return out;
    }

    /** The given keys of r (a view that leaves out the rest of a record). */
    static JSONObject pick(JSONObject r, String... keys) {
        JSONObject o = new JSONObject(true);
        for (String k : keys) o.put(k, r.get(k));
        return o;
    }
}
