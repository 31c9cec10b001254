/*
 * Holds a single required reading, totalVcpuHours, with an accessor and value-based equals,
 * hashCode and toString. It is the body type of the fleet-region metrics response.
 */
package dev.mivonor.cloud_sdk.models.shared;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import dev.mivonor.cloud_sdk.utils.Utils;

/**
 * Usage of a fleet, or of one of its regions, over the time window asked for.
 */
public class FleetMetrics {

    /**
     * vCPU hours provisioned over the window.
     */
    @JsonProperty("totalVcpuHours")
    private Double totalVcpuHours;

    @JsonCreator
    public FleetMetrics(
            @JsonProperty("totalVcpuHours") Double totalVcpuHours) {
        // Jackson passes null when the property is absent, so a metrics body without
        // totalVcpuHours cannot be read into this type.
        Utils.checkNotNull(totalVcpuHours, "totalVcpuHours");
        this.totalVcpuHours = totalVcpuHours;
    }

    /**
     * Returns the boxed value, which is never null because the constructor refuses null.
     */
    @JsonIgnore
    public Double totalVcpuHours() {
        return totalVcpuHours;
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        FleetMetrics other = (FleetMetrics) o;
        return 
            Utils.enhancedDeepEquals(this.totalVcpuHours, other.totalVcpuHours);
    }
    
    @Override
    public int hashCode() {
        return Utils.enhancedHash(
            totalVcpuHours);
    }
    
    @Override
    public String toString() {
        return Utils.toString(FleetMetrics.class,
                "totalVcpuHours", totalVcpuHours);
    }
}
