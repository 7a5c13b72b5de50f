/*
 * Records two dives through the simulated housing and opens the dive list with housing keys. It
 * moves the selection to the newer dive, checks that dive's chart data and drawn pixels, then
 * backs out to the camera.
 */
package com.zenrelor.xavi.weefine

import android.graphics.BitmapFactory
import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import com.clj.fastble.sim.SimulatedHousing
import com.github.mikephil.charting.charts.LineChart
import com.zenrelor.xavi.weefine.log.LogDetailsFragment
import com.zenrelor.xavi.weefine.log.LogListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.GraphicsMode

/** Job 18: the photo menu's dive log row opens the dive list (newest first); keys pick a dive and show its chart. */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real drawing, so the chart's pixels can be read
class LogListTest : AppTestBase() {
    @Test
    fun diveListByKeysOpensTheChartOfTheChosenDive() {
        connect()
        // Depth bytes are tenths of a metre, so these readings are 3.0, 0, 5.0, 2.0 and 0 m. That
        // closes two dives: [3, 0], then [5, 2, 0].
        listOf(30, 0, 50, 20, 0).forEach { housing.push(SimulatedHousing.DEPTH_TEMPERATURE, it.toByte(), 0, 0xFA.toByte(), 0); idle() }
        key(0x30)
        // key_d opens the photo menu, four key_e presses reach its dive log row, and the next
        // key_d opens the list.
        repeat(4) { key(0x50) }
        key(0x30)
        assertTrue(currentFragment() is LogListFragment)
        val adapter = activity.findViewById<RecyclerView>(R.id.recycler_view).adapter as LogListFragment.MyAdapter
        assertEquals(2, adapter.items.size)
        assertTrue(adapter.items[0].id > adapter.items[1].id)

        repeat(2) { key(0x50) }
        assertEquals(1, adapter.chooseIndex)
        key(0x40)
        assertEquals(0, adapter.chooseIndex)
        key(0x30)
        assertTrue(currentFragment() is LogDetailsFragment)
        val chart = activity.findViewById<LineChart>(R.id.chart)
        val line = chart.data.getDataSetByIndex(0)
        // Position 0 holds the newer dive, so its samples of 5, 2 and 0 m are the ones charted.
        assertEquals(listOf(5f, 2f, 0f), (0 until line.entryCount).map { line.getEntryForIndex(it).y })
        // 1080 x 1920 right of the 20 px offset: 5 m at the top left, 2 m at (550, 1152), 0 m at the bottom right
        val drawn = BitmapFactory.decodeFile(screenshot(chart, "screen-dive-chart").path)
        // (815, 1536) lies midway between the 2 m point (550, 1152) and the bottom right (1080,
        // 1920), so it falls on the line; or-ing in full alpha makes the check compare only the
        // colour.
        assertEquals(Color.WHITE, drawn.getPixel(815, 1536) or 0xFF000000.toInt())
        assertEquals(0, Color.alpha(drawn.getPixel(815, 500)))

        key(0x10)
        assertTrue(currentFragment() is LogListFragment)
        key(0x10)
        assertTrue(currentFragment() is CameraMainFragment)
    }
}
