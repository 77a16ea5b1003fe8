// Stands in for the app's backend, which can't be had: the points club (/api/market/...: sign-in, points, invitations, 5-star reviews).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import stubs.backend.BackendServer.Response;
import stubs.backend.BackendState.MarketSettings.Reward;
import stubs.backend.BackendState.User;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;

/**
 * The points club of MemberClubActivity and its screens. Every route needs a login (answers
 * LOGIN_STATE_INVALID without one) except /api/market/setting. Points move only here: sign-in
 * (SIGN), invitations (INVITE for the inviter, INVITED for the invitee), the 5-star reviews
 * (START5) and exchanges (USE, negative). The 5-star reward is paid once per user, by either
 * star5-review (club) or star5v2/review (rating prompt); both set star5Done.
 */
final class ClubApi {

    private ClubApi() {
    }

    /** A reward as the welfare views read it ({value, unit}): an empty unit means points. */
    static JsonObject welfare(Reward r) {
        JsonObject o = new JsonObject();
        o.addProperty("value", r.value);
        o.addProperty("unit", "POINT".equals(r.type) ? "" : r.unit);
        return o;
    }

    /** Consecutive signed days up to today, or up to yesterday while today is not signed yet. */
    static int streak(User u, LocalDate today) {
        LocalDate d = u.signDays.contains(today) ? today : today.minusDays(1);
        int n = 0;
        while (u.signDays.contains(d)) {
            n++;
            d = d.minusDays(1);
        }
        return n;
    }

