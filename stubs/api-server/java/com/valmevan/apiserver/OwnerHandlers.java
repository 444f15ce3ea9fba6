// Replacement for the app's API server: owners (community suggestions for the listing form, houses
// put up for sale or rent, entrust certification with its ID and property photos). Listings and
// entrust submissions are kept in memory. The price comparisons come from the deal and list routes
// of MarketHandlers, DetailHandlers and ListHandlers.
package com.valmevan.apiserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.valmevan.apiserver.Store.s;

final class OwnerHandlers {
    private OwnerHandlers() {
    }

    static void register(ApiServer srv) {
        Store st = srv.store;
        List<JsonObject> listings = new ArrayList<>();
        List<JsonObject> entrusts = new ArrayList<>();
        // CommunitySuggestResult: communities of the city whose name or address holds the keywords;
        // address carries the name the form shows, price the average price, salecount the houses on sale.
        srv.route("community/{city}/{version}/suggest", r -> {
            String k = r.req("keywords").trim();
            if (!st.isCity(r.vars.get("city")) || k.isEmpty()) return null;
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : st.communities) {
                if (!st.isCity(s(c, "cityid")) || !(s(c, "communityname").contains(k) || String.valueOf(s(c, "address")).contains(k))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("communityid", s(c, "id"));
                o.addProperty("address", s(c, "communityname"));
                o.addProperty("price", s(c, "avgprice"));
                o.addProperty("salecount", String.valueOf(ListHandlers.onSale(Store.filter(st.houses, h -> s(c, "id").equals(s(h, "communityid")))).size()));
                out.add(o);
            }
            return out;
        });
        // WeatherId: a house put up for sale ("sale", with its area) or for rent ("rent", with its rent
        // mode); wthid is the new listing's id, which the entrust form takes as the house id.
        srv.route("commission/howner", r -> {
            String type = r.req("type");
            JsonObject o = params(r);
            if (!"sale".equals(type) && !"rent".equals(type)) throw new ApiServer.Fail(400, "委托类型有误");
            if (r.req("conmmunityname").trim().isEmpty()) throw new ApiServer.Fail(400, "请填写小区名称");
            if (Store.d(o, "price") <= 0) throw new ApiServer.Fail(400, "请输入期望价格");
            if ("sale".equals(type) && Store.d(o, "buildarea") <= 0) throw new ApiServer.Fail(400, "请输入面积");
            if ("rent".equals(type) && !"1".equals(r.str("rentmode")) && !"2".equals(r.str("rentmode"))) throw new ApiServer.Fail(400, "请选择出租方式");
            if (r.req("ownername").trim().isEmpty()) throw new ApiServer.Fail(400, "请输入称呼");
            if (!r.req("ownertel").matches("1\\d{10}")) throw new ApiServer.Fail(400, "手机号格式不正确");
            o.addProperty("wthid", "WT" + (st.nextId++));
            listings.add(o);
            JsonObject id = new JsonObject();
            id.addProperty("wthid", s(o, "wthid"));
            return id;
        });
        // The entrust certification form: a house (an owner's listing or a listed house), the owner's
        // phone, the agent's work id if given, and the ID and property photos kept as uploads.
        srv.route("commission/uploadwjdetail", r -> {
            String house = r.req("housesid");
            if (!known(st, listings, house)) throw new ApiServer.Fail(404, "房源不存在");
            if (!r.req("ownertel").matches("1\\d{10}")) throw new ApiServer.Fail(400, "手机号格式不正确");
            String agent = r.str("userid");
            if (agent != null && !agent.isEmpty() && Store.byId(st.agents, agent) == null) throw new ApiServer.Fail(404, "经纪人工号不存在");
            JsonObject o = params(r);
            o.addProperty("id", "E" + (st.nextId++));
            for (ApiServer.Upload u : r.files) {
                String path = "upload/entrust/" + s(o, "id") + "/" + u.field + ".png";
                st.uploads.put(path, u);
                o.addProperty(u.field, path);
            }
            entrusts.add(o);
            return s(o, "id");
        });
    }

    private static JsonObject params(ApiServer.Req r) {
        JsonObject o = new JsonObject();
        for (java.util.Map.Entry<String, String> e : r.params.entrySet()) o.addProperty(e.getKey(), e.getValue());
        return o;
    }

    private static boolean known(Store st, List<JsonObject> listings, String house) {
        for (JsonObject o : listings) if (house.equals(s(o, "wthid"))) return true;
        for (List<JsonObject> l : java.util.Arrays.asList(st.houses, st.rents))
            for (JsonObject h : l) if (house.equals(s(h, "id")) || house.equals(s(h, "housesid"))) return true;
        return false;
    }
}
