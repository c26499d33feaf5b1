// Stands in for the network library's parameters (com.bytedance...network.http.NetworkParams),
// which can't be had: keeps the callback that adds security headers to a request; the host
// (the library sending a request) gets it back to call it.
package com.bytedance.frameworks.baselib.network.http;

import java.util.List;
import java.util.Map;

public final class NetworkParams {

    public interface AddSecurityFactorProcessCallback {
        Map<String, String> onCallToAddSecurityFactor(String url, Map<String, List<String>> headers);
    }

    private static volatile AddSecurityFactorProcessCallback addSecurityFactorProcessCallback;

    public static void setAddSecurityFactorProcessCallback(AddSecurityFactorProcessCallback callback) {
        addSecurityFactorProcessCallback = callback;
    }

    public static AddSecurityFactorProcessCallback getAddSecurityFactorProcessCallback() {
        return addSecurityFactorProcessCallback;
    }
}
