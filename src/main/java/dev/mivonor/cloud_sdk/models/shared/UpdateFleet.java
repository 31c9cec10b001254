/*
 * Holds the one setting a fleet update carries, the autoscaler configuration. Jackson reads it
 * through the annotated constructor and writes it from the annotated field, and equality, hashing
 * and text form all go through Utils over that single field.
 */
package dev.mivonor.cloud_sdk.models.shared;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import dev.mivonor.cloud_sdk.utils.Utils;

/**
 * Request body for updating a fleet: the settings an update changes.
 */
public class UpdateFleet {

    @JsonProperty("autoscalerConfig")
    private AutoscalerConfig autoscalerConfig;

    /**
     * Jackson builds instances through this constructor, so JSON without autoscalerConfig arrives
     * as null and checkNotNull refuses it with IllegalArgumentException.
     */
    @JsonCreator
    public UpdateFleet(
            @JsonProperty("autoscalerConfig") AutoscalerConfig autoscalerConfig) {
        Utils.checkNotNull(autoscalerConfig, "autoscalerConfig");
        this.autoscalerConfig = autoscalerConfig;
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UpdateFleet other = (UpdateFleet) o;
        return 
            Utils.enhancedDeepEquals(this.autoscalerConfig, other.autoscalerConfig);
    }
    
    @Override
    public int hashCode() {
        // Arrays.deepHashCode over the one-element array gives 31 plus the config's hash, which
        // agrees with equals comparing only this field.
        return Utils.enhancedHash(
            autoscalerConfig);
    }
    
    @Override
    public String toString() {
        return Utils.toString(UpdateFleet.class,
                "autoscalerConfig", autoscalerConfig);
    }
}
