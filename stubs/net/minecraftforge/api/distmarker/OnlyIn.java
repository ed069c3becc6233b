// Stand-in for Forge's OnlyIn: marks client-only code (the stand-in is a client, so it is only a marker).
package net.minecraftforge.api.distmarker;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface OnlyIn {
    Dist value();
}
