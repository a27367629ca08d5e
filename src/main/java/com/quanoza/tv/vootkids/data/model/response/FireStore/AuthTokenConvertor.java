/*
 * Converts an AuthToken to and from a JSON string with a fresh Gson instance on each call; null
 * input in either direction returns null without touching Gson.
 */
package com.quanoza.tv.vootkids.data.model.response.FireStore;

import com.google.gson.Gson;

public class AuthTokenConvertor {
    public static AuthToken toAuthToken(String authTokenString) {
        Gson gson = new Gson();
        if (authTokenString != null) {
            // Malformed JSON makes Gson throw rather than return null.
            AuthToken authToken = gson.fromJson(authTokenString, AuthToken.class);
            return authToken;
        } else {
            return null;
        }
    }


    public static String toString(AuthToken authToken) {
        Gson gson = new Gson();
        if (authToken != null) {
            String json = gson.toJson(authToken);
            return json;
        } else {
            return null;
        }
    }
}
