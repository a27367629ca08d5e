/*
 * Empty class; the app module provides one shared instance of it.
 */
package app.login.store

class AuthStore {

}
