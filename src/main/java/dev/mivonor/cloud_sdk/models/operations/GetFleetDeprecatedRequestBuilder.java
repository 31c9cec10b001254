/*
 * Gathers the fleet id and optional organization id on the request's own builder, then call()
 * builds the request and sends it through the synchronous GetFleet operation with no extra
 * headers. Setters check nulls at once, while a missing fleetId surfaces only when call() builds.
 */
package dev.mivonor.cloud_sdk.models.operations;

import dev.mivonor.cloud_sdk.SDKConfiguration;
import dev.mivonor.cloud_sdk.operations.GetFleetDeprecated;
import dev.mivonor.cloud_sdk.operations.Operations;
import dev.mivonor.cloud_sdk.utils.Headers;

import java.util.Optional;

/**
 * GetFleet parameters, set fluently on the request's own builder and sent by call().
 */
public class GetFleetDeprecatedRequestBuilder {

    /**
     * orgId starts empty in the inner builder, so only fleetId must be set before call().
     */
    private final GetFleetDeprecatedRequest.Builder request = GetFleetDeprecatedRequest.builder();

    private final SDKConfiguration sdkConfiguration;

    public GetFleetDeprecatedRequestBuilder(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
    }

    public GetFleetDeprecatedRequestBuilder fleetId(String fleetId) {
        request.fleetId(fleetId);
        return this;
    }

    public GetFleetDeprecatedRequestBuilder orgId(Optional<String> orgId) {
        request.orgId(orgId);
        return this;
    }

    public GetFleetDeprecatedResponse call() {
        Operations.RequestOperation<GetFleetDeprecatedRequest, GetFleetDeprecatedResponse> operation =
              new GetFleetDeprecated.Sync(sdkConfiguration, Headers.EMPTY);
        // The request is built first, so validation fails before doRequest sends anything;
        // handleResponse maps the raw answer to the typed response.
        return operation.handleResponse(operation.doRequest(request.build()));
    }
}
