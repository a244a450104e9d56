/*
 * Stand-in for the app's backend server: the main API (the app's ApiService, under /api/app/next/,
 * envelope {resultCode, resultMessage, resultModel}, 200 = OK). JSON names follow the app's bean
 * and info properties.
 */
package server;

import static server.StubServer.obj;

import com.google.gson.JsonObject;

final class MainApi extends Api {

    MainApi(Backend backend, JsonObject seed) {
        super(StubServer.MAIN_API_PATH, "resultCode", "resultMessage", "resultModel");
        Orders orders = new Orders();
        AccountRoutes.register(this, backend, orders, seed);
        HomeRoutes.register(this, backend, orders, seed);
        LoanRoutes.register(this, backend, orders, seed);
        MeRoutes.register(this, backend, orders, seed);

        // The app registers its device on first connection and again whenever a reply says 1060.
        post("user/device/register/", r -> {
            String deviceId = backend.registerDevice();
            return obj("deviceId", deviceId, "aesKey", backend.aesKey(deviceId));
        });
        post("user/token/refresh/", r -> {
            Backend.Session session = backend.refresh(r.str("refreshToken"));
            return obj("accessToken", session.accessToken, "refreshToken", session.refreshToken);
        });
        get("common/get_smstoken/", r -> obj("smsToken", backend.issueSmsToken()));
        get("common/calc/", r -> seed.get("calc"));
        get("common/scroll/list/", r -> seed.get("news"));

        // Account calls need a registered device; sending a code also needs a valid smsToken.
        post("user/register/sendsmscode/", r -> {
            String mobile = smsRequest(backend, r);
            backend.requireNew(mobile);
            backend.sendCode(mobile, "register");
            return null;
        });
        post("user/register/", r -> {
            backend.requireDevice(r.header("deviceId"));
            backend.register(r.str("mobile"), r.str("password"), r.str("code"));
            return null;
        });
        // Password login; with a code it is the old-user login (UserInfo and OldUserInfo bodies).
        post("user/login/", r -> {
            backend.requireDevice(r.header("deviceId"));
            String mobile = r.str("mobile");
            String code = r.str("code");
            Backend.Account account = code == null || code.isEmpty()
                    ? backend.login(mobile, r.str("password"))
                    : backend.loginWithCode(mobile, code, r.str("password"));
            return login(backend.startSession(account));
        });
        post("user/forgetpassword/sendsmscode/", r -> {
            String mobile = smsRequest(backend, r);
            backend.account(mobile);
            backend.sendCode(mobile, "forgetpassword");
            return null;
        });
        post("user/forgetpassword/", r -> {
            backend.requireDevice(r.header("deviceId"));
            backend.resetPassword(r.str("mobile"), r.str("code"), r.str("password"));
            return null;
        });
        post("user/old/user/sendsmscode/", r -> {
            String mobile = smsRequest(backend, r);
            backend.account(mobile);
            backend.sendCode(mobile, "olduser");
            return null;
        });

        // Calls of a logged-in user: the accessToken header names the account, else 1026.
        get("user/large/identity/", r -> {
            Backend.Account a = backend.user(r.header("accessToken"));
            return obj("socialSecurityIdentify", a.socialSecurityIdentify,
                    "providentFundIdentify", a.providentFundIdentify);
        });
    }

    /** Checks device, smsToken and mobile of a send-code request; returns the mobile. */
    private static String smsRequest(Backend backend, Request r) {
        backend.requireDevice(r.header("deviceId"));
        backend.requireSmsToken(r.header("smsToken"));
        String mobile = r.str("mobile");
        backend.checkMobile(mobile);
        return mobile;
    }

    /** The LoginBean reply. */
    private static JsonObject login(Backend.Session session) {
        Backend.Account a = session.account;
        return obj("token", obj("accessToken", session.accessToken,
                        "refreshToken", session.refreshToken,
                        "userId", a.userId),
                "isVerify", a.isVerify,
                "providentFundIdentify", a.providentFundIdentify,
                "socialSecurityIdentify", a.socialSecurityIdentify,
                "name", a.name,
                "idNumber", a.idNumber,
                "mobile", a.mobile);
    }
}
