/*
 * Room row for category_table, keyed by id, holding category and version text.
 */
package com.fenrevel.audiobooks4.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "category_table")
data class Category(
        @PrimaryKey
        val id: String,
        val category: String,
        val version: String
    )
