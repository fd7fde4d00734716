/*
 * Converts Room Book rows into domain BookModel objects, either for a whole list or for a single
 * row, copying every field unchanged. The first eighteen values are passed by position and all are
 * String, so reordering BookModel's parameters would still compile but would silently swap fields.
 * The reading-state values are passed by name, so they are immune to reordering.
 */
@file:JvmName("BookKt")

package com.fenrevel.audiobooks4.database

import com.fenrevel.audiobooks4.domain.model.BookModel

/**
 * Map DatabaseModel's to Domain entities
 */

fun List<Book>.asDomainModel(): List<BookModel>
{return map {
    // Each Book yields exactly one BookModel, in the same order; an empty list gives an empty
    // list.
    BookModel(
            it.id,
            it.url,
            it.title,
            it.rate,
            it.description,
            it.series,
            it.reader,
            it.time,
            it.image,
            it.url_hash,
            it.bid,
            it.author,
            it.category_id,
            it.forbidden,
            it.litres_id,
            it.litres_url,
            it.litres_name,
            it.litres_author,
            current_track = it.current_track,
            current_pos = it.current_pos,
            current_duration = it.current_duration,
            current_speed = it.current_speed,
            in_history = it.in_history,
            in_favorite = it.in_favorite,
            is_saved = it.is_saved)
    }
}

/**
 * This mirrors the list mapping field for field, so a change to one must be made to the other or
 * list and single results would differ.
 */
fun Book.asDomainModel(): BookModel
{
    // `this` is the receiver Book; named arguments start where the reading-state fields begin.
    return BookModel(
            this.id,
            this.url,
            this.title,
            this.rate,
            this.description,
            this.series,
            this.reader,
            this.time,
            this.image,
            this.url_hash,
            this.bid,
            this.author,
            this.category_id,
            this.forbidden,
            this.litres_id,
            this.litres_url,
            this.litres_name,
            this.litres_author,
            current_track = this.current_track,
            current_pos = this.current_pos,
            current_duration = this.current_duration,
            current_speed = this.current_speed,
            in_history = this.in_history,
            in_favorite = this.in_favorite,
            is_saved = this.is_saved)
}
