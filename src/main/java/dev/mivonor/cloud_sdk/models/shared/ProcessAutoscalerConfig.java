/*
 * Holds two required integers, roomsPerProcess and minimumBuffer, together as a process scaling
 * setting, with value-based equals, hashCode and toString. It has no accessors, so Jackson reads
 * and writes it through the annotated fields and the creator.
 */
package dev.mivonor.cloud_sdk.models.shared;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import dev.mivonor.cloud_sdk.utils.Utils;

/**
 * How a service scales its processes with the rooms they host.
 */
public class ProcessAutoscalerConfig {

    /**
     * Rooms one process hosts.
     */
    @JsonProperty("roomsPerProcess")
    private Integer roomsPerProcess;

    /**
     * Idle processes kept ready for new rooms.
     */
    @JsonProperty("minimumBuffer")
    private Integer minimumBuffer;

    @JsonCreator
    public ProcessAutoscalerConfig(
            @JsonProperty("roomsPerProcess") Integer roomsPerProcess,
            @JsonProperty("minimumBuffer") Integer minimumBuffer) {
        // Only null is refused: a value of 0 or -1 passes through unchanged, and the two values
        // are not checked against each other.
        Utils.checkNotNull(roomsPerProcess, "roomsPerProcess");
        Utils.checkNotNull(minimumBuffer, "minimumBuffer");
        this.roomsPerProcess = roomsPerProcess;
        this.minimumBuffer = minimumBuffer;
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ProcessAutoscalerConfig other = (ProcessAutoscalerConfig) o;
        // Both fields must match, so {4, 2} and {4, 3} are different configs.
        return 
            Utils.enhancedDeepEquals(this.roomsPerProcess, other.roomsPerProcess) &&
            Utils.enhancedDeepEquals(this.minimumBuffer, other.minimumBuffer);
    }
    
    @Override
    public int hashCode() {
        return Utils.enhancedHash(
            roomsPerProcess, minimumBuffer);
    }
    
    @Override
    public String toString() {
        return Utils.toString(ProcessAutoscalerConfig.class,
                "roomsPerProcess", roomsPerProcess,
                "minimumBuffer", minimumBuffer);
    }
}
