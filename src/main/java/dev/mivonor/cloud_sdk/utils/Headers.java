package dev.mivonor.cloud_sdk.utils;

import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

/**
 * Extra headers an operation adds to its request, each name with its values.
 */
public final class Headers {

    /**
     * Backed by an immutable empty map, so it adds no headers.
     */
    public static final Headers EMPTY = new Headers(Map.of());

    private final Map<String, List<String>> values;

    /**
     * The map is kept as given, not copied.
     */
    public Headers(Map<String, List<String>> values) {
        this.values = values;
    }

    /**
     * Calls the action once for each value of each header.
     */
    public void forEach(BiConsumer<String, String> action) {
        values.forEach((name, list) -> list.forEach(value -> action.accept(name, value)));
    }
}
