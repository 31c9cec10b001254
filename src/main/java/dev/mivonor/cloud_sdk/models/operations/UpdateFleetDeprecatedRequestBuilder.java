package dev.mivonor.cloud_sdk.models.operations;

import dev.mivonor.cloud_sdk.SDKConfiguration;
import dev.mivonor.cloud_sdk.models.shared.UpdateFleet;
import dev.mivonor.cloud_sdk.operations.UpdateFleetDeprecated;
import dev.mivonor.cloud_sdk.operations.Operations;
import dev.mivonor.cloud_sdk.utils.Headers;
import dev.mivonor.cloud_sdk.utils.Utils;

import java.util.Optional;

/**
 * Update a Fleet, set fluently and sent by call().
 */
public class UpdateFleetDeprecatedRequestBuilder {

    private UpdateFleet updateFleet;

    private String fleetId;

    private Optional<String> orgId = Optional.empty();

    private final SDKConfiguration sdkConfiguration;

    public UpdateFleetDeprecatedRequestBuilder(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
    }

    public UpdateFleetDeprecatedRequestBuilder updateFleet(UpdateFleet updateFleet) {
        Utils.checkNotNull(updateFleet, "updateFleet");
        this.updateFleet = updateFleet;
        return this;
    }

    public UpdateFleetDeprecatedRequestBuilder fleetId(String fleetId) {
        Utils.checkNotNull(fleetId, "fleetId");
        this.fleetId = fleetId;
        return this;
    }

    public UpdateFleetDeprecatedRequestBuilder orgId(Optional<String> orgId) {
        Utils.checkNotNull(orgId, "orgId");
        this.orgId = orgId;
        return this;
    }

    public UpdateFleetDeprecatedResponse call() {
        UpdateFleetDeprecatedRequest request = new UpdateFleetDeprecatedRequest(
            updateFleet, fleetId, orgId);
        Operations.RequestOperation<UpdateFleetDeprecatedRequest, UpdateFleetDeprecatedResponse> operation =
              new UpdateFleetDeprecated.Sync(sdkConfiguration, Headers.EMPTY);
        return operation.handleResponse(operation.doRequest(request));
    }
}
