/*
 * Shows a compass heading together with dive readings. On resume the fragment registers its inner
 * listener for the rotation vector and magnetic field sensors, and on pause it unregisters that
 * listener. Each rotation vector event becomes an Azimuth, computed using the current display
 * rotation, corrected by magnetic declination when the view model's trueNorth is set, and written
 * to the view model's azimuth for the bound layout. A missing or failing sensor raises its own
 * error dialog. Device readings arrive as sticky EventBus messages between onViewCreated and
 * onDestroyView and fill the temperature, depth and dive time labels.
 */
package com.zenrelor.xavi.weefine

import android.Manifest
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.util.Log
import android.view.Display
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.kelin.photoselector.model.EventMessage
import com.zenrelor.xavi.weefine.app.App
import com.zenrelor.xavi.weefine.bean.DeviceSensorInfo
import com.zenrelor.xavi.weefine.databinding.FragCompassBinding
import com.zenrelor.xavi.weefine.view.compass.AppError
import com.zenrelor.xavi.weefine.view.compass.Azimuth
import com.zenrelor.xavi.weefine.view.compass.CompassViewModel
import com.zenrelor.xavi.weefine.view.compass.DisplayRotation
import com.zenrelor.xavi.weefine.view.compass.LocationStatus
import com.zenrelor.xavi.weefine.view.compass.MathUtils
import com.zenrelor.xavi.weefine.view.compass.RotationVector
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

private const val TAG = "CompassFragment"
class CompassFragment : Fragment() {
    private var _fragCompassBinding: FragCompassBinding? = null
    /**
     * Throws IllegalStateException if read while _fragCompassBinding is null, such as before
     * onCreateView has run.
     */
    private val fragCompassBinding
        get() = checkNotNull(_fragCompassBinding)
    private lateinit var navController: NavController
    private val compassViewModel: CompassViewModel by viewModels()
    private var locationManager: LocationManager? = null
    private var sensorManager: SensorManager? = null
    /**
     * One listener instance serves both sensors, so the single unregisterListener call in onPause
     * detaches it from both.
     */
    private val compassSensorEventListener: CompassSensorEventListener = CompassSensorEventListener()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _fragCompassBinding = FragCompassBinding.inflate(inflater, container, false)
        return fragCompassBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Looked up through the activity's container, so the back button and the key_b event both
        // pop this screen off the shared back stack.
        navController = requireActivity().findNavController(R.id.fragment_container)
        fragCompassBinding.linBack.setOnClickListener {
            navController.popBackStack()
        }
        // Setting the lifecycle owner lets LiveData used in the layout, such as the azimuth,
        // refresh the views while the view lifecycle is active.
        fragCompassBinding.lifecycleOwner = viewLifecycleOwner
        fragCompassBinding.model = compassViewModel
        sensorManager = ActivityCompat.getSystemService(requireContext(), SensorManager::class.java)
        locationManager = ActivityCompat.getSystemService(requireContext(), LocationManager::class.java)

        // Paired with unregister in onDestroyView. Because the subscription is sticky, the most
        // recent sticky EventMessage posted before this call is delivered as soon as it registers.
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()

        // Registration runs on every resume, so a missing or failing sensor raises its dialog
        // again each time the fragment returns to the front.
        registerSensorListener()

        // A location only matters for the declination correction, so the lookup runs only when
        // true north is on and no location is stored yet.
        if (compassViewModel.trueNorth.value == true && compassViewModel.location.value == null) {
            requestLocation()
        }

