// Stand-in for the app's backend: data tab, team, ranking, direct merchants, card products and PK matches.
package com.velvolor.possummary.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static com.velvolor.possummary.server.Db.*;
import static com.velvolor.possummary.server.MoneyApi.sum;

final class DataApi extends Api {
    static final String NO_TEAM = "您未创建或者加入队伍";

    DataApi(BackendServer srv) {
        super(srv);
        user("v1.0/data/findTeamData", q -> {
            JsonObject u = member(q.me(), q.s("userId"));
            List<JsonObject> ts = terminals(withTeam(u));
            String yesterday = LocalDate.now().minusDays(1).toString(), month = today().substring(0, 7);
            return o("todayBind", String.valueOf(count(ts, "bindTime", today())), "yesBind", String.valueOf(count(ts, "bindTime", yesterday)),
                    "monthBind", String.valueOf(count(ts, "bindTime", month)), "totalBind", String.valueOf(count(ts, "bindTime", "")),
                    "totalAgent", String.valueOf(team(u, true).size()), "monthTrding", money(sum(trades(ts, month), "amount")));
        });
        user("v1.0/data/findTeamTradingMerch", q -> {
            List<JsonObject> ts = terminals(withTeam(member(q.me(), q.s("userId"))));
            return o("merchData", o("merch", series(ts, 7, true, false), "merchMonth", series(ts, 6, false, false)),
                    "tradeData", o("merch", series(ts, 7, true, true), "merchMonth", series(ts, 6, false, true)));
        });
        user("v1.0/trade/findTradingData", q -> {
            JsonObject t = db.find("terminals", "serial", q.s("deviceCode"));
            if (t == null || !uid(q.me()).equals(s(t, "ownerId"))) throw fail("机具不存在");
            List<JsonObject> one = List.of(t);
            if ("30".equals(q.s("type"))) {
                List<JsonObject> all = trades(one, "");
                return o("total", money(sum(all, "amount")), "penCount", all.size());
            }
            JsonObject s = series(one, "10".equals(q.s("type")) ? 7 : 12, "10".equals(q.s("type")), true);
            return o("tradeTime", s.get("time"), "total", s.get("count"));
        });
        user("v1.0/data/findTradingData", q -> o("total", money(sum(period(terminals(withTeam(q.me())), q), "amount"))));
        user("v1.0/data/findPosData", q -> {
            List<JsonObject> ts = typed(terminals(withTeam(q.me())), q.s("posType"));
            int active = 0, standard = 0;
            for (JsonObject t : ts) {
                if (!within(s(t, "activateTime"), q)) continue;
                active++;
                if (reached(t)) standard++;
            }
            return o("count", String.valueOf(ts.size()), "countActivtion", String.valueOf(active),
                    "standardNum", String.valueOf(standard), "countUnStandDard", String.valueOf(active - standard));
        });
        user("v1.0/data/findMyUserData", q -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : withDirect(member(q.me(), q.s("userId")))) {
                List<JsonObject> ts = terminals(withTeam(m));
                int bound = count(ts, "bindTime", ""), active = count(ts, "activateTime", ""), unstand = 0;
                for (JsonObject t : ts) if (!empty(s(t, "activateTime")) && !reached(t)) unstand++;
                BigDecimal total = sum(period(ts, q), "amount");
                list.add(o("id", uid(m), "userName", s(m, "username"), "userAccount", s(m, "mobile"), "uniqueNo", s(m, "uniqueNo"),
                        "total", money(total), "avgMoney", money(active == 0 ? BigDecimal.ZERO : total.divide(BigDecimal.valueOf(active), 2, RoundingMode.DOWN)),
                        "totalPos", String.valueOf(ts.size()), "totalBind", String.valueOf(bound), "totalUnBind", String.valueOf(ts.size() - bound),
                        "totalActivtion", String.valueOf(active), "dayActivtion", String.valueOf(count(ts, "activateTime", today())),
                        "totalUnstand", String.valueOf(unstand), "count", String.valueOf(team(m, true).size())));
            }
            return list;
        });
        user("v1.0/data/findMyPosTrading", q -> {
            Map<String, BigDecimal> byType = new LinkedHashMap<>();
            for (JsonObject ty : db.all("materialTypes")) byType.put(s(ty, "classify"), BigDecimal.ZERO);
            for (JsonObject t : terminals(List.of(q.me()))) {
                byType.merge(s(t, "classify"), sum(period(List.of(t), q), "amount"), BigDecimal::add);
            }
            List<JsonObject> list = new ArrayList<>();
            for (Map.Entry<String, BigDecimal> e : byType.entrySet()) {
                list.add(o("tradeName", s(db.find("materialTypes", "classify", e.getKey()), "name"), "total", money(e.getValue())));
            }
            return list;
        });
        user("v1.0/data/findPreUserTeamDataNew", q -> {
            List<JsonObject> rows = new ArrayList<>();
            String m0 = today().substring(0, 7), m1 = LocalDate.now().minusMonths(1).toString().substring(0, 7),
                    m2 = LocalDate.now().minusMonths(2).toString().substring(0, 7);
            for (JsonObject m : team(q.me(), false)) {
                List<JsonObject> ts = typed(terminals(withTeam(m)), q.s("posType"));
                int bound = count(ts, "bindTime", ""), active = count(ts, "activateTime", "");
                BigDecimal t0 = sum(trades(ts, m0), "amount");
                rows.add(o("id", i(m, "userid"), "createTime", s(m, "createtime"), "countPos", ts.size(), "bindPos", bound,
                        "activatePos", active, "monthBindPos", count(ts, "bindTime", m0), "monthActivatePos", count(ts, "activateTime", m0),
                        "avatarUrl", s(m, "headpath"), "activateRate", ts.isEmpty() ? "0%" : active * 100 / ts.size() + "%",
                        "monthTrade", money(t0), "lastMonthTrade", money(sum(trades(ts, m1), "amount")),
                        "lastTwoMonthTrade", money(sum(trades(ts, m2), "amount")),
                        "avgTrade", money(active == 0 ? BigDecimal.ZERO : t0.divide(BigDecimal.valueOf(active), 2, RoundingMode.DOWN)),
                        "monthPerson", joined(m, m0), "lastMonthPerson", joined(m, m1), "lastTwoMonthPerson", joined(m, m2),
                        "monthMerch", count(ts, "bindTime", m0), "lastMonthMerch", count(ts, "bindTime", m1),
                        "lastTwoMonthMerch", count(ts, "bindTime", m2), "userAccount", s(m, "mobile"), "un", s(m, "uniqueNo"),
                        "realName", s(m, "realname"), "roleName", s(m, "lever"), "userName", s(m, "username")));
            }
            String key = new String[]{"createTime", "monthTrade", "lastMonthTrade", "monthMerch", "lastMonthMerch",
                    "lastTwoMonthMerch", "lastTwoMonthTrade"}[Math.max(0, Math.min(6, q.i("orderBy", 20) / 10 - 1))];
            Comparator<JsonObject> by = "createTime".equals(key) ? Comparator.comparing((JsonObject r) -> String.valueOf(s(r, key)))
                    : Comparator.comparing((JsonObject r) -> d(r, key));
            rows.sort("10".equals(q.s("sort")) ? by : by.reversed());
            return o("count", rows.size(), "data", page(rows, q.i("page", 1), q.i("limit", 15)));
        });
        user("v1.0/data/findPreHomeUserData", q -> {
            List<JsonObject> ts = terminals(withTeam(q.me()));
            return o("countPos", ts.size(), "countUser", team(q.me(), true).size(),
                    "countPosLastMonth", count(ts, "bindTime", LocalDate.now().minusMonths(1).toString().substring(0, 7)));
        });
        user("v1.0/pos/userDayActivtionRank", q -> o("listDay", rank(today()), "list",
                rank(LocalDate.now().minusDays(6).toString()), "listMonth", rank(today().substring(0, 7) + "-01")));

        user("app/puser/getteamadressbook", q -> {
            JsonObject lead = member(q.me(), q.s("userid"));
            String select = q.s("select", "");
            List<JsonObject> members = new ArrayList<>();
            for (JsonObject m : team(lead, false)) {
                if (select.isEmpty() || (s(m, "username") + s(m, "mobile")).contains(select)) members.add(teamRow(m));
            }
            int status = q.i("status", 0);
            if (status >= 1 && status <= 3) {
                String key = new String[]{"registered", "activated", "teamnum"}[status - 1];
                members.sort(Comparator.comparing((JsonObject r) -> i(r, key)).reversed());
            } else if (status == 4) {
                members.sort(Comparator.comparing((JsonObject r) -> s(r, "createtime")).reversed());
            }
            for (JsonObject r : members) {
                r.remove("registered");
                r.remove("activated");
            }
            JsonObject leader = teamRow(lead);
            leader.remove("registered");
            leader.remove("activated");
            return o("leadermsg", leader, "membermsg", members);
        });
        user("app/puser/updateteamname", q -> {
            q.me().addProperty("teamName", q.need("name", "请输入团队名称"));
            return "修改成功";
        });
        user("app/puser/teamprofitmsg", q -> {
            JsonObject u = member(q.me(), q.s("cuserid"));
            String month = q.s("date", today().substring(0, 7));
            JsonObject parent = db.user(s(u, "parentid"));
            List<JsonObject> table = new ArrayList<>();
            table.add(earningTable("直营交易额", "1", terminals(List.of(u)), month));
            table.add(earningTable("团队交易总额", "2", terminals(withTeam(u)), month));
            return o("name", s(u, "teamName") == null ? "" : s(u, "teamName"), "parentname", parent == null ? "总部" : s(parent, "username"),
                    "username", s(u, "username"), "headpath", s(u, "headpath"), "totoalnum", count(terminals(withTeam(u)), "bindTime", ""),
                    "table", table);
        });
        user("app/puser/getprofithistory", q -> {
            JsonObject u = member(q.me(), q.s("cuserId"));
            List<JsonObject> ts = "1".equals(q.s("type", "1")) ? terminals(List.of(u)) : terminals(withTeam(u));
            List<JsonObject> table = new ArrayList<>();
            for (int k = 0; k < 30; k++) {
                String day = LocalDate.now().minusDays(k).toString();
                List<JsonObject> rows = trades(ts, day);
                if (rows.isEmpty()) continue;
                JsonObject t = earningTable(null, q.s("type", "1"), ts, day);
                t.addProperty("date", day);
                table.add(t);
            }
            return o("name", s(u, "teamName"), "username", s(u, "username"), "headpath", s(u, "headpath"), "totoalnum", table.size(), "table", table);
        });

        user("v1.0/pos/selectMerchInfo", q -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject t : terminals(List.of(q.me()))) {
                JsonObject c = db.user(s(t, "bindUserId"));
                String status = merchantStatus(t);
                if (!like(s(t, "serial"), q.s("deviceCode")) || !like(s(t, "merchantName"), q.s("merchantName"))
                        || !like(c == null ? null : s(c, "realname"), q.s("realName")) || !like(c == null ? null : s(c, "mobile"), q.s("mobilePhone"))
                        || !like(c == null ? null : s(c, "idcard"), q.s("identityNo")) || !empty(q.s("merchantStatus")) && !q.s("merchantStatus").equals(status)
                        || !between(s(t, "bindTime"), q.s("bindBeginTime"), q.s("bindEndTime"))
                        || !between(s(t, "activateTime"), q.s("activateBeginTime"), q.s("activateEndTime"))
                        || !between(c == null ? null : s(c, "createtime"), q.s("registerBeginTime"), q.s("registerEndTime"))) continue;
                List<JsonObject> all = trades(List.of(t), "");
                String m0 = today().substring(0, 7), m1 = LocalDate.now().minusMonths(1).toString().substring(0, 7);
                BigDecimal three = BigDecimal.ZERO;
                for (int k = 0; k < 3; k++) three = three.add(sum(trades(List.of(t), LocalDate.now().minusMonths(k).toString().substring(0, 7)), "amount"));
                JsonObject rate = db.find("depositProducts", "activityTypeNo", s(t, "activityTypeNo"));
                list.add(o("merchantName", s(t, "merchantName") == null ? "" : s(t, "merchantName"), "merchantCode", s(t, "merchantCode"),
                        "deviceCode", s(t, "serial"), "merchantStatus", status, "bindTime", s(t, "bindTime"), "activateTime", s(t, "activateTime"),
                        "registerTime", c == null ? null : s(c, "createtime"), "posType", s(t, "classify"),
                        "posName", s(db.find("materialTypes", "classify", s(t, "classify")), "name"), "markName", s(t, "markName"), "markPhone", s(t, "markPhone"),
                        "tradeTotal", money(sum(all, "amount")), "monthTrade", money(sum(trades(List.of(t), m0), "amount")),
                        "lastMonthTrade", money(sum(trades(List.of(t), m1), "amount")), "threeMonthTrade", money(three),
                        "singleFee", rate == null ? -1 : i(rate, "fee")));
            }
            return o("list", page(list, q.i("page", 1), q.i("limit", 15)));
        });
        user("v1.0/user/findSelectInfo", q -> {
            return map(db.eq("selectInfo", "type", q.s("type")), o -> pick(o, "selectKey", "selectValue"));
        });
        user("app/puser/updatePosMarkMessage", q -> {
            JsonObject t = db.find("terminals", "serial", q.s("posSn"));
            if (t == null || !uid(q.me()).equals(s(t, "ownerId"))) throw fail("机具不存在");
            String name = q.need("markName", "请输入备注名称"), phone = q.need("markPhone", "请输入备注电话");
            t.addProperty("markName", name);
            t.addProperty("markPhone", phone);
            return "修改成功";
        });
        user("v1.0/user/registerPosToUser", q -> {
            JsonObject t = db.find("terminals", "serial", q.need("posSn", "机具编号不能为空"));
            if (t == null || !uid(q.me()).equals(s(t, "ownerId"))) throw fail("机具不存在或不属于您");
            if (i(t, "status") != 0) throw fail("该机具已绑定");
            String phone = q.need("phone", "请输入手机号");
            if (!isPhone(phone)) throw fail("手机号格式不正确");
            if (db.userByMobile(phone) != null) throw fail("该手机号已注册");
            checkCode(phone, q.s("msgCode"));
            String pwd = q.need("password", "请输入密码");
            JsonObject u = newUser(phone, pwd.matches("[0-9a-fA-F]{32}") ? pwd : md5(pwd), q.me());
            t.addProperty("status", 1);
            t.addProperty("bindUserId", uid(u));
            t.addProperty("merchantName", s(u, "username"));
            t.addProperty("merchantCode", "M" + s(t, "serial"));
            t.addProperty("bindTime", now());
            return reply("注册成功，机具已绑定到" + phone);
        });

        user("v1.0/bankcard/find/findBankWay", q -> {
            List<JsonObject> up = new ArrayList<>(), down = new ArrayList<>();
            for (JsonObject c : db.all("cardProducts")) (i(c, "hot") == 1 ? up : down).add(drop(c, "hot"));
            return o("upWay", up, "downWay", down);
        });
        user("v1.0/bankcard/find/getQrUrl", q -> {
            JsonObject c = db.find("cardProducts", "merCardId", q.s("wayId"));
            if (c == null) throw fail("卡种不存在");
            return s(c, "creditSingleUrl") + "?wayId=" + s(c, "merCardId") + "&invitecode=" + s(q.me(), "invitecode");
        });
        user("v1.0/bankcard/find/findOrder", q -> {
            List<JsonObject> list = new ArrayList<>();
            String from = q.s("beginTime", ""), to = q.s("endTime", "");
            for (JsonObject c : ContentApi.newestFirst(db.where("cardOrders", c -> uid(q.me()).equals(s(c, "userid"))), "createTime")) {
                if (!empty(q.s("orderStatus")) && !q.s("orderStatus").equals(s(c, "orderStatus"))) continue;
                if (!empty(q.s("rebateStatus")) && !q.s("rebateStatus").equals(s(c, "rebateStatus"))) continue;
                if (!between(s(c, "createTime"), from, to)) continue;
                list.add(pick(c, "orderCode", "realName", "phone", "isNewUser", "merCardName", "settlementRules", "createTime", "remark"));
            }
            return page(list, q.i("page", 1), q.i("limit", 15));
        });

        matches();
    }

    // ---- PK matches ----

    private void matches() {
        user("v1.0/pk/findCyclePhone", q -> o("list", page(ContentApi.newestFirst(db.all("cycles"), "createTime"), q.i("page", 1), q.i("limit", 15))));
        user("v1.0/pk/findMyTeam", q -> {
            JsonObject u = db.user(q.s("userId", uid(q.me())));
            JsonObject t = pkTeam(u == null ? q.me() : u);
            JsonObject captain = db.user(s(t, "captainId"));
            List<JsonObject> members = new ArrayList<>();
            for (String id : ids(t, "members")) members.add(o("id", id, "userName", s(db.user(id), "username")));
            return o("type", uid(q.me()).equals(s(t, "captainId")) ? "10" : "20", "list", members,
                    "team", o("id", s(t, "id"), "teamName", s(t, "teamName"), "teamSlogan", s(t, "teamSlogan"),
                            "userName", s(captain, "username"), "userAccount", s(captain, "mobile"), "type", ids(t, "cycles").isEmpty() ? "10" : "20"));
        });
        user("v1.0/pk/insertTeam", q -> {
            if (findTeam(q.me()) != null) throw fail("您已创建或加入队伍");
            String name = q.need("teamName", "请输入队名"), slogan = q.need("teamSlogan", "请输入队呼");
            if (db.find("pkTeams", "teamName", name) != null) throw fail("队名已存在");
            JsonArray members = new JsonArray();
            members.add(uid(q.me()));
            db.add("pkTeams", o("id", String.valueOf(db.nextId("pkTeams", "id")), "teamName", name, "teamSlogan", slogan,
                    "captainId", uid(q.me()), "members", members, "cycles", new JsonArray(), "createTime", now()));
            return reply("创建成功");
        });
        user("v1.0/pk/updateTeam", q -> {
            JsonObject t = captainTeam(q.me());
            t.addProperty("teamName", q.need("teamName", "请输入队名"));
            t.addProperty("teamSlogan", q.need("teamSlogan", "请输入队呼"));
            return reply("修改成功");
        });
        user("v1.0/pk/deleteTeamUser", q -> {
            JsonObject t = captainTeam(q.me());
            String id = q.need("userId", "请选择队员");
            if (id.equals(uid(q.me()))) throw fail("队长不能移除自己");
            if (!ids(t, "members").contains(id)) throw fail("该用户不是本队队员");
            t.getAsJsonArray("members").remove(Db.json(id));
            return reply("移除成功");
        });
        user("v1.0/pk/inviteMyPreUser", q -> {
            JsonObject t = captainTeam(q.me());
            return file("pk_join.html") + "?teamId=" + s(t, "id") + "&invitecode=" + s(q.me(), "invitecode");
        });
        user("v1.0/pk/joinCycle", q -> {
            JsonObject c = cycle(q.s("cycleId")), t = captainTeam(q.me());
            if (!"10".equals(s(c, "cycleStatus"))) throw fail("比赛报名已结束");
            if (ids(t, "cycles").contains(s(c, "id"))) throw fail("您的队伍已报名该比赛");
            if (ids(t, "members").size() > i(c, "cycleNum")) throw fail("队伍人数超过每小组" + i(c, "cycleNum") + "人的要求");
            t.getAsJsonArray("cycles").add(s(c, "id"));
            return reply("报名成功");
        });
        user("v1.0/pk/outCycle", q -> {
            JsonObject c = cycle(q.s("cycleId")), t = captainTeam(q.me());
            if (!ids(t, "cycles").contains(s(c, "id"))) throw fail("您的队伍未报名该比赛");
            if (!"10".equals(s(c, "cycleStatus"))) throw fail("比赛已开始，不能退出");
            t.getAsJsonArray("cycles").remove(Db.json(s(c, "id")));
            return reply("已退出比赛");
        });
        user("v1.0/pk/meetingSign", q -> reply("报名成功，获得" + coin(q.me(), q.s("cycleId"), "sign", 5, "开会报名") + "积分"));
        user("v1.0/pk/meetingDay", q -> {
            String remark = q.need("remark", "请输入总结内容");
            return reply("提交成功，获得" + coin(q.me(), q.s("cycleId"), "summary", 10, "每日总结：" + remark) + "积分");
        });
        user("v1.0/pk/teamRankList", q -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject t : db.all("pkTeams")) {
                if (!empty(q.s("cycleId")) && !ids(t, "cycles").contains(q.s("cycleId"))) continue;
                if (!empty(q.s("teamId")) && !q.s("teamId").equals(s(t, "id"))) continue;
                int total = 0;
                for (JsonObject c : coins(x -> s(t, "id").equals(s(x, "teamId")), q.s("cycleId"))) total += i(c, "coin");
                JsonObject captain = db.user(s(t, "captainId"));
                list.add(o("teamId", s(t, "id"), "teamName", s(t, "teamName"), "teamSlogan", s(t, "teamSlogan"),
                        "userName", s(captain, "username"), "totalCoin", total));
            }
            list.sort(Comparator.comparing((JsonObject r) -> i(r, "totalCoin")).reversed());
            return list;
        });
        user("v1.0/pk/rankList", q -> {
            Map<String, Integer> byUser = new LinkedHashMap<>();
            JsonObject team = empty(q.s("teamId")) ? null : db.find("pkTeams", "id", q.s("teamId"));
            if (team != null) for (String id : ids(team, "members")) byUser.put(id, 0);
            for (JsonObject c : coins(x -> team == null || s(team, "id").equals(s(x, "teamId")), q.s("cycleId"))) {
                byUser.merge(s(c, "userid"), i(c, "coin"), Integer::sum);
            }
            List<JsonObject> list = new ArrayList<>();
            for (Map.Entry<String, Integer> e : byUser.entrySet()) {
                JsonObject u = db.user(e.getKey());
                list.add(o("avatarUrl", s(u, "headpath"), "userName", s(u, "username"), "totalCoin", String.valueOf(e.getValue())));
            }
            list.sort(Comparator.comparing((JsonObject r) -> i(r, "totalCoin")).reversed());
            return list;
        });
        user("v1.0/pk/findMyCycleCoin", q -> {
            int total = 0;
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : ContentApi.newestFirst(coins(x -> uid(q.me()).equals(s(x, "userid")), null), "cycleDay")) {
                total += i(c, "coin");
                list.add(o("cycleDay", s(c, "cycleDay"), "coin", "+" + i(c, "coin"), "remark", s(c, "remark")));
            }
            return o("coin", String.valueOf(total), "list", list);
        });
    }

    private JsonObject findTeam(JsonObject u) {
        for (JsonObject t : db.all("pkTeams")) if (ids(t, "members").contains(uid(u))) return t;
        return null;
    }

    private JsonObject pkTeam(JsonObject u) {
        JsonObject t = findTeam(u);
        if (t == null) throw fail(NO_TEAM);
        return t;
    }

    private JsonObject captainTeam(JsonObject u) {
        JsonObject t = pkTeam(u);
        if (!uid(u).equals(s(t, "captainId"))) throw fail("只有队长可以操作");
        return t;
    }

    private JsonObject cycle(String id) {
        JsonObject c = db.find("cycles", "id", id);
        if (c == null) throw fail("比赛不存在");
        return c;
    }

    /** Adds today's coins for a sign-up or summary (once a day each) in a match the user's team entered. */
    private int coin(JsonObject u, String cycleId, String kind, int coins, String remark) {
        JsonObject c = cycle(cycleId), t = pkTeam(u);
        if (!ids(t, "cycles").contains(s(c, "id"))) throw fail("您的队伍未参加该比赛");
        if (!"20".equals(s(c, "cycleStatus"))) throw fail("比赛未在进行中");
        for (JsonObject x : coins(x -> uid(u).equals(s(x, "userid")) && kind.equals(s(x, "kind")), s(c, "id"))) {
            if (today().equals(s(x, "cycleDay"))) throw fail("sign".equals(kind) ? "今日已报名" : "今日已提交总结");
        }
        db.add("coins", o("id", db.nextId("coins", "id"), "userid", uid(u), "teamId", s(t, "id"), "cycleId", s(c, "id"),
                "kind", kind, "cycleDay", today(), "coin", coins, "remark", remark));
        return coins;
    }

    private List<JsonObject> coins(Predicate<JsonObject> test, String cycleId) {
        return db.where("coins", x -> test.test(x) && (empty(cycleId) || cycleId.equals(s(x, "cycleId"))));
    }

    private static List<String> ids(JsonObject o, String key) {
        List<String> list = new ArrayList<>();
        if (o.has(key)) o.getAsJsonArray(key).forEach(e -> list.add(e.getAsString()));
        return list;
    }

    // ---- team and trade figures ----

    /** The user named by id if it is me or in my team (else me). */
    private JsonObject member(JsonObject me, String id) {
        JsonObject u = empty(id) ? me : db.user(id);
        if (u == null || !(u.equals(me) || team(me, true).contains(u))) throw fail("无权查看该用户");
        return u;
    }

    private List<JsonObject> withTeam(JsonObject u) {
        List<JsonObject> list = new ArrayList<>(team(u, true));
        list.add(0, u);
        return list;
    }

    private List<JsonObject> withDirect(JsonObject u) {
        List<JsonObject> list = new ArrayList<>(team(u, false));
        list.add(0, u);
        return list;
    }

    private List<JsonObject> terminals(List<JsonObject> owners) {
        List<String> ids = new ArrayList<>();
        for (JsonObject u : owners) ids.add(uid(u));
        return db.where("terminals", t -> ids.contains(s(t, "ownerId")));
    }

    private static List<JsonObject> typed(List<JsonObject> ts, String posType) {
        if (empty(posType) || "0".equals(posType)) return ts;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : ts) if (posType.equals(s(t, "classify"))) out.add(t);
        return out;
    }

    /** Trades of the terminals whose date starts with prefix. */
    private List<JsonObject> trades(List<JsonObject> ts, String prefix) {
        List<String> sns = new ArrayList<>();
        for (JsonObject t : ts) sns.add(s(t, "serial"));
        return db.where("trades", r -> sns.contains(s(r, "sn")) && s(r, "date").startsWith(prefix));
    }

    /** Trades in [beginTime, endTime] of the call, by posType. */
    private List<JsonObject> period(List<JsonObject> ts, BackendServer.Req q) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : trades(typed(ts, q.s("posType")), "")) if (within(s(r, "date"), q)) out.add(r);
        return out;
    }

    private static boolean within(String date, BackendServer.Req q) {
        return !empty(date) && between(date, q.s("beginTime"), q.s("endTime"));
    }

    /** date within [from, to], comparing as far as each bound reaches (open ends allowed). */
    private static boolean between(String date, String from, String to) {
        if (empty(from) && empty(to)) return true;
        if (empty(date)) return false;
        if (!empty(from) && date.compareTo(from.trim()) < 0 && !date.startsWith(from.trim())) return false;
        return empty(to) || date.compareTo(to.trim()) <= 0 || date.startsWith(to.trim().substring(0, Math.min(10, to.trim().length())));
    }

    private static boolean like(String value, String filter) {
        return empty(filter) || value != null && value.contains(filter.trim());
    }

    private static int count(List<JsonObject> ts, String key, String prefix) {
        int n = 0;
        for (JsonObject t : ts) if (!empty(s(t, key)) && s(t, key).startsWith(prefix)) n++;
        return n;
    }

    private int joined(JsonObject u, String month) {
        int n = 0;
        for (JsonObject m : team(u, true)) if (String.valueOf(s(m, "createtime")).startsWith(month)) n++;
        return n;
    }

    /** Activated and traded at least the standard amount. */
    private boolean reached(JsonObject t) {
        return !empty(s(t, "activateTime")) && sum(trades(List.of(t), ""), "amount").compareTo(d(db.config("equity"), "standard")) >= 0;
    }

    private String merchantStatus(JsonObject t) {
        if (i(t, "status") == 0) return "10";
        if (i(t, "status") == 1) return "40";
        return reached(t) ? "60" : "50";
    }

    /** Chart series: last n days (MM-dd) or months (yyyy-MM); counts of new binds or trade sums. */
    private JsonObject series(List<JsonObject> ts, int n, boolean days, boolean amounts) {
        List<String> time = new ArrayList<>(), count = new ArrayList<>();
        for (int k = n - 1; k >= 0; k--) {
            String key = days ? LocalDate.now().minusDays(k).toString() : LocalDate.now().minusMonths(k).toString().substring(0, 7);
            time.add(days ? key.substring(5) : key);
            count.add(amounts ? money(sum(trades(ts, key), "amount")) : String.valueOf(count(ts, "bindTime", key)));
        }
        return o("time", time, "count", count);
    }

    /** Users ranked by terminals activated since a day. */
    private List<JsonObject> rank(String since) {
        Map<String, Integer> byOwner = new LinkedHashMap<>();
        for (JsonObject t : db.all("terminals")) {
            if (!empty(s(t, "activateTime")) && s(t, "activateTime").compareTo(since) >= 0) byOwner.merge(s(t, "ownerId"), 1, Integer::sum);
        }
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<String, Integer> e : byOwner.entrySet()) {
            JsonObject u = db.user(e.getKey());
            list.add(o("avatarUrl", s(u, "headpath"), "userName", s(u, "username"), "count", e.getValue()));
        }
        list.sort(Comparator.comparing((JsonObject r) -> i(r, "count")).reversed());
        return page(list, 1, 10);
    }

    private JsonObject teamRow(JsonObject m) {
        List<JsonObject> ts = terminals(withTeam(m));
        int honor = 0;
        for (JsonObject c : db.where("pointChanges", c -> uid(m).equals(s(c, "userid")) && i(c, "changeAmount") > 0)) honor += i(c, "changeAmount");
        return o("userid", uid(m), "name", s(m, "username"), "mobile", s(m, "mobile"), "headpath", s(m, "headpath"),
                "level", s(m, "lever"), "teamnum", String.valueOf(team(m, true).size() + 1), "honor", String.valueOf(honor),
                "createtime", s(m, "createtime"), "registered", count(ts, "bindTime", ""), "activated", count(ts, "activateTime", ""));
    }

    /** An earnings table: trades by terminal type (type, amount, count) for a period prefix. */
    private JsonObject earningTable(String title, String type, List<JsonObject> ts, String prefix) {
        List<List<String>> rows = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject ty : db.all("materialTypes")) {
            List<JsonObject> rs = trades(typed(ts, s(ty, "classify")), prefix);
            if (rs.isEmpty()) continue;
            BigDecimal amount = sum(rs, "amount");
            total = total.add(amount);
            rows.add(List.of(s(ty, "name"), money(amount), String.valueOf(rs.size())));
        }
        return o("title", title, "type", type, "total", money(total), "tabletitle", List.of("机具类型", "交易额(元)", "笔数"), "tablemsg", rows);
    }
}
