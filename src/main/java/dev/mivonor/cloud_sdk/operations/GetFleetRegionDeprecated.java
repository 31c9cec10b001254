/*
 * Reads one region's settings for a fleet. doRequest fills both the {fleetId} and {region}
 * placeholders of the path, and handleResponse checks the answer and parses it as
 * FleetRegionConfig.
 */
package dev.mivonor.cloud_sdk.operations;

import com.fasterxml.jackson.core.type.TypeReference;

import dev.mivonor.cloud_sdk.SDKConfiguration;
import dev.mivonor.cloud_sdk.models.operations.GetFleetRegionDeprecatedRequest;
import dev.mivonor.cloud_sdk.models.operations.GetFleetRegionDeprecatedResponse;
import dev.mivonor.cloud_sdk.models.shared.FleetRegionConfig;
import dev.mivonor.cloud_sdk.utils.Blob;
import dev.mivonor.cloud_sdk.utils.Headers;
import dev.mivonor.cloud_sdk.utils.Utils;

import java.net.http.HttpResponse;

/**
 * Get Fleet Region details: GET /fleets/v1/fleets/{fleetId}/regions/{region}
 */
public class GetFleetRegionDeprecated {

    public static class Sync implements Operations.RequestOperation<GetFleetRegionDeprecatedRequest, GetFleetRegionDeprecatedResponse> {

        private final SDKConfiguration sdkConfiguration;
        private final Headers _headers;

        public Sync(SDKConfiguration sdkConfiguration, Headers _headers) {
            this.sdkConfiguration = sdkConfiguration;
            this._headers = _headers;
        }

        @Override
        public HttpResponse<Blob> doRequest(GetFleetRegionDeprecatedRequest request) {
            // An enum region value is written into the path by its JSON value, not its Java
            // constant name, through Utils.encode. Both placeholders must be filled, or the
            // leftover braces make the URI invalid.
            return Utils.send(sdkConfiguration, _headers, "GET", "/fleets/v1/fleets/{fleetId}/regions/{region}", request);
        }

        /**
         * A 2xx answer becomes the response; any other status throws ApiException.
         */
        @Override
        public GetFleetRegionDeprecatedResponse handleResponse(HttpResponse<Blob> response) {
            // The status is checked before parsing, so an error body is never read as a
            // FleetRegionConfig.
            return new GetFleetRegionDeprecatedResponse(response, Utils.readBody(response, new TypeReference<FleetRegionConfig>() {}));
        }
    }
}
