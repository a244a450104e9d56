/*
 * Stand-in for the app's backend server: the web-loan API (the app's PayLoanService, under
 * /api/app/, envelope {code, msg, data}, 200 = OK). JSON names follow the app's webapp bean and
 * info properties. The web-loan client has no reply to 1060 or 1070, so no call here asks for a
 * device or an SMS token. The authentication calls need the accessToken header and keep what
 * each account submitted; the image upload is the one multipart call.
 */
package server;

import static server.StubServer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class WebLoanApi extends Api {

    /** The account has passed the real-name check already; the app takes it as done. */
    static final int VERIFIED = 1064;

    private static final Pattern ID_NUMBER = Pattern.compile("\\d{17}[\\dXx]");
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)");
    private static final Pattern PART_NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    private final SecureRandom random = new SecureRandom();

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

        // ---- authentication data; each call answers for the account behind the accessToken ----

        post("authentication/getCustomerBaseInfo/", r -> {
            Backend.Account account = backend.user(r.header("accessToken"));
            JsonObject data = backend.record(account, "realData");
            return data != null ? data : obj("customerName", account.name);
        });
        post("sms/sendCodeRealInfo/", r -> {
            backend.user(r.header("accessToken"));
            String mobile = r.str("mobilePhone");
            backend.checkMobile(mobile);
            backend.sendCode(mobile, "realinfo");
            return null;
        });
        // The code proves the frequently used mobile; the form is kept without it.
        post("authentication/customerBaseInfoAuth/", r -> {
            Backend.Account account = backend.user(r.header("accessToken"));
            JsonObject form = r.json();
            for (String name : new String[]{"customerName", "companyName", "province", "city", "area",
                    "addressDetail", "contact1Name", "contact1Mobile", "contact2Name", "contact2Mobile"}) {
                if (r.str(name) == null || r.str(name).trim().isEmpty()) {
                    throw new ApiError(Backend.BAD_REQUEST, "请填写完整的资料");
                }
            }
            if (r.num("maritalStatus", -1) < 0 || r.num("contact1Relationship", -1) < 0
                    || r.num("contact2Relationship", -1) < 0) {
                throw new ApiError(Backend.BAD_REQUEST, "请填写完整的资料");
            }
            String mobile = r.str("frequentlyMobile");
            backend.checkMobile(mobile);
            backend.useCode(mobile, "realinfo", r.str("smsCode"));
            form.remove("smsCode");
            backend.putRecord(account, "realData", form);
            return ok("提交成功", null);
        });
        post("authentication/upload_contacts/", r -> {
            Backend.Account account = backend.user(r.header("accessToken"));
            if (!r.body().isJsonArray() || r.body().getAsJsonArray().size() == 0) {
                throw new ApiError(Backend.BAD_REQUEST, "通讯录为空");
            }
            backend.putRecord(account, "contacts", obj("contacts", r.body()));
            return ok("通讯录上传成功", null);
        });
        // A face check is one request: its parameters first, then the result.
        post("authentication/getFaceReqParam/", r -> {
            Backend.Account account = backend.user(r.header("accessToken"));
            String bizNo = hex(16);
            backend.putRecord(account, "face", obj("bizNo", bizNo, "passed", false));
            return obj("bizNo", bizNo);
        });
        post("authentication/faceAuth/", r -> {
            Backend.Account account = backend.user(r.header("accessToken"));
            JsonObject face = backend.record(account, "face");
            if (face == null) {
                throw new ApiError(Backend.BAD_REQUEST, "请先获取人脸识别参数");
            }
            face.addProperty("passed", true);
            backend.putRecord(account, "face", face);
            return ok("认证通过", null);
        });
        // The parameters the app hands to the OCR service for one session.
        post("authentication/getBaiduOCRParam/", r -> {
            backend.user(r.header("accessToken"));
            return hex(16);
        });
        // Answers the image urls in the order the files were sent.
        post("upload/uploadImges/", r -> {
            Backend.Account account = backend.user(r.header("accessToken"));
            JsonArray urls = new JsonArray();
            if (r.body().isJsonArray()) {
                for (JsonElement e : r.body().getAsJsonArray()) {
                    JsonObject part = e.getAsJsonObject();
                    if (part.get("name").getAsString().equals("files") && part.has("filename")) {
                        urls.add(obj("imgUrl", backend.storeImage(account, part.get("filename").getAsString(),
                                Base64.getDecoder().decode(part.get("data").getAsString()))));
                    }
                }
            }
            if (urls.size() == 0) {
                throw new ApiError(Backend.BAD_REQUEST, "请选择要上传的图片");
            }
            return urls;
        });
        post("authentication/realNameAuth/", r -> {
            Backend.Account account = backend.user(r.header("accessToken"));
            if (account.isVerify == 1) {
                throw new ApiError(VERIFIED, "您已完成实名认证");
            }
            String idNo = r.str("idNo");
            if (r.str("name") == null || r.str("name").isEmpty()
                    || idNo == null || !ID_NUMBER.matcher(idNo).matches()) {
                throw new ApiError(Backend.BAD_REQUEST, "身份证信息不完整");
            }
            if (!backend.ownsImage(account, r.str("frontImage"))
                    || !backend.ownsImage(account, r.str("backImage"))) {
                throw new ApiError(Backend.BAD_REQUEST, "请上传身份证照片");
            }
            if (!"true".equals(r.str("isMatch"))) {
                throw new ApiError(Backend.BAD_REQUEST, "身份证核验未通过");
            }
            backend.putRecord(account, "realName", r.json());
            account.name = r.str("name");
            account.idNumber = idNo;
            account.isVerify = 1;
            return ok("认证成功", null);
        });
    }

    /**
     * A multipart body is handed to its route as a JSON array of its parts, {name, filename,
     * data (Base64)}, in the order they were sent.
     */
    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Matcher boundary = BOUNDARY.matcher(type == null ? "" : type);
        if (type != null && type.startsWith("multipart/form-data") && boundary.find()) {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
            JsonArray parts = new JsonArray();
            for (String part : body.split(Pattern.quote("--" + boundary.group(1)))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String headers = new String(part.substring(0, split).getBytes(StandardCharsets.ISO_8859_1),
                        StandardCharsets.UTF_8);
                byte[] data = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                Matcher name = PART_NAME.matcher(headers);
                Matcher file = FILE_NAME.matcher(headers);
                JsonObject o = obj("name", name.find() ? name.group(1) : "",
                        "data", Base64.getEncoder().encodeToString(data));
                if (file.find()) {
                    o.addProperty("filename", file.group(1));
                }
                parts.add(o);
            }
            exchange.setStreams(new ByteArrayInputStream(parts.toString().getBytes(StandardCharsets.UTF_8)), null);
        }
        super.handle(exchange);
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }
}
