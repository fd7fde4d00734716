/*
 * Supplies a paged list of books for one screen, chosen by the BookLoadParams passed at
 * construction, plus a refresh flag the UI observes. The paging flow is built once, on first
 * access, from either the history repository or the books repository. It is cached in
 * viewModelScope so collectors share one upstream while the ViewModel lives. refreshBooks acts
 * only for category loads: it raises the flag and launches deleteBooksFromDB for that category.
 * The flag stays true until setRefreshing lowers it.
 */
package com.fenrevel.audiobooks4.ui.books

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.fenrevel.audiobooks4.domain.model.BookModel
import com.fenrevel.audiobooks4.repository.BooksHistoryRepApi
import com.fenrevel.audiobooks4.repository.BooksRepApi

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class BooksViewModel(
    private val booksHistoryRepository: BooksHistoryRepApi,
    private val booksRepository: BooksRepApi,
    private val bookLoadParams: BookLoadParams
) : ViewModel() {

    private var _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean>
        get() = _isRefreshing

    /**
     * History and Favorite read from the history repository. Every other BookLoadParams, Category
     * included, goes to booksRepository.getBooks.
     */
    val booksPagingDataFlow: Flow<PagingData<BookModel>> by lazy {
        when (bookLoadParams) {
            is BookLoadParams.History ->
                booksHistoryRepository.getBooks().cachedIn(viewModelScope)
            is BookLoadParams.Favorite ->
                booksHistoryRepository.getFavoriteBooks().cachedIn(viewModelScope)
            else ->
                booksRepository.getBooks(bookLoadParams).cachedIn(viewModelScope)
        }

    }

    fun refreshBooks() {
        // For History, Favorite or any other non-Category load the call returns without touching
        // the flag.
        if (bookLoadParams is BookLoadParams.Category) {
            _isRefreshing.value = true
            viewModelScope.launch {
                booksRepository.deleteBooksFromDB(bookLoadParams.category.id)
            }
        }
    }

    fun setRefreshing(refreshing: Boolean) {
        _isRefreshing.value = refreshing
    }

    class Factory(
        private val booksHistoryRepository: BooksHistoryRepApi,
        private val booksRepository: BooksRepApi,
        private val bookLoadParams: BookLoadParams
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Throws for any requested class that BooksViewModel cannot be assigned to.
            if (modelClass.isAssignableFrom(BooksViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return BooksViewModel(
                    booksHistoryRepository,
                    booksRepository,
                    bookLoadParams
                ) as T
            }
            throw IllegalArgumentException("Unable to construct viewmodel")
        }
    }

}
