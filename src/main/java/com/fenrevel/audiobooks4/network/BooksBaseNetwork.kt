/*
 * Holds a single Retrofit instance and hands out the two API services built from it. The base URL
 * comes from a system property, with a built-in default. Every request passes through
 * UserAgentInterceptor, and JSON is decoded with the shared moshi instance.
 */
package com.fenrevel.audiobooks4.network

import com.fenrevel.audiobooks4.AudioBooksApplication

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object BooksBaseNetwork {

    /**
     * Read once, when the object is first used; changing the property later has no effect.
     */
    private val API_ENDPOINT = System.getProperty("audiobooks.api_endpoint", "https://audiobooks3.ru/book_base/")

    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(API_ENDPOINT)
        .client(buildClient())
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()

    private var _retrofitService: BooksBaseApiService? = null

    private var _advService: AdvApiService? = null

    /**
     * A service assigned here replaces the Retrofit-built one for every later read. Without one,
     * each read builds a fresh proxy.
     */
    var booksBaseService: BooksBaseApiService
        get() = _retrofitService ?: retrofit.create(BooksBaseApiService::class.java)
        set(service) { _retrofitService = service }

    val advService: AdvApiService
        get() = _advService ?: retrofit.create(AdvApiService::class.java)

    fun setAdvService(service: AdvApiService){
        _advService = service
    }

    fun getAPI_ENDPOINT(): String {
        return API_ENDPOINT
    }

    private fun buildClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(UserAgentInterceptor(AudioBooksApplication.user_agent))
            .build()
    }

}
