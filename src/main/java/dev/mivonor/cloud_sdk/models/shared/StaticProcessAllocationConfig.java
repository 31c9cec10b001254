/*
 * Pairs one Region with a required target process count, as an element of ServiceConfigWrite's
 * allocation list. It has value-based equals, hashCode and toString.
 */
package dev.mivonor.cloud_sdk.models.shared;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import dev.mivonor.cloud_sdk.utils.Utils;

/**
 * Desired number of processes in one region.
 */
public class StaticProcessAllocationConfig {

    /**
     * Written by the enum's wire value, so SAO_PAULO becomes "Sao_Paulo" in the JSON.
     */
    @JsonProperty("region")
    private Region region;

    @JsonProperty("targetProcesses")
    private Integer targetProcesses;

    @JsonCreator
    public StaticProcessAllocationConfig(
            @JsonProperty("region") Region region,
            @JsonProperty("targetProcesses") Integer targetProcesses) {
        // Both values are required, but a count of 0 is accepted, since only null is refused.
        Utils.checkNotNull(region, "region");
        Utils.checkNotNull(targetProcesses, "targetProcesses");
        this.region = region;
        this.targetProcesses = targetProcesses;
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        StaticProcessAllocationConfig other = (StaticProcessAllocationConfig) o;
        // The region and the count must both match, so (TOKYO, 2) and (TOKYO, 3) differ.
        return 
            Utils.enhancedDeepEquals(this.region, other.region) &&
            Utils.enhancedDeepEquals(this.targetProcesses, other.targetProcesses);
    }
    
    @Override
    public int hashCode() {
        return Utils.enhancedHash(
            region, targetProcesses);
    }
    
    @Override
    public String toString() {
        return Utils.toString(StaticProcessAllocationConfig.class,
                "region", region,
                "targetProcesses", targetProcesses);
    }
}
