/*
 * Dagger module that builds one OkHttp client with a disk cache in the app cache directory and
 * NetworkInterceptor. It wraps that client in a Retrofit instance rooted at
 * LoginConfig.accountsUrl, with Gson conversion and RxJava2 call adapters. It then creates the
 * Facebook, Google and login API services from that single Retrofit.
 */
package app.di

import android.app.Application
import app.login.config.LoginConfig
import com.android.tvlogin.facebook.network.FacebookApiService
import com.android.tvlogin.google.network.GoogleApiService
import com.android.tvlogin.login.network.LoginApiService
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
class NetworkModule {


    @Provides
    @Singleton
    fun provideCache(application: Application) = Cache(application.cacheDir, 10 * 1024 * 1024L)

    @Provides
    @Singleton
    fun provideOkHttpClient(cache: Cache): OkHttpClient {
        return OkHttpClient.Builder()
            .cache(cache)
            .addInterceptor(NetworkInterceptor())
            .build()
    }

    @Provides
    @Singleton
    fun provideRetrofit(gson: Gson, okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .baseUrl(LoginConfig.accountsUrl)
            .client(okHttpClient)
            .build()
    }

    @Provides
    @Singleton
    fun provideFacebookApi(retrofit: Retrofit): FacebookApiService {
        return retrofit.create(FacebookApiService::class.java)
    }

    @Provides
    @Singleton
    fun provideGoogleApi(retrofit: Retrofit): GoogleApiService {
        return retrofit.create(GoogleApiService::class.java)
    }

    @Provides
    @Singleton
    fun provideGson(): Gson {
        return GsonBuilder().create()
    }

    @Provides
    @Singleton
    fun provideLoginApi(retrofit: Retrofit): LoginApiService {
        return retrofit.create(LoginApiService::class.java)
    }


}
