/*
 * Stand-in for the app's backend server: the web-loan API (the app's PayLoanService, under
 * /api/app/, envelope {code, msg, data}, 200 = OK). JSON names follow the app's webapp bean and
 * info properties. The web-loan client has no reply to 1060 or 1070, so no call here asks for a
 * device or an SMS token.
 */
package server;

import static server.StubServer.obj;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class WebLoanApi extends Api {

    WebLoanApi(Backend backend, JsonObject seed) {
        super(StubServer.WEB_API_PATH, "code", "msg", "data");

        post("user/device/register/", r -> obj("deviceId", backend.registerDevice()));
        post("user/token/refresh/", r -> {
            Backend.Session session = backend.refresh(r.str("refreshToken"));
            return obj("accessToken", session.accessToken, "refreshToken", session.refreshToken);
        });
        post("user/checkMobileExist/", r -> {
            String mobile = r.str("mobilePhone");
            backend.checkMobile(mobile);
            return obj("exist", backend.exists(mobile));
        });
        post("sms/register/sendsmscode/", r -> {
            String mobile = r.str("mobilePhone");
            backend.checkMobile(mobile);
            backend.requireNew(mobile);
            backend.sendCode(mobile, "register");
            return null;
        });
        post("user/register/", r -> {
            backend.register(r.str("mobilePhone"), r.str("userPassword"), r.str("code"));
            return null;
        });
        post("user/login/", r -> {
            Backend.Session session = backend.startSession(
                    backend.login(r.str("mobilePhone"), r.str("userPassword")));
            return obj("token", obj("accessToken", session.accessToken,
                    "refreshToken", session.refreshToken));
        });
        post("sms/forgetpassword/sendsmscode/", r -> {
            String mobile = r.str("mobilePhone");
            backend.checkMobile(mobile);
            backend.account(mobile);
            backend.sendCode(mobile, "forgetpassword");
            return null;
        });
        post("user/forgetpassword/", r -> {
            backend.resetPassword(r.str("mobilePhone"), r.str("code"), r.str("userPassword"));
            return null;
        });
        // platformType 1 is the Android client; the newest version of the web-loan app.
        get("version/getCurrentAppVersion/{platformType}/", r -> {
            for (JsonElement e : seed.getAsJsonArray("versions")) {
                JsonObject v = e.getAsJsonObject();
                if (v.get("app").getAsString().equals("webapp")
                        && v.get("platformType").getAsString().equals(r.param("platformType"))) {
                    return obj("newVersion", v.get("versionName").getAsString());
                }
            }
            throw new ApiError(Backend.BAD_REQUEST, "不支持的平台类型");
        });
    }
}
