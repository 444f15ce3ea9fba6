// Replacement for the app's API server: an agent's shop page (profile, best houses, communities,
// houses, past-year deals, ratings, showings), its full lists, and following (user/focus, any type).
package com.valmevan.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.valmevan.apiserver.Store.d;
import static com.valmevan.apiserver.Store.s;

final class AgentHandlers {
    private AgentHandlers() {
    }

    static void register(ApiServer srv) {
        Store st = srv.store;
        // HomePageData: the whole shop page of one agent.
        srv.route("broker/{city}/{version}/allbrokerinfo", r -> {
            JsonObject a = agent(st, r);
            if (a == null) return null;
            String id = s(a, "id");
            List<JsonObject> sale = ListHandlers.onSale(mine(st.houses, id)), rent = ListHandlers.onSale(mine(st.rents, id));
            JsonObject o = new JsonObject();
            o.add("brokerinfoparams", info(st, a, r.str("uid")));
            o.add("besthouselist", section(best(sale, rent)));
            o.add("knowhouselist", section(communities(st, sale, rent)));
            o.add("exchangehouseList", Store.array(withIds(sale)));
            o.add("rentlist", Store.array(withIds(rent)));
            o.addProperty("exchangehousecount", String.valueOf(sale.size()));
            o.addProperty("rentcount", String.valueOf(rent.size()));
            o.add("exchangedeal", section(deals(mine(st.houses, id), true)));
            o.add("rentdeal", section(deals(mine(st.rents, id), false)));
            o.add("brokersrating", section(ratings(a)));
            o.add("dkrecord", section(showings(st, a)));
            return o;
        });
        // AgentInfoResponse: the older two-page detail's top page.
        srv.route("broker/{city}/{version}/info", r -> {
            JsonObject a = agent(st, r);
            if (a == null) return null;
            String id = s(a, "id");
            List<JsonObject> sale = ListHandlers.onSale(mine(st.houses, id)), rent = ListHandlers.onSale(mine(st.rents, id));
            List<JsonObject> best = new ArrayList<>();
            for (JsonObject h : best(sale, rent)) {
                // This page's bean reads the house id and the price as whole numbers.
                h.addProperty("housesid", h.get("whousesid").getAsLong());
                h.addProperty("price", Math.round(d(h, "price")));
                h.addProperty("id", h.get("whousesid").getAsLong());
                best.add(h);
            }
            JsonObject o = new JsonObject();
            o.add("brokerinfoparams", info(st, a, r.str("uid")));
            o.add("besthouselist", listOf(best));
            o.add("knowhouselist", listOf(communities(st, sale, rent)));
            return o;
        });
        // HaveDataFlags: which tabs of the older detail's second page have data ("1").
        srv.route("broker/{city}/v1/brokerinfoshowlist", r -> {
            JsonObject a = agent(st, r);
            if (a == null) return null;
            String id = s(a, "id");
            JsonObject o = new JsonObject();
            o.addProperty("exHaveData", flag(ListHandlers.onSale(mine(st.houses, id))));
            o.addProperty("rentHaveData", flag(ListHandlers.onSale(mine(st.rents, id))));
            o.addProperty("exdealHaveData", flag(deals(mine(st.houses, id), true)));
            o.addProperty("rentdealHaveData", flag(deals(mine(st.rents, id), false)));
            o.addProperty("evaluateHaveData", flag(ratings(a)));
            o.addProperty("dkHaveData", flag(showings(st, a)));
            return o;
        });
        // BuyRecordResponse: deals of the past year.
        srv.route("broker/{city}/{version}/exchangedealresult", r -> {
            JsonObject a = agent(st, r);
            return a == null ? null : listOf(deals(mine(st.houses, s(a, "id")), true));
        });
        srv.route("broker/{city}/{version}/rentdealresult", r -> {
            JsonObject a = agent(st, r);
            return a == null ? null : listOf(deals(mine(st.rents, s(a, "id")), false));
        });
        // BrokerRatingList: the ratings, newest first, a page at a time.
        srv.route("broker/{city}/{version}/userbrokersrating", r -> {
            JsonObject a = agent(st, r);
            if (a == null) return null;
            List<JsonObject> l = ratings(a);
            if (l.isEmpty()) return null;
            JsonObject o = new JsonObject();
            o.addProperty("count", String.valueOf(l.size()));
            o.add("list", Store.page(l, r, 20));
            return o;
        });
        // AgentRecord: the showing time line.
        srv.route("broker/{city}/{version}/brokershowlist", r -> {
            JsonObject a = agent(st, r);
            return a == null ? null : listOf(showings(st, a));
        });
        // An agent's houses: more "1" gives all, otherwise the first four.
        srv.route("exchange/{city}/{version}/webhouselist", r -> {
            JsonObject a = agent(st, r);
            if (a == null) return null;
            List<JsonObject> l = more(r, withIds(ListHandlers.onSale(mine(st.houses, s(a, "id")))));
            if (l.isEmpty()) return null;
            JsonObject o = new JsonObject();
            o.add("list", Store.array(l));
            return o;
        });
        srv.route("rent/{city}/{version}/webhouselist", r -> {
            JsonObject a = agent(st, r);
            return a == null ? null : Store.array(more(r, withIds(ListHandlers.onSale(mine(st.rents, s(a, "id"))))));
        });
        // Following is idempotent: the answer is "true" once the state is as asked.
        srv.route("user/{version}/focus", r -> String.valueOf(follows(st, r).add(r.req("commonid")) || true));
        srv.route("user/{version}/unfocus", r -> String.valueOf(follows(st, r).remove(r.req("commonid")) || true));
        srv.route("user/v1/getstatefocus", r -> follows(st, r).contains(r.req("commonid")));
    }

