/*
 * Holds the compass screen's state as LiveData: the heading, the true-north flag, the last
 * location and the location status. Each holds no value until something sets it.
 */
package com.zenrelor.xavi.weefine.view.compass

import android.location.Location
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The compass screen's state; frag_compass shows azimuth once the first sensor reading has set it.
 */
class CompassViewModel : ViewModel() {
    val azimuth = MutableLiveData<Azimuth>()
    val trueNorth = MutableLiveData<Boolean>()
    val location = MutableLiveData<Location?>()
    val locationStatus = MutableLiveData<LocationStatus>()
}
