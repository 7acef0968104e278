/*
 * Robolectric test that opens PdfActivity with title and pdf extras. It checks that both reach the
 * views and that the back icon finishes the screen.
 */
package com.jd360.jd360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.jd360.jd360.mvp.activities.PdfActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PdfActivityTest {

    @Test
    public void showsTitleAndPdfAndBackCloses() {
        // The file is never written; only the File handed to PDFView is checked.
        File pdf = new File(RuntimeEnvironment.getApplication().getCacheDir(), "agreement.pdf");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PdfActivity.class)
                .putExtra("title", "协议").putExtra("pdf", pdf.getPath());
        PdfActivity activity = Robolectric.buildActivity(PdfActivity.class, intent).setup().get();

        assertEquals("协议", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // File equality compares paths, and PDFView keeps the loaded File as the view's tag.
        assertEquals(pdf, activity.findViewById(R.id.pdfViews).getTag());
        activity.findViewById(R.id.iv_back).performClick();
        // Runs the queued main-looper tasks before checking that the screen is finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
