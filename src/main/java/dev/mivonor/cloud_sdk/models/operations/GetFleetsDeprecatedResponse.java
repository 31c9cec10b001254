/*
 * Holds the outcome of a fleet-id listing: the raw HTTP response and, when present, the list of
 * fleet ids taken from its body.
 */
package dev.mivonor.cloud_sdk.models.operations;

import dev.mivonor.cloud_sdk.utils.AsyncResponse;
import dev.mivonor.cloud_sdk.utils.Blob;

import java.net.http.HttpResponse;
import java.util.List;
import java.util.Optional;

/**
 * Get Fleet IDs: the answer, and its body when it has one.
 */
public class GetFleetsDeprecatedResponse implements AsyncResponse {

    private final HttpResponse<Blob> rawResponse;

    /**
     * An empty Optional and an empty list differ: the first means no list was given, and the
     * second means a list with no ids.
     */
    private final Optional<List<String>> fleetIds;

    public GetFleetsDeprecatedResponse(HttpResponse<Blob> rawResponse, Optional<List<String>> fleetIds) {
        this.rawResponse = rawResponse;
        this.fleetIds = fleetIds;
    }

    @Override
    public HttpResponse<Blob> rawResponse() {
        return rawResponse;
    }

    public Optional<List<String>> fleetIds() {
        return fleetIds;
    }
}
