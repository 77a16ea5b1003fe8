/*
 * Turns a View click into a call on a shared Listener, tagged with the sourceId fixed at
 * construction, so one listener can tell which view was clicked.
 */
package com.veldevel.net.pdf.generated.callback;

import androidx.annotation.NonNull;

public final class OnClickListener implements android.view.View.OnClickListener {

    final Listener mListener;

    final int mSourceId;

    public OnClickListener(@NonNull Listener listener, int sourceId) {

        this.mListener = listener;

        this.mSourceId = sourceId;

    }

    @Override
    public void onClick(@NonNull android.view.View view) {

        this.mListener._internalCallbackOnClick(this.mSourceId, view);

    }

    public interface Listener {

        void _internalCallbackOnClick(int sourceId, @NonNull android.view.View callbackArg);

    }

}
