package dev.mivonor.cloud_sdk.models.shared;

import com.fasterxml.jackson.annotation.JsonValue;

/**
 * A region where fleets run; JSON and URLs carry the wire value.
 */
public enum Region {
    SEATTLE("Seattle"),
    WASHINGTON_DC("Washington_DC"),
    CHICAGO("Chicago"),
    LONDON("London"),
    FRANKFURT("Frankfurt"),
    MUMBAI("Mumbai"),
    SINGAPORE("Singapore"),
    TOKYO("Tokyo"),
    SYDNEY("Sydney"),
    SAO_PAULO("Sao_Paulo");

    private final String value;

    private Region(String value) {
        this.value = value;
    }

    /**
     * Jackson uses value() rather than the constant name, so WASHINGTON_DC is carried as
     * "Washington_DC". Changing a string changes the wire value.
     */
    @JsonValue
    public String value() {
        return value;
    }
}
