/*
 * Declares the Retrofit GET endpoints for the book catalogue, playlists, orders, categories and
 * saved books. Every call sends the caller's version code as its first query parameter. Responses
 * are decoded into the domain models by the converter set up in BooksBaseNetwork.
 */
package com.fenrevel.audiobooks4.network

import com.fenrevel.audiobooks4.domain.model.BookModel
import com.fenrevel.audiobooks4.domain.model.CategoryModel
import com.fenrevel.audiobooks4.domain.model.TrackModel
import com.fenrevel.audiobooks4.domain.model.VersionModel

import retrofit2.http.GET
import retrofit2.http.Query

interface BooksBaseApiService {

    @GET("get_deeplink_book.php")
    suspend fun getDeepLinkBook(@Query("version_code") version_code: String): BookModel

    /**
     * All five book searches use the same endpoint and differ only in the filter parameter.
     * start_position and load_size select a page: for example 20 and 10 ask for ten books starting
     * at position 20.
     */
    @GET("get_books.php")
    suspend fun getBooksByCategory(@Query("version_code") version_code: String,
                                   @Query("category_id") category_id: String,
                                   @Query("start_position") start_position: Int,
                                   @Query("load_size") load_size: Int
    ): List<BookModel>

    @GET("get_books.php")
    suspend fun getBooksByAuthor(@Query("version_code") version_code: String,
                                 @Query("author") author: String,
                                 @Query("start_position") start_position: Int,
                                 @Query("load_size") load_size: Int
    ): List<BookModel>

    @GET("get_books.php")
    suspend fun getBooksByReader(@Query("version_code") version_code: String,
                                 @Query("reader") reader: String,
                                 @Query("start_position") start_position: Int,
                                 @Query("load_size") load_size: Int
    ): List<BookModel>

    @GET("get_books.php")
    suspend fun getBooksByTitle(@Query("version_code") version_code: String,
                                @Query("title") title: String,
                                @Query("start_position") start_position: Int,
                                @Query("load_size") load_size: Int
    ): List<BookModel>

    @GET("get_books.php")
    suspend fun getBooksBySeries(@Query("version_code") version_code: String,
                                 @Query("series") series: String,
                                 @Query("start_position") start_position: Int,
                                 @Query("load_size") load_size: Int
    ): List<BookModel>

    @GET("get_book.php")
    suspend fun getBook(@Query("version_code") version_code: String,
                        @Query("id") id: String): BookModel

    /**
     * The playlist depends on both the order and the book's url_hash.
     */
    @GET("get_playlist.php")
    suspend fun getPlaylist(@Query("version_code") version_code: String,
                            @Query("order_id")  order_id: String,
                            @Query("url_hash")  url_hash: String): List<TrackModel>

    /**
     * The order state is returned as a raw String and is not parsed into a model.
     */
    @GET("get_order_state.php")
    suspend fun getOrderState(@Query("version_code") version_code: String,
                              @Query("order_id") order_id: String): String

    @GET("get_version.php")
    suspend fun getVersion(@Query("version_code") version_code: String): VersionModel

    @GET("get_categories.php")
    suspend fun getCategories(@Query("version_code") version_code: String,
    ): List<CategoryModel>

    /**
     * Returns plain strings, not BookModel objects.
     */
    @GET("get_saved_books.php")
    suspend fun getSavedBooks(@Query("version_code") version_code: String,
                              @Query("order_id") order_id: String): List<String>

    /**
     * Has no return type, so the response body is ignored; a non-2xx reply still surfaces as an
     * HttpException.
     */
    @GET("add_saving_book.php")
    suspend fun addSavingBook(@Query("version_code") version_code: String,
                              @Query("order_id") order_id: String,
                              @Query("url_hash") url_hash: String)

}
