/*
 * Bundles the three settings sent to create a fleet: autoscaler settings, a name and a node shape.
 * Each is required and each is compared field by field. There are no accessors, so Jackson writes
 * the object from its annotated private fields.
 */
package dev.mivonor.cloud_sdk.models.shared;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import dev.mivonor.cloud_sdk.utils.Utils;

/**
 * Request body for creating a fleet through the v1 routes; the twin of CreateFleetV2, with a
 * NodeShape where V2 has a NodeShapeId. All three fields are required.
 */
public class CreateFleet {

    @JsonProperty("autoscalerConfig")
    private AutoscalerConfig autoscalerConfig;

    /**
     * Human-friendly name
     */
    @JsonProperty("name")
    private String name;

    @JsonProperty("nodeShape")
    private NodeShape nodeShape;

    /**
     * Called both by Jackson, which passes null for absent properties, and by code; either way, a
     * null value stops construction at the checks below.
     */
    @JsonCreator
    public CreateFleet(
            @JsonProperty("autoscalerConfig") AutoscalerConfig autoscalerConfig,
            @JsonProperty("name") String name,
            @JsonProperty("nodeShape") NodeShape nodeShape) {
        Utils.checkNotNull(autoscalerConfig, "autoscalerConfig");
        Utils.checkNotNull(name, "name");
        Utils.checkNotNull(nodeShape, "nodeShape");
        this.autoscalerConfig = autoscalerConfig;
        this.name = name;
        this.nodeShape = nodeShape;
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CreateFleet other = (CreateFleet) o;
        // equals, hashCode and toString must cover the same set of fields, so that equal objects
        // share a hash.
        return 
            Utils.enhancedDeepEquals(this.autoscalerConfig, other.autoscalerConfig) &&
            Utils.enhancedDeepEquals(this.name, other.name) &&
            Utils.enhancedDeepEquals(this.nodeShape, other.nodeShape);
    }
    
    @Override
    public int hashCode() {
        return Utils.enhancedHash(
            autoscalerConfig, name, nodeShape);
    }
    
    @Override
    public String toString() {
        // The arguments alternate between label and value.
        return Utils.toString(CreateFleet.class,
                "autoscalerConfig", autoscalerConfig,
                "name", name,
                "nodeShape", nodeShape);
    }
}
