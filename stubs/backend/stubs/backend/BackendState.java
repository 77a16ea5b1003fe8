// Stands in for the app's backend, which can't be had: the replacement server's shared in-memory state.
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.Clock;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Consumer;

/**
 * Users, login tokens, activations, the market settings, sent codes, orders, the points club
 * records and feedback. Every access goes through this object's lock, so handlers (server
 * threads) and tests (their own thread) can share it. Time comes from a settable clock (days of
 * sign-in, VIP expiry, code lifetimes) in the zone {@link #zone()}.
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
        /** "salt:sha256(salt+password)" of a mail account; null for phone-only users. */
        public transient String password;
        /** The device uuid sent at the last register/login. */
        public transient String uuid;
        public transient long createdMs;
        public transient boolean migrated;
        public transient long migratedMs;
        /** Id of the user whose invitation code this user redeemed; 0 = none yet. */
        public transient int invitedBy;
        /** Points history, newest first (ScoreDetailDataBean.ListBean). */
        public transient List<PointEntry> pointHistory = new ArrayList<>();
        /** Days (in the state's zone) this user signed in. */
        public transient TreeSet<LocalDate> signDays = new TreeSet<>();

        /** The client's view, with vipExpiryDate written from vipExpiryDateMs. */
        public JsonObject toJson() {
            JsonObject o = BackendServer.GSON.toJsonTree(this).getAsJsonObject();
            o.addProperty("vipExpiryDate", vipExpiryDateMs > 0
                    ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(vipExpiryDateMs)) : "");
            return o;
        }
    }

    /** One points change: type INVITE, START5, INVITED, USE, SIGN, OTHER or EXPIRY; value negative when spent. */
    public static final class PointEntry {
        public String type;
        public int value;
        public long dateMs;

        PointEntry(String type, int value, long dateMs) {
            this.type = type;
            this.value = value;
            this.dateMs = dateMs;
        }
    }

    /** A mail or SMS code as the gateway stand-in "sent" it; target is the lower-case mail or the phone. */
    public static final class Code {
        public String target;
        public String areaCode;
        public String code;
        public long sentMs;
        public long expiresMs;
        public int failures;
    }

    /** A membership product of /api/product/wx/list; forever products grant lifetime VIP, others days. */
    public static final class Product {
        public String productId;
        public String name;
        public float price;
        public int days;
        public boolean forever;

        public Product(String productId, String name, float price, int days, boolean forever) {
            this.productId = productId;
            this.name = name;
            this.price = price;
            this.days = days;
            this.forever = forever;
        }
    }

    /** A points-exchange product of /api/market/integral-product-list (IntegralPdDataBean). */
    public static final class PointProduct {
        public String productId;
        public String pointVipId;
        public String vipUnit;
        public int vipValue;
        public int pointValue;

        public PointProduct(String productId, String pointVipId, String vipUnit, int vipValue, int pointValue) {
            this.productId = productId;
            this.pointVipId = pointVipId;
            this.vipUnit = vipUnit;
            this.vipValue = vipValue;
            this.pointValue = pointValue;
        }
    }

    /** A WeChat ("WX") or Alipay ("ALI") order; unpaid until {@link BackendServer#markOrderPaid}. */
    public static final class Order {
        public String outTradeNo;
        public String channel;
        public int userId;
        public String productId;
        public float amount;
        public long createdMs;
        public String orderStr;
        public boolean paid;
        public long paidMs;
        public boolean granted;
    }

    /** One redeemed invitation code. */
    public static final class Invitation {
        public int inviterId;
        public int inviteeId;
        public String inviteePhone;
        public long dateMs;
        /** VIP days the inviter got for it (0 when the reward is points). */
        public int inviterVipDays;
    }

    public static final class Feedback {
        public int userId;
        public String content;
        public String phone;
        public long dateMs;
    }

    /** One /api/market/star5v2/review report; rewarded when it granted the reward. */
    public static final class Review {
        public int userId;
        public String triggerType;
        public String opType;
        public long dateMs;
        public boolean rewarded;
    }

    /** The answer of /api/contact-us (ContactUsDataBean). */
    public static final class Contact {
        public String wxName = "PDF Converter";
        public String wxPortraitUrl = "";
        public String wxQrcodeUrl = "";
        public String wxQrcodeInfo = "";
        public String wxServiceTime = "09:00-18:00";
        public String email = "support@docs.example";
    }

    /** The rules and catalogues of accounts, payment and the points club; change them with {@link BackendServer#updateClub}. */
    public static final class ClubSettings {
        /** Points of a sign-in on Monday .. Sunday (SignInHistoryDataBean.weeks[].integral). */
        public int[] signPoints = {5, 5, 5, 5, 5, 10, 10};
        /** Rewards of a redeemed invitation code: type "POINT" (points) or a VIP unit with value. */
        public MarketSettings.Reward inviterReward = new MarketSettings.Reward("POINT", 20, "NONE");
        public MarketSettings.Reward inviteeReward = new MarketSettings.Reward("POINT", 10, "NONE");
        /** When true, redeeming the code of a user registered from the same device uuid answers IS_SELF. */
        public boolean refuseSameDeviceInvite;
        /** A new code for the same mail/phone is refused (FREQ_LIMIT) for this long; the app waits 60 s too. */
        public long codeIntervalMs = 60_000;
        public long codeTtlMs = 10 * 60_000;
        /** Wrong tries after which a code is dropped. */
        public int codeMaxFailures = 5;
        public Contact contact = new Contact();
        public List<Product> products = new ArrayList<>(Arrays.asList(
                new Product("vip_month", "Monthly VIP", 19.9f, 30, false),
                new Product("vip_quarter", "Quarterly VIP", 49.9f, 90, false),
                new Product("vip_year", "Yearly VIP", 99f, 365, false),
                new Product("vip_forever", "Lifetime VIP", 199f, 0, true)));
        public List<PointProduct> pointProducts = new ArrayList<>(Arrays.asList(
                new PointProduct("point_vip_day3", "pv_day3", "DAY", 3, 30),
                new PointProduct("point_vip_week1", "pv_week1", "WEEK", 1, 60),
                new PointProduct("point_vip_month1", "pv_month1", "MONTH", 1, 200)));
        /** Ids echoed in the pay requests: the placeholders the app's code names. */
        public String wxAppId = "WX_APP_ID_PLACEHOLDER";
        public String wxPartnerId = "PARTNER_ID_PLACEHOLDER";
        public String aliAppId = "ALI_APP_ID_PLACEHOLDER";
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
    private ClubSettings club = new ClubSettings();
    private final Map<String, Code> codes = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final List<Invitation> invitations = new ArrayList<>();
    private final List<Feedback> feedbacks = new ArrayList<>();
    private final List<Review> reviews = new ArrayList<>();
    /** The merchant key of the pay stand-in, made per run: signs the WeChat pay fields and Alipay order strings. */
    final String merchantKey = randomHex(32);
    private Clock clock = Clock.systemUTC();
    private ZoneId zone = ZoneId.of("Asia/Shanghai");
    private int nextUserId = 1;

    // ---- time ----

    public synchronized long now() {
        return clock.millis();
    }

    public synchronized LocalDate today() {
        return Instant.ofEpochMilli(now()).atZone(zone).toLocalDate();
    }

    public synchronized ZoneId zone() {
        return zone;
    }

    public synchronized void setClock(Clock clock, ZoneId zone) {
        this.clock = clock;
        if (zone != null) this.zone = zone;
    }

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
        u.createdMs = now();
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

    public synchronized List<User> users() {
        return new ArrayList<>(users.values());
    }

    public synchronized User userById(int id) {
        return users.get(id);
    }

    // ---- passwords ----

    static String hashPassword(String password) {
        String salt = randomHex(16);
        return salt + ":" + sha256(salt + password);
    }

    static boolean passwordMatches(String stored, String password) {
        if (stored == null || password == null) return false;
        int i = stored.indexOf(':');
        return MessageDigest.isEqual(stored.substring(i + 1).getBytes(StandardCharsets.UTF_8),
                sha256(stored.substring(0, i) + password).getBytes(StandardCharsets.UTF_8));
    }

    // ---- mail and SMS codes (the gateway stand-in) ----

    static String codeKey(String mailOrPhone) {
        String t = mailOrPhone == null ? "" : mailOrPhone.trim();
        return t.contains("@") ? t.toLowerCase(java.util.Locale.ROOT) : t;
    }

    /** "Sends" a new 6-digit code to the mail or phone; null while the last one is younger than codeIntervalMs. */
    public synchronized Code sendCode(String mailOrPhone, String areaCode) {
        String key = codeKey(mailOrPhone);
        long now = now();
        Code last = codes.get(key);
        if (last != null && now - last.sentMs < club.codeIntervalMs) return null;
        Code c = new Code();
        c.target = key;
        c.areaCode = areaCode;
        c.code = String.format("%06d", RANDOM.nextInt(1_000_000));
        c.sentMs = now;
        c.expiresMs = now + club.codeTtlMs;
        codes.put(key, c);
        return c;
    }

    /**
     * True when code is the live code of the mail/phone (and the area code matches, for phones).
     * A right code is dropped when consume is set; a wrong one counts, and codeMaxFailures of them drop the code.
     */
    public synchronized boolean checkCode(String mailOrPhone, String areaCode, String code, boolean consume) {
        String key = codeKey(mailOrPhone);
        Code c = codes.get(key);
        if (c == null || now() > c.expiresMs) return false;
        boolean ok = code != null && c.code.equals(code.trim())
                && (c.areaCode == null || c.areaCode.equals(areaCode));
        if (ok && consume) codes.remove(key);
        if (!ok && ++c.failures >= club.codeMaxFailures) c.expiresMs = 0;
        return ok;
    }

    /** The live code last sent to the mail/phone, or null. */
    public synchronized String lastCode(String mailOrPhone) {
        Code c = codes.get(codeKey(mailOrPhone));
        return c == null || now() > c.expiresMs ? null : c.code;
    }

    // ---- points and VIP ----

    /** Adds (or with a negative delta takes) points and writes the history entry. */
    public synchronized void addPoints(User u, String type, int delta) {
        u.integral += delta;
        u.pointHistory.add(0, new PointEntry(type, delta, now()));
    }

    /** Moves the VIP expiry on from max(now, expiry) by value units (HOUR, DAY/NONE, WEEK, MONTH, QUARTER, MONTH6, YEAR) or makes it FOREVER. */
    public synchronized void extendVip(User u, String unit, int value) {
        if ("FOREVER".equals(unit)) {
            u.forever = true;
            return;
        }
        ZonedDateTime from = Instant.ofEpochMilli(Math.max(now(), u.vipExpiryDateMs)).atZone(zone);
        ZonedDateTime to;
        switch (unit == null ? "" : unit) {
            case "HOUR": to = from.plusHours(value); break;
            case "DAY": case "NONE": to = from.plusDays(value); break;
            case "WEEK": to = from.plusWeeks(value); break;
            case "MONTH": to = from.plusMonths(value); break;
            case "QUARTER": to = from.plusMonths(3L * value); break;
            case "MONTH6": to = from.plusMonths(6L * value); break;
            case "YEAR": to = from.plusYears(value); break;
            default: throw new IllegalArgumentException("unknown VIP unit " + unit);
        }
        u.vipExpiryDateMs = to.toInstant().toEpochMilli();
    }

    /** Grants a reward: points (type "POINT", history entry pointType) or VIP time. Answers a copy of it. */
    public synchronized MarketSettings.Reward grant(User u, MarketSettings.Reward r, String pointType) {
        if ("POINT".equals(r.type)) addPoints(u, pointType, r.value);
        else extendVip(u, r.unit, r.value);
        return new MarketSettings.Reward(r.type, r.value, r.unit);
    }

    /** Whole days of VIP a reward stands for (0 for points, hours and FOREVER). */
    static int vipDays(MarketSettings.Reward r) {
        if ("POINT".equals(r.type) || r.unit == null) return 0;
        switch (r.unit) {
            case "DAY": case "NONE": return r.value;
            case "WEEK": return 7 * r.value;
            case "MONTH": return 30 * r.value;
            case "QUARTER": return 90 * r.value;
            case "MONTH6": return 180 * r.value;
            case "YEAR": return 365 * r.value;
            default: return 0;
        }
    }

    // ---- orders ----

    public synchronized Order newOrder(User u, Product p, String channel) {
        Order o = new Order();
        do {
            o.outTradeNo = channel + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now()))
                    + String.format("%06d", RANDOM.nextInt(1_000_000));
        } while (orders.containsKey(o.outTradeNo));
        o.channel = channel;
        o.userId = u.id;
        o.productId = p.productId;
        o.amount = p.price;
        o.createdMs = now();
        orders.put(o.outTradeNo, o);
        return o;
    }

    public synchronized Order order(String outTradeNo) {
        return outTradeNo == null ? null : orders.get(outTradeNo);
    }

    public synchronized Order orderByOrderStr(String orderStr) {
        for (Order o : orders.values()) if (orderStr != null && orderStr.equals(o.orderStr)) return o;
        return null;
    }

    public synchronized List<Order> orders() {
        return new ArrayList<>(orders.values());
    }

    public synchronized boolean markOrderPaid(String outTradeNo) {
        Order o = order(outTradeNo);
        if (o == null) return false;
        if (!o.paid) {
            o.paid = true;
            o.paidMs = now();
        }
        return true;
    }

    // ---- invitations, feedback, reviews ----

    public synchronized void addInvitation(Invitation i) {
        invitations.add(i);
    }

    public synchronized List<Invitation> invitationsOf(int inviterId) {
        List<Invitation> l = new ArrayList<>();
        for (Invitation i : invitations) if (i.inviterId == inviterId) l.add(i);
        return l;
    }

    public synchronized void addFeedback(Feedback f) {
        feedbacks.add(f);
    }

    public synchronized List<Feedback> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    public synchronized void addReview(Review r) {
        reviews.add(r);
    }

    public synchronized List<Review> reviews() {
        return new ArrayList<>(reviews);
    }

    // ---- club settings ----

    /** The live club settings; hold this object's lock while reading them. */
    public synchronized ClubSettings club() {
        return club;
    }

    public synchronized void updateClub(Consumer<ClubSettings> change) {
        change.accept(club);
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

    /** The live market settings; hold this object's lock while reading them. */
    public synchronized MarketSettings settings() {
        return settings;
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

    static String sha256(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String randomCode(int chars) {
        String abc = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder sb = new StringBuilder(chars);
        for (int i = 0; i < chars; i++) sb.append(abc.charAt(RANDOM.nextInt(abc.length())));
        return sb.toString();
    }
}
