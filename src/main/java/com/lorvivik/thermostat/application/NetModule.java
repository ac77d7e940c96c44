/*
 * Builds the networking stack. The parts are a Gson that reads only @Expose fields in snake_case,
 * a 10 MB disk cache in the app cache directory, an OkHttp client that passes every request
 * through rewriteRequest, and three Retrofit instances sharing that client and Gson. Each Retrofit
 * has a fixed base URL, and at send time rewriteRequest replaces that prefix with a URL read from
 * SharedPreferencesManager. It also adds the stored OAuth token and, except for SSO calls, a
 * technical origin header. Responses declared as zero length become null before Gson sees them.
 */
package com.lorvivik.thermostat.application;

import android.app.Application;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorvivik.thermostat.datas.SharedPreferencesManager;

import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetModule {

    Gson createGson() {
        return new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .excludeFieldsWithoutExposeAnnotation()
                .create();
    }

    Cache createCache(Application application) {
        // The 10L keeps the product a long: 10 * 1024 * 1024 = 10,485,760 bytes at most before
        // OkHttp evicts entries.
        return new Cache(application.getCacheDir(), 10L * 1024 * 1024); // 10MB
    }

    OkHttpClient createOkHttpClient(Cache cache, SharedPreferencesManager sharedPreferencesManager) {
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        okHttpClientBuilder.cache(cache);
        okHttpClientBuilder.readTimeout(30000L, TimeUnit.MILLISECONDS);
        okHttpClientBuilder.writeTimeout(30000L, TimeUnit.MILLISECONDS);
        okHttpClientBuilder.connectTimeout(30000L, TimeUnit.MILLISECONDS);
        // The lambda captures sharedPreferencesManager, so the URLs and the token are read on
        // every request rather than once at build time. Changes stored after the client is built
        // take effect on the next call.
        okHttpClientBuilder.addInterceptor(chain -> rewriteRequest(sharedPreferencesManager, chain));
        return okHttpClientBuilder.build();
    }

    private static Response rewriteRequest(SharedPreferencesManager sharedPreferencesManager, Interceptor.Chain chain) throws IOException {
        Request originalRequest = chain.request();

        Request.Builder requestBuilder = originalRequest.newBuilder();
        String url = originalRequest.url().url().toString();
        boolean isLoginRequest = url.contains("sso");
        url = url.replace("http://root/", sharedPreferencesManager.getApiUrl());
        url = url.replace("http://ssologinroot/", sharedPreferencesManager.getSsoLoginUrl());
        url = url.replace("http://ssocreateaccountroot/", sharedPreferencesManager.getSsoCreateAccountUrl());

        // HttpUrl.parse returns null for text it cannot parse, such as a stored URL without a
        // scheme. In that case the request keeps its original URL.
        HttpUrl newUrl = HttpUrl.parse(url);
        if (newUrl != null) {
            requestBuilder.url(newUrl).tag(null);
        }
        String oAuthToken = sharedPreferencesManager.getOauthToken();
        // The token is sent verbatim as the whole Authorization value, with no scheme prefix added
        // here, and is also sent on SSO requests. header() replaces any Authorization header
        // already on the request.
        if (oAuthToken != null) {
            requestBuilder.header("Authorization", oAuthToken);
        }
        String headerValue = "YOUR_TECHNICAL_ORIGIN_ID";
        if (!isLoginRequest) requestBuilder.header("technical_origin-id", headerValue);

        return chain.proceed(requestBuilder.build());
    }

    static class NullOnEmptyConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // nextResponseBodyConverter skips this factory and returns the next registered
            // converter, which is Gson's in each Retrofit built here. This factory must therefore
            // be added before GsonConverterFactory. If added after, Gson would claim every type
            // and this one would never be asked.
            final Converter<ResponseBody, ?> delegate = retrofit.nextResponseBodyConverter(this, type, annotations);
            return body -> {
                return convertOrEmpty(delegate, body);
            };
        }

        private static Object convertOrEmpty(Converter<ResponseBody, ?> converter, ResponseBody body) throws IOException {
            long contentLength = body.contentLength();
            // Only an explicit length of 0 short-circuits. An unknown length (-1) still goes to
            // the delegate. The empty case returns null.
            if (contentLength == 0) return null;
            return converter.convert(body);
        }
    }

    /**
     * The three builders differ only in base URL. createWithScheduler(Schedulers.io()) subscribes
     * each call on the io scheduler, so results arrive off the main thread unless observed
     * elsewhere.
     */
    Retrofit createRetrofit(Gson gson, OkHttpClient okHttpClient) {
        return new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl("http://root")
                .client(okHttpClient)
                .build();

    }

    Retrofit createSsoLoginRetrofit(Gson gson, OkHttpClient okHttpClient) {
        return new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl("http://ssologinroot")
                .client(okHttpClient)
                .build();

    }

    Retrofit createSsoCreateAccountRetrofit(Gson gson, OkHttpClient okHttpClient) {
        return new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl("http://ssocreateaccountroot")
                .client(okHttpClient)
                .build();

    }
}
