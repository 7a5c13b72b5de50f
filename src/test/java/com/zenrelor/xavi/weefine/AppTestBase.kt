/*
 * Each test here runs on Robolectric and starts the app the way a user would, talking to a
 * simulated underwater housing instead of real Bluetooth. setUpDevice first wipes the static state
 * a real device would lose between processes, then registers one housing at MAC, grants every
 * permission, turns on Bluetooth and GPS, and installs a fake back camera. Subclasses call
 * launch() or connect() to walk from WelcomeActivity through the scan list to CameraMainFragment,
 * and must do so before touching activity or currentFragment, because controller is lateinit. They
 * then press housing keys with key(), which also advances the main looper. They use waitUntil
 * wherever the app's own threads must finish, and closeScreens tears everything down after each
 * test.
 */
package com.zenrelor.xavi.weefine

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.graphics.Bitmap
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.location.LocationManager
import android.os.Environment
import android.os.Looper
import android.util.Size
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zenrelor.xavi.weefine.view.BatteryView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.clj.fastble.sim.SimulatedHousing
import com.zenrelor.xavi.weefine.activity.CameraActivity
import com.zenrelor.xavi.weefine.activity.WelcomeActivity
import com.zenrelor.xavi.weefine.app.App
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.greenrobot.eventbus.EventBus
import org.robolectric.shadows.StreamConfigurationMapBuilder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.time.Duration

