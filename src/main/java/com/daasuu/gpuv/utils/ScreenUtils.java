/*
 * Reads the full pixel size of the default display through WindowManager and returns its height or
 * width. getRealSize counts the whole display, including system decoration areas, so the results
 * can be larger than the app's window. Each call queries the display again and keeps no state.
 */
package com.daasuu.gpuv.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

public class ScreenUtils {


    public static int getScreenHeight(Context ctx) {
        WindowManager windowManager = (WindowManager)ctx.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        Display display = windowManager.getDefaultDisplay();
        display.getRealSize(size);
        return size.y;
    }

    public static int getScreenWidth(Context ctx) {
        WindowManager windowManager = (WindowManager)ctx.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        Display display = windowManager.getDefaultDisplay();
        display.getRealSize(size);
        return size.x;
    }
}
