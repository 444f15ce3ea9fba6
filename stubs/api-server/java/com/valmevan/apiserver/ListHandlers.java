// Replacement for the app's API server: the lists of second-hand and rent houses, communities,
// agents and stores, filtered, sorted and paged from the request's fields.
package com.valmevan.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

import static com.valmevan.apiserver.Store.d;
import static com.valmevan.apiserver.Store.s;

final class ListHandlers {
    private ListHandlers() {
    }

    static void register(ApiServer srv) {
        Store st = srv.store;
        ApiServer.Handler exchange = r -> st.isCity(r.vars.get("city")) ? result(st, exchanges(st, r), r, true) : null;
        srv.route("exchange/{city}/{version}/prolist", exchange);
        srv.route("exchange/{city}/{version}/list", exchange);
        srv.route("intelligentexchange/{city}/{version}/exchangelist", exchange);
        ApiServer.Handler rent = r -> st.isCity(r.vars.get("city")) ? result(st, rents(st, r), r, false) : null;
        srv.route("rent/{city}/{version}/prolist", rent);
        srv.route("rent/{city}/{version}/list", rent);
        srv.route("intelligentrent/{city}/{version}/list", rent);
        // CommunityListResult: count and rows (communityid, communityname, imgurl, price, salecount, rentcount ...).
        srv.route("community/{city}/{version}/list", r -> {
            if (!st.isCity(r.vars.get("city"))) return null;
            List<JsonObject> l = Store.filter(st.communities, c -> in(r, "qyid", c, "qyid") && in(r, "sqid", c, "sqid")
                    && in(r, "communityid", c, "id") && range(r.str("price"), d(c, "avgprice"), 1) && near(r, c)
                    && text(r, c, "communityname", "address", "qyname", "sqname")
                    && range(yearRange(r.str("buildage")), age(c), 1));
            JsonArray rows = new JsonArray();
            for (JsonObject c : sort(l, r.str("psort"), "avgprice", "buildyear")) rows.add(community(st, c));
            return listOf(Store.list(rows), r, 15);
        });
        // AgentListResponse: count and rows (brokerid, bname, brokerimg, mobile, shopname, scores, counts).
        srv.route("broker/{city}/{version}/list", r -> {
            if (!st.isCity(r.vars.get("city"))) return null;
            List<JsonObject> rows = new java.util.ArrayList<>();
            for (JsonObject a : st.agents) {
                JsonObject b = agent(st, a);
                if (in(r, "qyid", a, "qyid") && (r.str("sqid") == null || r.str("sqid").equals(s(b, "sqid")))
                        && text(r, b, "bname", "shopname", "mobile")) rows.add(b);
            }
            String sort = r.str("psort");
            rows = "2".equals(sort) ? Store.sorted(rows, "cnt_30_showings", true) : "3".equals(sort) ? Store.sorted(rows, "sell_turnover_cnt", true)
                    : "4".equals(sort) ? Store.sorted(rows, "rent_turnover_cnt", true) : rows;
            return listOf(rows, r, 15);
        });
        // StoreListBean: count and rows (shopsname, shopsaddress, shopstell, x, y, distance in metres).
        srv.route("stores/{city}/{version}/list", r -> {
            if (!st.isCity(r.vars.get("city"))) return null;
            double[] me = point(r.str("location"));
            String area = r.str("areaid");
            boolean district = area != null && Store.byId(Store.list(st.city.get("districts")), area) != null;
            // communityid names a store, or a community: then the stores around it.
            JsonObject comm = Store.byId(st.communities, r.str("communityid"));
            List<JsonObject> rows = new java.util.ArrayList<>();
            for (JsonObject sh : st.stores) {
                JsonObject o = StoreHandlers.store(sh, me);
                if ((area == null || (district ? area.equals(s(sh, "qyid")) : me != null && d(o, "metres") <= Double.parseDouble(area)))
                        && (comm != null ? StoreHandlers.around(comm, sh) : in(r, "communityid", o, "id")) && text(r, o, "shopsname", "shopsaddress")) rows.add(o);
            }
            return listOf(me == null ? rows : Store.sorted(rows, "metres", false), r, 20);
        });
    }

