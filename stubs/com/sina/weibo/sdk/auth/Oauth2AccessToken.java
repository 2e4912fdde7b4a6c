// Stand-in for the Weibo share SDK (com.sina.weibo.sdk, v3 API): a sign-in token.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

public class Oauth2AccessToken {
    private String token;

    public String getToken() {
        return token;
    }

    public static Oauth2AccessToken parseAccessToken(Bundle bundle) {
        Oauth2AccessToken accessToken = new Oauth2AccessToken();
        accessToken.token = bundle == null ? null : bundle.getString("access_token");
        return accessToken;
    }
}
