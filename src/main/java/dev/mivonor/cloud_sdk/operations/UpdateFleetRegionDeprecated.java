/*
 * Applies settings to one region of a fleet. doRequest sends a PATCH whose {fleetId} and {region}
 * placeholders come from the request. handleResponse needs only the status to decide success and
 * otherwise wraps the answer unchanged.
 */
package dev.mivonor.cloud_sdk.operations;

import dev.mivonor.cloud_sdk.SDKConfiguration;
import dev.mivonor.cloud_sdk.models.operations.UpdateFleetRegionDeprecatedRequest;
import dev.mivonor.cloud_sdk.models.operations.UpdateFleetRegionDeprecatedResponse;
import dev.mivonor.cloud_sdk.utils.Blob;
import dev.mivonor.cloud_sdk.utils.Headers;
import dev.mivonor.cloud_sdk.utils.Utils;

import java.net.http.HttpResponse;

/**
 * Update a Fleet Region: PATCH /fleets/v1/fleets/{fleetId}/regions/{region}
 */
public class UpdateFleetRegionDeprecated {

    public static class Sync implements Operations.RequestOperation<UpdateFleetRegionDeprecatedRequest, UpdateFleetRegionDeprecatedResponse> {

        private final SDKConfiguration sdkConfiguration;
        private final Headers _headers;

        public Sync(SDKConfiguration sdkConfiguration, Headers _headers) {
            this.sdkConfiguration = sdkConfiguration;
            this._headers = _headers;
        }

        @Override
        public HttpResponse<Blob> doRequest(UpdateFleetRegionDeprecatedRequest request) {
            // The settings travel as the JSON body; an empty Optional body field is skipped, so
            // such a PATCH goes out with no body and no Content-Type.
            return Utils.send(sdkConfiguration, _headers, "PATCH", "/fleets/v1/fleets/{fleetId}/regions/{region}", request);
        }

        /**
         * A 2xx answer becomes the response; any other status throws ApiException.
         */
        @Override
        public UpdateFleetRegionDeprecatedResponse handleResponse(HttpResponse<Blob> response) {
            // This route answers with no body.
            Utils.checkStatus(response);
            // Only the raw HTTP response is kept, with no parsed value beside it.
            return new UpdateFleetRegionDeprecatedResponse(response);
        }
    }
}
