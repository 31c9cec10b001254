/*
 * Builds one client from the server URL and token passed as the two arguments, then runs the fleet
 * calls in an order where later steps use ids from earlier ones. It creates two fleets, lists the
 * fleet ids, and updates the first fleet's autoscaler and two of its regions. It then reads that
 * fleet's settings and its one-day metrics back. The second fleet is read through the asynchronous
 * client, and a read of an unknown id shows how an error answer surfaces as ApiException. Each
 * orElseThrow expects the server to have returned a body, and an empty Optional stops the run with
 * NoSuchElementException.
 */
import dev.mivonor.cloud_sdk.FleetsV1;
import dev.mivonor.cloud_sdk.MivonorCloud;
import dev.mivonor.cloud_sdk.models.errors.ApiException;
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
import java.util.Optional;

/**
 * Runs each fleet operation once against the server at args[0], with the token args[1].
 */
public class FleetsExample {

    /**
     * Both arguments are required; with fewer than two, indexing args throws before any request is
     * sent.
     */
    public static void main(String[] args) throws Exception {
        FleetsV1 fleets = MivonorCloud.builder().serverURL(args[0]).devToken(args[1]).build().fleetsV1();

        // The first fleet uses the direct call, and the second uses the fluent form, which builds
        // its request inside CreateFleetDeprecatedRequestBuilder.call().
        Fleet casual = fleets.createFleetDeprecated(
                new CreateFleet(new AutoscalerConfig(0.5), "casual", NodeShape.CPU48)).fleet().orElseThrow();
        Fleet ranked = fleets.createFleetDeprecated()
                .createFleet(new CreateFleet(new AutoscalerConfig(0.8), "ranked", NodeShape.CPU816))
                .call().fleet().orElseThrow();
        System.out.println("created:    " + casual + "\n            " + ranked);
        System.out.println("fleet ids:  " + fleets.getFleetsDeprecatedDirect().fleetIds().orElseThrow());

        // The update's response is not read; the get that follows reads the fleet back to show the
        // new autoscaler value.
        fleets.updateFleetDeprecated(new UpdateFleet(new AutoscalerConfig(0.7)), casual.fleetId());
        System.out.println("updated:    " + fleets.getFleetDeprecated(casual.fleetId()).fleet().orElseThrow());

        // Each pass sets one region, and the ternary picks 4 for Frankfurt and 2 for London.
        for (Region region : new Region[] {Region.FRANKFURT, Region.LONDON}) {
            fleets.updateFleetRegionDeprecated(UpdateFleetRegionDeprecatedRequest.builder()
                    .fleetId(casual.fleetId())
                    .region(region)
                    .fleetRegionConfig(new FleetRegionConfig(region == Region.FRANKFURT ? 4 : 2))
                    .build());
        }
        System.out.println("Frankfurt:  " + fleets.getFleetRegionDeprecated(casual.fleetId(), Region.FRANKFURT)
                .fleetRegionConfig().orElseThrow());

        // The start is fixed at midnight UTC, so both metrics calls below ask for the same window
        // from start to start plus one day.
        OffsetDateTime start = OffsetDateTime.parse("2026-12-01T00:00Z");
        System.out.println("fleet, 1 day:     " + fleets.getFleetMetricsDeprecated(GetFleetMetricsDeprecatedRequest.builder()
                .fleetId(casual.fleetId()).startTime(start).endTime(start.plusDays(1)).build())
                .fleetMetrics().orElseThrow());
        System.out.println("Frankfurt, 1 day: " + fleets.getFleetRegionMetricsDeprecated(GetFleetRegionMetricsDeprecatedRequest.builder()
                .fleetId(casual.fleetId()).region(Region.FRANKFURT).startTime(start).endTime(start.plusDays(1)).build())
                .fleetMetrics().orElseThrow());

        // get() blocks until the future completes, and an exception thrown inside the synchronous
        // call arrives wrapped in ExecutionException, so the catch below would not see it.
        System.out.println("async read: " + fleets.async().getFleetDeprecated(ranked.fleetId(), Optional.empty())
                .get().fleet().orElseThrow());

        // Only ApiException is caught here; any other exception leaves main.
        try {
            fleets.getFleetDeprecated("fleet-unknown");
        } catch (ApiException e) {
            System.out.println("error:      " + e.statusCode() + " " + e.getMessage());
        }
    }
}
