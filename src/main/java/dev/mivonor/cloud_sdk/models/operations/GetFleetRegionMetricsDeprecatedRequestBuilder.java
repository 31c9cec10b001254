/*
 * Takes one ready GetFleetRegionMetricsDeprecatedRequest and sends it through the synchronous
 * region metrics operation with no extra headers when call() runs. Field validation has already
 * happened when that request was built, so this class adds only its own null check on the whole
 * request.
 */
package dev.mivonor.cloud_sdk.models.operations;

import dev.mivonor.cloud_sdk.SDKConfiguration;
import dev.mivonor.cloud_sdk.operations.GetFleetRegionMetricsDeprecated;
import dev.mivonor.cloud_sdk.operations.Operations;
import dev.mivonor.cloud_sdk.utils.Headers;
import dev.mivonor.cloud_sdk.utils.Utils;

/**
 * Get Fleet Region metrics, set fluently and sent by call().
 */
public class GetFleetRegionMetricsDeprecatedRequestBuilder {

    /**
     * Not final and null until request() supplies one, so request() must come before call().
     */
    private GetFleetRegionMetricsDeprecatedRequest request;

    private final SDKConfiguration sdkConfiguration;

    public GetFleetRegionMetricsDeprecatedRequestBuilder(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
    }

    public GetFleetRegionMetricsDeprecatedRequestBuilder request(GetFleetRegionMetricsDeprecatedRequest request) {
        Utils.checkNotNull(request, "request");
        this.request = request;
        return this;
    }

    public GetFleetRegionMetricsDeprecatedResponse call() {
        Operations.RequestOperation<GetFleetRegionMetricsDeprecatedRequest, GetFleetRegionMetricsDeprecatedResponse> operation =
              new GetFleetRegionMetricsDeprecated.Sync(sdkConfiguration, Headers.EMPTY);
        // The stored request is passed to doRequest as it is, and handleResponse turns the raw
        // answer into the typed response.
        return operation.handleResponse(operation.doRequest(request));
    }
}
