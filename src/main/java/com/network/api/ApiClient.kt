/*
 * A Retrofit interface for the paged pet list, and a client that creates it on the shared backend
 * Retrofit. Each getService call builds a new Retrofit and a new proxy.
 */
package com.network.api

import com.data.model.PetListResponse
import common.network.api.backend
import retrofit2.http.GET
import retrofit2.http.Query

interface PetApi {
    @GET("pets")
    suspend fun getPetList(@Query("appkey") appkey: String?, @Query("type") petType: Int,
                           @Query("page") page: Int, @Query("pageSize") pageSize: Int): PetListResponse
}

/** The app's backend API (its base URL is the backend_url setting); service 3 is the pet API. */
class ApiClient(service: Int) {
    fun getService(): PetApi = backend().create(PetApi::class.java)
}
