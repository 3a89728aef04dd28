package app.network;

import c.c.c.G;
import c.c.c.b.r;
import c.c.c.i;
import c.c.c.q;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Platform;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Lazily created singleton holding the Retrofit service.
 */
public class ApiClient {


    public static ApiClient instance;
    public ApiService service;

    /**
     * The null check is unsynchronised, so two threads racing here can each create an instance.
     */
    public static ApiClient getInstance() {
        if (instance == null)
            instance = new ApiClient();
        return instance;
    }

    /**
     * Builds a fresh service on each call and overwrites the stored field.
     */
    public ApiService buildService() {


        // Connect waits up to 2 minutes and read/write up to 50 seconds;
        // retryOnConnectionFailure(false) stops OkHttp from silently resending requests.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(2, TimeUnit.MINUTES)
                .readTimeout(50, TimeUnit.SECONDS)
                .writeTimeout(50, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false)
                .build();


        // Gson instance for the JSON converter
        r excluder = r.a;
        G longSerializationPolicy = G.DEFAULT;
        i fieldNamingPolicy = i.IDENTITY;

        // No instance creators are registered, so the model classes need their default
        // constructors.
        HashMap instanceCreators = new HashMap<>();

        List factories = new ArrayList<>();
        List hierarchyFactories = new ArrayList<>();
        List typeFactories = new ArrayList<>();

        // The factory lists are empty, so these steps add nothing; they keep the converter's
        // expected factory order.
        factories.addAll(typeFactories);
        Collections.reverse(factories);
        factories.addAll(hierarchyFactories);

        q gson = new q(excluder, fieldNamingPolicy, instanceCreators,
                false, false, false, true, false,
                true, false, longSerializationPolicy, factories);

        // The base URL must end in "/" for Retrofit's relative paths to resolve.
        service = new Retrofit.Builder(Platform.PLATFORM)
                .baseUrl("https://backend.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build()
                .create(ApiService.class);
        return service;
    }
}
