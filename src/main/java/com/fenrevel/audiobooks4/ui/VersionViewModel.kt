/*
 * Checks for a newer app version without blocking the caller. It fetches version info in
 * viewModelScope and calls the callback only when the remote version_code is greater than the
 * installed one. A repository failure counts the same as no update. Factory builds the model with
 * the injected repository.
 */
package com.fenrevel.audiobooks4.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.fenrevel.audiobooks4.AudioBooksApplication
import com.fenrevel.audiobooks4.domain.model.VersionModel
import com.fenrevel.audiobooks4.repository.VersionRepApi
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class VersionViewModel(private val versionRepository: VersionRepApi
) : ViewModel() {

    fun checkForUpdate( onNextVersion: (VersionModel) -> Unit ){
        viewModelScope.launch {
            val versionInfo = getNewVersion()
            if (versionInfo != null) {
                // Both codes are compared as Long. For example, remote 12 against installed 11
                // triggers the callback, while equal codes do nothing.
                if(versionInfo.version_code.toLong() > AudioBooksApplication.version_code.toLong()){
                    onNextVersion(versionInfo)
                }
            }
        }
    }

    /**
     * Any Exception from the repository becomes null, so the launch in checkForUpdate ends
     * quietly.
     */
    private suspend fun CoroutineScope.getNewVersion(): VersionModel? {
        return async {
            try{
                versionRepository.getNewVersion()
            } catch (e: Exception){
                null
            }
        }.await()
    }

    class Factory @Inject constructor(
        private val versionRepository: VersionRepApi
    ): ViewModelProvider.Factory{
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The check passes for VersionViewModel or any supertype, such as ViewModel itself.
            if (modelClass.isAssignableFrom(VersionViewModel::class.java)){
                @Suppress("UNCHECKED_CAST")
                return VersionViewModel(versionRepository) as T
            }
            throw IllegalArgumentException("Unable to construct viewmodel")
        }
    }

}
