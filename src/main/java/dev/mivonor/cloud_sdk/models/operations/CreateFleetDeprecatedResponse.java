/*
 * Pairs the raw HTTP answer, exposed through AsyncResponse, with the Fleet parsed from its body.
 * Both are set once in the constructor and never changed.
 */
package dev.mivonor.cloud_sdk.models.operations;

import dev.mivonor.cloud_sdk.models.shared.Fleet;
import dev.mivonor.cloud_sdk.utils.AsyncResponse;
import dev.mivonor.cloud_sdk.utils.Blob;

import java.net.http.HttpResponse;
import java.util.Optional;

/**
 * Create a Fleet: the answer, and its body when it has one.
 */
public class CreateFleetDeprecatedResponse implements AsyncResponse {

    private final HttpResponse<Blob> rawResponse;

    /**
     * Empty when the answer carried no fleet, so callers check it or use orElseThrow.
     */
    private final Optional<Fleet> fleet;

    public CreateFleetDeprecatedResponse(HttpResponse<Blob> rawResponse, Optional<Fleet> fleet) {
        this.rawResponse = rawResponse;
        this.fleet = fleet;
    }

    @Override
    public HttpResponse<Blob> rawResponse() {
        return rawResponse;
    }

    public Optional<Fleet> fleet() {
        return fleet;
    }
}
