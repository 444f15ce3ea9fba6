// Replacement for the app's API server: its data. The seed data is read from the data folder's JSON
// files; accounts, sessions, SMS codes and everything users change are kept in memory.
// Data format (records carry the keys the app's beans read, plus a few the server filters on):
//   city.json: id, code (the city list's code, Constants.DEFAULT_CITY_ID), name, x/y (lng/lat), districts [id, name, x, y, orderweight, sqlist [id, name, spell, x, y]],
//     subways [lineid, name, stations [id, name, x, y]];
//   communities.json, houses.json (second-hand), rents.json: one record each, with cityid, qyid/sqid,
//     communityid, stationid, brokerid, tags (label codes), imgurl/photos, infostate ("0" on the market,
//     "1" sold or let, with dealprice and dealtime), good (shown as a good house), flag3d/img3durl (a
//     3D page: a file under data/web/);
//   agents.json (ratings, showings; online = chat state, job_leave "0" = left), stores.json, market.json (one month of a city each,
//     with communities: community id -> [average deal price, deals of 1, 2, 3 and 4+ rooms]),
//   events.json (events with key, kind "home"/"mask", category, start/end; coupons), users.json,
//   home.json (calculator, knowledge, silkbag, more links, the other cities served (no seed items), services, versions, labels, callout hours).
// Strings starting "img/", "web/" or "upload/" are served by this server and answered as absolute URLs.
package com.valmevan.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;

final class Store {
    final JsonObject city, home;
    final List<JsonObject> communities, houses, rents, agents, stores, market, events, coupons, users;
    /** token -> uid; "mobile/type" -> SMS code; mobile -> image captcha. */
    final Map<String, Integer> sessions = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>(), captchas = new HashMap<>(), devices = new LinkedHashMap<>();
    /** Smart-pick cards by kind ("exchange" / "rent"). */
    final Map<String, List<JsonObject>> cards = new HashMap<>();
    final Map<String, ApiServer.Upload> uploads = new LinkedHashMap<>();
    /** The viewing bag: uid -> second-hand house ids. */
    final Map<String, List<String>> bags = new HashMap<>();
    /** What users follow: "uid/type" -> followed ids (type 4 agents). */
    final Map<String, java.util.Set<String>> follows = new HashMap<>();
    private final Random random = new Random();
    private final ApiServer server;
    int nextId = 10000;

    Store(File dir, ApiServer server) throws IOException {
        this.server = server;
        city = read(dir, "city.json").getAsJsonObject();
        home = read(dir, "home.json").getAsJsonObject();
        JsonObject ev = read(dir, "events.json").getAsJsonObject();
        communities = list(read(dir, "communities.json"));
        houses = list(read(dir, "houses.json"));
        rents = list(read(dir, "rents.json"));
        agents = list(read(dir, "agents.json"));
        stores = list(read(dir, "stores.json"));
        market = list(read(dir, "market.json"));
        users = list(read(dir, "users.json"));
        events = list(ev.get("events"));
        coupons = list(ev.get("coupons"));
    }

