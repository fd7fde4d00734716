/*
 * Keeps the local category table in step with the server and exposes it as a stream of domain
 * models. `categories` reads the DAO and maps each emission. `refreshCategories` first takes a
 * snapshot of that stream. It then fetches the server list on the IO dispatcher, deletes the books
 * of categories that are no longer returned, and writes the fetched categories back.
 */
package com.fenrevel.audiobooks4.repository

import com.fenrevel.audiobooks4.AudioBooksApplication
import com.fenrevel.audiobooks4.database.BooksDatabase
import com.fenrevel.audiobooks4.database.asDomainModel
import com.fenrevel.audiobooks4.domain.model.CategoryModel
import com.fenrevel.audiobooks4.domain.model.asDatabaseModel
import com.fenrevel.audiobooks4.network.BooksBaseApiService
import com.fenrevel.audiobooks4.network.BooksBaseNetwork
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import timber.log.Timber

open class CategoriesRepository @Inject constructor (private val database: BooksDatabase) : CategoriesRepApi {

    /**
     * Read anew on each access, so a service swapped into BooksBaseNetwork takes effect at once.
     */
    private val booksBaseApiService : BooksBaseApiService
        get() = BooksBaseNetwork.booksBaseService

    /**
     * Assigns to the shared BooksBaseNetwork property, which also changes the service seen by
     * every other class that reads it, such as OrderRepository.
     */
    constructor(database: BooksDatabase, service: BooksBaseApiService) : this(database) {
        BooksBaseNetwork.booksBaseService = service
    }

    // Categories present in source but absent from recent
    protected open fun getDiff (source: List<CategoryModel>, recent: List<CategoryModel>):List<CategoryModel>
    {
        val diffCategories = mutableListOf<CategoryModel>()
        diffCategories.addAll(source)
        // Matching uses CategoryModel equality, so source [A, B, C] and recent [B] give [A, C].
        diffCategories.removeAll(recent)
        return diffCategories
    }

    override suspend fun deleteCategoriesFromDB(categories: List<CategoryModel>) {
        withContext(Dispatchers.IO) {
            database.categoryDao.delete(categories.asDatabaseModel())
        }
    }

    override suspend fun deleteBooksFromDB(categories: List<CategoryModel>) {
        withContext(Dispatchers.IO) {
            for (category in categories) {
                Timber.d("deleteBooksFromDB " + category.id)
                database.booksDao.delete(category.id)
            }
        }
    }

    override suspend fun refreshCategories(){
        // Suspends until the DAO emits its current list, captured before the fetch so the diff
        // compares old local data against the new server data.
        val originalCategories = categories.first()
        withContext(Dispatchers.IO) {
            var categories = booksBaseApiService.getCategories(AudioBooksApplication.version_code)

            // Books of categories no longer returned by the server are removed
            if (originalCategories != null) {
                var diffCategories = getDiff(originalCategories, categories)
                Timber.d("diffCategories "+diffCategories.size)

                // Only books are removed for dropped categories; each is deleted by category id.
                deleteBooksFromDB(diffCategories)
            }

            database.categoryDao.insertAll(categories.asDatabaseModel())
        }
    }

    /**
     * Built once at construction; each database change emits a freshly mapped list.
     */
    override val categories: Flow<List<CategoryModel>> =
        database.categoryDao.getCategories().map {
             it.asDomainModel()
        }

}
