/*
 * Wraps a callback so a book row can report which BookModel was tapped.
 */
package com.fenrevel.audiobooks4.ui.books

import com.fenrevel.audiobooks4.domain.model.BookModel

class ItemClick(val block: (BookModel) -> Unit) {
    fun onClick(item: BookModel) = block(item)
}
