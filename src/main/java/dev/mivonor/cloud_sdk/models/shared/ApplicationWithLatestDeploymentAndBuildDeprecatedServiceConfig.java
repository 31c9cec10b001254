/*
 * Models a service configuration made of an optional load balancer, an optional process autoscaler
 * config and a required staticProcessAllocation list, mapped to JSON with Jackson annotations.
 * Jackson creates instances through the three-argument constructor and serializes the annotated
 * fields, leaving out empty optionals. The one-argument constructor and the builder both delegate
 * to that constructor, so the not-null checks run on every path. The with* methods change the
 * instance in place and return it. Its fields, constructors and methods match
 * ApplicationWithLatestDeploymentAndBuildServiceConfig, yet equals never treats an instance of
 * that class as equal.
 */
package dev.mivonor.cloud_sdk.models.shared;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.fasterxml.jackson.annotation.JsonProperty;

import dev.mivonor.cloud_sdk.utils.Utils;

import java.util.List;
import java.util.Optional;

public class ApplicationWithLatestDeploymentAndBuildDeprecatedServiceConfig {
    
    /**
     * Written to JSON only when it holds a value: NON_ABSENT skips both null and Optional.empty().
     */
    @JsonInclude(Include.NON_ABSENT)
    @JsonProperty("loadBalancer")
    private Optional<? extends LoadBalancerConfig> loadBalancer;
    
    /**
     * Follows the same inclusion rule as loadBalancer; it starts empty in the builder and in the
     * one-argument constructor.
     */
    @JsonInclude(Include.NON_ABSENT)
    @JsonProperty("processAutoscalerConfig")
    private Optional<? extends ProcessAutoscalerConfig> processAutoscalerConfig;
    
    /**
     * Desired number of processes for each region.
     */
    @JsonProperty("staticProcessAllocation")
    private List<StaticProcessAllocationConfig> staticProcessAllocation;
    

	/**
	 * Jackson calls this with the three JSON keys. The list is checked and then stored as given,
	 * so the object keeps the caller's list reference, and an empty list passes the check.
	 */
	@JsonCreator
    public ApplicationWithLatestDeploymentAndBuildDeprecatedServiceConfig(
        @JsonProperty("loadBalancer") Optional<? extends LoadBalancerConfig> loadBalancer,
        @JsonProperty("processAutoscalerConfig") Optional<? extends ProcessAutoscalerConfig> processAutoscalerConfig,
        @JsonProperty("staticProcessAllocation") List<StaticProcessAllocationConfig> staticProcessAllocation) {
        Utils.checkNotNull(loadBalancer, "loadBalancer");
        Utils.checkNotNull(processAutoscalerConfig, "processAutoscalerConfig");
        Utils.checkNotNull(staticProcessAllocation, "staticProcessAllocation");
        this.loadBalancer = loadBalancer;
        this.processAutoscalerConfig = processAutoscalerConfig;
        this.staticProcessAllocation = staticProcessAllocation;
    }
    
    /**
     * For the case where only the static allocation is known; both optionals are set to
     * Optional.empty().
     */
    public ApplicationWithLatestDeploymentAndBuildDeprecatedServiceConfig(
        List<StaticProcessAllocationConfig> staticProcessAllocation) {
        this(Optional.empty(), Optional.empty(), staticProcessAllocation);
    }
    
    @JsonIgnore
    public Optional<LoadBalancerConfig> loadBalancer() {
        // The cast only changes the wildcard in the Optional's type; it returns the stored
        // Optional itself.
        return (Optional<LoadBalancerConfig>) loadBalancer;
    }
    
    @JsonIgnore
    public Optional<ProcessAutoscalerConfig> processAutoscalerConfig() {
        return (Optional<ProcessAutoscalerConfig>) processAutoscalerConfig;
    }
    
    /**
     * Desired number of processes for each region.
     */
    @JsonIgnore
    public List<StaticProcessAllocationConfig> staticProcessAllocation() {
        // Returns the stored list itself, so changes made through it also change this object's
        // equals and hashCode results.
        return staticProcessAllocation;
    }
    
    public static Builder builder() {
        return new Builder();
    }
    
    /**
     * The check runs before wrapping, so the stored Optional always holds a value afterwards; to
     * remove the load balancer, pass Optional.empty() to the other overload.
     */
    public ApplicationWithLatestDeploymentAndBuildDeprecatedServiceConfig withLoadBalancer(LoadBalancerConfig loadBalancer) {
        Utils.checkNotNull(loadBalancer, "loadBalancer");
        this.loadBalancer = Optional.ofNullable(loadBalancer);
        return this;
    }
    
    /**
     * Stores the given Optional as it is, including an empty one, which clears the value.
     */
    public ApplicationWithLatestDeploymentAndBuildDeprecatedServiceConfig withLoadBalancer(Optional<? extends LoadBalancerConfig> loadBalancer) {
        Utils.checkNotNull(loadBalancer, "loadBalancer");
        this.loadBalancer = loadBalancer;
        return this;
    }
    
    /**
     * As with withLoadBalancer, a value passed here always leaves the field present.
     */
    public ApplicationWithLatestDeploymentAndBuildDeprecatedServiceConfig withProcessAutoscalerConfig(ProcessAutoscalerConfig processAutoscalerConfig) {
        Utils.checkNotNull(processAutoscalerConfig, "processAutoscalerConfig");
        this.processAutoscalerConfig = Optional.ofNullable(processAutoscalerConfig);
        return this;
    }
    
