/*
 * A private function object that returns a new CameraDoSetUtils each call.
 */
package com.zenrelor.xavi.weefine

private object CameraSetUtilsFactory : () -> CameraDoSetUtils {
    override fun invoke(): CameraDoSetUtils {
        return CameraDoSetUtils()
    }
}