    static List<JsonObject> onSale(List<JsonObject> l) {
        return Store.filter(l, h -> "0".equals(s(h, "infostate")));
    }

    /** Second-hand houses on sale that match the fields of a list request or a smart-pick card. */
    static List<JsonObject> exchanges(Store st, ApiServer.Req r) {
        return sort(Store.filter(onSale(st.houses), h -> common(st, r, h) && range(r.str("buildarea"), d(h, "buildarea"), 1)
                && range(yearRange(r.str(r.str("buildage") != null ? "buildage" : "buildyear")), age(h), 1)
                && in(r, "toilet", h, "toilet") && in(r, "conmmunityid", h, "communityid")), r.str("psort"), "price", "buildarea");
    }

    /** Rent houses on the market that match the fields of a list request or a smart-pick card. */
    static List<JsonObject> rents(Store st, ApiServer.Req r) {
        return sort(Store.filter(onSale(st.rents), h -> common(st, r, h) && range(r.str("buildarea"), d(h, "area"), 1)
                && in(r, "renttype", h, "renttype")), r.str("psort"), "price", "area");
    }

    private static boolean common(Store st, ApiServer.Req r, JsonObject h) {
        String line = r.str("lineid");
        boolean onLine = line == null || line.equals("0");
        if (!onLine) for (JsonObject l : Store.list(st.city.get("subways")))
            if (Arrays.asList(line.split(",")).contains(s(l, "lineid")))
                for (JsonObject sta : Store.list(l.get("stations"))) onLine |= s(sta, "id").equals(s(h, "stationid"));
        return in(r, "districtid", h, "qyid") && in(r, "districtids", h, "qyid") && in(r, "qyid", h, "qyid")
                && in(r, "sqid", h, "sqid") && in(r, "sqids", h, "sqid") && in(r, "communityid", h, "communityid")
                && in(r, "stationid", h, "stationid") && onLine && in(r, "lift", h, "lift") && in(r, "brokerId", h, "brokerid")
                && in(r, "decoratetype", h, "decoratetype") && coded(r.str("heading"), HEADINGS, s(h, "heading"))
                && coded(r.str("floortype"), FLOORS, s(h, "floor"))
                && range(r.str("price"), d(h, "price"), 1) && rooms(r.str("broom"), d(h, "bedroom"))
                && tags(r.str("tag"), h) && tags(r.str("tags"), h) && near(r, h)
                && text(r, h, "housetitle", "communityname", "qyname", "sqname");
    }

    /** A comma list of wanted values; absent or "0" means any. */
    private static boolean in(ApiServer.Req r, String param, JsonObject o, String key) {
        String v = r.str(param);
        return v == null || "0".equals(v) || Arrays.asList(v.split(",")).contains(s(o, key));
    }

    /** "low,high" (or "low-high"); an empty or zero high is open. */
    private static boolean range(String v, double x, double scale) {
        if (v == null || "0".equals(v)) return true;
        String[] p = v.split("[,-]");
        double lo = p.length > 0 && !p[0].isEmpty() ? Double.parseDouble(p[0]) * scale : 0;
        double hi = p.length > 1 && !p[1].isEmpty() && Double.parseDouble(p[1]) > 0 ? Double.parseDouble(p[1]) * scale : Double.MAX_VALUE;
        return x >= lo && x <= hi;
    }

    /** The app's option codes (res/values/arrays.xml) for orientation and floor, as the seed data names them. */
    private static final String[] HEADINGS = {"", "东", "南", "西", "北", "东南", "", "", "", "", "南北"};
    private static final String[] FLOORS = {"", "低楼层", "中楼层", "高楼层"};

    /** A comma list of codes (or names); absent or "0" means any. */
    private static boolean coded(String v, String[] names, String have) {
        if (v == null || "0".equals(v)) return true;
        for (String c : v.split(",")) {
            if (c.equals(have)) return true;
            if (c.matches("\\d+") && Integer.parseInt(c) < names.length && names[Integer.parseInt(c)].equals(have)) return true;
        }
        return false;
    }

