/*
 * Checks each shared model against a literal JSON document. A model built with its builder must
 * write JSON that equals the expected text as a tree, and must read back into an equal object with
 * the same hash code. Leaving out a required field must make both build() and the JSON reader
 * fail. The second test checks that the open enums NodeShape and NodeShapeId give shared instances
 * for known values and keep unknown strings, which they write back unchanged.
 */
package dev.mivonor.cloud_sdk.models.shared;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import dev.mivonor.cloud_sdk.utils.Utils;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

class ModelsTest {

    /**
     * The SDK's own mapper is used, so the expected JSON below, such as an Optional.empty() field
     * being left out, reflects its settings.
     */
    private static final ObjectMapper MAPPER = Utils.mapper();

    /**
     * Shared by two round trips; one Seattle entry with three target processes is written as
     * [{"region":"Seattle","targetProcesses":3}].
     */
    private static final List<StaticProcessAllocationConfig> ALLOCATION =
            List.of(new StaticProcessAllocationConfig(Region.SEATTLE, 3));

    /** Writes the model, compares the JSON, and reads it back equal. */
    private static void roundTrips(Object model, String expectedJson) throws Exception {
        String json = MAPPER.writeValueAsString(model);
        // Comparing trees rather than strings ignores key order and spacing, so the expected texts
        // below may list keys in any order; the actual JSON serves as the failure message.
        assertEquals(MAPPER.readTree(expectedJson), MAPPER.readTree(json), json);
        // Reading into model.getClass() uses the runtime type, so callers pass only the instance.
        Object read = MAPPER.readValue(json, model.getClass());
        assertEquals(model, read);
        // Equal objects must also hash equally, or the models would misbehave as keys in
        // hash-based maps and sets.
        assertEquals(model.hashCode(), read.hashCode());
    }

    /** Both the builder and the JSON reader refuse the model without a required field. */
    private static void refuses(Executable build, Class<?> type, String json) {
        assertThrows(IllegalArgumentException.class, build);
        // Any JsonMappingException subtype passes, so the check holds whether the reader itself
        // reports the missing property or wraps an exception thrown while building the object.
        assertThrows(JsonMappingException.class, () -> MAPPER.readValue(json, type));
    }

