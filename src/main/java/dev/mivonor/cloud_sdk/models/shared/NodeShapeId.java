/*
 * Represents a node shape identifier as an extensible string value: 22 predefined constants and
 * any other string seen at run time, each distinct string mapped to a single instance in a shared
 * registry. JSON input passes through _Deserializer into of(), which reuses a registered instance
 * or adds a new one, and _Serializer emits the stored string unchanged. asEnum() and isKnown()
 * consult a second, fixed map to match the string against NodeShapeIdEnum. Both of() and values()
 * synchronize on the class object because the registry can grow after class initialization.
 */
package dev.mivonor.cloud_sdk.models.shared;

import com.fasterxml.jackson.core.JacksonException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/**
 * Jackson is pointed at the nested converters here, so JSON carries a NodeShapeId as a bare
 * string.
 */
@JsonDeserialize(using = NodeShapeId._Deserializer.class)
@JsonSerialize(using = NodeShapeId._Serializer.class)
public class NodeShapeId {
    
    /**
     * These must be declared before the values field: createValuesMap runs when that field
     * initializes and reads these constants, which would still be null if they came later in the
     * class.
     */
    public static final NodeShapeId SHAPE_AMD6448 = new NodeShapeId(NodeShapeIdEnum.SHAPE_AMD6448.value());
    public static final NodeShapeId SHAPE_AMD64816 = new NodeShapeId(NodeShapeIdEnum.SHAPE_AMD64816.value());
    public static final NodeShapeId SHAPE_AMD641632 = new NodeShapeId(NodeShapeIdEnum.SHAPE_AMD641632.value());
    public static final NodeShapeId SHAPE_AMD643264 = new NodeShapeId(NodeShapeIdEnum.SHAPE_AMD643264.value());
    public static final NodeShapeId SHAPE_AMD6464128 = new NodeShapeId(NodeShapeIdEnum.SHAPE_AMD6464128.value());
    public static final NodeShapeId SHAPE_AMD64416 = new NodeShapeId(NodeShapeIdEnum.SHAPE_AMD64416.value());
    public static final NodeShapeId SHAPE_AMD64832 = new NodeShapeId(NodeShapeIdEnum.SHAPE_AMD64832.value());
    public static final NodeShapeId SHAPE_AMD641664 = new NodeShapeId(NodeShapeIdEnum.SHAPE_AMD641664.value());
    public static final NodeShapeId SHAPE_AMD6432128 = new NodeShapeId(NodeShapeIdEnum.SHAPE_AMD6432128.value());
    public static final NodeShapeId SHAPE_L414 = new NodeShapeId(NodeShapeIdEnum.SHAPE_L414.value());
    public static final NodeShapeId SHAPE_L41 = new NodeShapeId(NodeShapeIdEnum.SHAPE_L41.value());
    public static final NodeShapeId SHAPE_L42 = new NodeShapeId(NodeShapeIdEnum.SHAPE_L42.value());
    public static final NodeShapeId SHAPE_L44 = new NodeShapeId(NodeShapeIdEnum.SHAPE_L44.value());
    public static final NodeShapeId SHAPE_L48 = new NodeShapeId(NodeShapeIdEnum.SHAPE_L48.value());
    public static final NodeShapeId SHAPE_H100PCIE1 = new NodeShapeId(NodeShapeIdEnum.SHAPE_H100PCIE1.value());
    public static final NodeShapeId SHAPE_H100PCIE2 = new NodeShapeId(NodeShapeIdEnum.SHAPE_H100PCIE2.value());
    public static final NodeShapeId SHAPE_H100PCIE4 = new NodeShapeId(NodeShapeIdEnum.SHAPE_H100PCIE4.value());
    public static final NodeShapeId SHAPE_H100PCIE8 = new NodeShapeId(NodeShapeIdEnum.SHAPE_H100PCIE8.value());
    public static final NodeShapeId SHAPE_H100SXM51 = new NodeShapeId(NodeShapeIdEnum.SHAPE_H100SXM51.value());
    public static final NodeShapeId SHAPE_H100SXM58 = new NodeShapeId(NodeShapeIdEnum.SHAPE_H100SXM58.value());
    public static final NodeShapeId SHAPE_H200SXM51 = new NodeShapeId(NodeShapeIdEnum.SHAPE_H200SXM51.value());
    public static final NodeShapeId SHAPE_H200SXM58 = new NodeShapeId(NodeShapeIdEnum.SHAPE_H200SXM58.value());
    
    /**
     * The identifier string; equals, hashCode and the registry key all use it.
     */
    private final String value;
    
    private NodeShapeId(String value) {
        this.value = value;
    }
    
