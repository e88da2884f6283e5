package app.network

import app.settings.AppPrefs
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The backend's HTTP client. The base URL is the setting "photoshare.api.base" (a system
 * property), so that a run can point the app at a server of its own; each request carries the
 * token that getToken handed out.
 */
object ApiServiceManager {
    const val DEFAULT_BASE_URL = "https://api.photo.example/"

    val baseUrl: String
        get() = System.getProperty("photoshare.api.base", DEFAULT_BASE_URL)

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("token", AppPrefs.getToken() ?: "").build())
            }
            .build()
    }

    private var built: Retrofit? = null

    /** Made again when the setting names another server. */
    val retrofit: Retrofit
        @Synchronized get() = built?.takeIf { it.baseUrl().toString() == baseUrl }
            ?: Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .also { built = it }

    fun okHttpClient(): OkHttpClient = client
}
