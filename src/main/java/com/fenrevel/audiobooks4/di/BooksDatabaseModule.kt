/*
 * Supplies BooksDatabase from BooksDatabase.getInstance using the Context provided by AppModule.
 */
package com.fenrevel.audiobooks4.di

import android.content.Context
import com.fenrevel.audiobooks4.database.BooksDatabase
import dagger.Module
import dagger.Provides

@Module
class BooksDatabaseModule {

    @Provides
    fun provideBooksDatabase(context: Context): BooksDatabase = BooksDatabase.getInstance(context)

}
