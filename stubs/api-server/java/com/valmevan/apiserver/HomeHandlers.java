// Replacement for the app's API server: the home pages (index, good houses), the city's regions and
// subway lines, and the smart-pick cards shown on the home pages.
package com.valmevan.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static com.valmevan.apiserver.Store.d;
import static com.valmevan.apiserver.Store.s;

final class HomeHandlers {
    private HomeHandlers() {
    }

    static void register(ApiServer srv) {
        Store st = srv.store;
        // HomeData: type 1 second-hand / 2 rent; category 2 buy, 3 owner, 4 rent page.
        srv.route("index/v1/index", r -> {
            if (!st.serves(r.req("cityid"))) return null;
            boolean own = st.isCity(r.req("cityid"));
            String type = r.str("type") == null ? "1" : r.str("type"), category = r.req("category");
            JsonObject more = st.home.getAsJsonObject("more"), idx = new JsonObject(), o = new JsonObject();
            idx.add("houseknowledge", section(ofCategory(st.home.get("knowledge"), category), s(more, "houseknowledge")));
            idx.add("silkbag", section(ofCategory(st.home.get("silkbag"), category), s(more, "silkbag")));
            JsonArray tests = new JsonArray();
            for (JsonObject c : Store.sorted(st.communities, "score", true).subList(0, own ? Math.min(5, st.communities.size()) : 0)) {
                JsonObject t = new JsonObject();
                t.addProperty("community_name", s(c, "communityname"));
                t.addProperty("total_score", s(c, "score"));
                t.addProperty("img", s(c, "img"));
                t.addProperty("url", "web/community/" + s(c, "id") + ".html");
                tests.add(t);
            }
            idx.add("commuitytest", section(tests, s(more, "commuitytest")));
            JsonArray acts = new JsonArray();
            for (JsonObject e : ConfigHandlers.running(st, null, r.str("cityid"), "home"))
                if (("," + s(e, "category") + ",").contains("," + category + ",")) acts.add(ConfigHandlers.item(st, e));
            idx.add("activity", section(acts, null));
            o.add("indexlist", idx);
            o.addProperty("calculator", s(st.home, "calculator"));
            o.add("homeprice", own ? price(st, type) : null);
            o.add("goodhouse", own ? good(st, type, 1, 4) : null);
            return o;
        });
        // HomeData.GoodHouseBean: one page of the good houses (type 1 second-hand, 2 rent).
        srv.route("index/{version}/goodhouse", r -> st.isCity(r.req("cityid"))
                ? good(st, r.str("type") == null ? "1" : r.str("type"), r.num("page", 1), r.num("pcount", 4)) : null);
        // DistrictData / AreaBusyBean: districts with their business areas, houses on sale and average price.
        srv.route("region/{city}/{version}/list", r -> {
            if (!st.isCity(r.vars.get("city"))) return null;
            JsonArray out = new JsonArray();
            for (JsonObject dist : Store.list(st.city.get("districts"))) {
                String id = s(dist, "id");
                List<JsonObject> on = Store.filter(ListHandlers.onSale(st.houses), h -> id.equals(s(h, "qyid")));
                JsonArray sqs = new JsonArray();
                for (JsonObject sq : Store.list(dist.get("sqlist"))) {
                    JsonObject q = sq.deepCopy();
                    q.addProperty("parentId", dist.get("id").getAsInt());
                    q.addProperty("cityId", s(st.city, "id"));
                    sqs.add(q);
                }
                JsonObject o = dist.deepCopy();
                o.addProperty("cityId", s(st.city, "id"));
                o.addProperty("count", on.size());
                o.addProperty("price", String.valueOf(Math.round(on.stream().mapToDouble(h -> d(h, "unitprice")).average().orElse(0))));
                o.add("sqlist", sqs);
                out.add(o);
            }
            return out;
        });
        // SubWayLineBean: the lines with their stations and the houses near each station.
        srv.route("subway/{city}/{version}/list", r -> {
            if (!st.isCity(r.vars.get("city"))) return null;
            JsonArray out = new JsonArray();
            for (JsonObject line : Store.list(st.city.get("subways"))) {
                JsonArray stations = new JsonArray();
                for (JsonObject sta : Store.list(line.get("stations"))) {
                    String id = s(sta, "id");
                    JsonObject o = sta.deepCopy();
                    o.add("lineId", line.get("lineid"));
                    o.add("parentId", line.get("lineid"));
                    o.addProperty("cityId", s(st.city, "id"));
                    o.addProperty("exchangecount", String.valueOf(Store.filter(ListHandlers.onSale(st.houses), h -> id.equals(s(h, "stationid"))).size()));
                    o.addProperty("rentcount", String.valueOf(Store.filter(ListHandlers.onSale(st.rents), h -> id.equals(s(h, "stationid"))).size()));
                    stations.add(o);
                }
                JsonObject o = new JsonObject();
                o.add("id", line.get("lineid"));
                o.add("lineid", line.get("lineid"));
                o.add("name", line.get("name"));
                o.addProperty("cityId", s(st.city, "id"));
                o.add("stationlist", stations);
                out.add(o);
            }
            return out;
        });
        // Smart-pick cards (SecondHandSmartSelectHistory / RentSearchHistory) of a user in a city.
        srv.route("index/{version}/indexexchange", r -> cardsOf(st, "exchange", r));
        srv.route("brainchoosehouse/{version}/findexchange", r -> cardsOf(st, "exchange", r));
        srv.route("index/{version}/indxrent", r -> cardsOf(st, "rent", r));
        srv.route("brainchoosehouse/{version}/findrent", r -> cardsOf(st, "rent", r));
        srv.route("brainchoosehouse/{version}/addexchangehouse", r -> saveCard(st, "exchange", r, null));
        srv.route("brainchoosehouse/{version}/addrent", r -> saveCard(st, "rent", r, null));
        srv.route("brainchoosehouse/{version}/updateexchangeHouse", r -> saveCard(st, "exchange", r, card(st, "exchange", r)));
        srv.route("brainchoosehouse/{version}/updaterent", r -> saveCard(st, "rent", r, card(st, "rent", r)));
        srv.route("brainchoosehouse/{version}/updatepush", r -> {
            JsonObject c = card(st, "exchange", r, "rent");
            c.addProperty("pushmsg", r.num("pushmsg", 1));
            return true;
        });
        // The viewing bag (HouseCart: houses grouped by district and business area).
        srv.route("housecart/{city}/{version}/add", r -> {
            List<String> bag = bag(st, r);
            JsonObject h = Store.byId(st.houses, r.req("houseId"));
            if (h == null) for (JsonObject x : st.houses) if (r.req("houseId").equals(s(x, "housesid"))) h = x;
            if (h == null) throw new ApiServer.Fail(404, "房源不存在");
            if (!"0".equals(s(h, "infostate"))) throw new ApiServer.Fail(400, "房源已下架");
            if (bag.contains(s(h, "id"))) throw new ApiServer.Fail(400, "该房源已在看房车中");
            bag.add(s(h, "id"));
            return String.valueOf(bag.size());
        });
        srv.route("housecart/{city}/v1/count", r -> String.valueOf(bag(st, r).size()));
        // The app names the houses by their house number (housesid), as the bag's rows carry it.
        srv.route("housecart/{city}/v1/delete", r -> {
            List<String> hids = java.util.Arrays.asList(r.req("hids").split(","));
            return bag(st, r).removeIf(id -> hids.contains(id) || hids.contains(s(Store.byId(st.houses, id), "housesid")));
        });
        srv.route("housecart/{city}/v1/list", r -> {
            Map<String, JsonObject> groups = new java.util.LinkedHashMap<>();
            for (String id : bag(st, r)) {
                JsonObject h = Store.byId(st.houses, id), g = groups.get(s(h, "sqid"));
                if (g == null) {
                    groups.put(s(h, "sqid"), g = new JsonObject());
                    g.addProperty("qyname", s(h, "qyname"));
                    g.addProperty("sqname", s(h, "sqname"));
                    g.add("exchangeHouse4List", new JsonArray());
                }
                g.getAsJsonArray("exchangeHouse4List").add(h);
            }
            return new java.util.ArrayList<>(groups.values());
        });
        srv.route("brainchoosehouse/{version}/delete", r -> {
            JsonObject c = card(st, "exchange", r, "rent");
            st.cards("exchange").remove(c);
            st.cards("rent").remove(c);
            return true;
        });
    }

