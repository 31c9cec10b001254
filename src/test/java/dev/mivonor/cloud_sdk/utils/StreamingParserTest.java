/*
 * Feeds StreamingParser one UTF-8 byte at a time, so every possible split point is met, including
 * inside CRLF pairs and inside the three-byte encoding of the byte-order mark. It then checks that
 * JSON Lines and server-sent events still come out as whole items.
 */
package dev.mivonor.cloud_sdk.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.junit.jupiter.api.Test;

class StreamingParserTest {

    /** Feeds the input one byte at a time, then finishes, collecting every item. */
    private static <T> List<T> parseByteByByte(StreamingParser<T> parser, String input) {
        List<T> items = new ArrayList<>();
        for (byte b : input.getBytes(StandardCharsets.UTF_8)) {
            // add may return a finished item; next then drains any others completed by the same
            // byte until it gives empty.
            Optional<T> item = parser.add(ByteBuffer.wrap(new byte[] {b}));
            while (item.isPresent()) {
                items.add(item.get());
                item = parser.next();
            }
        }
        // The last item in both inputs has no line break after it, so only finish yields it.
        parser.finish().ifPresent(items::add);
        return items;
    }

    @Test
    void jsonLinesSplitAtAnyByteWithCrlfAndBlankLines() {
        assertEquals(List.of("{\"a\":1}", "{\"b\":2}", "{\"c\":3}"),
                parseByteByByte(StreamingParser.forJsonLines(), "{\"a\":1}\r\n\n  {\"b\":2}\n{\"c\":3}"));
    }

    @Test
    void sseMessagesSplitAtAnyByteWithBomCrlfAndComments() {
        List<EventStreamMessage> messages = parseByteByByte(StreamingParser.forSSE(),
                "\uFEFFevent: update\r\nEVENT: x\r\nid: 7\r\nretry: 1500\r\ndata: one\r\nData: x\r\ndata:  two\r\n\r\n"
                        + ": a comment\nretry: soon\ndata: last");
        assertEquals(2, messages.size());
        EventStreamMessage first = messages.get(0);
        // Data lines are joined with a newline, and only one space after the colon is dropped, so
        // "data:  two" contributes " two" with its leading space.
        assertEquals(List.of(Optional.of("update"), Optional.of("7"), Optional.of(1500), "one\n two"),
                List.of(first.event(), first.id(), first.retryMs(), first.data()));
        // Field names match only as written, comment lines are skipped, and a retry that is not a
        // number is ignored.
        EventStreamMessage last = messages.get(1);
        assertEquals(List.of(Optional.empty(), "last"), List.of(last.retryMs(), last.data()));
    }
}