    /** The agent the request's brokerid names, in the request's city; null when none. */
    private static JsonObject agent(Store st, ApiServer.Req r) {
        if (!st.isCity(r.vars.get("city"))) return null;
        return Store.byId(st.agents, r.req("brokerid"));
    }

    private static Set<String> follows(Store st, ApiServer.Req r) {
        st.needUser(r, "uid");
        return st.follows.computeIfAbsent(r.req("uid") + "/" + r.req("type"), k -> new java.util.LinkedHashSet<>());
    }

    /** How many users follow an agent. */
    private static int followers(Store st, String id) {
        int n = 0;
        for (Map.Entry<String, Set<String>> e : st.follows.entrySet()) if (e.getKey().endsWith("/4") && e.getValue().contains(id)) n++;
        return n;
    }

    /** AgentInfo: the list row plus district, service type, follower count and the user's follow state. */
    private static JsonObject info(Store st, JsonObject a, String uid) {
        JsonObject o = ListHandlers.agent(st, a);
        JsonObject dist = Store.byId(Store.list(st.city.get("districts")), s(a, "qyid"));
        o.addProperty("qyname", dist == null ? "" : s(dist, "name"));
        o.addProperty("btype", "0");
        o.addProperty("focusNum", followers(st, s(a, "id")));
        Set<String> mine = uid == null ? null : st.follows.get(uid + "/4");
        o.addProperty("focusstate", mine != null && mine.contains(s(a, "id")) ? "1" : "0");
        return o;
    }

    private static List<JsonObject> mine(List<JsonObject> l, String brokerId) {
        return Store.filter(l, h -> brokerId.equals(s(h, "brokerid")));
    }

