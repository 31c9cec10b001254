package dev.mivonor.cloud_sdk.models.operations;

import dev.mivonor.cloud_sdk.SDKConfiguration;
import dev.mivonor.cloud_sdk.models.shared.CreateFleet;
import dev.mivonor.cloud_sdk.operations.CreateFleetDeprecated;
import dev.mivonor.cloud_sdk.operations.Operations;
import dev.mivonor.cloud_sdk.utils.Headers;
import dev.mivonor.cloud_sdk.utils.Utils;

import java.util.Optional;

/**
 * Create a Fleet, set fluently and sent by call().
 */
public class CreateFleetDeprecatedRequestBuilder {

    private CreateFleet createFleet;

    private Optional<String> orgId = Optional.empty();

    private final SDKConfiguration sdkConfiguration;

    public CreateFleetDeprecatedRequestBuilder(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
    }

    public CreateFleetDeprecatedRequestBuilder createFleet(CreateFleet createFleet) {
        Utils.checkNotNull(createFleet, "createFleet");
        this.createFleet = createFleet;
        return this;
    }

    public CreateFleetDeprecatedRequestBuilder orgId(Optional<String> orgId) {
        Utils.checkNotNull(orgId, "orgId");
        this.orgId = orgId;
        return this;
    }

    public CreateFleetDeprecatedResponse call() {
        CreateFleetDeprecatedRequest request = new CreateFleetDeprecatedRequest(
            createFleet, orgId);
        Operations.RequestOperation<CreateFleetDeprecatedRequest, CreateFleetDeprecatedResponse> operation =
              new CreateFleetDeprecated.Sync(sdkConfiguration, Headers.EMPTY);
        return operation.handleResponse(operation.doRequest(request));
    }
}
