package dev.mivonor.cloud_sdk.models.operations;

import dev.mivonor.cloud_sdk.utils.SpeakeasyMetadata;
import dev.mivonor.cloud_sdk.utils.Utils;

import java.util.Optional;

/**
 * Get Fleet IDs: the values that go into the request's path, query and body.
 */
public class GetFleetsDeprecatedRequest {

    /**
     * Left out of the query when empty; the server then uses the token's organization.
     */
    @SpeakeasyMetadata("query:orgId")
    private Optional<String> orgId;

    /**
     * Pass Optional.empty(), never null, to leave orgId out. The constructor and the builder
     * setter both run the null check.
     */
    public GetFleetsDeprecatedRequest(
            Optional<String> orgId) {
        Utils.checkNotNull(orgId, "orgId");
        this.orgId = orgId;
    }

    public static Builder builder() {
        return new Builder();
    }

    public final static class Builder {

        /**
         * Starts empty, so build() works even if orgId() is never called.
         */
        private Optional<String> orgId = Optional.empty();

        private Builder() {
          // force use of static builder() method
        }

        public Builder orgId(Optional<String> orgId) {
            Utils.checkNotNull(orgId, "orgId");
            this.orgId = orgId;
            return this;
        }

        /**
         * Throws if a required value was never set.
         */
        public GetFleetsDeprecatedRequest build() {
            return new GetFleetsDeprecatedRequest(
                orgId);
        }
    }
}
