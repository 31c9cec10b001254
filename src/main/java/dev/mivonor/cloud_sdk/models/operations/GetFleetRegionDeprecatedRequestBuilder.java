/*
 * Gathers the fleet id, optional organization id and region on the request's own builder, then
 * call() builds the request and sends it through the synchronous GetFleetRegion operation with no
 * extra headers. Each setter forwards to the inner builder, so nulls are rejected at once, while a
 * missing fleetId or region is caught only when call() builds.
 */
package dev.mivonor.cloud_sdk.models.operations;

import dev.mivonor.cloud_sdk.SDKConfiguration;
import dev.mivonor.cloud_sdk.models.shared.Region;
import dev.mivonor.cloud_sdk.operations.GetFleetRegionDeprecated;
import dev.mivonor.cloud_sdk.operations.Operations;
import dev.mivonor.cloud_sdk.utils.Headers;

import java.util.Optional;

/**
 * GetFleetRegion parameters, set fluently on the request's own builder and sent by call().
 */
public class GetFleetRegionDeprecatedRequestBuilder {

    /**
     * Only orgId has a default, which is empty, so both fleetId and region must be set before
     * call().
     */
    private final GetFleetRegionDeprecatedRequest.Builder request = GetFleetRegionDeprecatedRequest.builder();

    private final SDKConfiguration sdkConfiguration;

    public GetFleetRegionDeprecatedRequestBuilder(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
    }

    public GetFleetRegionDeprecatedRequestBuilder fleetId(String fleetId) {
        request.fleetId(fleetId);
        return this;
    }

    public GetFleetRegionDeprecatedRequestBuilder orgId(Optional<String> orgId) {
        request.orgId(orgId);
        return this;
    }

    /**
     * The region fills the path segment next to fleetId, as marked on the request class.
     */
    public GetFleetRegionDeprecatedRequestBuilder region(Region region) {
        request.region(region);
        return this;
    }

    public GetFleetRegionDeprecatedResponse call() {
        Operations.RequestOperation<GetFleetRegionDeprecatedRequest, GetFleetRegionDeprecatedResponse> operation =
              new GetFleetRegionDeprecated.Sync(sdkConfiguration, Headers.EMPTY);
        // build() validates before doRequest sends, and handleResponse then maps the raw answer to
        // the typed response.
        return operation.handleResponse(operation.doRequest(request.build()));
    }
}
