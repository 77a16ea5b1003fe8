// Stands in for the app's backend, which can't be had: the replacement server's shared in-memory state.
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

/**
 * Users, login tokens, activations and the market settings. Every access goes through this
 * object's lock, so handlers (server threads) and tests (their own thread) can share it.
 * Endpoint groups added later keep their data here too.
 */
public final class BackendState {

    /** A user; the non-transient fields are what /api/user answers (UserMessageDataBean). */
    public static final class User {
        public int id;
        public String phone = "";
        public String mail = "";
        public boolean forever;
        public String vipExpiryDate = "";
        public long vipExpiryDateMs;
        public boolean bindPhone;
        public boolean bindMail;
        public String invitationCode = "";
        public int integral;
        public boolean freeUsed;
        public boolean star5Done;
        public int trialCnt;
        public transient String password;
        public transient String uuid;

        /** The client's view, with vipExpiryDate written from vipExpiryDateMs. */
        public JsonObject toJson() {
            JsonObject o = BackendServer.GSON.toJsonTree(this).getAsJsonObject();
            o.addProperty("vipExpiryDate", vipExpiryDateMs > 0
                    ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(vipExpiryDateMs)) : "");
            return o;
        }
    }

    /** One device seen by /api/marketing/activate. */
    public static final class Activation {
        public String uuid;
        public String ip;
        public long firstMs;
        public long lastMs;
        public int count;
    }

    /** The answer of /api/market/setting-v2 (UserMarketSettingV2DataBean); field names as the client reads them. */
    public static final class MarketSettings {
        public Show marketingSetting = new Show(false);
        public Migration migrationSetting = new Migration();
        public Version verSetting = new Version();
        public Star5 star5Setting = new Star5();
        public Show inviteSetting = new Show(false);
        public Show signSetting = new Show(false);
        public Star5v2 star5v2Setting = new Star5v2();

        public static final class Show {
            public boolean isShow;

            public Show(boolean isShow) {
                this.isShow = isShow;
            }
        }

        public static final class Migration {
            public boolean isShow;
            public String html = "";
            public String okButtonText = "";
            public String cancelButtonText = "";
            public String url = "";
        }

        /** num is compared with the app's versionCode (5): greater means "update available". */
        public static final class Version {
            public int num = 5;
            public String ver = "1.4.0";
            public String text = "";
            public String url = "";
        }

        public static final class Reward {
            public String type;
            public int value;
            public String unit;

            public Reward(String type, int value, String unit) {
                this.type = type;
                this.value = value;
                this.unit = unit;
            }
        }

        public static final class Star5 {
            public boolean isShow;
            public Reward reward = new Reward("POINT", 10, "NONE");
        }

        /** The rating prompt; isShow false keeps it off, the thresholds are the counts it waits for. */
        public static final class Star5v2 {
            public boolean isShow;
            public int vipFuncUseCnt = 5;
            public int novipFuncUseCnt = 3;
            public int useDays = 3;
            public int useCnt = 5;
            public int subNth = 1;
            public int intervalDays = 7;
            public int delayDays = 1;
            public Reward reward = new Reward("VIP", 3, "DAY");
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new LinkedHashMap<>();
    private final Map<String, Activation> activations = new LinkedHashMap<>();
    private MarketSettings settings = new MarketSettings();
    private int nextUserId = 1;

    // ---- users and tokens ----

    public synchronized User findByPhone(String phone) {
        for (User u : users.values()) if (phone != null && phone.equals(u.phone)) return u;
        return null;
    }

    public synchronized User findByMail(String mail) {
        for (User u : users.values()) if (mail != null && mail.equalsIgnoreCase(u.mail)) return u;
        return null;
    }

    /** A new user with an id and an invitation code of its own; fill phone/mail afterwards. */
    public synchronized User newUser() {
        User u = new User();
        u.id = nextUserId++;
        do {
            u.invitationCode = randomCode(6);
        } while (findByInvitationCode(u.invitationCode) != null);
        users.put(u.id, u);
        return u;
    }

    public synchronized User findByInvitationCode(String code) {
        for (User u : users.values()) if (code != null && code.equalsIgnoreCase(u.invitationCode)) return u;
        return null;
    }

    /** Finds or registers the user of this phone and logs it in. */
    public synchronized String createUserWithToken(String phone) {
        User u = findByPhone(phone);
        if (u == null) {
            u = newUser();
            u.phone = phone;
            u.bindPhone = true;
        }
        return issueToken(u);
    }

    public synchronized String issueToken(User u) {
        String t;
        do {
            t = randomHex(32);
        } while (tokens.containsKey(t));
        tokens.put(t, u.id);
        return t;
    }

    public synchronized User userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    public synchronized void revokeToken(String token) {
        tokens.remove(token);
    }

    /** Deletes the user and every token of it. */
    public synchronized void deleteUser(User u) {
        users.remove(u.id);
        tokens.values().removeIf(id -> id == u.id);
    }

    // ---- activations ----

    public synchronized Activation activate(String uuid, String ip) {
        Activation a = activations.get(uuid);
        long now = System.currentTimeMillis();
        if (a == null) {
            a = new Activation();
            a.uuid = uuid;
            a.firstMs = now;
            activations.put(uuid, a);
        }
        a.ip = ip;
        a.lastMs = now;
        a.count++;
        return a;
    }

    public synchronized Set<String> activatedUuids() {
        return new LinkedHashSet<>(activations.keySet());
    }

    // ---- market settings ----

    public synchronized void updateSettings(Consumer<MarketSettings> change) {
        change.accept(settings);
    }

    public synchronized void resetSettings() {
        settings = new MarketSettings();
    }

    /** A snapshot of the settings as JSON, taken under the lock. */
    public synchronized JsonElement settingsJson() {
        return BackendServer.GSON.toJsonTree(settings);
    }

    // ---- helpers ----

    static String randomHex(int chars) {
        StringBuilder sb = new StringBuilder(chars);
        for (int i = 0; i < chars; i++) sb.append(Character.forDigit(RANDOM.nextInt(16), 16));
        return sb.toString();
    }

    static String randomCode(int chars) {
        String abc = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder sb = new StringBuilder(chars);
        for (int i = 0; i < chars; i++) sb.append(abc.charAt(RANDOM.nextInt(abc.length())));
        return sb.toString();
    }
}
