/*
 * Exercises the fleet client end to end against a local HTTP server started once for the class.
 * Each test builds a client with its own token and creates fleets, then reads, updates, lists or
 * measures them through the direct, builder, request and async call styles. The assertions check
 * that ids, settings and metrics round-trip, and that non-2xx answers become ApiException with
 * status and message. No two tests share a token, so their data stays apart.
 */
package dev.mivonor.cloud_sdk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.mivonor.cloud_sdk.models.errors.ApiException;
import dev.mivonor.cloud_sdk.models.operations.CreateFleetDeprecatedResponse;
import dev.mivonor.cloud_sdk.models.operations.GetFleetMetricsDeprecatedRequest;
import dev.mivonor.cloud_sdk.models.operations.GetFleetRegionMetricsDeprecatedRequest;
import dev.mivonor.cloud_sdk.models.operations.UpdateFleetRegionDeprecatedRequest;
import dev.mivonor.cloud_sdk.models.shared.AutoscalerConfig;
import dev.mivonor.cloud_sdk.models.shared.CreateFleet;
import dev.mivonor.cloud_sdk.models.shared.Fleet;
import dev.mivonor.cloud_sdk.models.shared.FleetRegionConfig;
import dev.mivonor.cloud_sdk.models.shared.NodeShape;
import dev.mivonor.cloud_sdk.models.shared.Region;
import dev.mivonor.cloud_sdk.models.shared.UpdateFleet;

import java.time.OffsetDateTime;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.ExecutionException;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.FleetApiStandIn;

class FleetsV1Test {

    /**
     * Started in startServer and stopped in stopServer, this one server is shared by every test in
     * the class.
     */
    private static FleetApiStandIn server;

    @BeforeAll
    static void startServer() throws Exception {
        // Runs before any test builds a client, since the clients take server.url() as their base
        // address.
        server = FleetApiStandIn.start(0);
    }

    @AfterAll
    static void stopServer() {
        server.stop();
    }

    /** Each test has its own token, so its own organization on the stand-in. */
    private static FleetsV1 fleets(String token) {
        // Builds a new client on each call, setting only the server address and the token.
        return MivonorCloud.builder().serverURL(server.url()).devToken(token).build().fleetsV1();
    }

    private static Fleet create(FleetsV1 fleets, String name) {
        // orElseThrow fails the calling test if the creation answer had no body.
        return fleets.createFleetDeprecated(new CreateFleet(new AutoscalerConfig(0.5), name, NodeShape.CPU48))
                .fleet().orElseThrow();
    }

    /**
     * The expected orgId is the token with an org- prefix.
     */
    @Test
    void startSendsTheTokenToTheServerURL() {
        // The stand-in files a fleet under the organization of the token it received.
        assertEquals("org-start-token", create(fleets("start-token"), "casual").orgId());
    }

    @Test
    void listsTheOrganizationsFleetIds() {
        FleetsV1 fleets = fleets("list");
        Fleet first = create(fleets, "first");
        Fleet second = create(fleets, "second");
        // List equality also checks order, so the ids must come back in creation order.
        List<String> ids = List.of(first.fleetId(), second.fleetId());
        // The same listing is fetched through the direct call and the builder call, and both must
        // agree.
        assertEquals(ids, fleets.getFleetsDeprecatedDirect().fleetIds().orElseThrow());
        assertEquals(ids, fleets.getFleetsDeprecated().call().fleetIds().orElseThrow());
        // A given orgId goes in the query and picks that organization instead of the token's.
        assertEquals(List.of(), fleets.getFleetsDeprecated(Optional.of("org-nobody")).fleetIds().orElseThrow());
    }

    @Test
    void createsAFleetFromTheBuilder() {
        // The builder sets both the body and an explicit orgId, and the created fleet must carry
        // that orgId instead of the token's organization.
        CreateFleetDeprecatedResponse response = fleets("create").createFleetDeprecated()
                .createFleet(new CreateFleet(new AutoscalerConfig(0.8), "ranked", NodeShape.GPU_L41416))
                .orgId(Optional.of("org-chosen"))
                .call();
        // 201 is within 2xx, so readBody still parses the created fleet.
        assertEquals(201, response.statusCode());
        // The server's Content-Type must be exactly application/json, with no charset suffix.
        assertEquals("application/json", response.contentType());
        Fleet fleet = response.fleet().orElseThrow();
        // Comparing lists of fields gives one assertion, and one failure message, for all four
        // values.
        assertEquals(List.of("org-chosen", "ranked", NodeShape.GPU_L41416, new AutoscalerConfig(0.8)),
                List.of(fleet.orgId(), fleet.name(), fleet.nodeShape(), fleet.autoscalerConfig()));
    }

    @Test
    void readsAFleetBack() {
        FleetsV1 fleets = fleets("read");
        Fleet created = create(fleets, "casual");
        // The fleet read by the direct call, and below by the builder, must each equal the created
        // fleet as a whole model.
        assertEquals(created, fleets.getFleetDeprecated(created.fleetId()).fleet().orElseThrow());
        assertEquals(created, fleets.getFleetDeprecated().fleetId(created.fleetId()).call().fleet().orElseThrow());
    }

