package dev.mivonor.cloud_sdk.operations;

import dev.mivonor.cloud_sdk.utils.Blob;

import java.net.http.HttpResponse;

/**
 * Holds only the shared operation interface; the private constructor blocks instances.
 */
public final class Operations {

    private Operations() {
    }

    /**
     * One API call in two steps: doRequest sends the request, handleResponse turns the answer
     * into the response model or throws. Both throw unchecked exceptions only.
     */
    public interface RequestOperation<RequestT, ResponseT> {

        /**
         * Does not check the status; any answer, error or not, is returned for handleResponse.
         */
        HttpResponse<Blob> doRequest(RequestT request);

        ResponseT handleResponse(HttpResponse<Blob> response);
    }
}
