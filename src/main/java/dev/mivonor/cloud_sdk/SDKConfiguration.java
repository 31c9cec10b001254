package dev.mivonor.cloud_sdk;

import java.net.http.HttpClient;
import java.util.Optional;

/**
 * Settings shared by everything one MivonorCloud instance creates: where the API lives, the token
 * sent with each call, and the one HTTP client that sends them.
 */
public class SDKConfiguration {

    private final String serverURL;
    private final Optional<String> devToken;
    private final HttpClient client;

    /**
     * Package-private, and the fields are final with no setters, so the settings stay fixed once
     * built.
     */
    SDKConfiguration(String serverURL, Optional<String> devToken, HttpClient client) {
        this.serverURL = serverURL;
        this.devToken = devToken;
        this.client = client;
    }

    public String serverURL() {
        return serverURL;
    }

    public Optional<String> devToken() {
        return devToken;
    }

    public HttpClient client() {
        return client;
    }
}
