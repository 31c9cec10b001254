/*
 * Represents a fleet read back from the service: its id, owning organization, name, node shape and
 * autoscaler settings. All five values are required at construction, whether Jackson or code calls
 * the constructor. Each value has a read-only accessor, and equality, hashing and toString use all
 * five fields.
 */
package dev.mivonor.cloud_sdk.models.shared;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import dev.mivonor.cloud_sdk.utils.Utils;

/**
 * A fleet as the v1 routes return it: its id, its organization and its settings.
 */
public class Fleet {

    /**
     * Unlike CreateFleet, this type also holds the fleet id and the organization id.
     */
    @JsonProperty("fleetId")
    private String fleetId;

    @JsonProperty("orgId")
    private String orgId;

    @JsonProperty("name")
    private String name;

    @JsonProperty("nodeShape")
    private NodeShape nodeShape;

    @JsonProperty("autoscalerConfig")
    private AutoscalerConfig autoscalerConfig;

    /**
     * The parameter names match the JSON properties. Jackson passes null for any absent property,
     * and the checks below then refuse it.
     */
    @JsonCreator
    public Fleet(
            @JsonProperty("fleetId") String fleetId,
            @JsonProperty("orgId") String orgId,
            @JsonProperty("name") String name,
            @JsonProperty("nodeShape") NodeShape nodeShape,
            @JsonProperty("autoscalerConfig") AutoscalerConfig autoscalerConfig) {
        Utils.checkNotNull(fleetId, "fleetId");
        Utils.checkNotNull(orgId, "orgId");
        Utils.checkNotNull(name, "name");
        Utils.checkNotNull(nodeShape, "nodeShape");
        Utils.checkNotNull(autoscalerConfig, "autoscalerConfig");
        this.fleetId = fleetId;
        this.orgId = orgId;
        this.name = name;
        this.nodeShape = nodeShape;
        this.autoscalerConfig = autoscalerConfig;
    }

    @JsonIgnore
    public String fleetId() {
        return fleetId;
    }

    @JsonIgnore
    public String orgId() {
        return orgId;
    }

    @JsonIgnore
    public String name() {
        return name;
    }

    @JsonIgnore
    public NodeShape nodeShape() {
        return nodeShape;
    }

    @JsonIgnore
    public AutoscalerConfig autoscalerConfig() {
        return autoscalerConfig;
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // The cast holds because the class check above has already matched.
        Fleet other = (Fleet) o;
        // All five fields must match, so two fleets with the same fleetId but different names are
        // not equal.
        return 
            Utils.enhancedDeepEquals(this.fleetId, other.fleetId) &&
            Utils.enhancedDeepEquals(this.orgId, other.orgId) &&
            Utils.enhancedDeepEquals(this.name, other.name) &&
            Utils.enhancedDeepEquals(this.nodeShape, other.nodeShape) &&
            Utils.enhancedDeepEquals(this.autoscalerConfig, other.autoscalerConfig);
    }
    
    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal fleets hash alike; any new field must be added
        // to both.
        return Utils.enhancedHash(
            fleetId, orgId, name, nodeShape, autoscalerConfig);
    }
    
    @Override
    public String toString() {
        return Utils.toString(Fleet.class,
                "fleetId", fleetId,
                "orgId", orgId,
                "name", name,
                "nodeShape", nodeShape,
                "autoscalerConfig", autoscalerConfig);
    }
}
