// Stands in for the document conversion service (NetConfig.DOCUMENT_CONVERT_URL), which can't be had: real conversions with Apache PDFBox, Apache POI and LibreOffice headless.
package stubs.backend;

import org.apache.pdfbox.multipdf.Splitter;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDDocumentInformation;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.image.JPEGFactory;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.apache.pdfbox.rendering.ImageType;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.WorkbookUtil;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.IntConsumer;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * One conversion: the uploaded bytes (named and typed as the client sent them) into the
 * requested format.
 *
 * <ul>
 * <li>PDF to docx: {@link PdfToWord} (flowing text and pictures, a page break per page); to
 *     doc/odt/rtf: that docx through LibreOffice; to ppt/pptx/odp: LibreOffice Impress's PDF import
 *     (a slide per page); to wmf/emf/svg: LibreOffice Draw's PDF import, page by page.</li>
 * <li>PDF to xlsx/xls: PDFBox text, one sheet per page, one row per line, a new cell where a wide
 *     gap parts the words, numbers as numbers (Apache POI).</li>
 * <li>PDF to txt and html: PDFBox text extraction (HTML: a block per page, a paragraph per line).</li>
 * <li>PDF to jpg/png/gif/bmp/tif: PDFBox rendering at 150 dpi; one image for one page, a zip of
 *     one image per page otherwise.</li>
 * <li>Images to PDF: PDFBox, one page of the image's shape (JPEG bytes kept as they are).</li>
 * <li>Word, Excel, PowerPoint, text, CAD (dxf; dwg only if LibreOffice can read it) and anything
 *     else to PDF or another format: LibreOffice.</li>
 * </ul>
 * An encrypted PDF is opened with the given password; a missing or wrong one fails the task.
 */
final class DocumentConverter {

    static final Set<String> IMAGE_FORMATS = new HashSet<>(Arrays.asList("jpg", "png", "gif", "bmp", "tif"));
    static final Set<String> WRITER_FORMATS = new HashSet<>(Arrays.asList("docx", "doc", "odt", "rtf"));
    static final Set<String> IMPRESS_FORMATS = new HashSet<>(Arrays.asList("pptx", "ppt", "odp"));
    static final Set<String> DRAW_FORMATS = new HashSet<>(Arrays.asList("wmf", "emf", "svg"));
    static final Set<String> SHEET_FORMATS = new HashSet<>(Arrays.asList("xlsx", "xls"));
    /** Every format a PDF can be converted to. */
    static final Set<String> FROM_PDF = new HashSet<>(Arrays.asList("pdf", "txt", "html", "docx", "doc", "odt", "rtf",
            "pptx", "ppt", "odp", "xlsx", "xls", "jpg", "png", "gif", "bmp", "tif", "wmf", "emf", "svg"));

    /** LibreOffice's export filter for a target, where naming it matters. */
    private static final Map<String, String> EXPORT_FILTER = Map.of(
            "docx", "docx:MS Word 2007 XML",
            "doc", "doc:MS Word 97",
            "pptx", "pptx:Impress MS PowerPoint 2007 XML",
            "ppt", "ppt:MS PowerPoint 97",
            "wmf", "wmf:draw_wmf_Export",
            "emf", "emf:draw_emf_Export",
            "svg", "svg:draw_svg_Export");

