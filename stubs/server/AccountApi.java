// Replacement of the app's HTTP backend, which can't be had (stubs/server, see README): not app code.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import server.BackendServer.ApiError;
import server.BackendServer.Call;
import server.BackendServer.Reply;

import static server.StartApi.eq;
import static server.Store.str;

/**
 * Part of the replacement backend (see BackendServer): the account — SMS login codes (printed to
 * stdout, as there is no SMS gateway), login, registration with a role, auto-login by token, the
 * user's profile and its updates, and picture uploads.
 */
public class AccountApi {

    static final String AGENT = "10002";
    static final String TENANT = "10003";
    static final long CODE_VALIDITY = 5 * 60 * 1000L;
    static final int CODE_ATTEMPTS = 5;

    /** A sent login code. */
    static class SmsCode {
        String code;
        long expiresAt;
        int attempts;
        long verifiedAt;
    }

    private final BackendServer server;
    private final Store store;
    private final Map<String, SmsCode> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    private AccountApi(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    static void register(BackendServer s) {
        AccountApi a = new AccountApi(s);
        s.account = a;
        s.route("api/basic/sendShortMessage.do", a::sendCode);
        s.route("api/basic/checkShortMessage.do", a::checkCode);
        s.route("api/basic/register.do", a::register);
        s.route("api/userAutoLogin.do", c -> Reply.ok(a.userInfo(a.byToken(c.param("token")))));
        s.route("api/getUserInfo.do", c -> Reply.ok(a.userInfo(a.byToken(c.param("token")))));
        s.route("api/updateUserInfo.do", a::updateUser);
        s.route("api/base64Upload.do", a::base64Upload);
        s.route("api/uploadFiles.do", a::uploadFiles);
    }

    /** The code last sent to the phone (what the SMS would have said), or null. */
    public static String sentCode(BackendServer s, String phone) {
        AccountApi a = s.account;
        synchronized (a.store) {
            SmsCode code = a.codes.get(phone);
            return code == null ? null : code.code;
        }
    }

    private Reply sendCode(Call c) throws ApiError {
        String phone = c.param("phone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new ApiError(-1, "请输入正确的手机号");
        }
        SmsCode code = new SmsCode();
        code.code = String.format("%04d", random.nextInt(10000));
        code.expiresAt = System.currentTimeMillis() + CODE_VALIDITY;
        synchronized (store) {
            codes.put(phone, code);
        }
        System.out.println("[server] SMS to " + phone + ": 验证码 " + code.code);
        return new Reply(0, "验证码已发送", "");
    }

    private Reply checkCode(Call c) throws ApiError {
        String phone = c.param("phone");
        synchronized (store) {
            SmsCode code = codes.get(phone);
            if (code == null || System.currentTimeMillis() > code.expiresAt || code.attempts >= CODE_ATTEMPTS) {
                throw new ApiError(10005, "验证码已失效，请重新获取");
            }
            if (!code.code.equals(c.param("shortCode"))) {
                code.attempts++;
                throw new ApiError(10005, "验证码错误");
            }
            codes.remove(phone);
            JsonObject user = store.find("users", "phone", phone);
            if (user != null) {
                user.addProperty("token", newToken());
                return new Reply(10000, "登录成功", userInfo(user));
            }
            if (store.find("publisherPhones", "phone", phone) != null) {
                // The phone published listings on other platforms: it enters as an agent.
                return new Reply(10002, "您在其他平台发布过房源，您将以房产经纪人的身份进入", userInfo(newUser(phone, AGENT, c.param("cityId"))));
            }
            code.verifiedAt = System.currentTimeMillis();
            codes.put(phone, code);
            return new Reply(10001, "该手机号未注册，请选择身份", null);
        }
    }

    private Reply register(Call c) throws ApiError {
        String phone = c.param("userPhone");
        String role = c.param("userRole");
        if (!AGENT.equals(role) && !TENANT.equals(role)) {
            throw new ApiError(-1, "请选择身份");
        }
        synchronized (store) {
            SmsCode code = codes.get(phone);
            if (code == null || code.verifiedAt == 0 || System.currentTimeMillis() - code.verifiedAt > CODE_VALIDITY) {
                throw new ApiError(-1, "请先验证手机号");
            }
            if (store.find("users", "phone", phone) != null) {
                throw new ApiError(-1, "该手机号已注册");
            }
            codes.remove(phone);
            return Reply.ok(userInfo(newUser(phone, role, c.param("cityId"))));
        }
    }

    private Reply updateUser(Call c) throws ApiError {
        synchronized (store) {
            JsonObject user = c.user();
            if (c.param("userName") != null) {
                user.addProperty("userName", c.param("userName"));
            }
            if (c.param("userHeadImage") != null) {
                user.addProperty("userImage", c.param("userHeadImage"));
            }
            if (c.param("userSex") != null) {
                if (!c.param("userSex").matches("[23]") || String.valueOf(str(user, "sex")).matches("[23]")) {
                    throw new ApiError(-1, "性别设置后不能修改");
                }
                user.addProperty("sex", c.param("userSex"));
            }
            if (c.param("companyId") != null) {
                JsonObject company = store.find("companies", "id", c.param("companyId"));
                if (company == null) {
                    throw new ApiError(-1, "公司不存在");
                }
                user.addProperty("userCompanyId", str(company, "id"));
                user.addProperty("userCompany", str(company, "name"));
            }
            if (c.param("workImage") != null) {
                user.addProperty("qualifications", c.param("workImage"));
                user.addProperty("qualificationsState", "1");
            }
            if (c.param("isMute") != null) {
                user.addProperty("isMute", c.param("isMute"));
            }
            String serviceCityId = c.param("serviceCityId") != null ? c.param("serviceCityId") : c.param("cityId");
            if (serviceCityId != null) {
                if (store.find("cities", "cityId", serviceCityId) == null) {
                    throw new ApiError(-1, "城市不存在");
                }
                user.addProperty("serviceCityId", serviceCityId);
                user.addProperty("isFirst", "0");
            }
            return Reply.ok(userInfo(user));
        }
    }

    private Reply base64Upload(Call c) throws ApiError {
        String data = c.param("base64String");
        byte[] bytes;
        try {
            bytes = Base64.getDecoder().decode(data.substring(data.indexOf(',') + 1));
        } catch (RuntimeException e) {
            throw new ApiError(-1, "图片格式不正确");
        }
        JsonObject image = new JsonObject();
        image.addProperty("picName", save(bytes));
        return Reply.ok(image);
    }

    private Reply uploadFiles(Call c) throws ApiError {
        if (c.files.isEmpty()) {
            throw new ApiError(-1, "请选择图片");
        }
        JsonArray urls = new JsonArray();
        for (byte[] file : c.files) {
            urls.add(save(file));
        }
        JsonObject result = new JsonObject();
        result.add("urls", urls);
        return Reply.ok(result);
    }

    /** Stores a JPEG, PNG or GIF picture; anything else is refused. */
    private String save(byte[] b) throws ApiError {
        if (b.length > 3 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) {
            return server.saveUpload(b, "jpg");
        }
        if (b.length > 4 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return server.saveUpload(b, "png");
        }
        if (b.length > 3 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') {
            return server.saveUpload(b, "gif");
        }
        throw new ApiError(-1, "请上传图片文件");
    }

    private JsonObject byToken(String token) throws ApiError {
        JsonObject user = store.find("users", "token", token);
        if (user == null) {
            throw new ApiError(-1, "登录已失效，请重新登录");
        }
        return user;
    }

    private JsonObject newUser(String phone, String role, String cityId) {
        JsonObject user = new JsonObject();
        user.addProperty("userId", String.valueOf(store.nextId("users", "userId")));
        user.addProperty("phone", phone);
        user.addProperty("token", newToken());
        user.addProperty("userRole", role);
        user.addProperty("userName", "用户" + phone.substring(phone.length() - 4));
        user.addProperty("cityId", cityId);
        user.addProperty("serviceCityId", "");
        user.addProperty("isFirst", AGENT.equals(role) ? "1" : "0");
        user.addProperty("isMute", "1");
        user.addProperty("qualificationsState", "0");
        user.addProperty("createDate", String.valueOf(System.currentTimeMillis()));
        store.table("users").add(user);
        return user;
    }

    private String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** The user as the app reads it: the stored fields, the names of its cities and its badge counts. */
    JsonObject userInfo(JsonObject user) {
        synchronized (store) {
            JsonObject out = user.deepCopy();
            JsonObject city = store.find("cities", "cityId", str(user, "cityId"));
            JsonObject serviceCity = store.find("cities", "cityId", str(user, "serviceCityId"));
            out.addProperty("cityName", city == null ? null : str(city, "cityName"));
            out.addProperty("serviceCityName", serviceCity == null ? null : str(serviceCity, "cityName"));
            String id = str(user, "userId");
            List<JsonObject> mine = store.where("bespeaks", b -> eq(b, "personId", id));
            List<JsonObject> handled = store.where("bespeaks", b -> eq(b, "brokerId", id));
            // Each badge counts the bookings of the tab it opens.
            out.addProperty("count1", count(mine, "state", "2"));
            out.addProperty("count2", count(mine, "state", "3", "isRecord", "1"));
            out.addProperty("count3", count(mine, "state", "3", "isComment", "1", "isRecord", "2"));
            out.addProperty("count4", count(mine, "state", "3", "isComment", "2", "isRecord", "2"));
            out.addProperty("count5", count(handled, "state", "2"));
            out.addProperty("count6", count(handled, "state", "3", "isPingji", "2"));
            out.addProperty("count7", count(handled, "state", "4"));
            out.addProperty("count8", count(handled, "state", "6"));
            return out;
        }
    }

    private static String count(List<JsonObject> rows, String... fieldValues) {
        int n = 0;
        for (JsonObject row : rows) {
            boolean all = true;
            for (int i = 0; i < fieldValues.length; i += 2) {
                all &= eq(row, fieldValues[i], fieldValues[i + 1]);
            }
            n += all ? 1 : 0;
        }
        return String.valueOf(n);
    }
}
