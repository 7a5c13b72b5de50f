package com.zenrelor.xavi.weefine

import androidx.recyclerview.widget.RecyclerView
import com.clj.fastble.sim.SimulatedHousing
import com.github.mikephil.charting.charts.LineChart
import com.zenrelor.xavi.weefine.log.LogDetailsFragment
import com.zenrelor.xavi.weefine.log.LogListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 18: the photo menu's dive log row opens the dive list (newest first); keys pick a dive and show its chart. */
class LogListTest : AppTestBase() {
    @Test
    fun diveListByKeysOpensTheChartOfTheChosenDive() {
        connect()
        listOf(30, 0, 50, 20, 0).forEach { housing.push(SimulatedHousing.DEPTH_TEMPERATURE, it.toByte(), 0, 0xFA.toByte(), 0); idle() }
        key(0x30)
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
        val line = activity.findViewById<LineChart>(R.id.chart).data.getDataSetByIndex(0)
        assertEquals(listOf(5f, 2f, 0f), (0 until line.entryCount).map { line.getEntryForIndex(it).y })

        key(0x10)
        assertTrue(currentFragment() is LogListFragment)
        key(0x10)
        assertTrue(currentFragment() is CameraMainFragment)
    }
}
