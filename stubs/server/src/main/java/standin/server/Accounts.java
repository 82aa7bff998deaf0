/*
 * Stand-in for the app's server, account part: users and passwords, SMS validate codes (signed request,
 * code written to the log), validate tokens, access tokens that expire and refresh tokens, user info,
 * upload tokens and the storage host's multipart upload (avatars), and plain GET of stored files.
 * The account service answers flat PascalCase objects and errors as non-200 with {"Message": ...}.
 */
package standin.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.server.StandInServer.Req;
import standin.server.StandInServer.Resp;

import static standin.server.StandInServer.error;
import static standin.server.StandInServer.flat;
import static standin.server.StandInServer.log;
import static standin.server.StandInServer.open;
import static standin.server.StandInServer.route;

public final class Accounts {

    // Paths of the account service (AppConfig's URL constants must end in these).
    public static final String LOGIN = "/account/login";                         // AppConfig.LOGIN_URL
    public static final String SEND_VALIDATE_CODE = "/account/sendValidateCode"; // AppConfig.SEND_VALIDATE_CODE_URL
    public static final String VALIDATE_LOGIN = "/account/validateLogin";        // AppConfig.VALIDATE_LOGIN_URL
    public static final String CHECK_VALIDATE_CODE = "/account/checkValidateCode"; // AppConfig.CHECK_VALIDATE_CODE_URL
    public static final String REGISTER = "/account/register";                   // AppConfig.REGISTER_URL
    public static final String UPDATE_PWD = "/account/updatePwd";                // AppConfig.updatePwdUrl
    public static final String USER_INFO = "/account/userInfo";                  // AppConfig.userInfoUrl
    public static final String REFRESH = "/account/refreshToken";                // AppConfig.refreshUrl
    public static final String UPLOAD_TOKEN = "/account/uploadToken";            // AppConfig.uploadTokenUrl

    static final int VALID = 0;
    static final int EXPIRED = 1;
    static final int UNKNOWN = 2;

    /** SMS code types of the send request: 1 SMS login, 2 register, 3 find password. */
    static final int TYPE_LOGIN = 1;
    static final int TYPE_REGISTER = 2;
    static final int TYPE_FIND_PASSWORD = 3;

    static final long CODE_LIFETIME_MS = 5 * 60 * 1000L;
    static final long VALIDATE_TOKEN_LIFETIME_MS = 30 * 60 * 1000L;

    public static final class User {
        public final String userID;
        public final String phone;
        public String passwordHash;
        public String userName;
        public String avatar = "";

        User(String userID, String phone) {
            this.userID = userID;
            this.phone = phone;
            this.userName = "学员" + phone.substring(Math.max(0, phone.length() - 4));
        }

        public boolean hasPassword() {
            return passwordHash != null;
        }
    }

    static final class Code {
        String code;
        int type;
        long expiresAt;
    }

    static final class Token {
        String userID;
        long expiresAt;
    }

    static final class ValidateToken {
        String phone;
        int type;
        long expiresAt;
    }

    static final class Upload {
        String userID;
        String key;
        int type;
    }

    private final State state;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> usersByPhone = new LinkedHashMap<>();
    private final Map<String, User> usersById = new LinkedHashMap<>();
    private final Map<String, Code> codes = new LinkedHashMap<>();          // phone|type -> code
    private final Map<String, String> lastCodes = new LinkedHashMap<>();    // phone -> last code sent
    private final Map<String, Token> accessTokens = new LinkedHashMap<>();
    private final Map<String, Token> refreshTokens = new LinkedHashMap<>();
    private final Map<String, ValidateToken> validateTokens = new LinkedHashMap<>();
    private final Map<String, Upload> uploads = new LinkedHashMap<>();      // upload token -> what it allows
    private int nextUserId = 10001;
    /** Lifetime of new access tokens in seconds (-Dserver.accessTokenSeconds, default 7200). */
    public int accessTokenSeconds = Integer.getInteger("server.accessTokenSeconds", 7200);
    /** Lifetime of new refresh tokens in seconds (-Dserver.refreshTokenSeconds, default 30 days). */
    public int refreshTokenSeconds = Integer.getInteger("server.refreshTokenSeconds", 30 * 24 * 3600);

    Accounts(State state) {
        this.state = state;
    }

