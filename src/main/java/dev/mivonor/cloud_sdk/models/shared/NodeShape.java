/*
 * Represents a node shape as an open set of strings rather than a closed enum: 28 predefined
 * constants plus any other string met at run time, with one shared instance per distinct string
 * held in a registry map. Jackson reads a JSON string through _Deserializer into of(), which
 * returns the registered instance or registers a new one, and _Serializer writes the bare string
 * back. asEnum() and isKnown() check the string against a separate fixed map of NodeShapeEnum
 * values. of() and values() lock on the class object because the registry grows whenever an unseen
 * string arrives.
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
 * These annotations make Jackson use the nested _Deserializer and _Serializer, so a NodeShape
 * appears in JSON as a plain string and not as an object with fields.
 */
@JsonDeserialize(using = NodeShape._Deserializer.class)
@JsonSerialize(using = NodeShape._Serializer.class)
public class NodeShape {
    
    /**
     * The constants must stay declared above the values field: static fields initialize in textual
     * order, and createValuesMap reads these constants, so moving them below it would fill the
     * registry with nulls.
     */
    public static final NodeShape CPU48 = new NodeShape(NodeShapeEnum.CPU48.value());
    public static final NodeShape CPU816 = new NodeShape(NodeShapeEnum.CPU816.value());
    public static final NodeShape CPU1632 = new NodeShape(NodeShapeEnum.CPU1632.value());
    public static final NodeShape CPU3264 = new NodeShape(NodeShapeEnum.CPU3264.value());
    public static final NodeShape CPU64128 = new NodeShape(NodeShapeEnum.CPU64128.value());
    public static final NodeShape CPU416 = new NodeShape(NodeShapeEnum.CPU416.value());
    public static final NodeShape CPU832 = new NodeShape(NodeShapeEnum.CPU832.value());
    public static final NodeShape CPU1664 = new NodeShape(NodeShapeEnum.CPU1664.value());
    public static final NodeShape CPU32128 = new NodeShape(NodeShapeEnum.CPU32128.value());
    public static final NodeShape GPU_L41416 = new NodeShape(NodeShapeEnum.GPU_L41416.value());
    public static final NodeShape GPU_L411248 = new NodeShape(NodeShapeEnum.GPU_L411248.value());
    public static final NodeShape GPU_L422496 = new NodeShape(NodeShapeEnum.GPU_L422496.value());
    public static final NodeShape GPU_L4448192 = new NodeShape(NodeShapeEnum.GPU_L4448192.value());
    public static final NodeShape GPU_L4896384 = new NodeShape(NodeShapeEnum.GPU_L4896384.value());
    public static final NodeShape GPU_H100126234 = new NodeShape(NodeShapeEnum.GPU_H100126234.value());
    public static final NodeShape GPU_H100252468 = new NodeShape(NodeShapeEnum.GPU_H100252468.value());
    public static final NodeShape GPU_H1004104936 = new NodeShape(NodeShapeEnum.GPU_H1004104936.value());
    public static final NodeShape GPU_H10082081872 = new NodeShape(NodeShapeEnum.GPU_H10082081872.value());
    public static final NodeShape GPU_H100128180 = new NodeShape(NodeShapeEnum.GPU_H100128180.value());
    public static final NodeShape GPU_H100260360 = new NodeShape(NodeShapeEnum.GPU_H100260360.value());
    public static final NodeShape GPU_H1004124720 = new NodeShape(NodeShapeEnum.GPU_H1004124720.value());
    public static final NodeShape GPU_H10082521440 = new NodeShape(NodeShapeEnum.GPU_H10082521440.value());
    public static final NodeShape GPU_H10081921800 = new NodeShape(NodeShapeEnum.GPU_H10081921800.value());
    public static final NodeShape GPU_H1008192960 = new NodeShape(NodeShapeEnum.GPU_H1008192960.value());
    public static final NodeShape GPU_H100116200 = new NodeShape(NodeShapeEnum.GPU_H100116200.value());
    public static final NodeShape GPU_H10081281600 = new NodeShape(NodeShapeEnum.GPU_H10081281600.value());
    public static final NodeShape GPU_H200116200 = new NodeShape(NodeShapeEnum.GPU_H200116200.value());
    public static final NodeShape GPU_H20081281600 = new NodeShape(NodeShapeEnum.GPU_H20081281600.value());
    
    /**
     * The raw shape string; it is both the registry key and the only field compared by equals and
     * hashCode.
     */
    private final String value;
    
    /**
     * Private, so instances come only from the constants and from the lambda in of(), which runs
     * only for a string not yet registered, giving one instance per string.
     */
    private NodeShape(String value) {
        this.value = value;
    }
    
