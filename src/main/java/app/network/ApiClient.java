/*
 * Builds the Retrofit ApiService used for HTTP calls from an OkHttp client with fixed timeouts, a
 * lenient Gson converter and a base URL. getInstance returns one shared ApiClient, created on
 * first use. Callers must call buildService to get the service, and each call builds a new one and
 * stores it in the service field.
 */
package app.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {


    public static ApiClient instance;
    public ApiService service;

    public static ApiClient getInstance() {
        if (instance == null)
            instance = new ApiClient();
        return instance;
    }

    public ApiService buildService() {


        // Connecting may take up to two minutes and reads and writes 50 seconds each; a failed
        // connection is not retried, so that error goes straight to the caller.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(2, TimeUnit.MINUTES)
                .readTimeout(50, TimeUnit.SECONDS)
                .writeTimeout(50, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false)
                .build();


        // Gson instance for the JSON converter: lenient; HTML-safe output and leaving nulls out
        // are GsonBuilder's defaults.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        service = new Retrofit.Builder()
                .baseUrl(System.getProperty("mazaya.server", "https://backend.example/"))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build()
                .create(ApiService.class);
        return service;
    }
}
