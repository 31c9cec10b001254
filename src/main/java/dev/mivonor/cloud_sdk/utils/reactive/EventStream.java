package dev.mivonor.cloud_sdk.utils.reactive;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import dev.mivonor.cloud_sdk.utils.AsyncResponse;
import dev.mivonor.cloud_sdk.utils.Blob;
import dev.mivonor.cloud_sdk.utils.EventStreamMessage;
import dev.mivonor.cloud_sdk.utils.StreamingParser;
import dev.mivonor.cloud_sdk.utils.Utils;

import java.net.http.HttpResponse;
import java.nio.ByteBuffer;
import java.util.Optional;
import java.util.Queue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Flow;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Reactive Streams compliant wrapper for SSE and JSONL streams.
 * Emits parsed items according to subscriber demand.
 */
public class EventStream<ResponseT extends AsyncResponse, ItemT> implements Publisher<ItemT> {
    
    private final CompletableFuture<ResponseT> asyncResponseFuture;
    private final TypeReference<ItemT> typeReference;
    private final ObjectMapper objectMapper;
    private final Protocol<?, ItemT> protocol;
    
    private EventStream(CompletableFuture<ResponseT> asyncResponseFuture, 
                       TypeReference<ItemT> typeReference,
                       ObjectMapper objectMapper,
                       Protocol<?, ItemT> protocol) {
        this.asyncResponseFuture = asyncResponseFuture;
        this.typeReference = typeReference;
        this.objectMapper = objectMapper;
        this.protocol = protocol;
    }
    
    /**
     * Create an event stream for SSE (Server-Sent Events)
     */
    public static <ResponseT extends AsyncResponse, ItemT> EventStream<ResponseT, ItemT> forSSE(
            CompletableFuture<ResponseT> asyncResponseFuture,
            TypeReference<ItemT> typeReference, 
            ObjectMapper objectMapper,
            String terminalMessage) {
        return new EventStream<>(asyncResponseFuture, typeReference, objectMapper, 
                                new SSEProtocol<>(terminalMessage));
    }
    
    /**
     * Create an event stream for JSONL (JSON Lines)
     */
    public static <ResponseT extends AsyncResponse, ItemT> EventStream<ResponseT, ItemT> forJsonL(
            CompletableFuture<ResponseT> asyncResponseFuture,
            TypeReference<ItemT> typeReference, 
            ObjectMapper objectMapper) {
        return new EventStream<>(asyncResponseFuture, typeReference, objectMapper, 
                                new JsonLProtocol<>());
    }
    
    /**
     * Get Content-Type header from response
     */
    public CompletableFuture<String> contentType() {
        return asyncResponseFuture.thenApply(AsyncResponse::contentType);
    }
    
    /**
     * Get HTTP status code from response
     */
    public CompletableFuture<Integer> statusCode() {
        return asyncResponseFuture.thenApply(AsyncResponse::statusCode);
    }
    
    /**
     * Get raw HTTP response with Blob body
     */
    public CompletableFuture<java.net.http.HttpResponse<Blob>> rawResponse() {
        return asyncResponseFuture.thenApply(AsyncResponse::rawResponse);
    }
    
    /**
     * Get the underlying async response
     */
    public CompletableFuture<ResponseT> body() {
        return asyncResponseFuture;
    }

    @Override
    public void subscribe(Subscriber<? super ItemT> subscriber) {
        if (subscriber == null) {
            throw new NullPointerException("Subscriber cannot be null");
        }
        
        // onSubscribe runs before the HTTP response is used, so the subscriber can request or
        // cancel before any item arrives.
        var subscription = new EventStreamSubscription(subscriber);
        subscriber.onSubscribe(subscription);
        subscription.start(rawResponse());
    }

    
    /**
     * Protocol interface for different streaming formats
     */
    public interface Protocol<ParsedT, ItemT> {
        StreamingParser<ParsedT> createParser();
        ItemT processItem(ParsedT parsed, ObjectMapper objectMapper, TypeReference<ItemT> typeReference) throws Exception;
        boolean shouldStop(ParsedT parsed);
    }
    
