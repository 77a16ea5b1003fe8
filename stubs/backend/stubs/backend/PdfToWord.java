// Stands in for the document conversion service, which can't be had: PDF -> Word as flowing, editable text and pictures (Apache PDFBox reads, Apache POI writes).
package stubs.backend;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.poi.common.usermodel.PictureType;
import org.apache.poi.util.Units;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPPr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPageMar;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPageSz;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTabStop;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTabs;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STPageOrientation;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STTabJc;

import javax.imageio.ImageIO;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.IntConsumer;

/**
 * Each PDF page becomes a run of paragraphs, one per text line, in reading order, with the
 * line's indentation, the space above it, and its words' font, size, bold and italic; words
 * parted by a wide gap are parted by a tab, with a tab stop where the next word stood. Images drawn on the page come in as pictures of
 * their drawn size, where they sit among the lines. A page break starts every page after the
 * first; the section has the first page's size.
 *
 * (LibreOffice's Writer PDF import keeps the exact layout in text frames anchored to pages, but
 * its Word export loses the page anchors and piles every page onto the first, so it is not used
 * for Word.)
 */
final class PdfToWord {

    private PdfToWord() {
    }

    static void convert(PDDocument doc, Path out, IntConsumer progress) throws IOException {
        List<List<PdfLayout.Line>> pages = PdfLayout.lines(doc);
        progress.accept(40);
        int n = doc.getNumberOfPages();
        try (XWPFDocument word = new XWPFDocument()) {
            float margin = margin(pages);
            PDRectangle first = n > 0 ? box(doc.getPage(0)) : PDRectangle.A4;
            section(word, first, margin);
            float textWidth = first.getWidth() - 2 * margin;
            for (int i = 0; i < n; i++) {
                List<PdfLayout.Line> lines = i < pages.size() ? pages.get(i) : List.of();
                List<PdfLayout.Picture> pictures;
                try {
                    pictures = PdfLayout.pictures(doc.getPage(i));
                } catch (IOException | RuntimeException e) {
                    pictures = List.of();
                }
                writePage(word, lines, pictures, margin, textWidth, i > 0);
                progress.accept(40 + 55 * (i + 1) / Math.max(1, n));
            }
            if (word.getParagraphs().isEmpty()) word.createParagraph();
            try (OutputStream os = Files.newOutputStream(out)) {
                word.write(os);
            }
        }
    }

    /** The page's visible size, turned as it is shown. */
    private static PDRectangle box(PDPage page) {
        PDRectangle b = page.getCropBox();
        int r = ((page.getRotation() % 360) + 360) % 360;
        return r == 90 || r == 270 ? new PDRectangle(b.getHeight(), b.getWidth()) : b;
    }

    /** The left margin: where the text starts, within 0.25 to 1.25 inches. */
    private static float margin(List<List<PdfLayout.Line>> pages) {
        float min = Float.MAX_VALUE;
        for (List<PdfLayout.Line> page : pages) {
            for (PdfLayout.Line l : page) min = Math.min(min, l.words.get(0).x0);
        }
        if (min == Float.MAX_VALUE) min = 72;
        return Math.max(18, Math.min(90, min));
    }

    private static void section(XWPFDocument word, PDRectangle page, float margin) {
        CTSectPr sect = word.getDocument().getBody().isSetSectPr()
                ? word.getDocument().getBody().getSectPr() : word.getDocument().getBody().addNewSectPr();
        CTPageSz sz = sect.isSetPgSz() ? sect.getPgSz() : sect.addNewPgSz();
        sz.setW(BigInteger.valueOf(Math.round(page.getWidth() * 20)));
        sz.setH(BigInteger.valueOf(Math.round(page.getHeight() * 20)));
        if (page.getWidth() > page.getHeight()) sz.setOrient(STPageOrientation.LANDSCAPE);
        CTPageMar mar = sect.isSetPgMar() ? sect.getPgMar() : sect.addNewPgMar();
        BigInteger m = BigInteger.valueOf(Math.round(margin * 20));
        mar.setLeft(m);
        mar.setRight(m);
        mar.setTop(BigInteger.valueOf(Math.round(Math.min(margin, 54) * 20)));
        mar.setBottom(BigInteger.valueOf(Math.round(Math.min(margin, 54) * 20)));
        mar.setHeader(BigInteger.valueOf(360));
        mar.setFooter(BigInteger.valueOf(360));
        mar.setGutter(BigInteger.ZERO);
    }

