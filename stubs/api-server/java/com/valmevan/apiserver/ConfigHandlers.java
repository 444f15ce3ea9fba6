// Replacement for the app's API server: configuration, update check, labels, device info,
// activities (home pop-up, mask), online-service state and the coupon dot.
package com.valmevan.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.List;

import static com.valmevan.apiserver.Store.s;

final class ConfigHandlers {
    private ConfigHandlers() {
    }

    static void register(ApiServer srv) {
        Store st = srv.store;
        // ServiceEntriesBean: the service entries (links and visibility) of the city; the other cities
        // have no market items, so their prices module (Fangjia) is off.
        srv.route("index/{version}/querystr", r -> {
            if (!st.serves(r.str("city_id"))) return null;
            JsonObject services = st.home.getAsJsonObject("services").deepCopy();
            if (!st.isCity(r.str("city_id"))) services.getAsJsonObject("Fangjia").addProperty("visible", 0);
            return services;
        });
        // AppUpdateBean: the newest version for the system ("1" iOS, "2" Android).
        srv.route("user/v1/querystring", r -> {
            String system = r.req("system");
            JsonObject best = null;
            for (JsonObject v : Store.list(st.home.get("versions")))
                if (system.equals(s(v, "system")) && (best == null || v.get("version").getAsInt() > best.get("version").getAsInt())) best = v;
            return best;
        });
        // LabelResponse: the house tags for sale and for rent.
        srv.route("common/label", r -> st.serves(r.str("cityid")) ? st.home.get("labels") : null);
        srv.route("common/getmobileinfo", r -> {
            String id = r.req("uniqueid");
            st.devices.put(id, r.params.toString());
            return "ok";
        });
        // The one-time report of a device's install (uploadBaiduStatus).
        srv.route("baidu/v1/upstatus", r -> {
            st.devices.put(r.req("uniqueid") + "/status", r.str("os"));
            return "ok";
        });
        // RentActivityListBean / RentActivityItemListBean: running activities of one name in the city.
        srv.route("event/v1/home", r -> events(st, r.req("name"), r.str("cityid"), "home"));
        // The same, in every city, with the cities where it runs (open_city).
        srv.route("event/v1/homelist", r -> events(st, r.req("name"), null, "home"));
        // MaskData: the running mask activity of the city.
        srv.route("index/{version}/mask", r -> {
            if (!st.isCity(r.str("city_id"))) return null;
            for (JsonObject e : running(st, null, r.str("city_id"), "mask")) return item(st, e);
            return null;
        });
        // CalloutData: whether the online service is open now ("1"), else when it is.
        srv.route("index/v1/callout", r -> {
            JsonObject c = st.home.getAsJsonObject("callout"), o = new JsonObject();
            // The server's clock is the system property apiserver.time (an ISO time with offset) when set.
            Calendar now = Calendar.getInstance(java.util.TimeZone.getTimeZone("Asia/Shanghai"));
            if (System.getProperty("apiserver.time") != null) now.setTimeInMillis(java.time.OffsetDateTime.parse(System.getProperty("apiserver.time")).toInstant().toEpochMilli());
            int hour = now.get(Calendar.HOUR_OF_DAY);
            boolean open = hour >= c.get("open").getAsInt() && hour < c.get("close").getAsInt();
            o.addProperty("flag", open ? "1" : "0");
            o.addProperty("message", open ? "" : s(c, "message"));
            return o;
        });
        // The page of the online service for the user's question (queueid).
        srv.route("index/{version}/customermobile", r -> {
            JsonObject u = st.session(r.str("token"));
            return st.url("web/service.html?uid=" + s(u, "uid") + "&q=" + java.net.URLEncoder.encode(r.req("queueid"), "UTF-8"));
        });
        // The coupon dot: the number of the user's coupons not seen yet; no data when none.
        srv.route("activity/v1/readcardstatus", r -> {
            int n = 0;
            for (JsonObject c : st.cards("coupon")) if (r.req("userId").equals(s(c, "uid")) && !c.get("read").getAsBoolean()) n++;
            return n == 0 ? null : String.valueOf(n);
        });
    }

    static List<JsonObject> running(Store st, String name, String city, String kind) {
        long now = System.currentTimeMillis() / 1000;
        return Store.filter(st.events, e -> kind.equals(s(e, "kind")) && (name == null || name.equals(s(e, "key")))
                && (city == null || st.isCity(city) && s(st.city, "id").equals(s(e, "cityid")))
                && e.get("start_time").getAsLong() <= now && now < e.get("end_time").getAsLong());
    }

    private static JsonObject events(Store st, String name, String city, String kind) {
        JsonArray list = new JsonArray();
        for (JsonObject e : running(st, name, city, kind)) list.add(item(st, e));
        JsonObject o = new JsonObject();
        o.addProperty("count", list.size());
        o.add("list", list);
        return list.size() == 0 ? null : o;
    }

    /** An activity as the pop-up, promo page and mask read it; the home pages show its picture from real_url. */
    static JsonObject item(Store st, JsonObject e) {
        JsonObject o = e.deepCopy();
        o.addProperty("system_time", System.currentTimeMillis() / 1000);
        o.addProperty("open_city", st.isCity(s(e, "cityid")) ? s(st.city, "name") : "");
        o.addProperty("real_url", s(e, "img_url"));
        return o;
    }
}
