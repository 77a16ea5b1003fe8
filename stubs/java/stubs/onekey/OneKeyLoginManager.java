// Stand-in for the carrier one-click sign-in SDK (number authentication of the mobile carriers),
// which is not served and cannot run here: it hands the caller an access token for the SIM's
// number in the form the replacement backend reads ("onekey:" and the 11-digit number; see
// stubs.backend.AccountApi), as the carrier's token would stand for that number.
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

    /** The token's prefix that the replacement backend maps to a phone number. */
    public static final String TOKEN_PREFIX = "onekey:";

    /** The SIM's number that the stand-in carrier vouches for; empty means no SIM (unavailable). */
    public static String simNumber = "13800138000";

    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    private OneKeyLoginManager() {
    }

    /**
     * Asks the carrier for a one-time sign-in token of the SIM's number; the answer comes on the
     * main thread: code 0 and "onekey:&lt;simNumber&gt;", or "unavailable" with an empty token when
     * there is no number.
     */
    public void getLoginToken(Context context, TokenListener listener) {
        String number = simNumber;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (number == null || number.isEmpty()) {
                listener.onResult(CODE_UNAVAILABLE, "", "one-click sign-in unavailable");
            } else {
                listener.onResult(0, TOKEN_PREFIX + number, "");
            }
        });
    }
}
