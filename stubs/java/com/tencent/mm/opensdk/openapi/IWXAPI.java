// Stand-in for the WeChat open SDK (sign-in, share and payment through the WeChat app; its served AAR fails
// bytecode verification on the JVM, and no WeChat app exists here). Only the members the app calls.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    /** Hands a request to the WeChat app; false when it could not be sent. */
    boolean sendReq(BaseReq req);

    /** Decodes a result that the WeChat app delivered; false when the intent carries none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
