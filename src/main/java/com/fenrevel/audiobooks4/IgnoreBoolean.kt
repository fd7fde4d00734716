/*
 * Callback that takes a Boolean, ignores it and does nothing.
 */
package com.fenrevel.audiobooks4

private object IgnoreBoolean : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
    }
}
