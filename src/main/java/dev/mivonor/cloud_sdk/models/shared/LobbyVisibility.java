package dev.mivonor.cloud_sdk.models.shared;

import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Who can find a lobby; JSON carries the wire value.
 */
public enum LobbyVisibility {
    PUBLIC("public"),
    PRIVATE("private"),
    LOCAL("local");

    private final String value;

    private LobbyVisibility(String value) {
        this.value = value;
    }

    /**
     * Jackson uses value() for this enum, so PUBLIC is carried as "public" rather than as the
     * constant name.
     */
    @JsonValue
    public String value() {
        return value;
    }
}
