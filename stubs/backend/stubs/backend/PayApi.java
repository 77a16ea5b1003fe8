// Stands in for the app's backend, which can't be had: membership products and WeChat Pay / Alipay orders.
package stubs.backend;

import com.google.gson.JsonObject;
import stubs.backend.BackendServer.Response;
import stubs.backend.BackendState.Order;
import stubs.backend.BackendState.User;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The member centre's purchase (UserMemberCenterActivity, WXPayManager, AliPayManager). Orders are
 * real and stay unpaid: no payment provider is reachable, so only a test's
 * {@link BackendServer#markOrderPaid} pays one. A query of a paid order answers status 1 and
 * grants the product's VIP time to the order's user once; an unpaid one answers
 * PAY_SUBSCRIBE_FAILED with data {outTradeNo, state "NOTPAY"} (the app takes status 1 as paid).
 * The WeChat fields are signed as WeChat Pay v2 signs them (MD5 of the sorted fields and
 * "&amp;key=" the merchant key), the Alipay order string with HMAC-SHA256; the key is made per run.
 */
final class PayApi {

    private static final Pattern OUT_TRADE_NO = Pattern.compile("\"out_trade_no\"\\s*:\\s*\"([^\"]+)\"");

    private PayApi() {
    }

    static BackendState.Product product(BackendState st, String productId) {
        for (BackendState.Product p : st.club().products) if (p.productId.equals(productId)) return p;
        return null;
    }

    static String wxSign(Map<String, String> fields, String key) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(fields).entrySet()) sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        sb.append("key=").append(key);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02X", b));
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String hmac(String data, String key) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        return java.util.Base64.getEncoder().encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    /** Answers the order's state, granting a paid order's VIP time once. Call under the state's lock. */
    static Response query(BackendState st, User u, Order o, String channel) {
        if (o == null || o.userId != u.id || !o.channel.equals(channel)) return Response.fail("NOT_FOUND");
        JsonObject d = new JsonObject();
        d.addProperty("outTradeNo", o.outTradeNo);
        d.addProperty("productId", o.productId);
        d.addProperty("amount", o.amount);
        if (!o.paid) {
            d.addProperty("state", "NOTPAY");
            return Response.fail("PAY_SUBSCRIBE_FAILED", d);
        }
        if (!o.granted) {
            BackendState.Product p = product(st, o.productId);
            if (p == null) return Response.fail("NOT_FOUND");
            if (p.forever) st.extendVip(u, "FOREVER", 1);
            else st.extendVip(u, "DAY", p.days);
            o.granted = true;
        }
        d.addProperty("state", "SUCCESS");
        d.addProperty("paidMs", o.paidMs);
        d.addProperty("forever", u.forever);
        d.addProperty("vipExpiryDateMs", u.vipExpiryDateMs);
        return Response.ok(d);
    }

    static void register(BackendServer s) {
        BackendState st = s.state();
        // WXProductRequestModel: data is the array [{productId, name, price}] (plus days, forever).
        s.route("/api/product/wx/list", "GET,POST", req -> {
            synchronized (st) {
                return Response.ok(st.club().products);
            }
        });
        // WXPayCreateModel: productId -> WXPayCreateBean {outTradeNo, prepayId} plus the PayReq fields.
        s.route("/api/wx-pay/create", "POST", req -> {
            String productId = AccountApi.trimmed(req, "productId");
            if (productId.isEmpty()) return Response.fail("PARAM_ERROR");
            synchronized (st) {
                User u = AccountApi.caller(st, req);
                if (u == null) return Response.fail(AccountApi.NOT_LOGGED_IN);
                BackendState.Product p = product(st, productId);
                if (p == null) return Response.fail("NOT_FOUND");
                Order o = st.newOrder(u, p, "WX");
                Map<String, String> pay = new TreeMap<>();
                pay.put("appid", st.club().wxAppId);
                pay.put("partnerid", st.club().wxPartnerId);
                // WeChat Pay issues the prepay id from its own order call. Here it is made locally
                // from the trade number plus random hex, so WeChat does not know it and cannot pay
                // the order.
                pay.put("prepayid", "wx" + o.outTradeNo.substring(2) + BackendState.randomHex(8));
                pay.put("package", "Sign=WXPay");
                pay.put("noncestr", BackendState.randomHex(32));
                pay.put("timestamp", String.valueOf(st.now() / 1000));
                String sign = wxSign(pay, st.merchantKey);
                JsonObject d = new JsonObject();
                d.addProperty("outTradeNo", o.outTradeNo);
                d.addProperty("prepayId", pay.get("prepayid"));
                d.addProperty("productId", p.productId);
                d.addProperty("amount", o.amount);
                pay.forEach(d::addProperty);
                d.addProperty("sign", sign);
                return Response.ok(d);
            }
        });
        // WXPayQueryModel: outTradeNo, updateFromWx -> status 1 when paid.
        s.route("/api/wx-pay/query", "POST", req -> {
            String no = AccountApi.trimmed(req, "outTradeNo");
            if (no.isEmpty()) return Response.fail("PARAM_ERROR");
            synchronized (st) {
                User u = AccountApi.caller(st, req);
                if (u == null) return Response.fail(AccountApi.NOT_LOGGED_IN);
                return query(st, u, st.order(no), "WX");
            }
        });
        // AliPayCreateModel: productId -> AliPayCreateBean {orderStr} (plus outTradeNo, amount).
        s.route("/api/ali-pay/create", "POST", req -> {
            String productId = AccountApi.trimmed(req, "productId");
            if (productId.isEmpty()) return Response.fail("PARAM_ERROR");
            synchronized (st) {
                User u = AccountApi.caller(st, req);
                if (u == null) return Response.fail(AccountApi.NOT_LOGGED_IN);
                BackendState.Product p = product(st, productId);
                if (p == null) return Response.fail("NOT_FOUND");
                Order o = st.newOrder(u, p, "ALI");
                JsonObject biz = new JsonObject();
                biz.addProperty("out_trade_no", o.outTradeNo);
                biz.addProperty("total_amount", String.format(Locale.ROOT, "%.2f", o.amount));
                biz.addProperty("subject", p.name);
                biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
                Map<String, String> f = new TreeMap<>();
                f.put("app_id", st.club().aliAppId);
                f.put("biz_content", biz.toString());
                f.put("charset", "utf-8");
                f.put("method", "alipay.trade.app.pay");
                // Alipay signs app-pay order strings only with RSA or RSA2 (SHA256withRSA) using
                // the merchant's private key, and has no HMAC sign type. This stub signs with
                // HMAC-SHA256 over the per-run merchant key, so the sign field cannot be verified
                // against an Alipay public key.
                f.put("sign_type", "HMAC-SHA256");
                f.put("timestamp", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(st.now())));
                f.put("version", "1.0");
                StringBuilder plain = new StringBuilder();
                StringBuilder encoded = new StringBuilder();
                for (Map.Entry<String, String> e : f.entrySet()) {
                    plain.append(plain.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
                    encoded.append(encoded.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(enc(e.getValue()));
                }
                o.orderStr = encoded + "&sign=" + enc(hmac(plain.toString(), st.merchantKey));
                JsonObject d = new JsonObject();
                d.addProperty("orderStr", o.orderStr);
                d.addProperty("outTradeNo", o.outTradeNo);
                d.addProperty("productId", p.productId);
                d.addProperty("amount", o.amount);
                return Response.ok(d);
            }
        });
        // AliPayQueryModel: orderStr (the created one; its out_trade_no or the bare trade number also do), updateFromAli.
        s.route("/api/ali-pay/query", "POST", req -> {
            String orderStr = AccountApi.trimmed(req, "orderStr");
            if (orderStr.isEmpty()) return Response.fail("PARAM_ERROR");
            synchronized (st) {
                User u = AccountApi.caller(st, req);
                if (u == null) return Response.fail(AccountApi.NOT_LOGGED_IN);
                Order o = st.orderByOrderStr(orderStr);
                if (o == null) {
                    String plain;
                    try {
                        plain = URLDecoder.decode(orderStr, StandardCharsets.UTF_8);
                    } catch (IllegalArgumentException e) {
                        plain = orderStr;
                    }
                    Matcher m = OUT_TRADE_NO.matcher(plain);
                    o = st.order(m.find() ? m.group(1) : orderStr);
                }
                return query(st, u, o, "ALI");
            }
        });
    }
}
