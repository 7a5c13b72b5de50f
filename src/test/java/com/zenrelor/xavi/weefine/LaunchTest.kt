/*
 * Launches the activity, runs the clock past the splash, and checks that the connect screen lists
 * one scanned housing. Native graphics mode gives the screenshot real pixels, and the test checks
 * that its file is not empty.
 */
package com.zenrelor.xavi.weefine

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.GraphicsMode

/** Job 1, and the README's start command: the splash passes and the connect screen shows; saves its PNG. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchTest : AppTestBase() {
    @Test
    fun splashOpensTheConnectScreen() {
        launch()
        idle(6000)
        assertTrue(currentFragment() is ConnectFragment)
        val rv = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv)
        assertEquals(1, rv.adapter!!.itemCount)
        assertTrue(screenshot(activity.window.decorView, "screen-connect").length() > 0)
    }
}