    static void register(BackendServer s) {
        BackendState st = s.state();
        // SignInHistoryRequestModel: data -> SignInHistoryDataBean {point, count, state, weeks[{week 1..7 = Mon..Sun, integral, state}]} of this week.
        s.route("/api/market/sign-in-history", "POST", req -> {
            synchronized (st) {
                User u = AccountApi.caller(st, req);
                if (u == null) return Response.fail(AccountApi.NOT_LOGGED_IN);
                LocalDate today = st.today();
                LocalDate monday = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
                JsonArray weeks = new JsonArray();
                for (int i = 0; i < 7; i++) {
                    JsonObject w = new JsonObject();
                    w.addProperty("week", i + 1);
                    w.addProperty("integral", st.club().signPoints[i]);
                    w.addProperty("state", u.signDays.contains(monday.plusDays(i)) ? 1 : 0);
                    weeks.add(w);
                }
                JsonObject o = new JsonObject();
                o.addProperty("point", u.integral);
                o.addProperty("count", streak(u, today));
                o.addProperty("state", u.signDays.contains(today) ? 1 : 0);
                o.add("weeks", weeks);
                return Response.ok(o);
            }
        });
        // SignInRequestModel: once a day (SIGN_DUP again), the weekday's points.
        s.route("/api/market/sign-in", "POST", req -> {
            synchronized (st) {
                User u = AccountApi.caller(st, req);
                if (u == null) return Response.fail(AccountApi.NOT_LOGGED_IN);
                LocalDate today = st.today();
                if (!u.signDays.add(today)) return Response.fail("SIGN_DUP");
                int points = st.club().signPoints[today.getDayOfWeek().getValue() - 1];
                st.addPoints(u, "SIGN", points);
                JsonObject o = new JsonObject();
                o.addProperty("integral", points);
                o.addProperty("point", u.integral);
                o.addProperty("count", streak(u, today));
                return Response.ok(o);
            }
        });
        // IntegralPDRequestModel: data is the array [{productId, pointVipId, vipUnit, vipValue, pointValue}].
        s.route("/api/market/integral-product-list", "POST", req -> {
            synchronized (st) {
                if (AccountApi.caller(st, req) == null) return Response.fail(AccountApi.NOT_LOGGED_IN);
                return Response.ok(st.club().pointProducts);
            }
        });
        // ExchangeScoreRequestModel: pointVipId. Too few points -> NO_POINT; else points down, VIP on.
        s.route("/api/market/integral-pay", "POST", req -> {
            String id = AccountApi.trimmed(req, "pointVipId");
            if (id.isEmpty()) return Response.fail("PARAM_ERROR");
            synchronized (st) {
                User u = AccountApi.caller(st, req);
                if (u == null) return Response.fail(AccountApi.NOT_LOGGED_IN);
                BackendState.PointProduct p = null;
                for (BackendState.PointProduct q : st.club().pointProducts) if (id.equals(q.pointVipId)) p = q;
                if (p == null) return Response.fail("NOT_FOUND");
                if (u.integral < p.pointValue) return Response.fail("NO_POINT");
                st.addPoints(u, "USE", -p.pointValue);
                st.extendVip(u, p.vipUnit, p.vipValue);
                JsonObject o = new JsonObject();
                o.addProperty("integral", u.integral);
                o.addProperty("forever", u.forever);
                o.addProperty("vipExpiryDateMs", u.vipExpiryDateMs);
                return Response.ok(o);
            }
        });
        // ScoreDetailRequestModel: data -> ScoreDetailDataBean {list[{type, value, dateMs}]}, newest first.
        s.route("/api/market/integral-history", "POST", req -> {
            synchronized (st) {
                User u = AccountApi.caller(st, req);
                if (u == null) return Response.fail(AccountApi.NOT_LOGGED_IN);
                JsonObject o = new JsonObject();
                o.add("list", BackendServer.GSON.toJsonTree(u.pointHistory));
                return Response.ok(o);
            }
        });
        // UserInvitationCodeModel: code -> data User5StarReviewDataBean {type, value, unit}: the invitee's reward.
        s.route("/api/market/invitation", "POST", req -> {
            String code = AccountApi.trimmed(req, "code");
            synchronized (st) {
                User u = AccountApi.caller(st, req);
                if (u == null) return Response.fail(AccountApi.NOT_LOGGED_IN);
                User inviter = code.isEmpty() ? null : st.findByInvitationCode(code);
                if (inviter == null) return Response.fail("INVITE_CODE");
                if (inviter.id == u.id) return Response.fail("INVITE_SELF");
                if (u.invitedBy != 0) return Response.fail("INVITE_DUP");
                BackendState.ClubSettings club = st.club();
                if (club.refuseSameDeviceInvite && u.uuid != null && u.uuid.equals(inviter.uuid)) return Response.fail("IS_SELF");
                u.invitedBy = inviter.id;
                BackendState.Invitation i = new BackendState.Invitation();
                i.inviterId = inviter.id;
                i.inviteeId = u.id;
                i.inviteePhone = u.phone.isEmpty() ? u.mail : u.phone;
                i.dateMs = st.now();
                i.inviterVipDays = BackendState.vipDays(club.inviterReward);
                st.addInvitation(i);
                st.grant(inviter, club.inviterReward, "INVITE");
                return Response.ok(st.grant(u, club.inviteeReward, "INVITED"));
            }
        });
        // InviteHistoryRequestModel: data -> InviteHistoryDataBean {peopleCount, vipDays, list[{phone, dateMs}], welfare{inviter, invitee}}.
        s.route("/api/market/invitation-history", "POST", req -> {
            synchronized (st) {
                User u = AccountApi.caller(st, req);
                if (u == null) return Response.fail(AccountApi.NOT_LOGGED_IN);
                JsonArray list = new JsonArray();
                int vipDays = 0;
                for (BackendState.Invitation i : st.invitationsOf(u.id)) {
                    JsonObject e = new JsonObject();
                    e.addProperty("phone", i.inviteePhone);
                    e.addProperty("dateMs", i.dateMs);
                    list.add(e);
                    vipDays += i.inviterVipDays;
                }
                JsonObject w = new JsonObject();
                w.add("inviter", welfare(st.club().inviterReward));
                w.add("invitee", welfare(st.club().inviteeReward));
                JsonObject o = new JsonObject();
                o.addProperty("peopleCount", list.size());
                o.addProperty("vipDays", vipDays);
                o.add("list", list);
                o.add("welfare", w);
                return Response.ok(o);
            }
        });
        // User5StarReviewStateModel: data -> {state}: 0 not reviewed, 1 reviewed.
        s.route("/api/market/star5-state", "POST", req -> {
            synchronized (st) {
                User u = AccountApi.caller(st, req);
                if (u == null) return Response.fail(AccountApi.NOT_LOGGED_IN);
                JsonObject o = new JsonObject();
                o.addProperty("state", u.star5Done ? 1 : 0);
                return Response.ok(o);
            }
        });
        // User5StarReviewModel: the club's review reward (setting-v2 star5Setting.reward), once (STAR5_DUP) -> {type, value, unit}.
        s.route("/api/market/star5-review", "POST", req -> {
            synchronized (st) {
                User u = AccountApi.caller(st, req);
                if (u == null) return Response.fail(AccountApi.NOT_LOGGED_IN);
                if (u.star5Done) return Response.fail("STAR5_DUP");
                u.star5Done = true;
                return Response.ok(st.grant(u, st.settings().star5Setting.reward, "START5"));
            }
        });
        // User5StarReviewWelfareModel: data -> User5StarReviewWelfareDataBean {star5{value, unit}} (unit "" = points).
        s.route("/api/market/setting", "GET,POST", req -> {
            synchronized (st) {
                JsonObject o = new JsonObject();
                o.add("star5", welfare(st.settings().star5Setting.reward));
                return Response.ok(o);
            }
        });
        // SentimentEvaluationRequestModel: triggerType, opType ("1" reviewed in the market, "0" cancelled).
        // The whole answer is SentimentEvaluationDataBean {status, error, data{type, value, unit}}; value 0 = no reward.
        s.route("/api/market/star5v2/review", "POST", req -> {
            String trigger = AccountApi.trimmed(req, "triggerType");
            String op = AccountApi.trimmed(req, "opType");
            if (trigger.isEmpty() || !(op.equals("0") || op.equals("1"))) return Response.fail("PARAM_ERROR");
            synchronized (st) {
                User u = AccountApi.caller(st, req);
                if (u == null) return Response.fail(AccountApi.NOT_LOGGED_IN);
                if (op.equals("1") && u.star5Done) return Response.fail("STAR5_DUP");
                BackendState.Review r = new BackendState.Review();
                r.userId = u.id;
                r.triggerType = trigger;
                r.opType = op;
                r.dateMs = st.now();
                st.addReview(r);
                Reward reward = st.settings().star5v2Setting.reward;
                if (op.equals("0")) return Response.ok(new Reward(reward.type, 0, reward.unit));
                u.star5Done = true;
                r.rewarded = true;
                return Response.ok(st.grant(u, reward, "START5"));
            }
        });
    }
}
