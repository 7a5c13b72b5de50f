/*
 * Takes a photo and a video with simulated key presses and waits for both media records and their
 * files. It then checks the gallery grid, and that tapping the photo hands it to a viewer
 * activity.
 */
package com.zenrelor.xavi.weefine

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenrelor.xavi.weefine.bean.CameraMediaBean
import com.zenrelor.xavi.weefine.db.ObjectBox
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Job 19: a photo, then a video, taken with the housing's keys; leaving video mode opens the gallery. */
class GalleryTest : AppTestBase() {
    @Test
    fun leavingVideoModeShowsTheGalleryNewestFirst() {
        connect()
        key(0x20) // a photo
        key(0x10); key(0x20); idle(1000); key(0x20) // video mode, record, stop
        val box = ObjectBox.store.boxFor(CameraMediaBean::class.java)
        // Polls for up to 10 s until both records exist and each record's file is on disk (the
        // video path for a video, the url for a photo).
        waitUntil(10000) { box.count() == 2L && box.all.all { File(if (it.isVideo) it.videoUrl else it.url).exists() } }
        val photo = box.all.single { !it.isVideo }

        key(0x10) // leaving video mode
        assertTrue(currentFragment() is PreviewFragment)
        val grid = activity.findViewById<RecyclerView>(R.id.recycler_view)
        grid.measure(0, 0); grid.layout(0, 0, 1080, 1920)
        assertEquals(4, (grid.layoutManager as GridLayoutManager).spanCount)
        val badge = { i: Int -> grid.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(R.id.ivKelinPhotoSelectorPlayVideo).visibility }
        // Newest first: the video, taken last, sits at position 0 and shows the play badge; the
        // photo at position 1 does not.
        assertEquals(View.VISIBLE, badge(0))
        assertEquals(View.GONE, badge(1))

        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val view = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        // The viewer intent's data path must equal the photo's stored file path.
        assertEquals(photo.url, view.data!!.path)
    }
}
