/*
 * Reports a file download's outcome; neither method carries a path or error details.
 */
package com.veldevel.net.pdf.base_lib.okhttp;

public interface DownLoadCallback {
    void onDownloadSuccess();

    void onDownloadFailrure();
}
