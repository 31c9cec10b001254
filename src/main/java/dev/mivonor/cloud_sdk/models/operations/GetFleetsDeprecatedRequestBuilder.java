package dev.mivonor.cloud_sdk.models.operations;

import dev.mivonor.cloud_sdk.SDKConfiguration;
import dev.mivonor.cloud_sdk.operations.GetFleetsDeprecated;
import dev.mivonor.cloud_sdk.operations.Operations;
import dev.mivonor.cloud_sdk.utils.Headers;
import dev.mivonor.cloud_sdk.utils.Utils;

import java.util.Optional;

/**
 * Get Fleet IDs, set fluently and sent by call().
 */
public class GetFleetsDeprecatedRequestBuilder {

    private Optional<String> orgId = Optional.empty();

    private final SDKConfiguration sdkConfiguration;

    public GetFleetsDeprecatedRequestBuilder(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
    }

    public GetFleetsDeprecatedRequestBuilder orgId(Optional<String> orgId) {
        Utils.checkNotNull(orgId, "orgId");
        this.orgId = orgId;
        return this;
    }

    public GetFleetsDeprecatedResponse call() {
        GetFleetsDeprecatedRequest request = new GetFleetsDeprecatedRequest(
            orgId);
        Operations.RequestOperation<GetFleetsDeprecatedRequest, GetFleetsDeprecatedResponse> operation =
              new GetFleetsDeprecated.Sync(sdkConfiguration, Headers.EMPTY);
        return operation.handleResponse(operation.doRequest(request));
    }
}
