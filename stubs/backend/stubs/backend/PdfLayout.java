// Stands in for the document conversion service, which can't be had: reads a PDF page's text lines and images with their positions (Apache PDFBox), for the Word and Excel outputs.
package stubs.backend;

import org.apache.pdfbox.contentstream.PDFGraphicsStreamEngine;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDFontDescriptor;
import org.apache.pdfbox.pdmodel.graphics.image.PDImage;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.pdfbox.text.TextPosition;
import org.apache.pdfbox.util.Matrix;

import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Text lines (words with font, size and position) and drawn images of PDF pages. */
final class PdfLayout {

    /** One word; x and y in points, y measured down from the top of the page. */
    static final class Word {
        final String text;
        final float x0;
        final float x1;
        final float top;
        final float baseline;
        final float charWidth;
        final float size;
        final boolean bold;
        final boolean italic;
        final String font;

        Word(String text, float x0, float x1, float top, float baseline, float charWidth, float size,
             boolean bold, boolean italic, String font) {
            this.text = text;
            this.x0 = x0;
            this.x1 = x1;
            this.top = top;
            this.baseline = baseline;
            this.charWidth = charWidth;
            this.size = size;
            this.bold = bold;
            this.italic = italic;
            this.font = font;
        }
    }

    /** One line of words, left to right. */
    static final class Line {
        final List<Word> words = new ArrayList<>();

        float top() {
            float t = Float.MAX_VALUE;
            for (Word w : words) t = Math.min(t, w.top);
            return t;
        }

        float baseline() {
            float b = 0;
            for (Word w : words) b = Math.max(b, w.baseline);
            return b;
        }

        float size() {
            float s = 0;
            for (Word w : words) s = Math.max(s, w.size);
            return s;
        }
    }

    /** An image as drawn on a page: its pixels and its box in points (y down from the top). */
    static final class Picture {
        final BufferedImage image;
        final boolean jpeg;
        final float x;
        final float top;
        final float width;
        final float height;

        Picture(BufferedImage image, boolean jpeg, float x, float top, float width, float height) {
            this.image = image;
            this.jpeg = jpeg;
            this.x = x;
            this.top = top;
            this.width = width;
            this.height = height;
        }
    }

    private PdfLayout() {
    }

    /** The lines of every page, in reading order (top to bottom, then left to right). */
    static List<List<Line>> lines(PDDocument doc) throws IOException {
        Collector c = new Collector();
        c.getText(doc);
        return c.pages;
    }

    /** The images drawn on one page (not those of annotations), with where they are drawn. */
    static List<Picture> pictures(PDPage page) throws IOException {
        ImageFinder f = new ImageFinder(page);
        f.processPage(page);
        return f.found;
    }

    /** "ABCDEF+Arial-BoldMT" -> "Arial", "TimesNewRomanPSMT" -> "Times New Roman". */
    static String family(String fontName) {
        if (fontName == null) return null;
        String n = fontName.substring(fontName.indexOf('+') + 1);
        String l = n.toLowerCase(Locale.ROOT);
        if (l.startsWith("times")) return "Times New Roman";
        if (l.startsWith("helvetica") || l.startsWith("arial")) return "Arial";
        if (l.startsWith("courier")) return "Courier New";
        if (l.startsWith("symbol")) return "Symbol";
        n = n.split("[-,]")[0];
        if (n.endsWith("MT")) n = n.substring(0, n.length() - 2);
        if (n.endsWith("PS")) n = n.substring(0, n.length() - 2);
        return n.isEmpty() ? null : n;
    }

    private static final class Collector extends PDFTextStripper {
        final List<List<Line>> pages = new ArrayList<>();
        private List<Line> lines = new ArrayList<>();
        private Line line = new Line();

        Collector() {
            setSortByPosition(true);
        }

        @Override
        protected void writeString(String text, List<TextPosition> positions) {
            if (positions.isEmpty() || text.isBlank()) return;
            TextPosition first = positions.get(0);
            TextPosition last = positions.get(positions.size() - 1);
            float width = 0;
            float size = 0;
            for (TextPosition p : positions) {
                width += p.getWidthDirAdj();
                size = Math.max(size, p.getFontSizeInPt());
            }
            PDFont font = first.getFont();
            String name = font == null ? null : font.getName();
            String lower = name == null ? "" : name.toLowerCase(Locale.ROOT);
            PDFontDescriptor fd = font == null ? null : font.getFontDescriptor();
            boolean bold = lower.contains("bold") || lower.contains("black") || lower.contains("heavy")
                    || (fd != null && (fd.isForceBold() || fd.getFontWeight() >= 600));
            boolean italic = lower.contains("italic") || lower.contains("oblique") || (fd != null && fd.isItalic());
            float baseline = first.getYDirAdj();
            float height = Math.max(first.getHeightDir(), size * 0.7f);
            line.words.add(new Word(text.trim(), first.getXDirAdj(), last.getXDirAdj() + last.getWidthDirAdj(),
                    baseline - height, baseline, width / positions.size(), size <= 0 ? 11 : size, bold, italic, name));
        }

        @Override
        protected void writeWordSeparator() {
        }

        @Override
        protected void writeLineSeparator() {
            endLine();
        }

        @Override
        protected void endPage(PDPage page) {
            endLine();
            pages.add(lines);
            lines = new ArrayList<>();
        }

        private void endLine() {
            if (!line.words.isEmpty()) lines.add(line);
            line = new Line();
        }
    }

    private static final class ImageFinder extends PDFGraphicsStreamEngine {
        final List<Picture> found = new ArrayList<>();
        private final float pageTop;
        private final Point2D.Float current = new Point2D.Float();

        ImageFinder(PDPage page) {
            super(page);
            PDRectangle box = page.getCropBox();
            pageTop = box.getUpperRightY();
        }

        @Override
        public void drawImage(PDImage pdImage) throws IOException {
            Matrix m = getGraphicsState().getCurrentTransformationMatrix();
            float w = (float) Math.hypot(m.getScaleX(), m.getShearY());
            float h = (float) Math.hypot(m.getShearX(), m.getScaleY());
            if (w < 8 || h < 8 || pdImage.isStencil()) return;
            BufferedImage img;
            try {
                img = pdImage.getImage();
            } catch (IOException | RuntimeException e) {
                return; // an image PDFBox cannot decode is left out
            }
            if (img == null) return;
            boolean jpeg = "jpg".equals(pdImage.getSuffix()) && !img.getColorModel().hasAlpha();
            float x = Math.min(m.getTranslateX(), m.getTranslateX() + m.getShearX());
            float y = Math.min(m.getTranslateY(), m.getTranslateY() + m.getShearY());
            found.add(new Picture(img, jpeg, x, pageTop - (y + h), w, h));
        }

        @Override
        public void appendRectangle(Point2D p0, Point2D p1, Point2D p2, Point2D p3) {
        }

        @Override
        public void clip(int windingRule) {
        }

        @Override
        public void moveTo(float x, float y) {
            current.setLocation(x, y);
        }

        @Override
        public void lineTo(float x, float y) {
            current.setLocation(x, y);
        }

        @Override
        public void curveTo(float x1, float y1, float x2, float y2, float x3, float y3) {
            current.setLocation(x3, y3);
        }

        @Override
        public Point2D getCurrentPoint() {
            return current;
        }

        @Override
        public void closePath() {
        }

        @Override
        public void endPath() {
        }

        @Override
        public void strokePath() {
        }

        @Override
        public void fillPath(int windingRule) {
        }

        @Override
        public void fillAndStrokePath(int windingRule) {
        }

        @Override
        public void shadingFill(COSName shadingName) {
        }
    }
}
