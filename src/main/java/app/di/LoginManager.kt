/*
 * Single process-wide holder that builds the Dagger component from the app and network modules and
 * injects its own repository, state and store fields into itself. Call init before reading those
 * fields or loginAppComponent, because lateinit properties throw until they are assigned.
 */
package app.di

import android.app.Application
import app.login.repository.LoginRepository
import app.login.state.LoginState
import app.login.store.AuthStore
import javax.inject.Inject

class LoginManager {

    @Inject
    lateinit var loginClient: LoginRepository
    @Inject
    lateinit var loginState: LoginState
    @Inject
    lateinit var authStore: AuthStore

    fun getClient(): LoginRepository {
        return loginClient
    }

    lateinit var loginAppComponent: LoginComponent

    companion object {
        val instance = LoginManager()
    }

    fun init(app: Application): LoginComponent {
        val component = AppComponentImpl.builder()
            .setAppModule(LoginAppModule(app))
            .setNetworkModule(NetworkModule())
            .build()

        loginAppComponent = component
        loginAppComponent.injectLoginManager(this)
        return loginAppComponent
    }
}
