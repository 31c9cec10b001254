/*
 * Fetches metrics for one region of a fleet. doRequest fills {fleetId} and {region} and adds
 * query-tagged fields such as a time window. handleResponse checks the returned answer's status
 * and parses it as FleetMetrics, the same model the whole-fleet metrics call uses.
 */
package dev.mivonor.cloud_sdk.operations;

import com.fasterxml.jackson.core.type.TypeReference;

import dev.mivonor.cloud_sdk.SDKConfiguration;
import dev.mivonor.cloud_sdk.models.operations.GetFleetRegionMetricsDeprecatedRequest;
import dev.mivonor.cloud_sdk.models.operations.GetFleetRegionMetricsDeprecatedResponse;
import dev.mivonor.cloud_sdk.models.shared.FleetMetrics;
import dev.mivonor.cloud_sdk.utils.Blob;
import dev.mivonor.cloud_sdk.utils.Headers;
import dev.mivonor.cloud_sdk.utils.Utils;

import java.net.http.HttpResponse;

/**
 * Get Fleet Region metrics: GET /fleets/v1/fleets/{fleetId}/regions/{region}/metrics
 */
public class GetFleetRegionMetricsDeprecated {

    public static class Sync implements Operations.RequestOperation<GetFleetRegionMetricsDeprecatedRequest, GetFleetRegionMetricsDeprecatedResponse> {

        private final SDKConfiguration sdkConfiguration;
        private final Headers _headers;

        public Sync(SDKConfiguration sdkConfiguration, Headers _headers) {
            this.sdkConfiguration = sdkConfiguration;
            this._headers = _headers;
        }

        @Override
        public HttpResponse<Blob> doRequest(GetFleetRegionMetricsDeprecatedRequest request) {
            // This route differs from the fleet-wide metrics route only by the regions/{region}
            // segment, so both placeholders must be set.
            return Utils.send(sdkConfiguration, _headers, "GET", "/fleets/v1/fleets/{fleetId}/regions/{region}/metrics", request);
        }

        /**
         * A 2xx answer becomes the response; any other status throws ApiException.
         */
        @Override
        public GetFleetRegionMetricsDeprecatedResponse handleResponse(HttpResponse<Blob> response) {
            // Utils.readBody throws UncheckedIOException if a 2xx body is not valid FleetMetrics
            // JSON.
            return new GetFleetRegionMetricsDeprecatedResponse(response, Utils.readBody(response, new TypeReference<FleetMetrics>() {}));
        }
    }
}
