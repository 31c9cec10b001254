/*
 * Pairs the raw HTTP answer, exposed through AsyncResponse, with the FleetMetrics parsed from its
 * body. Both fields are final and are set only by the constructor.
 */
package dev.mivonor.cloud_sdk.models.operations;

import dev.mivonor.cloud_sdk.models.shared.FleetMetrics;
import dev.mivonor.cloud_sdk.utils.AsyncResponse;
import dev.mivonor.cloud_sdk.utils.Blob;

import java.net.http.HttpResponse;
import java.util.Optional;

/**
 * Get Fleet metrics: the answer, and its body when it has one.
 */
public class GetFleetMetricsDeprecatedResponse implements AsyncResponse {

    private final HttpResponse<Blob> rawResponse;

    /**
     * Empty when the answer carried no metrics body, so readers must check before unwrapping.
     */
    private final Optional<FleetMetrics> fleetMetrics;

    public GetFleetMetricsDeprecatedResponse(HttpResponse<Blob> rawResponse, Optional<FleetMetrics> fleetMetrics) {
        this.rawResponse = rawResponse;
        this.fleetMetrics = fleetMetrics;
    }

    @Override
    public HttpResponse<Blob> rawResponse() {
        return rawResponse;
    }

    public Optional<FleetMetrics> fleetMetrics() {
        return fleetMetrics;
    }
}
