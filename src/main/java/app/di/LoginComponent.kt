/*
 * Declares the two injection targets that fill the fields of LoginManager and LoginRepository.
 */
package app.di

import app.login.repository.LoginRepository

interface LoginComponent {

    fun injectLoginManager(loginManager: LoginManager)

    fun injectRepository(loginRepository: LoginRepository)

}
