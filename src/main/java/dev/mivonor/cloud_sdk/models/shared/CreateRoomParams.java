/*
 * Carries the inputs for creating a room: a required region plus three optional values, which are
 * a list of client IP strings, a deployment id and a room config string. Each optional value is
 * stored as an Optional and never as null, and it starts as Optional.empty() in the region-only
 * constructor and in the builder. Jackson omits each optional value from the JSON while it is
 * empty. Every optional field has a plain setter that wraps a value and an Optional setter that
 * can clear it. The with methods change the object in place, while the builder gathers values and
 * then calls the Jackson constructor, where every argument goes through Utils.checkNotNull.
 */
package dev.mivonor.cloud_sdk.models.shared;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import dev.mivonor.cloud_sdk.utils.Utils;

import java.util.List;
import java.util.Optional;

public class CreateRoomParams {

    /**
     * The wildcard type lets callers pass an Optional of any List subtype; NON_ABSENT drops
     * clientIPs from the JSON when the Optional is empty.
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("clientIPs")
    private Optional<? extends List<String>> clientIPs;

    /**
     * Left out of the JSON when empty, in the same way as clientIPs.
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("deploymentId")
    private Optional<String> deploymentId;

    @JsonProperty("region")
    private Region region;

    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("roomConfig")
    private Optional<String> roomConfig;

    /**
     * All four parameters go through checkNotNull, including the three Optionals, so an absent
     * value must be Optional.empty().
     */
    @JsonCreator
    public CreateRoomParams(
            @JsonProperty("clientIPs") Optional<? extends List<String>> clientIPs,
            @JsonProperty("deploymentId") Optional<String> deploymentId,
            @JsonProperty("region") Region region,
            @JsonProperty("roomConfig") Optional<String> roomConfig) {
        Utils.checkNotNull(clientIPs, "clientIPs");
        Utils.checkNotNull(deploymentId, "deploymentId");
        Utils.checkNotNull(region, "region");
        Utils.checkNotNull(roomConfig, "roomConfig");
        this.clientIPs = clientIPs;
        this.deploymentId = deploymentId;
        this.region = region;
        this.roomConfig = roomConfig;
    }
    
    /**
     * Region-only shortcut: clientIPs, deploymentId and roomConfig all become Optional.empty() and
     * are therefore omitted when serialized.
     */
    public CreateRoomParams(
            Region region) {
        this(Optional.empty(), Optional.empty(), region, Optional.empty());
    }

    /**
     * The cast only narrows the wildcard type and is unchecked; it returns the stored Optional
     * itself, so the list inside is the one the caller supplied, not a copy.
     */
    @JsonIgnore
    @SuppressWarnings("unchecked")
    public Optional<List<String>> clientIPs() {
        return (Optional<List<String>>) clientIPs;
    }

    @JsonIgnore
    public Optional<String> deploymentId() {
        return deploymentId;
    }

    @JsonIgnore
    public Region region() {
        return region;
    }

