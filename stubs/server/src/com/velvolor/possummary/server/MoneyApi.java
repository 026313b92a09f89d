// Stand-in for the app's backend: earnings, points, withdrawals, bank cards, customer equity, customers and trades.
package com.velvolor.possummary.server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static com.velvolor.possummary.server.Db.*;

final class MoneyApi extends Api {
    MoneyApi(BackendServer srv) {
        super(srv);
        user("app/puser/getSettlementBankCard", q -> {
            JsonObject c = settlementCard(q.me());
            return c == null ? o("bankcard", "", "icon", "") : pick(c, "bankcard", "icon");
        });
        user("app/puser/getbankcard", q -> o("bankcardlist", map(cards(q.me()),
                c -> pick(c, "cardid", "bankname", "bankcard", "userid", "issetting", "istacitly", "icon", "bkgd"))));
        user("app/puser/getbankname", q -> {
            JsonObject bank = bank(q.need("cardno", "请输入银行卡号"));
            return o("bankname", s(bank, "bankname"), "istacitly", i(bank, "istacitly"));
        });
        user("app/puser/branchbanklist", q -> {
            String bank = q.need("bankname", "请选择开户银行"), city = q.need("cityname", "请选择开户城市");
            if (db.find("banks", "bankname", bank) == null) throw fail("暂不支持该银行");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : db.where("branches", c -> city.contains(s(c, "cityname")))) {
                c.getAsJsonArray("names").forEach(n -> list.add(o("branchbankname", bank + s(c, "cityname") + n.getAsString())));
            }
            return list;
        });
        user("app/puser/setbankcard", q -> {
            JsonObject me = q.me();
            if (i(me, "pstatus") != 1) throw fail("请先完成实名认证");
            String no = q.need("bankcard", "请输入银行卡号").replace(" ", "");
            JsonObject bank = bank(no);
            if (db.find("bankcards", "bankcard", no) != null) throw fail("该银行卡已绑定");
            q.need("cityname", "请选择开户城市");
            q.need("branchbankname", "请选择开户支行");
            boolean first = cards(me).isEmpty();
            db.add("bankcards", o("cardid", String.valueOf(db.nextId("bankcards", "cardid")), "userid", uid(me),
                    "bankname", s(bank, "bankname"), "bankcard", no, "cityname", q.s("cityname"),
                    "branchbankname", q.s("branchbankname"), "issetting", first ? 1 : 0, "istacitly", q.i("istacitly", 1),
                    "icon", s(bank, "icon"), "bkgd", s(bank, "bkgd")));
            return "添加成功";
        });
        user("app/puser/updatebankcard", q -> {
            JsonObject c = card(q.me(), q.s("cardid"));
            int setting = q.i("issetting", 0);
            if (setting == 1) for (JsonObject other : cards(q.me())) other.addProperty("issetting", 0);
            c.addProperty("issetting", setting);
            c.addProperty("istacitly", q.i("istacitly", setting));
            return "修改成功";
        });
        user("app/puser/delbankcard", q -> {
            JsonObject c = card(q.me(), q.s("cardid"));
            db.remove("bankcards", c);
            List<JsonObject> rest = cards(q.me());
            if (i(c, "issetting") == 1 && !rest.isEmpty()) rest.get(0).addProperty("issetting", 1);
            return "解绑成功";
        });

