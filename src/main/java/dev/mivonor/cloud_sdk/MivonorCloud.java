package dev.mivonor.cloud_sdk;

import dev.mivonor.cloud_sdk.utils.Utils;

import java.net.http.HttpClient;
import java.util.Optional;

/**
 * Entry point of the SDK. One SDKConfiguration is built here and shared by every client it hands
 * out.
 */
public class MivonorCloud {

    private final FleetsV1 fleetsV1;

    /**
     * Built once, so fleetsV1() always returns the same client.
     */
    private MivonorCloud(SDKConfiguration sdkConfiguration) {
        this.fleetsV1 = new FleetsV1(sdkConfiguration);
    }

    public FleetsV1 fleetsV1() {
        return fleetsV1;
    }

    public static Builder builder() {
        return new Builder();
    }

    public final static class Builder {

        private String serverURL;

        /**
         * Empty until set; a client built without a token sends none.
         */
        private Optional<String> devToken = Optional.empty();

        private Builder() {
          // force use of static builder() method
        }

        /**
         * Base URL of the API, such as http://localhost:8080; required.
         */
        public Builder serverURL(String serverURL) {
            // Calling this twice keeps the later value.
            Utils.checkNotNull(serverURL, "serverURL");
            this.serverURL = serverURL;
            return this;
        }

        /**
         * Sent with every call as "Authorization: Bearer devToken".
         */
        public Builder devToken(String devToken) {
            Utils.checkNotNull(devToken, "devToken");
            this.devToken = Optional.of(devToken);
            return this;
        }

        public MivonorCloud build() {
            // serverURL has no default, so this check fails when serverURL() was never called.
            Utils.checkNotNull(serverURL, "serverURL");
            // Every build() makes its own HttpClient; separate instances do not share connections.
            return new MivonorCloud(new SDKConfiguration(serverURL, devToken, HttpClient.newHttpClient()));
        }
    }
}
