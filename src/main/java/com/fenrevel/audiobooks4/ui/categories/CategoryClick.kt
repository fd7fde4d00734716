/*
 * Wraps a callback so a category row can report which CategoryModel was tapped.
 */
package com.fenrevel.audiobooks4.ui.categories

import com.fenrevel.audiobooks4.domain.model.CategoryModel

class CategoryClick(val block: (CategoryModel) -> Unit) {
    fun onClick(category: CategoryModel) = block(category)
}
