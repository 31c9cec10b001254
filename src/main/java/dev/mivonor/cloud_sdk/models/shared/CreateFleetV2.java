/*
 * Holds the inputs for creating a fleet: an autoscaler config, a human-friendly name and a node
 * shape id, all of them required. Objects are made by Jackson through the annotated constructor,
 * by hand through that constructor, or through the builder, and can then be changed in place with
 * the with methods. Every one of these paths passes each value through Utils.checkNotNull before
 * storing it. The accessors carry @JsonIgnore, so the JSON names come from the @JsonProperty
 * fields.
 */
package dev.mivonor.cloud_sdk.models.shared;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import dev.mivonor.cloud_sdk.utils.Utils;

public class CreateFleetV2 {

    @JsonProperty("autoscalerConfig")
    private AutoscalerConfig autoscalerConfig;

    /**
     * Human-friendly name
     */
    @JsonProperty("name")
    private String name;

    @JsonProperty("nodeShapeId")
    private NodeShapeId nodeShapeId;

    /**
     * Jackson calls this when reading JSON and matches each parameter to the property named in its
     * annotation; callers may also use it directly.
     */
    @JsonCreator
    public CreateFleetV2(
            @JsonProperty("autoscalerConfig") AutoscalerConfig autoscalerConfig,
            @JsonProperty("name") String name,
            @JsonProperty("nodeShapeId") NodeShapeId nodeShapeId) {
        Utils.checkNotNull(autoscalerConfig, "autoscalerConfig");
        Utils.checkNotNull(name, "name");
        Utils.checkNotNull(nodeShapeId, "nodeShapeId");
        this.autoscalerConfig = autoscalerConfig;
        this.name = name;
        this.nodeShapeId = nodeShapeId;
    }
    
    @JsonIgnore
    public AutoscalerConfig autoscalerConfig() {
        return autoscalerConfig;
    }

    /**
     * Human-friendly name
     */
    @JsonIgnore
    public String name() {
        return name;
    }

    @JsonIgnore
    public NodeShapeId nodeShapeId() {
        return nodeShapeId;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Changes this instance rather than a copy and returns it so calls can chain, so any other
     * holder of the same object sees the new value.
     */
    public CreateFleetV2 withAutoscalerConfig(AutoscalerConfig autoscalerConfig) {
        Utils.checkNotNull(autoscalerConfig, "autoscalerConfig");
        this.autoscalerConfig = autoscalerConfig;
        return this;
    }

    /**
     * Human-friendly name
     */
    public CreateFleetV2 withName(String name) {
        Utils.checkNotNull(name, "name");
        this.name = name;
        return this;
    }

    public CreateFleetV2 withNodeShapeId(NodeShapeId nodeShapeId) {
        Utils.checkNotNull(nodeShapeId, "nodeShapeId");
        this.nodeShapeId = nodeShapeId;
        return this;
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass means an instance of a subclass never equals a CreateFleetV2, even
        // when all three fields match.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CreateFleetV2 other = (CreateFleetV2) o;
        return 
            Utils.enhancedDeepEquals(this.autoscalerConfig, other.autoscalerConfig) &&
            Utils.enhancedDeepEquals(this.name, other.name) &&
            Utils.enhancedDeepEquals(this.nodeShapeId, other.nodeShapeId);
    }
    
    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares.
        return Utils.enhancedHash(
            autoscalerConfig, name, nodeShapeId);
    }
    
    @Override
    public String toString() {
        return Utils.toString(CreateFleetV2.class,
                "autoscalerConfig", autoscalerConfig,
                "name", name,
                "nodeShapeId", nodeShapeId);
    }
    
    /**
     * Collects values one call at a time; its fields start as null and nothing here checks that
     * all three were set before build.
     */
    public final static class Builder {
 
        private AutoscalerConfig autoscalerConfig;
 
        private String name;
 
        private NodeShapeId nodeShapeId;
        
        private Builder() {
          // force use of static builder() method
        }
        

        public Builder autoscalerConfig(AutoscalerConfig autoscalerConfig) {
            Utils.checkNotNull(autoscalerConfig, "autoscalerConfig");
            this.autoscalerConfig = autoscalerConfig;
            return this;
        }
        

        /**
         * Human-friendly name
         */
        public Builder name(String name) {
            Utils.checkNotNull(name, "name");
            this.name = name;
            return this;
        }
        

        public Builder nodeShapeId(NodeShapeId nodeShapeId) {
            Utils.checkNotNull(nodeShapeId, "nodeShapeId");
            this.nodeShapeId = nodeShapeId;
            return this;
        }
        
        /**
         * Hands the collected values to the Jackson constructor, so a field that was never set
         * arrives there as null and meets that constructor's checkNotNull.
         */
        public CreateFleetV2 build() {
            return new CreateFleetV2(
                autoscalerConfig, name, nodeShapeId);
        }
    }
}
