// Stands in for the PDF edit service (NetConfig.DOCUMENT_EDIT_URL), which can't be had: real merge, split, rotate, protect, unlock and compress with Apache PDFBox.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.cos.COSStream;
import org.apache.pdfbox.multipdf.PDFMergerUtility;
import org.apache.pdfbox.multipdf.Splitter;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.pdmodel.common.PDStream;
import org.apache.pdfbox.pdmodel.graphics.PDXObject;
import org.apache.pdfbox.pdmodel.graphics.form.PDFormXObject;
import org.apache.pdfbox.pdmodel.graphics.image.JPEGFactory;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.IntConsumer;

/**
 * One PDF edit. The multipart fields as OkHttpUtil.postHasEditFile sends them:
 * <ul>
 * <li>merge: {@code inputs} = [{"url":..,"password":..},..] in order (each fetched from this
 *     server); the result is unencrypted.</li>
 * <li>split: {@code split_type=every} (a PDF per page) or {@code page} with {@code pages} =
 *     "1-3,4-6" (a PDF per range; {@code merge_all=1}: one PDF of all the ranges). Several results
 *     come as a zip.</li>
 * <li>rotate: {@code angle} = {"90":"1-3,5","270":"2"}: each listed page turned clockwise by that
 *     many degrees more.</li>
 * <li>protect: {@code password} is the new password (AES-256).</li>
 * <li>unlock: {@code password} opens the file; the result has no security.</li>
 * <li>compress: images recompressed as JPEG (quality {@code image_quantity}, default 50; very
 *     large ones scaled down) where that is smaller, uncompressed page contents deflated, saved
 *     with compressed object streams.</li>
 * <li>extract: the pages of {@code pages} (or {@code range}) as one PDF.</li>
 * </ul>
 * Except for merge and protect, {@code password} opens the uploaded PDF; a missing or wrong one
 * fails the task. A protected source stays protected by the same password after split, rotate,
 * compress and extract.
 */
final class PdfEditor {

    /** Reads a merge input's URL; the service answers from its own storage. */
    interface Fetcher {
        byte[] fetch(String url) throws TaskFailure;
    }

    /** The fields of one edit request. */
    static final class Params {
        String type = "";
        String fileName = "";
        byte[] file;
        String password = "";
        String inputs;
        String angle;
        String splitType;
        String mergeAll;
        String pages;
        String range;
        String imageQuantity;
    }

    static final Set<String> TYPES = Set.of("merge", "split", "rotate", "protect", "unlock", "compress", "extract");

    private static final int MAX_IMAGE_SIDE = 2000;

    private PdfEditor() {
    }

    /** Checks what can be checked before the task runs; returns an error message, or null. */
    static String validate(Params p) {
        if (!TYPES.contains(p.type)) return "unknown or unsupported edit type \"" + p.type + "\"";
        if (p.type.equals("merge")) {
            try {
                if (mergeInputs(p).isEmpty()) return "merge needs inputs";
            } catch (TaskFailure e) {
                return e.getMessage();
            }
            return null;
        }
        if (p.file == null || p.file.length == 0) return "no file";
        switch (p.type) {
            case "protect":
                return p.password == null || p.password.isEmpty() ? "protect needs a password" : null;
            case "rotate":
                try {
                    angles(p.angle);
                } catch (TaskFailure e) {
                    return e.getMessage();
                }
                return null;
            case "split":
                if (!"every".equals(p.splitType) && !"page".equals(p.splitType)) {
                    return "split_type must be every or page";
                }
                return "page".equals(p.splitType) && blank(p.pages) ? "split by pages needs pages" : null;
            case "extract":
                return blank(p.pages) && blank(p.range) ? "extract needs pages" : null;
            default:
                return null;
        }
    }

