// Stand-in for AndroidPdfViewer (com.github.barteksc.pdfviewer, not on Maven Central): the PDF
// view. Documents are opened with the platform PdfRenderer and every page is drawn, scaled to
// the view's width, one under the other.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PDFView extends ScrollView {

    private final LinearLayout pages;
    private int pageCount;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        addView(pages);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file, null);
    }

    public Configurator fromBytes(byte[] bytes) {
        return new Configurator(null, bytes);
    }

    public int getPageCount() {
        return pageCount;
    }

    public void recycle() {
        pages.removeAllViews();
        pageCount = 0;
    }

    void show(File file) throws IOException {
        recycle();
        ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        PdfRenderer renderer = new PdfRenderer(fd);
        try {
            int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
            pageCount = renderer.getPageCount();
            for (int i = 0; i < pageCount; i++) {
                PdfRenderer.Page page = renderer.openPage(i);
                int height = Math.max(1, page.getHeight() * width / Math.max(1, page.getWidth()));
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                new Canvas(bitmap).drawColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                page.close();
                ImageView view = new ImageView(getContext());
                view.setAdjustViewBounds(true);
                view.setImageBitmap(bitmap);
                pages.addView(view);
            }
        } finally {
            renderer.close();
            fd.close();
        }
    }

    public class Configurator {
        private final File file;
        private final byte[] bytes;

        Configurator(File file, byte[] bytes) {
            this.file = file;
            this.bytes = bytes;
        }

        /**
         * The argument is ignored here, whereas AndroidPdfViewer uses it to turn annotation
         * rendering on or off.
         */
        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        /**
         * The handle is ignored and no scroll handle appears, unlike AndroidPdfViewer, which
         * attaches it to the view.
         */
        public Configurator scrollHandle(DefaultScrollHandle handle) {
            return this;
        }

        /** Shows the document; an unreadable one leaves the view empty. */
        public void load() {
            // Pages load synchronously on the calling thread and any failure is swallowed, whereas
            // AndroidPdfViewer decodes in the background and reports errors to the configured
            // error listener.
            try {
                File source = file;
                if (source == null) {
                    source = File.createTempFile("pdfview", ".pdf", getContext().getCacheDir());
                    FileOutputStream out = new FileOutputStream(source);
                    out.write(bytes);
                    out.close();
                }
                show(source);
            } catch (IOException | RuntimeException e) {
                recycle();
            }
        }
    }
}
