/*
 * Pairs the raw HTTP answer, exposed through AsyncResponse, with the FleetRegionConfig parsed from
 * its body. Both fields are final and set only in the constructor.
 */
package dev.mivonor.cloud_sdk.models.operations;

import dev.mivonor.cloud_sdk.models.shared.FleetRegionConfig;
import dev.mivonor.cloud_sdk.utils.AsyncResponse;
import dev.mivonor.cloud_sdk.utils.Blob;

import java.net.http.HttpResponse;
import java.util.Optional;

/**
 * Get Fleet Region details: the answer, and its body when it has one.
 */
public class GetFleetRegionDeprecatedResponse implements AsyncResponse {

    private final HttpResponse<Blob> rawResponse;

    /**
     * Empty when the answer had no region config body; the example reads it with orElseThrow,
     * which assumes one came back.
     */
    private final Optional<FleetRegionConfig> fleetRegionConfig;

    public GetFleetRegionDeprecatedResponse(HttpResponse<Blob> rawResponse, Optional<FleetRegionConfig> fleetRegionConfig) {
        this.rawResponse = rawResponse;
        this.fleetRegionConfig = fleetRegionConfig;
    }

    @Override
    public HttpResponse<Blob> rawResponse() {
        return rawResponse;
    }

    public Optional<FleetRegionConfig> fleetRegionConfig() {
        return fleetRegionConfig;
    }
}
