// Stand-in for iText 7's com.itextpdf.kernel.pdf.PdfReader (iText is AGPL and not used; the work is done with Apache PDFBox).
package com.itextpdf.kernel.pdf;

import org.apache.pdfbox.io.RandomAccessReadBufferedFile;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * The source of a PDF to be read: the file is opened here, its content is parsed when a
 * {@link PdfDocument} is made from this reader (as with iText).
 */
public class PdfReader implements Closeable {

    /** iText's strictness levels; kept for callers that name them, PDFBox parses leniently. */
    public enum StrictnessLevel { CONSERVATIVE, LENIENT }

    public static final StrictnessLevel DEFAULT_STRICTNESS_LEVEL = StrictnessLevel.LENIENT;

    final RandomAccessReadBufferedFile source;
    final String password;
    boolean encrypted;
    boolean openedWithFullPermission = true;
    private boolean closed;

    public PdfReader(String filename) throws IOException {
        this(filename, new ReaderProperties());
    }

    public PdfReader(String filename, ReaderProperties properties) throws IOException {
        this(new File(filename), properties);
    }

    public PdfReader(File file) throws IOException {
        this(file, new ReaderProperties());
    }

    public PdfReader(File file, ReaderProperties properties) throws IOException {
        if (!file.isFile()) {
            throw new FileNotFoundException(file.getPath() + " not found as file or resource.");
        }
        this.source = new RandomAccessReadBufferedFile(file);
        byte[] pw = properties == null ? null : properties.password;
        // The password bytes become UTF-8 text for PDFBox, while iText uses the raw bytes, so a
        // password that is not valid UTF-8 may fail here.
        this.password = pw == null ? "" : new String(pw, StandardCharsets.UTF_8);
    }

    /** Whether the document is encrypted; known once a PdfDocument has been made from this reader. */
    public boolean isEncrypted() {
        return encrypted;
    }

    /** True when the document is not encrypted or was opened with its owner password. */
    public boolean isOpenedWithFullPermission() {
        return openedWithFullPermission;
    }

    @Override
    public void close() throws IOException {
        if (!closed) {
            closed = true;
            source.close();
        }
    }
}
