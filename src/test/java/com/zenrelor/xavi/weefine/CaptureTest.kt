/*
 * These tests drive the capture paths through the housing: the shutter key writes a photo in the
 * stored format with a watermark, or starts and stops a video whose bytes must also appear as a
 * MediaStore gallery entry. Native graphics mode makes the photo a real encoded WebP, so its
 * header and pixels can be checked. Both capture tests wait on the app's background writers, with
 * waitUntil watching the media scanner or the database. The last test checks that location updates
 * still arrive after the activity is paused and resumed.
 */
package com.zenrelor.xavi.weefine

import android.content.Context
import android.graphics.BitmapFactory
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zenrelor.xavi.weefine.app.App
import com.zenrelor.xavi.weefine.bean.CameraMediaBean
import com.zenrelor.xavi.weefine.bean.SetType
import com.zenrelor.xavi.weefine.db.ObjectBox
import com.zenrelor.xavi.weefine.utils.DBUtils
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaScannerConnection
import java.io.ByteArrayOutputStream
import java.io.File

/** Jobs 8 and 9: the shutter key takes a photo in the chosen format, or starts and stops a video. */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real image encoders, so the file holds the chosen format
class CaptureTest : AppTestBase() {
    @Test
    fun shutterKeyTakesAWatermarkedWebpPhoto() {
        // Format choice 2 makes a .webp file; watermark 1 turns the watermark on, and preview 1
        // shows the taken photo in photoView.
        app.setSettingParams(SetType.PHOTO_FORMAT_TYPE, 2)
        app.setSettingParams(SetType.SYS_WATERMARK_TYPE, 1)
        app.setSettingParams(SetType.PHOTO_PREVIEW_TYPE, 1)
        connect()
        key(0x20)
        assertEquals(View.VISIBLE, activity.findViewById<ImageView>(R.id.photoView).visibility)
        key(0x60) // the compass, before the preview hides itself
        // Gives the save its posted main-thread steps before the file is looked up.
        idle(1800)
        // read the box itself: DBUtils' list drops a row whose file the background thread has yet to write
        val photo = File(ObjectBox.store.boxFor(CameraMediaBean::class.java).all.single().url)
        // The file is finished once the media scanner has been told its path, so the header is
        // only read after that.
        waitUntil { photo.path in ShadowMediaScannerConnection.getSavedPaths() }
        assertTrue(photo.name, photo.name.endsWith(".webp"))
        val bytes = photo.readBytes()
        // A WebP file is a RIFF container: "RIFF" at byte 0, then four size bytes, then "WEBP" at
        // byte 8.
        assertEquals("RIFF", String(bytes, 0, 4))
        assertEquals("WEBP", String(bytes, 8, 4))
        val image = BitmapFactory.decodeFile(photo.path)
        // the frame is blank here; the watermark is the only thing drawn, in the top-right corner
        val pixels = IntArray(image.width * image.height).also { image.getPixels(it, 0, image.width, 0, 0, image.width, image.height) }
        // A pixel counts as drawn when its alpha byte, the top 8 bits of the ARGB int, is not
        // zero.
        val drawn = pixels.indices.filter { pixels[it] ushr 24 != 0 }
        // Index i is column i % width and row i / width; on a 100-pixel-wide image, index 250 is
        // column 50, row 2, and it passes only if 50 > 50 and 2 < height/4, so it fails.
        assertTrue(drawn.isNotEmpty() && drawn.all { it % image.width > image.width / 2 && it / image.width < image.height / 4 })
    }

    @Test
    fun shutterKeyRecordsAVideoInVideoMode() {
        val fragment = connect() as CameraMainFragment
        // 0x10 on the main screen switches to video mode, which shows the recording bar.
        key(0x10)
        assertTrue(App.isRecord)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.lin_record_bg).visibility)
        key(0x20)
        val recorder = fragment.cameraHelper.gpuCameraRecorder!!
        assertTrue(recorder.isStartRecorded)
        val time = activity.findViewById<TextView>(R.id.tv_record_time)
        // The timer advances with real time, so the test waits up to three seconds for it to reach
        // one second.
        waitUntil(3000) { time.text == "00:01" }
        key(0x20)
        assertFalse(recorder.isStartRecorded)
        assertEquals("00:00", time.text)
        val exported = ByteArrayOutputStream()
        // Registered before stopping, so the export to gallery item 1 is written into this buffer,
        // which can then be compared with the file.
        shadowOf(app.contentResolver).registerOutputStream(Uri.parse("${MediaStore.Video.Media.EXTERNAL_CONTENT_URI}/1"), exported)
        waitUntil { DBUtils.getAllCameraMediaList().isNotEmpty() && exported.size() > 0 }
        val video = DBUtils.getAllCameraMediaList().single()
        assertTrue(video.isVideo)
        assertTrue(video.videoUrl, video.videoUrl.endsWith(".mp4"))
        // An MP4 file starts with a box whose type at byte 4 is "ftyp", followed by the "isom"
        // brand.
        assertEquals("ftypisom", String(File(video.videoUrl).readBytes(), 4, 8))
        assertArrayEquals(File(video.videoUrl).readBytes(), exported.toByteArray()) // the gallery entry holds the recording
        // The video's thumbnail image must exist and have content.
        assertTrue(File(video.videoImageUrl).length() > 0)
    }

    @Test
    fun positionUpdatesResumeWhenTheUserReturns() {
        connect()
        controller.pause().stop().start().resume() // the user leaves the app and comes back
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 47.6; longitude = -122.3; time = 1 })
        idle(1000)
        // The reading is delivered after the resume, so it only arrives if the listener was
        // registered again.
        assertEquals(47.6, app.deviceSensorInfo.latitude, 0.0)
    }
}