    private static List<String> bag(Store st, ApiServer.Req r) {
        if (st.user(r.req("uid")) == null) throw new ApiServer.Fail(404, "用户不存在");
        return st.bags.computeIfAbsent(r.req("uid"), k -> new java.util.ArrayList<>());
    }

    private static JsonArray ofCategory(JsonElement items, String category) {
        JsonArray out = new JsonArray();
        for (JsonObject k : Store.list(items)) if (("," + s(k, "category") + ",").contains("," + category + ",")) out.add(k);
        return out;
    }

    private static JsonObject section(JsonArray list, String moreUrl) {
        JsonObject o = new JsonObject();
        o.addProperty("moreUrl", moreUrl);
        o.add("list", list);
        return o;
    }

    /** The city's latest month of market statistics, for sale (type 1) or rent (type 2). */
    private static JsonObject price(Store st, String type) {
        List<JsonObject> months = Store.filter(st.market, m -> st.isCity(s(m, "cityid")));
        if (months.isEmpty()) return null;
        months.sort((a, b) -> s(a, "month").compareTo(s(b, "month")));
        JsonObject m = months.get(months.size() - 1), o = new JsonObject();
        boolean rent = "2".equals(type);
        o.addProperty("month", Integer.parseInt(s(m, "month").substring(5)) + "月");
        o.addProperty("pre_listedavg_price", s(m, rent ? "rentavg" : "exchangeavg"));
        o.addProperty("month_turnover", s(m, rent ? "rentcount" : "exchangecount"));
        return o;
    }

