// Stand-in for the app's backend: terminals (material): stock, search, transfers, recalls, order transfers, binding, deposit.
package com.velvolor.possummary.server;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import static com.velvolor.possummary.server.Db.*;

final class MaterialApi extends Api {
    static final String[] STATUS_NAME = {"未绑定", "已开通", "已激活"};

    MaterialApi(BackendServer srv) {
        super(srv);
        user("app/puser/getclassifylist", q -> o("typelist", types()));
        user("app/puser/getmattertotalmsg", q -> {
            List<JsonObject> mine = mine(q.me());
            int[] n = new int[3];
            for (JsonObject t : mine) n[Math.max(0, Math.min(2, i(t, "status")))]++;
            return o("total", mine.size(), "available", n[0], "registered", n[1], "activation", n[2]);
        });
        user("app/puser/getmatterlistmsg", q -> {
            return o("matterlist", page(map(filter(mine(q.me()), q.i("classify", -1), q.i("status", -1), q.s("select")), t -> o("matterid",
                    i(t, "matterid"), "typename", typeName(t), "serial", s(t, "serial"), "status", i(t, "status"))), q.i("page", 1), q.i("count", 15)));
        });
        user("app/puser/gettransferlistmsg", q -> o("matterlist", page(map(filter(mine(q.me()), q.i("classify", -1), 0, q.s("select")),
                t -> pick(t, "serial", "matterid")), q.i("page", 1), q.i("count", 15))));
        user("app/puser/getmatterinfo", q -> {
            JsonObject t = db.find("terminals", "matterid", q.s("matterid"));
            if (t == null || !uid(q.me()).equals(s(t, "ownerId"))) throw fail("机具不存在");
            JsonObject merchant = db.user(s(t, "bindUserId"));
            JsonObject rate = db.find("depositProducts", "activityTypeNo", s(t, "activityTypeNo"));
            List<JsonObject> msg = new ArrayList<>();
            String[][] rows = {{"机具类型", typeName(t)}, {"序列号", s(t, "serial")}, {"状态", STATUS_NAME[i(t, "status")]},
                    {"入库时间", s(t, "createtime")}, {"绑定用户", merchant == null ? "" : s(merchant, "username")},
                    {"商户名称", s(t, "merchantName")}, {"绑定时间", s(t, "bindTime")}, {"激活时间", s(t, "activateTime")},
                    {"押金产品", rate == null ? "" : s(rate, "activityTypeName")}};
            for (String[] r : rows) msg.add(o("name", r[0], "value", r[1] == null ? "" : r[1]));
            return o("msglist", msg);
        });
        user("app/puser/transferareacount", q -> {
            List<Integer> ids = new ArrayList<>();
            for (JsonObject t : range(mine(q.me()), q.s("op"), q.s("ed"))) {
                if (i(t, "status") == 0 && (q.i("classify", -1) <= 0 || q.i("classify", -1) == i(t, "classify"))) ids.add(i(t, "matterid"));
            }
            return o("matteridlist", ids);
        });
        user("app/puser/transferbook", q -> {
            String select = q.s("select", "");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : team(q.me(), false)) {
                if (!select.isEmpty() && !(s(m, "username") + s(m, "mobile")).contains(select)) continue;
                list.add(o("name", s(m, "username"), "mobile", s(m, "mobile"), "teamnum", String.valueOf(team(m, true).size())));
            }
            return page(list, q.i("page", 1), q.i("count", 15));
        });
        user("app/puser/transferbookNew", q -> {
            String name = q.s("userName", "").trim(), account = q.s("userAccount", "").trim(), real = q.s("realName", "").trim();
            if (name.isEmpty() && account.isEmpty() && real.isEmpty()) throw fail("请输入查询条件");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject u : db.all("users")) {
                if (u.equals(q.me()) || !account.isEmpty() && !account.equals(s(u, "mobile"))
                        || !name.isEmpty() && !name.equals(s(u, "username")) || !real.isEmpty() && !real.equals(s(u, "realname"))) continue;
                list.add(o("userid", i(u, "userid"), "userName", s(u, "username"), "realName", s(u, "realname"), "mobile", s(u, "mobile")));
            }
            return list;
        });
        user("app/deal/transferDown", q -> {
            JsonObject to = db.user(q.s("receiveId"));
            if (to == null || to.equals(q.me())) throw fail("接收人不存在");
            int n = move(q.me(), to, stock(q.me(), q.s("startDeviceCode"), q.s("endDeviceCode"), q.i("deliveryQuantity", 0)), "down");
            return "划拨成功，共" + n + "台";
        });
        user("app/deal/transferDownOrder", q -> {
            JsonObject f = db.find("orders", "formid", q.s("orderId"));
            if (f == null || !uid(q.me()).equals(s(f, "supplierId"))) throw fail("订单不存在");
            if (!"30".equals(s(f, "orderStatus"))) throw fail("该订单不是待划拨状态");
            List<JsonObject> list = stock(q.me(), q.s("startDeviceCode"), q.s("endDeviceCode"), q.i("deliveryQuantity", 0));
            int left = i(f, "posnum") - i(f, "allocated");
            if (list.size() > left) throw fail("该订单还需划拨" + left + "台");
            int n = move(q.me(), db.user(s(f, "userid")), list, "order");
            f.addProperty("allocated", i(f, "allocated") + n);
            if (i(f, "allocated") >= i(f, "posnum")) f.addProperty("orderStatus", "40");
            return "划拨成功，共" + n + "台";
        });
        user("app/deal/transferBack", q -> {
            int qty = q.i("deliveryQuantity", 0);
            if (qty < 1) throw fail("至少需要回调一台");
            List<JsonObject> members = team(q.me(), true);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject t : range(db.all("terminals"), q.s("startDeviceCode"), q.s("endDeviceCode"))) {
                JsonObject owner = db.user(s(t, "ownerId"));
                if (!members.contains(owner)) throw fail("机具" + s(t, "serial") + "不属于您的团队");
                if (i(t, "status") != 0) throw fail("机具" + s(t, "serial") + "已绑定，不能回调");
                list.add(t);
            }
            if (list.size() != qty) throw fail("区间内可回调机具为" + list.size() + "台，与回调数量不符");
            java.util.Map<String, List<JsonObject>> byOwner = new java.util.LinkedHashMap<>();
            for (JsonObject t : list) byOwner.computeIfAbsent(s(t, "ownerId"), k -> new ArrayList<>()).add(t);
            byOwner.forEach((owner, ts) -> move(db.user(owner), q.me(), ts, "back"));
            return reply("回调成功，共" + list.size() + "台", o());
        });
        user("app/puser/transferhistory", q -> {
            JsonObject me = q.me();
            boolean back = q.i("status", 0) == 1;
            String select = q.s("select", "");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject h : ContentApi.newestFirst(db.all("transfers"), "createtime")) {
                boolean mine = back ? "back".equals(s(h, "type")) && uid(me).equals(s(h, "toId"))
                        : !"back".equals(s(h, "type")) && uid(me).equals(s(h, "fromId"));
                if (!mine || q.i("classify", -1) > 0 && q.i("classify", -1) != i(h, "classify")) continue;
                JsonObject other = db.user(back ? s(h, "fromId") : s(h, "toId"));
                if (!select.isEmpty() && !(s(other, "username") + s(other, "mobile")).contains(select)) continue;
                list.add(o("username", s(other, "username"), "name", s(h, "typename"), "mobile", s(other, "mobile"),
                        "createtime", s(h, "createtime"), "num", s(h, "num")));
            }
            return o("history", page(list, q.i("page", 1), q.i("count", 15)));
        });

        user("v1.0/pos/bindPosToUser", q -> {
            JsonObject t = own(q.me(), q.need("deviceCode", "请输入机具编号"));
            JsonObject to = db.user(q.s("sonId"));
            if (to == null) throw fail("查无此人");
            bind(t, to, s(to, "username"));
            return reply("绑定成功", o());
        });
        user("app/puser/binPosByUser", q -> {
            JsonObject t = own(q.me(), q.need("posSn", "请输入机具编号"));
            bind(t, null, q.need("merchName", "请输入商户名称"));
            return reply("绑定成功", o());
        });
        user("app/puser/findBinPosByUser", q -> {
            List<JsonObject> bound = ContentApi.newestFirst(db.where("terminals", t -> uid(q.me()).equals(s(t, "ownerId"))
                    && i(t, "status") == 1), "bindTime");
            return bound.isEmpty() ? o() : o("merchantName", s(bound.get(0), "merchantName"), "deviceCode", s(bound.get(0), "serial"));
        });
        user("v1.0/pos/findMyBindPos", q -> map(ContentApi.newestFirst(db.where("terminals", t -> uid(q.me()).equals(s(t, "ownerId"))
                && i(t, "status") > 0), "bindTime"), t -> o("merchantName", s(t, "merchantName"), "deviceCode", s(t, "serial"))));
        user("app/puser/findUsePosRate", q -> {
            JsonObject t = own(q.me(), q.need("posSn", "请输入机具编号"));
            List<JsonObject> list = new ArrayList<>();
            JsonObject current = db.find("depositProducts", "activityTypeNo", s(t, "activityTypeNo"));
            if (current != null) list.add(pick(current, "activityTypeNo", "activityTypeName"));
            for (JsonObject p : db.where("depositProducts", p -> s(p, "classify").equals(s(t, "classify")) && !p.equals(current))) {
                list.add(pick(p, "activityTypeNo", "activityTypeName"));
            }
            return list;
        });
        user("app/puser/updatePosRate", q -> {
            JsonObject t = own(q.me(), q.need("posSn", "请输入机具编号"));
            JsonObject p = db.find("depositProducts", "activityTypeNo", q.s("activityTypeNo"));
            if (p == null || !s(p, "classify").equals(s(t, "classify"))) throw fail("请选择押金产品");
            if (i(t, "status") == 2) throw fail("机具已激活，不能修改押金产品");
            t.addProperty("activityTypeNo", s(p, "activityTypeNo"));
            t.addProperty("singleFee", i(p, "fee"));
            return "设置成功";
        });
    }

    List<JsonObject> types() {
        return map(db.all("materialTypes"), t -> pick(t, "classify", "name"));
    }

    String typeName(JsonObject t) {
        return s(db.find("materialTypes", "classify", s(t, "classify")), "name");
    }

    private List<JsonObject> mine(JsonObject u) {
        List<JsonObject> list = db.where("terminals", t -> uid(u).equals(s(t, "ownerId")));
        list.sort((a, b) -> s(a, "serial").compareTo(s(b, "serial")));
        return list;
    }

    private static List<JsonObject> filter(List<JsonObject> list, int classify, int status, String select) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : list) {
            if (classify > 0 && classify != i(t, "classify") || status >= 0 && status != i(t, "status")) continue;
            if (!empty(select) && !s(t, "serial").contains(select.trim())) continue;
            out.add(t);
        }
        return out;
    }

    /** Terminals whose serial lies in [op, ed] (numeric compare). */
    private static List<JsonObject> range(List<JsonObject> list, String op, String ed) {
        BigInteger from, to;
        try {
            from = new BigInteger(op.trim());
            to = new BigInteger(ed.trim());
        } catch (RuntimeException e) {
            throw fail("请输入正确的起止机具编号");
        }
        if (from.compareTo(to) > 0) throw fail("起始编号不能大于结束编号");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : list) {
            String sn = s(t, "serial");
            if (!sn.matches("\\d+")) continue;
            BigInteger n = new BigInteger(sn);
            if (n.compareTo(from) >= 0 && n.compareTo(to) <= 0) out.add(t);
        }
        return out;
    }

    /** The user's unbound terminals in a range; their number must be the quantity asked. */
    private List<JsonObject> stock(JsonObject me, String op, String ed, int qty) {
        if (qty < 1) throw fail("至少需要划拨一台");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : range(db.all("terminals"), op, ed)) {
            if (!uid(me).equals(s(t, "ownerId"))) throw fail("机具" + s(t, "serial") + "不在您的库存中");
            if (i(t, "status") != 0) throw fail("机具" + s(t, "serial") + "已绑定，不能划拨");
            list.add(t);
        }
        if (list.size() != qty) throw fail("区间内可划拨机具为" + list.size() + "台，与划拨数量不符");
        return list;
    }

    /** Moves terminals to another owner and records the transfer (one line per type). */
    private int move(JsonObject from, JsonObject to, List<JsonObject> list, String type) {
        java.util.Map<String, Integer> byType = new java.util.LinkedHashMap<>();
        for (JsonObject t : list) {
            t.addProperty("ownerId", uid(to));
            t.addProperty("createtime", now());
            byType.merge(s(t, "classify"), 1, Integer::sum);
        }
        for (java.util.Map.Entry<String, Integer> e : byType.entrySet()) {
            db.add("transfers", o("id", db.nextId("transfers", "id"), "type", type, "fromId", uid(from), "toId", uid(to),
                    "classify", e.getKey(), "typename", s(db.find("materialTypes", "classify", e.getKey()), "name"),
                    "num", String.valueOf(e.getValue()), "createtime", now()));
        }
        message(to, "back".equals(type) ? "机具回调" : "机具划入", ("back".equals(type) ? "您从" : "您收到") + s(from, "username")
                + ("back".equals(type) ? "回调了" : "划拨的") + list.size() + "台机具", null);
        return list.size();
    }

    private JsonObject own(JsonObject me, String sn) {
        JsonObject t = db.find("terminals", "serial", sn.trim());
        if (t == null || !uid(me).equals(s(t, "ownerId"))) throw fail("机具不存在或不属于您");
        return t;
    }

    private void bind(JsonObject t, JsonObject user, String merchantName) {
        if (i(t, "status") != 0) throw fail("该机具已绑定");
        t.addProperty("status", 1);
        if (user != null) t.addProperty("bindUserId", uid(user));
        t.addProperty("merchantName", merchantName);
        t.addProperty("merchantCode", "M" + s(t, "serial"));
        t.addProperty("bindTime", now());
    }
}
