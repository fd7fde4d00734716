/*
 * Fallback for navigating up, which always returns false to report that the event was not handled.
 */
package com.fenrevel.audiobooks4

private object DefaultOnNavigateUp : () -> Boolean {
    override fun invoke() = false
}
