package dev.mivonor.cloud_sdk.utils;

import java.util.Optional;

/**
 * One server-sent event: its event, id and retry fields as given, and its data lines joined.
 */
public final class EventStreamMessage {

    private final Optional<String> event;
    private final Optional<String> id;
    private final Optional<Integer> retryMs;
    private final String data;

    /**
     * Nothing is checked for null: pass Optional.empty() for an absent field, or the getters
     * return null.
     */
    public EventStreamMessage(Optional<String> event, Optional<String> id, Optional<Integer> retryMs, String data) {
        this.event = event;
        this.id = id;
        this.retryMs = retryMs;
        this.data = data;
    }

    public Optional<String> event() {
        return event;
    }

    public Optional<String> id() {
        return id;
    }

    public Optional<Integer> retryMs() {
        return retryMs;
    }

    /**
     * Utils.asType parses this text as JSON.
     */
    public String data() {
        return data;
    }
}
