/*
 * Fetches metrics for a fleet over a time window. doRequest fills {fleetId} and appends any
 * query-tagged request fields, and handleResponse checks the status of the answer it is given and
 * parses it as FleetMetrics.
 */
package dev.mivonor.cloud_sdk.operations;

import com.fasterxml.jackson.core.type.TypeReference;

import dev.mivonor.cloud_sdk.SDKConfiguration;
import dev.mivonor.cloud_sdk.models.operations.GetFleetMetricsDeprecatedRequest;
import dev.mivonor.cloud_sdk.models.operations.GetFleetMetricsDeprecatedResponse;
import dev.mivonor.cloud_sdk.models.shared.FleetMetrics;
import dev.mivonor.cloud_sdk.utils.Blob;
import dev.mivonor.cloud_sdk.utils.Headers;
import dev.mivonor.cloud_sdk.utils.Utils;

import java.net.http.HttpResponse;

/**
 * Get Fleet metrics: GET /fleets/v1/fleets/{fleetId}/metrics
 */
public class GetFleetMetricsDeprecated {

    public static class Sync implements Operations.RequestOperation<GetFleetMetricsDeprecatedRequest, GetFleetMetricsDeprecatedResponse> {

        private final SDKConfiguration sdkConfiguration;
        private final Headers _headers;

        public Sync(SDKConfiguration sdkConfiguration, Headers _headers) {
            this.sdkConfiguration = sdkConfiguration;
            this._headers = _headers;
        }

        @Override
        public HttpResponse<Blob> doRequest(GetFleetMetricsDeprecatedRequest request) {
            // Query values pass through Utils.encode, so an offset such as +02:00 goes out as
            // %2B02%3A00 rather than as a '+' that form decoding would read as a space.
            return Utils.send(sdkConfiguration, _headers, "GET", "/fleets/v1/fleets/{fleetId}/metrics", request);
        }

        /**
         * A 2xx answer becomes the response; any other status throws ApiException.
         */
        @Override
        public GetFleetMetricsDeprecatedResponse handleResponse(HttpResponse<Blob> response) {
            // For a 2xx answer with no bytes, Utils.readBody returns an empty Optional, and that
            // is what the response carries.
            return new GetFleetMetricsDeprecatedResponse(response, Utils.readBody(response, new TypeReference<FleetMetrics>() {}));
        }
    }
}