    /** A page of good houses as GoodHouseBean: count, moreUrl and items with title, sub_title, img_url and url. */
    private static JsonObject good(Store st, String type, int page, int pcount) {
        boolean rent = "2".equals(type);
        List<JsonObject> all = Store.filter(ListHandlers.onSale(rent ? st.rents : st.houses), h -> h.get("good").getAsBoolean());
        JsonArray list = new JsonArray();
        for (int i = (Math.max(page, 1) - 1) * pcount; i < Math.min(all.size(), Math.max(page, 1) * pcount); i++) {
            JsonObject h = all.get(i), g = new JsonObject();
            g.addProperty("id", s(h, "id"));
            g.addProperty("title", s(h, "housetitle"));
            g.addProperty("sub_title", rent ? s(h, "price") + "元/月 · " + s(h, "area") + "㎡"
                    : s(h, "price") + "万 · " + s(h, "buildarea") + "㎡");
            g.addProperty("img_url", s(h, "imgurl"));
            g.addProperty("url", "web/" + (rent ? "rent/" : "house/") + s(h, "id") + ".html");
            list.add(g);
        }
        if (list.size() == 0) return null;
        JsonObject o = new JsonObject();
        o.addProperty("count", String.valueOf(all.size()));
        o.addProperty("moreUrl", s(st.home.getAsJsonObject("more"), "goodhouse"));
        o.add("list", list);
        return o;
    }

    /** A user's cards; a visitor (no uid) has none. */
    private static JsonArray cardsOf(Store st, String kind, ApiServer.Req r) {
        String uid = r.str("uid"), city = r.str("companysid");
        JsonArray out = new JsonArray();
        for (JsonObject c : st.cards(kind))
            if (uid != null && uid.equals(s(c, "uid")) && (city == null || city.equals(s(c, "companysid")))) {
                c.addProperty("count", String.valueOf(matches(st, kind, c)));
                out.add(c);
            }
        return out;
    }

    /** The houses a card's conditions match now. */
    private static int matches(Store st, String kind, JsonObject card) {
        ApiServer.Req q = new ApiServer.Req();
        for (Map.Entry<String, JsonElement> e : card.entrySet())
            if (e.getValue().isJsonPrimitive()) q.params.put(e.getKey(), e.getValue().getAsString());
        q.params.remove("count");
        return "rent".equals(kind) ? ListHandlers.rents(st, q).size() : ListHandlers.exchanges(st, q).size();
    }

    private static JsonObject card(Store st, String kind, ApiServer.Req r, String... more) {
        String uid = r.req("uid"), id = r.req("cardid");
        for (String k : more.length > 0 ? new String[]{kind, more[0]} : new String[]{kind})
            for (JsonObject c : st.cards(k)) if (id.equals(s(c, "cardid")) && uid.equals(s(c, "uid"))) return c;
        throw new ApiServer.Fail(404, "卡片不存在");
    }

    /** Adds a card (old == null) or replaces an old one's conditions; answers BrainChooseResult (falg, cardid, msg). */
    private static JsonObject saveCard(Store st, String kind, ApiServer.Req r, JsonObject old) {
        if (st.user(r.req("uid")) == null) throw new ApiServer.Fail(404, "用户不存在");
        JsonObject c = new JsonObject(), res = new JsonObject();
        for (Map.Entry<String, String> e : r.params.entrySet()) c.addProperty(e.getKey(), e.getValue());
        List<JsonObject> list = st.cards(kind), mine = Store.filter(list, x -> r.req("uid").equals(s(x, "uid")));
        if (old == null && mine.size() >= 5) {
            res.addProperty("falg", "3");
            res.addProperty("msg", "最多保存5张卡片，请先删除旧卡片");
            return res;
        }
        c.addProperty("cardid", old == null ? st.nextId++ : old.get("cardid").getAsInt());
        c.addProperty("pushmsg", r.num("pushmsg", old == null ? 1 : old.get("pushmsg").getAsInt()));
        c.addProperty("datetime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        c.addProperty("time", System.currentTimeMillis());
        c.addProperty("cityId", r.str("companysid"));
        c.addProperty("count", String.valueOf(matches(st, kind, c)));
        if (old != null) list.set(list.indexOf(old), c);
        else list.add(0, c);
        res.addProperty("falg", "1");
        res.addProperty("cardid", s(c, "cardid"));
        res.addProperty("msg", "保存成功");
        return res;
    }
}
