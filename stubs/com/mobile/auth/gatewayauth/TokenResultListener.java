// Stand-in for Aliyun number authentication's com.mobile.auth.gatewayauth.TokenResultListener (no registry
// serves the SDK): receives each result as a TokenRet in JSON, successes and failures apart.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
