// Replacement for the app's API server: the market quotations (a city's, district's, business
// area's or community's month figures, their 12-month series and rankings), the market search's
// exact match and a community's deal records. market.json gives, for each month of a city,
// "communities": community id -> [average deal price, deals of 1, 2, 3 and 4+ rooms]; a larger
// area's figures are summed up from its communities.
package com.valmevan.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.valmevan.apiserver.Store.d;
import static com.valmevan.apiserver.Store.s;

final class MarketHandlers {
    private MarketHandlers() {
    }

    static void register(ApiServer srv) {
        Store st = srv.store;
        // HousePriceStats for type 0 city, 1 district, 2 business area, 3 community (area_id): housePriceTop
        // (latest month and its change on the month before), listtweety (newest month first), listcountry
        // (the city's districts or the district's business areas) and listcommunity, both by deals.
        srv.route("hp/{city}/home", r -> {
            if (!st.isCity(r.vars.get("city"))) return null;
            String type = r.req("type"), id = r.req("area_id");
            List<JsonObject> inCity = Store.filter(st.communities, c -> st.isCity(s(c, "cityid")));
            List<JsonObject> comms;
            List<JsonObject> children = new ArrayList<>();
            String name, childKey = null;
            if ("0".equals(type)) {
                name = s(st.city, "name");
                id = s(st.city, "id");
                comms = inCity;
                children = Store.list(st.city.get("districts"));
                childKey = "qyid";
            } else if ("1".equals(type)) {
                JsonObject dist = Store.byId(Store.list(st.city.get("districts")), id);
                if (dist == null) throw new ApiServer.Fail(404, "区域不存在");
                name = s(dist, "name");
                String qy = id;
                comms = Store.filter(inCity, c -> qy.equals(s(c, "qyid")));
                children = Store.list(dist.get("sqlist"));
                childKey = "sqid";
            } else if ("2".equals(type)) {
                JsonObject sq = null;
                for (JsonObject dist : Store.list(st.city.get("districts")))
                    if (sq == null) sq = Store.byId(Store.list(dist.get("sqlist")), id);
                if (sq == null) throw new ApiServer.Fail(404, "商圈不存在");
                name = s(sq, "name");
                String sqid = id;
                comms = Store.filter(inCity, c -> sqid.equals(s(c, "sqid")));
            } else if ("3".equals(type)) {
                JsonObject c = Store.byId(inCity, id);
                if (c == null) throw new ApiServer.Fail(404, "小区不存在");
                name = s(c, "communityname");
                comms = new ArrayList<>();
                comms.add(c);
            } else {
                throw new ApiServer.Fail(400, "参数type有误");
            }
            List<JsonObject> months = Store.filter(st.market, m -> st.isCity(s(m, "cityid")) && m.has("communities"));
            if (months.isEmpty()) return null;
            months.sort(Comparator.comparing((JsonObject m) -> s(m, "month")));
            months = months.subList(Math.max(0, months.size() - 12), months.size());
            JsonObject last = months.get(months.size() - 1);

            JsonObject o = new JsonObject();
            o.add("housePriceTop", top(st, comms, months, type, id, name));
            JsonArray tweety = new JsonArray();
            for (int i = months.size() - 1; i >= 0; i--) {
                double[] v = stats(comms, months.get(i));
                String ym = s(months.get(i), "month");
                JsonObject t = new JsonObject();
                t.addProperty("date_id", ym);
                t.addProperty("month", Integer.parseInt(ym.substring(5)));
                for (int k = 0; k < 5; k++) {
                    String suffix = k == 0 ? "" : "_" + k;
                    t.addProperty("lastm_avg_price" + suffix, v[k]);
                    t.addProperty("lastm_turnover" + suffix, (int) v[5 + k]);
                }
                tweety.add(t);
            }
            o.add("listtweety", tweety);
            if (childKey != null) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject child : children) {
                    String cid = s(child, "id"), key = childKey;
                    rows.add(rankItem(cid, s(child, "name"), "0".equals(type) ? "1" : "2",
                            stats(Store.filter(comms, c -> cid.equals(s(c, key))), last)));
                }
                o.add("listcountry", ranked(rows));
            }
            if (!"3".equals(type)) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject c : comms) {
                    List<JsonObject> one = new ArrayList<>();
                    one.add(c);
                    rows.add(rankItem(s(c, "id"), s(c, "communityname"), "3", stats(one, last)));
                }
                o.add("listcommunity", ranked(rows));
            }
            return o;
        });
        // SearchSuggestResult: the district (searchType 1), business area (2, parent its district) or
        // community (3, parent its business area) whose name is the keyword; none is no data.
        srv.route("search/{city}/{version}/hpexactsuggest", r -> {
            if (!st.isCity(r.vars.get("city"))) return null;
            String k = r.req("keywords").trim();
            for (JsonObject dist : Store.list(st.city.get("districts"))) {
                if (k.equals(s(dist, "name"))) return suggestion(dist, 1, "0", "");
                for (JsonObject sq : Store.list(dist.get("sqlist")))
                    if (k.equals(s(sq, "name")) || k.equalsIgnoreCase(s(sq, "spell")))
                        return suggestion(sq, 2, s(dist, "id"), s(dist, "name"));
            }
            for (JsonObject c : st.communities)
                if (st.isCity(s(c, "cityid")) && k.equals(s(c, "communityname"))) {
                    JsonObject o = suggestion(c, 3, s(c, "sqid"), s(c, "sqname"));
                    o.addProperty("searchName", s(c, "communityname"));
                    return o;
                }
            return null;
        });
        // SignedRecordList: one page of a community's deals, newest first, with the total as count.
        srv.route("exchange/{city}/{version}/beforeexchangehouselist", r -> {
            if (!st.isCity(r.vars.get("city"))) return null;
            List<JsonObject> deals = CommunityHandlers.deals(st, r.req("communityid"));
            if (deals.isEmpty()) return null;
            JsonObject o = new JsonObject();
            o.addProperty("count", String.valueOf(deals.size()));
            o.add("list", Store.page(deals, r, 10));
            return o;
        });
    }

    /**
     * The month's figures of a set of communities: [0] average deal price of all deals, [1..4] of 1, 2,
     * 3 and 4+ room deals (weighted by deals; 0 without deals), [5] all deals, [6..9] deals by rooms.
     */
    private static double[] stats(List<JsonObject> comms, JsonObject month) {
        double[] sum = new double[5], deals = new double[5], out = new double[10];
        JsonObject all = month.getAsJsonObject("communities");
        for (JsonObject c : comms) {
            JsonArray a = all.getAsJsonArray(s(c, "id"));
            if (a == null) continue;
            double price = a.get(0).getAsDouble();
            for (int k = 1; k <= 4; k++) {
                int n = a.get(k).getAsInt();
                sum[k] += price * n;
                deals[k] += n;
                sum[0] += price * n;
                deals[0] += n;
            }
        }
        for (int k = 0; k < 5; k++) {
            out[k] = deals[k] == 0 ? 0 : Math.round(sum[k] / deals[k]);
            out[5 + k] = deals[k];
        }
        return out;
    }

    /** TopPriceItem: the latest month, its change in percent on the month before, and the showings of the last 30 days. */
    private static JsonObject top(Store st, List<JsonObject> comms, List<JsonObject> months, String type, String id, String name) {
        double[] now = stats(comms, months.get(months.size() - 1));
        double[] before = months.size() > 1 ? stats(comms, months.get(months.size() - 2)) : null;
        JsonObject o = new JsonObject();
        o.addProperty("month", Integer.parseInt(s(months.get(months.size() - 1), "month").substring(5)));
        o.addProperty("type", type);
        o.addProperty("area_id", id);
        o.addProperty("area_name", name);
        o.addProperty("lastm_avg_price", now[0]);
        if (before != null && before[0] > 0) o.addProperty("lastm_avg_price_chain", String.format("%.2f", (now[0] - before[0]) * 100 / before[0]));
        o.addProperty("lastm_turnover", (int) now[5]);
        o.addProperty("lastm_turnover_chain", before != null && before[5] > 0 ? Math.round((now[5] - before[5]) * 10000 / before[5]) / 100.0 : 0);
        Set<String> ids = new HashSet<>(), houses = new HashSet<>();
        for (JsonObject c : comms) ids.add(s(c, "id"));
        for (JsonObject h : st.houses) if (ids.contains(s(h, "communityid"))) houses.add(s(h, "id"));
        long latest = 0;
        for (JsonObject a : st.agents) for (JsonObject sh : Store.list(a.get("showings"))) latest = Math.max(latest, (long) d(sh, "time"));
        int showings = 0;
        for (JsonObject a : st.agents)
            for (JsonObject sh : Store.list(a.get("showings")))
                if (houses.contains(s(sh, "hid")) && d(sh, "time") > latest - 30 * 86400L) showings++;
        o.addProperty("sell_30_showings", showings);
        return o;
    }

    private static JsonObject rankItem(String id, String name, String type, double[] v) {
        JsonObject o = new JsonObject();
        o.addProperty("area_id", id);
        o.addProperty("area_name", name);
        o.addProperty("type", type);
        o.addProperty("lastm_avg_price", v[0]);
        o.addProperty("lastm_turnover", (int) v[5]);
        return o;
    }

    /** Most deals first, then the higher price. */
    private static JsonArray ranked(List<JsonObject> rows) {
        rows.sort(Comparator.comparingDouble((JsonObject o) -> d(o, "lastm_turnover"))
                .thenComparingDouble(o -> d(o, "lastm_avg_price")).reversed());
        return Store.array(rows);
    }

    private static JsonObject suggestion(JsonObject place, int type, String parentId, String parentName) {
        JsonObject o = new JsonObject();
        o.addProperty("searchId", Long.parseLong(s(place, "id")));
        o.addProperty("searchName", s(place, "name"));
        o.addProperty("searchType", type);
        o.addProperty("parentId", Integer.parseInt(parentId));
        o.addProperty("parentName", parentName);
        return o;
    }
}
