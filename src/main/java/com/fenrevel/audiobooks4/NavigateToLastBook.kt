/*
 * Opens the last book in the history at the destination whose ID matches the selected menu item.
 */
package com.fenrevel.audiobooks4

import android.view.MenuItem
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import kotlinx.coroutines.flow.firstOrNull

internal suspend fun navigateToLastBook(
    activity: MainActivity,
    navController: NavController,
    menuItem: MenuItem
) {
    // Only the first emission is read. An empty flow or a null book leaves navigation unchanged.
    activity.booksHistoryRepository.getLastBook(activity.applicationContext).firstOrNull()?.let {
        navController.navigate(
            menuItem.getItemId(),
            bundleOf("book" to it)
        )
    }
}
