/*
 * Declares the two Retrofit GET endpoints for ad settings. Each request carries the caller's
 * version code as a query parameter.
 */
package com.fenrevel.audiobooks4.network

import com.fenrevel.audiobooks4.domain.model.AdvTypeModel

import retrofit2.http.GET
import retrofit2.http.Query

interface AdvApiService {

    @GET("get_adv_type_2506.php")
    suspend fun getAdvType(@Query("version_code") version_code: String, @Query("order_id") order_id: String): AdvTypeModel

    /**
     * The response is read as a plain String, not as a model.
     */
    @GET("get_myTarget_conf.php")
    suspend fun getMyTargetConf(@Query("version_code") version_code: String): String

}
