/*
 * Carries the inputs for creating a lobby: a region and a visibility, which are required, and a
 * room config string, which is optional. The optional value is always held as an Optional, never
 * as null, so an absent room config is Optional.empty(). That empty value comes from the
 * two-argument constructor or the builder's default. Each setter has a String form that wraps the
 * value and an Optional form that can also clear it. On output Jackson omits the room config while
 * it is empty.
 */
package dev.mivonor.cloud_sdk.models.shared;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import dev.mivonor.cloud_sdk.utils.Utils;

import java.util.Optional;

public class CreateLobbyV3Params {

    @JsonProperty("region")
    private Region region;

    /**
     * NON_ABSENT tells Jackson to leave roomConfig out of the JSON when the Optional is empty,
     * instead of writing a null.
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("roomConfig")
    private Optional<String> roomConfig;

    @JsonProperty("visibility")
    private LobbyVisibility visibility;

    /**
     * The roomConfig parameter is itself checked, so a caller with no room config passes
     * Optional.empty() rather than null.
     */
    @JsonCreator
    public CreateLobbyV3Params(
            @JsonProperty("region") Region region,
            @JsonProperty("roomConfig") Optional<String> roomConfig,
            @JsonProperty("visibility") LobbyVisibility visibility) {
        Utils.checkNotNull(region, "region");
        Utils.checkNotNull(roomConfig, "roomConfig");
        Utils.checkNotNull(visibility, "visibility");
        this.region = region;
        this.roomConfig = roomConfig;
        this.visibility = visibility;
    }
    
    /**
     * Shortcut for the two required fields; roomConfig is set to Optional.empty(), so a lobby
     * built this way serializes without a roomConfig property.
     */
    public CreateLobbyV3Params(
            Region region,
            LobbyVisibility visibility) {
        this(region, Optional.empty(), visibility);
    }

    @JsonIgnore
    public Region region() {
        return region;
    }

    @JsonIgnore
    public Optional<String> roomConfig() {
        return roomConfig;
    }

    @JsonIgnore
    public LobbyVisibility visibility() {
        return visibility;
    }

    public static Builder builder() {
        return new Builder();
    }

    public CreateLobbyV3Params withRegion(Region region) {
        Utils.checkNotNull(region, "region");
        this.region = region;
        return this;
    }

    /**
     * Wraps the given string; to clear a room config already set, use the Optional overload with
     * Optional.empty().
     */
    public CreateLobbyV3Params withRoomConfig(String roomConfig) {
        Utils.checkNotNull(roomConfig, "roomConfig");
        this.roomConfig = Optional.ofNullable(roomConfig);
        return this;
    }

    /**
     * Replaces the stored Optional as given, so passing Optional.empty() removes any earlier room
     * config.
     */
    public CreateLobbyV3Params withRoomConfig(Optional<String> roomConfig) {
        Utils.checkNotNull(roomConfig, "roomConfig");
        this.roomConfig = roomConfig;
        return this;
    }

    /**
     * Mutates this instance and returns it, so a shared object changes for every holder.
     */
    public CreateLobbyV3Params withVisibility(LobbyVisibility visibility) {
        Utils.checkNotNull(visibility, "visibility");
        this.visibility = visibility;
        return this;
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Because of the getClass test, instances of subclasses are never equal to this class.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CreateLobbyV3Params other = (CreateLobbyV3Params) o;
        return 
            Utils.enhancedDeepEquals(this.region, other.region) &&
            Utils.enhancedDeepEquals(this.roomConfig, other.roomConfig) &&
            Utils.enhancedDeepEquals(this.visibility, other.visibility);
    }
    
    @Override
    public int hashCode() {
        return Utils.enhancedHash(
            region, roomConfig, visibility);
    }
    
    @Override
    public String toString() {
        return Utils.toString(CreateLobbyV3Params.class,
                "region", region,
                "roomConfig", roomConfig,
                "visibility", visibility);
    }
    
    public final static class Builder {
 
        private Region region;
 
        /**
         * Defaults to Optional.empty() so that a builder which never sets a room config still
         * hands the constructor a non-null value; region and visibility have no default and stay
         * null until set.
         */
        private Optional<String> roomConfig = Optional.empty();
 
        private LobbyVisibility visibility;
        
        private Builder() {
          // force use of static builder() method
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

        /**
         * Accepts Optional.empty() to reset a room config set earlier on this builder.
         */
        public Builder roomConfig(Optional<String> roomConfig) {
            Utils.checkNotNull(roomConfig, "roomConfig");
            this.roomConfig = roomConfig;
            return this;
        }
        

        public Builder visibility(LobbyVisibility visibility) {
            Utils.checkNotNull(visibility, "visibility");
            this.visibility = visibility;
            return this;
        }
        
        /**
         * Calls the Jackson constructor, so region or visibility left unset reach it as null and
         * go through its checkNotNull.
         */
        public CreateLobbyV3Params build() {
            return new CreateLobbyV3Params(
                region, roomConfig, visibility);
        }
    }
}
