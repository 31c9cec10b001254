package dev.mivonor.cloud_sdk.utils;

import java.nio.ByteBuffer;
import java.util.concurrent.Flow;

/**
 * A response body's bytes, readable whole or as a publisher of chunks.
 */
public final class Blob {

    /**
     * Bodies are split into chunks of at most this size: 20000 bytes go out as 8192, 8192 and
     * 3616.
     */
    private static final int CHUNK_SIZE = 8192;

    private final byte[] bytes;

    public Blob(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] toByteArray() {
        return bytes;
    }

    /**
     * Each subscriber gets the bytes from the start, one chunk per unit of demand, and completion
     * right after the last chunk.
     */
    public Flow.Publisher<ByteBuffer> asPublisher() {
        return subscriber -> subscriber.onSubscribe(new Flow.Subscription() {
            private int offset;
            private long demand;
            private boolean emitting;
            private boolean done;

            @Override
            public synchronized void request(long n) {
                demand += n;
                // A request made from inside onNext only adds demand; the loop below serves it.
                if (emitting) {
                    return;
                }
                emitting = true;
                while (!done && demand > 0 && offset < bytes.length) {
                    int length = Math.min(CHUNK_SIZE, bytes.length - offset);
                    // wrap shares the array; slice gives a buffer whose position is 0 and limit is
                    // length, so readers see only this chunk.
                    ByteBuffer chunk = ByteBuffer.wrap(bytes, offset, length).slice();
                    offset += length;
                    demand--;
                    subscriber.onNext(chunk);
                }
                // Completion needs no demand, and an empty body completes on the first request
                // call.
                if (!done && offset >= bytes.length) {
                    done = true;
                    subscriber.onComplete();
                }
                emitting = false;
            }

            @Override
            public synchronized void cancel() {
                done = true;
            }
        });
    }
}
