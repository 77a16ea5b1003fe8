// Stands in for the app's backend, which can't be had: the market / marketing endpoints.
package stubs.backend;

import com.google.gson.JsonObject;
import stubs.backend.BackendServer.Response;

/** Settings and activation, called on the start path (SplashActivity, MainActivity). */
final class MarketApi {

    private MarketApi() {
    }

    static void register(BackendServer s) {
        BackendState st = s.state();
        // UserMarketSettingV2Model: data -> UserMarketSettingV2DataBean.
        s.route("/api/market/setting-v2", "GET,POST", req -> Response.ok(st.settingsJson()));
        // UserAppActiviteModel: form field uuid; the client only looks at status.
        s.route("/api/marketing/activate", "POST", req -> {
            String uuid = req.param("uuid");
            if (uuid == null || uuid.isBlank()) return Response.fail("PARAM_ERROR");
            BackendState.Activation a = st.activate(uuid.trim(), req.remoteIp());
            JsonObject data = new JsonObject();
            data.addProperty("uuid", a.uuid);
            data.addProperty("count", a.count);
            return Response.ok(data);
        });
    }
}