        user("app/puser/getmyprofitmsgNew", q -> {
            JsonObject me = q.me();
            String period = q.s("date", today().substring(0, 7));
            List<JsonObject> all = db.where("profits", p -> uid(me).equals(s(p, "userid")));
            BigDecimal total = BigDecimal.ZERO;
            for (JsonObject p : all) total = total.add(d(p, "amount"));
            List<JsonObject> inPeriod = new ArrayList<>();
            for (JsonObject p : all) if (s(p, "date").startsWith(period)) inPeriod.add(p);
            List<JsonObject> able = new ArrayList<>();
            for (String[] w : WALLET) able.add(o("name", "可提" + w[2], "value", money(d(me, w[1])), "issupportsecond", 1));
            return o("totalData", money(sum(inPeriod, "amount")), "total", money(total), "leverStr", s(me, "lever"),
                    "datemsglist", byDate(inPeriod, "date", "amount", "type", period.length() > 4 ? 10 : 7, "收益"), "ableprofit", able);
        });
        user("app/puser/getmypointmsgNew", q -> {
            JsonObject me = q.me();
            String period = q.s("date", today().substring(0, 7));
            List<JsonObject> earned = new ArrayList<>();
            int total = 0;
            for (JsonObject c : db.where("pointChanges", c -> uid(me).equals(s(c, "userid")) && i(c, "changeAmount") > 0)) {
                total += i(c, "changeAmount");
                if (s(c, "createTime").startsWith(period)) earned.add(c);
            }
            int inPeriod = 0;
            for (JsonObject c : earned) inPeriod += i(c, "changeAmount");
            List<JsonObject> able = List.of(o("name", "剩余积分", "value", s(me, "pointbalance")),
                    o("name", "累计积分", "value", String.valueOf(total)));
            return o("totalData", String.valueOf(inPeriod), "total", String.valueOf(total),
                    "datemsglist", byDate(earned, "createTime", "changeAmount", "changeRemark", period.length() > 4 ? 10 : 7, "积分"),
                    "ableprofit", able);
        });

        user("app/deal/findDrawParam", q -> db.config("drawRule"));
        user("app/deal/userWithDraw", q -> {
            JsonObject me = q.me();
            checkPay(me, q.s("code"));
            JsonObject card = settlementCard(me);
            if (card == null) throw fail("请先绑定结算卡");
            return withdraw(me, q.s("withdrawType", ""), num(q.s("drawAmount", "0")), "银行卡", card);
        });
        user("app/deal/secondWithdrawToCard", q -> {
            JsonObject me = q.me();
            if (empty(s(me, "alipayaccount"))) throw fail("请先设置支付宝账号");
            checkCode(s(me, "mobile"), q.s("code"));
            return withdraw(me, "10", num(q.s("amount", "0")), "支付宝", o("bankname", "支付宝", "bankcard", s(me, "alipayaccount")));
        });
        user("app/deal/CustomerSecondWithdrawToCard", q -> {
            JsonObject me = q.me();
            checkPay(me, q.s("code"));
            List<JsonObject> eligible = db.where("terminals", t -> uid(me).equals(s(t, "bindUserId")) && equity(t) == 1);
            if (eligible.isEmpty()) throw fail("刷卡金额暂未达到奖励标准哦！");
            JsonObject card = settlementCard(me);
            if (card == null) throw fail("请先绑定结算卡");
            BigDecimal amount = num(q.s("amount", "0"));
            BigDecimal available = BigDecimal.ZERO;
            for (JsonObject t : eligible) available = available.add(equityLeft(t));
            if (amount.compareTo(available) > 0) throw fail("可提现金额不足");
            // the amount is drawn from the eligible rewards in turn; what is left stays for later
            return withdraw(me, "30", amount, "银行卡", card, () -> {
                BigDecimal left = amount;
                for (JsonObject t : eligible) {
                    BigDecimal part = left.min(equityLeft(t));
                    t.addProperty("equityDrawn", money(d(t, "equityDrawn").add(part)));
                    left = left.subtract(part);
                }
            });
        });
        user("app/puser/getWithdrawalRecord", q -> map(ContentApi.newestFirst(db.eq("withdrawals", "userid", uid(q.me())), "createTime"),
                w -> pick(w, "accountTypeName", "amount", "createTime")));

