/*
 * Renders a paged book list with pull-to-refresh, fed by the view model's paging flow. Data goes
 * from booksPagingDataFlow into lazy paging items. The mediator's append load state is written
 * back to the view model as the refreshing flag, which then drives the swipe indicator. Mediator
 * refresh or append errors raise a toast. Item clicks go to the caller, and test tags mark the
 * container, the list and each card.
 */
package com.fenrevel.audiobooks4.compose

import android.widget.Toast
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import com.fenrevel.audiobooks4.domain.model.BookModel
import com.fenrevel.audiobooks4.ui.books.BooksViewModel
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState

val BOOK_LIST_SWIPE_REFRESH_TEST_TAG = "BookListSwipeRefresh"

val BOOK_LIST_TEST_TAG = "BookList"

val BOOK_ITEM_TEST_TAG = "BookItem"

@Composable
fun BookListView(viewModel: BooksViewModel, onItemClick: (BookModel) -> Unit) {
    DescriptionTheme {

        val lazyBooksPagingItems = viewModel.booksPagingDataFlow.collectAsLazyPagingItems()

        // Runs on every recomposition, copying whether a mediator append is in progress into the
        // view model before isRefreshing is collected below.
        viewModel.setRefreshing(
            lazyBooksPagingItems.loadState.mediator?.append is LoadState.Loading
        )
        val isRefreshing by viewModel.isRefreshing.collectAsState()

        val context = LocalContext.current
        // The toast shows once when an error state appears, not again on each recomposition
        // while it persists.
        if (lazyBooksPagingItems.loadState.mediator?.refresh is LoadState.Error ||
            lazyBooksPagingItems.loadState.mediator?.append is LoadState.Error
        ) {
            // The Unit key keeps the effect alive only while this branch stays composed, so an
            // error that clears and later returns shows a new toast.
            LaunchedEffect(Unit) { Toast.makeText(context, "Network Error", Toast.LENGTH_LONG).show() }
        }

        // A pull calls refreshBooks, and the indicator follows isRefreshing.
        SwipeRefresh(
            state = rememberSwipeRefreshState(isRefreshing),
            onRefresh = { viewModel.refreshBooks() },
            modifier = Modifier.testTag(BOOK_LIST_SWIPE_REFRESH_TEST_TAG)
        ) {
            LazyColumn(
                modifier = Modifier.testTag(BOOK_LIST_TEST_TAG)
            ) {
                // Keying rows by book id keeps their identity as pages load or reload, and itemKey
                // supplies its own key for slots not yet loaded.
                items(count = lazyBooksPagingItems.itemCount, key = lazyBooksPagingItems.itemKey { book ->
                    book.id
                }) { index -> val book = lazyBooksPagingItems[index]
                    Card(
                        modifier = Modifier
                            .testTag(BOOK_ITEM_TEST_TAG)
                            .fillMaxWidth()
                            .padding(horizontal = 0.dp, vertical = 1.dp), elevation = 2.dp
                    ) {
                        // Items not loaded yet are shown as a placeholder
                        book?.let {
                            BookItemDescription(it, { book -> onItemClick(book) })
                        } ?: run {
                            BookPlaceholder()
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun BookPlaceholder() {
    // Shown for any slot whose item is still null.
    Text("Empty")
}
