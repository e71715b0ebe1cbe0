// Stand-in for the sign-in service's AccessToken: nobody is signed in.
package com.facebook;

public class AccessToken {
    public static AccessToken getCurrentAccessToken() {
        return null;
    }
}
