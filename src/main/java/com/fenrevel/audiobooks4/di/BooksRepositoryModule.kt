/*
 * Binds BooksRepository to BooksRepApi; @Singleton keeps one shared instance per AppComponent.
 */
package com.fenrevel.audiobooks4.di

import com.fenrevel.audiobooks4.repository.BooksRepApi
import com.fenrevel.audiobooks4.repository.BooksRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
interface BooksRepositoryModule {
    @Binds
    @Singleton
    fun bindBooksRepository(booksRepository: BooksRepository): BooksRepApi
}
