/*
 * Wraps the fleet-creation call as a request operation. doRequest posts to /fleets/v1/fleets
 * through Utils.send, and handleResponse takes the HTTP response doRequest returned, checks its
 * status and parses the body as a Fleet. Both steps use the configuration and extra headers fixed
 * when Sync is built.
 */
package dev.mivonor.cloud_sdk.operations;

import com.fasterxml.jackson.core.type.TypeReference;

import dev.mivonor.cloud_sdk.SDKConfiguration;
import dev.mivonor.cloud_sdk.models.operations.CreateFleetDeprecatedRequest;
import dev.mivonor.cloud_sdk.models.operations.CreateFleetDeprecatedResponse;
import dev.mivonor.cloud_sdk.models.shared.Fleet;
import dev.mivonor.cloud_sdk.utils.Blob;
import dev.mivonor.cloud_sdk.utils.Headers;
import dev.mivonor.cloud_sdk.utils.Utils;

import java.net.http.HttpResponse;

/**
 * Create a Fleet: POST /fleets/v1/fleets
 */
public class CreateFleetDeprecated {

    public static class Sync implements Operations.RequestOperation<CreateFleetDeprecatedRequest, CreateFleetDeprecatedResponse> {

        private final SDKConfiguration sdkConfiguration;
        private final Headers _headers;

        public Sync(SDKConfiguration sdkConfiguration, Headers _headers) {
            this.sdkConfiguration = sdkConfiguration;
            this._headers = _headers;
        }

        @Override
        public HttpResponse<Blob> doRequest(CreateFleetDeprecatedRequest request) {
            // Utils.send finds body and query values in the request's annotated fields, so only
            // method and path are named here; a 201 answer counts as success.
            return Utils.send(sdkConfiguration, _headers, "POST", "/fleets/v1/fleets", request);
        }

        /**
         * A 2xx answer becomes the response; any other status throws ApiException.
         */
        @Override
        public CreateFleetDeprecatedResponse handleResponse(HttpResponse<Blob> response) {
            // An empty body yields an empty Optional rather than an error, and the anonymous
            // TypeReference carries the Fleet type to Jackson.
            return new CreateFleetDeprecatedResponse(response, Utils.readBody(response, new TypeReference<Fleet>() {}));
        }
    }
}
