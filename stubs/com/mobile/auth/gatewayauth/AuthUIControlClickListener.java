// Stand-in for Aliyun number authentication's com.mobile.auth.gatewayauth.AuthUIControlClickListener (no
// registry serves the SDK): a tap on the authorisation page, by its code (ResultCode 7000xx).
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String jsonString);
}
