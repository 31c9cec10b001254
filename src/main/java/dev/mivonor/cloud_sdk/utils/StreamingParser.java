package dev.mivonor.cloud_sdk.utils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Unified streaming parser that handles both JSONL and SSE protocols
 * using composition with specialized content processors.
 */
public final class StreamingParser<T> {
    
    // Boundary detection result
    static class BoundaryInfo {
        public final int position;
        public final int delimiterLength;
        
        public BoundaryInfo(int position, int delimiterLength) {
            this.position = position;
            this.delimiterLength = delimiterLength;
        }
    }
    
    // Interface for protocol-specific processing
    interface StreamContentProcessor<T> {
        BoundaryInfo findBoundary(byte[] data, int limit);
        Optional<T> processContent(String content);
        default String sanitizeContent(String rawContent, boolean isFirst) {
            return rawContent.replace("\r\n", "\n").replace("\r", "\n");
        }
    }
    
    private final StreamContentProcessor<T> processor;
    /**
     * Starts at 8192 bytes and grows on demand; it holds bytes not yet split into items, with
     * position marking the end of the buffered data.
     */
    private ByteBuffer byteBuffer = ByteBuffer.allocate(8192);
    /**
     * Only the first extracted item may begin with a byte order mark, so this flag stays true
     * until one item has been sanitized.
     */
    private boolean first = true;
    
    StreamingParser(StreamContentProcessor<T> processor) {
        this.processor = processor;
    }
    
    /**
     * Add new ByteBuffer to the parser and return next item if available
     */
    public Optional<T> add(ByteBuffer inputBuffer) {
        // A null or empty input still drains an item that is already complete in the buffer.
        if (inputBuffer == null || !inputBuffer.hasRemaining()) {
            return extractNextFromBytes();
        }
        
        // Append new bytes to our buffer
        if (byteBuffer.remaining() < inputBuffer.remaining()) {
            // Expand buffer if needed
            byteBuffer = expandByteBuffer(byteBuffer.position() + inputBuffer.remaining());
        }
        // The slice shares content but has its own position, so the caller's buffer is left unread
        // and can be inspected afterwards.
        byteBuffer.put(inputBuffer.slice()); // Use slice to not affect original buffer position
        
        return extractNextFromBytes();
    }
    
    /**
     * Signal end of stream and return any remaining buffered data as final item
     */
    public Optional<T> finish() {
        // Bytes without a trailing delimiter are only emitted here, so callers must call finish
        // once the stream ends or the last item is lost.
        if (byteBuffer.position() > 0) {
            // Convert all remaining bytes to final item
            byte[] remainingBytes = new byte[byteBuffer.position()];
            byteBuffer.flip();
            byteBuffer.get(remainingBytes);
            byteBuffer.clear(); // Reset for next use
            
            // Passes the current first flag, so a stream that never had a delimiter still has its
            // byte order mark stripped in the SSE case.
            String content = processor.sanitizeContent(new String(remainingBytes, StandardCharsets.UTF_8), first);
            return processor.processContent(content);
        }
        return Optional.empty();
    }
    
    /**
     * Get next item from buffered data without adding new data
     */
    public Optional<T> next() {
        return extractNextFromBytes();
    }
    
    /**
     * Check if there are any buffered bytes that haven't been processed
     */
    public boolean hasBufferedData() {
        return byteBuffer.position() > 0;
    }
    
    /**
     * Extract next complete item from byte buffer
     */
    private Optional<T> extractNextFromBytes() {
        if (byteBuffer.position() == 0) return Optional.empty();
        
        // The scan stops at position, so stale bytes past the data end in the backing array are
        // never matched.
        BoundaryInfo boundary = processor.findBoundary(byteBuffer.array(), byteBuffer.position());
        if (boundary.position == -1) {
            // No complete item found
            return Optional.empty();
        }
        
        // Extract content bytes
        byte[] contentBytes = new byte[boundary.position];
        byteBuffer.flip();
        byteBuffer.get(contentBytes, 0, boundary.position);
        
        // Skip past the delimiter
        byteBuffer.position(boundary.position + boundary.delimiterLength);
        byteBuffer.compact(); // Remove extracted content and delimiter
        
        // Process the extracted content
        String content = processor.sanitizeContent(new String(contentBytes, StandardCharsets.UTF_8), first);
        // Cleared even when the item is later filtered out, because the mark can only appear at
        // the very start of the stream.
        if (first) {
            first = false;
        }
        
        Optional<T> result = processor.processContent(content);
        
        if (result.isPresent()) {
            return result;
        } else {
            // Filtered out, try to get next item
            return extractNextFromBytes();
        }
    }
    
    /**
     * Expand ByteBuffer capacity
     */
    private ByteBuffer expandByteBuffer(int newCapacity) {
        // A new capacity of 10000 over a full 8192 buffer gives max(10000, 16384) = 16384.
        ByteBuffer newBuffer = ByteBuffer.allocate(Math.max(newCapacity, byteBuffer.capacity() * 2));
        byteBuffer.flip();
        newBuffer.put(byteBuffer);
        return newBuffer;
    }
    
    /**
     * Helper method to check if byte array starts with pattern at position
     */
    public static boolean matchesPattern(byte[] data, int pos, int limit, byte... pattern) {
        // Also keeps a pattern that would run past limit from being read, which also covers a
        // partial delimiter at the buffer end.
        if (pos + pattern.length > limit) return false;
        for (int i = 0; i < pattern.length; i++) {
            if (data[pos + i] != pattern[i]) return false;
        }
        return true;
    }
    
