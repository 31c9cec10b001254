/*
 * Groups a service's write-side settings: an optional load balancer setting, an optional process
 * autoscaler setting and a required list of per-region process targets. The two Optional fields
 * are left out of the JSON when they are empty, while the list has no such rule. Equality, hashing
 * and toString cover all three fields.
 */
package dev.mivonor.cloud_sdk.models.shared;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.fasterxml.jackson.annotation.JsonProperty;

import dev.mivonor.cloud_sdk.utils.Utils;

import java.util.List;
import java.util.Optional;

/**
 * Service configuration as an application write sends it: the same three parts as
 * ApplicationWithLatestDeploymentAndBuildServiceConfig.
 */
public class ServiceConfigWrite {

    /**
     * NON_ABSENT drops the property when the Optional is empty. For example, with loadBalancer
     * empty and one allocation of LONDON with 3 processes, the JSON holds only
     * staticProcessAllocation [{"region":"London","targetProcesses":3}].
     */
    @JsonInclude(Include.NON_ABSENT)
    @JsonProperty("loadBalancer")
    private Optional<? extends LoadBalancerConfig> loadBalancer;

    @JsonInclude(Include.NON_ABSENT)
    @JsonProperty("processAutoscalerConfig")
    private Optional<? extends ProcessAutoscalerConfig> processAutoscalerConfig;

    /**
     * Desired number of processes for each region.
     */
    @JsonProperty("staticProcessAllocation")
    private List<StaticProcessAllocationConfig> staticProcessAllocation;

    @JsonCreator
    public ServiceConfigWrite(
        @JsonProperty("loadBalancer") Optional<? extends LoadBalancerConfig> loadBalancer,
        @JsonProperty("processAutoscalerConfig") Optional<? extends ProcessAutoscalerConfig> processAutoscalerConfig,
        @JsonProperty("staticProcessAllocation") List<StaticProcessAllocationConfig> staticProcessAllocation) {
        // Absence is expressed with Optional.empty(), never null. An empty list is accepted and
        // means that no regions are given.
        Utils.checkNotNull(loadBalancer, "loadBalancer");
        Utils.checkNotNull(processAutoscalerConfig, "processAutoscalerConfig");
        Utils.checkNotNull(staticProcessAllocation, "staticProcessAllocation");
        this.loadBalancer = loadBalancer;
        this.processAutoscalerConfig = processAutoscalerConfig;
        this.staticProcessAllocation = staticProcessAllocation;
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ServiceConfigWrite other = (ServiceConfigWrite) o;
        return 
            Utils.enhancedDeepEquals(this.loadBalancer, other.loadBalancer) &&
            Utils.enhancedDeepEquals(this.processAutoscalerConfig, other.processAutoscalerConfig) &&
            Utils.enhancedDeepEquals(this.staticProcessAllocation, other.staticProcessAllocation);
    }
    
    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, which keeps the two consistent when a
        // field is added.
        return Utils.enhancedHash(
            loadBalancer, processAutoscalerConfig, staticProcessAllocation);
    }
    
    @Override
    public String toString() {
        return Utils.toString(ServiceConfigWrite.class,
                "loadBalancer", loadBalancer,
                "processAutoscalerConfig", processAutoscalerConfig,
                "staticProcessAllocation", staticProcessAllocation);
    }
}
