package dev.mivonor.cloud_sdk.models.operations;

import dev.mivonor.cloud_sdk.SDKConfiguration;
import dev.mivonor.cloud_sdk.models.shared.Region;
import dev.mivonor.cloud_sdk.operations.GetFleetRegionDeprecated;
import dev.mivonor.cloud_sdk.operations.Operations;
import dev.mivonor.cloud_sdk.utils.Headers;
import dev.mivonor.cloud_sdk.utils.Utils;

import java.util.Optional;

/**
 * Get Fleet Region details, set fluently and sent by call().
 */
public class GetFleetRegionDeprecatedRequestBuilder {

    private String fleetId;

    private Optional<String> orgId = Optional.empty();

    private Region region;

    private final SDKConfiguration sdkConfiguration;

    public GetFleetRegionDeprecatedRequestBuilder(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
    }

    public GetFleetRegionDeprecatedRequestBuilder fleetId(String fleetId) {
        Utils.checkNotNull(fleetId, "fleetId");
        this.fleetId = fleetId;
        return this;
    }

    public GetFleetRegionDeprecatedRequestBuilder orgId(Optional<String> orgId) {
        Utils.checkNotNull(orgId, "orgId");
        this.orgId = orgId;
        return this;
    }

    public GetFleetRegionDeprecatedRequestBuilder region(Region region) {
        Utils.checkNotNull(region, "region");
        this.region = region;
        return this;
    }

    public GetFleetRegionDeprecatedResponse call() {
        GetFleetRegionDeprecatedRequest request = new GetFleetRegionDeprecatedRequest(
            fleetId, orgId, region);
        Operations.RequestOperation<GetFleetRegionDeprecatedRequest, GetFleetRegionDeprecatedResponse> operation =
              new GetFleetRegionDeprecated.Sync(sdkConfiguration, Headers.EMPTY);
        return operation.handleResponse(operation.doRequest(request));
    }
}