    /** Runs the edit inside work and returns the result: a PDF, or a zip of several. */
    static Path edit(Params p, Path work, Fetcher fetcher, IntConsumer progress) throws TaskFailure, IOException {
        Files.createDirectories(work);
        String base = PdfSupport.baseName(p.fileName);
        progress.accept(5);
        switch (p.type) {
            case "merge":
                return merge(p, work, fetcher, progress);
            case "protect":
                try (PDDocument doc = PdfSupport.open(p.file, "")) {
                    Path out = work.resolve(base + ".pdf");
                    PdfSupport.save(doc, out, p.password);
                    return out;
                } catch (TaskFailure e) {
                    if (e.code.equals("PASSWORD_ERROR")) {
                        throw new TaskFailure("PASSWORD_ERROR", "the PDF is already protected; unlock it first", e);
                    }
                    throw e;
                }
            default:
                break;
        }
        try (PDDocument doc = PdfSupport.open(p.file, p.password)) {
            boolean wasProtected = doc.isEncrypted();
            String keep = wasProtected && !blank(p.password) ? p.password : null;
            progress.accept(15);
            switch (p.type) {
                case "unlock": {
                    Path out = work.resolve(base + ".pdf");
                    PdfSupport.save(doc, out, null);
                    return out;
                }
                case "rotate": {
                    rotate(doc, angles(p.angle));
                    Path out = work.resolve(base + ".pdf");
                    PdfSupport.save(doc, out, keep);
                    return out;
                }
                case "compress": {
                    compress(doc, quality(p.imageQuantity), progress);
                    Path out = work.resolve(base + ".pdf");
                    PdfSupport.save(doc, out, keep);
                    if (!wasProtected && Files.size(out) >= p.file.length) {
                        Files.write(out, p.file); // nothing to gain: the original is as small as it gets here
                    }
                    return out;
                }
                case "split":
                    return split(doc, p, base, keep, work, progress);
                case "extract": {
                    List<int[]> ranges = PdfSupport.ranges(blank(p.pages) ? p.range : p.pages, doc.getNumberOfPages());
                    Path out = work.resolve(base + "_extract.pdf");
                    try (PDDocument part = pagesOf(doc, ranges)) {
                        PdfSupport.save(part, out, keep);
                    }
                    return out;
                }
                default:
                    throw new TaskFailure("PARAM_ERROR", "unknown edit type " + p.type);
            }
        }
    }

    // ---- merge ----

    private static final class Input {
        final String url;
        final String password;

        Input(String url, String password) {
            this.url = url;
            this.password = password;
        }
    }

    private static List<Input> mergeInputs(Params p) throws TaskFailure {
        if (blank(p.inputs)) return List.of();
        JsonElement el;
        try {
            el = JsonParser.parseString(p.inputs);
        } catch (RuntimeException e) {
            throw new TaskFailure("PARAM_ERROR", "inputs is not JSON");
        }
        if (!el.isJsonArray()) throw new TaskFailure("PARAM_ERROR", "inputs must be a JSON array");
        List<Input> out = new ArrayList<>();
        JsonArray arr = el.getAsJsonArray();
        for (int i = 0; i < arr.size(); i++) {
            JsonElement item = arr.get(i);
            if (item.isJsonPrimitive()) {
                out.add(new Input(item.getAsString(), null));
            } else if (item.isJsonObject() && item.getAsJsonObject().has("url")) {
                JsonObject o = item.getAsJsonObject();
                JsonElement pw = o.get("password");
                out.add(new Input(o.get("url").getAsString(), pw == null || pw.isJsonNull() ? null : pw.getAsString()));
            } else {
                throw new TaskFailure("PARAM_ERROR", "inputs[" + i + "] has no url");
            }
        }
        return out;
    }

    private static Path merge(Params p, Path work, Fetcher fetcher, IntConsumer progress) throws TaskFailure, IOException {
        List<Input> inputs = mergeInputs(p);
        if (inputs.isEmpty()) throw new TaskFailure("PARAM_ERROR", "merge needs inputs");
        List<PDDocument> sources = new ArrayList<>();
        try (PDDocument dest = new PDDocument()) {
            PDFMergerUtility merger = new PDFMergerUtility();
            for (int i = 0; i < inputs.size(); i++) {
                Input in = inputs.get(i);
                byte[] bytes = fetcher.fetch(in.url);
                // an input without its own password may use the request's (the first file's)
                String pw = in.password != null ? in.password : p.password;
                PDDocument src;
                try {
                    src = PdfSupport.open(bytes, pw);
                } catch (TaskFailure e) {
                    if (in.password == null && !blank(p.password) && e.code.equals("PASSWORD_ERROR")) {
                        src = PdfSupport.open(bytes, "");
                    } else {
                        throw new TaskFailure(e.code, "input " + (i + 1) + ": " + e.getMessage(), e);
                    }
                }
                sources.add(src);
                src.setAllSecurityToBeRemoved(true);
                merger.appendDocument(dest, src);
                progress.accept(10 + 80 * (i + 1) / inputs.size());
            }
            String name = PdfSupport.baseName(inputs.get(0).url.replaceAll("[?#].*$", ""));
            Path out = work.resolve((name.equals("document") ? "merged" : name + "_merged") + ".pdf");
            PdfSupport.save(dest, out, null);
            return out;
        } finally {
            for (PDDocument d : sources) d.close();
        }
    }

    // ---- split, extract ----

