package dev.mivonor.cloud_sdk.models.operations;

import dev.mivonor.cloud_sdk.models.shared.CreateFleet;
import dev.mivonor.cloud_sdk.utils.SpeakeasyMetadata;
import dev.mivonor.cloud_sdk.utils.Utils;

import java.util.Optional;

/**
 * Create a Fleet: the values that go into the request's path, query and body.
 */
public class CreateFleetDeprecatedRequest {

    /**
     * Sent as the JSON body; required, with no default.
     */
    @SpeakeasyMetadata("body:json")
    private CreateFleet createFleet;

    /**
     * Left out of the query when empty; the server then uses the token's organization.
     */
    @SpeakeasyMetadata("query:orgId")
    private Optional<String> orgId;

    /**
     * orgId must be a non-null Optional; to leave it out, pass Optional.empty(), never null.
     */
    public CreateFleetDeprecatedRequest(
            CreateFleet createFleet,
            Optional<String> orgId) {
        // Every check runs before any field is set.
        Utils.checkNotNull(createFleet, "createFleet");
        Utils.checkNotNull(orgId, "orgId");
        this.createFleet = createFleet;
        this.orgId = orgId;
    }

    public static Builder builder() {
        return new Builder();
    }

    public final static class Builder {

        /**
         * No default, so build() fails if createFleet() was never called.
         */
        private CreateFleet createFleet;

        /**
         * Defaults to empty, so the builder can build without orgId.
         */
        private Optional<String> orgId = Optional.empty();

        private Builder() {
          // force use of static builder() method
        }

        public Builder createFleet(CreateFleet createFleet) {
            Utils.checkNotNull(createFleet, "createFleet");
            this.createFleet = createFleet;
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
        public CreateFleetDeprecatedRequest build() {
            return new CreateFleetDeprecatedRequest(
                createFleet, orgId);
        }
    }
}
