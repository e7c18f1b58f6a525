package com.network.api

import com.data.model.PetListResponse
import com.sc.clear.pattern.App
import com.sc.clear.pattern.R
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

interface PetApi {
    @GET("pets")
    suspend fun getPetList(@Query("appkey") appkey: String?, @Query("type") petType: Int,
                           @Query("page") page: Int, @Query("pageSize") pageSize: Int): PetListResponse
}

/** The app's backend API (its base URL is the backend_url setting); service 3 is the pet API. */
class ApiClient(service: Int) {
    fun getService(): PetApi = Retrofit.Builder().baseUrl(App.instance.getString(R.string.backend_url))
        .addConverterFactory(GsonConverterFactory.create()).build().create(PetApi::class.java)
}
