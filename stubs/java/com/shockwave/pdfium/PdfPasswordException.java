// Stand-in for com.shockwave.pdfium.PdfPasswordException of pdfium-android (native-only AAR): raised when a
// protected PDF is opened with no password or a wrong one.
package com.shockwave.pdfium;

import java.io.IOException;

public class PdfPasswordException extends IOException {
    public PdfPasswordException() {
        super();
    }

    public PdfPasswordException(String detailMessage) {
        super(detailMessage);
    }
}
