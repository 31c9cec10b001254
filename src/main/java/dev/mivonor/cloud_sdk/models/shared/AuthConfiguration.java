/*
 * Holds a single required flag, mapped to the JSON property anonymous, with value-based equality,
 * hashing and a readable toString.
 */
package dev.mivonor.cloud_sdk.models.shared;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import dev.mivonor.cloud_sdk.utils.Utils;

/**
 * How players of an application sign in.
 */
public class AuthConfiguration {

    /**
     * Whether players may play without an account.
     */
    @JsonProperty("anonymous")
    private Boolean anonymous;

    /**
     * Jackson passes null for a missing property, so the checkNotNull call makes the flag required
     * when reading JSON as well as in code.
     */
    @JsonCreator
    public AuthConfiguration(
            @JsonProperty("anonymous") Boolean anonymous) {
        Utils.checkNotNull(anonymous, "anonymous");
        this.anonymous = anonymous;
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Because classes are compared, an instance of a subclass never equals one of this class.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AuthConfiguration other = (AuthConfiguration) o;
        return 
            Utils.enhancedDeepEquals(this.anonymous, other.anonymous);
    }
    
    @Override
    public int hashCode() {
        return Utils.enhancedHash(
            anonymous);
    }
    
    @Override
    public String toString() {
        return Utils.toString(AuthConfiguration.class,
                "anonymous", anonymous);
    }
}