    @Test
    void modelsRoundTripAndRefuseMissingRequiredFields() throws Exception {
        // The constant SHAPE_L41 is written as its wire value shape-l4-1, not as the constant
        // name.
        roundTrips(CreateFleetV2.builder().autoscalerConfig(new AutoscalerConfig(0.5)).name("casual")
                        .nodeShapeId(NodeShapeId.SHAPE_L41).build(),
                "{\"autoscalerConfig\":{\"scaleupThreshold\":0.5},\"name\":\"casual\",\"nodeShapeId\":\"shape-l4-1\"}");
        // The same fleet without a name.
        refuses(() -> CreateFleetV2.builder().autoscalerConfig(new AutoscalerConfig(0.5)).nodeShapeId(NodeShapeId.SHAPE_L41).build(),
                CreateFleetV2.class, "{\"autoscalerConfig\":{\"scaleupThreshold\":0.5},\"nodeShapeId\":\"shape-l4-1\"}");

        // Region and visibility are written as their wire strings, London and private, and the
        // unset roomConfig is left out of the JSON.
        roundTrips(CreateLobbyV3Params.builder().region(Region.LONDON).visibility(LobbyVisibility.PRIVATE).build(),
                "{\"region\":\"London\",\"visibility\":\"private\"}");
        // Setting roomConfig does not make up for the missing visibility.
        refuses(() -> CreateLobbyV3Params.builder().region(Region.LONDON).roomConfig("cfg").build(),
                CreateLobbyV3Params.class, "{\"region\":\"London\",\"roomConfig\":\"cfg\"}");

        // The expected keys come in a different order from the builder calls, which the tree
        // comparison allows.
        roundTrips(CreateRoomParams.builder().region(Region.TOKYO).clientIPs(List.of("203.0.113.7")).deploymentId("d-1").build(),
                "{\"clientIPs\":[\"203.0.113.7\"],\"deploymentId\":\"d-1\",\"region\":\"Tokyo\"}");
        refuses(() -> CreateRoomParams.builder().deploymentId("d-1").build(), CreateRoomParams.class, "{\"deploymentId\":\"d-1\"}");

        // The empty second Optional of ServiceConfigWrite is left out, while the present load
        // balancer is written as a nested object.
        roundTrips(AppConfigWithServiceConfig.builder().appName("arena").authConfiguration(new AuthConfiguration(true))
                        .serviceConfig(new ServiceConfigWrite(Optional.of(new LoadBalancerConfig(true)), Optional.empty(), ALLOCATION))
                        .build(),
                "{\"appName\":\"arena\",\"authConfiguration\":{\"anonymous\":true},\"serviceConfig\":{\"loadBalancer\":"
                        + "{\"enabled\":true},\"staticProcessAllocation\":[{\"region\":\"Seattle\",\"targetProcesses\":3}]}}");
        refuses(() -> AppConfigWithServiceConfig.builder().appName("arena").build(),
                AppConfigWithServiceConfig.class, "{\"appName\":\"arena\"}");

        roundTrips(ApplicationWithLatestDeploymentAndBuildServiceConfig.builder()
                        .processAutoscalerConfig(new ProcessAutoscalerConfig(4, 1)).staticProcessAllocation(ALLOCATION).build(),
                "{\"processAutoscalerConfig\":{\"roomsPerProcess\":4,\"minimumBuffer\":1},"
                        + "\"staticProcessAllocation\":[{\"region\":\"Seattle\",\"targetProcesses\":3}]}");
        // The JSON case gives only a loadBalancer, so that field alone does not satisfy the
        // required ones.
        refuses(() -> ApplicationWithLatestDeploymentAndBuildServiceConfig.builder().build(),
                ApplicationWithLatestDeploymentAndBuildServiceConfig.class, "{\"loadBalancer\":{\"enabled\":true}}");

        // An empty allocation list is written as [] rather than left out.
        roundTrips(ApplicationWithLatestDeploymentAndBuildDeprecatedServiceConfig.builder()
                        .loadBalancer(new LoadBalancerConfig(false)).staticProcessAllocation(List.of()).build(),
                "{\"loadBalancer\":{\"enabled\":false},\"staticProcessAllocation\":[]}");
        // An empty object is refused.
        refuses(() -> ApplicationWithLatestDeploymentAndBuildDeprecatedServiceConfig.builder().build(),
                ApplicationWithLatestDeploymentAndBuildDeprecatedServiceConfig.class, "{}");
    }

    @Test
    void openEnumsKeepUnknownValuesAndReadAndWritePlainStrings() throws Exception {
        // of returns the very constant for a known value.
        assertSame(NodeShape.CPU48, NodeShape.of("cpu-4-8"));
        assertTrue(NodeShape.CPU48.isKnown());
        NodeShape unknown = MAPPER.readValue("\"cpu-128-256\"", NodeShape.class);
        assertFalse(unknown.isKnown());
        assertEquals(Optional.empty(), unknown.asEnum());
        // The unknown value read above is cached, so of hands back the same instance.
        assertSame(unknown, NodeShape.of("cpu-128-256"));
        // values() also lists the unknown values met so far, so its contents depend on earlier
        // lookups in the same run.
        assertTrue(Arrays.asList(NodeShape.values()).contains(unknown));
        assertEquals("\"cpu-128-256\"", MAPPER.writeValueAsString(unknown));
        assertSame(NodeShape.GPU_H200116200, MAPPER.readValue("\"gpu-h200-1-16-200\"", NodeShape.class));

        assertSame(NodeShapeId.SHAPE_H100SXM58, MAPPER.readValue("\"shape-h100sxm5-8\"", NodeShapeId.class));
        // A known value exposes its plain enum constant through asEnum.
        assertEquals(Optional.of(NodeShapeId.NodeShapeIdEnum.SHAPE_H100SXM58), NodeShapeId.SHAPE_H100SXM58.asEnum());
        NodeShapeId unknownId = NodeShapeId.of("shape-arm64-4-8");
        assertFalse(unknownId.isKnown());
        assertTrue(Arrays.asList(NodeShapeId.values()).contains(unknownId));
        assertEquals("\"shape-arm64-4-8\"", MAPPER.writeValueAsString(unknownId));
    }
}
