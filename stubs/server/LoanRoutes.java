/*
 * Stand-in for the app's backend server: the main API's routes of one area of the app, the loans.
 * Small-loan products (the catalogue's loanProducts: list, detail, applying and the account's
 * track list), borrow orders (a draft filled step by step, then submitted into the shared Orders
 * store), the real-name check and the social-security / provident-fund verification with its web
 * page and task ids.
 */
package server;

import static server.StubServer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

final class LoanRoutes {

    /** Step 1: the amount is one a small loan serves; the app shows small-loan recommendations. */
    static final int SMALL_AMOUNT = 1023;
    /** Step 2 or a web order: the ID number's holder is under age; the app shows its tip. */
    static final int TOO_YOUNG = 1024;
    /** The last step or a web order asks the user to confirm its alert text (step/alert). */
    static final int CONFIRM = 1000;
    /** The account already has an order in progress; the app opens the progress list. */
    static final int IN_PROGRESS = 1030;
    static final int BAD_ID_NUMBER = 1010;
    static final int NO_PRODUCT = 1040;
    static final int NOT_IDENTIFIED = 1041;
    /** Verification task results, as the app's verify callers read them. */
    static final int TASK_MISMATCH = 1043;
    static final int NO_TASK = 1044;
    static final int TASK_EXPIRED = 1045;
    static final int NOT_VERIFIED = 1046;
    static final int TASK_OTHER_KIND = 1047;
    static final int TASK_PENDING = 1048;

    private static final Pattern ID_NUMBER = Pattern.compile("\\d{17}[\\dX]");
    private static final int ADULT_AGE = 18;
    private static final int MIN_ORDER_AMOUNT = 500;
    private static final int MIN_LARGE_AMOUNT = 5000;
    private static final int MAX_AMOUNT = 5000000;
    private static final long TASK_LIFETIME_MILLIS = 30 * 60_000L;
    /** The query parameter of the verification page's return url that carries the task id. */
    private static final String TASK_FIELD = "taskId";

    /** A borrow order being filled in; it becomes an order of the Orders store when submitted. */
    private static final class Draft {
        final int id;
        final Backend.Account owner;
        /** The OrderApplyBean fields filled so far. */
        final JsonObject data = new JsonObject();
        int step;
        boolean awaitingConfirm;

        Draft(int id, Backend.Account owner) {
            this.id = id;
            this.owner = owner;
        }
    }

    /** One small-loan application of an account. */
    private static final class Application {
        final Backend.Account owner;
        final JsonObject product;
        final long time;

        Application(Backend.Account owner, JsonObject product, long time) {
            this.owner = owner;
            this.product = product;
            this.time = time;
        }
    }

    /** A verification at the data provider, started from the verification page. */
    private static final class Task {
        final Backend.Account owner;
        /** 0 social security, 1 provident fund (the app's authType). */
        final int authType;
        final String idNumber;
        final long createdAt;

        Task(Backend.Account owner, int authType, String idNumber, long createdAt) {
            this.owner = owner;
            this.authType = authType;
            this.idNumber = idNumber;
            this.createdAt = createdAt;
        }
    }

    private final Backend backend;
    private final Orders orders;
    private final JsonArray tags;
    /** Product id → product, with its apply count kept up to date. */
    private final Map<Integer, JsonObject> products = new LinkedHashMap<>();
    private final Map<Integer, Draft> drafts = new LinkedHashMap<>();
    private final List<Application> applications = new ArrayList<>();
    /** Verification page token → [account, authType]. */
    private final Map<String, Object[]> pages = new LinkedHashMap<>();
    private final Map<String, Task> tasks = new LinkedHashMap<>();
    private int nextDraftId = 1;

    private LoanRoutes(Backend backend, Orders orders, JsonObject seed) {
        this.backend = backend;
        this.orders = orders;
        this.tags = seed.getAsJsonArray("materialTags");
        for (JsonElement e : seed.getAsJsonArray("loanProducts")) {
            JsonObject product = e.getAsJsonObject().deepCopy();
            products.put(product.get("id").getAsInt(), product);
        }
    }

    static void register(MainApi api, Backend backend, Orders orders, JsonObject seed) {
        new LoanRoutes(backend, orders, seed).routes(api);
    }

