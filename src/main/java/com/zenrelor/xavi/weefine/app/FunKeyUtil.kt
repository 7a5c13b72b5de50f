/*
 * Maps each device key action to a post on the default EventBus. Each post carries a string tag
 * naming the key and an empty Any payload for subscribers to match on.
 */
package com.zenrelor.xavi.weefine.app

import com.kelin.photoselector.model.EventMessage
import org.greenrobot.eventbus.EventBus

fun keyA(){
    EventBus.getDefault().post(EventMessage("key_a",Any()))
}

fun keyLongA(){
    // A long press of A uses its own tag, separate from key_a.
    EventBus.getDefault().post(EventMessage("key_long_a",Any()))
}

fun keyB(){
    EventBus.getDefault().post(EventMessage("key_b",Any()))
}

fun keyC(){
    EventBus.getDefault().post(EventMessage("key_c",Any()))
}

fun keyD(){
    EventBus.getDefault().post(EventMessage("key_d",Any()))
}

fun keyE(){
    EventBus.getDefault().post(EventMessage("key_e",Any()))
}

fun keyCamera(){
    EventBus.getDefault().post(EventMessage("key_camera",Any()))
}
