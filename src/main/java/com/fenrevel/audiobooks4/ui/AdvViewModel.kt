/*
 * Holds ad state for the UI: it counts calls to decide when an interstitial is due, and passes
 * fetch, save and load of an AdvTypeModel to AdvRepApi inside viewModelScope. Fetch and load
 * report back through a callback that runs only when the repository returns a value without
 * throwing. The nested Factory is how the ViewModel gets its repository.
 */
package com.fenrevel.audiobooks4.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.fenrevel.audiobooks4.domain.model.AdvTypeModel
import com.fenrevel.audiobooks4.repository.AdvRepApi
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AdvViewModel(
    private val advRepository: AdvRepApi
) : ViewModel() {

    /**
     * Counts this call first and then tests the new count, so with a period of 3 the third, sixth
     * and ninth calls return true; the period must be nonzero, since % by zero throws.
     */
    fun isInterstitialOrder(interstitial_period: Int): Boolean {
        incInterstitialCounter()
        return (interstitialCounter % interstitial_period) == 0;
    }

    /**
     * Lives only as long as this ViewModel instance and is not stored anywhere.
     */
    private var interstitialCounter = 0;

    /**
     * An exception from the repository becomes null, and null means onResult is never called;
     * onResult is also not called if the scope is cleared first.
     */
    fun getAdvType(order_id: String, onResult: (model: AdvTypeModel) -> Unit) {
        viewModelScope.launch {

            val model = getAdvType(order_id)
            model?.let {
                onResult(it)
            }
        }
    }

    private suspend fun CoroutineScope.getAdvType(order_id: String) = async {
        try {
            advRepository.getAdvType(order_id)
        } catch (ex: Exception) {
            null
        }
    }.await()


    fun saveAdvType(advType: AdvTypeModel) {
        viewModelScope.launch {
            advRepository.saveAdvType(advType)
        }
    }

    fun loadAdvType(onResult: (model: AdvTypeModel) -> Unit) {
        viewModelScope.launch {

            val model = loadAdvType()
            model?.let {
                onResult(it)
            }
        }
    }

    private suspend fun CoroutineScope.loadAdvType() = async {
        var model: AdvTypeModel? = null
        try {
            model =  advRepository.loadAdvType()
        } catch (ex: Exception) {
            null
        }
        model
    }.await()

    private fun incInterstitialCounter() {
        interstitialCounter++
    }


    class Factory @Inject constructor(
        private val advRepository: AdvRepApi
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(AdvViewModel::class.java)) return AdvViewModel(advRepository) as T
            throw IllegalArgumentException("Unable to construct viewmodel")
        }
    }
}
