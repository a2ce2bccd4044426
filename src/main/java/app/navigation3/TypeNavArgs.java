/*
 * Navigation argument holding an optional initial DradarioType, with equals, hashCode and toString
 * all based on that single field.
 */
package app.navigation3;

import app.model2.DradarioType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TypeNavArgs {
    public final DradarioType initialType;

    public TypeNavArgs(DradarioType initialType) {
        this.initialType = initialType;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        // Compares with ==, so two holders match only when they reference the same DradarioType
        // object or both hold null.
        return (other instanceof TypeNavArgs) && this.initialType == ((TypeNavArgs) other).initialType;
    }

    public int hashCode() {
        DradarioType dradarioType = this.initialType;
        // A null type hashes to 0, matching equals, which treats two nulls as equal.
        return dradarioType == null ? 0 : dradarioType.hashCode();
    }

    @NotNull
    public String toString() {
        return "NavArgs(initialType=" + this.initialType + ")";
    }
}