    @Test
    void updatedSettingsShowInTheNextRead() {
        FleetsV1 fleets = fleets("update");
        Fleet created = create(fleets, "casual");
        // The update's response carries no body, so its effect is checked by the next read.
        fleets.updateFleetDeprecated().updateFleet(new UpdateFleet(new AutoscalerConfig(0.9))).fleetId(created.fleetId()).call();
        assertEquals(new AutoscalerConfig(0.9),
                fleets.getFleetDeprecated(created.fleetId()).fleet().orElseThrow().autoscalerConfig());
    }

    @Test
    void storesAndReadsRegionSettings() {
        FleetsV1 fleets = fleets("region");
        String fleetId = create(fleets, "casual").fleetId();
        // This direct overload takes a fully built request, while the read below goes through the
        // builder.
        fleets.updateFleetRegionDeprecated(UpdateFleetRegionDeprecatedRequest.builder()
                .fleetId(fleetId).region(Region.WASHINGTON_DC).fleetRegionConfig(new FleetRegionConfig(6)).build());
        assertEquals(new FleetRegionConfig(6), fleets.getFleetRegionDeprecated().fleetId(fleetId).region(Region.WASHINGTON_DC)
                .call().fleetRegionConfig().orElseThrow());
    }

    @Test
    void computesFleetAndRegionMetricsOverTheWindow() {
        FleetsV1 fleets = fleets("metrics");
        String fleetId = create(fleets, "casual").fleetId();
        // Tokyo gets 4 and Sydney 2, so the configured values sum to 6.
        for (Region region : List.of(Region.TOKYO, Region.SYDNEY)) {
            fleets.updateFleetRegionDeprecated().request(UpdateFleetRegionDeprecatedRequest.builder().fleetId(fleetId)
                    .region(region).fleetRegionConfig(new FleetRegionConfig(region == Region.TOKYO ? 4 : 2)).build()).call();
        }
        // The "+" of the offset must reach the server encoded, or the window is read wrong.
        OffsetDateTime start = OffsetDateTime.parse("2026-12-01T08:00+02:00");
        // The window is 12 hours long.
        GetFleetMetricsDeprecatedRequest fleetWindow = GetFleetMetricsDeprecatedRequest.builder()
                .fleetId(fleetId).startTime(start).endTime(start.plusHours(12)).build();
        // The expected 72.0 equals the summed region values times the window: (4 + 2) × 12.
        assertEquals(72.0, fleets.getFleetMetricsDeprecated(fleetWindow).fleetMetrics().orElseThrow().totalVcpuHours());
        GetFleetRegionMetricsDeprecatedRequest tokyoWindow = GetFleetRegionMetricsDeprecatedRequest.builder()
                .fleetId(fleetId).region(Region.TOKYO).startTime(start).endTime(start.plusHours(12)).build();
        // Tokyo alone gives 4 × 12 = 48.0, here sent through the builder's request setter.
        assertEquals(48.0, fleets.getFleetRegionMetricsDeprecated().request(tokyoWindow).call()
                .fleetMetrics().orElseThrow().totalVcpuHours());
    }

    @Test
    void asyncCompletesWithTheSyncResultOrTheError() throws Exception {
        FleetsV1 fleets = fleets("async");
        // get blocks until the async call completes, so the result is checked like a sync one.
        Fleet created = fleets.async().createFleetDeprecated(
                new CreateFleet(new AutoscalerConfig(0.5), "casual", NodeShape.CPU48), Optional.empty()).get().fleet().orElseThrow();
        // The async read must produce the same fleet Optional as the sync read.
        assertEquals(fleets.getFleetDeprecated(created.fleetId()).fleet(),
                fleets.async().getFleetDeprecated(created.fleetId(), Optional.empty()).get().fleet());
        // A failed async call surfaces through get as ExecutionException, with the ApiException as
        // its cause.
        ExecutionException failure = assertThrows(ExecutionException.class,
                () -> fleets.async().getFleetDeprecated("fleet-missing", Optional.empty()).get());
        assertInstanceOf(ApiException.class, failure.getCause());
    }

    @Test
    void errorAnswersThrowWithStatusAndMessage() {
        // An unknown id answers 404, and the message names the id.
        ApiException unknown = assertThrows(ApiException.class, () -> fleets("errors").getFleetDeprecated("fleet-missing"));
        assertEquals(404, unknown.statusCode());
        assertTrue(unknown.getMessage().contains("fleet-missing"), unknown.getMessage());

        // With no devToken, send adds no Authorization header, so the server answers 401.
        FleetsV1 noToken = MivonorCloud.builder().serverURL(server.url()).build().fleetsV1();
        ApiException unauthorized = assertThrows(ApiException.class, noToken::getFleetsDeprecatedDirect);
        assertEquals(401, unauthorized.statusCode());
        // The message is compared whole, so checkStatus must pass the server's text through
        // unchanged.
        assertEquals("a bearer token is required", unauthorized.getMessage());
    }
}
