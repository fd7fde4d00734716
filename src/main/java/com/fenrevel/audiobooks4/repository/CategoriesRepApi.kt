/*
 * Category repository contract: an observable category list, a refresh call, and database removal
 * of given categories or of their books.
 */
package com.fenrevel.audiobooks4.repository

import com.fenrevel.audiobooks4.domain.model.CategoryModel
import kotlinx.coroutines.flow.Flow

interface CategoriesRepApi {
    val categories: Flow<List<CategoryModel>>
    suspend fun refreshCategories()
    suspend fun deleteCategoriesFromDB(categories: List<CategoryModel>)
    suspend fun deleteBooksFromDB(categories: List<CategoryModel>)
}
