package dev.mivonor.cloud_sdk.models.shared;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import dev.mivonor.cloud_sdk.utils.Utils;

/**
 * How a fleet scales: more nodes are added once this share of its capacity is in use.
 */
public class AutoscalerConfig {

    /**
     * Share of capacity in use, from 0 to 1, at which the fleet scales up.
     */
    @JsonProperty("scaleupThreshold")
    private Double scaleupThreshold;

    /**
     * Example: 0.8 means the fleet scales up once 80% of its capacity is in use.
     */
    @JsonCreator
    public AutoscalerConfig(
            @JsonProperty("scaleupThreshold") Double scaleupThreshold) {
        // The boxed Double lets a missing JSON value arrive as null and be caught here, instead of
        // becoming 0.0.
        Utils.checkNotNull(scaleupThreshold, "scaleupThreshold");
        this.scaleupThreshold = scaleupThreshold;
    }

    @JsonIgnore
    public Double scaleupThreshold() {
        return scaleupThreshold;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // An exact class match is required, so subclasses never compare equal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AutoscalerConfig other = (AutoscalerConfig) o;
        return 
            Utils.enhancedDeepEquals(this.scaleupThreshold, other.scaleupThreshold);
    }
    
    @Override
    public int hashCode() {
        // Same single field as equals.
        return Utils.enhancedHash(
            scaleupThreshold);
    }
    
    @Override
    public String toString() {
        return Utils.toString(AutoscalerConfig.class,
                "scaleupThreshold", scaleupThreshold);
    }
}