    /**
     * create a the given value as a NodeShape object - little use for known values since the constants are provided, but handy for new ones served up without a library update
     * 
     * @param value the value to create
     * @return a NodeShape instance with the given value
     */
    public static NodeShape of(String value) {
        // Locks on the same class object as values(), since the LinkedHashMap registry is modified
        // here and has no locking of its own.
        synchronized(NodeShape.class) {
            // For of("cpu-4-8") the key exists and CPU48 itself comes back, so of("cpu-4-8") ==
            // CPU48 holds; for of("example-shape") the lambda builds a new instance, stores it at
            // the end of the map, and every later call with that string returns that same object.
            return values.computeIfAbsent(value, v -> new NodeShape(v));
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
    public Optional<NodeShapeEnum> asEnum() {
        // Looks the string up in the fixed enums map: CPU816 carries "cpu-8-16" and yields
        // NodeShapeEnum.CPU816, while an instance from of("example-shape") finds no entry, so
        // getOrDefault returns null and ofNullable turns that into Optional.empty().
        return Optional.ofNullable(enums.getOrDefault(value, null));
    }
    
    /**
     * @return true when this is a known value, as opposed to one newly released without a client library update
     */
    public boolean isKnown() {
        // Decided only by the enums map, so a string registered through of() stays unknown even
        // though values() lists it afterwards.
        return asEnum().isPresent();
    }
    
    @Override
    
    public int hashCode() {
        // Hashes the same single field that equals compares, so equal instances always share a
        // hash code.
        return Objects.hash(value);
    }
    
    @Override
    
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Requires the exact same class, so a NodeShapeId holding identical text is still unequal
        // to a NodeShape.
        if (getClass() != obj.getClass())
            return false;
        NodeShape other = (NodeShape) obj;
        return Objects.equals(value, other.value);
    }

    @Override
    public String toString() {
        // For CPU48 this gives NodeShape [value=cpu-4-8].
        return "NodeShape [value=" + value + "]";
    }
    
    public static NodeShape[] values() {
        // Copies the registry under the class lock so the copy can't interleave with an insertion
        // made by of().
        synchronized(NodeShape.class) {
            // Returns a fresh snapshot in insertion order: the 28 constants in the order
            // createValuesMap adds them, then any strings first passed to of() in arrival order;
            // strings registered later don't appear in an array already returned.
            return values.values().toArray(new NodeShape[0]);
        }
    }

    /**
     * Shared registry from string to canonical instance; initialized after the constants above and
     * extended only by of().
     */
    private static final Map<String, NodeShape> values = createValuesMap();
    
    /**
     * Fixed lookup from string to enum constant, read only by asEnum() and never extended, so it
     * stays limited to the predefined values.
     */
    private static final Map<String, NodeShapeEnum> enums = createEnumsMap();
    
    private static final Map<String, NodeShape> createValuesMap() {
        // A LinkedHashMap keeps insertion order, which is the order values() reports.
        Map<String, NodeShape> map = new LinkedHashMap<>();
        map.put("cpu-4-8", CPU48);
        map.put("cpu-8-16", CPU816);
        map.put("cpu-16-32", CPU1632);
        map.put("cpu-32-64", CPU3264);
        map.put("cpu-64-128", CPU64128);
        map.put("cpu-4-16", CPU416);
        map.put("cpu-8-32", CPU832);
        map.put("cpu-16-64", CPU1664);
        map.put("cpu-32-128", CPU32128);
        map.put("gpu-l4-1-4-16", GPU_L41416);
        map.put("gpu-l4-1-12-48", GPU_L411248);
        map.put("gpu-l4-2-24-96", GPU_L422496);
        map.put("gpu-l4-4-48-192", GPU_L4448192);
        map.put("gpu-l4-8-96-384", GPU_L4896384);
        map.put("gpu-h100-1-26-234", GPU_H100126234);
        map.put("gpu-h100-2-52-468", GPU_H100252468);
        map.put("gpu-h100-4-104-936", GPU_H1004104936);
        map.put("gpu-h100-8-208-1872", GPU_H10082081872);
        map.put("gpu-h100-1-28-180", GPU_H100128180);
        map.put("gpu-h100-2-60-360", GPU_H100260360);
        map.put("gpu-h100-4-124-720", GPU_H1004124720);
        map.put("gpu-h100-8-252-1440", GPU_H10082521440);
        map.put("gpu-h100-8-192-1800", GPU_H10081921800);
        map.put("gpu-h100-8-192-960", GPU_H1008192960);
        map.put("gpu-h100-1-16-200", GPU_H100116200);
        map.put("gpu-h100-8-128-1600", GPU_H10081281600);
        map.put("gpu-h200-1-16-200", GPU_H200116200);
        map.put("gpu-h200-8-128-1600", GPU_H20081281600);
        return map;
    }
    
    private static final Map<String, NodeShapeEnum> createEnumsMap() {
        // A plain HashMap is enough here because this map is only queried by key, never iterated.
        Map<String, NodeShapeEnum> map = new HashMap<>();
        map.put("cpu-4-8", NodeShapeEnum.CPU48);
        map.put("cpu-8-16", NodeShapeEnum.CPU816);
        map.put("cpu-16-32", NodeShapeEnum.CPU1632);
        map.put("cpu-32-64", NodeShapeEnum.CPU3264);
        map.put("cpu-64-128", NodeShapeEnum.CPU64128);
        map.put("cpu-4-16", NodeShapeEnum.CPU416);
        map.put("cpu-8-32", NodeShapeEnum.CPU832);
        map.put("cpu-16-64", NodeShapeEnum.CPU1664);
        map.put("cpu-32-128", NodeShapeEnum.CPU32128);
        map.put("gpu-l4-1-4-16", NodeShapeEnum.GPU_L41416);
        map.put("gpu-l4-1-12-48", NodeShapeEnum.GPU_L411248);
        map.put("gpu-l4-2-24-96", NodeShapeEnum.GPU_L422496);
        map.put("gpu-l4-4-48-192", NodeShapeEnum.GPU_L4448192);
        map.put("gpu-l4-8-96-384", NodeShapeEnum.GPU_L4896384);
        map.put("gpu-h100-1-26-234", NodeShapeEnum.GPU_H100126234);
        map.put("gpu-h100-2-52-468", NodeShapeEnum.GPU_H100252468);
        map.put("gpu-h100-4-104-936", NodeShapeEnum.GPU_H1004104936);
        map.put("gpu-h100-8-208-1872", NodeShapeEnum.GPU_H10082081872);
        map.put("gpu-h100-1-28-180", NodeShapeEnum.GPU_H100128180);
        map.put("gpu-h100-2-60-360", NodeShapeEnum.GPU_H100260360);
        map.put("gpu-h100-4-124-720", NodeShapeEnum.GPU_H1004124720);
        map.put("gpu-h100-8-252-1440", NodeShapeEnum.GPU_H10082521440);
        map.put("gpu-h100-8-192-1800", NodeShapeEnum.GPU_H10081921800);
        map.put("gpu-h100-8-192-960", NodeShapeEnum.GPU_H1008192960);
        map.put("gpu-h100-1-16-200", NodeShapeEnum.GPU_H100116200);
        map.put("gpu-h100-8-128-1600", NodeShapeEnum.GPU_H10081281600);
        map.put("gpu-h200-1-16-200", NodeShapeEnum.GPU_H200116200);
        map.put("gpu-h200-8-128-1600", NodeShapeEnum.GPU_H20081281600);
        return map;
    }
    
    public static final class _Serializer extends StdSerializer<NodeShape> {  
        protected _Serializer() { 
            super(NodeShape.class);
        }

        @Override
        public void serialize(NodeShape value, JsonGenerator g, SerializerProvider provider) throws IOException, JsonProcessingException {
            // writeObject with a String emits a JSON string, so CPU48 is written as "cpu-4-8".
            g.writeObject(value.value);
        }
    }

    public static final class _Deserializer extends StdDeserializer<NodeShape> {
        protected _Deserializer() {
            super(NodeShape.class);
        }

        @Override
        public NodeShape deserialize(JsonParser p, DeserializationContext ctxt) throws IOException, JacksonException {
            // Reads the current token as a String before any lookup; the anonymous TypeReference
            // tells Jackson which type to bind.
            String v = p.readValueAs(new TypeReference<String>() {});
            // Routing through of() makes a known string yield its shared constant, while any other
            // string is registered, appears in later values() calls and reports isKnown() as
            // false.
            return NodeShape.of(v);
        }
    }
    /**
     * available values for NodeShape
     */
    public enum NodeShapeEnum {
        
        /**
         * Each constant's string matches the key used for it in both maps, so
         * NodeShapeEnum.CPU48.value() equals NodeShape.CPU48.value(); a new entry here needs a
         * matching NodeShape constant and entries in both map builders before asEnum() and of()
         * treat it as predefined.
         */
        CPU48("cpu-4-8"),
        CPU816("cpu-8-16"),
        CPU1632("cpu-16-32"),
        CPU3264("cpu-32-64"),
        CPU64128("cpu-64-128"),
        CPU416("cpu-4-16"),
        CPU832("cpu-8-32"),
        CPU1664("cpu-16-64"),
        CPU32128("cpu-32-128"),
        GPU_L41416("gpu-l4-1-4-16"),
        GPU_L411248("gpu-l4-1-12-48"),
        GPU_L422496("gpu-l4-2-24-96"),
        GPU_L4448192("gpu-l4-4-48-192"),
        GPU_L4896384("gpu-l4-8-96-384"),
        GPU_H100126234("gpu-h100-1-26-234"),
        GPU_H100252468("gpu-h100-2-52-468"),
        GPU_H1004104936("gpu-h100-4-104-936"),
        GPU_H10082081872("gpu-h100-8-208-1872"),
        GPU_H100128180("gpu-h100-1-28-180"),
        GPU_H100260360("gpu-h100-2-60-360"),
        GPU_H1004124720("gpu-h100-4-124-720"),
        GPU_H10082521440("gpu-h100-8-252-1440"),
        GPU_H10081921800("gpu-h100-8-192-1800"),
        GPU_H1008192960("gpu-h100-8-192-960"),
        GPU_H100116200("gpu-h100-1-16-200"),
        GPU_H10081281600("gpu-h100-8-128-1600"),
        GPU_H200116200("gpu-h200-1-16-200"),
        GPU_H20081281600("gpu-h200-8-128-1600");
        
        private final String value;
        
        private NodeShapeEnum(String value) {
            this.value = value;
        }
        
        public String value() {
            return this.value;
        }
    }
}
