/*
 * Declares the backend endpoints for the agreement list, the version check and feedback, each
 * answering with a Resp. backend builds a Retrofit with the Gson converter against backend_url,
 * and ActivityNavigator creates the AppApi proxy from it.
 */
package common.network.api

import com.cleaner.network.bean.FeedbackRequest
import com.data.model.AgreementItem
import com.sc.clear.pattern.App
import com.sc.clear.pattern.R
import com.update.bean.VersionRequest
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/** The backend's answer: code 200 is success. */
class Resp<T>(val code: Int, val data: T?, val msg: String?)

/**
 * The version check's payload: a config value and a status.
 */
class VersionData(val configValue: String?, val status: Int)

interface AppApi {
    @GET("agreement/list")
    suspend fun getAgreementList(): Resp<List<AgreementItem?>>

    @POST("version/check")
    suspend fun checkVersion(@Body request: VersionRequest): Resp<VersionData>

    @POST("feedback")
    suspend fun feedback(@Body request: FeedbackRequest): Resp<Any>
}

/** The app's backend over retrofit; the base URL is the backend_url setting. */
fun backend(): Retrofit = Retrofit.Builder()
    .baseUrl(App.instance.getString(R.string.backend_url))
    .addConverterFactory(GsonConverterFactory.create())
    .build()

class ActivityNavigator(private val type: Int) {
    // Each call builds a new Retrofit and a new proxy.
    fun createService(): AppApi = backend().create(AppApi::class.java)
}
