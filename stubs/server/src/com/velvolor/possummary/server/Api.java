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

    static BackendServer.Reply reply(String msg) {
        return new BackendServer.Reply(msg, null);
    }

    static BackendServer.Reply reply(String msg, Object data) {
        return new BackendServer.Reply(msg, data);
    }

    static String uid(JsonObject u) {
        return s(u, "userid");
    }

    /** The address of a file that an answer names; it is served from then on (a placeholder of its kind). */
    String file(String name) {
        db.named.add(name);
        return "@/files/" + name;
    }

    static boolean isPhone(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    /** A new account (level V1, no balances) under parent (may be null). */
    JsonObject newUser(String mobile, String pwdMd5, JsonObject parent) {
        int id = db.nextId("users", "userid");
        return db.add("users", o("userid", String.valueOf(id), "username", "用户" + mobile.substring(7), "mobile", mobile,
                "pwd", pwdMd5.toLowerCase(), "invitecode", String.valueOf(100000 + id - 10000), "parentid", parent == null ? "" : uid(parent),
                "headpath", "", "alipayaccount", "", "pstatus", 0, "realname", "", "idcard", "", "messageSwitch", "10",
                "uniqueNo", "U" + id, "walletbalance", "0.00", "pointbalance", "0", "lever", "V1", "role", "30", "createtime", now()));
    }

    /** Checks (and uses up) the SMS code last sent to mobile. */
    void checkCode(String mobile, String code) {
        if (empty(code)) throw fail("请输入验证码");
        if (!code.trim().equals(db.codes.get(mobile))) throw fail("验证码错误");
        db.codes.remove(mobile);
    }

    /** The user as UserResult: the stored fields less the secrets, plus the settlement card. */
    JsonObject userView(JsonObject u) {
        JsonObject v = pick(u, "userid", "token", "username", "mobile", "headpath", "invitecode", "idcard", "pstatus",
                "alipayaccount", "messageSwitch", "uniqueNo");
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

    /** Changes a user's points and writes the change to the points history. */
    void points(JsonObject u, int amount, String remark) {
        int now = i(u, "pointbalance") + amount;
        if (now < 0) throw fail("积分不足");
        u.addProperty("pointbalance", String.valueOf(now));
        db.add("pointChanges", o("id", db.nextId("pointChanges", "id"), "userid", uid(u), "changeAmount", amount,
                "balanceAmount", now, "changeRemark", remark, "createTime", now()));
    }

    /** Wallet categories: withdrawal account type, balance field, label. */
    static final String[][] WALLET = {{"10", "profitBalance", "分润"}, {"20", "cashbackBalance", "返现"}, {"30", "rewardBalance", "奖励"}};

    /** Changes one wallet category (by account type or label) and the wallet total. */
    void wallet(JsonObject u, String type, BigDecimal amount) {
        for (String[] w : WALLET) {
            if (!w[0].equals(type) && !w[2].equals(type)) continue;
            BigDecimal now = d(u, w[1]).add(amount);
            if (now.signum() < 0) throw fail("可提现金额不足");
            u.addProperty(w[1], money(now));
            BigDecimal total = BigDecimal.ZERO;
            for (String[] x : WALLET) total = total.add(d(u, x[1]));
            u.addProperty("walletbalance", money(total));
            return;
        }
        throw fail("提现类型不正确");
    }

    /** A message to a user (shown in the messages screen; orderCode ties it to an order). */
    void message(JsonObject u, String title, String text, String orderCode) {
        if (u == null) return;
        db.add("messages", o("id", db.nextId("messages", "id"), "userid", uid(u), "title", title, "message", text,
                "orderCode", orderCode, "iconPath", file("msg_icon.png"), "createtime", now()));
    }

    static BigDecimal num(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (RuntimeException e) {
            throw fail("金额格式不正确");
        }
    }
}
