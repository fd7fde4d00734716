/*
 * Defines the Room row stored in books_table, which keeps catalog text fields and the reading
 * state together: track index, position, duration, speed, and the history, favorite and saved
 * flags.
 */
package com.fenrevel.audiobooks4.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * id is the only key, so an insert with an existing id replaces the whole row, reading state
 * included, under BooksDao.insertAll's REPLACE strategy.
 */
@Entity(tableName = "books_table")
data class Book (
    @PrimaryKey
    val id: String,
    val url: String,
    val title: String,
    val rate: String,
    val description: String,
    val series: String,
    val reader: String,
    val time: String,
    val image: String,
    val url_hash: String,
    val bid: String,
    val author: String,
    val category_id: String,
    val forbidden: String,
    val litres_id: String,
    val litres_url: String,
    val litres_name: String,
    val litres_author: String,
    //Reading book fields
    val current_track: Int,
    val current_pos: Long,
    val current_duration: Long,
    val current_speed: Float,
    val in_history: Boolean,
    val in_favorite: Boolean,
    val is_saved: Boolean)
