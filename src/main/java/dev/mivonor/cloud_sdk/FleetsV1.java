/*
 * Sends synchronous calls to the fleet and fleet-region endpoints. Apart from async(), each public
 * method does one of two things. It either returns a request builder bound to the shared
 * configuration, or it sends a request at once. To send, it builds the request object and creates
 * a fresh Sync operation from the configuration and empty headers. It then passes the result of
 * doRequest straight into handleResponse. Overloads that leave out orgId delegate with
 * Optional.empty(), and the metrics, region-metrics and region-update calls take a request the
 * caller has already built.
 */
package dev.mivonor.cloud_sdk;

import dev.mivonor.cloud_sdk.models.operations.CreateFleetDeprecatedRequest;
import dev.mivonor.cloud_sdk.models.operations.CreateFleetDeprecatedRequestBuilder;
import dev.mivonor.cloud_sdk.models.operations.CreateFleetDeprecatedResponse;
import dev.mivonor.cloud_sdk.models.operations.GetFleetDeprecatedRequest;
import dev.mivonor.cloud_sdk.models.operations.GetFleetDeprecatedRequestBuilder;
import dev.mivonor.cloud_sdk.models.operations.GetFleetDeprecatedResponse;
import dev.mivonor.cloud_sdk.models.operations.GetFleetMetricsDeprecatedRequest;
import dev.mivonor.cloud_sdk.models.operations.GetFleetMetricsDeprecatedRequestBuilder;
import dev.mivonor.cloud_sdk.models.operations.GetFleetMetricsDeprecatedResponse;
import dev.mivonor.cloud_sdk.models.operations.GetFleetRegionDeprecatedRequest;
import dev.mivonor.cloud_sdk.models.operations.GetFleetRegionDeprecatedRequestBuilder;
import dev.mivonor.cloud_sdk.models.operations.GetFleetRegionDeprecatedResponse;
import dev.mivonor.cloud_sdk.models.operations.GetFleetRegionMetricsDeprecatedRequest;
import dev.mivonor.cloud_sdk.models.operations.GetFleetRegionMetricsDeprecatedRequestBuilder;
import dev.mivonor.cloud_sdk.models.operations.GetFleetRegionMetricsDeprecatedResponse;
import dev.mivonor.cloud_sdk.models.operations.GetFleetsDeprecatedRequest;
import dev.mivonor.cloud_sdk.models.operations.GetFleetsDeprecatedRequestBuilder;
import dev.mivonor.cloud_sdk.models.operations.GetFleetsDeprecatedResponse;
import dev.mivonor.cloud_sdk.models.operations.UpdateFleetDeprecatedRequest;
import dev.mivonor.cloud_sdk.models.operations.UpdateFleetDeprecatedRequestBuilder;
import dev.mivonor.cloud_sdk.models.operations.UpdateFleetDeprecatedResponse;
import dev.mivonor.cloud_sdk.models.operations.UpdateFleetRegionDeprecatedRequest;
import dev.mivonor.cloud_sdk.models.operations.UpdateFleetRegionDeprecatedRequestBuilder;
import dev.mivonor.cloud_sdk.models.operations.UpdateFleetRegionDeprecatedResponse;
import dev.mivonor.cloud_sdk.models.shared.CreateFleet;
import dev.mivonor.cloud_sdk.models.shared.Region;
import dev.mivonor.cloud_sdk.models.shared.UpdateFleet;
import dev.mivonor.cloud_sdk.operations.CreateFleetDeprecated;
import dev.mivonor.cloud_sdk.operations.GetFleetDeprecated;
import dev.mivonor.cloud_sdk.operations.GetFleetMetricsDeprecated;
import dev.mivonor.cloud_sdk.operations.GetFleetRegionDeprecated;
import dev.mivonor.cloud_sdk.operations.GetFleetRegionMetricsDeprecated;
import dev.mivonor.cloud_sdk.operations.GetFleetsDeprecated;
import dev.mivonor.cloud_sdk.operations.Operations;
import dev.mivonor.cloud_sdk.operations.UpdateFleetDeprecated;
import dev.mivonor.cloud_sdk.operations.UpdateFleetRegionDeprecated;
import dev.mivonor.cloud_sdk.utils.Headers;

