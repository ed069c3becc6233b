// Stand-in for the game's text Component: plain text that may hold § formatting codes.
package net.minecraft.network.chat;

public class Component {

    private final String text;

    private Component(String text) {
        this.text = text;
    }

    public static Component literal(String text) { return new Component(text); }
    public static Component m_237113_(String text) { return literal(text); }
    /** translatable: the stand-in has no language files, so the key is the text, as the game shows a missing key. */
    public static Component m_237115_(String key) { return literal(key); }
    public static Component m_237119_() { return literal(""); }

    public String getString() {
        return text;
    }

    /** The text as the player reads it, without the § formatting codes. */
    public static String stripFormatting(String text) {
        // This drops § and whatever character follows it; the game strips only valid formatting
        // codes.
        return text.replaceAll("§.", "");
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Component c && c.text.equals(text);
    }

    @Override
    public int hashCode() {
        return text.hashCode();
    }

    @Override
    public String toString() {
        return text;
    }
}