    /** Build-age codes: 1 within 5 years, 2 within 10, 3 over 10; a "low,high" range passes through. */
    private static String yearRange(String v) {
        return "1".equals(v) ? "0,5" : "2".equals(v) ? "0,10" : "3".equals(v) ? "10,0" : v;
    }

    /** Years since the building was built. */
    private static double age(JsonObject o) {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - d(o, "buildyear");
    }

    /** Wanted bedroom counts; 5 means five or more. */
    private static boolean rooms(String v, double n) {
        if (v == null || "0".equals(v)) return true;
        for (String p : v.split(",")) if (!p.isEmpty() && (Integer.parseInt(p) == (int) n || Integer.parseInt(p) >= 5 && n >= 5)) return true;
        return false;
    }

    private static boolean tags(String v, JsonObject h) {
        if (v == null || "0".equals(v)) return true;
        List<String> have = new java.util.ArrayList<>();
        if (h.get("tags") != null && h.get("tags").isJsonArray()) for (com.google.gson.JsonElement t : h.getAsJsonArray("tags")) have.add(t.getAsString());
        for (String t : v.split(",")) if (!have.contains(t)) return false;
        return true;
    }

    private static boolean text(ApiServer.Req r, JsonObject o, String... keys) {
        String k = r.str("keywords");
        if (k == null) return true;
        for (String key : keys) if (s(o, key) != null && s(o, key).contains(k)) return true;
        return false;
    }

    /** nearby (metres) around location ("lng,lat"). */
    private static boolean near(ApiServer.Req r, JsonObject o) {
        double[] p = point(r.str("location"));
        String n = r.str("nearby");
        return n == null || p == null || "0".equals(n) || metres(p[0], p[1], d(o, "x"), d(o, "y")) <= Double.parseDouble(n);
    }

    static double[] point(String v) {
        if (v == null || !v.contains(",")) return null;
        String[] p = v.split(",");
        return new double[]{Double.parseDouble(p[0]), Double.parseDouble(p[1])};
    }