import java.util.Optional;

public class FleetsV1 {
    /**
     * An empty set of headers to use as method call parameter defaults.
     */
    private static final Headers _headers = Headers.EMPTY;
    /**
     * Set once in the constructor and handed to the async wrapper, every builder and every
     * operation, so all of them use this one configuration for the object's lifetime.
     */
    private final SDKConfiguration sdkConfiguration;
    /**
     * Created once in the constructor, so every async() call returns the same wrapper rather than
     * a new one.
     */
    private final AsyncFleetsV1 asyncSDK;

    /**
     * Package-private, so only code in this package can create instances. The field assignment
     * must come before the wrapper is created, because the wrapper receives this object and the
     * same configuration while construction is still running.
     */
    FleetsV1(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
        this.asyncSDK = new AsyncFleetsV1(this, sdkConfiguration);
    }

    /**
     * Returns an asynchronous wrapper with the same configuration.
     *
     * @return an async SDK
     */
    public AsyncFleetsV1 async() {
        return asyncSDK;
    }

    /**
     * CreateFleet - Create a Fleet
     * Creates a Fleet for the Application.
     */
    public CreateFleetDeprecatedRequestBuilder createFleetDeprecated() {
        // Returns a new builder on each call, holding only the configuration. Setting fields and
        // sending are left to that builder, unlike the overloads below, which send at once.
        return new CreateFleetDeprecatedRequestBuilder(sdkConfiguration);
    }

    /**
     * CreateFleet - Create a Fleet
     * Creates a Fleet for the Application.
     */
    public CreateFleetDeprecatedResponse createFleetDeprecated(CreateFleet createFleet) {
        // Delegates with an empty orgId, so this call and the two-argument form with
        // Optional.empty() build the same request.
        return createFleetDeprecated(createFleet, Optional.empty());
    }

    /**
     * CreateFleet - Create a Fleet
     * Creates a Fleet for the Application.
     */
    public CreateFleetDeprecatedResponse createFleetDeprecated(CreateFleet createFleet, Optional<String> orgId) {
        // The request carries the body and the orgId Optional exactly as the caller passed them;
        // no checks are made here before sending.
        CreateFleetDeprecatedRequest request =
                CreateFleetDeprecatedRequest
                        .builder()
                            .createFleet(createFleet)
                            .orgId(orgId)
                        .build();
            // A new Sync operation is made on every call with the shared configuration and the
            // empty default headers, so no operation state carries over from one call to the next.
            Operations.RequestOperation<CreateFleetDeprecatedRequest, CreateFleetDeprecatedResponse> operation =
                    new CreateFleetDeprecated
                            .Sync(sdkConfiguration, _headers);
            // The nesting fixes the order: doRequest runs first and its raw result goes straight
            // into handleResponse, which yields the typed response. Nothing here catches
            // exceptions, so any failure from either step reaches the caller.
            return operation.handleResponse(operation.doRequest(request));
    }

    /**
     * GetFleet - Get Fleet details
     * 
     */
    public GetFleetDeprecatedRequestBuilder getFleetDeprecated() {
        return new GetFleetDeprecatedRequestBuilder(sdkConfiguration);
    }

    /**
     * GetFleet - Get Fleet details
     * 
     */
    public GetFleetDeprecatedResponse getFleetDeprecated(String fleetId) {
        // Same delegation as the create overload: the fleetId is kept and orgId becomes empty.
        return getFleetDeprecated(fleetId, Optional.empty());
    }

