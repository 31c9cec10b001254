package dev.mivonor.cloud_sdk.models.operations;

import dev.mivonor.cloud_sdk.SDKConfiguration;
import dev.mivonor.cloud_sdk.operations.GetFleetDeprecated;
import dev.mivonor.cloud_sdk.operations.Operations;
import dev.mivonor.cloud_sdk.utils.Headers;
import dev.mivonor.cloud_sdk.utils.Utils;

import java.util.Optional;

/**
 * Get Fleet details, set fluently and sent by call().
 */
public class GetFleetDeprecatedRequestBuilder {

    private String fleetId;

    private Optional<String> orgId = Optional.empty();

    private final SDKConfiguration sdkConfiguration;

    public GetFleetDeprecatedRequestBuilder(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
    }

    public GetFleetDeprecatedRequestBuilder fleetId(String fleetId) {
        Utils.checkNotNull(fleetId, "fleetId");
        this.fleetId = fleetId;
        return this;
    }

    public GetFleetDeprecatedRequestBuilder orgId(Optional<String> orgId) {
        Utils.checkNotNull(orgId, "orgId");
        this.orgId = orgId;
        return this;
    }

    public GetFleetDeprecatedResponse call() {
        GetFleetDeprecatedRequest request = new GetFleetDeprecatedRequest(
            fleetId, orgId);
        Operations.RequestOperation<GetFleetDeprecatedRequest, GetFleetDeprecatedResponse> operation =
              new GetFleetDeprecated.Sync(sdkConfiguration, Headers.EMPTY);
        return operation.handleResponse(operation.doRequest(request));
    }
}
