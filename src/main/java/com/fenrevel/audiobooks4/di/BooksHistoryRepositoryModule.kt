/*
 * Binds BooksHistoryRepository as the BooksHistoryRepApi implementation, scoped @Singleton so
 * every injection point in the component shares one instance.
 */
package com.fenrevel.audiobooks4.di

import com.fenrevel.audiobooks4.repository.BooksHistoryRepApi
import com.fenrevel.audiobooks4.repository.BooksHistoryRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
interface BooksHistoryRepositoryModule {
    @Binds
    @Singleton
    fun bindBooksHistoryRepository(booksHistoryRepository: BooksHistoryRepository): BooksHistoryRepApi
}
