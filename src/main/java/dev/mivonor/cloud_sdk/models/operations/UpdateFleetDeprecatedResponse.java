/*
 * Wraps the raw HTTP response of a fleet update; the typed result carries nothing else, so callers
 * read status and headers from rawResponse().
 */
package dev.mivonor.cloud_sdk.models.operations;

import dev.mivonor.cloud_sdk.utils.AsyncResponse;
import dev.mivonor.cloud_sdk.utils.Blob;

import java.net.http.HttpResponse;

/**
 * Update a Fleet: the answer, which has no body.
 */
public class UpdateFleetDeprecatedResponse implements AsyncResponse {

    private final HttpResponse<Blob> rawResponse;

    public UpdateFleetDeprecatedResponse(HttpResponse<Blob> rawResponse) {
        this.rawResponse = rawResponse;
    }

    @Override
    public HttpResponse<Blob> rawResponse() {
        return rawResponse;
    }
}
