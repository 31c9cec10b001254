/*
 * Tests EventStream, which turns an asynchronous response body into a Reactive Streams publisher
 * of parsed items, for both JSON Lines and server-sent events. Collector subscribes with a fixed
 * demand, records the items and the ending signal, and can request more from another thread. One
 * test goes through the SDK client to a local fleet server over HTTP and waits for the stream to
 * end. The others use an already completed 200 response and check results straight after
 * subscribe, so they rely on delivery happening on the calling thread.
 */
package dev.mivonor.cloud_sdk.utils.reactive;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;

import dev.mivonor.cloud_sdk.FleetsV1;
import dev.mivonor.cloud_sdk.MivonorCloud;
import dev.mivonor.cloud_sdk.models.operations.CreateFleetDeprecatedResponse;
import dev.mivonor.cloud_sdk.models.shared.AutoscalerConfig;
import dev.mivonor.cloud_sdk.models.shared.CreateFleet;
import dev.mivonor.cloud_sdk.models.shared.Fleet;
import dev.mivonor.cloud_sdk.models.shared.NodeShape;
import dev.mivonor.cloud_sdk.utils.AsyncResponse;
import dev.mivonor.cloud_sdk.utils.Blob;
import dev.mivonor.cloud_sdk.utils.Utils;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpHeaders;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSession;

import org.junit.jupiter.api.Test;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import standin.FleetApiStandIn;

class EventStreamTest {

    /**
     * Each JSON item is read as a map, so {"n":1} becomes Map.of("n", 1).
     */
    private static final TypeReference<Map<String, Integer>> ITEM = new TypeReference<Map<String, Integer>>() {};

    /**
     * Requests the given demand once subscribed, and one more from another thread after each item
     * if asked to, and records what arrives.
     */
    private static final class Collector<T> implements Subscriber<T> {
        private final long demand;
        private final boolean requestAfterEachItem;
        /**
         * Kept so that a test can raise demand after subscribing, as the later JSON Lines case
         * does.
         */
        private Subscription subscription;
        /**
         * A plain list written by whichever thread delivers items; tests read it only after
         * delivery has ended or when delivery ran on their own thread.
         */
        private final List<T> items = new ArrayList<>();
        /**
         * Counted down once, by either onError or onComplete, so a test can wait for whichever
         * signal ends the stream.
         */
        private final CountDownLatch ended = new CountDownLatch(1);
        /**
         * Volatile because the delivering thread sets these fields and the test thread reads them.
         */
        private volatile Throwable error;
        private volatile boolean completed;

        Collector(long demand) {
            this(demand, false);
        }

        Collector(long demand, boolean requestAfterEachItem) {
            this.demand = demand;
            this.requestAfterEachItem = requestAfterEachItem;
        }

        @Override
        public void onSubscribe(Subscription subscription) {
            this.subscription = subscription;
            // The whole demand is requested up front; with Long.MAX_VALUE, no further requests are
            // needed.
            subscription.request(demand);
        }

        @Override
        public void onNext(T item) {
            items.add(item);
            if (requestAfterEachItem) {
                // The extra request runs on the common pool rather than inside onNext, so the test
                // covers demand arriving from another thread while delivery may still be under
                // way.
                CompletableFuture.runAsync(() -> subscription.request(1));
            }
        }

        @Override
        public void onError(Throwable throwable) {
            error = throwable;
            ended.countDown();
        }

        @Override
        public void onComplete() {
            completed = true;
            ended.countDown();
        }
    }

    /** A finished 200 response whose body is the given text. */
    private static CompletableFuture<AsyncResponse> responseWithBody(String body) {
        // Only the status, headers and body carry data; request and uri return null.
        HttpResponse<Blob> raw = new HttpResponse<>() {
            public int statusCode() { return 200; }
            public HttpRequest request() { return null; }
            public Optional<HttpResponse<Blob>> previousResponse() { return Optional.empty(); }
            public HttpHeaders headers() { return HttpHeaders.of(Map.of(), (name, value) -> true); }
            public Blob body() { return new Blob(body.getBytes(StandardCharsets.UTF_8)); }
            public Optional<SSLSession> sslSession() { return Optional.empty(); }
            public URI uri() { return null; }
            public HttpClient.Version version() { return HttpClient.Version.HTTP_1_1; }
        };
        // AsyncResponse has a single abstract method, implemented here by a lambda that returns
        // the raw response.
        AsyncResponse response = () -> raw;
        // Already completed, so reading the body can start as soon as a subscriber arrives.
        return CompletableFuture.completedFuture(response);
    }