    static void routes() {
        open("POST", SEND_VALIDATE_CODE, r -> s().accounts.sendValidateCode(r));
        open("POST", VALIDATE_LOGIN, r -> s().accounts.validateLogin(r));
        open("POST", CHECK_VALIDATE_CODE, r -> s().accounts.checkValidateCode(r));
        open("POST", REGISTER, r -> s().accounts.register(r));
        open("POST,PUT", UPDATE_PWD, r -> s().accounts.updatePwd(r));
        open("POST", LOGIN, r -> s().accounts.login(r));
        open("GET", REFRESH, r -> s().accounts.refresh(r));
        route("GET", USER_INFO, r -> s().accounts.userInfo(r));
        route("POST,PUT", USER_INFO, r -> s().accounts.updateUserInfo(r));
        route("GET", UPLOAD_TOKEN, r -> s().accounts.uploadToken(r));
        // the storage host's form upload (multipart: token, key, file)
        open("POST", "/", r -> s().accounts.upload(r));
        open("POST", "/upload", r -> s().accounts.upload(r));
        // stored files (avatars, media, APKs)
        open("GET", "/files/(.+)", r -> s().accounts.file(r));
    }

    private static State s() {
        return StandInServer.state();
    }

    // ------------------------------------------------------------------ lookups for the server and tests

    public User byPhone(String phone) {
        return phone == null ? null : usersByPhone.get(phone);
    }

    public User byId(String id) {
        return id == null ? null : usersById.get(id);
    }

    public String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    public List<User> users() {
        return new ArrayList<>(usersById.values());
    }

    int checkAccess(String accessToken) {
        Token t = accessToken == null ? null : accessTokens.get(accessToken);
        if (t == null || byId(t.userID) == null) {
            return UNKNOWN;
        }
        return System.currentTimeMillis() < t.expiresAt ? VALID : EXPIRED;
    }

    /** The user an access token was issued to (expired or not), or null. */
    User userOf(String accessToken) {
        Token t = accessToken == null ? null : accessTokens.get(accessToken);
        return t == null ? null : byId(t.userID);
    }

    void expireAccessTokens(String phone) {
        User u = byPhone(phone);
        for (Token t : accessTokens.values()) {
            if (u != null && t.userID.equals(u.userID)) {
                t.expiresAt = System.currentTimeMillis() - 1;
            }
        }
    }

    // ------------------------------------------------------------------ endpoints

    /** {Type, CellPhone, TimeStamp, Sign}: Sign = lower(md5(CellPhone + Type + SIGN_KEY + TimeStamp)). */
    Resp sendValidateCode(Req r) {
        JsonObject b = r.json();
        String phone = Seed.str(b, "CellPhone");
        String type = Seed.str(b, "Type");
        String timeStamp = Seed.str(b, "TimeStamp");
        String sign = Seed.str(b, "Sign");
        if (phone == null || type == null || timeStamp == null || sign == null) {
            return error(400, "参数错误");
        }
        String expected = md5(phone + type + StandInServer.SIGN_KEY + timeStamp);
        if (!expected.equals(sign.toLowerCase())) {
            return error(400, "签名错误");
        }
        if (!phone.matches("1\\d{10}")) {
            return error(400, "手机号格式错误");
        }
        int t = Integer.parseInt(type);
        if (t == TYPE_REGISTER && byPhone(phone) != null) {
            return error(400, "该手机号已注册");
        }
        if ((t == TYPE_LOGIN || t == TYPE_FIND_PASSWORD) && byPhone(phone) == null) {
            return error(400, "该手机号未注册");
        }
        if (t < TYPE_LOGIN || t > TYPE_FIND_PASSWORD) {
            return error(400, "参数错误");
        }
        Code c = new Code();
        c.code = String.format("%06d", random.nextInt(1000000));
        c.type = t;
        c.expiresAt = System.currentTimeMillis() + CODE_LIFETIME_MS;
        codes.put(phone + "|" + t, c);
        lastCodes.put(phone, c.code);
        log("SMS to " + phone + " (type " + t + "): validate code " + c.code);
        JsonObject o = new JsonObject();
        o.addProperty("Message", "验证码已发送");
        return flat(o);
    }

    /** Checks and uses up the code; null when it is right, else the error answer. */
    private Resp useCode(String phone, int type, String code) {
        Code c = phone == null ? null : codes.get(phone + "|" + type);
        if (c == null || code == null || !c.code.equals(code.trim())) {
            return error(400, "验证码错误");
        }
        if (System.currentTimeMillis() > c.expiresAt) {
            codes.remove(phone + "|" + type);
            return error(400, "验证码已过期，请重新获取");
        }
        codes.remove(phone + "|" + type);
        return null;
    }

