/*
 * Opens the file whose path comes in the intent extra, renders one page at a time into a bitmap,
 * and steps through pages with the previous and next buttons; page holds the index on screen, and
 * renderer stays open until onDestroy closes it.
 */
package com.dradaria.pdfViewer;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradaria.activity.BaseActivity;
import com.myclasscampus.dradaria.R;

import java.io.File;
import java.io.IOException;

/**
 * Shows the PDF named by the extra "net.sf.andpdf.extra.PDFFILENAME", one page at a time, with Android's PdfRenderer.
 */
public class PDFActivity extends BaseActivity {

    public static final String EXTRA_PDFFILENAME = "net.sf.andpdf.extra.PDFFILENAME";

    private PdfRenderer renderer;
    private int page;
    private ImageView pageView;
    private TextView pageNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);
        setUpToolbar();
        pageView = findViewById(R.id.imgPdfPage);
        pageNumber = findViewById(R.id.txtPdfPage);
        // A missing extra becomes the path "null" through String.valueOf, which fails to open and
        // lands in the catch below with the not-readable message.
        File file = new File(String.valueOf(getIntent().getStringExtra(EXTRA_PDFFILENAME)));
        setTitle(file.getName());
        try {
            renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
        } catch (IOException | RuntimeException | LinkageError e) {
            // LinkageError: a device without the platform's native PDF library.
            pageNumber.setText(R.string.pdf_not_readable);
            return;
        }
        if (renderer.getPageCount() == 0) {
            pageNumber.setText(R.string.pdf_not_readable);
            return;
        }
        Button previous = findViewById(R.id.btnPdfPrevious);
        Button next = findViewById(R.id.btnPdfNext);
        // show ignores an index outside the document, so previous on page 0 or next on the last
        // page does nothing.
        previous.setOnClickListener(v -> show(page - 1));
        next.setOnClickListener(v -> show(page + 1));
        show(0);
    }

    private void show(int index) {
        if (index < 0 || index >= renderer.getPageCount()) return;
        page = index;
        // PdfRenderer allows only one open page at a time, so try-with-resources closes this page
        // before the next openPage.
        try (PdfRenderer.Page current = renderer.openPage(index)) {
            // Page sizes are in points; Math.max keeps both at least 1, since createBitmap rejects
            // a zero width or height.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(current.getWidth(), 1), Math.max(current.getHeight(), 1), Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            current.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            pageView.setImageBitmap(bitmap);
        }
        pageNumber.setText(getString(R.string.pdf_page, index + 1, renderer.getPageCount()));
    }

    @Override
    protected void onDestroy() {
        // renderer is still null when opening the file failed.
        if (renderer != null) renderer.close();
        super.onDestroy();
    }
}
