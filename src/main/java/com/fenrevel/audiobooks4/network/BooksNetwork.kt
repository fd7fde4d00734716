/*
 * Builds the single Moshi instance that decodes JSON into Kotlin classes by reflection.
 */
package com.fenrevel.audiobooks4.network

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

internal val moshi: Moshi = Moshi.Builder()
    .add(KotlinJsonAdapterFactory())
    .build()