    // JSONL processor: line-by-line delimited by \r\n, \n
    private static class JsonLContentProcessor implements StreamContentProcessor<String> {
        private static final byte CR = (byte) '\r';
        private static final byte LF = (byte) '\n';
        private static final byte[] CRLF = {CR, LF};
        private static final byte[] LF_ONLY = {LF};
        
        @Override
        public BoundaryInfo findBoundary(byte[] data, int limit) {
            // CRLF is tested before LF so the CR is counted in the delimiter and kept out of the
            // line.
            for (int i = 0; i < limit; i++) {
                // Check for \r\n (2 bytes)
                if (matchesPattern(data, i, limit, CRLF)) {
                    return new BoundaryInfo(i, CRLF.length);
                }
                // Check for just \n (1 byte)
                if (matchesPattern(data, i, limit, LF_ONLY)) {
                    return new BoundaryInfo(i, LF_ONLY.length);
                }
            }
            return new BoundaryInfo(-1, 0); // No boundary found
        }
        
        @Override
        public Optional<String> processContent(String content) {
            // Trimming drops whitespace at both ends, and blank lines come back empty so they are
            // skipped.
            String trimmed = content.trim();
            return trimmed.isEmpty() ? Optional.empty() : Optional.of(trimmed);
        }
    }
    
    // SSE processor: message-based delimited by double newlines
    private static class SSEContentProcessor implements StreamContentProcessor<EventStreamMessage> {
        private static final String BYTE_ORDER_MARK = "\uFEFF";
        /**
         * Only lines with a letters-only field name and a colon match; an optional single space
         * after the colon is removed, and other lines are dropped.
         */
        private static final Pattern LINE_PATTERN = Pattern.compile("^([a-zA-Z]+): ?(.*)$");
        private static final char LINEFEED = '\n';
        
        // SSE-specific byte patterns
        private static final byte CR = (byte) '\r';
        private static final byte LF = (byte) '\n';
        private static final byte[] CRLF_CRLF = {CR, LF, CR, LF};
        private static final byte[] CRLF_LF = {CR, LF, LF};
        private static final byte[] LF_CRLF = {LF, CR, LF};
        private static final byte[] LF_LF = {LF, LF};
        
        @Override
        public BoundaryInfo findBoundary(byte[] data, int limit) {
            for (int i = 0; i < limit; i++) {
                // A delimiter needs at least two bytes, so the last byte alone can never start
                // one.
                if (i + 1 >= limit) continue;
                
                // Try each pattern at this position, return the longest match
                if (matchesPattern(data, i, limit, CRLF_CRLF)) {
                    return new BoundaryInfo(i, CRLF_CRLF.length);
                }
                if (matchesPattern(data, i, limit, CRLF_LF)) {
                    return new BoundaryInfo(i, CRLF_LF.length);
                }
                if (matchesPattern(data, i, limit, LF_CRLF)) {
                    return new BoundaryInfo(i, LF_CRLF.length);
                }
                if (matchesPattern(data, i, limit, LF_LF)) {
                    return new BoundaryInfo(i, LF_LF.length);
                }
            }
            return new BoundaryInfo(-1, 0); // No boundary found
        }
        
        @Override
        public Optional<EventStreamMessage> processContent(String content) {
            // The message is parsed untrimmed so leading spaces inside field values are kept.
            return content.trim().isEmpty() ? Optional.empty() : Optional.of(parseMessage(content));
        }
        
        @Override
        public String sanitizeContent(String rawContent, boolean isFirst) {
            String sanitized = rawContent.replace("\r\n", "\n").replace("\r", "\n");
            if (isFirst && sanitized.startsWith(BYTE_ORDER_MARK)) {
                sanitized = sanitized.substring(BYTE_ORDER_MARK.length());
            }
            return sanitized;
        }
        
        private EventStreamMessage parseMessage(String text) {
            String[] lines = text.split("\n");
            Optional<String> event = Optional.empty();
            Optional<String> id = Optional.empty();
            Optional<Integer> retryMs = Optional.empty();
            StringBuilder data = new StringBuilder();
            boolean firstData = true;
            
            for (String line : lines) {
                if (line.startsWith(":")) {
                    continue; // Skip comments
                }
                
                Matcher m = LINE_PATTERN.matcher(line);
                if (m.find()) {
                    String key = m.group(1);
                    String value = m.group(2);
                    
                    switch (key) {
                        case "event":
                            event = Optional.of(value);
                            break;
                        case "id":
                            id = Optional.of(value);
                            break;
                        case "retry":
                            try {
                                retryMs = Optional.of(Integer.parseInt(value));
                            } catch (NumberFormatException ignored) {
                                // ignore invalid retry values
                            }
                            break;
                        case "data":
                            // Several data lines are joined with a newline, and no newline is
                            // added after the last one.
                            if (!firstData) {
                                data.append(LINEFEED);
                            }
                            firstData = false;
                            data.append(value);
                            break;
                        default:
                            // ignore unknown fields as per spec
                    }
                }
            }
            return new EventStreamMessage(event, id, retryMs, data.toString());
        }
    }
    
    // Factory methods for easy creation
    public static StreamingParser<String> forJsonLines() {
        return new StreamingParser<>(new JsonLContentProcessor());
    }
    
    public static StreamingParser<EventStreamMessage> forSSE() {
        return new StreamingParser<>(new SSEContentProcessor());
    }
}