    /**
     * Reactive Streams Subscription implementation with backpressure handling
     */
    private class EventStreamSubscription implements Subscription {
        private final Subscriber<? super ItemT> subscriber;
        /**
         * Counts items the subscriber asked for and has not yet received; upstream bytes are
         * pulled only while it is above zero.
         */
        private final AtomicLong demand = new AtomicLong(0);
        /** Parsed items that wait, in order, for demand. */
        private final Queue<ItemT> pending = new ConcurrentLinkedQueue<>();
        /** Counts drain calls not yet served; only the caller that raised it from zero emits. */
        private final AtomicInteger draining = new AtomicInteger(0);
        private final StreamingParser<?> parser;
        private volatile Flow.Subscription upstreamSubscription;
        private volatile boolean cancelled = false;
        private volatile boolean completed = false;
        /** Set by the end of the body or the terminal message; completion waits for pending items. */
        private volatile boolean ended = false;
        
        public EventStreamSubscription(Subscriber<? super ItemT> subscriber) {
            this.subscriber = subscriber;
            this.parser = protocol.createParser();
        }
        
        public void start(CompletableFuture<HttpResponse<Blob>> httpResponseFuture) {
            // Runs when the response future completes, possibly on another thread; a cancel before
            // then means nothing is read.
            httpResponseFuture.whenComplete((httpResponse, throwable) -> {
                if (cancelled) {
                    return;
                }
                
                if (throwable != null) {
                    signalError(throwable);
                    return;
                }
                
                // Convert Blob to Java Flow.Publisher and subscribe
                Blob blob = httpResponse.body();
                Flow.Publisher<ByteBuffer> flowPublisher;
                try {
                    flowPublisher = blob.asPublisher();
                } catch (Exception e) {
                    signalError(e);
                    return;
                }
                
                flowPublisher.subscribe(new Flow.Subscriber<ByteBuffer>() {
                    @Override
                    public void onSubscribe(Flow.Subscription subscription) {
                        if (cancelled || completed) {
                            subscription.cancel();
                            return;
                        }
                        upstreamSubscription = subscription;
                        requestMoreIfNeeded();
                    }
                    
                    @Override
                    public void onNext(ByteBuffer byteBuffer) {
                        if (cancelled || completed || ended) {
                            return;
                        }
                        
                        try {
                            processBuffer(byteBuffer);
                            requestMoreIfNeeded();
                        } catch (Exception e) {
                            signalError(e);
                        }
                    }
                    
                    @Override
                    public void onError(Throwable throwable) {
                        signalError(throwable);
                    }
                    
                    @Override
                    public void onComplete() {
                        // Bytes left after a terminal message or a cancel are not parsed.
                        if (cancelled || completed || ended) {
                            return;
                        }
                        try {
                            processEndOfStream();
                            ended = true;
                            drain();
                        } catch (Exception e) {
                            signalError(e);
                        }
                    }
                });
            });
        }
        
        @Override
        public void request(long n) {
            // A non-positive request ends the stream with an error instead of throwing to the
            // caller.
            if (n <= 0) {
                signalError(new IllegalArgumentException("Request amount must be positive"));
                return;
            }
            
            if (cancelled || completed) {
                return;
            }
            
            // Each upstream request asks for one chunk, and more follow only while demand stays
            // positive; demand stops at Long.MAX_VALUE instead of overflowing.
            demand.accumulateAndGet(n, (current, added) -> current + added < 0 ? Long.MAX_VALUE : current + added);
            drain();
            requestMoreIfNeeded();
        }
        
        @Override
        public void cancel() {
            if (!cancelled) {
                cancelled = true;
                if (upstreamSubscription != null) {
                    upstreamSubscription.cancel();
                }
            }
        }
        
        /**
         * All complete items in the chunk are handled before the next chunk is requested.
         */
        private void processBuffer(ByteBuffer byteBuffer) {
            Optional<?> parsedOpt = parser.add(byteBuffer);
            
            while (parsedOpt.isPresent()) {
                if (!processItem(parsedOpt.get())) {
                    return; // Protocol indicated stop
                }
                parsedOpt = parser.next();
            }
        }
        
