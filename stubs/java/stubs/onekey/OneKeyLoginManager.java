// Stand-in for the carrier one-click sign-in SDK (number authentication of the mobile carriers),
// which is not served and cannot run here: it never obtains a token and always answers that
// one-click sign-in is unavailable, so the caller falls back to sign-in by SMS code.
package stubs.onekey;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class OneKeyLoginManager {
    /** The carrier answered with no token: no SIM, no mobile data, or no carrier SDK. */
    public static final int CODE_UNAVAILABLE = 1001;

    /** Answer of a token request: a token on success, otherwise an error code and message. */
    public interface TokenListener {
        void onResult(int code, String token, String message);
    }

    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    private OneKeyLoginManager() {
    }

    /**
     * Asks the carrier for a one-time sign-in token of the SIM's number; the answer comes on the
     * main thread. Here it is always "unavailable" with an empty token.
     */
    public void getLoginToken(Context context, TokenListener listener) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onResult(CODE_UNAVAILABLE, "", "one-click sign-in unavailable"));
    }
}
