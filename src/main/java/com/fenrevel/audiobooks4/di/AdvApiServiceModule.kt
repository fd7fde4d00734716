/*
 * Dagger module exposing the shared BooksBaseNetwork.advService instance as the injectable
 * AdvApiService.
 */
package com.fenrevel.audiobooks4.di

import com.fenrevel.audiobooks4.network.AdvApiService
import com.fenrevel.audiobooks4.network.BooksBaseNetwork
import dagger.Module
import dagger.Provides

@Module
class AdvApiServiceModule {
    @Provides
    fun provideAdvApiService(): AdvApiService = BooksBaseNetwork.advService
}
