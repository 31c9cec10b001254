/*
 * Shared plumbing for every operation. send builds an HTTP request by reflecting over annotated
 * request fields and runs it through the configured client. checkStatus turns non-2xx answers into
 * ApiException, and readBody parses successful bodies with one shared Jackson mapper. Model
 * classes use the equality, hashing and text helpers, and asType decodes event-stream payloads.
 * Operations call send first, then checkStatus or readBody on what it returned.
 */
package dev.mivonor.cloud_sdk.utils;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.jdk8.Jdk8Module;

import dev.mivonor.cloud_sdk.SDKConfiguration;
import dev.mivonor.cloud_sdk.models.errors.ApiException;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Objects;
import java.util.Optional;

public final class Utils {

    /**
     * Leaves empty Optionals out of the JSON it writes, and reads absent Optional properties as
     * empty.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .registerModule(new Jdk8Module())
            .setSerializationInclusion(JsonInclude.Include.NON_ABSENT);

    private Utils() {
    }

    /**
     * Hands out the one shared mapper, so callers serialize with the same Optional rules as send
     * and readBody.
     */
    public static ObjectMapper mapper() {
        return MAPPER;
    }

    /**
     * Throws IllegalArgumentException, not NullPointerException, naming the argument, as in
     * "autoscalerConfig cannot be null".
     */
    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            throw new IllegalArgumentException(name + " cannot be null");
        }
    }

    /**
     * Objects.deepEquals treats two nulls as equal and compares arrays element by element, nested
     * ones included.
     */
    public static boolean enhancedDeepEquals(Object a, Object b) {
        return Objects.deepEquals(a, b);
    }

    /**
     * Arrays.deepHashCode starts at 1 and folds each value as 31 * result + hash, so a single null
     * hashes to 31 and arrays hash by content.
     */
    public static int enhancedHash(Object... values) {
        return Arrays.deepHashCode(values);
    }

    /**
     * Formats as Name[field=value, ...] from alternating field names and values.
     */
    public static String toString(Class<?> type, Object... fieldsAndValues) {
        StringBuilder text = new StringBuilder(type.getSimpleName()).append('[');
        // Stepping by two reads names at even indexes and values at odd ones; an odd argument
        // count makes the last name index past the end and throw. For example, (Point.class, "x",
        // 1, "y", 2) gives Point[x=1, y=2].
        for (int i = 0; i < fieldsAndValues.length; i += 2) {
            text.append(i == 0 ? "" : ", ").append(fieldsAndValues[i]).append('=').append(fieldsAndValues[i + 1]);
        }
        return text.append(']').toString();
    }

    /**
     * Reads a server-sent event's data as JSON of the given type.
     */
    public static <T> T asType(EventStreamMessage message, ObjectMapper objectMapper, TypeReference<T> typeReference) {
        try {
            // Data that is not JSON of the type surfaces as UncheckedIOException, so callers need
            // not catch checked exceptions.
            return objectMapper.readValue(message.data(), typeReference);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Sends the request described by the @SpeakeasyMetadata fields of request: "path:name" fills
     * {name} in pathTemplate, "query:name" adds name=value to the query, "body:json" is sent as
     * the JSON body. An empty Optional is left out.
     */
    public static HttpResponse<Blob> send(SDKConfiguration sdkConfiguration, Headers headers, String method,
            String pathTemplate, Object request) {
        String path = pathTemplate;
        StringBuilder query = new StringBuilder();
        HttpRequest.BodyPublisher body = HttpRequest.BodyPublishers.noBody();
        HttpRequest.Builder builder = HttpRequest.newBuilder();
        try {
            // Only fields declared on the request's own class are scanned, not inherited ones.
            for (Field field : request.getClass().getDeclaredFields()) {
                SpeakeasyMetadata metadata = field.getAnnotation(SpeakeasyMetadata.class);
                if (metadata == null) {
                    continue;
                }
                field.setAccessible(true);
                Object value = field.get(request);
                // An Optional is unwrapped first, so empty Optionals and nulls are both skipped by
                // the next check.
                if (value instanceof Optional) {
                    value = ((Optional<?>) value).orElse(null);
                }
                if (value == null) {
                    continue;
                }
                // The limit of 2 keeps any later colon in the name: "query:a:b" splits into
                // "query" and "a:b".
                String[] locationAndName = metadata.value().split(":", 2);
                switch (locationAndName[0]) {
                    case "path":
                        // replace changes every occurrence, so a name used twice in the template
                        // is filled in both places.
                        path = path.replace("{" + locationAndName[1] + "}", encode(value));
                        break;
                    case "query":
                        // The first parameter opens with '?' and later ones with '&', so a then b
                        // give ?a=1&b=2; names are appended unencoded.
                        query.append(query.length() == 0 ? '?' : '&')
                                .append(locationAndName[1]).append('=').append(encode(value));
                        break;
                    case "body":
                        // Only the location part is checked, so "body:json" and any other body
                        // suffix serialize with MAPPER; a later body field replaces an earlier
                        // one.
                        body = HttpRequest.BodyPublishers.ofByteArray(MAPPER.writeValueAsBytes(value));
                        builder.header("Content-Type", "application/json");
                        break;
                    default:
                        // An unknown location fails at once instead of silently dropping the
                        // value.
                        throw new IllegalStateException("unknown parameter location: " + metadata.value());
                }
            }
        } catch (IllegalAccessException e) {
            // Reflection and serialization failures are rethrown unchecked, so send keeps the
            // operations' unchecked-only contract.
            throw new IllegalStateException(e);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // A placeholder left unfilled keeps its braces, which URI.create rejects with
        // IllegalArgumentException. serverURL is joined as plain text, so it must not need a
        // separator added.
        builder.uri(URI.create(sdkConfiguration.serverURL() + path + query)).method(method, body);
        // Without a dev token no Authorization header is sent, which is how the tests get a 401.
        sdkConfiguration.devToken().ifPresent(token -> builder.header("Authorization", "Bearer " + token));
        // Extra headers are added after the token, and HttpRequest.Builder.header appends, so a
        // repeated name sends several values.
        headers.forEach(builder::header);
        try {
            // The body handler collects all bytes into a Blob, so the whole body is in memory
            // before send returns.
            return sdkConfiguration.client().send(builder.build(), responseInfo ->
                    HttpResponse.BodySubscribers.mapping(HttpResponse.BodySubscribers.ofByteArray(), Blob::new));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            // Restoring the interrupt flag lets code further up the stack still see that the
            // thread was interrupted.
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    /**
     * Throws ApiException with the server's message unless the status is 2xx.
     */
    public static void checkStatus(HttpResponse<Blob> response) {
        // Integer division maps 200 through 299 to 2, so 201 passes while 304 or 404 do not.
        if (response.statusCode() / 100 == 2) {
            return;
        }
        String text = new String(response.body().toByteArray(), StandardCharsets.UTF_8);
        String message = text;
        try {
            // A JSON object with a non-null message field supplies the text, so {"message":"not
            // found"} gives "not found". An array, an object without message, or text that is not
            // JSON keeps the whole body.
            JsonNode node = MAPPER.readTree(text);
            if (node != null && node.hasNonNull("message")) {
                message = node.get("message").asText();
            }
        } catch (IOException e) {
            // not JSON: the body text is the message
        }
        // The exception always carries the HTTP status, so callers can branch on codes such as 404
        // or 401.
        throw new ApiException(response.statusCode(), message);
    }

    /**
     * Checks the status, then reads a non-empty body as JSON of the given type.
     */
    public static <T> Optional<T> readBody(HttpResponse<Blob> response, TypeReference<T> typeReference) {
        // Checking the status first means an error body is never parsed as T.
        checkStatus(response);
        byte[] bytes = response.body().toByteArray();
        // A 2xx answer with no bytes, such as 204, becomes an empty Optional instead of a parse
        // error.
        if (bytes.length == 0) {
            return Optional.empty();
        }
        try {
            return Optional.of(MAPPER.readValue(bytes, typeReference));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Path and query text of a value: an enum by its JSON value, anything else by toString().
     */
    private static String encode(Object value) {
        // Enums go through MAPPER, so a custom JSON name is used. The text is then form-encoded:
        // '+' becomes %2B, ':' becomes %3A and a space becomes '+'.
        String text = value instanceof Enum ? MAPPER.convertValue(value, String.class) : value.toString();
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }
}
