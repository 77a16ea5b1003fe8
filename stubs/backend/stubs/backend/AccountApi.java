// Stands in for the app's backend, which can't be had: the account endpoints (/api/user, logins, codes ...) and support.
package stubs.backend;

import com.google.gson.JsonObject;
import stubs.backend.BackendServer.Request;
import stubs.backend.BackendServer.Response;
import stubs.backend.BackendState.User;

import java.util.regex.Pattern;

/**
 * Account endpoints (UserRequestUtils, user/model/*): register and log in by mail, mail codes and
 * password reset, SMS codes and login, one-click login, delete, trial count, migration; plus
 * feedback and contact-us. The caller is the user of the Authorization token. The login answers
 * are RegisterLoginDataBean: data {"token"}.
 */
final class AccountApi {

    /** The error for a missing or unknown token; the client drops its login on it (CodePublicFun.getUserMessageRequest). */
    static final String NOT_LOGGED_IN = "LOGIN_STATE_INVALID";

    private static final Pattern MAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    /** A mainland mobile number, as RegisterDomesticActivity checks it: 11 digits starting with 1. */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    /** The one-click stand-in's token form: "onekey:" and the number the carrier vouches for. */
    static final String ONEKEY_PREFIX = "onekey:";

    private AccountApi() {
    }

    /** The user of the request's token, or null (answer NOT_LOGGED_IN). Call under the state's lock. */
    static User caller(BackendState st, Request req) {
        return st.userByToken(req.token());
    }

    static String trimmed(Request req, String name) {
        String v = req.param(name);
        return v == null ? "" : v.trim();
    }

    static Response token(String token) {
        JsonObject o = new JsonObject();
        o.addProperty("token", token);
        return Response.ok(o);
    }

    /**
     * The phone number a one-click access token stands for: "onekey:&lt;11-digit number&gt;" is that
     * number; any other token maps to a fixed number derived from it ("19" and 9 digits of its
     * SHA-256), so the same token always signs in the same user. Null for a malformed "onekey:" token.
     */
    static String phoneOfAccessToken(String accessToken) {
        if (accessToken.startsWith(ONEKEY_PREFIX)) {
            String phone = accessToken.substring(ONEKEY_PREFIX.length()).trim();
            return PHONE.matcher(phone).matches() ? phone : null;
        }
        long h = Long.parseUnsignedLong(BackendState.sha256(accessToken).substring(0, 15), 16);
        return "19" + String.format("%09d", h % 1_000_000_000L);
    }

    private static boolean badPassword(String pw) {
        return pw == null || pw.length() < 6 || pw.length() > 20;
    }

