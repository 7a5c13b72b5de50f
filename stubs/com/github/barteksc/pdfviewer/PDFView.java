// Stand-in for AndroidPdfViewer (com.github.barteksc.pdfviewer, a PDF renderer over native pdfium,
// which can't load on the JVM): opens the asset, counts its pages and shows its name and page count.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends View {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String assetName;
    private int pageCount;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextSize(14 * getResources().getDisplayMetrics().density);
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName);
    }

    public int getPageCount() {
        return pageCount;
    }

    public String getAssetName() {
        return assetName;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (assetName != null) canvas.drawText(assetName + " (" + pageCount + ")", 16, paint.getTextSize() * 2, paint);
    }

    public class Configurator {
        private final String name;

        private Configurator(String name) {
            this.name = name;
        }

        /** Reads the asset and counts its page objects (/Type /Page, not /Pages). */
        public void load() {
            // Reads the whole asset and counts pages on the calling thread before load returns,
            // whereas the real library decodes the document in a background task and reports the
            // result to its listeners.
            try (InputStream in = getContext().getAssets().open(name)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                Matcher m = PAGE.matcher(new String(out.toByteArray(), StandardCharsets.ISO_8859_1));
                int count = 0;
                while (m.find()) count++;
                assetName = name;
                pageCount = count;
            } catch (IOException e) {
                Log.e("PDFView", "cannot load " + name, e);
            }
            invalidate();
        }
    }
}
