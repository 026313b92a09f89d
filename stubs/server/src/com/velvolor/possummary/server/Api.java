// Stand-in for the app's backend: base of the route groups (registration and shared checks).
package com.velvolor.possummary.server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import static com.velvolor.possummary.server.Db.*;

abstract class Api {
    final BackendServer srv;
    final Db db;

    Api(BackendServer srv) {
        this.srv = srv;
        this.db = srv.db;
    }

    void open(String path, BackendServer.Handler h) {
        srv.on(path, BackendServer.Access.OPEN, h);
    }

    void login(String path, BackendServer.Handler h) {
        srv.on(path, BackendServer.Access.LOGIN, h);
    }

    void user(String path, BackendServer.Handler h) {
        srv.on(path, BackendServer.Access.USER, h);
    }

    static BackendServer.Fail fail(String msg) {
        return new BackendServer.Fail(500, msg);
    }

    static BackendServer.Reply reply(String msg, Object data) {
        return new BackendServer.Reply(msg, data);
    }

    static String uid(JsonObject u) {
        return s(u, "userid");
    }

    static boolean isPhone(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    /** Checks (and uses up) the SMS code last sent to mobile. */
    void checkCode(String mobile, String code) {
        if (empty(code)) throw fail("请输入验证码");
        if (!code.trim().equals(db.codes.get(mobile))) throw fail("验证码错误");
        db.codes.remove(mobile);
    }

    /** The user as UserResult: the stored fields less the secrets, plus the settlement card. */
    JsonObject userView(JsonObject u) {
        JsonObject v = drop(u, "pwd", "payPwd", "lever", "teamName", "walletbalance", "pointbalance");
        v.addProperty("realMobile", s(u, "mobile"));
        JsonObject card = settlementCard(u);
        v.addProperty("bankcard", card == null ? "" : s(card, "bankcard"));
        return v;
    }

    JsonObject settlementCard(JsonObject u) {
        for (JsonObject c : db.where("bankcards", c -> uid(u).equals(s(c, "userid")))) {
            if (i(c, "issetting") == 1) return c;
        }
        return null;
    }

    /** Members below a user (direct and indirect), by parentid. */
    List<JsonObject> team(JsonObject u, boolean indirect) {
        List<JsonObject> out = new ArrayList<>();
        ArrayDeque<String> todo = new ArrayDeque<>();
        todo.add(uid(u));
        while (!todo.isEmpty()) {
            String id = todo.poll();
            for (JsonObject m : db.where("users", m -> id.equals(s(m, "parentid")))) {
                out.add(m);
                if (indirect) todo.add(uid(m));
            }
        }
        return out;
    }

    /** Adds a line to a user's points (type "point") or wallet (type "wallet") history and balance. */
    void balanceChange(JsonObject u, String type, BigDecimal amount, String remark) {
        String field = "point".equals(type) ? "pointbalance" : "walletbalance";
        BigDecimal now = d(u, field).add(amount);
        if (now.signum() < 0) throw fail("point".equals(type) ? "积分不足" : "余额不足");
        u.addProperty(field, "point".equals(type) ? now.setScale(0, RoundingMode.DOWN).toPlainString() : money(now));
        db.add("balanceChanges", o("id", db.nextId("balanceChanges", "id"), "userid", uid(u), "type", type,
                "amount", (amount.signum() > 0 ? "+" : "") + ("point".equals(type) ? amount.setScale(0, RoundingMode.DOWN).toPlainString() : money(amount)),
                "balance", s(u, field), "remark", remark, "createTime", now()));
    }

    /** A message to a user (commission/order notices shown in the messages screen). */
    void message(JsonObject u, String title, String content, String orderCode) {
        db.add("messages", o("id", db.nextId("messages", "id"), "userid", uid(u), "title", title, "content", content,
                "orderCode", orderCode, "createtime", now()));
    }

    static BigDecimal num(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (RuntimeException e) {
            throw fail("金额格式不正确");
        }
    }
}
