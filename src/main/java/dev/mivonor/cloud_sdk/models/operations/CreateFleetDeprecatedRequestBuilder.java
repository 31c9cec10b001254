/*
 * Collects CreateFleet parameters on the request's own builder, and call() builds the request and
 * runs it through the synchronous CreateFleet operation with no extra headers. Each setter
 * forwards to that inner builder, so null arguments are checked when set, while a missing required
 * value is caught only when call() builds.
 */
package dev.mivonor.cloud_sdk.models.operations;

import dev.mivonor.cloud_sdk.SDKConfiguration;
import dev.mivonor.cloud_sdk.models.shared.CreateFleet;
import dev.mivonor.cloud_sdk.operations.CreateFleetDeprecated;
import dev.mivonor.cloud_sdk.operations.Operations;
import dev.mivonor.cloud_sdk.utils.Headers;

import java.util.Optional;

/**
 * CreateFleet parameters, set fluently on the request's own builder and sent by call().
 */
public class CreateFleetDeprecatedRequestBuilder {

    /**
     * The inner builder lives as long as this object, so calling call() again sends a request
     * rebuilt from the same values.
     */
    private final CreateFleetDeprecatedRequest.Builder request = CreateFleetDeprecatedRequest.builder();

    private final SDKConfiguration sdkConfiguration;

    public CreateFleetDeprecatedRequestBuilder(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
    }

    public CreateFleetDeprecatedRequestBuilder createFleet(CreateFleet createFleet) {
        request.createFleet(createFleet);
        return this;
    }

    public CreateFleetDeprecatedRequestBuilder orgId(Optional<String> orgId) {
        request.orgId(orgId);
        return this;
    }

    public CreateFleetDeprecatedResponse call() {
        Operations.RequestOperation<CreateFleetDeprecatedRequest, CreateFleetDeprecatedResponse> operation =
              new CreateFleetDeprecated.Sync(sdkConfiguration, Headers.EMPTY);
        // build() runs before doRequest, so a missing createFleet fails before anything is sent;
        // handleResponse then turns the raw answer into the typed response.
        return operation.handleResponse(operation.doRequest(request.build()));
    }
}
