/*
 * Sends a fully formed UpdateFleetRegionDeprecatedRequest through a synchronous
 * UpdateFleetRegionDeprecated operation. It takes the request whole through request(), which must
 * be called before call().
 */
package dev.mivonor.cloud_sdk.models.operations;

import dev.mivonor.cloud_sdk.SDKConfiguration;
import dev.mivonor.cloud_sdk.operations.UpdateFleetRegionDeprecated;
import dev.mivonor.cloud_sdk.operations.Operations;
import dev.mivonor.cloud_sdk.utils.Headers;
import dev.mivonor.cloud_sdk.utils.Utils;

/**
 * Update a Fleet Region, set fluently and sent by call().
 */
public class UpdateFleetRegionDeprecatedRequestBuilder {

    /**
     * Null until request() is called. call() passes it on as it is, and a later request() call
     * replaces it.
     */
    private UpdateFleetRegionDeprecatedRequest request;

    private final SDKConfiguration sdkConfiguration;

    public UpdateFleetRegionDeprecatedRequestBuilder(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
    }

    public UpdateFleetRegionDeprecatedRequestBuilder request(UpdateFleetRegionDeprecatedRequest request) {
        Utils.checkNotNull(request, "request");
        this.request = request;
        return this;
    }

    public UpdateFleetRegionDeprecatedResponse call() {
        Operations.RequestOperation<UpdateFleetRegionDeprecatedRequest, UpdateFleetRegionDeprecatedResponse> operation =
              new UpdateFleetRegionDeprecated.Sync(sdkConfiguration, Headers.EMPTY);
        // A new operation object is made on each call().
        return operation.handleResponse(operation.doRequest(request));
    }
}
