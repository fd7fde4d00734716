/*
 * Supplies SavedBooksRepository wherever SavedBooksRepApi is injected, one instance per
 * AppComponent under @Singleton scope.
 */
package com.fenrevel.audiobooks4.di

import com.fenrevel.audiobooks4.repository.SavedBooksRepApi
import com.fenrevel.audiobooks4.repository.SavedBooksRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
interface SavedBooksRepositoryModule {
    @Binds
    @Singleton
    fun bindSavedBooksRepository(savedBooksRepository: SavedBooksRepository): SavedBooksRepApi
}
