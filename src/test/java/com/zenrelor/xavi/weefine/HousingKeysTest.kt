/*
 * Registers an EventBus recorder, presses every housing key code and checks the event type that
 * each one produces. It then checks that a key pressed while asleep only wakes the app.
 */
package com.zenrelor.xavi.weefine

import com.kelin.photoselector.model.EventMessage
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 23 and its rule: each housing key code arrives as its key event; while asleep a key only wakes. */
class HousingKeysTest : AppTestBase() {
    class Recorder {
        val types = mutableListOf<String>()

        @Subscribe
        fun on(message: EventMessage) {
            // device_info messages are skipped, so only key and keep-alive events are compared.
            if (message.type != "device_info") types += message.type
        }
    }

    @Test
    fun keyCodesMapToKeysAndOnlyWakeWhileAsleep() {
        connect()
        val recorder = Recorder()
        EventBus.getDefault().register(recorder)
        key(0x60) // long A opens the compass, where every key but B does nothing
        assertTrue(currentFragment() is CompassFragment)
        // In order, these codes give key_camera, key_d, key_c, key_e, key_a and key_b; only key_b
        // leaves the compass.
        listOf(0x20, 0x30, 0x40, 0x50, 0x61, 0x10).forEach { key(it) }
        assertTrue(currentFragment() is CameraMainFragment)
        assertEquals(
            listOf("key_long_a", "key_camera", "key_d", "key_c", "key_e", "key_a", "key_b"),
            recorder.types.filter { it != "keep_live" })
        // Each key press adds one keep_live, seven in all.
        assertEquals(7, recorder.types.count { it == "keep_live" })

        recorder.types.clear()
        app.isSleep = true
        key(0x20)
        assertEquals(listOf("do_live"), recorder.types)
        assertFalse(app.isSleep)
    }
}
