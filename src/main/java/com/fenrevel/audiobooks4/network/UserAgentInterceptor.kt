/*
 * Adds this app's User-Agent header to every OkHttp request. It also turns any exception thrown
 * during the call into a local 400 response instead of letting it propagate. The reason text goes
 * into the response message, and the exception's text goes into the body.
 */
package com.fenrevel.audiobooks4.network

import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.internal.http2.ConnectionShutdownException

class UserAgentInterceptor(
    private val mUserAgent: String
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        // Errors from later interceptors and from the network are caught as well, because they are
        // thrown by proceed.
        return try {
            val requestWithUserAgent = originalRequest.newBuilder()
                .header("User-Agent", mUserAgent)
                .build()
            chain.proceed(requestWithUserAgent)
        } catch (e: Exception) {
            e.printStackTrace()
            val error: String
            // The order of these branches matters. SocketTimeoutException, UnknownHostException
            // and ConnectionShutdownException are all IOExceptions, so they must be matched before
            // the general IOException case.
            when (e) {
                is SocketTimeoutException -> {
                    error = "Timeout - Please check your internet connection"
                }
                is UnknownHostException -> {
                    error = "Unable to make a connection. Please check your internet"
                }
                is ConnectionShutdownException -> {
                    error = "Connection shutdown. Please check your internet"
                }
                is IOException -> {
                    error = "Server is unreachable, please try again later."
                }
                is IllegalStateException -> {
                    error = "${e.message}"
                }
                else -> {
                    error = "${e.message}"
                }
            }
            // Retrofit treats this as an unsuccessful response, so suspend calls that expect a
            // body throw HttpException instead of an IOException.
            Response.Builder()
                .request(originalRequest)
                .protocol(Protocol.HTTP_1_1)
                .code(400) //you can change error code according to your need
                .message(error)
                .body("{$e}".toResponseBody(null))
                .build()

        }
    }
}