    private static JsonElement read(File dir, String name) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8));
    }

    static List<JsonObject> list(JsonElement e) {
        List<JsonObject> l = new ArrayList<>();
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) l.add(x.getAsJsonObject());
        return l;
    }

    /** The seed city answers to its id ("200", the id the app sends), its code (the default city's id) and its name. */
    boolean isCity(String id) {
        return id == null || id.equals(s(city, "id")) || id.equals(s(city, "code")) || id.equals(s(city, "name"));
    }

    /** A city the server serves: the seed city or one of home.json's other cities (which have no seed items). */
    boolean serves(String id) {
        if (isCity(id)) return true;
        for (JsonObject c : list(home.get("cities"))) if (id.equals(s(c, "id")) || id.equals(s(c, "name"))) return true;
        return false;
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static double d(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : e.getAsDouble();
    }

    static <T> List<T> filter(List<T> l, Predicate<T> p) {
        List<T> out = new ArrayList<>();
        for (T x : l) if (p.test(x)) out.add(x);
        return out;
    }

    static JsonObject byId(List<JsonObject> l, String id) {
        for (JsonObject o : l) if (id != null && id.equals(s(o, "id"))) return o;
        return null;
    }

    static List<JsonObject> sorted(List<JsonObject> l, String key, boolean desc) {
        List<JsonObject> out = new ArrayList<>(l);
        Comparator<JsonObject> c = Comparator.comparingDouble(o -> d(o, key));
        out.sort(desc ? c.reversed() : c);
        return out;
    }

    /** One page of a list: page counts from 1, pcount is the page size. */
    static JsonArray page(List<JsonObject> l, ApiServer.Req r, int pcount) {
        int size = Math.max(1, r.num("pcount", pcount)), from = (Math.max(1, r.num("page", 1)) - 1) * size;
        JsonArray a = new JsonArray();
        for (int i = from; i < Math.min(l.size(), from + size); i++) a.add(l.get(i));
        return a;
    }

    static JsonArray array(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) a.add(o);
        return a;
    }

    String issueSms(String mobile, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile + "/" + type, code);
        System.out.println("[SMS] to " + mobile + ": verification code " + code + " (type " + type + ")");
        return code;
    }

    /** Checks and uses up an SMS code. */
    boolean takeSms(String mobile, String type, String code) {
        String key = mobile + "/" + type;
        if (code == null || !code.equals(smsCodes.get(key))) return false;
        smsCodes.remove(key);
        return true;
    }

    String issueCaptcha(String mobile) {
        String code = String.format("%04d", random.nextInt(10000));
        captchas.put(mobile, code);
        System.out.println("[CAPTCHA] for " + mobile + ": " + code);
        return code;
    }

    JsonObject userByLogin(String loginname) {
        for (JsonObject u : users) if (loginname != null && loginname.equals(s(u, "loginname"))) return u;
        return null;
    }

    JsonObject user(String uid) {
        for (JsonObject u : users) if (uid != null && uid.equals(s(u, "uid"))) return u;
        return null;
    }

    /** The user that a uid names; 404 when none. */
    JsonObject needUser(ApiServer.Req r, String param) {
        JsonObject u = user(r.req(param));
        if (u == null) throw new ApiServer.Fail(404, "用户不存在");
        return u;
    }

    /** The user of a session token; 401 when the token is unknown. */
    JsonObject session(String token) {
        Integer uid = token == null ? null : sessions.get(token);
        if (uid == null) throw new ApiServer.Fail(401, "登录已失效，请重新登录");
        return user(String.valueOf(uid));
    }

    JsonObject newUser(String loginname, String password) {
        JsonObject u = new JsonObject();
        u.addProperty("uid", users.stream().mapToInt(x -> x.get("uid").getAsInt()).max().orElse(0) + 1);
        u.addProperty("loginname", loginname);
        u.addProperty("password", password);
        u.addProperty("nickname", loginname.length() > 4 ? "用户" + loginname.substring(loginname.length() - 4) : loginname);
        u.addProperty("headimg", "img/avatar-" + loginname + ".png");
        users.add(u);
        return u;
    }

    /** Opens a session: a fresh token, and the account as UserInfo reads it. */
    JsonObject login(JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, u.get("uid").getAsInt());
        JsonObject o = userInfo(u);
        o.addProperty("token", token);
        return o;
    }

    /** The account as UserInfo reads it, without its password. */
    static JsonObject userInfo(JsonObject u) {
        JsonObject o = u.deepCopy();
        o.remove("password");
        o.addProperty("mobile", s(u, "loginname"));
        o.addProperty("hxusername", s(u, "uid") + "uid");
        JsonObject principal = new JsonObject();
        principal.addProperty("loginname", s(u, "loginname"));
        o.add("principal", principal);
        return o;
    }

    List<JsonObject> cards(String kind) {
        return cards.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    String url(String relative) {
        return server.baseUrl() + relative;
    }
}
