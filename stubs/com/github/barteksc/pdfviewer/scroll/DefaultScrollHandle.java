// Stand-in for AndroidPdfViewer (com.github.barteksc.pdfviewer, not on Maven Central): the page
// scroll handle; this one only keeps its context.
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;

public class DefaultScrollHandle {
    private final Context context;

    public DefaultScrollHandle(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
