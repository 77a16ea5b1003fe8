// Stands in for the document conversion / PDF edit service, which can't be had: opening, saving and packing PDFs with Apache PDFBox.
package stubs.backend;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdfwriter.compress.CompressParameters;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Helpers shared by {@link DocumentConverter} and {@link PdfEditor}. */
final class PdfSupport {

    private PdfSupport() {
    }

    /**
     * Opens a PDF, with the password when it is encrypted.
     *
     * @throws TaskFailure PASSWORD_ERROR for a missing or wrong password, FILE_ERROR when it is no PDF
     */
    static PDDocument open(byte[] pdf, String password) throws TaskFailure {
        try {
            return Loader.loadPDF(pdf, password == null ? "" : password);
        } catch (InvalidPasswordException e) {
            throw new TaskFailure("PASSWORD_ERROR", password == null || password.isEmpty()
                    ? "the PDF is protected: a password is needed" : "wrong password for the PDF", e);
        } catch (IOException e) {
            throw new TaskFailure("FILE_ERROR", "not a readable PDF: " + e.getMessage(), e);
        }
    }

    static PDDocument open(Path pdf, String password) throws TaskFailure, IOException {
        return open(Files.readAllBytes(pdf), password);
    }

    /**
     * Saves doc with compressed object streams. Without a password the result is unencrypted; with
     * one it is protected by it (AES-256, every permission granted to whoever has the password).
     */
    static void save(PDDocument doc, Path out, String protectWith) throws IOException {
        doc.setAllSecurityToBeRemoved(true);
        if (protectWith == null || protectWith.isEmpty()) {
            try (OutputStream os = Files.newOutputStream(out)) {
                doc.save(os, CompressParameters.DEFAULT_COMPRESSION);
            }
            return;
        }
        // Saved plain and opened again, so the new protection starts from no encryption dictionary.
        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        doc.save(plain, CompressParameters.DEFAULT_COMPRESSION);
        try (PDDocument fresh = Loader.loadPDF(plain.toByteArray())) {
            protect(fresh, protectWith);
            try (OutputStream os = Files.newOutputStream(out)) {
                fresh.save(os, CompressParameters.DEFAULT_COMPRESSION);
            }
        }
    }

    /** Protects doc with the password as user and owner password: AES with a 256-bit key. */
    static void protect(PDDocument doc, String password) throws IOException {
        StandardProtectionPolicy policy = new StandardProtectionPolicy(password, password, new AccessPermission());
        policy.setEncryptionKeyLength(256);
        policy.setPreferAES(true);
        doc.protect(policy);
    }

    /** Writes the files into a zip, each under its own file name. */
    static void zip(List<Path> files, Path zip) throws IOException {
        Set<String> used = new HashSet<>();
        try (ZipOutputStream zos = new ZipOutputStream(Files.newOutputStream(zip))) {
            for (Path f : files) {
                String name = f.getFileName().toString();
                String entry = name;
                for (int i = 2; !used.add(entry); i++) {
                    entry = withSuffix(name, "(" + i + ")");
                }
                zos.putNextEntry(new ZipEntry(entry));
                Files.copy(f, zos);
                zos.closeEntry();
            }
        }
    }

    /** "a.pdf" + "_2" = "a_2.pdf". */
    static String withSuffix(String name, String suffix) {
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) + suffix + name.substring(dot) : name + suffix;
    }

    /** The upload's file name without folders or extension, safe as a file name; "document" when empty. */
    static String baseName(String fileName) {
        String n = fileName == null ? "" : fileName;
        n = n.substring(Math.max(n.lastIndexOf('/'), n.lastIndexOf('\\')) + 1);
        int dot = n.lastIndexOf('.');
        if (dot > 0) n = n.substring(0, dot);
        n = n.replaceAll("[\\x00-\\x1f\"*:<>?|/\\\\]", "_").trim();
        if (n.length() > 80) n = n.substring(0, 80);
        return n.isEmpty() || n.startsWith(".") ? "document" : n;
    }

    /** The lower-case extension of a file name, or "". */
    static String extension(String fileName) {
        if (fileName == null) return "";
        int dot = fileName.lastIndexOf('.');
        int slash = Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\'));
        return dot > slash && dot < fileName.length() - 1 ? fileName.substring(dot + 1).toLowerCase(Locale.ROOT).trim() : "";
    }

    /**
     * Page ranges such as "1-3,5,7-8" (1-based, inclusive) as {first,last} pairs, checked against
     * the page count.
     *
     * @throws TaskFailure PARAM_ERROR for a malformed range or one outside 1..pageCount
     */
    static List<int[]> ranges(String spec, int pageCount) throws TaskFailure {
        List<int[]> out = new ArrayList<>();
        if (spec == null || spec.isBlank()) {
            throw new TaskFailure("PARAM_ERROR", "no page ranges given");
        }
        for (String item : spec.split("[,;]")) {
            String s = item.trim();
            if (s.isEmpty()) continue;
            int a;
            int b;
            try {
                int dash = s.indexOf('-', 1);
                if (dash < 0) {
                    a = b = Integer.parseInt(s);
                } else {
                    a = Integer.parseInt(s.substring(0, dash).trim());
                    String end = s.substring(dash + 1).trim();
                    b = end.isEmpty() ? pageCount : Integer.parseInt(end); // "5-" runs to the last page
                }
            } catch (NumberFormatException e) {
                throw new TaskFailure("PARAM_ERROR", "bad page range \"" + s + "\"");
            }
            if (a < 1 || b < a || b > pageCount) {
                throw new TaskFailure("PARAM_ERROR", "page range \"" + s + "\" is outside 1-" + pageCount);
            }
            out.add(new int[]{a, b});
        }
        if (out.isEmpty()) {
            throw new TaskFailure("PARAM_ERROR", "no page ranges given");
        }
        return out;
    }
}
