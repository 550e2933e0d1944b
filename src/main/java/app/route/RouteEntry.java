/*
 * Pairs a Source with the RouteSpec applied to it, and gives the pair value equality over both
 * references so entries can serve as map keys or set members.
 */
package app.route;

import app.data.DefaultOptions;
import app.sources.Source;

/**
 * Pairs a {@link Source} with the {@link RouteSpec} applied to it.
 */
public final class RouteEntry {
  public final Source source;

  public final RouteSpec spec;

  public static RouteEntry of(Source source) {
    // Every entry made this way shares the single DEFAULT spec object.
    return new RouteEntry(source, RouteSpec.DEFAULT);
  }

  public RouteEntry(Source source, RouteSpec spec) {
    this.source = source;
    this.spec = spec;
  }

  /**
   * Stricter than hasNoValues: besides having no start or end value, the options must equal
   * DefaultOptions.INSTANCE. The names are ignored in both checks.
   */
  public boolean isEmpty() {
    return spec.startValue == null && spec.endValue == null && spec.options.equals(DefaultOptions.INSTANCE);
  }

  public boolean hasNoValues() {
    return spec.startValue == null && spec.endValue == null;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    RouteEntry that = (RouteEntry) o;

    if (!source.equals(that.source)) return false;
    if (!spec.equals(that.spec)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Combines both hashes with multiplier 31, so entries that are equal under equals get the same
    // hash.
    int result = source.hashCode();
    result = 31 * result + spec.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return source + ":" + spec;
  }

}
