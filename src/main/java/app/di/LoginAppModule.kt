/*
 * Dagger module that supplies the Application given to its constructor, plus one shared instance
 * each of LoginState, LoginRepository and AuthStore, built with their no-argument constructors.
 */
package app.di

import android.app.Application
import app.login.repository.LoginRepository
import app.login.state.LoginState
import app.login.store.AuthStore
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class LoginAppModule(private val application: Application) {

    @Provides
    @Singleton
    fun provideApplication(): Application = application

    @Provides
    @Singleton
    fun provideLoginState(): LoginState = LoginState()

    /**
     * The repository built here has no apiService yet; that field is filled only when its inject
     * method is called.
     */
    @Provides
    @Singleton
    fun provideLoginRepository(): LoginRepository {
        return LoginRepository()
    }

    @Provides
    @Singleton
    fun provideAuthStore(): AuthStore = AuthStore()

}
