/*
 * Reads, upserts and deletes category_table rows. getCategories emits a fresh list after each
 * table change, and delete matches the given rows by primary key.
 */
package com.fenrevel.audiobooks4.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface CategoryDao {
    @Query("SELECT * from category_table")
    fun getCategories(): Flow<List<Category>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(categories: List<Category>)

    @Delete
    fun delete(categories: List<Category>)
}