    private static Path split(PDDocument doc, Params p, String base, String keep, Path work, IntConsumer progress)
            throws TaskFailure, IOException {
        int n = doc.getNumberOfPages();
        List<int[]> ranges = new ArrayList<>();
        if ("every".equals(p.splitType)) {
            for (int i = 1; i <= n; i++) ranges.add(new int[]{i, i});
        } else {
            ranges = PdfSupport.ranges(p.pages, n);
        }
        Path dir = work.resolve("parts");
        Files.createDirectories(dir);
        if ("1".equals(p.mergeAll) || "true".equalsIgnoreCase(p.mergeAll)) {
            Path out = work.resolve(base + "_split.pdf");
            try (PDDocument all = pagesOf(doc, ranges)) {
                PdfSupport.save(all, out, keep);
            }
            return out;
        }
        List<Path> files = new ArrayList<>();
        for (int i = 0; i < ranges.size(); i++) {
            int[] r = ranges.get(i);
            Path f = dir.resolve(base + "_" + (r[0] == r[1] ? String.valueOf(r[0]) : r[0] + "-" + r[1]) + ".pdf");
            try (PDDocument part = pagesOf(doc, List.of(r))) {
                PdfSupport.save(part, f, keep);
            }
            files.add(f);
            progress.accept(15 + 80 * (i + 1) / ranges.size());
        }
        if (files.size() == 1) return files.get(0);
        Path zip = work.resolve(base + ".zip");
        PdfSupport.zip(files, zip);
        return zip;
    }

    /** A new document of the pages of the ranges, in order (resources cloned by PDFBox's Splitter). */
    private static PDDocument pagesOf(PDDocument doc, List<int[]> ranges) throws IOException {
        PDDocument result = null;
        List<PDDocument> pieces = new ArrayList<>();
        try {
            PDFMergerUtility merger = new PDFMergerUtility();
            for (int[] r : ranges) {
                Splitter splitter = new Splitter();
                splitter.setStartPage(r[0]);
                splitter.setEndPage(r[1]);
                splitter.setSplitAtPage(r[1] - r[0] + 1);
                List<PDDocument> got = splitter.split(doc);
                for (PDDocument piece : got) {
                    if (result == null) {
                        result = piece;
                    } else {
                        pieces.add(piece);
                        merger.appendDocument(result, piece);
                    }
                }
            }
            if (result == null) result = new PDDocument();
            if (!pieces.isEmpty()) {
                // appended pieces must stay open until the result is saved: copy it out now
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                result.save(bytes);
                result.close();
                result = org.apache.pdfbox.Loader.loadPDF(bytes.toByteArray());
            }
            return result;
        } finally {
            for (PDDocument d : pieces) d.close();
        }
    }

    // ---- rotate ----

