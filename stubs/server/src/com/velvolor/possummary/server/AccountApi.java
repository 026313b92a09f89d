// Stand-in for the app's backend: start and account calls (codes, register, login, passwords, phone, profile).
package com.velvolor.possummary.server;

import com.google.gson.JsonObject;

import java.util.Map;

import static com.velvolor.possummary.server.Db.*;

final class AccountApi extends Api {
    /** Old phones whose owner passed step one of the phone change (name + ID checked). */
    private final java.util.Set<String> stepOnePassed = new java.util.HashSet<>();

    AccountApi(BackendServer srv) {
        super(srv);
        open("app/puser/getWelComeUrl", q -> s(db.config("app"), "welcomeUrl"));
        open("app/puser/checkUpdates", q -> {
            JsonObject v = db.config("version");
            boolean newer = compareVersion(s(v, "latest"), q.s("cVersion", "0")) > 0;
            return o("isNewVersion", newer ? "1" : "0", "isStrongUpdate", newer ? s(v, "strong") : "0",
                    "appVersionDesc", newer ? s(v, "desc") : "");
        });
        open("v1.0/sys/selectSysConfigNew", q -> {
            JsonObject v = db.config("version");
            boolean match = "ANDRIOD_DOWLOAD".equals(q.s("configKey"));
            return o("data", match ? java.util.List.of(o("configValue", s(v, "apkUrl"))) : java.util.List.of());
        });

        login("app/login/getcode", q -> {
            String mobile = q.s("mobile", "").trim();
            if (!isPhone(mobile)) throw fail("手机号格式不正确");
            // No message goes out to the phone here, although the answer says one was sent: the
            // code is only kept in db.codes under the mobile number.
            db.codes.put(mobile, db.newCode());
            return "验证码已发送";
        });
        login("app/login/isregister", q -> {
            String mobile = q.s("mobile", "").trim();
            if (db.userByMobile(mobile) != null) throw fail("该手机号已注册");
            return "该手机号未注册";
        });
        login("app/login/iosregister", q -> register(q.s("mobile"), q.s("code"), q.s("invitecode"), q.s("pwd")));
        login("app/login/pwdlogin", q -> {
            JsonObject u = db.userByMobile(q.s("mobile", "").trim());
            if (u == null || !q.s("pwd", "").equalsIgnoreCase(s(u, "pwd"))) throw fail("账号或密码错误");
            return signIn(u);
        });
        login("app/login/codelogin", q -> {
            String mobile = q.s("mobile", "").trim();
            JsonObject u = db.userByMobile(mobile);
            if (u == null) throw fail("该手机号未注册");
            checkCode(mobile, q.s("code"));
            return signIn(u);
        });
        login("app/login/forgetpwdcode", q -> {
            String mobile = q.s("mobile", "").trim();
            JsonObject u = db.userByMobile(mobile);
            if (u == null) throw fail("该手机号未注册");
            checkCode(mobile, q.s("code"));
            u.addProperty("pwd", q.need("newpwd", "请输入新密码"));
            return "密码修改成功";
        });
        login("app/login/logout", q -> {
            JsonObject u = db.userByToken(q.header("token"));
            if (u != null) u.remove("token");
            return "退出成功";
        });
        login("app/login/replacemobilestepone", q -> {
            String old = q.s("oldmobile", "").trim();
            JsonObject u = db.userByMobile(old);
            if (u == null) throw fail("原手机号未注册");
            if (!q.s("name", "").trim().equals(s(u, "realname")) || !q.s("idcard", "").trim().equalsIgnoreCase(s(u, "idcard"))) {
                throw fail("姓名或身份证号与账号信息不符");
            }
            stepOnePassed.add(old);
            return "验证通过";
        });
        login("app/login/replacemobilesteptwo", q -> {
            String old = q.s("oldmobile", "").trim();
            if (!stepOnePassed.contains(old)) throw fail("请先验证身份信息");
            changeMobile(db.userByMobile(old), q.s("mobile", "").trim(), q.s("code"));
            stepOnePassed.remove(old);
            return "手机号修改成功";
        });

        user("app/login/editbindingmobile", q -> {
            JsonObject u = q.me();
            if (!q.s("idcard", "").trim().equalsIgnoreCase(s(u, "idcard"))) throw fail("身份证号不正确");
            changeMobile(u, q.s("mobile", "").trim(), q.s("code"));
            return "手机号修改成功";
        });
        user("app/login/editpwd", q -> {
            JsonObject u = q.me();
            if (!q.s("oldpwd", "").equalsIgnoreCase(s(u, "pwd"))) throw fail("原密码错误");
            u.addProperty("pwd", q.need("newpwd", "请输入新密码"));
            return "密码修改成功";
        });
        user("app/deal/updateUserPayPassword", q -> {
            JsonObject u = q.me();
            checkCode(s(u, "mobile"), q.s("msgCode"));
            u.addProperty("payPwd", q.need("newPayPassword", "请输入支付密码"));
            return "支付密码设置成功";
        });
        user("app/login/certification", q -> certify(q.me(), q.s("name"), q.s("idcard")));
        user("app/login/uploadinfoHg", q -> avatar(q));
        user("app/login/uploadIdCard", q -> idPhotos(q));
        user("app/login/uploadIdCardHg", q -> idPhotos(q));
        user("app/puser/setAlipayAccount", q -> {
            String account = q.need("alipayaccount", "请输入支付宝账号");
            q.me().addProperty("alipayaccount", account);
            return account;
        });
        user("v1.0/user/updateUserMessageSwitch", q -> {
            String status = q.need("status", "参数错误");
            q.me().addProperty("messageSwitch", status);
            return reply("10".equals(status) ? "推送已打开" : "推送已关闭", null);
        });
        user("app/other/addfeedback", q -> {
            String remark = q.need("remark", "请输入反馈内容");
            int id = db.nextId("feedbacks", "id");
            db.add("feedbacks", o("id", id, "userid", uid(q.me()), "remark", remark, "createtime", now()));
            return o();
        });
    }

