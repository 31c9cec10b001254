/*
 * Applies fleet settings. doRequest sends a PATCH to /fleets/v1/fleets/{fleetId} with any
 * body-tagged request field as JSON. handleResponse only checks the status of the answer, since
 * the response model holds no parsed body.
 */
package dev.mivonor.cloud_sdk.operations;

import dev.mivonor.cloud_sdk.SDKConfiguration;
import dev.mivonor.cloud_sdk.models.operations.UpdateFleetDeprecatedRequest;
import dev.mivonor.cloud_sdk.models.operations.UpdateFleetDeprecatedResponse;
import dev.mivonor.cloud_sdk.utils.Blob;
import dev.mivonor.cloud_sdk.utils.Headers;
import dev.mivonor.cloud_sdk.utils.Utils;

import java.net.http.HttpResponse;

/**
 * Update a Fleet: PATCH /fleets/v1/fleets/{fleetId}
 */
public class UpdateFleetDeprecated {

    public static class Sync implements Operations.RequestOperation<UpdateFleetDeprecatedRequest, UpdateFleetDeprecatedResponse> {

        private final SDKConfiguration sdkConfiguration;
        private final Headers _headers;

        public Sync(SDKConfiguration sdkConfiguration, Headers _headers) {
            this.sdkConfiguration = sdkConfiguration;
            this._headers = _headers;
        }

        @Override
        public HttpResponse<Blob> doRequest(UpdateFleetDeprecatedRequest request) {
            // A body-tagged field is serialized with the shared mapper and sets Content-Type to
            // application/json; with no such field, the PATCH is sent with no body.
            return Utils.send(sdkConfiguration, _headers, "PATCH", "/fleets/v1/fleets/{fleetId}", request);
        }

        /**
         * A 2xx answer becomes the response; any other status throws ApiException.
         */
        @Override
        public UpdateFleetDeprecatedResponse handleResponse(HttpResponse<Blob> response) {
            // This route answers with no body.
            Utils.checkStatus(response);
            // Any bytes the server does send stay only in the raw response; nothing here reads
            // them.
            return new UpdateFleetDeprecatedResponse(response);
        }
    }
}
