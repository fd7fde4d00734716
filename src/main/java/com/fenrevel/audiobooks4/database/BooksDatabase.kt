/*
 * Holds the Room database with book, category and track tables and hands out one shared instance.
 * getInstance builds it lazily under a lock. setInstance overwrites the field, so later
 * getInstance calls return the supplied database.
 */
package com.fenrevel.audiobooks4.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [Book::class, Category::class, Track::class], version = 11, exportSchema = false)
abstract class BooksDatabase : RoomDatabase() {
    abstract val booksDao: BooksDao
    abstract val categoryDao: CategoryDao
    abstract fun getTraksDao(): TracksDao
    abstract val readingBooksDao: ReadingBooksDao

    companion object {
        @Volatile
        private var INSTANCE: BooksDatabase? = null
        fun setInstance(instance: BooksDatabase){
            INSTANCE = instance
        }
        fun getInstance(context: Context): BooksDatabase {
            synchronized(this) {
                var instance = INSTANCE

                if(instance == null){
                    // With fallbackToDestructiveMigration, a stored schema version other than 11
                    // with no migration drops all tables, including reading state.
                    instance = Room.databaseBuilder(
                        context.applicationContext,
                        BooksDatabase::class.java,
                        "books_database")
                        .fallbackToDestructiveMigration()
                        .build()
                    INSTANCE = instance
                }
                return instance
            }
        }
    }
}
