/*
 * Converts domain `BookModel`s into database `Book` entities field by field. `@file:JvmName` gives
 * Java callers the class name `BookModelKt`.
 */
@file:JvmName("BookModelKt")

package com.fenrevel.audiobooks4.domain.model

import com.fenrevel.audiobooks4.database.Book

/**
 * Copies catalog fields, playback position, speed and flags, but not `tracks`, so the track list
 * is dropped from the stored entity. The output keeps the input order and size, and an empty input
 * gives an empty list.
 */
fun List<BookModel>.asDatabaseModel(): List<Book> {
    return map{
        Book(
            id= it.id,
            url = it.url,

            title= it.title,
            rate= it.rate,
            description = it.description,

            series= it.series,
            reader= it.reader,
            time= it.time,
            image= it.image,
            url_hash= it.url_hash,

            bid= it.bid,
            author= it.author,
            category_id = it.category_id,
            forbidden= it.forbidden,
            litres_id= it.litres_id,

            litres_url= it.litres_url,
            litres_name= it.litres_name,
            litres_author= it.litres_author,

            current_track = it.current_track,
            current_pos = it.current_pos,
            current_duration = it.current_duration,

            current_speed = it.current_speed,
            in_history= it.in_history,
            in_favorite= it.in_favorite,
            is_saved = it.is_saved
        )
    }
}
