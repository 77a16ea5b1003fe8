// Stand-in for com.github.barteksc.pdfviewer.PDFView of AndroidPdfViewer (the served AAR is native-only): opens
// the file with Apache PDFBox (password check, page count, page sizes) and shows the pages one under another,
// fitted to the view's width, drawn with android.graphics.pdf.PdfRenderer; scrolls vertically.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.util.LruCache;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.shockwave.pdfium.PdfPasswordException;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;

import java.io.File;
import java.io.IOException;

/**
 * Unlike the library's view, pages cannot be zoomed (no pinch or double tap) and never lie side by
 * side: scrolling and flinging only move them vertically at the width they are fitted to.
 */
public class PDFView extends View {

    private static final String TAG = "PDFView";

    /** Page sizes in PDF points, as shown (rotation applied). */
    private float[] pageWidths = new float[0];
    private float[] pageHeights = new float[0];
    private int pageCount = 0;

    private File shownFile;
    private File decryptedFile;
    private ParcelFileDescriptor descriptor;
    private PdfRenderer renderer;

    private final LruCache<Integer, Bitmap> pageCache = new LruCache<Integer, Bitmap>(4) {
        @Override
        protected void entryRemoved(boolean evicted, Integer key, Bitmap oldValue, Bitmap newValue) {
            if (oldValue != newValue) {
                oldValue.recycle();
            }
        }
    };

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final OverScroller scroller;
    private final GestureDetector gestureDetector;
    private int scrollPos = 0;
    private final Rect dest = new Rect();

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
        setWillNotDraw(false);
        scroller = new OverScroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                scrollToPos(scrollPos + (int) distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                scroller.fling(0, scrollPos, 0, (int) -velocityY, 0, 0, 0, maxScroll());
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    /**
     * Starts the set-up of a document to show from a file.
     */
    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public int getPageCount() {
        return pageCount;
    }

    public class Configurator {
        private final File file;
        private String password = null;
        private OnErrorListener onErrorListener;
        private OnLoadCompleteListener onLoadCompleteListener;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator password(String password) {
            this.password = password;
            return this;
        }

        public Configurator onError(OnErrorListener onErrorListener) {
            this.onErrorListener = onErrorListener;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            this.onLoadCompleteListener = onLoadCompleteListener;
            return this;
        }

        /**
         * Opens the document. A protected file opened with no password or a wrong one gives a
         * PdfPasswordException: to the error listener when one is set, else thrown. As in the
         * library, the listeners are called on a later pass of the main loop, after load returns.
         */
        public void load() throws PdfPasswordException {
            final OnErrorListener errorListener = onErrorListener;
            final OnLoadCompleteListener loadListener = onLoadCompleteListener;
            try {
                // The file is read with PDFBox here on the calling thread, so load blocks until
                // every page size is known, whereas the library decodes the document on a
                // background task.
                open(file, password);
            } catch (InvalidPasswordException e) {
                final PdfPasswordException passwordException = new PdfPasswordException("Password required or incorrect password.");
                passwordException.initCause(e);
                if (errorListener != null) {
                    mainHandler.post(() -> errorListener.onError(passwordException));
                    return;
                }
                // With no error listener set, the password error reaches the caller as an
                // exception, whereas the library only logs a load error when no listener is set.
                throw passwordException;
            } catch (IOException | RuntimeException e) {
                if (errorListener != null) {
                    mainHandler.post(() -> errorListener.onError(e));
                } else {
                    Log.e(TAG, "load pdf error", e);
                }
                return;
            }
            if (loadListener != null) {
                final int count = pageCount;
                mainHandler.post(() -> loadListener.loadComplete(count));
            }
        }
    }

    private void open(File file, String password) throws IOException {
        recycle();
        File toShow = file;
        try (PDDocument document = password == null ? Loader.loadPDF(file) : Loader.loadPDF(file, password)) {
            int count = document.getNumberOfPages();
            float[] widths = new float[count];
            float[] heights = new float[count];
            for (int i = 0; i < count; i++) {
                PDPage page = document.getPage(i);
                PDRectangle box = page.getCropBox();
                boolean turned = page.getRotation() % 180 != 0;
                widths[i] = turned ? box.getHeight() : box.getWidth();
                heights[i] = turned ? box.getWidth() : box.getHeight();
            }
            if (document.isEncrypted()) {
                // PdfRenderer cannot open protected files: it is given a copy without the protection.
                document.setAllSecurityToBeRemoved(true);
                decryptedFile = File.createTempFile("pdfview", ".pdf", getContext().getCacheDir());
                document.save(decryptedFile);
                toShow = decryptedFile;
            }
            pageWidths = widths;
            pageHeights = heights;
            pageCount = count;
        }
        shownFile = toShow;
        scrollPos = 0;
        requestLayout();
        invalidate();
    }

    private boolean openRenderer() {
        if (renderer != null) {
            return true;
        }
        if (shownFile == null) {
            return false;
        }
        try {
            descriptor = ParcelFileDescriptor.open(shownFile, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(descriptor);
            return true;
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "cannot render " + shownFile, e);
            shownFile = null;
            return false;
        }
    }

    private float scale() {
        float maxWidth = 0;
        for (float w : pageWidths) {
            maxWidth = Math.max(maxWidth, w);
        }
        return maxWidth <= 0 || getWidth() <= 0 ? 0 : getWidth() / maxWidth;
    }

    private int contentHeight() {
        float scale = scale();
        float total = 0;
        for (float h : pageHeights) {
            total += h * scale;
        }
        return (int) total;
    }

    private int maxScroll() {
        return Math.max(0, contentHeight() - getHeight());
    }

    private void scrollToPos(int pos) {
        scrollPos = Math.max(0, Math.min(pos, maxScroll()));
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollToPos(scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        pageCache.evictAll();
        scrollToPos(scrollPos);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float scale = scale();
        if (pageCount == 0 || scale <= 0 || !openRenderer()) {
            return;
        }
        float top = -scrollPos;
        for (int i = 0; i < pageCount && top < getHeight(); i++) {
            int width = Math.round(pageWidths[i] * scale);
            int height = Math.round(pageHeights[i] * scale);
            if (top + height > 0 && width > 0 && height > 0) {
                Bitmap bitmap = pageBitmap(i, width, height);
                int left = (getWidth() - width) / 2;
                dest.set(left, (int) top, left + width, (int) top + height);
                if (bitmap != null) {
                    canvas.drawBitmap(bitmap, null, dest, null);
                } else {
                    canvas.save();
                    canvas.clipRect(dest);
                    canvas.drawColor(Color.WHITE);
                    canvas.restore();
                }
            }
            top += height;
        }
    }

    private Bitmap pageBitmap(int index, int width, int height) {
        Bitmap bitmap = pageCache.get(index);
        if (bitmap != null && !bitmap.isRecycled()) {
            return bitmap;
        }
        // A page missing from the cache is rendered whole on the main thread inside onDraw,
        // whereas the library renders parts of pages on a background thread and draws them as they
        // come.
        try (PdfRenderer.Page page = renderer.openPage(index)) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            pageCache.put(index, bitmap);
            return bitmap;
        } catch (RuntimeException e) {
            Log.e(TAG, "cannot render page " + index, e);
            return null;
        }
    }

    /**
     * Closes the shown document and frees its pages.
     */
    public void recycle() {
        pageCache.evictAll();
        if (renderer != null) {
            renderer.close();
            renderer = null;
        }
        if (descriptor != null) {
            try {
                descriptor.close();
            } catch (IOException ignored) {
            }
            descriptor = null;
        }
        if (decryptedFile != null) {
            decryptedFile.delete();
            decryptedFile = null;
        }
        shownFile = null;
        pageCount = 0;
        pageWidths = new float[0];
        pageHeights = new float[0];
    }

    @Override
    protected void onDetachedFromWindow() {
        recycle();
        super.onDetachedFromWindow();
    }
}
