// Stand-in for iText 7's com.itextpdf.kernel.pdf.PdfDocument (iText is AGPL and not used; the work is done with Apache PDFBox).
package com.itextpdf.kernel.pdf;

import com.itextpdf.kernel.crypto.BadPasswordException;
import com.itextpdf.kernel.exceptions.PdfException;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A PDF opened for reading (from a {@link PdfReader}), made new for writing (to a {@link PdfWriter}),
 * or both (read, then written out on {@link #close()}). As in iText's default stamping mode, a document
 * read from an encrypted file is written without encryption, and changing or copying from an encrypted
 * document needs it to be opened with the owner password.
 */
public class PdfDocument implements Closeable {

    private final PdfReader reader;
    private final PdfWriter writer;
    private final PDDocument document;
    /** Copies of other documents whose pages were copied in; closed with this document. */
    private final List<PDDocument> copiedSources = new ArrayList<>();
    private boolean closed;

    public PdfDocument(PdfReader reader) {
        this(reader, null);
    }

    public PdfDocument(PdfWriter writer) {
        this(null, writer);
    }

    public PdfDocument(PdfReader reader, PdfWriter writer) {
        if (reader == null && writer == null) {
            throw new IllegalArgumentException("reader and writer may not both be null");
        }
        this.reader = reader;
        this.writer = writer;
        if (reader == null) {
            document = new PDDocument();
            return;
        }
        try {
            document = Loader.loadPDF(reader.source, reader.password);
        } catch (InvalidPasswordException e) {
            throw new BadPasswordException(BadPasswordException.BAD_USER_PASSWORD, e);
        } catch (IOException e) {
            throw new PdfException("Cannot read the PDF document: " + e.getMessage(), e);
        }
        reader.encrypted = document.isEncrypted();
        // PDFBox marks the permissions of a document opened with the user password read-only.
        reader.openedWithFullPermission = !document.isEncrypted()
                || !document.getCurrentAccessPermission().isReadOnly();
        if (writer != null) {
            if (!reader.openedWithFullPermission) {
                closeQuietly();
                throw new BadPasswordException(BadPasswordException.PDF_READER_NOT_OPENED_WITH_OWNER_PASSWORD);
            }
            document.setAllSecurityToBeRemoved(true);
        }
    }

    public int getNumberOfPages() {
        checkOpen();
        return document.getNumberOfPages();
    }

    /**
     * Copies pages {@code pageFrom}..{@code pageTo} (1-based, inclusive) to the end of {@code toDocument}.
     * The copies do not depend on this document, which may be closed before {@code toDocument}.
     */
    public void copyPagesTo(int pageFrom, int pageTo, PdfDocument toDocument) {
        // This returns nothing, while iText's copyPagesTo returns the list of pages it copied.
        checkOpen();
        toDocument.checkOpen();
        if (toDocument.writer == null) {
            throw new PdfException("Cannot copy pages to a document opened in reading mode.");
        }
        if (reader != null && !reader.openedWithFullPermission) {
            throw new BadPasswordException(BadPasswordException.PDF_READER_NOT_OPENED_WITH_OWNER_PASSWORD);
        }
        if (pageFrom < 1 || pageTo > document.getNumberOfPages() || pageFrom > pageTo) {
            if (pageFrom > pageTo) {
                return;
            }
            throw new IndexOutOfBoundsException("Requested page number " + (pageFrom < 1 ? pageFrom : pageTo) + " is out of bounds.");
        }
        try {
            // A detached, unencrypted copy of this document supplies the pages, so the target does not
            // read from this document's file after it is closed.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            boolean removeSecurity = document.isAllSecurityToBeRemoved();
            document.setAllSecurityToBeRemoved(true);
            document.save(bytes);
            document.setAllSecurityToBeRemoved(removeSecurity);
            PDDocument copy = Loader.loadPDF(bytes.toByteArray());
            toDocument.copiedSources.add(copy);
            for (int i = pageFrom; i <= pageTo; i++) {
                PDPage page = copy.getPage(i - 1);
                toDocument.document.importPage(page);
            }
        } catch (IOException e) {
            throw new PdfException("Cannot copy pages: " + e.getMessage(), e);
        }
    }

    public boolean isClosed() {
        return closed;
    }

    /** Writes the document to its writer (if any) and releases the reader, writer and document. */
    @Override
    public void close() {
        if (closed) {
            return;
        }
        closed = true;
        try {
            // A writable document with no pages is saved as it is here, while iText throws a
            // PdfException on close for a document with no pages.
            if (writer != null) {
                document.save(writer.out);
            }
        } catch (IOException e) {
            throw new PdfException("Cannot write the PDF document: " + e.getMessage(), e);
        } finally {
            closeQuietly();
        }
    }

    private void closeQuietly() {
        closed = true;
        try {
            if (document != null) {
                document.close();
            }
        } catch (IOException ignored) {
        }
        for (PDDocument copy : copiedSources) {
            try {
                copy.close();
            } catch (IOException ignored) {
            }
        }
        copiedSources.clear();
        try {
            if (reader != null) {
                reader.close();
            }
        } catch (IOException ignored) {
        }
        try {
            if (writer != null) {
                writer.close();
            }
        } catch (IOException ignored) {
        }
    }

    private void checkOpen() {
        if (closed) {
            throw new PdfException("Document was closed. It is impossible to execute action.");
        }
    }
}
