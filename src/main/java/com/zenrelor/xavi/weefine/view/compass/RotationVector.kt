package com.zenrelor.xavi.weefine.view.compass

/**
 * The x, y and z values of a rotation vector sensor event: the vector part of a unit quaternion.
 */
data class RotationVector(val x: Float, val y: Float, val z: Float)
