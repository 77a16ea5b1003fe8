// Stand-in for com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener of AndroidPdfViewer (native-only AAR).
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    /**
     * Called when the document is opened, with its number of pages.
     */
    void loadComplete(int nbPages);
}
