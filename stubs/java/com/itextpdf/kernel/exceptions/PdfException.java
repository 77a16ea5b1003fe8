// Stand-in for iText 7's com.itextpdf.kernel.exceptions.PdfException (iText is AGPL and not used; the work is done with Apache PDFBox).
package com.itextpdf.kernel.exceptions;

/** Unchecked exception for failures while reading or writing a PDF. */
public class PdfException extends RuntimeException {

    public PdfException(String message) {
        super(message);
    }

    public PdfException(String message, Throwable cause) {
        super(message, cause);
    }
}