    /**
     * The fourth message follows the [DONE] terminator and must never be emitted.
     */
    private static final String SSE_BODY =
            "data: {\"n\":1}\n\ndata: {\"n\":2}\n\ndata: [DONE]\n\ndata: {\"n\":3}\n\n";

    @Test
    void jsonLinesOfAnAsyncResponseAreEmittedThenTheStreamCompletes() throws Exception {
        // Port 0 lets the server pick a free port, which url() then reports.
        FleetApiStandIn server = FleetApiStandIn.start(0);
        try {
            FleetsV1 fleets = MivonorCloud.builder().serverURL(server.url()).devToken("stream").build().fleetsV1();
            CompletableFuture<CreateFleetDeprecatedResponse> future = fleets.async().createFleetDeprecated(
                    new CreateFleet(new AutoscalerConfig(0.5), "casual", NodeShape.CPU48), Optional.empty());
            Collector<Fleet> collector = new Collector<>(Long.MAX_VALUE);
            // The fleet reply is one JSON object, read here as a single JSON line of Fleet.
            EventStream.forJsonL(future, new TypeReference<Fleet>() {}, Utils.mapper()).subscribe(collector);
            // Delivery here depends on a real HTTP exchange, so the test waits for the end instead
            // of checking at once.
            assertTrue(collector.ended.await(10, TimeUnit.SECONDS));
            assertTrue(collector.completed);
            // The stream yields exactly the fleet that the response itself parsed.
            assertEquals(List.of(future.get().fleet().orElseThrow()), collector.items);
        } finally {
            server.stop();
        }
    }

    @Test
    void sseDataIsEmittedInOrderUntilTheTerminalMessage() {
        Collector<Map<String, Integer>> collector = new Collector<>(Long.MAX_VALUE);
        EventStream.forSSE(responseWithBody(SSE_BODY), ITEM, Utils.mapper(), "[DONE]").subscribe(collector);
        // The [DONE] message ends the stream without being parsed, so n = 3 after it is dropped.
        assertEquals(List.of(Map.of("n", 1), Map.of("n", 2)), collector.items);
        assertTrue(collector.completed);
    }

    @Test
    void sseSendsNoMoreItemsThanRequested() {
        Collector<Map<String, Integer>> collector = new Collector<>(1);
        EventStream.forSSE(responseWithBody(SSE_BODY), ITEM, Utils.mapper(), "[DONE]").subscribe(collector);
        // With a demand of 1, only the first item arrives; no end is asserted because items remain
        // undelivered.
        assertEquals(List.of(Map.of("n", 1)), collector.items);
    }

    @Test
    void itemsBeyondTheDemandWaitUntilRequestedThenTheStreamCompletes() throws Exception {
        // A demand of 1 plus one more per item traces as follows: n = 1 arrives, a request brings
        // n = 2, and the next request meets [DONE], so the stream completes.
        Collector<Map<String, Integer>> collector = new Collector<>(1, true);
        EventStream.forSSE(responseWithBody(SSE_BODY), ITEM, Utils.mapper(), "[DONE]").subscribe(collector);
        assertTrue(collector.ended.await(10, TimeUnit.SECONDS));
        assertEquals(List.of(Map.of("n", 1), Map.of("n", 2)), collector.items);
        assertTrue(collector.completed);

        // The whole body, one chunk of three lines, is read before the second request.
        Collector<Map<String, Integer>> later = new Collector<>(1);
        EventStream.forJsonL(responseWithBody("{\"n\":1}\n{\"n\":2}\n{\"n\":3}\n"), ITEM, Utils.mapper()).subscribe(later);
        // The first item arrived during subscribe; the two requested now deliver the rest, and
        // because the body is done, the stream completes without a further request.
        later.subscription.request(2);
        assertEquals(List.of(Map.of("n", 1), Map.of("n", 2), Map.of("n", 3)), later.items);
        assertTrue(later.completed);
    }

    @Test
    void aNonPositiveRequestOrALineThatIsNotJsonEndsInAnError() {
        Collector<Map<String, Integer>> none = new Collector<>(0);
        EventStream.forSSE(responseWithBody(SSE_BODY), ITEM, Utils.mapper(), "[DONE]").subscribe(none);
        // A request for zero is answered with onError, which is already visible right after
        // subscribe.
        assertInstanceOf(IllegalArgumentException.class, none.error);

        Collector<Map<String, Integer>> broken = new Collector<>(Long.MAX_VALUE);
        EventStream.forJsonL(responseWithBody("{\"n\":1}\nnot json\n"), ITEM, Utils.mapper()).subscribe(broken);
        // The good first line is still delivered before the bad one ends the stream with the parse
        // error itself.
        assertEquals(List.of(Map.of("n", 1)), broken.items);
        assertInstanceOf(JsonProcessingException.class, broken.error);
    }
}
