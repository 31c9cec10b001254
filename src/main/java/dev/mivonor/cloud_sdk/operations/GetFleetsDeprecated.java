/*
 * Lists fleet ids. doRequest sends GET /fleets/v1/fleets with any query-tagged request fields, and
 * handleResponse checks the answer and parses the body as a list of strings.
 */
package dev.mivonor.cloud_sdk.operations;

import com.fasterxml.jackson.core.type.TypeReference;

import dev.mivonor.cloud_sdk.SDKConfiguration;
import dev.mivonor.cloud_sdk.models.operations.GetFleetsDeprecatedRequest;
import dev.mivonor.cloud_sdk.models.operations.GetFleetsDeprecatedResponse;
import dev.mivonor.cloud_sdk.utils.Blob;
import dev.mivonor.cloud_sdk.utils.Headers;
import dev.mivonor.cloud_sdk.utils.Utils;

import java.net.http.HttpResponse;
import java.util.List;

/**
 * Get Fleet IDs: GET /fleets/v1/fleets
 */
public class GetFleetsDeprecated {

    public static class Sync implements Operations.RequestOperation<GetFleetsDeprecatedRequest, GetFleetsDeprecatedResponse> {

        private final SDKConfiguration sdkConfiguration;
        private final Headers _headers;

        public Sync(SDKConfiguration sdkConfiguration, Headers _headers) {
            this.sdkConfiguration = sdkConfiguration;
            this._headers = _headers;
        }

        @Override
        public HttpResponse<Blob> doRequest(GetFleetsDeprecatedRequest request) {
            // An empty Optional field, such as an unset organization id, is left out of the query
            // entirely.
            return Utils.send(sdkConfiguration, _headers, "GET", "/fleets/v1/fleets", request);
        }

        /**
         * A 2xx answer becomes the response; any other status throws ApiException.
         */
        @Override
        public GetFleetsDeprecatedResponse handleResponse(HttpResponse<Blob> response) {
            // The anonymous TypeReference keeps the List<String> element type, which a plain
            // List.class would lose. An empty JSON array parses to an empty list, while an empty
            // body gives an empty Optional.
            return new GetFleetsDeprecatedResponse(response, Utils.readBody(response, new TypeReference<List<String>>() {}));
        }
    }
}
