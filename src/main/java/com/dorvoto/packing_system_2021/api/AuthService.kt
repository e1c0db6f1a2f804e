/*
 * Retrofit interface for the two server calls. Both are suspend functions, so they must be called
 * from a coroutine. Each call to create builds a new client that parses JSON with Gson.
 */
package com.dorvoto.packing_system_2021.api

import com.dorvoto.packing_system_2021.data.AuthResponse
import com.dorvoto.packing_system_2021.data.VersionResponse
import com.dorvoto.packing_system_2021.utils.BASE_URL
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The server API the app reaches at BASE_URL: device authorisation and the latest app version.
 */
interface AuthService {
    /**
     * Sends app_id and device_id as form fields in the POST body.
     */
    @FormUrlEncoded
    @POST("auth")
    suspend fun postAuth(
        @Field("app_id") appId: String,
        @Field("device_id") deviceId: String
    ): AuthResponse

    /**
     * app_id is sent in the query string.
     */
    @GET("version")
    suspend fun getVersion(@Query("app_id") appId: String): VersionResponse

    companion object {
        /**
         * Retrofit's builder throws if BASE_URL does not end with "/".
         */
        fun create(): AuthService = Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(AuthService::class.java)
    }
}
