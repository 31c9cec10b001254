/*
 * Fetches one fleet. doRequest sends a GET whose {fleetId} placeholder Utils.send fills from the
 * request's path-tagged field, and handleResponse turns the returned HTTP response into the
 * response model, throwing for any non-2xx status. Sync keeps only the configuration and headers
 * it was built with.
 */
package dev.mivonor.cloud_sdk.operations;

import com.fasterxml.jackson.core.type.TypeReference;

import dev.mivonor.cloud_sdk.SDKConfiguration;
import dev.mivonor.cloud_sdk.models.operations.GetFleetDeprecatedRequest;
import dev.mivonor.cloud_sdk.models.operations.GetFleetDeprecatedResponse;
import dev.mivonor.cloud_sdk.models.shared.Fleet;
import dev.mivonor.cloud_sdk.utils.Blob;
import dev.mivonor.cloud_sdk.utils.Headers;
import dev.mivonor.cloud_sdk.utils.Utils;

import java.net.http.HttpResponse;

/**
 * Get Fleet details: GET /fleets/v1/fleets/{fleetId}
 */
public class GetFleetDeprecated {

    public static class Sync implements Operations.RequestOperation<GetFleetDeprecatedRequest, GetFleetDeprecatedResponse> {

        private final SDKConfiguration sdkConfiguration;
        private final Headers _headers;

        public Sync(SDKConfiguration sdkConfiguration, Headers _headers) {
            this.sdkConfiguration = sdkConfiguration;
            this._headers = _headers;
        }

        @Override
        public HttpResponse<Blob> doRequest(GetFleetDeprecatedRequest request) {
            // If the request holds no fleet id, the placeholder stays in the path with its braces,
            // and URI.create inside Utils.send rejects it with IllegalArgumentException.
            return Utils.send(sdkConfiguration, _headers, "GET", "/fleets/v1/fleets/{fleetId}", request);
        }

        /**
         * A 2xx answer becomes the response; any other status throws ApiException.
         */
        @Override
        public GetFleetDeprecatedResponse handleResponse(HttpResponse<Blob> response) {
            // A 404 for an unknown id surfaces as ApiException carrying the server's message
            // before any parsing happens.
            return new GetFleetDeprecatedResponse(response, Utils.readBody(response, new TypeReference<Fleet>() {}));
        }
    }
}
