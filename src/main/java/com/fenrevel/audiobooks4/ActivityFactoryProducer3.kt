/*
 * Each call reads the activity's default view model factory at that moment and returns it.
 */
package com.fenrevel.audiobooks4

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

private class ActivityFactoryProducer3(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