        App.instance.getALLSensorInfo()
    }

    override fun onPause() {
        super.onPause()
        // onResume registers the sensors again.
        sensorManager?.unregisterListener(compassSensorEventListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    private inner class CompassSensorEventListener : SensorEventListener {

        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
            when (sensor.type) {
                Sensor.TYPE_ROTATION_VECTOR -> {
                    Log.v(TAG, "Received rotation vector sensor accuracy $accuracy")
                }

                Sensor.TYPE_MAGNETIC_FIELD -> {
                    setSensorAccuracy(accuracy)
                }

                else -> {
                    Log.w(TAG, "Unexpected accuracy changed event of type ${sensor.type}")
                }
            }
        }

        private fun setSensorAccuracy(accuracy: Int) {

        }


        override fun onSensorChanged(event: SensorEvent) {
            // Events arriving while the fragment is not visible are dropped, so the view model
            // keeps the last azimuth it was given.
            if (!isVisible) return

            when (event.sensor.type) {
                Sensor.TYPE_ROTATION_VECTOR -> {
                    updateCompass(event)
                }

                // Magnetic field readings are only logged here; the heading comes from the
                // rotation vector alone.
                Sensor.TYPE_MAGNETIC_FIELD -> {
                    Log.v(TAG, "Received magnetic field sensor event ${event.values}")
                }

                else -> {
                    Log.w(TAG, "Unexpected sensor changed event of type ${event.sensor.type}")
                }
            }
        }

        private fun updateCompass(event: SensorEvent) {
            // Only the first three values, the x, y and z parts of the rotation vector, are passed
            // on.
            val rotationVector = RotationVector(event.values[0], event.values[1], event.values[2])
            val azimuth: Azimuth =
                MathUtils.calculateAzimuth(rotationVector, displayRotation)
            // With no stored location the declination is 0f, so true north then yields the same
            // heading as magnetic north.
            if (compassViewModel.trueNorth.value == true) {
                setAzimuth(azimuth.plus(magneticDeclination))
            } else {
                setAzimuth(azimuth)
            }
        }

        /**
         * Maps the screen rotation to the DisplayRotation used by the azimuth math. A null display
         * and ROTATION_0 both give ROTATION_0.
         */
        private val displayRotation: DisplayRotation
            get() {
                return when (@Suppress("deprecation") displayCompat?.rotation) {
                    Surface.ROTATION_90 -> DisplayRotation.ROTATION_90
                    Surface.ROTATION_180 -> DisplayRotation.ROTATION_180
                    Surface.ROTATION_270 -> DisplayRotation.ROTATION_270
                    else -> DisplayRotation.ROTATION_0
                }
            }

        private val displayCompat: Display?
            get() {
                // requireActivity throws IllegalStateException if the fragment is not attached to
                // an activity.
                return requireActivity().getWindowManager().getDefaultDisplay()
            }

        /**
         * @return magnetic declination for the current location, or 0 if no location is known
         */
        private val magneticDeclination: Float
            get() {
                val location: Location? = compassViewModel.location.getValue()
                return if (location == null) 0f else MathUtils.getMagneticDeclination(location)
            }
    }

    /**
     * Without a SensorManager no sensor can be registered, so an error dialog is shown instead.
     */
    private fun registerSensorListener() {
        sensorManager?.let {
            registerSensorListener(it)
        } ?: run {
            Log.w(TAG, "SensorManager not present")
            showErrorDialog(AppError.SENSOR_MANAGER_NOT_PRESENT)
        }
    }

    private fun registerSensorListener(sensorManager: SensorManager) {
        // Each sensor is checked on its own. A missing rotation vector sensor does not stop the
        // magnetic field sensor from being registered, and each missing sensor shows its own
        // dialog.
        val rotationVectorSensor: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
        rotationVectorSensor?.let {
            registerRotationVectorSensorListener(sensorManager, it)
        }
        rotationVectorSensor ?: run {
            Log.w(TAG, "Rotation vector sensor not available")
            showErrorDialog(AppError.ROTATION_VECTOR_SENSOR_NOT_AVAILABLE)
        }
        val magneticFieldSensor: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        magneticFieldSensor?.let {
            registerMagneticFieldSensorListener(sensorManager, it)
        }
        magneticFieldSensor ?: run {
            Log.w(TAG, "Magnetic field sensor not available")
            showErrorDialog(AppError.MAGNETIC_FIELD_SENSOR_NOT_AVAILABLE)
        }
    }

    private fun registerRotationVectorSensorListener(sensorManager: SensorManager, rotationVectorSensor: Sensor) {
        // SENSOR_DELAY_FASTEST requests the highest rate, and every event received updates the
        // azimuth.
        val registered: Boolean = sensorManager.registerListener(
            compassSensorEventListener,
            rotationVectorSensor,
            SensorManager.SENSOR_DELAY_FASTEST
        )
        if (registered) {
            Log.d(TAG, "Registered listener for rotation vector sensor")
        } else {
            Log.w(TAG, "Could not enable rotation vector sensor")
            showErrorDialog(AppError.ROTATION_VECTOR_SENSOR_FAILED)
        }
    }

    private fun registerMagneticFieldSensorListener(sensorManager: SensorManager, magneticFieldSensor: Sensor) {
        // The magnetic field sensor uses the slower SENSOR_DELAY_NORMAL, and its events are only
        // logged.
        val registered: Boolean = sensorManager.registerListener(
            compassSensorEventListener,
            magneticFieldSensor,
            SensorManager.SENSOR_DELAY_NORMAL
        )
        if (registered) {
            Log.d(TAG, "Registered listener for magnetic field sensor")
        } else {
            Log.w(TAG, "Could not enable magnetic field sensor")
            showErrorDialog(AppError.MAGNETIC_FIELD_SENSOR_FAILED)
        }
    }

    private fun requestLocation() {
        // Neither coarse nor fine location permission is granted
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            // Holding either of the two permissions is enough to skip this status.
            compassViewModel.locationStatus.setValue(LocationStatus.PERMISSION_DENIED)
        }
    }

    private fun setLocation(location: Location?) {
        Log.i(TAG, "Location $location")
        compassViewModel.location.setValue(location)
        // A null location clears the stored one and sets NOT_PRESENT, which also makes
        // magneticDeclination fall back to 0f.
        compassViewModel.locationStatus.setValue(if (location == null) LocationStatus.NOT_PRESENT else LocationStatus.PRESENT)
    }

    private fun showErrorDialog(appError: AppError) {
        // The localized text for the error and the enum's name are passed as the two format
        // arguments of R.string.error_message.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.error)
            .setIcon(R.drawable.ic_error)
            .setMessage(
                getString(
                    R.string.error_message,
                    getString(appError.messageId),
                    appError.name
                )
            )
            .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    internal fun setAzimuth(azimuth: Azimuth) {
        Log.v(TAG, "Azimuth $azimuth")
        // LiveData.setValue must be called on the main thread, and observers see the new value
        // immediately.
        compassViewModel.azimuth.setValue(azimuth)
    }

    /**
     * MAIN thread mode keeps the binding updates on the UI thread whatever thread posted the
     * message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onResultData(data: EventMessage) {
        Log.e("Test", "pre_data:$data")
        when (data.type) {
            "key_b" -> navController.popBackStack()

            "device_info" -> {
                // The cast requires every device_info message to carry a DeviceSensorInfo.
                val deviceInfo: DeviceSensorInfo = (data.data as DeviceSensorInfo)
                if (App.instance.hasSensorFunction) { // Dive Computer
                    fragCompassBinding.tvWaterTemperature.text = deviceInfo.temperature.toString()
                    fragCompassBinding.tvWaterDepth.text = deviceInfo.depth.toString()
                    var diveTime = 0
                    // A diveStartTime of 0 or less leaves the time at 0. Otherwise it is the
                    // current Unix time in seconds minus the start: for example, now 1,000,600 and
                    // start 1,000,000 give 600 seconds, shown as 10.
                    if (deviceInfo.diveStartTime > 0) {
                        diveTime =
                            (System.currentTimeMillis() / 1000).toInt() - deviceInfo.diveStartTime
                    }
                    fragCompassBinding.tvDiveTime.text = formatMin(diveTime)
                } else {
                    // Without the sensor function, all three labels show dashes instead of
                    // numbers.
                    fragCompassBinding.tvWaterTemperature.text = "--"
                    fragCompassBinding.tvWaterDepth.text = "--"
                    fragCompassBinding.tvDiveTime.text = "--"
                }
            }
        }
    }

    /**
     * Returns whole minutes as text and drops the remaining seconds: 754 gives 12, 300 gives 5 and
     * 59 gives 0. Both format branches print the plain digits, because %02d only pads below 10.
     */
    fun formatMin(seconds: Int): String {
        val minutes = seconds / 60
        var minutesText = String.format("%02d", minutes)
        if (minutes < 10) {
            minutesText = String.format("%01d", minutes)
        }
        return minutesText
    }
}