    @JsonIgnore
    public Optional<String> roomConfig() {
        return roomConfig;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Wraps the list, so withClientIPs(List.of("a", "b")) stores an Optional holding that
     * two-element list; an empty list is stored as a present, empty list and is not treated as
     * absent.
     */
    public CreateRoomParams withClientIPs(List<String> clientIPs) {
        Utils.checkNotNull(clientIPs, "clientIPs");
        this.clientIPs = Optional.ofNullable(clientIPs);
        return this;
    }

    /**
     * Stores the Optional as given; Optional.empty() clears any IPs set before.
     */
    public CreateRoomParams withClientIPs(Optional<? extends List<String>> clientIPs) {
        Utils.checkNotNull(clientIPs, "clientIPs");
        this.clientIPs = clientIPs;
        return this;
    }

    public CreateRoomParams withDeploymentId(String deploymentId) {
        Utils.checkNotNull(deploymentId, "deploymentId");
        this.deploymentId = Optional.ofNullable(deploymentId);
        return this;
    }

    /**
     * Passing Optional.empty() removes a deployment id set earlier.
     */
    public CreateRoomParams withDeploymentId(Optional<String> deploymentId) {
        Utils.checkNotNull(deploymentId, "deploymentId");
        this.deploymentId = deploymentId;
        return this;
    }

    /**
     * Like the other with methods, this changes the current object and returns it for chaining.
     */
    public CreateRoomParams withRegion(Region region) {
        Utils.checkNotNull(region, "region");
        this.region = region;
        return this;
    }

    public CreateRoomParams withRoomConfig(String roomConfig) {
        Utils.checkNotNull(roomConfig, "roomConfig");
        this.roomConfig = Optional.ofNullable(roomConfig);
        return this;
    }

    /**
     * Stores the given Optional directly, so Optional.empty() clears the room config.
     */
    public CreateRoomParams withRoomConfig(Optional<String> roomConfig) {
        Utils.checkNotNull(roomConfig, "roomConfig");
        this.roomConfig = roomConfig;
        return this;
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CreateRoomParams other = (CreateRoomParams) o;
        // Compares all four fields, the Optional wrappers included, and so uses the same inputs as
        // hashCode.
        return 
            Utils.enhancedDeepEquals(this.clientIPs, other.clientIPs) &&
            Utils.enhancedDeepEquals(this.deploymentId, other.deploymentId) &&
            Utils.enhancedDeepEquals(this.region, other.region) &&
            Utils.enhancedDeepEquals(this.roomConfig, other.roomConfig);
    }
    
    @Override
    public int hashCode() {
        return Utils.enhancedHash(
            clientIPs, deploymentId, region, roomConfig);
    }
    
    @Override
    public String toString() {
        // Includes the Optional fields as stored, wrappers and all.
        return Utils.toString(CreateRoomParams.class,
                "clientIPs", clientIPs,
                "deploymentId", deploymentId,
                "region", region,
                "roomConfig", roomConfig);
    }
    
    public final static class Builder {
 
        /**
         * The three optional fields default to Optional.empty() so that build passes non-null
         * values even when they are never set.
         */
        private Optional<? extends List<String>> clientIPs = Optional.empty();
 
        private Optional<String> deploymentId = Optional.empty();
 
        /**
         * Has no default: if region() is never called, build passes null to the constructor's
         * checkNotNull.
         */
        private Region region;
 
        private Optional<String> roomConfig = Optional.empty();
        
        private Builder() {
          // force use of static builder() method
        }
        

        public Builder clientIPs(List<String> clientIPs) {
            Utils.checkNotNull(clientIPs, "clientIPs");
            this.clientIPs = Optional.ofNullable(clientIPs);
            return this;
        }

        /**
         * Accepts Optional.empty() to undo an earlier clientIPs call on this builder.
         */
        public Builder clientIPs(Optional<? extends List<String>> clientIPs) {
            Utils.checkNotNull(clientIPs, "clientIPs");
            this.clientIPs = clientIPs;
            return this;
        }
        

        public Builder deploymentId(String deploymentId) {
            Utils.checkNotNull(deploymentId, "deploymentId");
            this.deploymentId = Optional.ofNullable(deploymentId);
            return this;
        }

        public Builder deploymentId(Optional<String> deploymentId) {
            Utils.checkNotNull(deploymentId, "deploymentId");
            this.deploymentId = deploymentId;
            return this;
        }
        

        public Builder region(Region region) {
            Utils.checkNotNull(region, "region");
            this.region = region;
            return this;
        }
        

        public Builder roomConfig(String roomConfig) {
            Utils.checkNotNull(roomConfig, "roomConfig");
            this.roomConfig = Optional.ofNullable(roomConfig);
            return this;
        }

        public Builder roomConfig(Optional<String> roomConfig) {
            Utils.checkNotNull(roomConfig, "roomConfig");
            this.roomConfig = roomConfig;
            return this;
        }
        
        /**
         * Hands the four values to the Jackson constructor in its parameter order: clientIPs,
         * deploymentId, region, roomConfig.
         */
        public CreateRoomParams build() {
            return new CreateRoomParams(
                clientIPs, deploymentId, region, roomConfig);
        }
    }
}
