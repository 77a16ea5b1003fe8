// Stands in for the app's backend, which can't be had: the account endpoints (/api/user ...).
package stubs.backend;

import stubs.backend.BackendServer.Response;

/** Account endpoints. The caller is the user of the Authorization token. */
final class AccountApi {

    /** The error for a missing or unknown token; the client drops its login on it (CodePublicFun.getUserMessageRequest). */
    static final String NOT_LOGGED_IN = "LOGIN_STATE_INVALID";

    private AccountApi() {
    }

    static void register(BackendServer s) {
        BackendState st = s.state();
        // UserMessageRequestModel: data -> UserMessageDataBean. The app POSTs with no body.
        s.route("/api/user", "GET,POST", req -> {
            synchronized (st) {
                BackendState.User u = st.userByToken(req.token());
                return u == null ? Response.fail(NOT_LOGGED_IN) : Response.ok(u.toJson());
            }
        });
    }
}
