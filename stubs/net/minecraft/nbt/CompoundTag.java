// Stand-in for the game's CompoundTag: named tags, with the value kinds that callers use (compound, string, boolean).
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

public class CompoundTag implements Tag {

    /** A string or boolean (a byte in the game) value. */
    private record Value(Object value) implements Tag {
        public Tag copy() { return this; }

        @Override
        public String toString() {
            if (value instanceof String s) return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
            if (value instanceof Boolean b) return b ? "1b" : "0b";
            return String.valueOf(value);
        }
    }

    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public boolean contains(String key) { return tags.containsKey(key); }
    public boolean m_128441_(String key) { return contains(key); }
    public Tag get(String key) { return tags.get(key); }
    public Tag m_128423_(String key) { return get(key); }
    public Tag put(String key, Tag tag) { return tags.put(key, tag); }
    public Tag m_128365_(String key, Tag tag) { return put(key, tag); }

    public void putString(String key, String value) { put(key, new Value(value)); }
    public void putBoolean(String key, boolean value) { put(key, new Value(value)); }

    public String getString(String key) {
        return get(key) instanceof Value v && v.value instanceof String s ? s : "";
    }

    public boolean getBoolean(String key) {
        // Only a value stored by putBoolean reads as true, while the game stores a byte and reads
        // any nonzero byte as true.
        return get(key) instanceof Value v && Boolean.TRUE.equals(v.value);
    }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((key, tag) -> copy.put(key, tag.copy()));
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundTag other && other.tags.equals(tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }

    @Override
    public String toString() {
        // Keys are printed bare, where the game quotes any key with characters outside letters,
        // digits and _-.+.
        return tags.entrySet().stream().map(e -> e.getKey() + ":" + e.getValue()).collect(Collectors.joining(",", "{", "}"));
    }
}
