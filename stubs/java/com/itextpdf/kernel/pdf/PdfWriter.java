// Stand-in for iText 7's com.itextpdf.kernel.pdf.PdfWriter (iText is AGPL and not used; the work is done with Apache PDFBox).
package com.itextpdf.kernel.pdf;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Where a {@link PdfDocument} is written when it is closed; the stream is closed after writing. */
public class PdfWriter implements Closeable {

    final OutputStream out;
    private boolean closed;

    public PdfWriter(File file) throws FileNotFoundException {
        this(new FileOutputStream(file));
    }

    public PdfWriter(String filename) throws FileNotFoundException {
        this(new FileOutputStream(filename));
    }

    public PdfWriter(OutputStream os) {
        this.out = os;
    }

    @Override
    public void close() throws IOException {
        if (!closed) {
            closed = true;
            out.close();
        }
    }
}
