package dev.mivonor.cloud_sdk.models.errors;

/**
 * Thrown for any answer outside 2xx, carrying its status code and the server's message.
 */
public class ApiException extends RuntimeException {

    private final int statusCode;

    /**
     * Unchecked, so sync calls need no throws clause for it.
     */
    public ApiException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int statusCode() {
        return statusCode;
    }
}
