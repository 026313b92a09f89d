// Stand-in for the app's backend: home, mine, notices, messages, points, posters, card and college calls.
package com.velvolor.possummary.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.velvolor.possummary.server.Db.*;

final class ContentApi extends Api {
    ContentApi(BackendServer srv) {
        super(srv);
        open("app/other/getbannerlist", q -> balances(q.user, o("bannerlist", db.all("banners"))));
        open("app/other/geticonlist", q -> balances(q.user, o("bannerlist", db.all("icons"))));
        open("app/other/getHomeShow", q -> balances(q.user, o("bannerlist", db.all("homeAds"))));
        open("app/other/getoperationlist", q -> o("operationlist", db.all("operations")));
        user("app/other/realtimebalance", q -> pick(q.me(), "walletbalance", "pointbalance"));
        user("app/puser/getMyLever", q -> s(q.me(), "lever"));

        open("app/other/getnoticelist", q -> {
            int status = q.i("status", 0);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject n : newestFirst(db.all("notices"), "releasetime")) {
                boolean read = q.user != null && readBy(n).contains(uid(q.user));
                if (status == 1 && !read || status == 2 && read) continue;
                JsonObject v = pick(n, "id", "title", "releasetime", "creater", "section");
                v.addProperty("isread", read ? 1 : 0);
                list.add(v);
            }
            return o("noticelist", page(list, q.i("page", 1), q.i("count", 15)));
        });
        open("app/other/getnoticeinfo", q -> {
            JsonObject n = db.find("notices", "id", q.s("id"));
            if (n == null) throw fail("公告不存在");
            if (q.user != null && !readBy(n).contains(uid(q.user))) n.getAsJsonArray("readBy").add(uid(q.user));
            JsonObject v = pick(n, "title", "releasetime", "section", "nodeText", "creater");
            v.addProperty("readnum", String.valueOf(readBy(n).size()));
            return v;
        });

        user("app/puser/getmessagelist", q -> o("messagelist", page(messages(q.me(), null), q.i("page", 1), q.i("count", 15))));
        user("app/puser/getmessagelistBank", q -> o("messagelist",
                page(messages(q.me(), q.s("orderCode", "")), q.i("page", 1), q.i("count", 15))));
        user("v1.0/data/findUserBalanceChange", q -> {
            List<JsonObject> list = newestFirst(db.eq("pointChanges", "userid", uid(q.me())), "createTime");
            return o("data", page(map(list, c -> pick(c, "balanceAmount", "changeAmount", "changeRemark", "createTime")), q.i("page", 1), q.i("limit", 15)));
        });

        user("v1.0/sys/slectSelectConfigPhone", q -> db.all("posterTypes"));
        user("v1.0/sys/findAppLinkNewPhone", q -> map(db.eq("posters", "imageType", q.s("imageType")), p -> pick(p, "linkAddress")));
        user("v1.0/sys/findAppLink", q -> o("list", map(db.eq("cardBackgrounds", "type", q.s("type")), p -> pick(p, "linkAddress"))));
        user("app/puser/getpusercardmsg", q -> {
            JsonObject u = q.me(), card = db.config("card");
            return o("name", s(u, "username"), "headpath", s(u, "headpath"), "invitecode", s(u, "invitecode"),
                    "post", s(u, "lever") + s(card, "post"), "description", s(card, "description"),
                    "welcome", s(card, "welcome"));
        });

        open("v1.0/sys/slectWebBannerInfoR", q -> map(db.eq("collegeBanners", "appType", q.s("appType")),
                b -> pick(b, "imageUrl", "imageHref", "enableStatus")));
        open("v1.0/school/selectSchoolTypeR", q -> page(db.all("schoolTypes"), q.i("page", 1), q.i("limit", 15)));
        open("v1.0/school/selectSchoolTypeSonR", q -> page(db.eq("schoolSons", "typeFrom", q.s("typeFrom")), q.i("page", 1), q.i("limit", 15)));
        open("v1.0/school/selectSchoolContentR", q -> page(map(db.where("schoolContents", c -> q.s("typeFrom", "").equals(s(c, "typeFrom"))
                && q.s("typeSonFrom", "").equals(s(c, "typeSonFrom"))), c -> pick(c, "title", "videoUrl", "content")), q.i("page", 1), q.i("limit", 15)));
    }

    /** Adds the user's balances and today's / this month's rebates (profits) to a banner answer. */
    private JsonObject balances(JsonObject u, JsonObject answer) {
        if (u == null) return answer;
        BigDecimal day = BigDecimal.ZERO, month = BigDecimal.ZERO;
        for (JsonObject p : db.where("profits", p -> uid(u).equals(s(p, "userid")))) {
            String date = s(p, "date");
            if (date.startsWith(today())) day = day.add(d(p, "amount"));
            if (date.startsWith(today().substring(0, 7))) month = month.add(d(p, "amount"));
        }
        answer.addProperty("walletbalance", s(u, "walletbalance"));
        answer.addProperty("pointbalance", s(u, "pointbalance"));
        answer.addProperty("todayRebate", money(day));
        answer.addProperty("monthRebate", money(month));
        return answer;
    }

    private List<JsonObject> messages(JsonObject u, String orderCode) {
        List<JsonObject> list = db.where("messages", m -> uid(u).equals(s(m, "userid")) && (orderCode == null || orderCode.equals(s(m, "orderCode"))));
        return map(newestFirst(list, "createtime"), m -> pick(m, "title", "message", "createtime", "iconPath"));
    }

    private static List<String> readBy(JsonObject n) {
        if (!n.has("readBy")) n.add("readBy", new JsonArray());
        List<String> ids = new ArrayList<>();
        n.getAsJsonArray("readBy").forEach(e -> ids.add(e.getAsString()));
        return ids;
    }

    static List<JsonObject> newestFirst(List<JsonObject> list, String key) {
        java.util.Collections.reverse(list);
        list.sort(Comparator.comparing((JsonObject o) -> String.valueOf(s(o, key))).reversed());
        return list;
    }
}
