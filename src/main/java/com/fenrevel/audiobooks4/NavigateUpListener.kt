/*
 * Adapts a function that returns a Boolean into the app bar's navigate-up listener, and passes its
 * result through unchanged.
 */
package com.fenrevel.audiobooks4

import androidx.navigation.ui.AppBarConfiguration

private class NavigateUpListener(
    private val function: () -> Boolean
) : AppBarConfiguration.OnNavigateUpListener {
    override fun onNavigateUp(): Boolean = function()
}
