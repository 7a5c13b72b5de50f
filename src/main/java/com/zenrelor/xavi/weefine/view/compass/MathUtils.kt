/*
 * Computes compass values from sensor and location data. calculateAzimuth turns a rotation vector
 * into a heading for the current display rotation. getMagneticDeclination gives the offset between
 * magnetic and true north at a location.
 */
package com.zenrelor.xavi.weefine.view.compass

import android.hardware.GeomagneticField
import android.hardware.SensorManager
import android.location.Location

object MathUtils {

    /**
     * The azimuth of the screen's top edge: the rotation matrix of the rotation vector (the
     * platform completes the quaternion's scalar part), remapped so the axes follow the display
     * rotation, then the azimuth angle of the platform's orientation.
     */
    fun calculateAzimuth(rotationVector: RotationVector, displayRotation: DisplayRotation): Azimuth {
        val rotationMatrix = FloatArray(9)
        SensorManager.getRotationMatrixFromVector(
            rotationMatrix,
            floatArrayOf(rotationVector.x, rotationVector.y, rotationVector.z)
        )
        // Each pair names which device axes become the screen's x and y, so at ROTATION_90 the
        // device's y axis becomes the screen's x.
        val (axisX, axisY) = when (displayRotation) {
            DisplayRotation.ROTATION_0 -> SensorManager.AXIS_X to SensorManager.AXIS_Y
            DisplayRotation.ROTATION_90 -> SensorManager.AXIS_Y to SensorManager.AXIS_MINUS_X
            DisplayRotation.ROTATION_180 -> SensorManager.AXIS_MINUS_X to SensorManager.AXIS_MINUS_Y
            DisplayRotation.ROTATION_270 -> SensorManager.AXIS_MINUS_Y to SensorManager.AXIS_X
        }
        val remappedMatrix = FloatArray(9)
        SensorManager.remapCoordinateSystem(rotationMatrix, axisX, axisY, remappedMatrix)
        // getOrientation puts the azimuth at index 0, in radians from -π to π. Azimuth then
        // normalises the degrees, so -90 becomes 270.
        val orientation = SensorManager.getOrientation(remappedMatrix, FloatArray(3))
        return Azimuth(Math.toDegrees(orientation[0].toDouble()).toFloat())
    }

    /** Degrees east of true north that magnetic north lies at the location, at its fix time. */
    fun getMagneticDeclination(location: Location): Float {
        val geomagneticField = GeomagneticField(
            location.latitude.toFloat(),
            location.longitude.toFloat(),
            location.altitude.toFloat(),
            location.time
        )
        return geomagneticField.declination
    }
}
