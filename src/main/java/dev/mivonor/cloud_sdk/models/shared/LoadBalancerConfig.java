/*
 * Holds a single required on/off flag, read from and written to the JSON property enabled. It has
 * value-based equals, hashCode and toString, and no accessor.
 */
package dev.mivonor.cloud_sdk.models.shared;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import dev.mivonor.cloud_sdk.utils.Utils;

/**
 * Whether a service's processes sit behind a load balancer.
 */
public class LoadBalancerConfig {

    @JsonProperty("enabled")
    private Boolean enabled;

    /**
     * A JSON object without enabled reaches this constructor as null and is refused, so the flag
     * has no implicit default of false.
     */
    @JsonCreator
    public LoadBalancerConfig(
            @JsonProperty("enabled") Boolean enabled) {
        Utils.checkNotNull(enabled, "enabled");
        this.enabled = enabled;
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LoadBalancerConfig other = (LoadBalancerConfig) o;
        return 
            Utils.enhancedDeepEquals(this.enabled, other.enabled);
    }
    
    @Override
    public int hashCode() {
        return Utils.enhancedHash(
            enabled);
    }
    
    @Override
    public String toString() {
        return Utils.toString(LoadBalancerConfig.class,
                "enabled", enabled);
    }
}