    /**
     * GetFleet - Get Fleet details
     * 
     */
    public GetFleetDeprecatedResponse getFleetDeprecated(String fleetId, Optional<String> orgId) {
        // Builds the request from fleetId and orgId only; which of them ends up in the path or the
        // query is decided by the request type, not here.
        GetFleetDeprecatedRequest request =
                GetFleetDeprecatedRequest
                        .builder()
                            .fleetId(fleetId)
                            .orgId(orgId)
                        .build();
            Operations.RequestOperation<GetFleetDeprecatedRequest, GetFleetDeprecatedResponse> operation =
                    new GetFleetDeprecated
                            .Sync(sdkConfiguration, _headers);
            return operation.handleResponse(operation.doRequest(request));
    }

    /**
     * GetFleetMetrics - Get Fleet metrics
     * Get metrics for a Fleet.
     */
    public GetFleetMetricsDeprecatedRequestBuilder getFleetMetricsDeprecated() {
        return new GetFleetMetricsDeprecatedRequestBuilder(sdkConfiguration);
    }

    /**
     * GetFleetMetrics - Get Fleet metrics
     * Get metrics for a Fleet.
     */
    public GetFleetMetricsDeprecatedResponse getFleetMetricsDeprecated(GetFleetMetricsDeprecatedRequest request) {
            // No field-level overload exists for this call. The caller must supply a complete
            // request, for example one made through the builder returned by
            // getFleetMetricsDeprecated().
            Operations.RequestOperation<GetFleetMetricsDeprecatedRequest, GetFleetMetricsDeprecatedResponse> operation =
                    new GetFleetMetricsDeprecated
                            .Sync(sdkConfiguration, _headers);
            return operation.handleResponse(operation.doRequest(request));
    }

    /**
     * GetFleetRegion - Get Fleet Region details
     * 
     */
    public GetFleetRegionDeprecatedRequestBuilder getFleetRegionDeprecated() {
        return new GetFleetRegionDeprecatedRequestBuilder(sdkConfiguration);
    }

    /**
     * GetFleetRegion - Get Fleet Region details
     * 
     */
    public GetFleetRegionDeprecatedResponse getFleetRegionDeprecated(String fleetId, Region region) {
        // orgId sits between fleetId and region in the longer overload, so the empty Optional is
        // placed in the middle argument and not at the end.
        return getFleetRegionDeprecated(fleetId, Optional.empty(), region);
    }

    /**
     * GetFleetRegion - Get Fleet Region details
     * 
     */
    public GetFleetRegionDeprecatedResponse getFleetRegionDeprecated(String fleetId, Optional<String> orgId, Region region) {
        // Three fields go into this request: the fleet ID, the optional orgId and the region
        // value.
        GetFleetRegionDeprecatedRequest request =
                GetFleetRegionDeprecatedRequest
                        .builder()
                            .fleetId(fleetId)
                            .orgId(orgId)
                            .region(region)
                        .build();
            Operations.RequestOperation<GetFleetRegionDeprecatedRequest, GetFleetRegionDeprecatedResponse> operation =
                    new GetFleetRegionDeprecated
                            .Sync(sdkConfiguration, _headers);
            // Sent and converted in the same doRequest-then-handleResponse order as every other
            // call in this class.
            return operation.handleResponse(operation.doRequest(request));
    }

    /**
     * GetFleetRegionMetrics - Get Fleet Region metrics
     * Get metrics for a single region of a Fleet.
     */
    public GetFleetRegionMetricsDeprecatedRequestBuilder getFleetRegionMetricsDeprecated() {
        return new GetFleetRegionMetricsDeprecatedRequestBuilder(sdkConfiguration);
    }

    /**
     * GetFleetRegionMetrics - Get Fleet Region metrics
     * Get metrics for a single region of a Fleet.
     */
    public GetFleetRegionMetricsDeprecatedResponse getFleetRegionMetricsDeprecated(GetFleetRegionMetricsDeprecatedRequest request) {
            // Like the fleet metrics call, this takes a prebuilt request, so any region or filter
            // values must already be set on it.
            Operations.RequestOperation<GetFleetRegionMetricsDeprecatedRequest, GetFleetRegionMetricsDeprecatedResponse> operation =
                    new GetFleetRegionMetricsDeprecated
                            .Sync(sdkConfiguration, _headers);
            return operation.handleResponse(operation.doRequest(request));
    }