    private static final Map<String, String> MEDIA_TYPES = Map.ofEntries(
            Map.entry("application/pdf", "pdf"),
            Map.entry("application/msword", "doc"),
            Map.entry("application/vnd.openxmlformats-officedocument.wordprocessingml.document", "docx"),
            Map.entry("application/vnd.ms-excel", "xls"),
            Map.entry("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "xlsx"),
            Map.entry("application/vnd.ms-powerpoint", "ppt"),
            Map.entry("application/vnd.openxmlformats-officedocument.presentationml.presentation", "pptx"),
            Map.entry("image/jpeg", "jpg"),
            Map.entry("image/png", "png"),
            Map.entry("image/gif", "gif"),
            Map.entry("image/bmp", "bmp"),
            Map.entry("image/webp", "webp"),
            Map.entry("image/tiff", "tif"),
            Map.entry("application/acad", "dwg"),
            Map.entry("image/vnd.dwg", "dwg"),
            Map.entry("image/vnd.dxf", "dxf"),
            Map.entry("text/plain", "txt"),
            Map.entry("text/html", "html"));

    private static final Set<String> KNOWN_EXTENSIONS = new HashSet<>(Arrays.asList(
            "pdf", "doc", "docx", "docm", "dot", "dotx", "odt", "rtf", "txt", "html", "xls", "xlsx", "xlsm", "ods", "csv",
            "ppt", "pptx", "pps", "ppsx", "odp", "odg", "jpg", "png", "gif", "bmp", "webp", "tif", "svg", "dwg", "dxf",
            "wps", "wpd", "xml"));

    private static final int RENDER_DPI = 150;
    /** Renders stay below this many pixels on a side (huge pages get a lower resolution). */
    private static final int MAX_RENDER_SIDE = 6000;

    private final LibreOffice office;

    DocumentConverter(LibreOffice office) {
        this.office = office;
    }

    /** The target format as the client names it, normalised ("JPEG" -> "jpg"). */
    static String normaliseFormat(String format) {
        String f = format == null ? "" : format.trim().toLowerCase(Locale.ROOT);
        if (f.startsWith(".")) f = f.substring(1);
        switch (f) {
            case "jpeg": return "jpg";
            case "tiff": return "tif";
            case "htm": return "html";
            case "text": return "txt";
            case "word": return "docx";
            case "excel": return "xlsx";
            default: return f;
        }
    }

    /**
     * What the upload is, by its first bytes, its file name and its media type (the client sends
     * application/pdf for some extensions it does not know, so content and name come first).
     * Returns an extension such as "pdf", "docx", "jpg", "dxf", or null when unknown.
     */
    static String detectType(byte[] data, String fileName, String mediaType) {
        if (startsWithAt(data, "%PDF-", 1024)) return "pdf";
        if (data.length > 3 && (data[0] & 0xff) == 0xFF && (data[1] & 0xff) == 0xD8 && (data[2] & 0xff) == 0xFF) return "jpg";
        if (startsWith(data, new byte[]{(byte) 0x89, 'P', 'N', 'G'})) return "png";
        if (startsWith(data, "GIF8".getBytes(StandardCharsets.ISO_8859_1))) return "gif";
        if (data.length > 12 && startsWith(data, "RIFF".getBytes(StandardCharsets.ISO_8859_1))
                && new String(data, 8, 4, StandardCharsets.ISO_8859_1).equals("WEBP")) return "webp";
        if (startsWith(data, new byte[]{'I', 'I', 42, 0}) || startsWith(data, new byte[]{'M', 'M', 0, 42})) return "tif";
        if (startsWith(data, "AC10".getBytes(StandardCharsets.ISO_8859_1))) return "dwg";
        String ext = normaliseFormat(PdfSupport.extension(fileName));
        if (KNOWN_EXTENSIONS.contains(ext)) return ext;
        if (startsWith(data, "BM".getBytes(StandardCharsets.ISO_8859_1)) && data.length > 26) return "bmp";
        if (startsWith(data, "PK".getBytes(StandardCharsets.ISO_8859_1))) {
            String ooxml = ooxmlKind(data);
            if (ooxml != null) return ooxml;
        }
        String head = new String(data, 0, Math.min(data.length, 256), StandardCharsets.ISO_8859_1);
        if (head.matches("(?s)\\s*0\\s*\\r?\\n\\s*SECTION.*")) return "dxf";
        String type = mediaType == null ? "" : mediaType.split(";")[0].trim().toLowerCase(Locale.ROOT);
        if (!type.equals("application/pdf")) {
            String byType = MEDIA_TYPES.get(type);
            if (byType != null) return byType;
        }
        if (startsWith(data, new byte[]{(byte) 0xD0, (byte) 0xCF, 0x11, (byte) 0xE0})) return "doc"; // some OLE2 office file
        return null;
    }

    /**
     * Converts data into format inside work, returning the result file: one file, or a zip when
     * the result is several images.
     */
    Path convert(byte[] data, String fileName, String mediaType, String format, String password,
                 Path work, IntConsumer progress) throws TaskFailure, IOException {
        String to = normaliseFormat(format);
        if (to.isEmpty()) throw new TaskFailure("PARAM_ERROR", "no target format");
        String type = detectType(data, fileName, mediaType);
        if (type == null) throw new TaskFailure("FORMAT_NOT_SUPPORTED", "unknown kind of document: " + fileName);
        String base = PdfSupport.baseName(fileName);
        Files.createDirectories(work);
        progress.accept(5);
        if (type.equals("pdf")) {
            return fromPdf(data, base, to, password, work, progress);
        }
        if (to.equals("pdf") && Arrays.asList("jpg", "png", "gif", "bmp").contains(type)) {
            Path out = imageToPdf(data, type, work.resolve(base + ".pdf"));
            if (out != null) return out;
        }
        // office, text, CAD and other images: LibreOffice
        Path in = work.resolve("source." + type);
        Files.write(in, data);
        progress.accept(20);
        List<Path> out;
        try {
            out = office.convert(List.of(in), null, EXPORT_FILTER.getOrDefault(to, to), work.resolve("out"));
        } catch (TaskFailure e) {
            if (type.equals("dwg")) {
                throw new TaskFailure("FORMAT_NOT_SUPPORTED", "DWG drawings cannot be read by this server's LibreOffice; "
                        + "save the drawing as DXF", e);
            }
            throw e;
        }
        return out.get(0);
    }

    private Path fromPdf(byte[] data, String base, String to, String password, Path work, IntConsumer progress)
            throws TaskFailure, IOException {
        if (!FROM_PDF.contains(to)) {
            throw new TaskFailure("FORMAT_NOT_SUPPORTED", "a PDF cannot be converted to " + to);
        }
        try (PDDocument doc = PdfSupport.open(data, password)) {
            progress.accept(10);
            if (to.equals("pdf")) {
                Path out = work.resolve(base + ".pdf");
                PdfSupport.save(doc, out, null);
                return out;
            }
            if (to.equals("txt")) return toText(doc, work.resolve(base + ".txt"));
            if (to.equals("html")) return toHtml(doc, base, work.resolve(base + ".html"));
            if (SHEET_FORMATS.contains(to)) return toSheet(doc, to, work.resolve(base + "." + to), progress);
            if (IMAGE_FORMATS.contains(to)) return toImages(doc, base, to, work, progress);
            if (DRAW_FORMATS.contains(to)) {
                // Draw exports one page, so each page goes in as a PDF of its own.
                Path pages = work.resolve("pages");
                Files.createDirectories(pages);
                Splitter splitter = new Splitter();
                List<PDDocument> parts = splitter.split(doc);
                List<Path> inputs = new ArrayList<>();
                for (int i = 0; i < parts.size(); i++) {
                    try (PDDocument part = parts.get(i)) {
                        Path p = pages.resolve(parts.size() == 1 ? base + ".pdf" : base + "_" + (i + 1) + ".pdf");
                        PdfSupport.save(part, p, null);
                        inputs.add(p);
                    }
                }
                progress.accept(30);
                List<Path> out = office.convert(inputs, "draw_pdf_import", EXPORT_FILTER.getOrDefault(to, to), work.resolve("out"));
                return single(out, base, work);
            }
            if (WRITER_FORMATS.contains(to)) {
                Path docx = work.resolve(base + ".docx");
                PdfToWord.convert(doc, docx, to.equals("docx") ? progress : p -> progress.accept(p * 3 / 4));
                if (to.equals("docx")) return docx;
                return office.convert(List.of(docx), null, EXPORT_FILTER.getOrDefault(to, to), work.resolve("out")).get(0);
            }
            // Impress's PDF import of a plain copy: a slide per page (LibreOffice cannot be given the password)
            Path plain = work.resolve("source.pdf");
            PdfSupport.save(doc, plain, null);
            progress.accept(20);
            List<Path> out = office.convert(List.of(plain), "impress_pdf_import", EXPORT_FILTER.getOrDefault(to, to), work.resolve("out"));
            return out.get(0);
        }
    }

    /** The only file, or a zip of all of them named after base. */
    private static Path single(List<Path> files, String base, Path work) throws IOException {
        if (files.size() == 1) return files.get(0);
        Path zip = work.resolve(base + ".zip");
        PdfSupport.zip(files, zip);
        return zip;
    }

    // ---- PDF -> text, HTML ----

    private static Path toText(PDDocument doc, Path out) throws IOException {
        PDFTextStripper stripper = new PDFTextStripper();
        stripper.setSortByPosition(true);
        stripper.setLineSeparator("\n");
        try (Writer w = Files.newBufferedWriter(out, StandardCharsets.UTF_8)) {
            stripper.writeText(doc, w);
        }
        return out;
    }

    private static Path toHtml(PDDocument doc, String base, Path out) throws IOException {
        PDDocumentInformation info = doc.getDocumentInformation();
        String title = info != null && info.getTitle() != null && !info.getTitle().isBlank() ? info.getTitle() : base;
        PDFTextStripper stripper = new PDFTextStripper() {
            @Override
            protected void writeString(String text) throws IOException {
                output.write(escapeHtml(text));
            }
        };
        stripper.setSortByPosition(true);
        stripper.setLineSeparator("<br>\n");
        stripper.setPageStart("<div class=\"page\">\n");
        stripper.setPageEnd("</div>\n");
        stripper.setParagraphStart("<p>");
        stripper.setParagraphEnd("</p>\n");
        StringWriter body = new StringWriter();
        stripper.writeText(doc, body);
        String html = "<!DOCTYPE html>\n<html>\n<head>\n<meta charset=\"utf-8\">\n<title>" + escapeHtml(title) + "</title>\n"
                + "<style>.page{margin:1em auto;padding:1em;max-width:50em;border-bottom:1px solid #ccc}p{margin:.3em 0}</style>\n"
                + "</head>\n<body>\n" + body + "</body>\n</html>\n";
        Files.write(out, html.getBytes(StandardCharsets.UTF_8));
        return out;
    }

    static String escapeHtml(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    // ---- PDF -> spreadsheet ----

    private static final Pattern NUMBER = Pattern.compile("-?(0|[1-9]\\d{0,14})(\\.\\d+)?");

    private static Path toSheet(PDDocument doc, String to, Path out, IntConsumer progress) throws IOException {
        List<List<PdfLayout.Line>> pages = PdfLayout.lines(doc);
        progress.accept(60);
        try (Workbook wb = to.equals("xls") ? new HSSFWorkbook() : new XSSFWorkbook()) {
            int maxRows = to.equals("xls") ? 65536 : 1048576;
            for (int p = 0; p < pages.size(); p++) {
                Sheet sheet = wb.createSheet(WorkbookUtil.createSafeSheetName("Page " + (p + 1)));
                int r = 0;
                int maxCells = 0;
                for (PdfLayout.Line line : pages.get(p)) {
                    if (r >= maxRows) break;
                    Row row = sheet.createRow(r++);
                    List<String> cells = cells(line.words);
                    maxCells = Math.max(maxCells, cells.size());
                    for (int c = 0; c < cells.size() && c < 255; c++) {
                        Cell cell = row.createCell(c);
                        String v = cells.get(c);
                        if (NUMBER.matcher(v).matches()) cell.setCellValue(Double.parseDouble(v));
                        else cell.setCellValue(v);
                    }
                }
                for (int c = 0; c < Math.min(maxCells, 255); c++) {
                    sheet.autoSizeColumn(c);
                }
            }
            if (wb.getNumberOfSheets() == 0) wb.createSheet("Page 1");
            try (OutputStream os = Files.newOutputStream(out)) {
                wb.write(os);
            }
        }
        return out;
    }

    /** The words of a line grouped into cells: a gap wider than about two characters starts a new cell. */
    private static List<String> cells(List<PdfLayout.Word> words) {
        List<String> cells = new ArrayList<>();
        StringBuilder cur = null;
        PdfLayout.Word prev = null;
        for (PdfLayout.Word w : words) {
            float gap = prev == null ? 0 : w.x0 - prev.x1;
            float unit = Math.max(1f, (prev == null ? w.charWidth : (w.charWidth + prev.charWidth) / 2));
            if (cur == null || gap > 2 * unit) {
                if (cur != null) cells.add(cur.toString().trim());
                cur = new StringBuilder(w.text);
            } else {
                cur.append(' ').append(w.text);
            }
            prev = w;
        }
        if (cur != null) cells.add(cur.toString().trim());
        return cells;
    }

    // ---- PDF -> images ----

    private static Path toImages(PDDocument doc, String base, String to, Path work, IntConsumer progress) throws IOException, TaskFailure {
        PDFRenderer renderer = new PDFRenderer(doc);
        int n = doc.getNumberOfPages();
        if (n == 0) throw new TaskFailure("FILE_ERROR", "the PDF has no pages");
        String writerName = to.equals("jpg") ? "jpeg" : to.equals("tif") ? "tiff" : to;
        Path dir = work.resolve("images");
        Files.createDirectories(dir);
        List<Path> files = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            PDRectangle box = doc.getPage(i).getCropBox();
            float side = Math.max(box.getWidth(), box.getHeight()) / 72f;
            float dpi = Math.min(RENDER_DPI, side <= 0 ? RENDER_DPI : MAX_RENDER_SIDE / side);
            BufferedImage img = renderer.renderImageWithDPI(i, dpi, ImageType.RGB);
            Path f = dir.resolve(n == 1 ? base + "." + to : base + "_" + (i + 1) + "." + to);
            if (!ImageIO.write(img, writerName, f.toFile())) {
                throw new TaskFailure("FORMAT_NOT_SUPPORTED", "no image writer for " + to);
            }
            files.add(f);
            progress.accept(10 + 85 * (i + 1) / n);
        }
        return single(files, base, work);
    }

    // ---- images -> PDF ----

    /** The image as a one-page PDF, or null when Java cannot read it (LibreOffice then tries). */
    private static Path imageToPdf(byte[] data, String type, Path out) throws IOException {
        BufferedImage img = ImageIO.read(new ByteArrayInputStream(data));
        if (img == null) return null;
        try (PDDocument doc = new PDDocument()) {
            PDImageXObject x;
            if (type.equals("jpg")) {
                try {
                    x = JPEGFactory.createFromByteArray(doc, data);
                } catch (IOException | IllegalArgumentException e) {
                    x = LosslessFactory.createFromImage(doc, img);
                }
            } else {
                x = LosslessFactory.createFromImage(doc, img);
            }
            // one point per pixel, shrunk so that the longer side is at most an A4 page's
            float w = img.getWidth();
            float h = img.getHeight();
            float scale = Math.min(1f, PDRectangle.A4.getHeight() / Math.max(w, h));
            PDPage page = new PDPage(new PDRectangle(w * scale, h * scale));
            doc.addPage(page);
            try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                cs.drawImage(x, 0, 0, w * scale, h * scale);
            }
            PdfSupport.save(doc, out, null);
        }
        return out;
    }

