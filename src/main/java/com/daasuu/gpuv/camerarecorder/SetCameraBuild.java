/*
 * Applies stored manual camera settings to a camera2 CaptureRequest.Builder. The five values are
 * fixed at construction. doCaptureRequestEV uses only the exposure compensation, with
 * auto-exposure on. doCaptureRequestOther turns auto-exposure and autofocus off, then writes
 * sensitivity, exposure time, focus distance and white-balance gains. A field equal to UNTOUCHED
 * is skipped, and a white-balance value in Kelvin passes through convertTemperatureToRggb and
 * RGBtoGain to become an RggbChannelVector.
 */
package com.daasuu.gpuv.camerarecorder;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.RggbChannelVector;
import android.util.Log;

public class SetCameraBuild {
    private final static String TAG = "SetCameraBuild";
    // A field with this value leaves its setting untouched.
    public static final int UNTOUCHED = -1239991;
    private int exValue;
    private int isoValue;
    private long sValue;
    private float zoomValue;
    private int wbValue;

    @Override
    public String toString() {
        return "SetCameraBuild{" +
                "exValue=" + exValue +
                ", isoValue=" + isoValue +
                ", sValue=" + sValue +
                ", zoomValue=" + zoomValue +
                ", wbValue=" + wbValue +
                '}';
    }

    /**
     * Passes the four array entries to the vector in the order red, even green, odd green, blue.
     */
    private static RggbChannelVector convertTemperatureToRggbVector(
            final int colorTempK) {
        float[] rggb = convertTemperatureToRggb(colorTempK);
        return new RggbChannelVector(rggb[0], rggb[1], rggb[2], rggb[3]);
    }


    /**
     * Turns a 0..1 channel value into its reciprocal gain, capped at 10. Values below 1e-5,
     * including zero, also give 10 instead of dividing by almost nothing. For example, 0.5 gives 2
     * and 0.05 gives 10.
     */
    private static float RGBtoGain(float x) {
        final float MIN = (float) 1e-5;
        final float MAX_VALUE = (float) 10.0;
        return (x < MIN) ? MAX_VALUE : Math.min(MAX_VALUE, (float) (1.0 / x));
    }

    public SetCameraBuild(int exValue, int isoValue, long sValue, float zoomValue, int wbValue) {
        this.exValue = exValue;
        this.isoValue = isoValue;
        this.sValue = sValue;
        this.zoomValue = zoomValue;
        this.wbValue = wbValue;

    }


    /**
     * Logs and returns a null builder as it is, and returns the builder unchanged when exValue is
     * UNTOUCHED. Auto-exposure is switched on because camera2 applies exposure compensation only
     * while it is active.
     */
    public CaptureRequest.Builder doCaptureRequestEV(CaptureRequest.Builder build) {
        if (build == null) {
            Log.e("Test", "camera build is null");
            return build;
        }
        if (exValue == UNTOUCHED) {
            return build;
        }
        build.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
        build.set(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION, exValue);
        return build;
    }

    public CaptureRequest.Builder doCaptureRequestOther(CaptureRequest.Builder build) {
        if (build == null) {
            Log.e("Test", "camera build is null");
            return build;
        }
        // Auto-exposure and autofocus are switched off even when the matching fields are
        // UNTOUCHED, so the manual sensor and lens values below take effect.
        build.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_OFF);
        if (isoValue != UNTOUCHED) {

            build.set(CaptureRequest.SENSOR_SENSITIVITY, isoValue);

        }
        if (sValue != UNTOUCHED) {

            build.set(CaptureRequest.SENSOR_EXPOSURE_TIME, sValue);

        }
        build.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_OFF);

        if (zoomValue != UNTOUCHED) {

            // The focus distance written is ten times zoomValue, so 0.5 becomes 5.0.
            build.set(CaptureRequest.LENS_FOCUS_DISTANCE, zoomValue * 10);

        }


        // Auto white balance is turned off only when a temperature is given. The transform-matrix
        // colour-correction mode makes the device use the supplied gains.
        if (wbValue != UNTOUCHED) {
            build.set(CaptureRequest.CONTROL_AWB_MODE, CaptureRequest.CONTROL_AWB_MODE_OFF);

            final RggbChannelVector vec = convertTemperatureToRggbVector(wbValue);
            build.set(CaptureRequest.COLOR_CORRECTION_MODE, CaptureRequest.COLOR_CORRECTION_MODE_TRANSFORM_MATRIX);
            build.set(CaptureRequest.COLOR_CORRECTION_GAINS, vec);

        }
        return build;

    }

    // Approximates the RGB colour of a black body at the given temperature and turns it into channel gains.
    public static float[] convertTemperatureToRggb(final int kelvin) {
        final float[] RggbVector = {0, 0, 0, 0};
        float red = 0;
        float green = 0;
        float blue = 0;
        // Dividing by 100 turns 6600 K into 66. That gives red 255, green 99.47·ln 66 − 161.12 ≈
        // 255.6 clamped to 255, and blue 255, so every gain comes out at 1.0.
        float temperature = kelvin / 100.0f;
        // Red and green switch formulas above 66. Blue is fixed at 255 from 66 up and at 0 for 19
        // or below. Every formula result is clamped to 0..255.
        if (temperature <= 66) {
            red = 255;
        } else {
            red = (float) (329.698727446 * (Math.pow(temperature - 60, -0.1332047592)));
            red = (red < 0) ? 0 : red;
            red = (red > 255) ? 255 : red;
        }

        if (temperature <= 66) {
            green = (float) (99.4708025861 * Math.log(temperature) - 161.1195681661);
            green = (green < 0) ? 0 : green;
            green = (green > 255) ? 255 : green;
        } else {
            green = (float) (288.1221695283 *
                    (Math.pow(temperature - 60, -0.0755148492)));
            green = (green < 0) ? 0 : green;
            green = (green > 255) ? 255 : green;
        }

        if (temperature >= 66) {
            blue = 255;
        } else if (temperature <= 19) {
            blue = 0;
        } else {
            blue = (float) (138.5177312231 * Math.log(temperature - 10) - 305.0447927307);
            blue = (blue < 0) ? 0 : blue;
            blue = (blue > 255) ? 255 : blue;
        }
        final float SCALE = (float) 255.0;
        red /= SCALE;
        green /= SCALE;
        blue /= SCALE;
        // At 1500 K (temperature 15), red 255 gives a gain of 1 and green about 108 gives roughly
        // 2.36. Blue 0 gives the capped gain of 10.
        red = RGBtoGain(red);
        green = RGBtoGain(green);
        blue = RGBtoGain(blue);
        RggbVector[0] = red;
        // Each of the two green channels carries the full green gain.
        RggbVector[1] = green;
        RggbVector[2] = green;
        RggbVector[3] = blue;
        return RggbVector;
    }
}
