/*
 * Maps each CategoryModel in a list to a database Category, copying id, category and version
 * unchanged.
 */
package com.fenrevel.audiobooks4.domain.model

import com.fenrevel.audiobooks4.database.Category

fun List<CategoryModel>.asDatabaseModel(): List<Category> = map{categroyModel ->
    Category(
        id = categroyModel.id,
        category = categroyModel.category,
        version = categroyModel.version,
    )
}
