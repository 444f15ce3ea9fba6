// Replacement for the app's API server: one community's pages (detail, older detail, agents,
// surroundings, nearby communities) and the community list by smart-pick conditions. Built from
// communities.json, houses.json, rents.json, agents.json, stores.json, market.json, city.json and
// around.json (schools, food and shopping places with x/y).
package com.valmevan.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.valmevan.apiserver.Store.d;
import static com.valmevan.apiserver.Store.s;

final class CommunityHandlers {
    /** Places within this many metres count as the community's surroundings. */
    private static final double AROUND = 1500;
    /** Detail pages show this many deals or agents; more turn the "more" link on (tag 2). */
    private static final int SHOWN = 3;

    private CommunityHandlers() {
    }

    static void register(ApiServer srv) {
        Store st = srv.store;
        List<JsonObject> around = readAround();
        // CommunityDetail: communityInfo, neighbor, marketInfo, cjrecord + cjrecordTag, broker1/2 + tags.
        srv.route("community/{city}/{version}/allinfo", r -> {
            JsonObject c = community(st, r);
            if (c == null) return null;
            JsonObject o = new JsonObject();
            o.add("communityInfo", info(st, c, r.str("uid"), around));
            o.add("neighbor", neighbor(st, d(c, "y"), d(c, "x"), around));
            o.add("marketInfo", market(st, c));
            List<JsonObject> deals = deals(st, s(c, "id"));
            o.add("cjrecord", Store.array(deals.subList(0, Math.min(SHOWN, deals.size()))));
            o.addProperty("cjrecordTag", tag(deals.size()));
            List<JsonObject> buy = brokers(st, s(c, "id"), st.houses), rent = brokers(st, s(c, "id"), st.rents);
            o.add("broker1", Store.array(buy.subList(0, Math.min(SHOWN, buy.size()))));
            o.add("broker2", Store.array(rent.subList(0, Math.min(SHOWN, rent.size()))));
            o.addProperty("broker1Tag", tag(buy.size()));
            o.addProperty("broker2Tag", tag(rent.size()));
            return o;
        });
        // CommDetailBean: the same fields as communityInfo above.
        srv.route("community/{city}/{version}/info", r -> {
            JsonObject c = community(st, r);
            return c == null ? null : info(st, c, r.str("uid"), around);
        });
        // AgentListResponse: the agents of the community's houses for sale (btype 1) or to let (2).
        srv.route("community/{city}/{version}/brokerlist", r -> {
            JsonObject c = community(st, r);
            if (c == null) return null;
            List<JsonObject> l = brokers(st, s(c, "id"), "2".equals(r.str("btype")) ? st.rents : st.houses);
            if (l.isEmpty()) return null;
            JsonObject o = new JsonObject();
            o.addProperty("count", l.size());
            o.add("list", Store.page(l, r, 10));
            return o;
        });
        // NeighborhoodResult: traffic, school, food, shopping around a point.
        srv.route("community/{city}/{version}/neighborhood", r -> {
            if (r.str("lat") == null || r.str("lng") == null) throw new ApiServer.Fail(400, "缺少位置");
            return neighbor(st, Double.parseDouble(r.str("lat")), Double.parseDouble(r.str("lng")), around);
        });
        // CommunityListResult: the communities nearest to location ("lng,lat"), the nearest first.
        srv.route("community/{city}/{version}/recommendcommunity", r -> {
            if (!st.isCity(r.vars.get("city"))) return null;
            String[] p = r.req("location").split(",");
            double lng = Double.parseDouble(p[0]), lat = Double.parseDouble(p[1]);
            List<JsonObject> l = new ArrayList<>(st.communities);
            l.removeIf(c -> ListHandlers.metres(lng, lat, d(c, "x"), d(c, "y")) < 1);
            l.sort(Comparator.comparingDouble(c -> ListHandlers.metres(lng, lat, d(c, "x"), d(c, "y"))));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : l.subList(0, Math.min(4, l.size()))) rows.add(ListHandlers.community(st, c));
            return list(rows, rows.size(), r, 4);
        });
        // CommunityListResult: communities with houses for sale that match a smart-pick card;
        // intelligent_salecount is the number of matching houses in each.
        srv.route("intelligentexchange/{city}/{version}/communitylist", r -> {
            if (!st.isCity(r.vars.get("city"))) return null;
            Map<String, Integer> matching = new LinkedHashMap<>();
            for (JsonObject h : ListHandlers.exchanges(st, r)) matching.merge(s(h, "communityid"), 1, Integer::sum);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : st.communities) {
                Integer n = matching.get(s(c, "id"));
                if (n == null) continue;
                JsonObject o = ListHandlers.community(st, c);
                o.addProperty("intelligent_salecount", String.valueOf(n));
                rows.add(o);
            }
            String sort = r.str("psort");
            if ("1".equals(sort) || "2".equals(sort)) rows = Store.sorted(rows, "avgprice", "2".equals(sort));
            return list(rows, rows.size(), r, 15);
        });
    }

    private static List<JsonObject> readAround() {
        File f = new File(System.getProperty("apiserver.data", "stubs/api-server/data"), "around.json");
        try {
            return Store.list(JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)));
        } catch (IOException e) {
            throw new IllegalStateException("around.json not readable", e);
        }
    }

    /** The community the request's communityid names, in the request's city; 404 when none. */
    private static JsonObject community(Store st, ApiServer.Req r) {
        if (!st.isCity(r.vars.get("city"))) return null;
        JsonObject c = Store.byId(st.communities, r.req("communityid"));
        if (c == null) throw new ApiServer.Fail(404, "小区不存在");
        return c;
    }

    /** CommunityInfo: the list row plus the detail page's fields. */
    private static JsonObject info(Store st, JsonObject c, String uid, List<JsonObject> around) {
        String id = s(c, "id");
        JsonObject o = ListHandlers.community(st, c);
        o.addProperty("companysid", s(c, "cityid"));
        o.addProperty("sectionname", s(c, "qyname") + s(c, "sqname"));
        List<JsonObject> deals = deals(st, id);
        o.addProperty("monthCjCount", String.valueOf(inMonth(deals, latestMonth(deals)).size()));
        int near = 0;
        for (JsonObject h : st.houses)
            if ("1".equals(s(h, "infostate")) && ListHandlers.metres(d(c, "x"), d(c, "y"), d(h, "x"), d(h, "y")) <= 3000) near++;
        o.addProperty("nearCjCount", String.valueOf(near));
        JsonArray imgs = new JsonArray();
        imgs.add(s(c, "img"));
        for (JsonObject h : st.houses) if (id.equals(s(h, "communityid"))) imgs.add(s(h, "imgurl"));
        o.add("imgs", imgs);
        JsonArray shops = new JsonArray();
        for (JsonObject sh : st.stores)
            if (ListHandlers.metres(d(c, "x"), d(c, "y"), d(sh, "x"), d(sh, "y")) <= 3000) shops.add(s(sh, "shopsname"));
        o.add("shoplist", shops);
        o.addProperty("traffic", s(neighbor(st, d(c, "y"), d(c, "x"), around), "traffic"));
        Set<String> mine = uid == null ? null : st.follows.get(uid + "/3");
        o.addProperty("focusstate", mine != null && mine.contains(id) ? "1" : "0");
        return o;
    }

    /** Neighbor: subway stations, schools, food and shopping within AROUND metres. */
    private static JsonObject neighbor(Store st, double lat, double lng, List<JsonObject> around) {
        List<String> traffic = new ArrayList<>();
        for (JsonObject line : Store.list(st.city.get("subways")))
            for (JsonObject sta : Store.list(line.get("stations"))) {
                double m = ListHandlers.metres(lng, lat, d(sta, "x"), d(sta, "y"));
                if (m <= AROUND) traffic.add(s(line, "name") + s(sta, "name") + "站约" + Math.round(m) + "米");
            }
        JsonObject o = new JsonObject();
        o.addProperty("traffic", String.join("，", traffic));
        for (String kind : new String[]{"school", "food", "shopping"}) {
            List<String> names = new ArrayList<>();
            for (JsonObject p : around)
                if (kind.equals(s(p, "kind")) && ListHandlers.metres(lng, lat, d(p, "x"), d(p, "y")) <= AROUND) names.add(s(p, "name"));
            o.addProperty(kind, String.join("、", names));
        }
        return o;
    }

    /** MarketInfo: the community's price and deals by month (newest first) beside its area's and the city's. */
    private static JsonObject market(Store st, JsonObject c) {
        List<JsonObject> months = Store.filter(st.market, m -> st.isCity(s(m, "cityid")));
        List<JsonObject> deals = deals(st, s(c, "id"));
        List<JsonObject> area = Store.filter(st.communities, x -> s(c, "sqid").equals(s(x, "sqid")));
        double areaAvg = area.stream().mapToDouble(x -> d(x, "avgprice")).average().orElse(0);
        double latest = months.isEmpty() ? 0 : d(months.get(months.size() - 1), "exchangeavg");
        JsonArray tweety = new JsonArray();
        for (int i = months.size() - 1; i >= Math.max(0, months.size() - 12); i--) {
            JsonObject m = months.get(i);
            double k = latest == 0 ? 1 : d(m, "exchangeavg") / latest;
            String ym = s(m, "month");
            JsonObject t = new JsonObject();
            t.addProperty("date_id", ym);
            t.addProperty("month", Integer.parseInt(ym.substring(5)));
            t.addProperty("lastm_avg_price", Math.round(d(c, "avgprice") * k));
            t.addProperty("lastm_avg_price_1", Math.round(areaAvg * k));
            t.addProperty("lastm_avg_price_2", d(m, "exchangeavg"));
            t.addProperty("lastm_turnover", inMonth(deals, ym).size());
            t.addProperty("lastm_turnover_2", d(m, "exchangecount"));
            tweety.add(t);
        }
        String ym = latestMonth(deals);
        int showings = 0;
        for (JsonObject a : st.agents)
            for (JsonObject sh : Store.list(a.get("showings")))
                for (JsonObject h : st.houses) if (s(h, "id").equals(s(sh, "hid")) && s(c, "id").equals(s(h, "communityid"))) showings++;
        JsonObject top = new JsonObject();
        top.addProperty("area_id", s(c, "id"));
        top.addProperty("area_name", s(c, "communityname"));
        top.addProperty("lastm_avg_price", d(c, "avgprice"));
        top.addProperty("lastm_turnover", inMonth(deals, ym).size());
        top.addProperty("sell_30_showings", showings);
        top.addProperty("month", ym == null ? 0 : Integer.parseInt(ym.substring(5, 7)));
        top.addProperty("type", "0");
        JsonObject o = new JsonObject();
        o.add("listtweety", tweety);
        o.add("housePriceTop", top);
        return o;
    }

    /** HouseList.HouseItem rows: the community's sold houses, the latest deal first. */
    static List<JsonObject> deals(Store st, String id) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : st.houses) {
            if (!id.equals(s(h, "communityid")) || !"1".equals(s(h, "infostate"))) continue;
            JsonObject o = new JsonObject();
            for (String k : new String[]{"housesid", "housetitle", "imgurl", "buildarea", "bedroom", "livingroom", "toilet"}) o.add(k, h.get(k));
            o.addProperty("headingstr", s(h, "heading"));
            o.addProperty("signdate", s(h, "dealtime"));
            o.addProperty("realprice", s(h, "dealprice"));
            o.addProperty("unitprice", dealUnitPrice(h));
            out.add(o);
        }
        out.sort(Comparator.comparing((JsonObject o) -> s(o, "signdate")).reversed());
        return out;
    }

    /** A sold house's unit price (元/㎡) from its deal price (the price before a deal), for its deal rows and sold detail. */
    static String dealUnitPrice(JsonObject h) {
        return String.valueOf(Math.round(d(h, h.has("dealprice") ? "dealprice" : "price") * 10000 / d(h, "buildarea")));
    }

    private static String latestMonth(List<JsonObject> deals) {
        return deals.isEmpty() ? null : s(deals.get(0), "signdate").substring(0, 7);
    }

    private static List<JsonObject> inMonth(List<JsonObject> deals, String ym) {
        return Store.filter(deals, o -> ym != null && s(o, "signdate").startsWith(ym));
    }

    /** The agents of the community's houses in a list (sale or rent), each once. */
    private static List<JsonObject> brokers(Store st, String id, List<JsonObject> houses) {
        Set<String> ids = new LinkedHashSet<>();
        for (JsonObject h : houses) if (id.equals(s(h, "communityid")) && s(h, "brokerid") != null) ids.add(s(h, "brokerid"));
        List<JsonObject> out = new ArrayList<>();
        for (String b : ids) {
            JsonObject a = Store.byId(st.agents, b);
            if (a == null) continue;
            JsonObject o = ListHandlers.agent(st, a);
            o.addProperty("turnover_cnt", String.valueOf(d(o, "sell_turnover_cnt") + d(o, "rent_turnover_cnt")).replace(".0", ""));
            out.add(o);
        }
        return out;
    }

    /** 0 none, 1 all shown, 2 more than shown. */
    private static int tag(int n) {
        return n == 0 ? 0 : n <= SHOWN ? 1 : 2;
    }

    private static JsonObject list(List<JsonObject> l, int count, ApiServer.Req r, int pcount) {
        if (l.isEmpty()) return null;
        JsonObject o = new JsonObject();
        o.addProperty("count", String.valueOf(count));
        o.add("list", Store.page(l, r, pcount));
        return o;
    }
}
