/*
 * Stand-in for the app's backend server: the main API's routes of one area of the app.
 */
package server;

import static server.StubServer.obj;

import com.google.gson.JsonObject;

final class AccountRoutes {

    /** The data provider's login pages, one per verification type. */

    static void register(MainApi api, Backend backend, Orders orders, JsonObject seed) {
        // Changing the bound phone: the password proves the account, the code the new phone.
        api.post("user/modifymobile/sendsmscode/", r -> {
            Backend.Account a = loggedInSmsRequest(backend, r);
            if (!a.mobile.equals(r.str("oldMobile"))) {
                throw new Api.ApiError(Backend.BAD_MOBILE, "原手机号不正确");
            }
            backend.requirePassword(a, r.str("password"));
            String mobile = r.str("mobile");
            backend.checkMobile(mobile);
            backend.requireNew(mobile);
            backend.sendCode(mobile, "modifymobile");
            return null;
        });
        api.post("user/modifymobile/", r -> {
            Backend.Account a = backend.user(r.header("accessToken"));
            if (!a.mobile.equals(r.str("oldMobile"))) {
                throw new Api.ApiError(Backend.BAD_MOBILE, "原手机号不正确");
            }
            backend.requirePassword(a, r.str("password"));
            backend.changeMobile(a, r.str("mobile"), r.str("code"));
            return Api.ok("手机号修改成功", null);
        });

        // Changing the password with a code sent to the account's own phone.
        api.post("user/modifypassword/sendsmscode/", r -> {
            Backend.Account a = loggedInSmsRequest(backend, r);
            if (!a.mobile.equals(r.str("mobile"))) {
                throw new Api.ApiError(Backend.BAD_MOBILE, "手机号与当前账号不符");
            }
            backend.sendCode(a.mobile, "modifypassword");
            return null;
        });
        api.post("user/modifypassword/", r -> {
            Backend.Account a = backend.user(r.header("accessToken"));
            if (!a.mobile.equals(r.str("mobile"))) {
                throw new Api.ApiError(Backend.BAD_MOBILE, "手机号与当前账号不符");
            }
            backend.changePassword(a, r.str("code"), r.str("password"));
            return Api.ok("密码修改成功", null);
        });
    }

    /** Checks device and smsToken of a send-code request; returns the logged-in account. */
    private static Backend.Account loggedInSmsRequest(Backend backend, Api.Request r) {
        backend.requireDevice(r.header("deviceId"));
        backend.requireSmsToken(r.header("smsToken"));
        return backend.user(r.header("accessToken"));
    }
}
