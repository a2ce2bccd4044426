package app.picker;

public final class FontSizeRange {
   public static final long defaultStep = P3.A_2.q(1);
   public final long max;
   public final long min;
   public final long step;

   public FontSizeRange(long min, long max, long step) {
      // Fields are assigned before validation because the error messages append this, and toString
      // reads all three fields.
      this.min = min;
      this.max = max;
      this.step = step;
      P3.A_2.g(min, max);
      // Values are compared through b1.m_2.c, so equal min and max are accepted.
      if (Float.compare(b1.m_2.c(min), b1.m_2.c(max)) > 0) {
         StringBuilder message = new StringBuilder("min should be less or equal to max, ");
         message.append(this);
         throw new IllegalArgumentException(message.toString());
      } else if (!(b1.m_2.c(step) > 0.0F)) {
         StringBuilder message = new StringBuilder("step should be greater than 0, ");
         message.append(this);
         throw new IllegalArgumentException(message.toString());
      }
   }

   public FontSizeRange(long min, long max) {
      this(min, max, defaultStep);
   }

   /**
    * This goes through the full constructor, so it throws if the new max is below range.min.
    */
   public static FontSizeRange withMax(FontSizeRange range, long max) {
      return new FontSizeRange(range.min, max, range.step);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof FontSizeRange)) {
         return false;
      } else {
         FontSizeRange range = (FontSizeRange) other;
         // Each field is compared with b1.m_2.a rather than ==.
         if (!b1.m_2.a(this.min, range.min)) {
            return false;
         } else if (!b1.m_2.a(this.max, range.max)) {
            return false;
         } else {
            return b1.m_2.a(this.step, range.step);
         }
      }
   }

   @Override
   public final int hashCode() {
      b1.n_2[] unitTypes = b1.m_2.b;
      return Long.hashCode(this.step) + app.compose.transition.T_2.c(this.max, Long.hashCode(this.min) * 31, 31);
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("FontSizeRange(min=");
      builder.append(b1.m_2.d(this.min));
      builder.append(", max=");
      builder.append(b1.m_2.d(this.max));
      builder.append(", step=");
      builder.append(b1.m_2.d(this.step));
      builder.append(')');
      return builder.toString();
   }
}
