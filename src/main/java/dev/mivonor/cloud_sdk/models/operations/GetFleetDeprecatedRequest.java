package dev.mivonor.cloud_sdk.models.operations;

import dev.mivonor.cloud_sdk.utils.SpeakeasyMetadata;
import dev.mivonor.cloud_sdk.utils.Utils;

import java.util.Optional;

/**
 * Get Fleet details: the values that go into the request's path, query and body.
 */
public class GetFleetDeprecatedRequest {

    /**
     * Fills the fleetId segment of the path; required, with no default.
     */
    @SpeakeasyMetadata("path:fleetId")
    private String fleetId;

    /**
     * Left out of the query when empty; the server then uses the token's organization.
     */
    @SpeakeasyMetadata("query:orgId")
    private Optional<String> orgId;

    /**
     * orgId must be a non-null Optional; Optional.empty() leaves it out of the query.
     */
    public GetFleetDeprecatedRequest(
            String fleetId,
            Optional<String> orgId) {
        Utils.checkNotNull(fleetId, "fleetId");
        Utils.checkNotNull(orgId, "orgId");
        this.fleetId = fleetId;
        this.orgId = orgId;
    }

    public static Builder builder() {
        return new Builder();
    }

    public final static class Builder {

        private String fleetId;

        /**
         * Defaults to empty, so the builder can build without orgId.
         */
        private Optional<String> orgId = Optional.empty();

        private Builder() {
          // force use of static builder() method
        }

        public Builder fleetId(String fleetId) {
            Utils.checkNotNull(fleetId, "fleetId");
            this.fleetId = fleetId;
            return this;
        }

        public Builder orgId(Optional<String> orgId) {
            Utils.checkNotNull(orgId, "orgId");
            this.orgId = orgId;
            return this;
        }

        /**
         * Throws if a required value was never set.
         */
        public GetFleetDeprecatedRequest build() {
            // A builder that never got fleetId fails here.
            return new GetFleetDeprecatedRequest(
                fleetId, orgId);
        }
    }
}
