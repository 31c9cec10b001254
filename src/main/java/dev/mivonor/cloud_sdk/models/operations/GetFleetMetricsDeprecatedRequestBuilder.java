/*
 * Unlike the builders that gather single fields, takes one ready GetFleetMetricsDeprecatedRequest
 * and sends it through the synchronous metrics operation with no extra headers when call() runs.
 * Field validation has already happened when that request was built.
 */
package dev.mivonor.cloud_sdk.models.operations;

import dev.mivonor.cloud_sdk.SDKConfiguration;
import dev.mivonor.cloud_sdk.operations.GetFleetMetricsDeprecated;
import dev.mivonor.cloud_sdk.operations.Operations;
import dev.mivonor.cloud_sdk.utils.Headers;
import dev.mivonor.cloud_sdk.utils.Utils;

/**
 * Get Fleet metrics, set fluently and sent by call().
 */
public class GetFleetMetricsDeprecatedRequestBuilder {

    /**
     * Not final and null until request() supplies one, so request() must be called before call().
     */
    private GetFleetMetricsDeprecatedRequest request;

    private final SDKConfiguration sdkConfiguration;

    public GetFleetMetricsDeprecatedRequestBuilder(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
    }

    public GetFleetMetricsDeprecatedRequestBuilder request(GetFleetMetricsDeprecatedRequest request) {
        Utils.checkNotNull(request, "request");
        this.request = request;
        return this;
    }

    public GetFleetMetricsDeprecatedResponse call() {
        Operations.RequestOperation<GetFleetMetricsDeprecatedRequest, GetFleetMetricsDeprecatedResponse> operation =
              new GetFleetMetricsDeprecated.Sync(sdkConfiguration, Headers.EMPTY);
        // The stored request goes to doRequest as it is, with no copy or further check, and
        // handleResponse maps the raw answer to the typed response.
        return operation.handleResponse(operation.doRequest(request));
    }
}