    /** The angle field as page ranges per angle, in the order given. */
    static Map<Integer, String> angles(String json) throws TaskFailure {
        if (blank(json)) throw new TaskFailure("PARAM_ERROR", "rotate needs angle");
        JsonElement el;
        try {
            el = JsonParser.parseString(json);
        } catch (RuntimeException e) {
            throw new TaskFailure("PARAM_ERROR", "angle is not JSON");
        }
        if (!el.isJsonObject()) throw new TaskFailure("PARAM_ERROR", "angle must be a JSON object {\"90\":\"1-3\"}");
        Map<Integer, String> out = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : el.getAsJsonObject().entrySet()) {
            int a;
            try {
                a = (int) Math.round(Double.parseDouble(e.getKey().trim()));
            } catch (NumberFormatException ex) {
                throw new TaskFailure("PARAM_ERROR", "angle \"" + e.getKey() + "\" is not a number");
            }
            if (a % 90 != 0) throw new TaskFailure("PARAM_ERROR", "angle " + a + " is not a multiple of 90");
            JsonElement v = e.getValue();
            String pages;
            if (v.isJsonArray()) {
                StringBuilder sb = new StringBuilder();
                for (JsonElement x : v.getAsJsonArray()) sb.append(sb.length() == 0 ? "" : ",").append(x.getAsString());
                pages = sb.toString();
            } else if (v.isJsonPrimitive()) {
                pages = v.getAsString();
            } else {
                throw new TaskFailure("PARAM_ERROR", "pages of angle " + a + " must be a string such as \"1-3,5\"");
            }
            if (pages.isBlank()) continue;
            out.merge(a, pages, (x, y) -> x + "," + y);
        }
        return out;
    }

    private static void rotate(PDDocument doc, Map<Integer, String> angles) throws TaskFailure {
        int n = doc.getNumberOfPages();
        for (Map.Entry<Integer, String> e : angles.entrySet()) {
            for (int[] r : PdfSupport.ranges(e.getValue(), n)) {
                for (int i = r[0]; i <= r[1]; i++) {
                    PDPage page = doc.getPage(i - 1);
                    page.setRotation(((page.getRotation() + e.getKey()) % 360 + 360) % 360);
                }
            }
        }
    }

    // ---- compress ----

    private static float quality(String imageQuantity) {
        if (blank(imageQuantity)) return 0.5f;
        try {
            float q = Float.parseFloat(imageQuantity.trim());
            if (q > 1) q /= 100f;
            return Math.max(0.05f, Math.min(0.95f, q));
        } catch (NumberFormatException e) {
            return 0.5f;
        }
    }

    private static void compress(PDDocument doc, float quality, IntConsumer progress) throws IOException {
        Map<COSStream, PDImageXObject> replaced = new IdentityHashMap<>();
        Map<COSStream, Boolean> seenForms = new IdentityHashMap<>();
        int n = doc.getNumberOfPages();
        for (int i = 0; i < n; i++) {
            PDPage page = doc.getPage(i);
            PDResources res = page.getResources();
            if (res != null) compressImages(doc, res, quality, replaced, seenForms);
            deflateContents(doc, page);
            progress.accept(15 + 75 * (i + 1) / Math.max(1, n));
        }
    }

    private static void compressImages(PDDocument doc, PDResources res, float quality,
                                       Map<COSStream, PDImageXObject> replaced, Map<COSStream, Boolean> seenForms) throws IOException {
        for (COSName name : res.getXObjectNames()) {
            PDXObject xo;
            try {
                xo = res.getXObject(name);
            } catch (IOException e) {
                continue; // a broken object is left as it is
            }
            if (xo instanceof PDFormXObject) {
                PDFormXObject form = (PDFormXObject) xo;
                if (seenForms.put(form.getCOSObject(), Boolean.TRUE) == null && form.getResources() != null) {
                    compressImages(doc, form.getResources(), quality, replaced, seenForms);
                }
            } else if (xo instanceof PDImageXObject) {
                PDImageXObject img = (PDImageXObject) xo;
                COSStream key = img.getCOSObject();
                if (!replaced.containsKey(key)) {
                    replaced.put(key, recompress(doc, img, quality));
                }
                PDImageXObject smaller = replaced.get(key);
                if (smaller != null) res.put(name, smaller);
            }
        }
    }

    /** The image as a smaller JPEG, or null when it should stay as it is. */
    private static PDImageXObject recompress(PDDocument doc, PDImageXObject img, float quality) {
        try {
            if (img.isStencil() || img.getBitsPerComponent() == 1 || img.getMask() != null
                    || img.getColorKeyMask() != null || img.getDecode() != null) {
                return null;
            }
            if ((long) img.getWidth() * img.getHeight() < 64 * 64) return null;
            long before = img.getCOSObject().getLength();
            BufferedImage bi = img.getOpaqueImage();
            if (bi == null) return null;
            int w = bi.getWidth();
            int h = bi.getHeight();
            if (Math.max(w, h) > MAX_IMAGE_SIDE) {
                double s = (double) MAX_IMAGE_SIDE / Math.max(w, h);
                int nw = Math.max(1, (int) Math.round(w * s));
                int nh = Math.max(1, (int) Math.round(h * s));
                boolean gray = bi.getColorModel().getNumComponents() == 1;
                BufferedImage scaled = new BufferedImage(nw, nh, gray ? BufferedImage.TYPE_BYTE_GRAY : BufferedImage.TYPE_INT_RGB);
                Graphics2D g = scaled.createGraphics();
                g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
                g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
                g.drawImage(bi, 0, 0, nw, nh, null);
                g.dispose();
                bi = scaled;
            }
            PDImageXObject jpeg = JPEGFactory.createFromImage(doc, bi, quality);
            if (jpeg.getCOSObject().getLength() >= before * 0.9) return null;
            PDImageXObject smask = img.getSoftMask();
            if (smask != null) {
                jpeg.getCOSObject().setItem(COSName.SMASK, smask.getCOSObject());
            }
            return jpeg;
        } catch (IOException | RuntimeException e) {
            return null; // an image PDFBox cannot decode is kept
        }
    }

    /** Deflates a page's content streams when some of them are stored without a filter. */
    private static void deflateContents(PDDocument doc, PDPage page) throws IOException {
        List<PDStream> streams = new ArrayList<>();
        boolean unfiltered = false;
        for (Iterator<PDStream> it = page.getContentStreams(); it.hasNext(); ) {
            PDStream s = it.next();
            streams.add(s);
            if (s.getCOSObject().getFilters() == null) unfiltered = true;
        }
        if (!unfiltered) return;
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        for (PDStream s : streams) {
            try (InputStream in = s.createInputStream()) {
                in.transferTo(all);
            }
            all.write('\n');
        }
        PDStream joined = new PDStream(doc, new java.io.ByteArrayInputStream(all.toByteArray()), COSName.FLATE_DECODE);
        page.setContents(joined);
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    static String lower(String s) {
        return s == null ? "" : s.trim().toLowerCase(Locale.ROOT);
    }
}
