package dev.mivonor.cloud_sdk.models.operations;

import dev.mivonor.cloud_sdk.models.shared.UpdateFleet;
import dev.mivonor.cloud_sdk.utils.SpeakeasyMetadata;
import dev.mivonor.cloud_sdk.utils.Utils;

import java.util.Optional;

/**
 * Update a Fleet: the values that go into the request's path, query and body.
 */
public class UpdateFleetDeprecatedRequest {

    /**
     * Serialized as the JSON request body.
     */
    @SpeakeasyMetadata("body:json")
    private UpdateFleet updateFleet;

    /**
     * Fills the fleetId segment of the URL path.
     */
    @SpeakeasyMetadata("path:fleetId")
    private String fleetId;

    /**
     * Left out of the query when empty; the server then uses the token's organization.
     */
    @SpeakeasyMetadata("query:orgId")
    private Optional<String> orgId;

    /**
     * All three are required. orgId may be Optional.empty() but not null.
     */
    public UpdateFleetDeprecatedRequest(
            UpdateFleet updateFleet,
            String fleetId,
            Optional<String> orgId) {
        Utils.checkNotNull(updateFleet, "updateFleet");
        Utils.checkNotNull(fleetId, "fleetId");
        Utils.checkNotNull(orgId, "orgId");
        this.updateFleet = updateFleet;
        this.fleetId = fleetId;
        this.orgId = orgId;
    }

    public static Builder builder() {
        return new Builder();
    }

    public final static class Builder {

        /**
         * updateFleet and fleetId start null. build() hands them to the constructor's null checks,
         * so both must be set first.
         */
        private UpdateFleet updateFleet;

        private String fleetId;

        /**
         * The only field with a default, so it is the one value that may be skipped.
         */
        private Optional<String> orgId = Optional.empty();

        private Builder() {
          // force use of static builder() method
        }

        public Builder updateFleet(UpdateFleet updateFleet) {
            Utils.checkNotNull(updateFleet, "updateFleet");
            this.updateFleet = updateFleet;
            return this;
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
        public UpdateFleetDeprecatedRequest build() {
            return new UpdateFleetDeprecatedRequest(
                updateFleet, fleetId, orgId);
        }
    }
}
