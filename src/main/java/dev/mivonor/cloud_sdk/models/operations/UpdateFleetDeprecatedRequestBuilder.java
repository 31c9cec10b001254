/*
 * Gathers the fleet-update inputs on an UpdateFleetDeprecatedRequest.Builder: the new settings,
 * the fleet id and an optional organization id. It sends them through a synchronous
 * UpdateFleetDeprecated operation. The body and the fleet id must be set before call(), since only
 * orgId has a default.
 */
package dev.mivonor.cloud_sdk.models.operations;

import dev.mivonor.cloud_sdk.SDKConfiguration;
import dev.mivonor.cloud_sdk.models.shared.UpdateFleet;
import dev.mivonor.cloud_sdk.operations.UpdateFleetDeprecated;
import dev.mivonor.cloud_sdk.operations.Operations;
import dev.mivonor.cloud_sdk.utils.Headers;

import java.util.Optional;

/**
 * UpdateFleet parameters, set fluently on the request's own builder and sent by call().
 */
public class UpdateFleetDeprecatedRequestBuilder {

    /**
     * Shared by every setter, and its values persist across call() invocations, so a builder can
     * be reused by setting only the fields that change.
     */
    private final UpdateFleetDeprecatedRequest.Builder request = UpdateFleetDeprecatedRequest.builder();

    private final SDKConfiguration sdkConfiguration;

    public UpdateFleetDeprecatedRequestBuilder(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
    }

    public UpdateFleetDeprecatedRequestBuilder updateFleet(UpdateFleet updateFleet) {
        request.updateFleet(updateFleet);
        return this;
    }

    public UpdateFleetDeprecatedRequestBuilder fleetId(String fleetId) {
        request.fleetId(fleetId);
        return this;
    }

    public UpdateFleetDeprecatedRequestBuilder orgId(Optional<String> orgId) {
        request.orgId(orgId);
        return this;
    }

    public UpdateFleetDeprecatedResponse call() {
        Operations.RequestOperation<UpdateFleetDeprecatedRequest, UpdateFleetDeprecatedResponse> operation =
              new UpdateFleetDeprecated.Sync(sdkConfiguration, Headers.EMPTY);
        // build() runs here, so a missing updateFleet or fleetId surfaces at call time, not when
        // the setters run.
        return operation.handleResponse(operation.doRequest(request.build()));
    }
}