    static double metres(double lng1, double lat1, double lng2, double lat2) {
        double dl = Math.toRadians(lat2 - lat1), dn = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dl / 2) * Math.sin(dl / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dn / 2) * Math.sin(dn / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** psort: 1 price up, 2 price down, 3 area up, 4 area down; else the newest first (list order). */
    private static List<JsonObject> sort(List<JsonObject> l, String psort, String price, String area) {
        switch (psort == null ? "" : psort) {
            case "1": return Store.sorted(l, price, false);
            case "2": return Store.sorted(l, price, true);
            case "3": return Store.sorted(l, area, false);
            case "4": return Store.sorted(l, area, true);
            default: return l;
        }
    }

    private static JsonObject listOf(List<JsonObject> l, ApiServer.Req r, int pcount) {
        if (l.isEmpty()) return null;
        JsonObject o = new JsonObject();
        o.addProperty("count", l.size());
        o.add("list", Store.page(l, r, pcount));
        return o;
    }

    /** SecondHandHouseList / RentHouseListBean, with the head card of a single district, area or community. */
    private static JsonObject result(Store st, List<JsonObject> l, ApiServer.Req r, boolean sale) {
        JsonObject o = listOf(l, r, 15);
        String comm = r.str(r.str("communityid") != null ? "communityid" : "conmmunityid"), sq = r.str(r.str("sqid") != null ? "sqid" : "sqids"), qy = r.str(r.str("districtid") != null ? "districtid" : "districtids");
        boolean single = !(comm == null && sq == null && qy == null || (comm + sq + qy).contains(","));
        // An empty result for one district, area or community still carries its head card (count "0").
        if (o == null && (!single || r.num("page", 1) > 1)) return null;
        if (o == null) {
            o = new JsonObject();
            o.add("list", new JsonArray());
        }
        o.addProperty("count", String.valueOf(l.size()));
        if (!single) return o;
        JsonObject head = new JsonObject();
        String key = comm != null ? "communityid" : sq != null ? "sqid" : "qyid", id = comm != null ? comm : sq != null ? sq : qy;
        List<JsonObject> same = Store.filter(st.houses, h -> id.equals(s(h, key)));
        List<JsonObject> on = onSale(same);
        head.addProperty("searchType", comm != null ? 25 : sq != null ? 15 : 6);
        if (!same.isEmpty()) {
            head.addProperty("qyname", s(same.get(0), "qyname"));
            head.addProperty("qyid", s(same.get(0), "qyid"));
            // a district's card names no area (the app tells a district card by its empty sqname)
            if (!key.equals("qyid")) {
                head.addProperty("sqname", s(same.get(0), "sqname"));
                head.addProperty("sqid", s(same.get(0), "sqid"));
            }
            if (comm != null) {
                head.addProperty("communityid", comm);
                head.addProperty("communityname", s(same.get(0), "communityname"));
            }
        }
        head.addProperty("averageprice", String.valueOf(Math.round(on.stream().mapToDouble(h -> d(h, "unitprice")).average().orElse(0))));
        head.addProperty("lowestprice", String.valueOf(on.stream().mapToDouble(h -> d(h, "price")).min().orElse(0)));
        head.addProperty("exchangecount", String.valueOf(on.size()));
        head.addProperty("rentcount", String.valueOf(onSale(Store.filter(st.rents, h -> id.equals(s(h, key)))).size()));
        JsonObject broker = st.agents.isEmpty() || on.isEmpty() ? null : Store.byId(st.agents, s(on.get(0), "brokerid"));
        if (broker != null) {
            head.addProperty("brokerId", s(broker, "id"));
            head.addProperty("brokerName", s(broker, "name"));
            head.addProperty("brokerImgUrl", s(broker, "img"));
            head.addProperty("brokerPhone", s(broker, "mobile"));
        }
        o.add("exchangerecord", head);
        return o;
    }

    static JsonObject community(Store st, JsonObject c) {
        String id = s(c, "id");
        JsonObject o = c.deepCopy();
        o.addProperty("communityid", id);
        o.addProperty("name", s(c, "communityname"));
        // The app shows "address" as the community's name and "selladd" as where it is.
        o.addProperty("address", s(c, "communityname"));
        o.addProperty("selladd", s(c, "address"));
        o.addProperty("imgurl", s(c, "img"));
        o.addProperty("price", s(c, "avgprice"));
        o.addProperty("startData", s(c, "buildyear"));
        o.addProperty("communitytype", "住宅");
        o.addProperty("salecount", onSale(Store.filter(st.houses, h -> id.equals(s(h, "communityid")))).size());
        o.addProperty("rentcount", onSale(Store.filter(st.rents, h -> id.equals(s(h, "communityid")))).size());
        return o;
    }

    static JsonObject agent(Store st, JsonObject a) {
        String id = s(a, "id");
        JsonObject o = new JsonObject(), shop = Store.byId(st.stores, s(a, "storeid"));
        o.addProperty("brokerid", id);
        o.addProperty("bname", s(a, "name"));
        o.addProperty("brokerimg", s(a, "img"));
        o.addProperty("mobile", s(a, "mobile"));
        o.addProperty("companysid", s(a, "cityid"));
        o.addProperty("shopname", shop == null ? "" : s(shop, "shopsname"));
        JsonObject dist = Store.byId(Store.list(st.city.get("districts")), s(a, "qyid"));
        JsonObject sq = dist == null ? null : Store.list(dist.get("sqlist")).get(0);
        o.addProperty("sqname", sq == null ? "" : s(sq, "name"));
        o.addProperty("sqid", sq == null ? "" : s(sq, "id"));
        o.addProperty("nx", s(a, "years"));
        o.addProperty("dkscore", s(a, "score"));
        o.addProperty("pjcnt", a.getAsJsonArray("ratings").size());
        o.addProperty("cnt_30_showings", a.getAsJsonArray("showings").size());
        o.addProperty("sell_turnover_cnt", Store.filter(st.houses, h -> id.equals(s(h, "brokerid")) && "1".equals(s(h, "infostate"))).size());
        o.addProperty("rent_turnover_cnt", Store.filter(st.rents, h -> id.equals(s(h, "brokerid")) && "1".equals(s(h, "infostate"))).size());
        return o;
    }
}
