package app.scope;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Scope type for DI container.
 *
 * <ul>
 *   <li>[Singleton] — one instance per container.
 *   <li>[Factory] — a new instance on each resolution.
 *   <li>[Scoped] — one instance per scope.
 * </ul>
 */
public enum ScopeType {
  /** One instance per container. */
  Singleton,

  /** New instance on each resolution. */
  Factory,

  /** One instance per scope. */
  Scoped;

  /**
   * Returns the entries list built once from values(), in declaration order: Singleton, Factory,
   * Scoped.
   */
  @NotNull
  public static EnumEntries getEntries() {
    return $ENTRIES;
  }

  /**
   * Initialized after the constants, so values() already holds all three.
   */
  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
