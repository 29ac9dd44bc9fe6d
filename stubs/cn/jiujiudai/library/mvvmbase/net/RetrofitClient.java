/*
 * Stand-in for the maker's base library class cn.jiujiudai.library.mvvmbase.net.RetrofitClient
 * (not published). Written from its callers: one Retrofit (OkHttp, Gson converter, RxJava 1 call
 * adapter) on the server address of AppConfig.
 */
package cn.jiujiudai.library.mvvmbase.net;

import android.content.Context;

import cn.jiujiudai.library.mvvmbase.config.AppConfig;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    private static volatile RetrofitClient instance;

    private final Retrofit retrofit;

    private RetrofitClient(Context context) {
        String baseUrl = HttpUrl.get(AppConfig.getServerUrl()).toString();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new ServerAddressInterceptor(baseUrl))
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public static RetrofitClient getInstance(Context context) {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient(context);
                }
            }
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    /**
     * Sends each request meant for the server to the address the setting gives now, so services
     * created earlier follow a change of the setting. Absolute URLs elsewhere are left alone.
     */
    private static final class ServerAddressInterceptor implements Interceptor {
        private final String builtBaseUrl;

        ServerAddressInterceptor(String builtBaseUrl) {
            this.builtBaseUrl = builtBaseUrl;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String url = request.url().toString();
            String current = HttpUrl.get(AppConfig.getServerUrl()).toString();
            if (!current.equals(builtBaseUrl) && url.startsWith(builtBaseUrl)) {
                request = request.newBuilder()
                        .url(current + url.substring(builtBaseUrl.length()))
                        .build();
            }
            return chain.proceed(request);
        }
    }
}
