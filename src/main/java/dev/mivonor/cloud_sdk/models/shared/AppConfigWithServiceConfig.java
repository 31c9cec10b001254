/*
 * Holds an application's name, its auth configuration and an optional service configuration,
 * mapped to and from JSON through Jackson annotations. Jackson builds instances through the
 * annotated three-argument constructor and writes them from the annotated fields, leaving
 * serviceConfig out when it is empty. The builder and the two-argument constructor both end in
 * that same constructor, so the same null checks apply on every route. The with* methods change
 * this instance in place and return it, so equals and hashCode follow those changes.
 */
package dev.mivonor.cloud_sdk.models.shared;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.fasterxml.jackson.annotation.JsonProperty;

import dev.mivonor.cloud_sdk.utils.Utils;

import java.util.Optional;

/**
 * AppConfigWithServiceConfig - Information about the application
 */

public class AppConfigWithServiceConfig {
    
    /**
     * Assigned only in the constructor and in withAppName, and both run Utils.checkNotNull on the
     * value first.
     */
    @JsonProperty("appName")
    private String appName;
    
    /**
     * Treated like appName: every assignment to this field in the class is preceded by a
     * Utils.checkNotNull call.
     */
    @JsonProperty("authConfiguration")
    private AuthConfiguration authConfiguration;
    
    /**
     * Service configuration
     */
    @JsonInclude(Include.NON_ABSENT)
    @JsonProperty("serviceConfig")
    private Optional<? extends ServiceConfigWrite> serviceConfig;
    

	/**
	 * Jackson maps the three JSON keys onto these parameters. All three checks run before any
	 * field is assigned, so a rejected argument stops construction before the object holds any
	 * state. serviceConfig is expected as an Optional, with absence given as Optional.empty()
	 * rather than null.
	 */
	@JsonCreator
    public AppConfigWithServiceConfig(
        @JsonProperty("appName") String appName,
        @JsonProperty("authConfiguration") AuthConfiguration authConfiguration,
        @JsonProperty("serviceConfig") Optional<? extends ServiceConfigWrite> serviceConfig) {
        Utils.checkNotNull(appName, "appName");
        Utils.checkNotNull(authConfiguration, "authConfiguration");
        Utils.checkNotNull(serviceConfig, "serviceConfig");
        this.appName = appName;
        this.authConfiguration = authConfiguration;
        this.serviceConfig = serviceConfig;
    }
    
    /**
     * For callers with no service configuration; it supplies Optional.empty() and runs the same
     * checks through the main constructor.
     */
    public AppConfigWithServiceConfig(
        String appName,
        AuthConfiguration authConfiguration) {
        this(appName, authConfiguration, Optional.empty());
    }
    
    /**
     * Descriptive name for the application.
     */
    @JsonIgnore
    public String appName() {
        return appName;
    }
    
    @JsonIgnore
    public AuthConfiguration authConfiguration() {
        return authConfiguration;
    }
    
    /**
     * Service configuration
     */
    @JsonIgnore
    public Optional<ServiceConfigWrite> serviceConfig() {
        // The cast only changes the wildcard type Optional<? extends ServiceConfigWrite> to
        // Optional<ServiceConfigWrite>; the stored object itself is returned.
        return (Optional<ServiceConfigWrite>) serviceConfig;
    }
    
    public static Builder builder() {
        return new Builder();
    }
    
    /**
     * Changes this instance and returns it for chaining instead of making a copy, so every holder
     * of the reference sees the new name.
     */
    public AppConfigWithServiceConfig withAppName(String appName) {
        Utils.checkNotNull(appName, "appName");
        this.appName = appName;
        return this;
    }
    
    public AppConfigWithServiceConfig withAuthConfiguration(AuthConfiguration authConfiguration) {
        Utils.checkNotNull(authConfiguration, "authConfiguration");
        this.authConfiguration = authConfiguration;
        return this;
    }
    
    /**
     * Service configuration
     */
    public AppConfigWithServiceConfig withServiceConfig(ServiceConfigWrite serviceConfig) {
        // The null check runs first, so the Optional built here always holds a value; to clear the
        // field, use the Optional overload with Optional.empty().
        Utils.checkNotNull(serviceConfig, "serviceConfig");
        this.serviceConfig = Optional.ofNullable(serviceConfig);
        return this;
    }
    
    /**
     * Service configuration
     */
    public AppConfigWithServiceConfig withServiceConfig(Optional<? extends ServiceConfigWrite> serviceConfig) {
        // Passing Optional.empty() clears the value, and NON_ABSENT then drops the serviceConfig
        // key when the object is serialized.
        Utils.checkNotNull(serviceConfig, "serviceConfig");
        this.serviceConfig = serviceConfig;
        return this;
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Because getClass() must match exactly rather than pass an instanceof test, an instance
        // of a subclass is never equal to a plain instance, even when the fields match.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AppConfigWithServiceConfig other = (AppConfigWithServiceConfig) o;
        return 
            Utils.enhancedDeepEquals(this.appName, other.appName) &&
            Utils.enhancedDeepEquals(this.authConfiguration, other.authConfiguration) &&
            Utils.enhancedDeepEquals(this.serviceConfig, other.serviceConfig);
    }
    
    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so any with* call can change the
        // hash; an instance changed while it is a HashSet member or HashMap key may not be found
        // again.
        return Utils.enhancedHash(
            appName, authConfiguration, serviceConfig);
    }
    
    @Override
    public String toString() {
        // Passes the class, then name and value pairs in field order, to Utils.toString.
        return Utils.toString(AppConfigWithServiceConfig.class,
                "appName", appName,
                "authConfiguration", authConfiguration,
                "serviceConfig", serviceConfig);
    }
    
    /**
     * Collects values in its own fields and hands them to the main constructor only in build(), so
     * the required-field checks run there.
     */
    public final static class Builder {
 
        /**
         * Starts null; if appName(...) is never called, build() passes null on to the
         * constructor's appName check.
         */
        private String appName;
 
        private AuthConfiguration authConfiguration;
 
        /**
         * Defaults to empty, so a builder that never sets a service config gives the same field
         * values as the two-argument constructor.
         */
        private Optional<? extends ServiceConfigWrite> serviceConfig = Optional.empty();
        
        private Builder() {
          // force use of static builder() method
        }
        
        /**
         * Descriptive name for the application.
         */
        public Builder appName(String appName) {
            Utils.checkNotNull(appName, "appName");
            this.appName = appName;
            return this;
        }
        
        public Builder authConfiguration(AuthConfiguration authConfiguration) {
            Utils.checkNotNull(authConfiguration, "authConfiguration");
            this.authConfiguration = authConfiguration;
            return this;
        }
        
        /**
         * Service configuration
         */
        public Builder serviceConfig(ServiceConfigWrite serviceConfig) {
            Utils.checkNotNull(serviceConfig, "serviceConfig");
            this.serviceConfig = Optional.ofNullable(serviceConfig);
            return this;
        }
        
        /**
         * Service configuration
         */
        public Builder serviceConfig(Optional<? extends ServiceConfigWrite> serviceConfig) {
            Utils.checkNotNull(serviceConfig, "serviceConfig");
            this.serviceConfig = serviceConfig;
            return this;
        }
        
        /**
         * Example: builder().appName("a").build() leaves authConfiguration null, so the
         * constructor's second check receives null. Each call creates a new instance from the
         * builder's current values, so one builder can produce several objects.
         */
        public AppConfigWithServiceConfig build() {
            return new AppConfigWithServiceConfig(
                appName, authConfiguration, serviceConfig);
        }
    }
}
