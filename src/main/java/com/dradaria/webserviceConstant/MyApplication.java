package com.dradaria.webserviceConstant;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.dradaria.Utils.BitmapCache;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

import io.realm.Realm;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The application: one Volley queue, its image loader and the Retrofit client of the school's API (Gson, with the
 * server's snake_case keys mapped onto the models' fields).
 * The setting {@link #SERVER_SETTING} (a system property holding a base URL such as http://127.0.0.1:8080)
 * sends every request of the app to that server, path and query kept; without it the URLs go out as written.
 */
public class MyApplication extends Application {

    public static final String SERVER_SETTING = "dradaria.server";
    private static final String API_BASE_URL = "https://school.campus.example/api/";

    public static int discussionUploadStatus = 0;

    private static MyApplication instance;
    private static Retrofit retrofit;
    private RequestQueue requestQueue;
    private ImageLoader imageLoader;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Realm.init(this);
    }

    public static synchronized MyApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static Context getContext() {
        return getAppContext();
    }

    /** The URL as the setting directs it: same path and query on the configured server. */
    public static String rewriteUrl(String url) {
        String server = System.getProperty(SERVER_SETTING);
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        if (TextUtils.isEmpty(server) || parsed == null) return url;
        HttpUrl target = HttpUrl.get(server);
        return parsed.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build().toString();
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext(), new HurlStack(MyApplication::rewriteUrl));
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request, String tag) {
        request.setTag(TextUtils.isEmpty(tag) ? "MyApplication" : tag);
        getRequestQueue().add(request);
    }

    public ImageLoader getImageLoader() {
        if (imageLoader == null) {
            BitmapCache cache = BitmapCache.getInstance();
            cache.initCache();
            imageLoader = new ImageLoader(getRequestQueue(), new ImageLoader.ImageCache() {
                @Override
                public Bitmap getBitmap(String url) {
                    return cache.getBitmapFromCache(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    cache.addBitmapToCache(url, bitmap);
                }
            });
        }
        return imageLoader;
    }

    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                            .url(rewriteUrl(chain.request().url().toString())).build()))
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(API_BASE_URL)
                    .client(client)
                    // answers on the main thread, as Retrofit does on Android
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()))
                    .build();
        }
        return retrofit;
    }
}