    /** Copies of the records with the database id under whousesid, as the house beans read it. */
    private static List<JsonObject> withIds(List<JsonObject> l) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : l) {
            JsonObject o = h.deepCopy();
            o.addProperty("whousesid", Long.parseLong(s(h, "id")));
            out.add(o);
        }
        return out;
    }

    private static List<JsonObject> more(ApiServer.Req r, List<JsonObject> l) {
        return "1".equals(r.str("more")) || l.size() <= 4 ? l : l.subList(0, 4);
    }

    /** The good houses among the agent's: ident 2 for sale, 1 to rent. */
    private static List<JsonObject> best(List<JsonObject> sale, List<JsonObject> rent) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : withIds(sale)) if (h.has("good") && h.get("good").getAsBoolean()) {
            h.addProperty("ident", 2);
            h.addProperty("price", s(h, "price"));
            out.add(h);
        }
        for (JsonObject h : withIds(rent)) if (h.has("good") && h.get("good").getAsBoolean()) {
            h.addProperty("ident", 1);
            h.addProperty("buildarea", d(h, "area"));
            h.addProperty("price", s(h, "price"));
            out.add(h);
        }
        return out;
    }

    /** The communities of the agent's houses, in the order met. */
    private static List<JsonObject> communities(Store st, List<JsonObject> sale, List<JsonObject> rent) {
        Map<String, JsonObject> out = new LinkedHashMap<>();
        List<JsonObject> all = new ArrayList<>(sale);
        all.addAll(rent);
        for (JsonObject h : all) {
            JsonObject c = Store.byId(st.communities, s(h, "communityid"));
            if (c != null && !out.containsKey(s(c, "id"))) out.put(s(c, "id"), ListHandlers.community(st, c));
        }
        return new ArrayList<>(out.values());
    }

    /** Deals closed in the past year, newest first. */
    private static List<JsonObject> deals(List<JsonObject> l, boolean sale) {
        String since = LocalDate.now().minusYears(1).toString();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : l) {
            String time = s(h, "dealtime");
            if (!"1".equals(s(h, "infostate")) || time == null || time.compareTo(since) < 0) continue;
            double area = d(h, sale ? "buildarea" : "area");
            JsonObject o = new JsonObject();
            o.addProperty("communityname", s(h, "communityname"));
            o.addProperty("bedroom", s(h, "bedroom"));
            o.addProperty("livingroom", s(h, "livingroom"));
            o.addProperty("area", s(h, sale ? "buildarea" : "area"));
            o.addProperty("heading", s(h, "heading"));
            o.addProperty("floortype", s(h, "floor"));
            o.addProperty("price", s(h, "dealprice"));
            if (sale && area > 0) o.addProperty("averageprice", String.valueOf(Math.round(d(h, "dealprice") * 10000 / area)));
            o.addProperty("signtime", time);
            out.add(o);
        }
        out.sort((x, y) -> s(y, "signtime").compareTo(s(x, "signtime")));
        return out;
    }

    /** The agent's ratings, newest first, as the rating beans read them. */
    private static List<JsonObject> ratings(JsonObject a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : Store.sorted(Store.list(a.get("ratings")), "time", true)) {
            JsonObject o = new JsonObject();
            o.addProperty("loginname", s(x, "nickname"));
            o.addProperty("headimg", "img/avatar-" + s(x, "uid") + ".png");
            o.addProperty("createTime", day(x));
            o.addProperty("commentContent", s(x, "content"));
            o.addProperty("level", x.get("level").getAsInt());
            o.addProperty("tagName", s(x, "tags"));
            out.add(o);
        }
        return out;
    }

    /** The agent's showings, newest first: day, "community rooms" and the house's area. */
    private static List<JsonObject> showings(Store st, JsonObject a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : Store.sorted(Store.list(a.get("showings")), "time", true)) {
            JsonObject h = Store.byId(st.houses, s(x, "hid"));
            JsonObject o = new JsonObject();
            o.addProperty("showdate", day(x));
            o.addProperty("housetitle", s(x, "communityname") + (h == null ? "" : " " + s(h, "bedroom") + "室" + s(h, "livingroom") + "厅"));
            o.addProperty("housemeter", h == null ? null : s(h, "buildarea"));
            out.add(o);
        }
        return out;
    }

    private static String day(JsonObject x) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(x.get("time").getAsLong() * 1000));
    }

    private static String flag(List<JsonObject> l) {
        return l.isEmpty() ? "0" : "1";
    }

    /** count (as text) and list; null when the list is empty. */
    private static JsonObject listOf(List<JsonObject> l) {
        return l.isEmpty() ? null : section(l);
    }

    /** A section of the shop page: count (as text) and list, both present when empty too. */
    private static JsonObject section(List<JsonObject> l) {
        JsonObject o = new JsonObject();
        o.addProperty("count", String.valueOf(l.size()));
        JsonArray a = Store.array(l);
        o.add("list", a);
        return o;
    }
}
