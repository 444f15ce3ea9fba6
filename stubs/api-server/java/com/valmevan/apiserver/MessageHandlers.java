// Replacement for the app's API server: the message tab and chat (system notices, smart-card and
// house feeds, latest events, the broker's profile and online state, the check before sending,
// chat friends, a house card's current state).
package com.valmevan.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.valmevan.apiserver.Store.s;

final class MessageHandlers {
    private MessageHandlers() {
    }

    static void register(ApiServer srv) {
        Store st = srv.store;
        // QueueRecord: one system notice per kind that has something for the user.
        srv.route("message/{version}/queues", r -> {
            String uid = st.needUser(r, "uid").get("uid").getAsString();
            List<JsonObject> out = new ArrayList<>();
            List<JsonObject> cards = new ArrayList<>();
            for (String kind : new String[]{"exchange", "rent"})
                for (JsonObject c : st.cards(kind)) if (uid.equals(s(c, "uid"))) cards.add(c);
            if (!cards.isEmpty()) {
                cards.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
                int matched = 0;
                for (JsonObject c : cards) matched += cardHouses(st, c).size();
                out.add(notice("选房卡", "您的" + cards.size() + "张选房卡共匹配" + matched + "套房源", matched,
                        st.cards("rent").contains(cards.get(0)) ? 2 : 1, s(cards.get(0), "datetime") + ":00"));
            }
            List<JsonObject> houses = followedHouses(st, uid);
            if (!houses.isEmpty())
                out.add(notice("房源动态", "您关注的" + houses.size() + "套房源有新动态", houses.size(), 0, time(houses)));
            List<JsonObject> news = communityHouses(st, uid);
            if (!news.isEmpty())
                out.add(notice("小区动态", "您关注的小区新上" + news.size() + "套房源", news.size(), 0, time(news)));
            List<JsonObject> events = events(st, r.str("cityid"));
            if (!events.isEmpty())
                out.add(notice("最新活动", s(events.get(0), "title"), events.size(), 0, stamp(events.get(0).get("start_time").getAsLong() * 1000)));
            return out;
        });
        // The smart-card inbox: the user's cards (IosPayload), newest first.
        srv.route("message/{version}/findexchange", r -> payloads(st, "exchange", r));
        srv.route("message/{version}/findrent", r -> payloads(st, "rent", r));
        // One card's matching houses, as one push.
        srv.route("message/{version}/findcardidexchange", r -> {
            JsonObject c = card(st, "exchange", r), o = new JsonObject();
            o.addProperty("cardid", c.get("cardid").getAsLong());
            JsonArray pushes = new JsonArray();
            List<JsonObject> houses = cardHouses(st, c);
            if (!houses.isEmpty()) pushes.add(push(s(c, "datetime") + ":00", houses, "houseDynamicList"));
            o.add("exchangeHouseDynamicList", pushes);
            return o;
        });
        srv.route("message/{version}/findcardidrent", r -> {
            JsonObject c = card(st, "rent", r), o = new JsonObject();
            o.addProperty("cardid", c.get("cardid").getAsLong());
            JsonArray pushes = new JsonArray();
            List<JsonObject> houses = cardHouses(st, c);
            if (!houses.isEmpty()) pushes.add(push(s(c, "datetime") + ":00", houses, "rentHouse4List"));
            o.add("brainChooseHouseRentDynamicList", pushes);
            return o;
        });
        // House feeds (CommunityHouseList): followed houses, and new houses in followed communities,
        // one push per listing day.
        srv.route("message/{version}/findhouse", r -> byDay(followedHouses(st, st.needUser(r, "uid").get("uid").getAsString())));
        srv.route("message/{version}/findcommunityhouse", r -> byDay(communityHouses(st, st.needUser(r, "uid").get("uid").getAsString())));
        // ActivityListResult: the city's events, newest first, a page at a time.
        srv.route("message/v1/findevent", r -> {
            List<JsonObject> events = events(st, r.str("city"));
            int page = Math.max(r.num("page", 1), 1), limit = Math.max(r.num("limit", 10), 1);
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * limit; i < Math.min(events.size(), page * limit); i++) {
                JsonObject e = events.get(i), a = new JsonObject();
                a.addProperty("activityTitle", s(e, "title"));
                a.addProperty("imgUrl", s(e, "img_url"));
                a.addProperty("pushTime", stamp(e.get("start_time").getAsLong() * 1000));
                a.addProperty("type", s(e, "kind"));
                a.addProperty("url", s(e, "url"));
                list.add(a);
            }
            if (list.size() == 0) return null;
            JsonObject o = new JsonObject();
            o.addProperty("count", String.valueOf(events.size()));
            o.add("list", list);
            return o;
        });
        // BrokerInfo of the chat's broker; job_leave "0" once the broker has left.
        srv.route("broker/{city}/v1/allinfo", r -> {
            JsonObject a = Store.byId(st.agents, r.req("brokerid"));
            if (a == null) return null;
            JsonObject o = new JsonObject();
            o.addProperty("brokerid", s(a, "id"));
            o.addProperty("bname", s(a, "name"));
            o.addProperty("brokerimg", s(a, "img"));
            o.addProperty("mobile", s(a, "mobile"));
            o.addProperty("scores", s(a, "score"));
            o.addProperty("qyid", s(a, "qyid"));
            o.addProperty("job_leave", left(a) ? "0" : "1");
            return o;
        });
        // The check before a chat message is sent: the broker (chat id "<brokerid>id") must exist and
        // still work here, and the message must have content.
        srv.route("message/v1/isforbiddenuser", r -> {
            JsonObject a = Store.byId(st.agents, brokerId(r.req("brokerid")));
            if (a == null) throw new ApiServer.Fail(404, "经纪人不存在");
            if (left(a)) throw new ApiServer.Fail(403, "经纪人已离职，无法发送消息");
            if (r.req("content").trim().isEmpty()) throw new ApiServer.Fail(400, "不能发送空白消息");
            return "1";
        });
        // The chat partner's state as {"<chat id>":"online"|"offline"}.
        srv.route("chat/getstatus", r -> {
            String name = r.req("username");
            JsonObject a = Store.byId(st.agents, brokerId(name)), o = new JsonObject();
            o.addProperty(name, a != null && !left(a) && a.has("online") && a.get("online").getAsBoolean() ? "online" : "offline");
            return o.toString();
        });
        // Makes the broker a chat friend of the user; "1" when new, "0" when they already were.
        srv.route("chat/isfriend", r -> {
            st.needUser(r, "userid");
            if (Store.byId(st.agents, r.req("friendid")) == null) throw new ApiServer.Fail(404, "经纪人不存在");
            Set<String> friends = st.follows.computeIfAbsent(r.req("userid") + "/chat", k -> new java.util.LinkedHashSet<>());
            return friends.add(r.req("friendid")) ? "1" : "0";
        });
        // A house card's state: "" on the market, "已成交" sold or let, "已下架" gone.
        srv.route("exchange/{city}/housestate", r -> {
            JsonObject h = Store.byId("2".equals(r.str("type")) ? st.rents : st.houses, r.req("hid"));
            if (h == null) return "已下架";
            return "1".equals(s(h, "infostate")) ? "已成交" : "";
        });
    }

    /** The broker id of a chat id ("500id" -> "500"). */
    private static String brokerId(String chatId) {
        return chatId.endsWith("id") ? chatId.substring(0, chatId.length() - 2) : chatId;
    }

    private static boolean left(JsonObject agent) {
        return "0".equals(s(agent, "job_leave"));
    }

    private static JsonObject notice(String type, String describe, int count, int brainflag, String time) {
        JsonObject o = new JsonObject();
        o.addProperty("typeName", type);
        o.addProperty("describe", describe);
        o.addProperty("count", String.valueOf(count));
        o.addProperty("brainflag", brainflag);
        o.addProperty("releasetime", time);
        return o;
    }

    private static String stamp(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /** The newest listing day of the houses, as a notice time. */
    private static String time(List<JsonObject> houses) {
        String day = "";
        for (JsonObject h : houses) if (s(h, "listedtime") != null && s(h, "listedtime").compareTo(day) > 0) day = s(h, "listedtime");
        return day.isEmpty() ? "" : day + " 00:00:00";
    }

    /** Second-hand houses the user follows (type 1). */
    private static List<JsonObject> followedHouses(Store st, String uid) {
        Set<String> ids = st.follows.get(uid + "/1");
        return ids == null ? new ArrayList<>() : Store.filter(st.houses, h -> ids.contains(s(h, "id")));
    }

    /** Houses on sale in the communities the user follows (type 3). */
    private static List<JsonObject> communityHouses(Store st, String uid) {
        Set<String> ids = st.follows.get(uid + "/3");
        return ids == null ? new ArrayList<>() : Store.filter(ListHandlers.onSale(st.houses), h -> ids.contains(s(h, "communityid")));
    }

    /** The city's events, newest first. */
    private static List<JsonObject> events(Store st, String city) {
        List<JsonObject> l = Store.filter(st.events, e -> city == null || st.isCity(city) && st.isCity(s(e, "cityid")));
        l.sort((a, b) -> Long.compare(b.get("start_time").getAsLong(), a.get("start_time").getAsLong()));
        return l;
    }

    /** CommunityHouseList pushes: the houses grouped by listing day, newest day first. */
    private static JsonArray byDay(List<JsonObject> houses) {
        Map<String, List<JsonObject>> days = new LinkedHashMap<>();
        List<JsonObject> sorted = new ArrayList<>(houses);
        sorted.sort((a, b) -> String.valueOf(s(b, "listedtime")).compareTo(String.valueOf(s(a, "listedtime"))));
        for (JsonObject h : sorted) days.computeIfAbsent(String.valueOf(s(h, "listedtime")), k -> new ArrayList<>()).add(h);
        JsonArray out = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> e : days.entrySet()) out.add(push(e.getKey() + " 00:00:00", e.getValue(), "houseDynamicList"));
        return out;
    }

    private static JsonObject push(String time, List<JsonObject> houses, String key) {
        JsonObject o = new JsonObject();
        o.addProperty("pushtime", time);
        o.addProperty("readflag", "0");
        o.add(key, Store.array(houses));
        return o;
    }

    private static JsonObject card(Store st, String kind, ApiServer.Req r) {
        String uid = r.req("uid"), id = r.req("cardid");
        for (JsonObject c : st.cards(kind)) if (id.equals(s(c, "cardid")) && uid.equals(s(c, "uid"))) return c;
        throw new ApiServer.Fail(404, "卡片不存在");
    }

    /** The houses a card's conditions match now. */
    private static List<JsonObject> cardHouses(Store st, JsonObject card) {
        ApiServer.Req q = new ApiServer.Req();
        for (Map.Entry<String, com.google.gson.JsonElement> e : card.entrySet())
            if (e.getValue().isJsonPrimitive()) q.params.put(e.getKey(), e.getValue().getAsString());
        q.params.remove("count");
        return st.cards("rent").contains(card) ? ListHandlers.rents(st, q) : ListHandlers.exchanges(st, q);
    }

    /** IosPayload: a card with its matches (count, hids) under brainChooseExchange / brainChooseRent. */
    private static JsonArray payloads(Store st, String kind, ApiServer.Req r) {
        String uid = r.req("uid");
        JsonArray out = new JsonArray();
        for (JsonObject c : st.cards(kind)) {
            if (!uid.equals(s(c, "uid"))) continue;
            List<JsonObject> houses = cardHouses(st, c);
            StringBuilder hids = new StringBuilder();
            for (JsonObject h : houses) hids.append(hids.length() == 0 ? "" : ",").append(s(h, "id"));
            JsonObject detail = c.deepCopy(), p = new JsonObject();
            detail.addProperty("count", String.valueOf(houses.size()));
            detail.addProperty("hids", hids.toString());
            p.addProperty("cardid", c.get("cardid").getAsInt());
            p.addProperty("hids", hids.toString());
            p.addProperty("count", houses.size());
            p.addProperty("pushtime", s(c, "datetime"));
            p.add("rent".equals(kind) ? "brainChooseRent" : "brainChooseExchange", detail);
            out.add(p);
        }
        return out;
    }
}