    // ---- sniffing ----

    private static boolean startsWith(byte[] data, byte[] prefix) {
        if (data.length < prefix.length) return false;
        for (int i = 0; i < prefix.length; i++) {
            if (data[i] != prefix[i]) return false;
        }
        return true;
    }

    /** The marker within the first limit bytes (PDFs may have some junk before "%PDF-"). */
    private static boolean startsWithAt(byte[] data, String marker, int limit) {
        byte[] m = marker.getBytes(StandardCharsets.ISO_8859_1);
        int i = Multipart.indexOf(data.length > limit ? Arrays.copyOf(data, limit) : data, m, 0);
        return i >= 0;
    }

    /** docx, xlsx or pptx by the folders inside a zip, else null. */
    private static String ooxmlKind(byte[] data) {
        try (ZipInputStream zin = new ZipInputStream(new ByteArrayInputStream(data))) {
            ZipEntry e;
            int seen = 0;
            while ((e = zin.getNextEntry()) != null && seen++ < 200) {
                String n = e.getName();
                if (n.startsWith("word/")) return "docx";
                if (n.startsWith("xl/")) return "xlsx";
                if (n.startsWith("ppt/")) return "pptx";
            }
        } catch (IOException ignored) {
            // not a zip after all
        }
        return null;
    }
}
