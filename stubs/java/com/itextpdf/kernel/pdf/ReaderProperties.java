// Stand-in for iText 7's com.itextpdf.kernel.pdf.ReaderProperties (iText is AGPL and not used; the work is done with Apache PDFBox).
package com.itextpdf.kernel.pdf;

/** Options for opening a PDF: the password of an encrypted file. */
public class ReaderProperties {

    byte[] password;

    public ReaderProperties() {
    }

    /** The user or owner password of an encrypted document; null for none. */
    public ReaderProperties setPassword(byte[] password) {
        this.password = password == null ? null : password.clone();
        return this;
    }
}
