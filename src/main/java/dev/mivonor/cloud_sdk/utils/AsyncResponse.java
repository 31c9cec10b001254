package dev.mivonor.cloud_sdk.utils;

import java.net.http.HttpResponse;

/**
 * What every operation response offers: the raw HTTP response, and its status and content type.
 */
public interface AsyncResponse {

    HttpResponse<Blob> rawResponse();

    default String contentType() {
        // Never null: a missing header gives an empty string. Lookup ignores case.
        return rawResponse().headers().firstValue("Content-Type").orElse("");
    }

    default int statusCode() {
        return rawResponse().statusCode();
    }
}
