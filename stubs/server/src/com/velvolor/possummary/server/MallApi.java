// Stand-in for the app's backend: mall, orders, payment, shipping addresses and coupons.
package com.velvolor.possummary.server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static com.velvolor.possummary.server.Db.*;

final class MallApi extends Api {
    /** orderStatus codes and the status numbers the order screens filter by. */
    private static final String[][] STATUS = {{"10", "1", "待付款"}, {"20", "6", "待发货"}, {"30", "3", "待划拨"},
            {"40", "4", "已完成"}, {"50", "-1", "已取消"}};

    MallApi(BackendServer srv) {
        super(srv);
        user("app/deal/getstoreStatus", q -> db.all("storeStatus"));
        user("app/deal/getstorelist", q -> o("storelist", page(map(db.eq("products", "status", q.s("status")),
                p -> pick(p, "posid", "price", "point", "name", "hostpath", "ispointpay")), q.i("page", 1), q.i("count", 15))));
        user("app/deal/getstoreposinfo", q -> pick(product(q.s("posid")), "posid", "name", "hostpath", "pospath", "price",
                "point", "ispointpay", "num", "quantities", "posmark"));
        user("v1.0/user/findRemarkByUser", q -> {
            String phone = q.s("remark", "").trim(), type = q.s("type", "");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject u : db.where("users", u -> phone.equals(s(u, "mobile")) && !u.equals(q.me()))) {
                if ("20".equals(type) && !"20".equals(s(u, "role"))) continue;
                list.add(o("id", uid(u), "userName", s(u, "username"), "realName", s(u, "realname"), "mobilePhone", s(u, "mobile")));
            }
            return list;
        });

