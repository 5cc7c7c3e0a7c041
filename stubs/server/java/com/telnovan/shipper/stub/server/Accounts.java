package com.telnovan.shipper.stub.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Accounts, tokens, verify codes and WeChat sign-in of the API stand-in: the endpoints of
 * AppService, LoginService and UserService.
 */
public class Accounts {

    public static final long TOKEN_LIFETIME_MS = 7L * 24 * 3600 * 1000;
    public static final long VERIFY_CODE_LIFETIME_MS = 5 * 60 * 1000;

    /** A shipper's account; Gson writes it as the app's UserInfo. */
    public static class Account {
        public long id;
        public String userName;
        public String phoneNumber;
        public String profilePhoto;
        public String realName;
        public String idNumber;
        public int realNameAuthentication;
        public boolean personAuthenPass;
        public String openId;
        public String createTime;
        public Map<String, String> location;
        transient String password;
    }

    private static class Expiring {
        final String value;
        final long until;

        Expiring(String value, long lifetime) {
            this.value = value;
            this.until = System.currentTimeMillis() + lifetime;
        }

        boolean valid() {
            return System.currentTimeMillis() < until;
        }
    }

    private final ApiServer server;
    private final Random random = new Random();
    private final List<Account> accounts = new ArrayList<>();
    private final Map<String, Expiring> tokens = new HashMap<>();
    private final Map<String, Expiring> verifyCodes = new HashMap<>();
    private final Map<String, String> weChatCodes = new HashMap<>();
    private final Map<String, String> weChatNames = new HashMap<>();
    private final JsonObject version = new JsonObject();
    private String cancelSwitch = "hidden";

