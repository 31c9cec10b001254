package dev.mivonor.cloud_sdk.models.operations;

import dev.mivonor.cloud_sdk.utils.SpeakeasyMetadata;
import dev.mivonor.cloud_sdk.utils.Utils;

import java.time.OffsetDateTime;
import java.util.Optional;

/**
 * Get Fleet metrics: the values that go into the request's path, query and body.
 */
public class GetFleetMetricsDeprecatedRequest {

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
     * Start of the time window.
     */
    @SpeakeasyMetadata("query:startTime")
    private OffsetDateTime startTime;

    /**
     * End of the time window.
     */
    @SpeakeasyMetadata("query:endTime")
    private OffsetDateTime endTime;

    /**
     * Only nullness is checked here; whether startTime comes before endTime is left to the server.
     * For example, startTime at midnight UTC and endTime set to startTime.plusDays(1) ask for 24
     * hours.
     */
    public GetFleetMetricsDeprecatedRequest(
            String fleetId,
            Optional<String> orgId,
            OffsetDateTime startTime,
            OffsetDateTime endTime) {
        Utils.checkNotNull(fleetId, "fleetId");
        Utils.checkNotNull(orgId, "orgId");
        Utils.checkNotNull(startTime, "startTime");
        Utils.checkNotNull(endTime, "endTime");
        this.fleetId = fleetId;
        this.orgId = orgId;
        this.startTime = startTime;
        this.endTime = endTime;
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

        /**
         * Neither time has a default, so both must be set before build().
         */
        private OffsetDateTime startTime;

        private OffsetDateTime endTime;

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

        public Builder startTime(OffsetDateTime startTime) {
            Utils.checkNotNull(startTime, "startTime");
            this.startTime = startTime;
            return this;
        }

        public Builder endTime(OffsetDateTime endTime) {
            Utils.checkNotNull(endTime, "endTime");
            this.endTime = endTime;
            return this;
        }

        /**
         * Throws if a required value was never set.
         */
        public GetFleetMetricsDeprecatedRequest build() {
            // Fails here if fleetId, startTime or endTime was never set.
            return new GetFleetMetricsDeprecatedRequest(
                fleetId, orgId, startTime, endTime);
        }
    }
}
