/*
 * A screen state carrying one granted flag, with equality, hash and text built from that flag
 * alone.
 */
package onboarding2;

public final class GaidPermissionResult extends ScreenStateBase {
   public final boolean granted;

   public GaidPermissionResult(boolean granted) {
      this.granted = granted;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof GaidPermissionResult)) {
         return false;
      } else {
         GaidPermissionResult result = (GaidPermissionResult)other;
         return this.granted == result.granted;
      }
   }

   @Override
   public final int hashCode() {
      // Equal objects share this hash: every granted=true instance hashes alike, as does every
      // false one.
      return Boolean.hashCode(this.granted);
   }

   @Override
   public final String toString() {
      // For example, new GaidPermissionResult(true) prints as GaidPermissionResult(granted=true).
      StringBuilder builder = new StringBuilder();
      builder.append("GaidPermissionResult(granted=");
      builder.append(this.granted);
      builder.append(')');
      return builder.toString();
   }
}