    /**
     * create a the given value as a NodeShapeId object - little use for known values since the constants are provided, but handy for new ones served up without a library update
     * 
     * @param value the value to create
     * @return a NodeShapeId instance with the given value
     */
    public static NodeShapeId of(String value) {
        // The registry is a LinkedHashMap without its own locking, so this block and values()
        // share the NodeShapeId.class lock.
        synchronized(NodeShapeId.class) {
            // For of("shape-l4-1") the existing entry returns SHAPE_L41 itself; for a string such
            // as "example-id" with no entry, a new instance is created, appended to the map, and
            // returned again on every later call with that string.
            return values.computeIfAbsent(value, v -> new NodeShapeId(v));
        }
    }
    
    public String value() {
        return value;
    }
    
    /**
     * attempt to parse the string value into its known enum form
     * 
     * @return an Optional enum, or empty if this is an unknown value
     */
    public Optional<NodeShapeIdEnum> asEnum() {
        // SHAPE_H100PCIE2 holds "shape-h100pcie-2" and maps to NodeShapeIdEnum.SHAPE_H100PCIE2; a
        // value absent from the enums map gives null from getOrDefault, which ofNullable turns
        // into an empty Optional.
        return Optional.ofNullable(enums.getOrDefault(value, null));
    }
    
    /**
     * @return true when this is a known value, as opposed to one newly released without a client library update
     */
    public boolean isKnown() {
        // Registration through of() doesn't add to the enums map, so a runtime string reports
        // false here while still being listed by values().
        return asEnum().isPresent();
    }
    
    @Override
    
    public int hashCode() {
        // Uses the same field as equals, keeping equal instances in the same hash bucket.
        return Objects.hash(value);
    }
    
