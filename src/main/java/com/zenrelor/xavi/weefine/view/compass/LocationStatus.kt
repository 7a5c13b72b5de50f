/*
 * Tells whether the compass has a location: permission denied, no location, or a location present.
 */
package com.zenrelor.xavi.weefine.view.compass

enum class LocationStatus {
    PERMISSION_DENIED,
    NOT_PRESENT,
    PRESENT
}
