/*
 * Immutable holder of one typeOnly flag with value equality. Two instances are equal when their
 * flags match, and the hash comes from Boolean.hashCode, which gives 1231 for true and 1237 for
 * false.
 */
package app.user;

public final class TypeOnlyParams {
    public final boolean typeOnly;

    public TypeOnlyParams(boolean typeOnly) {
        this.typeOnly = typeOnly;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean value = this.typeOnly;
        // This also returns false for null, because instanceof fails on it.
        if (!(obj instanceof TypeOnlyParams)) {
            return false;
        }
        TypeOnlyParams other = (TypeOnlyParams) obj;
        return value == other.typeOnly;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.typeOnly);
    }

    @Override
    public final String toString() {
        return "Params(typeOnly=" + this.typeOnly + ")";
    }
}