    private static void writePage(XWPFDocument word, List<PdfLayout.Line> lines, List<PdfLayout.Picture> pictures,
                                  float margin, float textWidth, boolean breakBefore) throws IOException {
        // lines and pictures merged by their top edge
        List<Object> items = new ArrayList<>();
        int li = 0;
        int pi = 0;
        List<PdfLayout.Picture> pics = new ArrayList<>(pictures);
        pics.sort((a, b) -> Float.compare(a.top, b.top));
        while (li < lines.size() || pi < pics.size()) {
            if (pi >= pics.size() || (li < lines.size() && lines.get(li).top() <= pics.get(pi).top)) {
                items.add(lines.get(li++));
            } else {
                items.add(pics.get(pi++));
            }
        }
        boolean pendingBreak = breakBefore;
        float prevBottom = -1;
        for (Object item : items) {
            XWPFParagraph p = word.createParagraph();
            p.setSpacingAfter(0);
            if (pendingBreak) {
                p.setPageBreak(true);
                pendingBreak = false;
            }
            if (item instanceof PdfLayout.Line) {
                PdfLayout.Line line = (PdfLayout.Line) item;
                float top = line.top();
                float gap = prevBottom < 0 ? 0 : top - prevBottom - line.size() * 0.25f;
                p.setSpacingBefore(Math.round(Math.max(0, Math.min(gap, 144)) * 20));
                p.setIndentationLeft(Math.round(Math.max(0, line.words.get(0).x0 - margin) * 20));
                writeLine(p, line, margin);
                prevBottom = line.baseline() + line.size() * 0.25f;
            } else {
                PdfLayout.Picture pic = (PdfLayout.Picture) item;
                float gap = prevBottom < 0 ? 0 : pic.top - prevBottom;
                p.setSpacingBefore(Math.round(Math.max(0, Math.min(gap, 144)) * 20));
                float w = pic.width;
                float h = pic.height;
                if (w > textWidth) {
                    h = h * textWidth / w;
                    w = textWidth;
                }
                p.setIndentationLeft(Math.round(Math.max(0, Math.min(pic.x - margin, textWidth - w)) * 20));
                addPicture(p.createRun(), pic, w, h);
                prevBottom = pic.top + pic.height;
            }
        }
        if (pendingBreak) {
            word.createParagraph().setPageBreak(true); // an empty page still counts
        }
    }

    private static void writeLine(XWPFParagraph p, PdfLayout.Line line, float margin) {
        XWPFRun run = null;
        PdfLayout.Word prev = null;
        for (PdfLayout.Word w : line.words) {
            boolean sameStyle = prev != null && prev.bold == w.bold && prev.italic == w.italic
                    && Math.abs(prev.size - w.size) < 0.5f && java.util.Objects.equals(prev.font, w.font);
            String sep = "";
            if (prev != null) {
                float unit = Math.max(1f, (w.charWidth + prev.charWidth) / 2);
                sep = w.x0 - prev.x1 > 2 * unit ? "\t" : " ";
                if (sep.equals("\t")) tabStop(p, w.x0 - margin); // the column starts where it did on the page
            }
            if (run == null || !sameStyle) {
                if (run != null && !sep.isEmpty()) {
                    appendText(run, sep);
                }
                run = p.createRun();
                run.setBold(w.bold);
                run.setItalic(w.italic);
                run.setFontSize(Math.round(w.size * 2) / 2.0);
                String family = PdfLayout.family(w.font);
                if (family != null) run.setFontFamily(family);
                appendText(run, w.text);
            } else {
                appendText(run, sep + w.text);
            }
            prev = w;
        }
    }

    /** A left tab stop at x points from the left margin. */
    private static void tabStop(XWPFParagraph p, float x) {
        CTPPr ppr = p.getCTP().isSetPPr() ? p.getCTP().getPPr() : p.getCTP().addNewPPr();
        CTTabs tabs = ppr.isSetTabs() ? ppr.getTabs() : ppr.addNewTabs();
        CTTabStop stop = tabs.addNewTab();
        stop.setVal(STTabJc.LEFT);
        stop.setPos(BigInteger.valueOf(Math.round(Math.max(0, x) * 20)));
    }

    /** Adds text to a run; tabs become tab elements. */
    private static void appendText(XWPFRun run, String text) {
        String[] parts = text.split("\t", -1);
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) run.addTab();
            if (!parts[i].isEmpty()) run.setText(parts[i], run.getCTR().sizeOfTArray());
        }
    }

    private static void addPicture(XWPFRun run, PdfLayout.Picture pic, float w, float h) throws IOException {
        BufferedImage img = pic.image;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        PictureType type;
        if (pic.jpeg) {
            BufferedImage rgb = img;
            if (img.getType() != BufferedImage.TYPE_INT_RGB && img.getType() != BufferedImage.TYPE_3BYTE_BGR
                    && img.getType() != BufferedImage.TYPE_BYTE_GRAY) {
                rgb = new BufferedImage(img.getWidth(), img.getHeight(), BufferedImage.TYPE_INT_RGB);
                Graphics2D g = rgb.createGraphics();
                g.drawImage(img, 0, 0, null);
                g.dispose();
            }
            ImageIO.write(rgb, "jpeg", bytes);
            type = PictureType.JPEG;
        } else {
            ImageIO.write(img, "png", bytes);
            type = PictureType.PNG;
        }
        try {
            run.addPicture(new ByteArrayInputStream(bytes.toByteArray()), type, "image." + (pic.jpeg ? "jpg" : "png"),
                    Units.toEMU(w), Units.toEMU(h));
        } catch (org.apache.poi.openxml4j.exceptions.InvalidFormatException e) {
            throw new IOException(e);
        }
    }
}
