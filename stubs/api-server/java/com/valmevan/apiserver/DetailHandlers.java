// Replacement for the app's API server: the house and rent detail paths (detail, surroundings,
// same-community lists, viewing records, brokers and their reviews, sold houses, rent deals, chat
// friends and the rent coupon campaign). Viewings, reviews and campaigns are seed data in
// details.json; follows and the viewing bag are the users' state in Store.
package com.valmevan.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

import static com.valmevan.apiserver.Store.d;
import static com.valmevan.apiserver.Store.s;

final class DetailHandlers {
    private static final long DAY = 86400L;

    private DetailHandlers() {
    }

    static void register(ApiServer srv) throws IOException {
        Store st = srv.store;
        File dir = new File(System.getProperty("apiserver.data", "stubs/api-server/data"));
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(new File(dir, "details.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        List<JsonObject> showings = Store.list(seed.get("showings")), reviews = Store.list(seed.get("reviews")),
                campaigns = Store.list(seed.get("campaigns"));

        // Second-hand houses.
        srv.route("exchange/{city}/{version}/info", r -> saleDetail(st, sale(st, r.req("hid")), r.str("uid")));
        srv.route("exchange/{city}/{version}/allinfo", r -> {
            JsonObject h = sale(st, r.req("hid")), o = new JsonObject();
            o.add("houseinfo", saleDetail(st, h, r.str("uid")));
            o.add("community", communityBlock(st, h));
            o.add("communityaround", saleAround(st, h));
            addCounts(o, viewings(showings, s(h, "id")));
            return o;
        });
        srv.route("exchange/{city}/{version}/communityaround", r -> saleAround(st, sale(st, r.req("hid"))));
        srv.route("exchange/{city}/{version}/communtitylist", r -> communityBlock(st, sale(st, r.req("hid"))));
        srv.route("exchange/{city}/{version}/dklist", r -> records(st, viewings(showings, id(st, r)), 5));
        srv.route("exchange/{city}/{version}/dklistmore", r -> rest(st, viewings(showings, id(st, r))));
        srv.route("exchange/{city}/{version}/exchangebroker", r -> brokers(st, sale(st, r.req("hid")), r.str("brokerid")));
        srv.route("exchange/{city}/{version}/brokerinfolist", r -> {
            JsonObject h = sale(st, r.req("hid"));
            List<JsonObject> l = Store.filter(reviews, v -> s(h, "id").equals(s(v, "hid")));
            // orderrule "2": newest first; otherwise the brokers who showed the house most first.
            l.sort("2".equals(r.str("orderrule")) ? (a, b) -> Double.compare(d(b, "time"), d(a, "time"))
                    : (a, b) -> Integer.compare(shown(showings, s(h, "id"), s(b, "brokerid")), shown(showings, s(h, "id"), s(a, "brokerid"))));
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject v : l) items.add(review(st, v, shown(showings, s(h, "id"), s(v, "brokerid"))));
            JsonObject o = new JsonObject();
            o.addProperty("totalCount", items.size());
            o.add("list", Store.page(items, r, 10));
            return o;
        });
        srv.route("exchange/{city}/{version}/beforeinfo", r -> soldDetail(st, sale(st, r.req("hid"))));
        srv.route("exchange/{city}/{version}/sqbeforeexchangehouselist", r -> soldPage(st, r,
                Store.filter(st.houses, h -> sold(h) && s(h, "sqid").equals(r.req("sqid")))));
        srv.route("exchange/{city}/{version}/exchangehousetypelist", r -> soldPage(st, r,
                Store.filter(st.houses, h -> sold(h) && same(h, "communityid", r.str("communityid")) && same(h, "bedroom", r.str("bedroom"))
                        && same(h, "livingroom", r.str("livingroom")) && same(h, "toilet", r.str("toilet")))));

        // Rent houses.
        srv.route("rent/{city}/{version}/info", r -> rentDetail(st, rent(st, r.req("hid")), r.str("uid")));
        srv.route("rent/{city}/{version}/allinfo", r -> {
            JsonObject h = rent(st, r.req("hid")), o = new JsonObject();
            o.add("houseinfo", rentDetail(st, h, r.str("uid")));
            o.add("community", rentCommunity(st, h));
            o.add("communityaround", rentAround(st, h));
            addCounts(o, viewings(showings, s(h, "id")));
            return o;
        });
        srv.route("rent/{city}/{version}/areainfo", r -> rentCommunity(st, rent(st, r.req("hid"))));
        srv.route("rent/{city}/{version}/communityaround", r -> rentAround(st, rent(st, r.req("hid"))));
        srv.route("rent/{city}/{version}/dklist", r -> records(st, viewings(showings, id(st, r)), 5));
        srv.route("rent/{city}/{version}/dklistmore", r -> rest(st, viewings(showings, id(st, r))));
        srv.route("rent/{city}/{version}/rentbroker", r -> brokers(st, rent(st, r.req("hid")), r.str("brokerid")));
        srv.route("rent/{city}/{version}/communityrecord", r -> {
            List<JsonObject> deals = new ArrayList<>();
            for (JsonObject h : st.rents) {
                if (!"1".equals(s(h, "infostate")) || !same(h, "communityid", r.req("communityid"))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("housetitle", s(h, "housetitle"));
                o.addProperty("imgurl", s(h, "imgurl"));
                o.addProperty("bedroom", s(h, "bedroom"));
                o.addProperty("livingroom", s(h, "livingroom"));
                o.addProperty("area", d(h, "area"));
                o.addProperty("price", d(h, h.has("dealprice") ? "dealprice" : "price"));
                o.addProperty("signTime", s(h, "dealtime"));
                o.addProperty("heading", s(h, "heading"));
                deals.add(o);
            }
            return deals;
        });

        // The brokers serving a community (ContactBrokerActivity, type 3).
        srv.route("community/{city}/{version}/communitybrokerlist", r -> {
            Set<String> ids = new java.util.LinkedHashSet<>();
            for (JsonObject h : st.houses) if (same(h, "communityid", r.req("communityid"))) ids.add(s(h, "brokerid"));
            for (JsonObject h : st.rents) if (same(h, "communityid", r.req("communityid"))) ids.add(s(h, "brokerid"));
            JsonArray list = new JsonArray();
            for (String id : ids) {
                JsonObject a = Store.byId(st.agents, id);
                if (a != null) list.add(broker(st, a));
            }
            JsonObject o = new JsonObject();
            o.addProperty("count", list.size());
            o.add("list", list);
            return list.size() == 0 ? null : o;
        });

        // The brokers the user has chatted with (chat/isfriend adds them).
        srv.route("chat/friendlist", r -> {
            st.needUser(r, "userid");
            List<JsonObject> l = new ArrayList<>();
            Set<String> ids = st.follows.get(r.req("userid") + "/chat");
            if (ids != null) for (String id : ids) {
                JsonObject a = Store.byId(st.agents, id), o = new JsonObject();
                if (a == null) continue;
                o.addProperty("friendId", s(a, "id"));
                o.addProperty("friendName", s(a, "name"));
                o.addProperty("frinedPic", s(a, "img"));
                o.addProperty("frinedMobile", s(a, "mobile"));
                l.add(o);
            }
            return l;
        });

        // The rent coupon campaign of a community, and the coupon's value for a price range.
        srv.route("event/v1/campaigninfo", r -> {
            for (JsonObject c : campaigns) {
                if (!same(c, "communityid", r.req("communityid")) || !same(c, "type", r.req("type"))) continue;
                JsonObject o = c.deepCopy();
                o.addProperty("type", s(c, "type_code"));
                o.remove("type_code");
                return o;
            }
            return null;
        });
        srv.route("event/v1/campaignprice", r -> {
            double min = Double.parseDouble(r.req("minprice"));
            for (JsonObject c : campaigns)
                if (same(c, "communityid", r.req("communityid")) && min >= d(c, "minprice") && min < d(c, "maxprice")) return s(c, "value");
            return null;
        });
    }

    // ---- look-ups ----

    private static JsonObject find(List<JsonObject> l, String hid) {
        for (JsonObject h : l) if (hid.trim().equals(s(h, "id")) || hid.trim().equals(s(h, "housesid"))) return h;
        return null;
    }

    private static JsonObject sale(Store st, String hid) {
        JsonObject h = find(st.houses, hid);
        if (h == null) throw new ApiServer.Fail(404, "房源不存在");
        return h;
    }

    private static JsonObject rent(Store st, String hid) {
        JsonObject h = find(st.rents, hid);
        if (h == null) throw new ApiServer.Fail(404, "房源不存在");
        return h;
    }

    /** The dklist paths name a second-hand or rent house by hid. */
    private static String id(Store st, ApiServer.Req r) {
        JsonObject h = find(st.houses, r.req("hid"));
        if (h == null) h = find(st.rents, r.req("hid"));
        if (h == null) throw new ApiServer.Fail(404, "房源不存在");
        return s(h, "id");
    }

    private static boolean sold(JsonObject h) {
        return "1".equals(s(h, "infostate"));
    }

    private static boolean same(JsonObject o, String key, String value) {
        return value != null && value.equals(s(o, key));
    }

    private static String date(double seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date((long) seconds * 1000));
    }

    // ---- second-hand house ----

    private static JsonObject saleDetail(Store st, JsonObject h, String uid) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"housesid", "housetitle", "communityid", "communityname", "cityid", "qyname", "sqname", "sqid",
                "price", "unitprice", "bedroom", "livingroom", "toilet", "buildarea", "heading", "buildyear", "infostate", "flag3d", "img3durl"})
            o.add(k, h.get(k));
        o.addProperty("housesid", s(h, "id"));
        o.addProperty("id", s(h, "id"));
        o.add("tagwall", h.get("tagwall"));
        o.add("imgs", h.get("photos"));
        o.addProperty("floorStr", s(h, "floor"));
        o.addProperty("floortype", d(h, "lift") == 1 ? "电梯房" : "板楼");
        o.addProperty("decoratelevel", new String[]{"毛坯", "简装", "精装", "豪装"}[Math.max(0, Math.min(3, (int) d(h, "decoratetype") - 1))]);
        o.addProperty("x", d(h, "x"));
        o.addProperty("y", d(h, "y"));
        if ("0".equals(s(h, "infostate"))) o.addProperty("infostate", "");
        else o.addProperty("infostate", "已成交");
        List<String> bag = uid == null ? null : st.bags.get(uid);
        Set<String> followed = uid == null ? null : st.follows.get(uid + "/2");
        o.addProperty("focusstate", followed != null && followed.contains(s(h, "id")) ? 1 : 0);
        o.addProperty("lookhousecart", bag != null && bag.contains(s(h, "id")));
        o.addProperty("lookstate", false);
        o.addProperty("count", bag == null ? "0" : String.valueOf(bag.size()));
        JsonObject c = Store.byId(st.communities, s(h, "communityid"));
        if (c != null) o.addProperty("memo5", s(c, "address"));
        // The loan calculator page (home.json) and the down payment: 30% of the price, in 万 with one decimal as the price.
        o.addProperty("calculator", s(st.home, "calculator"));
        o.addProperty("payment", String.valueOf(Math.round(d(h, "price") * 3) / 10.0));
        return o;
    }

    /** The community block of a second-hand house: facts, houses on sale and sold in it. */
    private static JsonObject communityBlock(Store st, JsonObject h) {
        JsonObject c = Store.byId(st.communities, s(h, "communityid")), o = new JsonObject();
        if (c == null) return o;
        o.addProperty("address", s(c, "address"));
        o.addProperty("startData", s(c, "buildyear"));
        o.addProperty("sqname", s(c, "sqname"));
        o.addProperty("price", s(c, "avgprice"));
        o.addProperty("communitytype", "住宅");
        JsonArray now = new JsonArray(), former = new JsonArray();
        for (JsonObject x : st.houses) {
            if (!same(x, "communityid", s(h, "communityid")) || s(x, "id").equals(s(h, "id"))) continue;
            JsonObject i = saleItem(x);
            if (sold(x)) {
                i.addProperty("signdate", s(x, "dealtime"));
                i.addProperty("realprice", x.has("dealprice") ? s(x, "dealprice") : s(x, "price"));
                i.addProperty("unitprice", CommunityHandlers.dealUnitPrice(x));
                i.addProperty("headingstr", s(x, "heading"));
                former.add(i);
            } else {
                now.add(i);
            }
        }
        o.add("nowcommunitylist", now);
        o.add("formerlycommunitylist", former);
        o.add("exchangehouselist", now);
        return o;
    }

    private static JsonObject saleItem(JsonObject x) {
        JsonObject i = new JsonObject();
        for (String k : new String[]{"housetitle", "imgurl", "buildarea", "bedroom", "livingroom", "toilet", "heading", "price", "unitprice", "tagwall", "sqid"})
            i.add(k, x.get(k));
        i.addProperty("housesid", s(x, "id"));
        i.addProperty("floor", s(x, "floor"));
        return i;
    }

    /** Same business area on sale (sqexchangelist) and houses of a similar price nearby (exchangehouselist). */
    private static JsonObject saleAround(Store st, JsonObject h) {
        JsonObject o = new JsonObject();
        o.addProperty("x", s(h, "x"));
        o.addProperty("y", s(h, "y"));
        o.addProperty("qyname", s(h, "qyname"));
        o.addProperty("sqname", s(h, "sqname"));
        JsonObject c = Store.byId(st.communities, s(h, "communityid"));
        o.addProperty("selladd", c == null ? null : s(c, "address"));
        JsonArray area = new JsonArray(), similar = new JsonArray();
        double sum = 0;
        int n = 0;
        for (JsonObject x : st.houses) {
            if (sold(x) || s(x, "id").equals(s(h, "id"))) continue;
            if (same(x, "sqid", s(h, "sqid"))) {
                area.add(saleItem(x));
                sum += d(x, "unitprice");
                n++;
            } else if (Math.abs(d(x, "price") - d(h, "price")) <= d(h, "price") * 0.3) {
                similar.add(saleItem(x));
            }
        }
        o.addProperty("count", String.valueOf(n));
        o.addProperty("sqprice", n == 0 ? null : String.valueOf(Math.round(sum / n)));
        o.add("sqexchangelist", area);
        o.add("exchangehouselist", similar);
        return o;
    }

    private static JsonObject soldDetail(Store st, JsonObject h) {
        JsonObject o = saleItem(h);
        o.addProperty("price", x(h, "dealprice", "price"));
        o.addProperty("unitprice", CommunityHandlers.dealUnitPrice(h));
        o.addProperty("dealtime", s(h, "dealtime"));
        o.add("imgs", h.get("photos"));
        o.addProperty("floortype", d(h, "lift") == 1 ? "电梯房" : "板楼");
        o.addProperty("startData", s(h, "buildyear"));
        o.addProperty("communityid", s(h, "communityid"));
        JsonObject c = Store.byId(st.communities, s(h, "communityid")), ci = new JsonObject();
        if (c != null) {
            ci.addProperty("communityid", s(c, "id"));
            ci.addProperty("address", s(c, "address"));
            ci.addProperty("startData", s(c, "buildyear"));
            ci.addProperty("qyname", s(c, "qyname"));
            ci.addProperty("sqname", s(c, "sqname"));
            ci.addProperty("price", s(c, "avgprice"));
        }
        o.add("communityinfo", ci);
        JsonArray type = new JsonArray(), comm = new JsonArray(), sq = new JsonArray();
        for (JsonObject x : st.houses) {
            if (!sold(x) || s(x, "id").equals(s(h, "id"))) continue;
            JsonObject i = soldItem(x);
            if (same(x, "communityid", s(h, "communityid"))) {
                comm.add(i);
                if (same(x, "bedroom", s(h, "bedroom"))) type.add(i);
            }
            if (same(x, "sqid", s(h, "sqid"))) sq.add(i);
        }
        o.add("housetypelist", type);
        o.add("housecommuitylist", comm);
        o.addProperty("communitycount", String.valueOf(comm.size()));
        o.add("houseSqlist", sq);
        return o;
    }

    private static String x(JsonObject h, String key, String fallback) {
        return h.has(key) ? s(h, key) : s(h, fallback);
    }

    private static JsonObject soldItem(JsonObject x) {
        JsonObject i = saleItem(x);
        i.addProperty("headingstr", s(x, "heading"));
        i.addProperty("signdate", s(x, "dealtime"));
        i.addProperty("contracttime", s(x, "dealtime"));
        i.addProperty("realprice", x(x, "dealprice", "price"));
        i.addProperty("unitprice", CommunityHandlers.dealUnitPrice(x));
        i.addProperty("floorstr", s(x, "floor"));
        return i;
    }

    private static JsonObject soldPage(Store st, ApiServer.Req r, List<JsonObject> l) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject h : l) items.add(soldItem(h));
        JsonObject o = new JsonObject();
        o.addProperty("count", String.valueOf(items.size()));
        o.add("list", Store.page(items, r, 15));
        return items.isEmpty() ? null : o;
    }

    // ---- rent house ----

    private static JsonObject rentDetail(Store st, JsonObject h, String uid) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"housetitle", "imgurl", "communityid", "communityname", "qyid", "qyname", "sqname", "price", "area",
                "bedroom", "livingroom", "toilet", "heading", "rentmodename", "cityid", "tagwall"})
            o.add(k, h.get(k));
        o.addProperty("id", s(h, "id"));
        o.addProperty("housesid", s(h, "id"));
        o.addProperty("sqid", s(h, "sqid"));
        o.add("imgs", h.get("photos"));
        o.addProperty("x", d(h, "x"));
        o.addProperty("y", d(h, "y"));
        o.addProperty("infostate", sold(h) ? "已出租" : "");
        o.addProperty("bedRoomName", s(h, "bedroom"));
        o.addProperty("livingRoomName", s(h, "livingroom"));
        o.addProperty("toiletName", s(h, "toilet"));
        o.addProperty("decoratelevel", new String[]{"毛坯", "简装", "精装", "豪装"}[Math.max(0, Math.min(3, (int) d(h, "decoratetype") - 1))]);
        o.addProperty("pay", "1#1#3");
        JsonArray eq = new JsonArray();
        for (JsonElement t : h.getAsJsonArray("tags")) eq.add(t.getAsString());
        o.add("equipments", eq);
        Set<String> followed = uid == null ? null : st.follows.get(uid + "/1");
        o.addProperty("focusstate", followed != null && followed.contains(s(h, "id")) ? 1 : 0);
        JsonObject c = Store.byId(st.communities, s(h, "communityid"));
        if (c != null) o.addProperty("memo5", s(c, "address"));
        return o;
    }

    private static JsonObject rentItem(JsonObject x) {
        JsonObject i = new JsonObject();
        for (String k : new String[]{"housetitle", "imgurl", "communityid", "communityname", "qyname", "sqname", "price", "area", "bedroom",
                "livingroom", "toilet", "heading", "rentmodename", "tagwall"})
            i.add(k, x.get(k));
        i.addProperty("id", s(x, "id"));
        i.addProperty("housesid", s(x, "id"));
        i.addProperty("sqid", s(x, "sqid"));
        i.addProperty("bedRoomName", s(x, "bedroom"));
        i.addProperty("livingRoomName", s(x, "livingroom"));
        i.addProperty("toiletName", s(x, "toilet"));
        return i;
    }

    /** The rent community: facts, its deals' average rent and count (sellerresult), houses for rent in it, recommendations. */
    private static JsonObject rentCommunity(Store st, JsonObject h) {
        JsonObject c = Store.byId(st.communities, s(h, "communityid")), o = new JsonObject();
        if (c == null) return o;
        o.addProperty("communityid", s(c, "id"));
        o.addProperty("address", s(c, "address"));
        o.addProperty("startData", s(c, "buildyear"));
        o.addProperty("sqname", s(c, "sqname"));
        o.addProperty("qyname", s(c, "qyname"));
        o.addProperty("imgurl", s(c, "img"));
        o.addProperty("communitytype", "住宅");
        JsonArray rentList = new JsonArray(), tjList = new JsonArray();
        double sum = 0;
        int n = 0, deals = 0;
        for (JsonObject x : st.rents) {
            if (same(x, "communityid", s(h, "communityid"))) {
                if (sold(x)) {
                    sum += d(x, x.has("dealprice") ? "dealprice" : "price");
                    deals++;
                } else {
                    n++;
                    if (!s(x, "id").equals(s(h, "id"))) rentList.add(rentItem(x));
                }
            } else if (!sold(x) && same(x, "sqid", s(h, "sqid"))) {
                tjList.add(rentItem(x));
            }
        }
        o.addProperty("rentcount", n);
        JsonArray seller = new JsonArray();
        if (deals > 0) {
            seller.add(String.valueOf(Math.round(sum / deals)));
            seller.add("近期成交" + deals + "套");
        }
        o.add("sellerresult", seller);
        o.add("rentList", rentList);
        o.add("tjList", tjList);
        return o;
    }

    /** Rent surroundings: the business area, same-area rents (sqrentlist) and similar rents elsewhere (rentHouse4List). */
    private static JsonObject rentAround(Store st, JsonObject h) {
        JsonObject o = new JsonObject();
        o.addProperty("x", s(h, "x"));
        o.addProperty("y", s(h, "y"));
        o.addProperty("qyname", s(h, "qyname"));
        o.addProperty("sqname", s(h, "sqname"));
        o.addProperty("sqid", s(h, "sqid"));
        JsonObject c = Store.byId(st.communities, s(h, "communityid"));
        o.addProperty("selladd", c == null ? null : s(c, "address"));
        JsonArray area = new JsonArray(), similar = new JsonArray();
        for (JsonObject x : st.rents) {
            if (sold(x) || s(x, "id").equals(s(h, "id"))) continue;
            if (same(x, "sqid", s(h, "sqid"))) area.add(rentItem(x));
            else if (Math.abs(d(x, "price") - d(h, "price")) <= d(h, "price") * 0.3) similar.add(rentItem(x));
        }
        o.addProperty("count", String.valueOf(area.size()));
        o.add("sqrentlist", area);
        o.add("rentHouse4List", similar);
        return o;
    }

    // ---- viewings, brokers, reviews ----

    private static List<JsonObject> viewings(List<JsonObject> showings, String hid) {
        List<JsonObject> l = Store.filter(showings, v -> hid.equals(s(v, "hid")));
        l.sort((a, b) -> Double.compare(d(b, "time"), d(a, "time")));
        return l;
    }

    private static int shown(List<JsonObject> showings, String hid, String brokerid) {
        int n = 0;
        for (JsonObject v : showings) if (hid.equals(s(v, "hid")) && brokerid.equals(s(v, "brokerid"))) n++;
        return n;
    }

    /** Viewing counts of the last 7 and 30 days, the total and the latest time, as the detail pages read them. */
    private static void addCounts(JsonObject o, List<JsonObject> l) {
        long now = System.currentTimeMillis() / 1000;
        int week = 0, month = 0;
        for (JsonObject v : l) {
            if (now - d(v, "time") <= 7 * DAY) week++;
            if (now - d(v, "time") <= 30 * DAY) month++;
        }
        o.addProperty("takelookweekcount", week);
        o.addProperty("takelookmonthcount", month);
        o.addProperty("takelooksumcount", l.size());
        o.addProperty("takelooklastdate", l.isEmpty() ? null : date(d(l.get(0), "time")));
    }

    private static JsonObject records(Store st, List<JsonObject> l, int first) {
        JsonObject o = new JsonObject(), counts = new JsonObject();
        addCounts(counts, l);
        o.addProperty("takelookTime", l.isEmpty() ? "0" : date(d(l.get(0), "time")));
        o.addProperty("takelookWeekCount", counts.get("takelookweekcount").getAsInt());
        o.addProperty("takelookMonthCount", counts.get("takelookmonthcount").getAsInt());
        o.addProperty("sumCount", l.size());
        o.addProperty("count", l.size());
        JsonArray rows = new JsonArray();
        for (int i = 0; i < Math.min(first, l.size()); i++) rows.add(record(st, l.get(i)));
        o.add("recordInfoList", rows);
        return l.isEmpty() ? null : o;
    }

    private static List<JsonObject> rest(Store st, List<JsonObject> l) {
        List<JsonObject> out = new ArrayList<>();
        for (int i = 5; i < l.size(); i++) out.add(record(st, l.get(i)));
        return out;
    }

    private static JsonObject record(Store st, JsonObject v) {
        JsonObject a = Store.byId(st.agents, s(v, "brokerid")), o = new JsonObject();
        o.addProperty("brokerid", s(a, "id"));
        o.addProperty("bname", s(a, "name"));
        o.addProperty("brokerimg", s(a, "img"));
        o.addProperty("mobile", s(a, "mobile"));
        o.addProperty("showingsnum", String.valueOf(a.getAsJsonArray("showings").size()));
        o.addProperty("lookHouseTime", date(d(v, "time")));
        o.addProperty("job_leave", a.has("job_leave") ? s(a, "job_leave") : "1");
        return o;
    }

    private static JsonObject broker(Store st, JsonObject a) {
        JsonObject o = new JsonObject(), shop = Store.byId(st.stores, s(a, "storeid"));
        o.addProperty("brokerid", s(a, "id"));
        o.addProperty("name", s(a, "name"));
        o.addProperty("bname", s(a, "name"));
        o.addProperty("mobile", s(a, "mobile"));
        o.addProperty("brokerurl", s(a, "img"));
        o.addProperty("brokerimg", s(a, "img"));
        o.addProperty("chatid", s(a, "id"));
        o.addProperty("shopname", shop == null ? null : s(shop, "shopsname"));
        o.addProperty("nx", s(a, "years"));
        o.addProperty("dkscore", d(a, "score"));
        o.addProperty("pjcnt", a.getAsJsonArray("ratings").size());
        o.addProperty("count", String.valueOf(a.getAsJsonArray("showings").size()));
        o.addProperty("job_leave", a.has("job_leave") ? s(a, "job_leave") : "1");
        return o;
    }

    /** The house's own broker first (or the one asked for), then the other brokers of its district. */
    private static List<JsonObject> brokers(Store st, JsonObject h, String brokerid) {
        List<JsonObject> out = new ArrayList<>();
        String first = brokerid != null ? brokerid : s(h, "brokerid");
        JsonObject own = Store.byId(st.agents, first);
        if (own != null) out.add(broker(st, own));
        for (JsonObject a : st.agents)
            if (!s(a, "id").equals(first) && same(a, "qyid", s(h, "qyid"))) out.add(broker(st, a));
        return out;
    }

    private static JsonObject review(Store st, JsonObject v, int shown) {
        JsonObject a = Store.byId(st.agents, s(v, "brokerid")), shop = Store.byId(st.stores, s(a, "storeid")), o = new JsonObject();
        o.addProperty("id", s(a, "id"));
        o.addProperty("userid", s(a, "id"));
        o.addProperty("username", s(a, "name"));
        o.addProperty("handset", s(a, "mobile"));
        o.addProperty("header", s(a, "img"));
        o.addProperty("shopname", shop == null ? null : s(shop, "shopsname"));
        o.addProperty("nx", s(a, "years"));
        o.addProperty("netbrokerscore", s(a, "score"));
        o.addProperty("memo", s(v, "memo"));
        o.addProperty("dktime", date(d(v, "time")));
        o.addProperty("dkcount", String.valueOf(shown));
        o.addProperty("job_leave", a.has("job_leave") ? s(a, "job_leave") : "1");
        return o;
    }
}