    static void register(BackendServer s) {
        BackendState st = s.state();
        // UserMessageRequestModel: data -> UserMessageDataBean. The app POSTs with no body.
        s.route("/api/user", "GET,POST", req -> {
            synchronized (st) {
                User u = caller(st, req);
                return u == null ? Response.fail(NOT_LOGGED_IN) : Response.ok(u.toJson());
            }
        });

        // ---- mail accounts (international build) ----
        // UserRegisterRequestModel: mail, password, uuid -> data.token.
        s.route("/api/login/register-by-mail", "POST", req -> {
            String mail = trimmed(req, "mail");
            String pw = req.param("password");
            if (!MAIL.matcher(mail).matches()) return Response.fail("PARAM_ERROR");
            if (badPassword(pw)) return Response.fail("PASSWORD_ERROR");
            synchronized (st) {
                if (st.findByMail(mail) != null) return Response.fail("MAIL_USED");
                User u = st.newUser();
                u.mail = mail;
                u.bindMail = true;
                u.password = BackendState.hashPassword(pw);
                u.uuid = req.param("uuid");
                return token(st.issueToken(u));
            }
        });
        // UserLoginRequestModel: mail, password -> data.token. An unknown mail is the same error as a wrong password.
        s.route("/api/login/login-by-mail", "POST", req -> {
            String mail = trimmed(req, "mail");
            String pw = req.param("password");
            if (mail.isEmpty() || pw == null || pw.isEmpty()) return Response.fail("PARAM_ERROR");
            synchronized (st) {
                User u = st.findByMail(mail);
                if (u == null || !BackendState.passwordMatches(u.password, pw)) return Response.fail("ACCOUNT_PASSWORD_ERROR");
                return token(st.issueToken(u));
            }
        });
        // UserSendCodeRequestModel: mail. Only a registered mail gets a code (it is for the password reset).
        s.route("/api/mail/send-code", "POST", req -> {
            String mail = trimmed(req, "mail");
            if (!MAIL.matcher(mail).matches()) return Response.fail("PARAM_ERROR");
            synchronized (st) {
                if (st.findByMail(mail) == null) return Response.fail("NOT_FOUND");
                BackendState.Code c = st.sendCode(mail, null);
                if (c == null) return Response.fail("FREQ_LIMIT");
                JsonObject o = new JsonObject();
                o.addProperty("expiresMs", c.expiresMs);
                return Response.ok(o);
            }
        });
        // UserCheckCodeRequestModel: mail, code. The code stays valid for the reset that follows.
        s.route("/api/mail/check-code", "POST", req -> {
            String mail = trimmed(req, "mail");
            if (mail.isEmpty()) return Response.fail("PARAM_ERROR");
            return st.checkCode(mail, null, req.param("code"), false) ? Response.ok(null) : Response.fail("MAIL_CODE_WRONG");
        });
        // UserResetPwdRequestModel: mail, password, code. The code is used up.
        s.route("/api/user/reset-password", "POST", req -> {
            String mail = trimmed(req, "mail");
            String pw = req.param("password");
            if (mail.isEmpty()) return Response.fail("PARAM_ERROR");
            if (badPassword(pw)) return Response.fail("PASSWORD_ERROR");
            synchronized (st) {
                User u = st.findByMail(mail);
                if (u == null) return Response.fail("NOT_FOUND");
                if (!st.checkCode(mail, null, req.param("code"), true)) return Response.fail("MAIL_CODE_WRONG");
                u.password = BackendState.hashPassword(pw);
                return Response.ok(null);
            }
        });

        // ---- phone accounts (domestic build) ----
        // UserSendPhoneCodeRequestModel: phone, areaCode "+86", type "0".
        s.route("/api/sms/send", "POST", req -> {
            String phone = trimmed(req, "phone");
            String area = trimmed(req, "areaCode");
            if (phone.isEmpty()) return Response.fail("PHONE_EMPTY");
            if (!PHONE.matcher(phone).matches()) return Response.fail("PARAM_ERROR");
            BackendState.Code c = st.sendCode(phone, area.isEmpty() ? "+86" : area);
            if (c == null) return Response.fail("FREQ_LIMIT");
            JsonObject o = new JsonObject();
            o.addProperty("expiresMs", c.expiresMs);
            return Response.ok(o);
        });
        // UserPhoneLoginRequestModel: phone, code, areaCode, uuid -> data.token; a new phone registers.
        s.route("/api/login/login-by-sms-code", "POST", req -> {
            String phone = trimmed(req, "phone");
            String area = trimmed(req, "areaCode");
            if (phone.isEmpty()) return Response.fail("PHONE_EMPTY");
            synchronized (st) {
                if (!st.checkCode(phone, area.isEmpty() ? "+86" : area, req.param("code"), true)) return Response.fail("SMS_CODE_WRONG");
                return token(phoneLogin(st, phone, req.param("uuid")));
            }
        });
        // UserOneClickLoginRequestModel: accessToken (the carrier stand-in's), uuid -> data.token.
        s.route("/api/login/login-by-phone-auth", "POST", req -> {
            String accessToken = trimmed(req, "accessToken");
            if (accessToken.isEmpty()) return Response.fail("PARAM_ERROR");
            String phone = phoneOfAccessToken(accessToken);
            if (phone == null) return Response.fail("LOGIN_FAILED");
            synchronized (st) {
                return token(phoneLogin(st, phone, req.param("uuid")));
            }
        });

        // ---- the signed-in user ----
        // UserLogoutAccountRequestModel: no body; deletes the token's user, whose tokens stop working.
        s.route("/api/user/delete", "POST", req -> {
            synchronized (st) {
                User u = caller(st, req);
                if (u == null) return Response.fail(NOT_LOGGED_IN);
                st.deleteUser(u);
                return Response.ok(null);
            }
        });
        // UserAddTrialCntRequestModel: cnt (the app sends trialCnt + 1). The count never goes down.
        s.route("/api/user/add-trial-cnt", "POST", req -> {
            int cnt;
            try {
                cnt = Integer.parseInt(trimmed(req, "cnt"));
            } catch (NumberFormatException e) {
                return Response.fail("PARAM_ERROR");
            }
            synchronized (st) {
                User u = caller(st, req);
                if (u == null) return Response.fail(NOT_LOGGED_IN);
                if (cnt < u.trialCnt) return Response.fail("PARAM_ERROR");
                u.trialCnt = cnt;
                JsonObject o = new JsonObject();
                o.addProperty("trialCnt", u.trialCnt);
                return Response.ok(o);
            }
        });
        // ToUserMsgModel: no body; marks the user's benefits as migrated to this app.
        s.route("/api/migration/confirm", "POST", req -> {
            synchronized (st) {
                User u = caller(st, req);
                if (u == null) return Response.fail(NOT_LOGGED_IN);
                if (!u.migrated) {
                    u.migrated = true;
                    u.migratedMs = st.now();
                }
                JsonObject o = new JsonObject();
                o.addProperty("migrated", true);
                o.addProperty("migratedMs", u.migratedMs);
                return Response.ok(o);
            }
        });

        // ---- support ----
        // UserFeedbackRequestModel: content, phone (may be empty). Kept with the caller's id (0 without a login).
        s.route("/api/feedback", "POST", req -> {
            String content = trimmed(req, "content");
            if (content.isEmpty()) return Response.fail("PARAM_ERROR");
            synchronized (st) {
                User u = caller(st, req);
                BackendState.Feedback f = new BackendState.Feedback();
                f.userId = u == null ? 0 : u.id;
                f.content = content;
                f.phone = trimmed(req, "phone");
                f.dateMs = st.now();
                st.addFeedback(f);
                return Response.ok(null);
            }
        });
        // UserContactUsModel: data -> ContactUsDataBean.
        s.route("/api/contact-us", "GET,POST", req -> {
            synchronized (st) {
                return Response.ok(st.club().contact);
            }
        });
    }

    /** Logs in the user of this phone, registering it first when the phone is new. */
    private static String phoneLogin(BackendState st, String phone, String uuid) {
        User u = st.findByPhone(phone);
        if (u == null) {
            u = st.newUser();
            u.phone = phone;
            u.bindPhone = true;
        }
        if (uuid != null && !uuid.isBlank()) u.uuid = uuid;
        return st.issueToken(u);
    }
}
