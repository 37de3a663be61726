/*
 * Keeps one Retrofit instance, created on the first getRetrofit call with a Gson converter and an
 * OkHttp client whose connect, read and write timeouts are 20 seconds each.
 */
package app.driver;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    private static Retrofit retrofit = null;

    // Host prefix of uploaded task images; the driver.uploads.url system property overrides it.
    public static final String UPLOADS_URL = System.getProperty("driver.uploads.url", "http://uploads.example");


    public static Retrofit getRetrofit() {

        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();

        // Every call builds a fresh OkHttpClient, but only the first one reaches the builder.
        // Later ones are discarded, and the base URL property is read just once.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    // Add your API url
                    .baseUrl(System.getProperty("driver.api.url", "https://driver-api.example/api/driver/v1/"))
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