        @SuppressWarnings("unchecked")
        private boolean processItem(Object parsed) {
            var typedProtocol = (Protocol<Object, ItemT>) protocol;
            // The terminal message ends reading and releases the body even when the subscriber has
            // no pending demand; completion follows once the pending items are delivered.
            if (typedProtocol.shouldStop(parsed)) {
                ended = true;
                upstreamSubscription.cancel();
                drain();
                return false;
            }
            
            // An item beyond the current demand waits until the subscriber requests more.
            try {
                ItemT item = typedProtocol.processItem(parsed, objectMapper, typeReference);
                // A null result, such as an SSE message with empty data, emits nothing and uses no
                // demand.
                if (item != null) {
                    pending.add(item);
                    drain();
                }
            } catch (Exception e) {
                signalError(e);
                return false;
            }
            
            return true;
        }
        
        /**
         * Emits pending items while there is demand, and completes once the stream has ended and
         * none are left; a call made while another emits makes that one loop again.
         */
        private void drain() {
            if (draining.getAndIncrement() != 0) {
                return;
            }
            do {
                while (!cancelled && !completed && demand.get() > 0 && !pending.isEmpty()) {
                    demand.decrementAndGet();
                    subscriber.onNext(pending.poll());
                }
                if (ended && pending.isEmpty()) {
                    signalComplete();
                }
            } while (draining.decrementAndGet() != 0);
        }
        
        private void requestMoreIfNeeded() {
            if (cancelled || completed || ended) {
                return;
            }
            
            if (upstreamSubscription != null && demand.get() > 0) {
                upstreamSubscription.request(1);
            }
        }
        
        private void processEndOfStream() {
            Optional<?> parsedOpt = parser.finish();
            parsedOpt.ifPresent(this::processItem);
        }
        
        private void signalError(Throwable t) {
            // Error and completion share the completed flag, so the subscriber gets at most one
            // terminal signal, and none after cancel; an error releases the body.
            if (!cancelled && !completed) {
                completed = true;
                if (upstreamSubscription != null) {
                    upstreamSubscription.cancel();
                }
                subscriber.onError(t);
            }
        }
        
        private void signalComplete() {
            if (!cancelled && !completed) {
                completed = true;
                subscriber.onComplete();
            }
        }
    }
    
    /**
     * Protocol implementation for Server-Sent Events (SSE)
     */
    private static class SSEProtocol<ItemT> implements Protocol<EventStreamMessage, ItemT> {
        private final String terminalMessage;
        
        public SSEProtocol(String terminalMessage) {
            this.terminalMessage = terminalMessage;
        }
        
        @Override
        public StreamingParser<EventStreamMessage> createParser() {
            return StreamingParser.forSSE();
        }
        
        @Override
        public ItemT processItem(EventStreamMessage message, ObjectMapper objectMapper, TypeReference<ItemT> typeReference) {
            // Empty data yields no item; the terminal check in shouldStop has already run.
            if (message.data().isEmpty()) {
                return null;
            }
            return Utils.asType(message, objectMapper, typeReference);
        }
        
        @Override
        public boolean shouldStop(EventStreamMessage message) {
            // Compared with the joined data text only, so a null terminal message means the stream
            // ends only when the body ends.
            return terminalMessage != null && terminalMessage.equals(message.data());
        }
    }
    
    /**
     * Protocol implementation for JSON Lines (JSONL)
     */
    private static class JsonLProtocol<ItemT> implements Protocol<String, ItemT> {
        @Override
        public StreamingParser<String> createParser() {
            return StreamingParser.forJsonLines();
        }
        
        @Override
        public ItemT processItem(String jsonLine, ObjectMapper objectMapper, TypeReference<ItemT> typeReference) throws Exception {
            // A line that is not valid JSON throws, and the subscription then ends with an error.
            return objectMapper.readValue(jsonLine, typeReference);
        }
        
        @Override
        public boolean shouldStop(String jsonLine) {
            // JSONL doesn't have terminal messages - stop only on stream end
            return false;
        }
    }
}