        user("app/puser/myRights", q -> {
            JsonObject eq = db.config("equity");
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject t : db.where("terminals", t -> uid(q.me()).equals(s(t, "bindUserId")))) {
                BigDecimal traded = sum(trades(t), "amount");
                int state = equity(t);
                items.add(o("isWithdrawal", state == 1 ? 1 : 0, "leftStr", "机具" + s(t, "serial"),
                        "middleMoney", money(state == 0 ? d(eq, "reward") : equityLeft(t)) + "元", "middleDesc", state == 2 ? "已提现" : "刷卡奖励",
                        "rightDesc", "已刷" + money(traded) + "元/需刷" + money(d(eq, "standard")) + "元", "tag", state == 1 ? "2" : state == 2 ? "1" : "0"));
            }
            return o("headDesc", s(eq, "headDesc"), "cardDesc", s(eq, "cardDesc"), "bottomDesc", s(eq, "bottomDesc"), "Item", items);
        });
        user("app/puser/getMyCustomerInfo", q -> {
            String value = q.s("value", "").trim();
            Map<String, List<JsonObject>> byType = new LinkedHashMap<>();
            for (JsonObject t : db.where("terminals", t -> uid(q.me()).equals(s(t, "ownerId")) && i(t, "status") > 0)) {
                JsonObject c = db.user(s(t, "bindUserId"));
                String name = c == null ? s(t, "merchantName") : s(c, "username"), mobile = c == null ? "" : s(c, "mobile");
                if (!value.isEmpty() && !(name + mobile + s(t, "serial")).contains(value)) continue;
                byType.computeIfAbsent(s(t, "classify"), k -> new ArrayList<>()).add(o("rate", s(t, "rate") == null ? "0.60%" : s(t, "rate"),
                        "mobile", mobile, "customerId", c == null ? "" : uid(c), "headPath", c == null ? "" : s(c, "headpath"),
                        "snNo", s(t, "serial"), "activationTime", s(t, "activateTime") == null ? "" : s(t, "activateTime"),
                        "userName", name, "payAmountStr", money(sum(trades(t), "amount"))));
            }
            List<JsonObject> list = new ArrayList<>();
            for (Map.Entry<String, List<JsonObject>> e : byType.entrySet()) {
                list.add(o("posname", s(db.find("materialTypes", "classify", e.getKey()), "name"), "postypeid", e.getKey(), "info", e.getValue()));
            }
            return list;
        });
        user("app/puser/getTransactionRecord", q -> {
            JsonObject t = db.find("terminals", "serial", q.s("snNo"));
            if (t == null || !(uid(q.me()).equals(s(t, "ownerId")) || uid(q.me()).equals(s(t, "bindUserId")))) throw fail("机具不存在");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject r : ContentApi.newestFirst(trades(t), "date")) list.add(o("transAmt", s(r, "amount"), "transDate", s(r, "date")));
            return list;
        });
    }

    private List<JsonObject> cards(JsonObject me) {
        return db.where("bankcards", c -> uid(me).equals(s(c, "userid")));
    }

    private JsonObject card(JsonObject me, String cardid) {
        JsonObject c = db.find("bankcards", "cardid", cardid);
        if (c == null || !uid(me).equals(s(c, "userid"))) throw fail("银行卡不存在");
        return c;
    }

    /** The bank of a card number, by its BIN. */
    private JsonObject bank(String cardno) {
        String no = cardno.replace(" ", "");
        if (!no.matches("\\d{15,19}")) throw fail("银行卡号格式不正确");
        for (JsonObject b : db.all("banks")) if (no.startsWith(s(b, "bin"))) return b;
        throw fail("暂不支持该银行卡，请更换其他银行卡");
    }

    /** The withdrawal password (MD5 or plain) or, failing that, the last SMS code sent to the user. */
    private void checkPay(JsonObject me, String code) {
        if (empty(code)) throw fail("请输入提现密码");
        String pay = s(me, "payPwd");
        if (pay != null && (code.equalsIgnoreCase(pay) || md5(code).equalsIgnoreCase(pay))) return;
        String sms = db.codes.get(s(me, "mobile"));
        if (sms != null && (code.equals(sms) || code.equalsIgnoreCase(md5(sms)))) {
            db.codes.remove(s(me, "mobile"));
            return;
        }
        throw fail(pay == null ? "请先设置提现密码" : "提现密码错误");
    }

    /** A withdrawal from the wallet category of type. */
    private JsonObject withdraw(JsonObject me, String type, BigDecimal amount, String to, JsonObject card) {
        return withdraw(me, type, amount, to, card, () -> wallet(me, type, amount.negate()));
    }

    /** Checks the amount against the draw rule, takes it (take) and records the withdrawal. */
    private JsonObject withdraw(JsonObject me, String type, BigDecimal amount, String to, JsonObject card, Runnable take) {
        JsonObject rule = db.config("drawRule");
        if (amount.signum() <= 0) throw fail("可提现金额不能为零");
        if (amount.compareTo(d(rule, "amountLower")) < 0) throw fail("单笔提现金额不能低于" + s(rule, "amountLower") + "元");
        if (amount.compareTo(d(rule, "amountUper")) > 0) throw fail("单笔提现金额不能高于" + s(rule, "amountUper") + "元");
        take.run();
        String label = "";
        for (String[] w : WALLET) if (w[0].equals(type)) label = w[2];
        String no = "TX" + now().replaceAll("\\D", "") + db.nextId("withdrawals", "id");
        String account = s(card, "bankname") + "(" + tail(s(card, "bankcard")) + ")";
        JsonObject w = db.add("withdrawals", o("id", db.nextId("withdrawals", "id"), "userid", uid(me), "withdrawNo", no,
                "amount", money(amount), "accountTypeName", label + "提现到" + to, "accountNumber", account, "createTime", now(),
                "status", "处理中"));
        message(me, "提现申请已提交", "您申请的" + money(amount) + "元" + label + "提现已提交，到账账户：" + account, null);
        return pick(w, "amount", "withdrawNo", "createTime", "accountTypeName", "accountNumber");
    }

    private static String tail(String s) {
        return s == null ? "" : s.substring(Math.max(0, s.length() - 4));
    }

    List<JsonObject> trades(JsonObject t) {
        return db.where("trades", r -> s(t, "serial").equals(s(r, "sn")));
    }

    /** Customer equity of a terminal: 0 not reached, 1 can withdraw, 2 withdrawn. */
    private int equity(JsonObject t) {
        if (sum(trades(t), "amount").compareTo(d(db.config("equity"), "standard")) < 0) return 0;
        return equityLeft(t).signum() > 0 ? 1 : 2;
    }

    /** The part of a terminal's equity reward not yet withdrawn. */
    private BigDecimal equityLeft(JsonObject t) {
        return d(db.config("equity"), "reward").subtract(d(t, "equityDrawn"));
    }

    static BigDecimal sum(List<JsonObject> list, String key) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject o : list) total = total.add(d(o, key));
        return total;
    }

    /** DatemsgList rows: grouped by the first len characters of the date, newest first, one NameValue per kind. */
    private static List<JsonObject> byDate(List<JsonObject> list, String dateKey, String amountKey, String kindKey, int len, String name) {
        TreeMap<String, Map<String, BigDecimal>> groups = new TreeMap<>(java.util.Collections.reverseOrder());
        for (JsonObject p : list) {
            String day = s(p, dateKey).substring(0, Math.min(len, s(p, dateKey).length()));
            groups.computeIfAbsent(day, k -> new LinkedHashMap<>()).merge(String.valueOf(s(p, kindKey)), d(p, amountKey), BigDecimal::add);
        }
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, Map<String, BigDecimal>> g : groups.entrySet()) {
            List<JsonObject> items = new ArrayList<>();
            for (Map.Entry<String, BigDecimal> e : g.getValue().entrySet()) {
                items.add(o("name", e.getKey(), "total", e.getValue().toPlainString()));
            }
            out.add(o("time", g.getKey(), "name", name, "list", items));
        }
        return out;
    }
}
