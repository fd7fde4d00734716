/*
 * Dagger module handing out BooksBaseNetwork.booksBaseService as BooksBaseApiService; being
 * unscoped, each request re-reads that property.
 */
package com.fenrevel.audiobooks4.di

import com.fenrevel.audiobooks4.network.BooksBaseApiService
import com.fenrevel.audiobooks4.network.BooksBaseNetwork
import dagger.Module
import dagger.Provides

@Module
class BooksBaseApiServiceModule {

    @Provides
    fun provideBooksBaseApiService(): BooksBaseApiService = BooksBaseNetwork.booksBaseService
}
