/*
 * Opens the user manual from the connect screen and checks that the PDF viewer loaded the one-page
 * asset. It goes back, then counts log lines to check that the connect screen registers its
 * destination listener only once.
 */
package com.zenrelor.xavi.weefine

import android.view.View
import com.github.barteksc.pdfviewer.PDFView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLog

/** Job 5: the user manual link opens assets/123.pdf; back returns to the connect screen. */
class PdfTest : AppTestBase() {
    @Test
    fun manualLinkShowsThePdfAndBackReturns() {
        launch()
        activity.findViewById<View>(R.id.tv_use_pdf).performClick()
        idle()
        assertTrue(currentFragment() is PdfFragment)
        val pdf = activity.findViewById<PDFView>(R.id.pdfView)
        assertEquals("123.pdf", pdf.assetName)
        assertEquals(1, pdf.pageCount)
        activity.findViewById<View>(R.id.lin_back).performClick()
        idle()
        assertTrue(currentFragment() is ConnectFragment)
        // the connect screen's view came back once: it listens to the destinations once, not twice
        ShadowLog.clear()
        // The logs are cleared just before this, so only the navigation from this second click is
        // counted.
        activity.findViewById<View>(R.id.tv_use_pdf).performClick()
        idle()
        assertEquals(1, ShadowLog.getLogsForTag("Testdestination").size)
    }
}