    /** SMS login {CellPhone, ValidateCode} -> AuthTokenResponse. */
    Resp validateLogin(Req r) {
        JsonObject b = r.json();
        String phone = Seed.str(b, "CellPhone");
        User u = byPhone(phone);
        if (u == null) {
            return error(400, "该手机号未注册");
        }
        Resp bad = useCode(phone, TYPE_LOGIN, Seed.str(b, "ValidateCode"));
        return bad != null ? bad : flat(issueTokens(u));
    }

    /** Register step 1 {Type:2, CellPhone, ValidateCode} -> {ValidateToken}; the user exists from now on. */
    Resp register(Req r) {
        JsonObject b = r.json();
        String phone = Seed.str(b, "CellPhone");
        if (byPhone(phone) != null) {
            return error(400, "该手机号已注册");
        }
        Resp bad = useCode(phone, TYPE_REGISTER, Seed.str(b, "ValidateCode"));
        if (bad != null) {
            return bad;
        }
        User u = new User(String.valueOf(nextUserId++), phone);
        usersByPhone.put(phone, u);
        usersById.put(u.userID, u);
        log("registered user " + u.userID + " " + phone);
        return flat(validateToken(phone, TYPE_REGISTER));
    }

    /** Find password step 1 {Type:3, CellPhone, ValidateCode} -> {ValidateToken}. */
    Resp checkValidateCode(Req r) {
        JsonObject b = r.json();
        String phone = Seed.str(b, "CellPhone");
        int type = Seed.num(b, "Type", TYPE_FIND_PASSWORD);
        if (byPhone(phone) == null) {
            return error(400, "该手机号未注册");
        }
        Resp bad = useCode(phone, type, Seed.str(b, "ValidateCode"));
        return bad != null ? bad : flat(validateToken(phone, type));
    }

    /**
     * {ValidateToken, UserPwd}: sets the password of the phone the validate token was issued for
     * (register or find password); without a validate token, of the user of the accesstoken header
     * (change password). Answers the user's new tokens (AuthTokenResponse).
     */
    Resp updatePwd(Req r) {
        JsonObject b = r.json();
        String pwd = Seed.str(b, "UserPwd");
        String vt = Seed.str(b, "ValidateToken");
        User u;
        if (vt != null && !vt.isEmpty()) {
            ValidateToken v = validateTokens.get(vt);
            if (v == null || System.currentTimeMillis() > v.expiresAt) {
                return error(400, "验证已失效，请重新获取验证码");
            }
            u = byPhone(v.phone);
        } else {
            if (checkAccess(r.accessToken) != VALID) {
                return error(401, "请重新登录");
            }
            u = r.user;
        }
        if (u == null) {
            return error(400, "该手机号未注册");
        }
        if (pwd == null || pwd.length() < 6) {
            return error(400, "密码至少6位");
        }
        validateTokens.remove(vt);
        u.passwordHash = hash(u, pwd);
        log("password set for user " + u.userID);
        return flat(issueTokens(u));
    }

    /** Password login {UserCredential, Password} -> AuthTokenResponse; wrong password -> 400 {"Message"}. */
    Resp login(Req r) {
        JsonObject b = r.json();
        User u = byPhone(Seed.str(b, "UserCredential"));
        if (u == null) {
            return error(400, "该账号未注册");
        }
        String pwd = Seed.str(b, "Password");
        if (!u.hasPassword() || pwd == null || !u.passwordHash.equals(hash(u, pwd))) {
            return error(400, "账号或密码错误");
        }
        return flat(issueTokens(u));
    }

    /** ?refreshToken= -> {AccessToken, Expires}; an unknown or expired refresh token -> 401. */
    Resp refresh(Req r) {
        Token t = refreshTokens.get(r.q("refreshToken"));
        if (t == null || System.currentTimeMillis() > t.expiresAt || byId(t.userID) == null) {
            return error(401, "登录已失效，请重新登录");
        }
        String access = newToken();
        Token a = new Token();
        a.userID = t.userID;
        a.expiresAt = System.currentTimeMillis() + accessTokenSeconds * 1000L;
        accessTokens.put(access, a);
        JsonObject o = new JsonObject();
        o.addProperty("AccessToken", access);
        o.addProperty("Expires", accessTokenSeconds);
        return flat(o);
    }

    /** -> {UserName, Avatar}. */
    Resp userInfo(Req r) {
        JsonObject o = new JsonObject();
        o.addProperty("UserName", r.user.userName);
        o.addProperty("Avatar", r.user.avatar);
        return flat(o);
    }