    /**
     * GetFleets - Get Fleet IDs
     * 
     */
    public GetFleetsDeprecatedRequestBuilder getFleetsDeprecated() {
        // The no-argument name getFleetsDeprecated is taken by this builder method.
        return new GetFleetsDeprecatedRequestBuilder(sdkConfiguration);
    }

    /**
     * GetFleets - Get Fleet IDs
     * 
     */
    public GetFleetsDeprecatedResponse getFleetsDeprecatedDirect() {
        // Needs a different name because Java will not allow a second no-argument
        // getFleetsDeprecated that differs only in return type. It sends at once, with an empty
        // orgId.
        return getFleetsDeprecated(Optional.empty());
    }

    /**
     * GetFleets - Get Fleet IDs
     * 
     */
    public GetFleetsDeprecatedResponse getFleetsDeprecated(Optional<String> orgId) {
        // orgId is the only field here, so with Optional.empty() the request holds no values set
        // by the caller.
        GetFleetsDeprecatedRequest request =
                GetFleetsDeprecatedRequest
                        .builder()
                            .orgId(orgId)
                        .build();
            Operations.RequestOperation<GetFleetsDeprecatedRequest, GetFleetsDeprecatedResponse> operation =
                    new GetFleetsDeprecated
                            .Sync(sdkConfiguration, _headers);
            return operation.handleResponse(operation.doRequest(request));
    }

    /**
     * UpdateFleet - Update a Fleet
     * Updates Fleet settings.
     */
    public UpdateFleetDeprecatedRequestBuilder updateFleetDeprecated() {
        return new UpdateFleetDeprecatedRequestBuilder(sdkConfiguration);
    }

    /**
     * UpdateFleet - Update a Fleet
     * Updates Fleet settings.
     */
    public UpdateFleetDeprecatedResponse updateFleetDeprecated(UpdateFleet updateFleet, String fleetId) {
        // Delegates with an empty orgId. The body comes first and the fleetId second, matching the
        // longer overload.
        return updateFleetDeprecated(updateFleet, fleetId, Optional.empty());
    }

    /**
     * UpdateFleet - Update a Fleet
     * Updates Fleet settings.
     */
    public UpdateFleetDeprecatedResponse updateFleetDeprecated(UpdateFleet updateFleet, String fleetId, Optional<String> orgId) {
        // The update body and the fleetId are set alongside orgId; the request type decides how
        // each is sent.
        UpdateFleetDeprecatedRequest request =
                UpdateFleetDeprecatedRequest
                        .builder()
                            .updateFleet(updateFleet)
                            .fleetId(fleetId)
                            .orgId(orgId)
                        .build();
            Operations.RequestOperation<UpdateFleetDeprecatedRequest, UpdateFleetDeprecatedResponse> operation =
                    new UpdateFleetDeprecated
                            .Sync(sdkConfiguration, _headers);
            return operation.handleResponse(operation.doRequest(request));
    }

    /**
     * UpdateFleetRegion - Update a Fleet Region
     * Updates Fleet region settings.
     */
    public UpdateFleetRegionDeprecatedRequestBuilder updateFleetRegionDeprecated() {
        // Returns a fresh builder. It is the only way shown here to assemble an update-region
        // request field by field.
        return new UpdateFleetRegionDeprecatedRequestBuilder(sdkConfiguration);
    }

    /**
     * UpdateFleetRegion - Update a Fleet Region
     * Updates Fleet region settings.
     */
    public UpdateFleetRegionDeprecatedResponse updateFleetRegionDeprecated(UpdateFleetRegionDeprecatedRequest request) {
            // Takes the caller's prebuilt request unchanged. Like the other calls, it builds a new
            // Sync operation and sends through doRequest, then handleResponse.
            Operations.RequestOperation<UpdateFleetRegionDeprecatedRequest, UpdateFleetRegionDeprecatedResponse> operation =
                    new UpdateFleetRegionDeprecated
                            .Sync(sdkConfiguration, _headers);
            return operation.handleResponse(operation.doRequest(request));
    }
}
