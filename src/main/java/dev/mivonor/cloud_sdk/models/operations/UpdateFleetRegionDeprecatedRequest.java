/*
 * Carries the inputs of a fleet-region update: a FleetRegionConfig body, the fleet id and region
 * that name the target, and an optional organization id. The SpeakeasyMetadata tag on each field
 * says where its value is placed in the HTTP request. Instances come either from the constructor
 * or from the nested Builder, and both routes end in the same null checks.
 */
package dev.mivonor.cloud_sdk.models.operations;

import dev.mivonor.cloud_sdk.models.shared.FleetRegionConfig;
import dev.mivonor.cloud_sdk.models.shared.Region;
import dev.mivonor.cloud_sdk.utils.SpeakeasyMetadata;
import dev.mivonor.cloud_sdk.utils.Utils;

import java.util.Optional;

/**
 * Update a Fleet Region: the values that go into the request's path, query and body.
 */
public class UpdateFleetRegionDeprecatedRequest {

    @SpeakeasyMetadata("body:json")
    private FleetRegionConfig fleetRegionConfig;

    @SpeakeasyMetadata("path:fleetId")
    private String fleetId;

    /**
     * Left out of the query when empty; the server then uses the token's organization.
     */
    @SpeakeasyMetadata("query:orgId")
    private Optional<String> orgId;

    @SpeakeasyMetadata("path:region")
    private Region region;

    public UpdateFleetRegionDeprecatedRequest(
            FleetRegionConfig fleetRegionConfig,
            String fleetId,
            Optional<String> orgId,
            Region region) {
        Utils.checkNotNull(fleetRegionConfig, "fleetRegionConfig");
        Utils.checkNotNull(fleetId, "fleetId");
        // When no organization is given, orgId must be Optional.empty(), not null.
        Utils.checkNotNull(orgId, "orgId");
        Utils.checkNotNull(region, "region");
        this.fleetRegionConfig = fleetRegionConfig;
        this.fleetId = fleetId;
        this.orgId = orgId;
        this.region = region;
    }

    public static Builder builder() {
        return new Builder();
    }

    public final static class Builder {

        private FleetRegionConfig fleetRegionConfig;

        private String fleetId;

        /**
         * Starts empty, so orgId is the only value build() can succeed without; the other three
         * fields start as null.
         */
        private Optional<String> orgId = Optional.empty();

        private Region region;

        private Builder() {
          // force use of static builder() method
        }

        public Builder fleetRegionConfig(FleetRegionConfig fleetRegionConfig) {
            Utils.checkNotNull(fleetRegionConfig, "fleetRegionConfig");
            this.fleetRegionConfig = fleetRegionConfig;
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
         * Each setter rejects null and overwrites any earlier value, so the last call wins.
         */
        public Builder region(Region region) {
            Utils.checkNotNull(region, "region");
            this.region = region;
            return this;
        }

        /**
         * Throws if a required value was never set.
         */
        public UpdateFleetRegionDeprecatedRequest build() {
            // Unset fields reach the constructor as null and fail its checks there. Every build()
            // creates a new request that holds the same field objects.
            return new UpdateFleetRegionDeprecatedRequest(
                fleetRegionConfig, fleetId, orgId, region);
        }
    }
}