    Accounts(ApiServer server) {
        this.server = server;
        publishVersion(1, false, "");
        server.route("GET", "app/version", call -> version);
        server.route("GET", "sysservice/findservice", call -> {
            call.account();
            JsonObject value = new JsonObject();
            value.addProperty("serviceCode", "account_cancel_switch");
            value.addProperty("value", cancelSwitch);
            JsonObject reply = new JsonObject();
            reply.add("account_cancel_switch", value);
            return reply;
        });
        // Before verify_code/send/{phoneNumber}, which would take "forgetpassword" for a number.
        server.route("POST", "verify_code/send/forgetpassword", call -> {
            String phone = call.str("phoneNumber");
            if (byPhone(phone) == null) {
                throw new ApiServer.Fail("该手机号未注册");
            }
            return sendVerifyCode(phone);
        });
        server.route("POST", "verify_code/send/{phoneNumber}", call -> sendVerifyCode(call.param("phoneNumber")));
        server.route("POST", "login", call -> login(call.json()));
        server.route("POST", "signup", call -> {
            String phone = call.str("phoneNumber");
            checkVerifyCode(phone, call.str("verifyCode"));
            if (byPhone(phone) != null) {
                throw new ApiServer.Fail("该手机号已注册");
            }
            checkPassword(call.str("password"));
            Account account = create(phone);
            account.password = call.str("password");
            String name = call.str("userName");
            if (name != null && !name.isEmpty()) {
                account.userName = name;
            }
            return null;
        });
        server.route("POST", "binding/phonenumber", call -> {
            Account weChat = call.account();
            String phone = call.str("phoneNumber");
            checkVerifyCode(phone, call.str("verifyCode"));
            Account owner = byPhone(phone);
            if (owner == null) {
                weChat.phoneNumber = phone;
                owner = weChat;
            } else if (owner != weChat) {
                owner.openId = weChat.openId;
                accounts.remove(weChat);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("token", newToken(owner));
            return reply;
        });
        server.route("POST", "binding/account_password", call -> {
            Account account = call.account();
            checkPassword(call.str("password"));
            account.password = call.str("password");
            return null;
        });
        server.route("POST", "user/password/modify", call -> {
            Account account = call.account();
            if (account.password == null || !account.password.equals(call.str("oldPassword"))) {
                throw new ApiServer.Fail("原密码错误");
            }
            checkPassword(call.str("password"));
            account.password = call.str("password");
            return null;
        });
        server.route("POST", "user/password/forget", call -> {
            Account account = byPhone(call.str("phoneNumber"));
            if (account == null) {
                throw new ApiServer.Fail("该手机号未注册");
            }
            checkVerifyCode(account.phoneNumber, call.str("verifyCode"));
            checkPassword(call.str("password"));
            account.password = call.str("password");
            return null;
        });
        server.route("GET", "user/info", call -> call.account());
        server.route("POST", "user/update", call -> {
            Account account = call.account();
            String name = call.str("userName");
            if (name == null || name.trim().isEmpty()) {
                throw new ApiServer.Fail("昵称不能为空");
            }
            account.userName = name.trim();
            return null;
        });
        server.route("POST", "user/update/head", call -> {
            Account account = call.account();
            byte[] image = call.part("head");
            if (image == null || image.length == 0) {
                throw new ApiServer.Fail("没有收到头像");
            }
            String name = "head_" + account.id + "_" + UUID.randomUUID() + ".jpg";
            server.files.put(name, image);
            account.profilePhoto = call.baseUrl() + "files/" + name;
            return account.profilePhoto;
        });
        server.route("POST", "user/materialauthen", call -> {
            Account account = call.account();
            String cardNo = call.str("cardNo");
            String realName = call.str("realName");
            if (realName == null || realName.trim().isEmpty() || !validIdNumber(cardNo)) {
                throw new ApiServer.Fail("姓名或身份证号码有误");
            }
            account.realName = realName.trim();
            account.idNumber = cardNo;
            account.realNameAuthentication = 1;
            return null;
        });
        server.route("GET", "user/wxinfo", call -> {
            call.account();
            String openId = weChatCodes.remove(call.param("code"));
            if (openId == null) {
                throw new ApiServer.Fail("微信授权已失效");
            }
            JsonObject info = new JsonObject();
            info.addProperty("openid", openId);
            info.addProperty("nickname", weChatNames.get(openId));
            return info;
        });
        server.route("POST", "userext/save", call -> {
            Account account = call.account();
            Map<String, String> location = new HashMap<>();
            call.json().entrySet().forEach(e -> location.put(e.getKey(), e.getValue().isJsonNull() ? null : e.getValue().getAsString()));
            account.location = location;
            return null;
        });
        server.route("POST", "user/rpbasicauthen", call -> {
            call.account();
            JsonObject token = new JsonObject();
            token.addProperty("ticketId", UUID.randomUUID().toString());
            token.addProperty("token", UUID.randomUUID().toString());
            return token;
        });
        server.route("POST", "user/rpbasicauthen/notify", call -> call.account().personAuthenPass);
    }

    private Object sendVerifyCode(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new ApiServer.Fail("手机号格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        verifyCodes.put(phone, new Expiring(code, VERIFY_CODE_LIFETIME_MS));
        System.out.println("SMS to " + phone + ": verify code " + code);
        return null;
    }

    private void checkVerifyCode(String phone, String code) {
        Expiring sent = verifyCodes.get(phone);
        if (sent == null || !sent.valid() || !sent.value.equals(code)) {
            throw new ApiServer.Fail("验证码错误或已过期");
        }
    }

    private static void checkPassword(String password) {
        if (password == null || password.length() < 6) {
            throw new ApiServer.Fail("密码至少6位");
        }
    }

    private JsonObject login(JsonObject body) {
        String type = body.get("loginType").getAsString();
        Account account;
        if ("ACCOUNT".equals(type)) {
            String name = body.get("account").getAsString();
            account = null;
            for (Account a : accounts) {
                if (name.equals(a.phoneNumber) || name.equals(a.userName)) {
                    account = a;
                }
            }
            if (account == null || account.password == null || !account.password.equals(body.get("password").getAsString())) {
                throw new ApiServer.Fail("账号或密码错误");
            }
        } else if ("PHONE".equals(type)) {
            String phone = body.get("phoneNumber").getAsString();
            checkVerifyCode(phone, body.get("verifyCode").getAsString());
            account = byPhone(phone);
            if (account == null) {
                account = create(phone);
            }
        } else if ("WE_CHAT".equals(type)) {
            String openId = weChatCodes.remove(body.get("code").getAsString());
            if (openId == null) {
                throw new ApiServer.Fail("微信授权已失效");
            }
            account = null;
            for (Account a : accounts) {
                if (openId.equals(a.openId)) {
                    account = a;
                }
            }
            if (account == null) {
                account = create(null);
                account.openId = openId;
                account.userName = weChatNames.get(openId);
            }
        } else {
            throw new ApiServer.Fail("不支持的登录方式");
        }
        JsonObject result = new JsonObject();
        result.addProperty("token", newToken(account));
        result.addProperty("phoneBound", account.phoneNumber != null);
        result.addProperty("accountBound", account.password != null);
        return result;
    }

    private Account create(String phone) {
        Account account = new Account();
        account.id = accounts.size() + 1;
        account.phoneNumber = phone;
        account.createTime = Orders.now();
        accounts.add(account);
        return account;
    }

    private String newToken(Account account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, new Expiring(String.valueOf(account.id), TOKEN_LIFETIME_MS));
        return token;
    }

    Account byToken(String token) {
        Expiring found = token == null ? null : tokens.get(token);
        if (found == null || !found.valid()) {
            return null;
        }
        for (Account account : accounts) {
            if (String.valueOf(account.id).equals(found.value)) {
                return account;
            }
        }
        return null;
    }

    public Account byPhone(String phone) {
        for (Account account : accounts) {
            if (phone != null && phone.equals(account.phoneNumber)) {
                return account;
            }
        }
        return null;
    }

    /** GB 11643 check digit of an 18 character resident ID number. */
    static boolean validIdNumber(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    // ---- the side of other parties, for tests and runs ----

    /** The code the SMS to this phone carried, as the phone would show it. */
    public String verifyCodeSentTo(String phone) {
        synchronized (server) {
            Expiring sent = verifyCodes.get(phone);
            return sent == null ? null : sent.value;
        }
    }

    /** Makes an account with a password, as a shipper who signed up earlier. */
    public Account register(String phone, String password) {
        synchronized (server) {
            Account account = create(phone);
            account.password = password;
            return account;
        }
    }

    /** Logs the account in directly and returns its token, as an earlier session would have. */
    public String tokenFor(Account account) {
        synchronized (server) {
            return newToken(account);
        }
    }

    /** Ends every token now, as their lifetime running out would. */
    public void expireTokens() {
        synchronized (server) {
            tokens.clear();
        }
    }

    /** The code WeChat hands the app after its user agrees to sign in (one use). */
    public String weChatAuthCode(String openId, String nickname) {
        synchronized (server) {
            String code = UUID.randomUUID().toString();
            weChatCodes.put(code, openId);
            weChatNames.put(openId, nickname);
            return code;
        }
    }

    /** Marks the account's person as verified, as the identity service's backend would. */
    public void personVerified(Account account) {
        synchronized (server) {
            account.personAuthenPass = true;
        }
    }

    public void publishVersion(int versionCode, boolean force, String content) {
        synchronized (server) {
            version.addProperty("versioncode", versionCode);
            version.addProperty("forceupdate", force);
            version.addProperty("downloadurl", "https://download.shipper.example/shipper.apk");
            version.addProperty("modifycontent", content);
        }
    }

    public void setAccountCancelSwitch(String value) {
        synchronized (server) {
            cancelSwitch = value;
        }
    }
}
