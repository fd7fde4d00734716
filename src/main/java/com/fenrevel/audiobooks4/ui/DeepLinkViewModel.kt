/*
 * Fetches the book for a deep link from BooksRepApi inside viewModelScope and hands it to a
 * callback; the nested Factory supplies the repository.
 */
package com.fenrevel.audiobooks4.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.fenrevel.audiobooks4.domain.model.BookModel
import com.fenrevel.audiobooks4.repository.BooksRepApi
import javax.inject.Inject
import kotlinx.coroutines.launch

class DeepLinkViewModel(
    private val booksRepository: BooksRepApi
) : ViewModel() {

    /**
     * A null book means onResult is not called, and clearing the ViewModel cancels the fetch
     * before it can answer.
     */
    fun getDeepLinkBook(onResult: (model: BookModel) -> Unit) {
        viewModelScope.launch {
            val model = booksRepository.getDeepLinkBook()
            model?.let {
                onResult(it)
            }
        }
    }


    class Factory @Inject constructor(
        private val booksRepository: BooksRepApi
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom accepts DeepLinkViewModel or any supertype of it; any other class
            // throws.
            if (modelClass.isAssignableFrom(DeepLinkViewModel::class.java)) return DeepLinkViewModel(booksRepository) as T
            throw IllegalArgumentException("Unable to construct viewmodel")
        }
    }
}
