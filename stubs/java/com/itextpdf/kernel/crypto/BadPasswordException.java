// Stand-in for iText 7's com.itextpdf.kernel.crypto.BadPasswordException (iText is AGPL and not used; the work is done with Apache PDFBox).
package com.itextpdf.kernel.crypto;

import com.itextpdf.kernel.exceptions.PdfException;

/** Thrown when an encrypted PDF is opened with a wrong password, or changed without its owner password. */
public class BadPasswordException extends PdfException {

    public static final String BAD_USER_PASSWORD = "Bad user password. Password is not provided or wrong password provided. Correct password should be passed to PdfReader constructor with properties. See ReaderProperties#setPassword() method.";
    public static final String PDF_READER_NOT_OPENED_WITH_OWNER_PASSWORD = "PdfReader is not opened with owner password";

    public BadPasswordException(String message) {
        super(message);
    }

    public BadPasswordException(String message, Throwable cause) {
        super(message, cause);
    }
}
