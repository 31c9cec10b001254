package dev.mivonor.cloud_sdk;

import dev.mivonor.cloud_sdk.models.operations.CreateFleetDeprecatedResponse;
import dev.mivonor.cloud_sdk.models.operations.GetFleetDeprecatedResponse;
import dev.mivonor.cloud_sdk.models.operations.GetFleetMetricsDeprecatedRequest;
import dev.mivonor.cloud_sdk.models.operations.GetFleetMetricsDeprecatedResponse;
import dev.mivonor.cloud_sdk.models.operations.GetFleetRegionDeprecatedResponse;
import dev.mivonor.cloud_sdk.models.operations.GetFleetRegionMetricsDeprecatedRequest;
import dev.mivonor.cloud_sdk.models.operations.GetFleetRegionMetricsDeprecatedResponse;
import dev.mivonor.cloud_sdk.models.operations.GetFleetsDeprecatedResponse;
import dev.mivonor.cloud_sdk.models.operations.UpdateFleetDeprecatedResponse;
import dev.mivonor.cloud_sdk.models.operations.UpdateFleetRegionDeprecatedRequest;
import dev.mivonor.cloud_sdk.models.operations.UpdateFleetRegionDeprecatedResponse;
import dev.mivonor.cloud_sdk.models.shared.CreateFleet;
import dev.mivonor.cloud_sdk.models.shared.Region;
import dev.mivonor.cloud_sdk.models.shared.UpdateFleet;

import java.util.Optional;
import java.util.concurrent.CompletableFuture;

/**
 * Asynchronous client for the fleet operations: each call runs the matching FleetsV1 call off the
 * caller's thread and completes with its response, or exceptionally with what it threw.
 */
public class AsyncFleetsV1 {

    /**
     * The only state here; every method hands its work to this client.
     */
    private final FleetsV1 syncSDK;

    AsyncFleetsV1(FleetsV1 syncSDK, SDKConfiguration sdkConfiguration) {
        // The configuration is the one syncSDK already sends with, so only syncSDK is kept.
        this.syncSDK = syncSDK;
    }

    /**
     * CreateFleet - Create a Fleet
     */
    public CompletableFuture<CreateFleetDeprecatedResponse> createFleetDeprecated(CreateFleet createFleet, Optional<String> orgId) {
        // supplyAsync with no executor runs on the common ForkJoinPool, so each blocking HTTP call
        // holds one of its threads until the answer arrives. If the call throws, get() raises it
        // wrapped in an ExecutionException and join() wraps it in a CompletionException.
        return CompletableFuture.supplyAsync(() -> syncSDK.createFleetDeprecated(createFleet, orgId));
    }

    /**
     * GetFleet - Get Fleet details
     */
    public CompletableFuture<GetFleetDeprecatedResponse> getFleetDeprecated(String fleetId, Optional<String> orgId) {
        // Nothing is checked before the task is queued, so a failure, even one caused by a bad
        // argument, shows up only through the future.
        return CompletableFuture.supplyAsync(() -> syncSDK.getFleetDeprecated(fleetId, orgId));
    }

    /**
     * GetFleetMetrics - Get Fleet metrics
     */
    public CompletableFuture<GetFleetMetricsDeprecatedResponse> getFleetMetricsDeprecated(GetFleetMetricsDeprecatedRequest request) {
        // The request object is captured as it is and read only when the task runs.
        return CompletableFuture.supplyAsync(() -> syncSDK.getFleetMetricsDeprecated(request));
    }

    /**
     * GetFleetRegion - Get Fleet Region details
     */
    public CompletableFuture<GetFleetRegionDeprecatedResponse> getFleetRegionDeprecated(String fleetId, Optional<String> orgId, Region region) {
        // The argument order is fleetId, orgId, region, as in the sync method.
        return CompletableFuture.supplyAsync(() -> syncSDK.getFleetRegionDeprecated(fleetId, orgId, region));
    }

    /**
     * GetFleetRegionMetrics - Get Fleet Region metrics
     */
    public CompletableFuture<GetFleetRegionMetricsDeprecatedResponse> getFleetRegionMetricsDeprecated(GetFleetRegionMetricsDeprecatedRequest request) {
        return CompletableFuture.supplyAsync(() -> syncSDK.getFleetRegionMetricsDeprecated(request));
    }

    /**
     * GetFleets - Get Fleet IDs
     */
    public CompletableFuture<GetFleetsDeprecatedResponse> getFleetsDeprecated(Optional<String> orgId) {
        return CompletableFuture.supplyAsync(() -> syncSDK.getFleetsDeprecated(orgId));
    }

    /**
     * UpdateFleet - Update a Fleet
     */
    public CompletableFuture<UpdateFleetDeprecatedResponse> updateFleetDeprecated(UpdateFleet updateFleet, String fleetId, Optional<String> orgId) {
        // The body comes before fleetId, in the same order as the sync method.
        return CompletableFuture.supplyAsync(() -> syncSDK.updateFleetDeprecated(updateFleet, fleetId, orgId));
    }

    /**
     * UpdateFleetRegion - Update a Fleet Region
     */
    public CompletableFuture<UpdateFleetRegionDeprecatedResponse> updateFleetRegionDeprecated(UpdateFleetRegionDeprecatedRequest request) {
        return CompletableFuture.supplyAsync(() -> syncSDK.updateFleetRegionDeprecated(request));
    }
}
