/*
 * A private function object that does nothing when invoked.
 */
package com.zenrelor.xavi.weefine

private object WaterChangeNoOpOne : () -> (Unit) {
    override fun invoke() {}
}
