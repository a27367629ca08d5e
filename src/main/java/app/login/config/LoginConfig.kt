/*
 * Constants for the OAuth device login flow with Google: the device-code and token endpoints, the
 * accounts host, the space-separated scopes and the device grant type.
 */
package app.login.config

class LoginConfig {
    companion object {
        const val deviceCodeUrl: String = "https://accounts.google.com/o/oauth2/device/code"
        const val tokenUrl: String = "https://oauth2.googleapis.com/token"
        const val accountsUrl: String = "https://accounts.google.com/"
        const val scope: String = "email profile"
        const val grantType: String = "http://oauth.net/grant_type/device/1.0"
    }
}
