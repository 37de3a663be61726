package app.driver;

import java.util.concurrent.TimeUnit;

import l7.c0_2;

import retrofit2.Retrofit;

import y7.a_2;

public class RetrofitClient {

    private static Retrofit retrofit = null;


    public static Retrofit getRetrofit() {

        c0_2 okHttpClient = new c0_2().v()
                .b(20, TimeUnit.SECONDS)
                .c(20, TimeUnit.SECONDS)
                .d(20, TimeUnit.SECONDS)
                .a();

        // The instance is built once and then reused, so the client created on later calls is
        // never attached to it.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    // Add your API url
                    .baseUrl("https://driver-api.example/api/driver/v1/")
                    .f(okHttpClient)
                    .a(a_2.f())
                    .build();
        }
        return retrofit;
    }
}
