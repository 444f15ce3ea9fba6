// Replacement for the app's API server: viewing bookings. The service time, the SMS check of a booking
// phone, the brokers offered for the houses of the viewing bag, orders (seeded from orders.json, the
// rest kept in memory), their status, detail, cancel, confirmation and the rating of the broker.
// Order statuses: 2 waiting for a broker, 3 taken (waiting for the viewing), 4 cancelled, 5 to be rated,
// 6 done, 7 failed, 8 viewing day past (to be confirmed). takeType 1: the chosen broker took it,
// 2: another offered broker did.
package com.valmevan.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static com.valmevan.apiserver.Store.s;

final class ShowingHandlers {
    private ShowingHandlers() {
    }

    static void register(ApiServer srv) throws IOException {
        Store st = srv.store;
        File file = new File(System.getProperty("apiserver.data", "stubs/api-server/data"), "orders.json");
        List<JsonObject> orders = Store.list(JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)));
        // The server's clock seeds the app's date and hour pickers (for a city the server serves).
        srv.route("housecart/{city}/v1/Lookabouttime", r -> st.serves(r.vars.get("city")) ? String.valueOf(System.currentTimeMillis()) : null);
        // A booking phone other than the login phone, checked by the code sent by sendsms type 7,
        // is bound to the account (as the app then saves it as the login name).
        srv.route("user/v1/mobilebindinglookhouse", r -> {
            JsonObject u = st.needUser(r, "uid"), other = st.userByLogin(r.req("mobile"));
            if (other != null && other != u) throw new ApiServer.Fail(400, "该手机号已被绑定");
            if (!st.takeSms(r.req("mobile"), "7", r.req("scode"))) throw new ApiServer.Fail(400, "验证码错误或已失效");
            u.addProperty("loginname", r.req("mobile"));
            return true;
        });
        // HouseBrokerList: the houses' own brokers first, then the other brokers of their districts.
        srv.route("order/{city}/v1/brokerinfo", r -> {
            st.needUser(r, "userId");
            List<JsonObject> hs = houses(st, r.req("hid"));
            List<JsonObject> brokers = new ArrayList<>();
            List<String> districts = new ArrayList<>();
            for (JsonObject h : hs) {
                JsonObject a = Store.byId(st.agents, s(h, "brokerid"));
                if (a != null && !brokers.contains(a)) brokers.add(a);
                districts.add(s(h, "qyid"));
            }
            for (JsonObject a : st.agents) if (!brokers.contains(a) && districts.contains(s(a, "qyid")) && st.isCity(s(a, "cityid"))) brokers.add(a);
            JsonArray lists = new JsonArray();
            for (JsonObject a : brokers) {
                if ("0".equals(s(a, "job_leave"))) continue;
                JsonObject b = broker(st, a);
                StringBuilder own = new StringBuilder();
                for (JsonObject h : hs) if (s(a, "id").equals(s(h, "brokerid"))) own.append(s(h, "housesid")).append(",");
                b.addProperty("houseStrId", own.length() > 0 ? own.toString() : ids(hs));
                lists.add(b);
            }
            if (lists.size() == 0) return null;
            JsonObject o = new JsonObject();
            o.add("houseList", Store.array(hs));
            o.add("lists", lists);
            return o;
        });
        // OrderFlag: a new order waits for a broker (status 2).
        srv.route("order/{city}/v1/saveorderinfo", r -> {
            JsonObject u = st.needUser(r, "uid");
            List<JsonObject> hs = houses(st, r.req("hid"));
            JsonObject a = Store.byId(st.agents, r.req("brokerId"));
            if (a == null) throw new ApiServer.Fail(404, "经纪人不存在");
            day(r.req("takeLookTime"));
            JsonObject o = new JsonObject();
            o.addProperty("id", st.nextId++);
            o.addProperty("uid", s(u, "uid"));
            o.addProperty("cityid", r.vars.get("city"));
            JsonArray hids = new JsonArray();
            for (JsonObject h : hs) hids.add(s(h, "id"));
            o.add("hids", hids);
            o.addProperty("brokerid", s(a, "id"));
            o.addProperty("others", r.str("brokerIdStr"));
            o.addProperty("orderStatus", "2");
            o.addProperty("takeType", "1");
            o.addProperty("polls", 0);
            for (String k : new String[]{"appellation", "cellphone", "sex", "takeLookTime", "takeLookBlock", "takeLookRemark", "tagsName", "orderType"}) o.addProperty(k, r.str(k));
            o.addProperty("createTime", System.currentTimeMillis());
            orders.add(o);
            JsonObject flag = new JsonObject();
            flag.addProperty("isTrue", "true");
            flag.addProperty("orderId", o.get("id").getAsInt());
            return flag;
        });
        // OrderStatus: the first poll finds the order waiting; from the second one the chosen broker
        // takes it, or else the first other offered broker still on the job; with none, or when the
        // viewing day has passed, it fails.
        srv.route("order/{city}/v1/getOrderStatus", r -> {
            JsonObject o = order(orders, r.req("orderid"), null);
            if ("2".equals(s(o, "orderStatus"))) {
                int polls = (o.get("polls") == null ? 0 : o.get("polls").getAsInt()) + 1;
                o.addProperty("polls", polls);
                if (polls > 1) take(st, o);
            }
            refresh(o);
            JsonObject out = new JsonObject();
            out.addProperty("orderStatus", Integer.parseInt(s(o, "orderStatus")));
            out.addProperty("takeType", Integer.parseInt(s(o, "takeType")));
            return out;
        });
        // OrderList: type 1 open orders, 2 finished, 3 all, 4 the history (ended ones); newest first.
        srv.route("order/{city}/v1/list", r -> {
            String uid = st.needUser(r, "uid").get("uid").getAsString();
            String[][] statuses = {{"1", "2", "3", "8"}, {"5", "6"}, {}, {"4", "5", "6", "7"}};
            List<String> wanted = Arrays.asList(statuses[Math.max(1, Math.min(4, r.num("type", 3))) - 1]);
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject o : orders) {
                refresh(o);
                if (uid.equals(s(o, "uid")) && (wanted.isEmpty() || wanted.contains(s(o, "orderStatus")))) mine.add(o);
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : Store.page(Store.sorted(mine, "createTime", true), r, 15)) {
                JsonObject o = e.getAsJsonObject(), item = new JsonObject();
                item.addProperty("ordderId", s(o, "id"));
                item.addProperty("cityId", s(o, "cityid"));
                item.addProperty("orderStatus", s(o, "orderStatus"));
                item.addProperty("takeType", s(o, "takeType"));
                item.add("brokerInfo", taken(o) ? broker(st, Store.byId(st.agents, s(o, "taker"))) : null);
                item.add("houseList", Store.array(houses(st, o)));
                item.add("takeLookInfo", info(o));
                list.add(item);
            }
            JsonObject out = new JsonObject();
            out.addProperty("count", mine.size());
            out.add("list", list);
            return out;
        });
        // OrderDetail of one order; before a broker takes it the broker has an empty id.
        srv.route("order/{city}/v1/triporderinfo", r -> {
            JsonObject o = order(orders, r.req("orderId"), null);
            refresh(o);
            JsonObject out = new JsonObject();
            JsonObject b = taken(o) ? broker(st, Store.byId(st.agents, s(o, "taker"))) : new JsonObject();
            if (!taken(o)) b.addProperty("brokerid", "");
            out.add("brokerList", b);
            List<JsonObject> hs = houses(st, o);
            out.addProperty("count", String.valueOf(hs.size()));
            out.add("exchangeHouse4List", Store.array(hs));
            out.addProperty("orderStatus", s(o, "orderStatus"));
            out.addProperty("takeType", s(o, "takeType"));
            out.add("takeLookInfo", info(o));
            return out;
        });
        // Cancelling: only before the viewing (statuses 1 to 3).
        srv.route("order/{city}/v1/deleterouting", r -> {
            JsonObject o = order(orders, r.req("orderid"), null);
            refresh(o);
            if (!Arrays.asList("1", "2", "3").contains(s(o, "orderStatus"))) throw new ApiServer.Fail(400, "该订单已不能取消");
            o.addProperty("orderStatus", "4");
            o.addProperty("cancelremark", r.str("cancelremark"));
            return true;
        });
        // The user confirms the viewing took place: 8 -> 5 (to be rated).
        srv.route("order/{city}/v1/updateorderstate", r -> {
            JsonObject o = order(orders, r.req("orderId"), null);
            refresh(o);
            String to = r.req("orderStatus");
            if (!"8".equals(s(o, "orderStatus")) || !"5".equals(to)) throw new ApiServer.Fail(400, "订单状态不能修改");
            o.addProperty("orderStatus", to);
            return "true";
        });
        // BookingDataResponse: the user's rating of the order's broker, none before it is rated.
        srv.route("order/{city}/v1/findcommentbroker", r -> {
            JsonObject o = order(orders, r.req("orderid"), r.req("uid"));
            return o.get("comment") == null ? null : o.get("comment");
        });
        // Rating the broker of a viewed order (status 5, or 8 which it also confirms): the order is
        // done and the rating joins the broker's ratings.
        srv.route("order/{city}/v1/addcommentbroker", r -> {
            JsonObject u = st.needUser(r, "uid");
            JsonObject o = order(orders, r.req("orderid"), r.req("uid"));
            refresh(o);
            if (!Arrays.asList("5", "8").contains(s(o, "orderStatus")) || !r.req("brokerid").equals(s(o, "taker"))) throw new ApiServer.Fail(400, "该订单不能评价");
            int level = r.num("level", 0);
            if (level < 1 || level > 5) throw new ApiServer.Fail(400, "请选择评价星级");
            JsonObject c = new JsonObject();
            c.addProperty("level", String.valueOf(level));
            c.addProperty("tagName", r.str("tagname"));
            c.addProperty("commentContent", r.req("commentcontent"));
            o.add("comment", c);
            o.addProperty("orderStatus", "6");
            JsonObject a = Store.byId(st.agents, s(o, "taker"));
            if (a != null) {
                if (a.getAsJsonArray("ratings") == null) a.add("ratings", new JsonArray());
                JsonObject rating = new JsonObject();
                rating.addProperty("uid", u.get("uid").getAsInt());
                rating.addProperty("nickname", s(u, "nickname"));
                rating.addProperty("level", level);
                rating.addProperty("content", r.req("commentcontent"));
                rating.addProperty("time", System.currentTimeMillis() / 1000);
                a.getAsJsonArray("ratings").add(rating);
            }
            return true;
        });
        // LinkItem: the running event of the city whose categories hold the tag (1: after a rating).
        srv.route("activity/v1/index", r -> {
            long now = System.currentTimeMillis() / 1000;
            for (JsonObject e : st.events) {
                if (!st.isCity(s(e, "cityid")) || !("," + s(e, "category") + ",").contains("," + r.req("tag") + ",")) continue;
                if (Store.d(e, "start_time") > now || Store.d(e, "end_time") < now) continue;
                JsonObject link = new JsonObject();
                link.addProperty("title", s(e, "title"));
                link.addProperty("url", s(e, "url") + "?tag=" + r.req("tag"));
                return link;
            }
            return null;
        });
    }

    /** Houses named by id or house number in a list such as "ES3000,ES3001,". */
    private static List<JsonObject> houses(Store st, String hids) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : hids.split(",")) {
            if (id.trim().isEmpty()) continue;
            JsonObject h = Store.byId(st.houses, id.trim());
            if (h == null) for (JsonObject x : st.houses) if (id.trim().equals(s(x, "housesid"))) h = x;
            if (h == null) throw new ApiServer.Fail(404, "房源不存在");
            if (!out.contains(h)) out.add(h);
        }
        if (out.isEmpty()) throw new ApiServer.Fail(400, "未选择房源");
        return out;
    }

    private static List<JsonObject> houses(Store st, JsonObject order) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : order.getAsJsonArray("hids")) {
            JsonObject h = Store.byId(st.houses, e.getAsString());
            if (h != null) out.add(h);
        }
        return out;
    }

    private static String ids(List<JsonObject> hs) {
        StringBuilder b = new StringBuilder();
        for (JsonObject h : hs) b.append(s(h, "housesid")).append(",");
        return b.toString();
    }

    /** An order by id; with a uid, only that user's. */
    private static JsonObject order(List<JsonObject> orders, String id, String uid) {
        for (JsonObject o : orders) if (id.equals(s(o, "id")) && (uid == null || uid.equals(s(o, "uid")))) return o;
        throw new ApiServer.Fail(404, "订单不存在");
    }

    /** Whether a broker has taken the order (taker: the broker who did). */
    private static boolean taken(JsonObject o) {
        return s(o, "taker") != null;
    }

    private static void take(Store st, JsonObject o) {
        if (day(s(o, "takeLookTime")).before(today())) {
            o.addProperty("orderStatus", "7");
            return;
        }
        List<String> candidates = new ArrayList<>();
        candidates.add(s(o, "brokerid"));
        if (s(o, "others") != null) candidates.addAll(Arrays.asList(s(o, "others").split(",")));
        for (String id : candidates) {
            JsonObject a = Store.byId(st.agents, id.trim());
            if (a == null || "0".equals(s(a, "job_leave"))) continue;
            o.addProperty("takeType", id.trim().equals(s(o, "brokerid")) ? "1" : "2");
            o.addProperty("taker", s(a, "id"));
            o.addProperty("orderStatus", "3");
            return;
        }
        o.addProperty("orderStatus", "7");
    }

    /** A taken order whose viewing day has passed waits for the user's confirmation. */
    private static void refresh(JsonObject o) {
        if ("3".equals(s(o, "orderStatus")) && day(s(o, "takeLookTime")).before(today())) o.addProperty("orderStatus", "8");
    }

    private static Date day(String text) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-M-d");
        f.setLenient(false);
        try {
            return f.parse(text);
        } catch (ParseException e) {
            throw new ApiServer.Fail(400, "看房时间有误");
        }
    }

    private static Date today() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    /** TakeLookInfo of an order. */
    private static JsonObject info(JsonObject o) {
        JsonObject i = new JsonObject();
        i.addProperty("id", s(o, "id"));
        for (String k : new String[]{"appellation", "cellphone", "takeLookTime", "takeLookBlock", "takeLookRemark", "tagsName", "createTime"}) i.addProperty(k, s(o, k));
        i.addProperty("isDel", "0");
        return i;
    }

    /** BrokerInfo of an agent: name, picture, store and its district, years, score, ratings, showings. */
    private static JsonObject broker(Store st, JsonObject a) {
        JsonObject b = new JsonObject();
        if (a == null) {
            b.addProperty("brokerid", "");
            return b;
        }
        JsonObject shop = Store.byId(st.stores, s(a, "storeid"));
        b.addProperty("brokerid", s(a, "id"));
        b.addProperty("bname", s(a, "name"));
        b.addProperty("brokerimg", s(a, "img"));
        b.addProperty("mobile", s(a, "mobile"));
        b.addProperty("shopname", shop == null ? "" : s(shop, "shopsname"));
        b.addProperty("sqname", district(st, s(a, "qyid")));
        b.addProperty("nx", s(a, "years"));
        b.addProperty("dkscore", s(a, "score"));
        b.addProperty("pjcnt", String.valueOf(Store.list(a.get("ratings")).size()));
        b.addProperty("takeCount", String.valueOf(Store.list(a.get("showings")).size()));
        b.addProperty("job_leave", "0".equals(s(a, "job_leave")) ? "0" : "1");
        b.addProperty("companysid", "");
        return b;
    }

    private static String district(Store st, String qyid) {
        for (JsonObject d : Store.list(st.city.get("districts"))) if (s(d, "id").equals(qyid)) return s(d, "name");
        return "";
    }
}
