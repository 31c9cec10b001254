/*
 * Holds a service configuration as an optional load balancer, an optional process autoscaler
 * config and a required staticProcessAllocation list, and maps it to and from JSON with Jackson
 * annotations. Deserialization goes through the @JsonCreator constructor; the builder and the
 * one-argument constructor feed the same constructor, so its not-null checks always run.
 * Serialization reads the annotated fields and omits an empty Optional. The with* methods change
 * the instance in place and return it, so equality and hashing follow later changes.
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

public class ApplicationWithLatestDeploymentAndBuildServiceConfig {
    
    /**
     * NON_ABSENT leaves this key out of the JSON when the Optional is empty or the field is null.
     */
    @JsonInclude(Include.NON_ABSENT)
    @JsonProperty("loadBalancer")
    private Optional<? extends LoadBalancerConfig> loadBalancer;
    
    /**
     * Uses the same rule as loadBalancer and is empty unless it is set explicitly.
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
	 * Each argument is checked before any assignment, so a rejected value stops construction
	 * early. The list is kept by reference without a copy, and an empty list is accepted.
	 */
	@JsonCreator
    public ApplicationWithLatestDeploymentAndBuildServiceConfig(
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
     * Shortcut that fills both optional parts with Optional.empty() before delegating.
     */
    public ApplicationWithLatestDeploymentAndBuildServiceConfig(
        List<StaticProcessAllocationConfig> staticProcessAllocation) {
        this(Optional.empty(), Optional.empty(), staticProcessAllocation);
    }
    
    @JsonIgnore
    public Optional<LoadBalancerConfig> loadBalancer() {
        // Only the generic type changes through the cast; the stored Optional is returned as it
        // is.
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
        // Hands out the stored list itself; changing it changes how this object compares and
        // hashes.
        return staticProcessAllocation;
    }
    
    public static Builder builder() {
        return new Builder();
    }
    
    /**
     * Because of the prior null check, the resulting Optional always holds a value; only the
     * Optional overload can clear the field.
     */
    public ApplicationWithLatestDeploymentAndBuildServiceConfig withLoadBalancer(LoadBalancerConfig loadBalancer) {
        Utils.checkNotNull(loadBalancer, "loadBalancer");
        this.loadBalancer = Optional.ofNullable(loadBalancer);
        return this;
    }
    
    /**
     * Stores the Optional unchanged, so passing Optional.empty() removes the load balancer.
     */
    public ApplicationWithLatestDeploymentAndBuildServiceConfig withLoadBalancer(Optional<? extends LoadBalancerConfig> loadBalancer) {
        Utils.checkNotNull(loadBalancer, "loadBalancer");
        this.loadBalancer = loadBalancer;
        return this;
    }
    
    /**
     * Always leaves a present Optional, since null is checked before wrapping.
     */
    public ApplicationWithLatestDeploymentAndBuildServiceConfig withProcessAutoscalerConfig(ProcessAutoscalerConfig processAutoscalerConfig) {
        Utils.checkNotNull(processAutoscalerConfig, "processAutoscalerConfig");
        this.processAutoscalerConfig = Optional.ofNullable(processAutoscalerConfig);
        return this;
    }
    
    public ApplicationWithLatestDeploymentAndBuildServiceConfig withProcessAutoscalerConfig(Optional<? extends ProcessAutoscalerConfig> processAutoscalerConfig) {
        Utils.checkNotNull(processAutoscalerConfig, "processAutoscalerConfig");
        this.processAutoscalerConfig = processAutoscalerConfig;
        return this;
    }
    
    /**
     * Desired number of processes for each region.
     */
    public ApplicationWithLatestDeploymentAndBuildServiceConfig withStaticProcessAllocation(List<StaticProcessAllocationConfig> staticProcessAllocation) {
        // Replaces the list reference on this instance itself rather than returning a copy.
        Utils.checkNotNull(staticProcessAllocation, "staticProcessAllocation");
        this.staticProcessAllocation = staticProcessAllocation;
        return this;
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Exact class matching means an
        // ApplicationWithLatestDeploymentAndBuildDeprecatedServiceConfig with the same values is
        // never equal to this one.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ApplicationWithLatestDeploymentAndBuildServiceConfig other = (ApplicationWithLatestDeploymentAndBuildServiceConfig) o;
        return 
            Utils.enhancedDeepEquals(this.loadBalancer, other.loadBalancer) &&
            Utils.enhancedDeepEquals(this.processAutoscalerConfig, other.processAutoscalerConfig) &&
            Utils.enhancedDeepEquals(this.staticProcessAllocation, other.staticProcessAllocation);
    }
    
    @Override
    public int hashCode() {
        // Built from the fields that equals compares, so a change to the list or a with* call can
        // shift the hash while the object sits in a HashMap or HashSet.
        return Utils.enhancedHash(
            loadBalancer, processAutoscalerConfig, staticProcessAllocation);
    }
    
    @Override
    public String toString() {
        // Passes the class, then name and value pairs in field order, to Utils.toString.
        return Utils.toString(ApplicationWithLatestDeploymentAndBuildServiceConfig.class,
                "loadBalancer", loadBalancer,
                "processAutoscalerConfig", processAutoscalerConfig,
                "staticProcessAllocation", staticProcessAllocation);
    }
    
    /**
     * Each setter checks its argument, but a field that was never set is only caught when build()
     * calls the main constructor.
     */
    public final static class Builder {
 
        private Optional<? extends LoadBalancerConfig> loadBalancer = Optional.empty();
 
        private Optional<? extends ProcessAutoscalerConfig> processAutoscalerConfig = Optional.empty();
 
        /**
         * Stays null unless it is set, which the constructor's list check then receives.
         */
        private List<StaticProcessAllocationConfig> staticProcessAllocation;
        
        private Builder() {
          // force use of static builder() method
        }
        
        
        /**
         * The check before wrapping means this always stores a present Optional.
         */
        public Builder loadBalancer(LoadBalancerConfig loadBalancer) {
            Utils.checkNotNull(loadBalancer, "loadBalancer");
            this.loadBalancer = Optional.ofNullable(loadBalancer);
            return this;
        }

        
        /**
         * An empty Optional returns the builder to its default of no load balancer.
         */
        public Builder loadBalancer(Optional<? extends LoadBalancerConfig> loadBalancer) {
            Utils.checkNotNull(loadBalancer, "loadBalancer");
            this.loadBalancer = loadBalancer;
            return this;
        }

        
        /**
         * Stores a present Optional, since the value has already passed the null check.
         */
        public Builder processAutoscalerConfig(ProcessAutoscalerConfig processAutoscalerConfig) {
            Utils.checkNotNull(processAutoscalerConfig, "processAutoscalerConfig");
            this.processAutoscalerConfig = Optional.ofNullable(processAutoscalerConfig);
            return this;
        }

        
        /**
         * Taken as given; Optional.empty() leaves the autoscaler config out of the built object.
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
         * Example: builder().staticProcessAllocation(list).build() gives the same field values as
         * new ApplicationWithLatestDeploymentAndBuildServiceConfig(list), because both leave the
         * two optionals empty. A builder can be reused; each call makes a new instance.
         */
        public ApplicationWithLatestDeploymentAndBuildServiceConfig build() {
            return new ApplicationWithLatestDeploymentAndBuildServiceConfig(
                loadBalancer, processAutoscalerConfig, staticProcessAllocation);
        }
    }
}
