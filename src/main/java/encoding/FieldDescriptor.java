/*
 * Pairs a field name with a map of properties, and bases equality and hashing on both parts, so
 * two descriptors match only when the name and every property match.
 */
package encoding;

import java.util.Collections;
import java.util.Map;

import builders.FieldBuilder;

public final class FieldDescriptor {
    public final String name;
    public final Map properties;

    public FieldDescriptor(String str, Map map) {
        this.name = str;
        this.properties = map;
    }

    public static FieldBuilder builder(String str) {
        return new FieldBuilder(str, 2);
    }

    public static FieldDescriptor ofName(String str) {
        // A descriptor made here equals any other descriptor with the same name and an empty
        // property map.
        return new FieldDescriptor(str, Collections.emptyMap());
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FieldDescriptor)) {
            return false;
        }
        FieldDescriptor fieldDescriptor = (FieldDescriptor) obj;
        return this.name.equals(fieldDescriptor.name) && this.properties.equals(fieldDescriptor.properties);
    }

    @Override
    public final int hashCode() {
        // Agrees with equals: the name's hash times 31 plus the properties' hash, wrapping on int
        // overflow.
        return this.properties.hashCode() + (this.name.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // Prints only the property values, not their keys.
        return "FieldDescriptor{name=" + this.name + ", properties=" + this.properties.values() + "}";
    }
}
