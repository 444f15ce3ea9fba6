// Replacement for the app's API server: the house list's keyword search (districts, business
// areas and communities whose names hold the keyword, with the houses on sale and for rent there).
package com.valmevan.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import static com.valmevan.apiserver.Store.s;

final class HouseListHandlers {
    private HouseListHandlers() {
    }

    static void register(ApiServer srv) {
        Store st = srv.store;
        // HouseSearchBean: searchId, searchName, searchType (1 district, 2 business area, 3 community),
        // x, y, salecount, rentcount, parentId/parentName (a business area's district, a community's business area). searchtype "3" (the community search) asks for communities only.
        srv.route("search/{city}/{version}/searchhome", r -> {
            if (!st.isCity(r.vars.get("city"))) return null;
            String k = r.req("keywords");
            boolean onlyCommunities = "3".equals(r.str("searchtype"));
            JsonArray out = new JsonArray();
            for (JsonObject dist : Store.list(st.city.get("districts"))) {
                if (!onlyCommunities && s(dist, "name").contains(k)) out.add(bean(st, dist, 1, "qyid"));
                for (JsonObject sq : Store.list(dist.get("sqlist")))
                    if (!onlyCommunities && (s(sq, "name").contains(k) || k.equalsIgnoreCase(s(sq, "spell")))) out.add(parent(bean(st, sq, 2, "sqid"), s(dist, "id"), s(dist, "name")));
            }
            for (JsonObject c : st.communities)
                if (s(c, "communityname").contains(k) || s(c, "address") != null && s(c, "address").contains(k)) {
                    JsonObject o = c.deepCopy();
                    o.addProperty("name", s(c, "communityname"));
                    out.add(parent(bean(st, o, 3, "communityid"), s(c, "sqid"), s(c, "sqname")));
                }
            return out;
        });
    }

    /** The place a business area or community lies in (its district or business area), as the market search reads it. */
    private static JsonObject parent(JsonObject bean, String parentId, String parentName) {
        bean.addProperty("parentId", Integer.parseInt(parentId));
        bean.addProperty("parentName", parentName);
        return bean;
    }

    private static JsonObject bean(Store st, JsonObject place, int type, String key) {
        String id = s(place, "id");
        JsonObject o = new JsonObject();
        o.addProperty("searchId", Long.parseLong(id));
        o.addProperty("searchName", s(place, "name"));
        o.addProperty("searchType", type);
        o.add("x", place.get("x"));
        o.add("y", place.get("y"));
        List<JsonObject> sale = Store.filter(ListHandlers.onSale(st.houses), h -> id.equals(s(h, key)));
        List<JsonObject> rent = Store.filter(ListHandlers.onSale(st.rents), h -> id.equals(s(h, key)));
        o.addProperty("salecount", sale.size());
        o.addProperty("rentcount", rent.size());
        return o;
    }
}