    public ApplicationWithLatestDeploymentAndBuildDeprecatedServiceConfig withProcessAutoscalerConfig(Optional<? extends ProcessAutoscalerConfig> processAutoscalerConfig) {
        Utils.checkNotNull(processAutoscalerConfig, "processAutoscalerConfig");
        this.processAutoscalerConfig = processAutoscalerConfig;
        return this;
    }
    
    /**
     * Desired number of processes for each region.
     */
    public ApplicationWithLatestDeploymentAndBuildDeprecatedServiceConfig withStaticProcessAllocation(List<StaticProcessAllocationConfig> staticProcessAllocation) {
        // Stores the reference without copying it; like the other with* methods, it changes this
        // instance and returns it.
        Utils.checkNotNull(staticProcessAllocation, "staticProcessAllocation");
        this.staticProcessAllocation = staticProcessAllocation;
        return this;
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Classes must match exactly, so an instance here never equals an
        // ApplicationWithLatestDeploymentAndBuildServiceConfig that holds the same three values.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ApplicationWithLatestDeploymentAndBuildDeprecatedServiceConfig other = (ApplicationWithLatestDeploymentAndBuildDeprecatedServiceConfig) o;
        return 
            Utils.enhancedDeepEquals(this.loadBalancer, other.loadBalancer) &&
            Utils.enhancedDeepEquals(this.processAutoscalerConfig, other.processAutoscalerConfig) &&
            Utils.enhancedDeepEquals(this.staticProcessAllocation, other.staticProcessAllocation);
    }
    
    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so changing the list or calling a with* method can
        // change the hash of an object already stored in a hash-based collection.
        return Utils.enhancedHash(
            loadBalancer, processAutoscalerConfig, staticProcessAllocation);
    }
    
    @Override
    public String toString() {
        // Passes the class, then name and value pairs in field order, to Utils.toString.
        return Utils.toString(ApplicationWithLatestDeploymentAndBuildDeprecatedServiceConfig.class,
                "loadBalancer", loadBalancer,
                "processAutoscalerConfig", processAutoscalerConfig,
                "staticProcessAllocation", staticProcessAllocation);
    }
    
    /**
     * Holds values until build(); the setters check their own arguments, but a field that was
     * never set is only caught when build() reaches the constructor.
     */
    public final static class Builder {
 
        private Optional<? extends LoadBalancerConfig> loadBalancer = Optional.empty();
 
        private Optional<? extends ProcessAutoscalerConfig> processAutoscalerConfig = Optional.empty();
 
        /**
         * Has no default: unless staticProcessAllocation(...) is called, build() passes null to
         * the constructor's list check.
         */
        private List<StaticProcessAllocationConfig> staticProcessAllocation;
        
        private Builder() {
          // force use of static builder() method
        }
        
        
        /**
         * The value is checked before it is wrapped, so after this call the builder always holds a
         * present Optional.
         */
        public Builder loadBalancer(LoadBalancerConfig loadBalancer) {
            Utils.checkNotNull(loadBalancer, "loadBalancer");
            this.loadBalancer = Optional.ofNullable(loadBalancer);
            return this;
        }

        
        /**
         * Takes the Optional as given; Optional.empty() resets the builder to its default.
         */
        public Builder loadBalancer(Optional<? extends LoadBalancerConfig> loadBalancer) {
            Utils.checkNotNull(loadBalancer, "loadBalancer");
            this.loadBalancer = loadBalancer;
            return this;
        }

        
        /**
         * After the not-null check, the value is always stored as a present Optional.
         */
        public Builder processAutoscalerConfig(ProcessAutoscalerConfig processAutoscalerConfig) {
            Utils.checkNotNull(processAutoscalerConfig, "processAutoscalerConfig");
            this.processAutoscalerConfig = Optional.ofNullable(processAutoscalerConfig);
            return this;
        }

        
        /**
         * Accepts an empty Optional, which leaves the autoscaler config out of the built object.
         */
        public Builder processAutoscalerConfig(Optional<? extends ProcessAutoscalerConfig> processAutoscalerConfig) {
            Utils.checkNotNull(processAutoscalerConfig, "processAutoscalerConfig");
            this.processAutoscalerConfig = processAutoscalerConfig;
            return this;
        }

        
        /**
         * Desired number of processes for each region.
         */
        public Builder staticProcessAllocation(List<StaticProcessAllocationConfig> staticProcessAllocation) {
            Utils.checkNotNull(staticProcessAllocation, "staticProcessAllocation");
            this.staticProcessAllocation = staticProcessAllocation;
            return this;
        }
        
        /**
         * Example: builder().loadBalancer(lb).staticProcessAllocation(List.of()).build() gives a
         * present loadBalancer, an empty processAutoscalerConfig and an empty list, the same field
         * values as the constructor called with Optional.of(lb), Optional.empty() and that list.
         */
        public ApplicationWithLatestDeploymentAndBuildDeprecatedServiceConfig build() {
            return new ApplicationWithLatestDeploymentAndBuildDeprecatedServiceConfig(
                loadBalancer, processAutoscalerConfig, staticProcessAllocation);
        }
    }
}