/** Starts the app as a user does (launcher activity, splash, connect screen) with the simulated housing. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {
    /**
     * Robolectric builds the application class named in the manifest, so the cast gives the app's
     * own App with its settings and helpers.
     */
    val app: App get() = RuntimeEnvironment.getApplication() as App
    /**
     * Rebuilt in every setUpDevice; tests push key and sensor packets through it.
     */
    lateinit var housing: SimulatedHousing
    /**
     * Set only by launch(), so closeScreens checks whether it was ever assigned.
     */
    lateinit var controller: ActivityController<CameraActivity>
    val activity: CameraActivity get() = controller.get()

    @Before
    fun setUpDevice() {
        // This runs before anything else, so the housing, permissions and camera below are set up
        // against settings and an event bus that are already fresh.
        freshProcess()
        // Clearing first leaves exactly one registered housing, and it becomes row 0 of the scan
        // list that connect() taps; the 80 is what the camera screen's device battery icon is
        // later expected to show.
        SimulatedHousing.clear()
        housing = SimulatedHousing.standard(MAC, 80).register()
        // Every permission is granted here; refusal tests deny a single one afterwards, and that
        // denial overrides this grant.
        shadowOf(app).grantPermissions(*PERMISSIONS)
        // On a device Pictures lies in the external storage root that file_paths.xml names; not so in Robolectric.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath())
        // Bluetooth and GPS start enabled; ConnectRefusalsTest turns one of them off before
        // launching to reach the refusal paths.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        // Tests read these numbers back: aperture 1.8 appears as "f1.8" in the info line, the 4x
        // maximum zoom caps the zoom keys and appears as "/4", the -4..4 compensation in steps of
        // 1/2 and ISO 100..800 feed EXValue and ISOValue, and no white-balance range is given.
        shadowOf(characteristics).apply {
            set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
            set(CameraCharacteristics.LENS_INFO_AVAILABLE_APERTURES, floatArrayOf(1.8f))
            set(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, 4f)
            set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true)
            set(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE, android.util.Range(-4, 4))
            set(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE, android.util.Range(100, 800))
            set(CameraCharacteristics.SENSOR_INFO_EXPOSURE_TIME_RANGE, android.util.Range(100_000L, 100_000_000L))
            set(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS, floatArrayOf(4.2f))
            set(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE, android.util.SizeF(5.6f, 4.2f))
            set(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP, android.util.Rational(1, 2))
            // 0x21 is the platform's internal code for JPEG output
            set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder().addOutputSize(0x21, Size(1920, 1080)).build())
        }
        // The id "0" is the one CameraSettingsTest asks the CameraManager for.
        shadowOf(app.getSystemService(Context.CAMERA_SERVICE) as CameraManager).addCamera("0", characteristics)
    }

    /**
     * Robolectric keeps static state between tests of one JVM, where a device starts a new process:
     * the app's static settings and flags, and EventBus's default bus with the last test's screens.
     */
    private fun freshProcess() {
        // The map is emptied before initSetParam, so initSetParam rebuilds it from scratch;
        // CameraSettingsTest uses the same pair of calls to imitate a restart.
        App.setParams.clear()
        App.isRecord = false
        App.isFullScreen = false
        // initSetParam is not public, so it is reached by reflection and invoked on the running
        // app.
        App::class.java.getDeclaredMethod("initSetParam").apply { isAccessible = true }.invoke(app)
        // A static timeout keeps whatever the previous test left in it, so it is recomputed from
        // the app on every run.
        BaseFragment.SLEEP_OVER_TIME = app.getCameraSleepTime()
        // Nulling the static field makes the next EventBus.getDefault() create a new bus, with no
        // subscribers left over from screens of earlier tests.
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun closeScreens() {
        // The close follows the lifecycle order pause, stop, destroy, and is skipped for tests
        // that never launched or whose activity is already destroyed.
        if (::controller.isInitialized && !activity.isDestroyed) controller.pause().stop().destroy()
        SimulatedHousing.clear()
    }

    /** Launcher activity, the one-second splash, then CameraActivity on the connect screen. */
    fun launch(): CameraActivity {
        // setup() takes the activity through create, start and resume; the looper then advances
        // one second so the splash's delayed start fires.
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        // The intent the splash started is handed on to CameraActivity, so any extras it carries
        // arrive as they would on a device.
        val next = shadowOf(welcome.get()).nextStartedActivity
        controller = Robolectric.buildActivity(CameraActivity::class.java, next).setup()
        idle()
        return activity
    }

    /** Scans, taps the housing in the scan list and waits for the camera screen. */
    fun connect(): Fragment {
        launch()
        // This lets six seconds of posted main-looper work run, giving the scan time to fill the
        // list before it is read.
        idle(6000)
        val rv = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv)
        // Robolectric never lays out this list on its own, and view holders exist only after a
        // measure and layout pass at an assumed 1080x1920 screen.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The connection completes on the app's background threads, so the main looper alone
        // cannot be trusted to get there.
        waitUntil { currentFragment() is CameraMainFragment }
        return currentFragment()
    }

    fun currentFragment(): Fragment {
        // The navigation host sits in fragment_container, and its primaryNavigationFragment is the
        // destination currently on screen.
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    /**
     * With ms of 0, idleFor runs only the tasks that are already due; larger values move the fake
     * clock forward and run delayed posts.
     */
    fun idle(ms: Long = 0) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    /** Lets the app's own background threads run, delivering what they post to the main looper. */
    fun waitUntil(timeoutMs: Long = 5000, condition: () -> Boolean) {
        // The deadline uses the real wall clock, while each round sleeps 20 ms of real time and
        // also advances the looper 20 ms, so the default 5000 ms allows about 250 rounds before
        // "timed out" fails the test.
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
            idle(20)
        }
    }

    /** A housing key, as its hex code ("20" is the shutter). */
    fun key(code: Int) {
        // The code goes out as one KEY byte; idle(50) then lets the main-thread handling it posts
        // take effect before the caller asserts.
        housing.push(SimulatedHousing.KEY, code.toByte())
        idle(50)
    }

    /**
     * It throws if the id is not a TextView in the activity's current layout.
     */
    fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** The bottom-right info line of the camera screen. */
    fun info() = text(R.id.tv_bottom_right_info)

    /** The level a battery icon shows. */
    fun power(id: Int) = BatteryView::class.java.getDeclaredField("mPower")
        .apply { isAccessible = true }.getInt(activity.findViewById<BatteryView>(id))

    /** Every text shown under this view. */
    fun View.texts(): List<String> = if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).texts() }
    else listOfNotNull((this as? TextView)?.text?.toString())

    /**
     * The view is measured exactly at 1080x1920 and laid out, then drawn into an ARGB_8888 bitmap.
     * It is written as PNG, which is lossless, to the working directory under the given name.
     */
    fun screenshot(view: View, name: String): File {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        view.draw(android.graphics.Canvas(bitmap))
        val file = File(System.getProperty("user.dir"), "$name.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    companion object {
        /**
         * This is the only address registered with SimulatedHousing, so it is the device connect()
         * reaches.
         */
        const val MAC = "AA:BB:CC:DD:EE:01"
        /**
         * Spread into grantPermissions in setUpDevice; it covers both the newer Bluetooth and
         * media permissions and the older storage ones, so either code path finds them granted.
         */
        val PERMISSIONS = arrayOf(
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
        )
    }
}