    private void routes(MainApi api) {
        // ---- small loans ----
        api.get("borrow/order/apply/material/", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement tag : tags) {
                list.add(obj("tagName", tag));
            }
            return list;
        });
        // Products whose amount range meets the asked one and that ask for every material tag
        // chosen (condition: tag numbers from 1, comma separated).
        api.post("borrow/order/recommend/smallloan/", r -> {
            List<String> wanted = chosenTags(r.str("condition"));
            int min = r.num("minAmount", 0);
            int max = r.num("maxAmount", Integer.MAX_VALUE);
            JsonArray list = new JsonArray();
            synchronized (this) {
                for (JsonObject p : products.values()) {
                    if (p.get("minBorrowAmount").getAsInt() <= max && p.get("maxBorrowAmount").getAsInt() >= min
                            && tagsOf(p).containsAll(wanted)) {
                        list.add(listed(p));
                    }
                }
            }
            return list;
        });
        api.get("borrow/order/smallloan/info/{id}/", r -> {
            JsonObject p = product(r.param("id"));
            synchronized (this) {
                return obj("minBorrowAmount", p.get("minBorrowAmount"), "maxBorrowAmount", p.get("maxBorrowAmount"),
                        "name", p.get("name"), "avatar", p.get("avatar"), "applyNum", p.get("applyNum"),
                        "sendMoneyTime", p.get("sendMoneyTime"), "ratio", p.get("ratio"),
                        "ratioType", p.get("ratioType"), "materailList", p.get("materials"),
                        "productIntro", p.get("productIntro"), "url", p.get("url"));
            }
        });
        // A logged-in applicant's application goes into their track list; every one counts.
        api.post("borrow/order/apply/smallloan/", r -> {
            JsonObject p = product(r.str("smallLoanId"));
            if (p.get("channelNo").getAsInt() != r.num("borrowOrderType", -1)) {
                throw new Api.ApiError(Backend.BAD_REQUEST, "产品渠道不符");
            }
            Backend.Account applicant = r.header("accessToken") == null ? null : backend.user(r.header("accessToken"));
            synchronized (this) {
                p.addProperty("applyNum", p.get("applyNum").getAsInt() + 1);
                if (applicant != null) {
                    applications.add(new Application(applicant, p, System.currentTimeMillis()));
                }
            }
            return obj("url", p.get("url"));
        });
        // The account's applications, newest first, a page at a time, under their date.
        api.post("borrow/order/smallloan/track/list/", r -> {
            Backend.Account a = backend.user(r.header("accessToken"));
            int pageSize = Math.max(1, r.num("pageSize", 8));
            int from = (Math.max(1, r.num("pageNum", 1)) - 1) * pageSize;
            List<Application> mine = new ArrayList<>();
            synchronized (this) {
                for (Application app : applications) {
                    if (app.owner == a) {
                        mine.add(0, app);
                    }
                }
                JsonArray days = new JsonArray();
                SimpleDateFormat day = new SimpleDateFormat("MM/dd");
                JsonObject group = null;
                for (Application app : mine.subList(Math.min(from, mine.size()), Math.min(from + pageSize, mine.size()))) {
                    String date = day.format(new Date(app.time));
                    if (group == null || !group.get("dateStr").getAsString().equals(date)) {
                        group = obj("dateStr", date, "listProduct", new JsonArray());
                        days.add(group);
                    }
                    group.getAsJsonArray("listProduct").add(listed(app.product));
                }
                return days;
            }
        });

        // ---- borrow orders ----
        // The account's draft order (a new one when none is open), for the step screens.
        api.post("borrow/order/apply/", r -> {
            Backend.Account a = backend.user(r.header("accessToken"));
            synchronized (this) {
                for (Draft d : drafts.values()) {
                    if (d.owner == a) {
                        return d.data;
                    }
                }
                Draft d = new Draft(nextDraftId++, a);
                d.data.addProperty("id", d.id);
                d.data.addProperty("mobile", a.mobile);
                d.data.addProperty("name", a.name);
                d.data.addProperty("idNumber", a.idNumber);
                d.data.addProperty("nameIdVerified", a.isVerify);
                d.data.addProperty("createDateline", System.currentTimeMillis());
                drafts.put(d.id, d);
                return d.data;
            }
        });
        api.post("borrow/order/step/first/", r -> {
            Draft d = draft(r, r.num("id", 0));
            int amount = amount(r.num("amount", 0), MIN_ORDER_AMOUNT);
            String length = r.str("length");
            if (length == null || length.isEmpty()) {
                throw new Api.ApiError(Backend.BAD_REQUEST, "请选择借款期限");
            }
            if (amount < MIN_LARGE_AMOUNT) {
                throw new Api.ApiError(SMALL_AMOUNT, "借款金额较小，为您推荐小额借款");
            }
            synchronized (this) {
                d.data.addProperty("amount", amount);
                d.data.addProperty("length", length);
                d.step = Math.max(d.step, 1);
            }
            return null;
        });
        api.post("borrow/order/step/second/", r -> {
            Draft d = draft(r, r.num("id", 0));
            requireStep(d, 1, "请先填写借款信息");
            String name = r.str("name");
            int job = r.num("job", 0);
            String city = r.str("workCity");
            if (name == null || name.isEmpty() || (job != 1 && job != 2) || city == null || city.isEmpty()) {
                throw new Api.ApiError(Backend.BAD_REQUEST, "信息填写不完整，请完善个人信息");
            }
            String idNumber = r.str("idNumber");
            requireAdult(idNumber);
            synchronized (this) {
                d.data.addProperty("name", name);
                d.data.addProperty("idNumber", idNumber);
                d.data.addProperty("age", age(idNumber));
                d.data.addProperty("job", job);
                d.data.addProperty("workCity", city);
                d.data.addProperty("workProvince", r.str("workProvince"));
                d.step = Math.max(d.step, 2);
            }
            return null;
        });
        // The work or business answers; answers the order, or asks to confirm a doubtful answer.
        api.post("borrow/order/step/last/", r -> {
            Draft d = draft(r, r.num("id", 0));
            requireStep(d, 2, "请先填写个人信息");
            requireNoOrderInProgress(d.owner);
            synchronized (this) {
                copyAnswers(r.json(), d.data);
                return submitOrConfirm(d);
            }
        });
        // The answer to the confirm question: 1 accepts the higher rate, 0 keeps the answer.
        api.post("borrow/order/step/alert/", r -> {
            Draft d = draft(r, r.num("id", 0));
            synchronized (this) {
                if (!d.awaitingConfirm) {
                    throw new Api.ApiError(Backend.BAD_REQUEST, "请先提交借款信息");
                }
                if (r.num("alertValue", 0) == 1) {
                    d.data.addProperty("highInterest", 1);
                }
                return submit(d, 0);
            }
        });
        // The large verified-loan form: identifyType 3 needs social security verified, 4 the
        // provident fund, 0 none.
        api.post("borrow/order/identification/apply/", r -> {
            Backend.Account a = backend.user(r.header("accessToken"));
            int identifyType = r.num("identifyType", 0);
            if (identifyType == 3 && a.socialSecurityIdentify != 1) {
                throw new Api.ApiError(NOT_IDENTIFIED, "请先完成社保认证");
            }
            if (identifyType == 4 && a.providentFundIdentify != 1) {
                throw new Api.ApiError(NOT_IDENTIFIED, "请先完成公积金认证");
            }
            int amount = amount(r.num("amount", 0), MIN_LARGE_AMOUNT);
            requireNoOrderInProgress(a);
            synchronized (this) {
                Draft d = new Draft(0, a);
                copyAnswers(r.json(), d.data);
                d.data.addProperty("amount", amount);
                d.data.addProperty("name", a.name);
                d.data.addProperty("idNumber", a.idNumber);
                return submit(d, identifyType);
            }
        });
        // An order from the borrow-test web page, its fields given at once.
        api.post("borrow/order/apply/by/test/", r -> {
            Backend.Account a = backend.user(r.header("accessToken"));
            int amount = amount(r.num("amount", 0), MIN_ORDER_AMOUNT);
            String idNumber = r.str("idNumber") != null ? r.str("idNumber") : a.idNumber;
            if (!idNumber.isEmpty()) {
                requireAdult(idNumber);
            }
            requireNoOrderInProgress(a);
            synchronized (this) {
                Draft d = new Draft(nextDraftId++, a);
                d.data.addProperty("name", a.name);
                copyAnswers(r.json(), d.data);
                d.data.addProperty("amount", amount);
                d.data.addProperty("idNumber", idNumber);
                drafts.put(d.id, d);
                return submitOrConfirm(d);
            }
        });

        // ---- real name and verification ----
        api.post("user/verify/identity/", r -> {
            Backend.Account a = backend.user(r.header("accessToken"));
            String name = r.str("name");
            String idNumber = r.str("idNumber");
            if (name == null || name.trim().isEmpty()) {
                throw new Api.ApiError(Backend.BAD_REQUEST, "请输入姓名");
            }
            age(idNumber);
            synchronized (backend) {
                a.name = name.trim();
                a.idNumber = idNumber;
                a.isVerify = 1;
            }
            return null;
        });
        // The verification page of the data provider, on this server: its url and the return-url
        // field that carries the task id.
        api.post("user/mobile/page/", r -> {
            Backend.Account a = backend.user(r.header("accessToken"));
            int authType = r.num("authType", -1);
            if (authType != 0 && authType != 1) {
                throw new Api.ApiError(Backend.BAD_REQUEST, "认证类型错误");
            }
            if (a.isVerify != 1) {
                throw new Api.ApiError(NOT_VERIFIED, "请先完成实名认证");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            synchronized (this) {
                pages.put(token, new Object[] {a, authType});
            }
            return obj("url", "http://" + r.header("Host") + StubServer.MAIN_API_PATH
                    + "user/mobile/verify/" + token + "/", "field", TASK_FIELD);
        });
        // The page's login form, sent with the ID number the user logs in with at the provider:
        // it starts a task and returns to the return url with the task id.
        api.get("user/mobile/verify/{token}/", r -> {
            String idNumber = r.param("idNumber");
            synchronized (this) {
                Object[] page = pages.get(r.param("token"));
                if (page == null) {
                    throw new Api.ApiError(NO_TASK, "认证页面已失效");
                }
                if (idNumber == null || idNumber.isEmpty()) {
                    throw new Api.ApiError(Backend.BAD_REQUEST, "请输入身份证号");
                }
                String taskId = UUID.randomUUID().toString().replace("-", "");
                tasks.put(taskId, new Task((Backend.Account) page[0], (int) page[1], idNumber,
                        System.currentTimeMillis()));
                return obj("returnUrl", "http://" + r.header("Host") + StubServer.MAIN_API_PATH
                        + "user/mobile/verify/" + r.param("token") + "/?" + TASK_FIELD + "=" + taskId);
            }
        });
        api.post("user/get/social_security/", r -> checkTask(r, 0));
        api.post("user/get/provident_fund/", r -> checkTask(r, 1));
    }

    // ---- small loans ----

    private JsonObject product(String id) {
        JsonObject p = null;
        try {
            p = products.get(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            // no such product
        }
        if (p == null) {
            throw new Api.ApiError(NO_PRODUCT, "产品不存在");
        }
        return p;
    }

    private List<String> chosenTags(String condition) {
        List<String> chosen = new ArrayList<>();
        if (condition == null || condition.isEmpty()) {
            return chosen;
        }
        for (String n : condition.split(",")) {
            try {
                chosen.add(tags.get(Integer.parseInt(n.trim()) - 1).getAsString());
            } catch (RuntimeException e) {
                throw new Api.ApiError(Backend.BAD_REQUEST, "请求参数格式错误");
            }
        }
        return chosen;
    }

    private static List<String> tagsOf(JsonObject product) {
        List<String> list = new ArrayList<>();
        for (JsonElement tag : product.getAsJsonArray("tags")) {
            list.add(tag.getAsString());
        }
        return list;
    }

    /** A product as a list row (SmallLoanBean). */
    private static JsonObject listed(JsonObject p) {
        return obj("id", p.get("id"), "channelNo", p.get("channelNo"), "name", p.get("name"),
                "avatar", p.get("avatar"), "applyNum", p.get("applyNum"), "grade", p.get("grade"),
                "materialState", String.join(",", tagsOf(p)), "ratio", p.get("ratio"),
                "ratioType", p.get("ratioType"), "sendMoneyTime", p.get("sendMoneyTime"));
    }

    // ---- orders ----

    private synchronized Draft draft(Api.Request r, int id) {
        Backend.Account a = backend.user(r.header("accessToken"));
        Draft d = drafts.get(id);
        if (d == null || d.owner != a) {
            throw new Api.ApiError(Orders.NO_ORDER, "订单不存在");
        }
        return d;
    }

    private static void requireStep(Draft d, int step, String message) {
        if (d.step < step) {
            throw new Api.ApiError(Backend.BAD_REQUEST, message);
        }
    }

    private static int amount(int amount, int min) {
        if (amount < min || amount > MAX_AMOUNT) {
            throw new Api.ApiError(Backend.BAD_REQUEST, "借款金额需在" + min + "到500万之间");
        }
        if (amount % 100 != 0) {
            throw new Api.ApiError(Backend.BAD_REQUEST, "借款金额需为百的整数倍");
        }
        return amount;
    }

    /** 0 waiting for review, 1 waiting to be taken, 2 taken: the order is still going on. */
    private void requireNoOrderInProgress(Backend.Account a) {
        for (Orders.Order order : orders.of(a)) {
            if (order.data.get("status").getAsInt() <= 2) {
                throw new Api.ApiError(IN_PROGRESS, "您有正在进行中的借款，请勿重复申请");
            }
        }
    }

    /** The answers of a map body, numbers sent as 1.0 kept as 1; the draft's id stays its own. */
    private static void copyAnswers(JsonObject answers, JsonObject data) {
        for (Map.Entry<String, JsonElement> e : answers.entrySet()) {
            JsonElement v = e.getValue();
            if (e.getKey().equals("id") || !v.isJsonPrimitive()) {
                continue;
            }
            if (v.getAsJsonPrimitive().isNumber() && v.getAsDouble() == Math.rint(v.getAsDouble())) {
                v = new JsonPrimitive(v.getAsLong());
            }
            data.add(e.getKey(), v);
        }
    }

    /** Not accepting a higher rate lowers the chance of a loan: the user is asked to confirm. */
    private JsonObject submitOrConfirm(Draft d) {
        JsonElement highInterest = d.data.get("highInterest");
        if (highInterest != null && highInterest.getAsString().equals("0")) {
            d.awaitingConfirm = true;
            throw new Api.ApiError(CONFIRM, "请确认借款信息", obj("id", d.id,
                    "alertText", "您不接受较高利率，借款成功率较低，是否接受较高利率？"));
        }
        return submit(d, 0);
    }

    /** Turns the draft into an order of the account (OrderBean and OrderApplyBean fields). */
    private JsonObject submit(Draft d, int identifyType) {
        Orders.Order order = orders.create(d.owner);
        for (Map.Entry<String, JsonElement> e : d.data.entrySet()) {
            if (!order.data.has(e.getKey())) {
                order.data.add(e.getKey(), e.getValue());
            }
        }
        order.data.addProperty("identifyType", identifyType);
        order.data.addProperty("isAuth", identifyType != 0 ? 1 : 0);
        drafts.remove(d.id);
        return order.data;
    }

    // ---- real name and verification ----

    /** The age of an ID number's holder; a malformed number answers 1010. */
    private static int age(String idNumber) {
        if (idNumber == null || !ID_NUMBER.matcher(idNumber).matches()) {
            throw new Api.ApiError(BAD_ID_NUMBER, "身份证号码有误，请核对后重新输入");
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idNumber.charAt(i) - '0') * weights[i];
        }
        if ("10X98765432".charAt(sum % 11) != idNumber.charAt(17)) {
            throw new Api.ApiError(BAD_ID_NUMBER, "身份证号码有误，请核对后重新输入");
        }
        try {
            LocalDate birth = LocalDate.parse(idNumber.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            return Period.between(birth, LocalDate.now()).getYears();
        } catch (DateTimeParseException e) {
            throw new Api.ApiError(BAD_ID_NUMBER, "身份证号码有误，请核对后重新输入");
        }
    }

    private static void requireAdult(String idNumber) {
        if (age(idNumber) < ADULT_AGE) {
            throw new Api.ApiError(TOO_YOUNG, "很抱歉，您的年龄暂不符合借款要求");
        }
    }

    /**
     * A task finishes once the provider has had its time (Backend.setVerifyMillis); it passes
     * when the provider's account is the real-name holder's. Passing marks the account verified.
     */
    private Object checkTask(Api.Request r, int authType) {
        Backend.Account a = backend.user(r.header("accessToken"));
        synchronized (this) {
            Task task = tasks.get(r.str("taskId"));
            if (task == null || task.owner != a) {
                throw new Api.ApiError(NO_TASK, "认证任务不存在");
            }
            if (a.isVerify != 1) {
                throw new Api.ApiError(NOT_VERIFIED, "请先完成实名认证");
            }
            if (task.authType != authType) {
                throw new Api.ApiError(TASK_OTHER_KIND, authType == 0 ? "该任务不是社保认证任务" : "该任务不是公积金认证任务");
            }
            long elapsed = System.currentTimeMillis() - task.createdAt;
            if (elapsed > TASK_LIFETIME_MILLIS) {
                throw new Api.ApiError(TASK_EXPIRED, "认证任务已过期，请重新认证");
            }
            if (elapsed < backend.verifyMillis()) {
                throw new Api.ApiError(TASK_PENDING, "认证处理中，请稍后查看结果");
            }
            if (!task.idNumber.equals(a.idNumber)) {
                throw new Api.ApiError(TASK_MISMATCH, "认证失败，认证账户与实名信息不一致");
            }
        }
        synchronized (backend) {
            if (authType == 0) {
                a.socialSecurityIdentify = 1;
            } else {
                a.providentFundIdentify = 1;
            }
        }
        return null;
    }
}