    /** {UserName} and/or {Avatar} -> the updated {UserName, Avatar}. */
    Resp updateUserInfo(Req r) {
        JsonObject b = r.json();
        String name = Seed.str(b, "UserName");
        if (name != null) {
            if (name.trim().isEmpty()) {
                return error(400, "用户名不能为空");
            }
            r.user.userName = name.trim();
        }
        if (Seed.str(b, "Avatar") != null) {
            r.user.avatar = Seed.str(b, "Avatar");
        }
        return userInfo(r);
    }

    /** ?type=1 (avatar) -> {UploadToken, Key}: the token allows one upload of that key. */
    Resp uploadToken(Req r) {
        Upload u = new Upload();
        u.userID = r.user.userID;
        u.type = r.q("type") == null ? 1 : Integer.parseInt(r.q("type"));
        u.key = "avatar/" + r.user.userID + "/" + Long.toHexString(random.nextLong() & Long.MAX_VALUE) + ".jpg";
        String token = newToken();
        uploads.put(token, u);
        JsonObject o = new JsonObject();
        o.addProperty("UploadToken", token);
        o.addProperty("Key", u.key);
        return flat(o);
    }

    /** Multipart form: token, key, file -> the file is stored under key; answers {key, hash}. */
    Resp upload(Req r) throws Exception {
        Map<String, byte[]> parts = Multipart.parse(r.contentType, r.bodyBytes);
        String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : null;
        Upload u = token == null ? null : uploads.get(token);
        if (u == null) {
            return Resp.json(401, "{\"error\":\"bad token\"}");
        }
        byte[] file = parts.get("file");
        if (file == null) {
            return Resp.json(400, "{\"error\":\"file is missing\"}");
        }
        String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : u.key;
        if (!key.equals(u.key)) {
            return Resp.json(403, "{\"error\":\"key doesn't match the token\"}");
        }
        uploads.remove(token);
        state.files.put(key, file);
        User user = byId(u.userID);
        if (user != null && u.type == 1) {
            user.avatar = state.fileUrl(key);
        }
        JsonObject o = new JsonObject();
        o.addProperty("key", key);
        o.addProperty("hash", hex(MessageDigest.getInstance("SHA-1").digest(file)));
        log("stored " + key + " (" + file.length + " bytes)");
        return flat(o);
    }

    /** GET /files/<key>: a stored file. */
    Resp file(Req r) {
        String key = r.arg(0);
        byte[] data = state.files.get(key);
        if (data == null) {
            return Resp.json(404, "{\"Message\":\"no such file\"}");
        }
        String type = key.endsWith(".apk") ? "application/vnd.android.package-archive"
                : key.endsWith(".mp4") ? "video/mp4" : key.endsWith(".mp3") ? "audio/mpeg"
                : key.endsWith(".png") ? "image/png" : key.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
        return new Resp(200, data, type);
    }

    // ------------------------------------------------------------------ helpers

    private JsonObject issueTokens(User u) {
        String access = newToken();
        String refresh = newToken();
        Token a = new Token();
        a.userID = u.userID;
        a.expiresAt = System.currentTimeMillis() + accessTokenSeconds * 1000L;
        accessTokens.put(access, a);
        Token f = new Token();
        f.userID = u.userID;
        f.expiresAt = System.currentTimeMillis() + refreshTokenSeconds * 1000L;
        refreshTokens.put(refresh, f);
        JsonObject o = new JsonObject();
        o.addProperty("RefreshToken", refresh);
        o.addProperty("RefreshTokenExpires", refreshTokenSeconds);
        o.addProperty("AccessToken", access);
        o.addProperty("AccessTokenExpires", accessTokenSeconds);
        o.addProperty("UserID", u.userID);
        return o;
    }

    private JsonObject validateToken(String phone, int type) {
        ValidateToken v = new ValidateToken();
        v.phone = phone;
        v.type = type;
        v.expiresAt = System.currentTimeMillis() + VALIDATE_TOKEN_LIFETIME_MS;
        String token = newToken();
        validateTokens.put(token, v);
        JsonObject o = new JsonObject();
        o.addProperty("ValidateToken", token);
        return o;
    }

    private String newToken() {
        byte[] b = new byte[20];
        random.nextBytes(b);
        return hex(b);
    }

    private static String hash(User u, String pwd) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest((u.userID + ":" + pwd).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lowercase hex md5 of the UTF-8 bytes, as the app's StringUtils2.md5 gives for ASCII input. */
    public static String md5(String s) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