    @Override
    
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // The exact-class check makes a NodeShape with matching text unequal to this NodeShapeId.
        if (getClass() != obj.getClass())
            return false;
        NodeShapeId other = (NodeShapeId) obj;
        return Objects.equals(value, other.value);
    }

    @Override
    public String toString() {
        // SHAPE_L48 prints as NodeShapeId [value=shape-l4-8].
        return "NodeShapeId [value=" + value + "]";
    }
    
    public static NodeShapeId[] values() {
        synchronized(NodeShapeId.class) {
            // The copy is taken under the lock and keeps insertion order: the 22 predefined
            // entries as createValuesMap adds them, followed by runtime strings in the order of
            // their first of() call; the returned array doesn't change when more are registered
            // later.
            return values.values().toArray(new NodeShapeId[0]);
        }
    }

    /**
     * Canonical instance per string; seeded with the constants above and enlarged only by of().
     */
    private static final Map<String, NodeShapeId> values = createValuesMap();
    
    /**
     * Static table read only by asEnum(), holding just the predefined strings.
     */
    private static final Map<String, NodeShapeIdEnum> enums = createEnumsMap();
    
    private static final Map<String, NodeShapeId> createValuesMap() {
        // Insertion order is preserved so values() lists the predefined entries in the order added
        // here.
        Map<String, NodeShapeId> map = new LinkedHashMap<>();
        map.put("shape-amd64-4-8", SHAPE_AMD6448);
        map.put("shape-amd64-8-16", SHAPE_AMD64816);
        map.put("shape-amd64-16-32", SHAPE_AMD641632);
        map.put("shape-amd64-32-64", SHAPE_AMD643264);
        map.put("shape-amd64-64-128", SHAPE_AMD6464128);
        map.put("shape-amd64-4-16", SHAPE_AMD64416);
        map.put("shape-amd64-8-32", SHAPE_AMD64832);
        map.put("shape-amd64-16-64", SHAPE_AMD641664);
        map.put("shape-amd64-32-128", SHAPE_AMD6432128);
        map.put("shape-l4-1-4", SHAPE_L414);
        map.put("shape-l4-1", SHAPE_L41);
        map.put("shape-l4-2", SHAPE_L42);
        map.put("shape-l4-4", SHAPE_L44);
        map.put("shape-l4-8", SHAPE_L48);
        map.put("shape-h100pcie-1", SHAPE_H100PCIE1);
        map.put("shape-h100pcie-2", SHAPE_H100PCIE2);
        map.put("shape-h100pcie-4", SHAPE_H100PCIE4);
        map.put("shape-h100pcie-8", SHAPE_H100PCIE8);
        map.put("shape-h100sxm5-1", SHAPE_H100SXM51);
        map.put("shape-h100sxm5-8", SHAPE_H100SXM58);
        map.put("shape-h200sxm5-1", SHAPE_H200SXM51);
        map.put("shape-h200sxm5-8", SHAPE_H200SXM58);
        return map;
    }
    
    private static final Map<String, NodeShapeIdEnum> createEnumsMap() {
        // Key lookups are the only use, so iteration order doesn't matter for this map.
        Map<String, NodeShapeIdEnum> map = new HashMap<>();
        map.put("shape-amd64-4-8", NodeShapeIdEnum.SHAPE_AMD6448);
        map.put("shape-amd64-8-16", NodeShapeIdEnum.SHAPE_AMD64816);
        map.put("shape-amd64-16-32", NodeShapeIdEnum.SHAPE_AMD641632);
        map.put("shape-amd64-32-64", NodeShapeIdEnum.SHAPE_AMD643264);
        map.put("shape-amd64-64-128", NodeShapeIdEnum.SHAPE_AMD6464128);
        map.put("shape-amd64-4-16", NodeShapeIdEnum.SHAPE_AMD64416);
        map.put("shape-amd64-8-32", NodeShapeIdEnum.SHAPE_AMD64832);
        map.put("shape-amd64-16-64", NodeShapeIdEnum.SHAPE_AMD641664);
        map.put("shape-amd64-32-128", NodeShapeIdEnum.SHAPE_AMD6432128);
        map.put("shape-l4-1-4", NodeShapeIdEnum.SHAPE_L414);
        map.put("shape-l4-1", NodeShapeIdEnum.SHAPE_L41);
        map.put("shape-l4-2", NodeShapeIdEnum.SHAPE_L42);
        map.put("shape-l4-4", NodeShapeIdEnum.SHAPE_L44);
        map.put("shape-l4-8", NodeShapeIdEnum.SHAPE_L48);
        map.put("shape-h100pcie-1", NodeShapeIdEnum.SHAPE_H100PCIE1);
        map.put("shape-h100pcie-2", NodeShapeIdEnum.SHAPE_H100PCIE2);
        map.put("shape-h100pcie-4", NodeShapeIdEnum.SHAPE_H100PCIE4);
        map.put("shape-h100pcie-8", NodeShapeIdEnum.SHAPE_H100PCIE8);
        map.put("shape-h100sxm5-1", NodeShapeIdEnum.SHAPE_H100SXM51);
        map.put("shape-h100sxm5-8", NodeShapeIdEnum.SHAPE_H100SXM58);
        map.put("shape-h200sxm5-1", NodeShapeIdEnum.SHAPE_H200SXM51);
        map.put("shape-h200sxm5-8", NodeShapeIdEnum.SHAPE_H200SXM58);
        return map;
    }
    
    public static final class _Serializer extends StdSerializer<NodeShapeId> {  
        protected _Serializer() { 
            super(NodeShapeId.class);
        }

        @Override
        public void serialize(NodeShapeId value, JsonGenerator g, SerializerProvider provider) throws IOException, JsonProcessingException {
            // Writing the raw String produces a JSON string value, for example "shape-h200sxm5-8"
            // for SHAPE_H200SXM58.
            g.writeObject(value.value);
        }
    }

    public static final class _Deserializer extends StdDeserializer<NodeShapeId> {
        protected _Deserializer() {
            super(NodeShapeId.class);
        }

        @Override
        public NodeShapeId deserialize(JsonParser p, DeserializationContext ctxt) throws IOException, JacksonException {
            // Binds the current token to a String; the anonymous TypeReference subclass supplies
            // that target type.
            String v = p.readValueAs(new TypeReference<String>() {});
            // Passing the text to of() returns the shared constant for a known identifier and
            // registers any other one, which then shows up in values() but not in asEnum().
            return NodeShapeId.of(v);
        }
    }
    /**
     * available values for NodeShapeId
     */
    public enum NodeShapeIdEnum {
        
        /**
         * Each string here is also a key in both maps; a value added only here would not be
         * returned by asEnum() until createEnumsMap maps it, nor would of() return a predefined
         * constant for it until createValuesMap does.
         */
        SHAPE_AMD6448("shape-amd64-4-8"),
        SHAPE_AMD64816("shape-amd64-8-16"),
        SHAPE_AMD641632("shape-amd64-16-32"),
        SHAPE_AMD643264("shape-amd64-32-64"),
        SHAPE_AMD6464128("shape-amd64-64-128"),
        SHAPE_AMD64416("shape-amd64-4-16"),
        SHAPE_AMD64832("shape-amd64-8-32"),
        SHAPE_AMD641664("shape-amd64-16-64"),
        SHAPE_AMD6432128("shape-amd64-32-128"),
        SHAPE_L414("shape-l4-1-4"),
        SHAPE_L41("shape-l4-1"),
        SHAPE_L42("shape-l4-2"),
        SHAPE_L44("shape-l4-4"),
        SHAPE_L48("shape-l4-8"),
        SHAPE_H100PCIE1("shape-h100pcie-1"),
        SHAPE_H100PCIE2("shape-h100pcie-2"),
        SHAPE_H100PCIE4("shape-h100pcie-4"),
        SHAPE_H100PCIE8("shape-h100pcie-8"),
        SHAPE_H100SXM51("shape-h100sxm5-1"),
        SHAPE_H100SXM58("shape-h100sxm5-8"),
        SHAPE_H200SXM51("shape-h200sxm5-1"),
        SHAPE_H200SXM58("shape-h200sxm5-8");
        
        private final String value;
        
        private NodeShapeIdEnum(String value) {
            this.value = value;
        }
        
        public String value() {
            return this.value;
        }
    }
}
