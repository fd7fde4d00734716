/*
 * Loads categories from the repository and tracks the outcome in three StateFlows the UI observes.
 * A refresh starts as soon as the ViewModel is created and can be run again later. Each run clears
 * all three flags, then sets isRefreshed on success or eventNetworkError on any exception. The UI
 * calls onNetworkErrorShown after showing the error, so the error is not shown again until the
 * next refresh resets that flag.
 */
package com.fenrevel.audiobooks4.ui.categories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.fenrevel.audiobooks4.domain.model.CategoryModel
import com.fenrevel.audiobooks4.repository.CategoriesRepApi

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class CategoriesViewModel(private val categoriesRepository: CategoriesRepApi) : ViewModel() {
    // Mutable internally, exposed as StateFlow

    private var _eventNetworkError = MutableStateFlow(false)
    val eventNetworkError: StateFlow<Boolean>
        get() = _eventNetworkError

    /**
     * Read from the repository on each access rather than stored here.
     */
    val categories: Flow<List<CategoryModel>>
        get() = categoriesRepository.categories

    private var _isNetworkErrorShown = MutableStateFlow(false)
    val isNetworkErrorShown: StateFlow<Boolean>
        get() = _isNetworkErrorShown

    private var _isRefreshed = MutableStateFlow(false)
    val isRefreshed: StateFlow<Boolean>
        get() = _isRefreshed

    init {
        refreshDataFromRepository()
    }

    /**
     * Returns the Job so callers can wait for or cancel the refresh.
     */
    fun refreshDataFromRepository(): Job {
        return viewModelScope.launch {
            try {
                _eventNetworkError.value = false
                _isNetworkErrorShown.value = false
                _isRefreshed.value = false
                categoriesRepository.refreshCategories()
                _isRefreshed.value = true
            } catch (networkError: Exception) {
                // isRefreshed stays false on this path, so isRefreshed and eventNetworkError are
                // never both true after one run.
                _eventNetworkError.value = true

            }
        }
    }

    /**
     * Marks the network error as shown.
     */
    fun onNetworkErrorShown() {
        _isNetworkErrorShown.value = true
    }

    class Factory @Inject constructor(private val repository: CategoriesRepApi) :
        ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(CategoriesViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return CategoriesViewModel(repository) as T
            }
            throw IllegalArgumentException("Unable to construct viewmodel")
        }
    }

}