        user("app/deal/addformmsg", q -> o("formid", s(order(q), "formid")));
        user("app/puser/getformlist", q -> {
            JsonObject me = q.me();
            String findType = q.s("findType");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject f : ContentApi.newestFirst(db.all("orders"), "createtime")) {
                boolean mine = findType == null ? uid(me).equals(s(f, "userid"))
                        : "40".equals(findType) ? uid(me).equals(s(db.user(s(f, "userid")), "parentid"))
                        : uid(me).equals(s(f, "supplierId"));
                if (!mine || q.i("type", 0) != 0 && q.i("type", 0) != i(f, "type")) continue;
                int status = q.i("status", 0);
                if (status != 0 && status != statusNumber(f)) continue;
                list.add(view(f, "formid", "orderno", "createtime", "posid", "posname", "hostpath", "price", "point", "num",
                        "posnum", "sal", "paytype", "ispoint", "orderStatus", "adressarea", "adressmsg", "name", "mobile", "isdefault"));
            }
            return o("formlist", page(list, q.i("page", 1), q.i("count", 15)));
        });
        user("app/puser/orderInfo", q -> view(visibleOrder(q.me(), q.s("formid")), "formid", "orderno", "paytype", "adressmsg",
                "num", "mobile", "adressarea", "pattypestr", "ispoint", "createtime", "name", "point", "hostpath", "sal", "price",
                "shippingsn", "orderStatus", "isdefault", "shippingcompname", "posid", "posname", "shippingmoney"));
        user("app/puser/cancellation", q -> {
            JsonObject f = visibleOrder(q.me(), q.s("formid"));
            if (!"10".equals(s(f, "orderStatus"))) throw fail("该订单不能取消");
            f.addProperty("orderStatus", "50");
            JsonObject p = db.find("products", "posid", s(f, "posid"));
            if (p != null) p.addProperty("num", i(p, "num") + i(f, "num"));
            return "取消成功";
        });
        user("app/other/getgiveuppaymsg", q -> s(db.config("app"), "giveUpPayMsg"));
        // the methods an order can be paid with; none is preselected, the user picks one
        user("app/other/getbankcard", q -> {
            JsonObject f = ownOrder(q.me(), q.s("formid"));
            List<JsonObject> list = new ArrayList<>();
            if (i(f, "ispoint") == 1) {
                list.add(o("type", "3", "des", "积分兑换（可用积分" + s(q.me(), "pointbalance") + "）", "icon", file("pay_point.png"), "isSelect", false));
            } else {
                list.add(o("type", "1", "des", "支付宝支付", "icon", file("pay_alipay.png"), "isSelect", false));
                list.add(o("type", "2", "des", "微信支付", "icon", file("pay_wechat.png"), "isSelect", false));
            }
            return list;
        });
        user("app/deal/payment", q -> pay(q.me(), ownOrder(q.me(), q.s("formid")), q.s("type", ""), q.s("tiketIds", "")));
        user("app/deal/sendOrder", q -> {
            JsonObject f = db.find("orders", "formid", q.s("orderId"));
            if (f == null || !uid(q.me()).equals(s(f, "supplierId"))) throw fail("订单不存在");
            if (!"20".equals(s(f, "orderStatus"))) throw fail("该订单不是待发货状态");
            f.addProperty("shippingsn", q.need("deliveryOrder", "请输入物流单号"));
            f.addProperty("shippingcompname", q.need("deliveryFrom", "请输入物流公司"));
            f.addProperty("orderRemark", q.s("orderRemark", ""));
            f.addProperty("orderStatus", "30");
            message(db.user(s(f, "userid")), "订单已发货", "您的订单" + s(f, "orderno") + "已发货，物流单号："
                    + s(f, "shippingsn"), s(f, "orderno"));
            return o();
        });

        user("app/puser/getadress", q -> o("adresslist", addresses(q.me())));
        user("app/puser/getdefaultaddress", q -> {
            for (JsonObject a : addresses(q.me())) if (i(a, "istacitly") == 1) return o("exsit", 1, "adress", a);
            return o("exsit", 0);
        });
        user("app/puser/setadress", q -> o("adressid", saveAddress(q.me(), null, q)));
        user("app/puser/updateadress", q -> {
            JsonObject a = db.find("addresses", "adressid", q.s("adressid"));
            if (a == null || !uid(q.me()).equals(s(a, "userid"))) throw fail("地址不存在");
            return o("adressid", saveAddress(q.me(), a, q));
        });
        user("app/puser/deladress", q -> {
            JsonObject a = db.find("addresses", "adressid", q.s("adressid"));
            if (a == null || !uid(q.me()).equals(s(a, "userid"))) throw fail("地址不存在");
            db.remove("addresses", a);
            List<JsonObject> rest = addresses(q.me());
            if (i(a, "istacitly") == 1 && !rest.isEmpty()) db.find("addresses", "adressid", s(rest.get(0), "adressid")).addProperty("istacitly", 1);
            return "删除成功";
        });

        user("v1.0/tiket/findMyTiketR", q -> {
            return map(db.eq("coupons", "userid", uid(q.me())), c -> {
                JsonObject v = pick(c, "id", "tiketName", "tiketAmount", "beginTime", "endTime");
                v.addProperty("tiketStatus", usable(c) ? "1" : "0");
                return v;
            });
        });
        user("v1.0/tiket/sendTiketR", q -> {
            JsonObject c = db.find("coupons", "id", q.s("tiketId"));
            if (c == null || !uid(q.me()).equals(s(c, "userid"))) throw fail("优惠券不存在");
            if (!usable(c)) throw fail("该优惠券已失效");
            JsonObject to = db.user(q.s("userId"));
            if (to == null) throw fail("查无此人");
            if (to.equals(q.me())) throw fail("不能转赠给自己");
            c.addProperty("userid", uid(to));
            message(to, "收到优惠券", s(q.me(), "username") + "转赠给您一张" + s(c, "tiketName"), null);
            return reply("转赠成功", null);
        });
    }

    private JsonObject product(String posid) {
        JsonObject p = db.find("products", "posid", posid);
        if (p == null) throw fail("商品不存在");
        return p;
    }

    /** addformmsg: a new order (stock reserved) or, with formid, the unpaid order again with the address given. */
    private JsonObject order(BackendServer.Req q) {
        JsonObject me = q.me();
        if (empty(q.s("adressarea")) || empty(q.s("name")) || empty(q.s("mobile"))) throw fail("请选择收货地址");
        if (!empty(q.s("formid"))) {
            JsonObject f = ownOrder(me, q.s("formid"));
            if (!"10".equals(s(f, "orderStatus"))) throw fail("该订单不是待付款状态");
            for (String k : new String[]{"adressarea", "adressmsg", "name", "mobile"}) f.addProperty(k, q.s(k, ""));
            return f;
        }
        JsonObject p = product(q.s("posid"));
        int num = q.i("num", 0);
        if (num <= 0) throw fail("购买数量必须大于0");
        if (num < i(p, "quantities")) throw fail("最少购买" + i(p, "quantities") + "件");
        if (num > i(p, "num")) throw fail("库存不足");
        String supplier = "";
        if (!empty(q.s("fromId"))) {
            JsonObject from = db.user(q.s("fromId"));
            if (from == null) throw fail("兑换对象不存在");
            supplier = uid(from);
        }
        boolean points = i(p, "ispointpay") != 0;
        BigDecimal unit = points ? d(p, "point") : d(p, "price");
        int id = db.nextId("orders", "formid");
        p.addProperty("num", i(p, "num") - num);
        return db.add("orders", o("formid", String.valueOf(id), "orderno", "PS" + now().replaceAll("\\D", "") + id,
                "userid", uid(me), "supplierId", supplier, "createtime", now(), "posid", s(p, "posid"), "posname", s(p, "name"),
                "hostpath", s(p, "hostpath"), "classify", s(p, "classify"), "price", points ? s(p, "point") : s(p, "price"),
                "point", s(p, "point"), "num", String.valueOf(num), "posnum", "0",
                "sal", points ? unit.multiply(BigDecimal.valueOf(num)).toPlainString() : money(unit.multiply(BigDecimal.valueOf(num))),
                "paytype", "", "pattypestr", "", "ispoint", points ? 1 : 0, "orderStatus", "10", "type", q.i("status", 1),
                "adressarea", q.s("adressarea"), "adressmsg", q.s("adressmsg", ""), "name", q.s("name"), "mobile", q.s("mobile"),
                "isdefault", String.valueOf(q.i("istacitly", 0)), "shippingmoney", "0.00"));
    }

    /** payment: points (3) pay at once; Alipay (1) / WeChat (2) only get the payment parameters. */
    private JsonObject pay(JsonObject me, JsonObject f, String type, String tiketIds) {
        if (!"10".equals(s(f, "orderStatus"))) throw fail("该订单不是待付款状态");
        JsonObject out = o("orderNo", s(f, "orderno"), "name", s(f, "name"), "mobile", s(f, "mobile"),
                "address", s(f, "adressarea") + s(f, "adressmsg"));
        if ("3".equals(type)) {
            if (i(f, "ispoint") != 1) throw fail("该商品不支持积分兑换");
            points(me, -i(f, "sal"), "积分兑换：" + s(f, "posname"));
            paid(me, f);
            out.addProperty("payType", "积分");
            out.addProperty("goodsMoney", s(f, "sal"));
            return out;
        }
        if (!"1".equals(type) && !"2".equals(type)) throw fail("请选择支付方式");
        if (i(f, "ispoint") == 1) throw fail("积分商品请使用积分兑换");
        BigDecimal amount = d(f, "sal");
        for (String id : tiketIds.split(",")) {
            JsonObject c = db.find("coupons", "id", id.trim());
            if (c != null && uid(me).equals(s(c, "userid")) && usable(c)) amount = amount.subtract(d(c, "tiketAmount"));
        }
        amount = amount.max(new BigDecimal("0.01"));
        f.addProperty("tiketIds", tiketIds);
        out.addProperty("goodsMoney", money(amount));
        if ("1".equals(type)) {
            out.addProperty("payType", "支付宝");
            out.addProperty("payparam", "app_id=2021000000000000&method=alipay.trade.app.pay&out_trade_no=" + s(f, "orderno")
                    + "&total_amount=" + money(amount) + "&subject=" + s(f, "posname"));
        } else {
            out.addProperty("payType", "微信");
            out.add("wxpayparm", o("appid", "wx0000000000000000", "partnerid", "1900000000", "prepayid", "wx" + s(f, "orderno"),
                    "noncestr", db.newToken().substring(0, 16), "packageStr", "Sign=WXPay",
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", md5(s(f, "orderno") + money(amount))));
        }
        return out;
    }

    /** An order paid with points: it waits for shipping. */
    private void paid(JsonObject me, JsonObject f) {
        f.addProperty("paytype", "3");
        f.addProperty("pattypestr", "积分兑换");
        f.addProperty("orderStatus", "20");
        f.addProperty("paytime", now());
        message(me, "订单支付成功", "您的订单" + s(f, "orderno") + "已支付（积分兑换），等待发货", s(f, "orderno"));
        JsonObject supplier = db.user(s(f, "supplierId"));
        if (supplier != null) message(supplier, "新的团队订单", s(me, "username") + "的订单" + s(f, "orderno") + "待发货", s(f, "orderno"));
    }

    private JsonObject ownOrder(JsonObject me, String formid) {
        JsonObject f = db.find("orders", "formid", formid);
        if (f == null || !uid(me).equals(s(f, "userid"))) throw fail("订单不存在");
        return f;
    }

    /** An order the user may see: bought, supplied, or bought by a direct member. */
    private JsonObject visibleOrder(JsonObject me, String formid) {
        JsonObject f = db.find("orders", "formid", formid);
        if (f == null || !(uid(me).equals(s(f, "userid")) || uid(me).equals(s(f, "supplierId"))
                || uid(me).equals(s(db.user(s(f, "userid")), "parentid")))) throw fail("订单不存在");
        return f;
    }

    private static int statusNumber(JsonObject f) {
        for (String[] st : STATUS) if (st[0].equals(s(f, "orderStatus"))) return Integer.parseInt(st[1]);
        return 0;
    }

    private static JsonObject view(JsonObject f, String... keys) {
        JsonObject v = pick(f, keys);
        v.addProperty("status", statusNumber(f));
        return v;
    }

    private List<JsonObject> addresses(JsonObject me) {
        List<JsonObject> list = map(db.eq("addresses", "userid", uid(me)), a -> pick(a, "adressid", "name", "mobile", "adressarea", "adressmsg", "istacitly"));
        list.sort((a, b) -> i(b, "istacitly") - i(a, "istacitly"));
        return list;
    }

    private String saveAddress(JsonObject me, JsonObject a, BackendServer.Req q) {
        String name = q.need("name", "请输入收货人姓名"), mobile = q.need("mobile", "请输入手机号");
        if (!isPhone(mobile)) throw fail("手机号格式不正确");
        String area = q.need("adressarea", "请选择所在地区"), msg = q.need("adressmsg", "请输入详细地址");
        if (a == null) {
            a = db.add("addresses", o("adressid", String.valueOf(db.nextId("addresses", "adressid")), "userid", uid(me)));
        }
        boolean first = addresses(me).size() <= 1;
        int tacitly = first ? 1 : q.i("istacitly", 0);
        if (tacitly == 1) for (JsonObject other : db.where("addresses", o -> uid(me).equals(s(o, "userid")))) other.addProperty("istacitly", 0);
        a.addProperty("name", name);
        a.addProperty("mobile", mobile);
        a.addProperty("adressarea", area);
        a.addProperty("adressmsg", msg);
        a.addProperty("istacitly", tacitly);
        return s(a, "adressid");
    }

    private static boolean usable(JsonObject c) {
        return !"1".equals(s(c, "used")) && String.valueOf(s(c, "endTime")).compareTo(today()) >= 0;
    }
}
