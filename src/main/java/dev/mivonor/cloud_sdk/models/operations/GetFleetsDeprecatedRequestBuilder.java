/*
 * Collects the fleet-list parameters on a GetFleetsDeprecatedRequest.Builder and sends them
 * through a synchronous GetFleetsDeprecated operation. Each setter returns this for chaining, and
 * call() builds the request from whatever has been set so far.
 */
package dev.mivonor.cloud_sdk.models.operations;

import dev.mivonor.cloud_sdk.SDKConfiguration;
import dev.mivonor.cloud_sdk.operations.GetFleetsDeprecated;
import dev.mivonor.cloud_sdk.operations.Operations;
import dev.mivonor.cloud_sdk.utils.Headers;

import java.util.Optional;

/**
 * GetFleets parameters, set fluently on the request's own builder and sent by call().
 */
public class GetFleetsDeprecatedRequestBuilder {

    private final GetFleetsDeprecatedRequest.Builder request = GetFleetsDeprecatedRequest.builder();

    private final SDKConfiguration sdkConfiguration;

    public GetFleetsDeprecatedRequestBuilder(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
    }

    public GetFleetsDeprecatedRequestBuilder orgId(Optional<String> orgId) {
        request.orgId(orgId);
        return this;
    }

    public GetFleetsDeprecatedResponse call() {
        Operations.RequestOperation<GetFleetsDeprecatedRequest, GetFleetsDeprecatedResponse> operation =
              new GetFleetsDeprecated.Sync(sdkConfiguration, Headers.EMPTY);
        // A fresh request is built on every call(), so calling twice sends the same values twice.
        // The result of doRequest goes straight to handleResponse, which returns the typed
        // response.
        return operation.handleResponse(operation.doRequest(request.build()));
    }
}
