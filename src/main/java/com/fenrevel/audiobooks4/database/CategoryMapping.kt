/*
 * Maps stored Category rows to CategoryModel domain objects, copying id, category and version one
 * to one.
 */
@file:JvmName("CategoryKt")

package com.fenrevel.audiobooks4.database

import com.fenrevel.audiobooks4.domain.model.CategoryModel

fun List<Category>.asDomainModel(): List<CategoryModel> {
    return map {
        CategoryModel(
            id = it.id,
            category = it.category,
            version = it.version
        )
    }
}
