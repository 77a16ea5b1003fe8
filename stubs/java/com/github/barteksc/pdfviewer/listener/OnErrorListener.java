// Stand-in for com.github.barteksc.pdfviewer.listener.OnErrorListener of AndroidPdfViewer (native-only AAR).
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    /**
     * Called when the document could not be opened.
     */
    void onError(Throwable t);
}
