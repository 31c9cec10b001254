/*
 * Holds one required integer setting, cloudMinVcpus, with an accessor and value-based equality. It
 * serves as the JSON body of UpdateFleetRegionDeprecatedRequest.
 */
package dev.mivonor.cloud_sdk.models.shared;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import dev.mivonor.cloud_sdk.utils.Utils;

/**
 * A fleet's settings in one region, sent by the region update and returned by the region read.
 */
public class FleetRegionConfig {

    /**
     * vCPUs kept running in the region whatever the load.
     */
    @JsonProperty("cloudMinVcpus")
    private Integer cloudMinVcpus;

    /**
     * For example, new FleetRegionConfig(4) is written as {"cloudMinVcpus":4}. A JSON object that
     * lacks the property reaches this constructor as null and is refused.
     */
    @JsonCreator
    public FleetRegionConfig(
            @JsonProperty("cloudMinVcpus") Integer cloudMinVcpus) {
        // Only null is refused; zero and negative counts pass through unchanged.
        Utils.checkNotNull(cloudMinVcpus, "cloudMinVcpus");
        this.cloudMinVcpus = cloudMinVcpus;
    }

    @JsonIgnore
    public Integer cloudMinVcpus() {
        return cloudMinVcpus;
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        FleetRegionConfig other = (FleetRegionConfig) o;
        return 
            Utils.enhancedDeepEquals(this.cloudMinVcpus, other.cloudMinVcpus);
    }
    
    @Override
    public int hashCode() {
        // Uses the same single field as equals, which keeps equal configs in the same hash bucket.
        return Utils.enhancedHash(
            cloudMinVcpus);
    }
    
    @Override
    public String toString() {
        return Utils.toString(FleetRegionConfig.class,
                "cloudMinVcpus", cloudMinVcpus);
    }
}
