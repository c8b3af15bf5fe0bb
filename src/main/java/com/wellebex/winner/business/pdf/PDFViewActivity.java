/*
 * Shows a PDF chosen by the starting intent. A "url" extra starts a cached download with the
 * loading view visible. Otherwise ShowPdfRunnable loads a "file_path" extra, or bytes passed
 * earlier through setData. The loading view is added over the PDF view in code, and LoadListener
 * hides it again when the download ends.
 */
package com.wellebex.winner.business.pdf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.wellebex.winner.business.R;
import com.wellebex.winner.business.base.AbstractBaseActivity;
import com.wellebex.winner.business.hswidget.LoadingView;

public class PDFViewActivity extends AbstractBaseActivity {
    Intent intent;
    HsPDFView pdfView;
    LoadingView loadingView;

    /**
     * The intent carries only a "byte_data_type" flag, so the bytes travel through this static
     * field; it is cleared once read and again on destroy.
     */
    static byte[] pendingData;

    @Override
    protected void onWellebexInitPage() {
        FrameLayout layout = (FrameLayout) findViewById(R.id.pdf_layout);
        pdfView = (HsPDFView) findViewById(R.id.pdfView);
        pdfView.setPdfViewInterface(new LoadListener(this));
        loadingView = new LoadingView(this);
        loadingView.setVisibility(View.GONE);
        layout.addView(loadingView);

        intent = getIntent();
        //优先按url加载,其次按路径加载，
        if (intent.hasExtra("url")) {
            String url = intent.getStringExtra("url");
            // Shown only for URLs; the path and byte cases load without it.
            loadingView.setVisibility(View.VISIBLE);
            pdfView.showUrlPdf(url);
        } else {
            new Thread(new LoadPdfRunnable(this)).start();
        }
    }

    @Override
    protected void onSetContentView(Context context, ViewGroup layout) {
        View.inflate(context, R.layout.pdf_view_layout, getMainLayout());
    }

    @Override
    protected CharSequence getCustomeTitle() {
        //取页面title用于显示
        return intent.hasExtra("title") ? intent.getStringExtra("title") : super.getCustomeTitle();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        pendingData = null;
        pdfView.recycle();
    }


    public static void setData(byte[] data) {
        pendingData = data;
    }

}