    private JsonObject register(String mobile, String code, String invite, String pwd) {
        mobile = mobile == null ? "" : mobile.trim();
        if (!isPhone(mobile)) throw fail("手机号格式不正确");
        if (db.userByMobile(mobile) != null) throw fail("该手机号已注册");
        checkCode(mobile, code);
        if (empty(pwd)) throw fail("请输入密码");
        JsonObject parent = null;
        if (!empty(invite)) {
            parent = db.find("users", "invitecode", invite.trim());
            if (parent == null) throw fail("邀请码不存在");
        }
        JsonObject u = newUser(mobile, pwd, parent);
        return signIn(u);
    }

    /** A login: a fresh token replaces the old one (whose calls then answer 401). */
    private JsonObject signIn(JsonObject u) {
        u.addProperty("token", db.newToken());
        return userView(u);
    }

    private void changeMobile(JsonObject u, String mobile, String code) {
        if (u == null) throw fail("用户不存在");
        if (!isPhone(mobile)) throw fail("手机号格式不正确");
        if (db.userByMobile(mobile) != null) throw fail("该手机号已注册");
        checkCode(mobile, code);
        u.addProperty("mobile", mobile);
    }

    private JsonObject certify(JsonObject u, String name, String idcard) {
        if (empty(name)) throw fail("请输入姓名");
        if (idcard == null || !idcard.trim().matches("\\d{17}[\\dXx]")) throw fail("身份证号格式不正确");
        u.addProperty("realname", name.trim());
        u.addProperty("username", name.trim());
        u.addProperty("idcard", idcard.trim().toUpperCase());
        u.addProperty("pstatus", 1);
        return userView(u);
    }

    private JsonObject avatar(BackendServer.Req q) {
        String path = store(q, "head");
        q.me().addProperty("headpath", path);
        return o("headpath", path);
    }

    private JsonObject idPhotos(BackendServer.Req q) {
        String path = store(q, "idcard");
        q.me().addProperty("idcardPhotos", q.files.size());
        return o("headpath", path);
    }

    /** Keeps the uploaded files; answers the address of the first. */
    private String store(BackendServer.Req q, String kind) {
        if (q.files.isEmpty()) throw fail("请选择图片");
        String first = null;
        for (Map.Entry<String, byte[]> f : q.files.entrySet()) {
            String name = kind + "_" + uid(q.me()) + "_" + db.newToken().substring(0, 8) + "_" + f.getKey();
            db.files.put(name, f.getValue());
            if (first == null) first = "@/files/" + name;
        }
        return first;
    }

    private static int compareVersion(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int m = k < x.length ? Integer.parseInt(x[k].replaceAll("\\D", "0")) : 0;
            int n = k < y.length ? Integer.parseInt(y[k].replaceAll("\\D", "0")) : 0;
            if (m != n) return Integer.compare(m, n);
        }
        return 0;
    }
}
