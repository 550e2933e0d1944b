/*
 * Holds a route's start and end values, their optional names and the options, all in public fields
 * that callers set directly. toMap writes short keys only for the parts that are set. A name is
 * written only together with its value, and options only when they differ from
 * DefaultOptions.INSTANCE. toString prints that map, while equals and hashCode compare every
 * field.
 */
package app.route;

import app.data.DefaultOptions;
import app.data.NameKey;
import app.data.Options;
import app.data.ValueNode;

import java.util.HashMap;

/**
 * Holds optional start and end values, each with an optional name,
 * and the options that apply to them.
 */
public final class RouteSpec {

  /**
   * Shared instance with every field at its default value.
   */
  public static final RouteSpec DEFAULT = new RouteSpec();

  public ValueNode startValue = null;

  public NameKey startName = null;

  public ValueNode endValue = null;

  public NameKey endName = null;

  public Options options = DefaultOptions.INSTANCE;

  /**
   * Converts this {@link RouteSpec} to a {@link java.util.Map}
   * representation.
   *
   * @return a {@link java.util.Map} representing this object
   */
  public HashMap toMap() {
    HashMap map = new HashMap();
    // A name without its value is dropped. For example, with startName set and startValue null,
    // neither "sp" nor "sn" appears.
    if (startValue != null) {
      map.put("sp", startValue.getValue());
      if (startName != null) {
        map.put("sn", startName.name);
      }
    }
    if (endValue != null) {
      map.put("ep", endValue.getValue());
      if (endName != null) {
        map.put("en", endName.name);
      }
    }
    // With only startValue set and default options, the map holds just the "sp" key.
    if (!options.equals(DefaultOptions.INSTANCE)) {
      map.put("i", options.toParam());
    }
    return map;
  }

  public boolean hasStart() {
    return startValue != null;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    RouteSpec that = (RouteSpec) o;

    if (hasStart() != that.hasStart()) return false;
    if (startValue != null ? !startValue.equals(that.startValue) : that.startValue != null) return false;
    if (startName != null ? !startName.equals(that.startName) : that.startName != null) return false;
    if (endValue != null ? !endValue.equals(that.endValue) : that.endValue != null) return false;
    if (endName != null ? !endName.equals(that.endName) : that.endName != null) return false;
    if (options != null ? !options.equals(that.options) : that.options != null) return false;

    return true;
  }

  @Override
  public int hashCode() {
    int result = 0;
    // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
    result = 31 * result + (hasStart() ? 1231 : 1237);
    result = 31 * result + (startValue != null ? startValue.hashCode() : 0);
    result = 31 * result + (startName != null ? startName.hashCode() : 0);
    result = 31 * result + (endValue != null ? endValue.hashCode() : 0);
    result = 31 * result + (endName != null ? endName.hashCode() : 0);
    result = 31 * result + (options != null ? options.hashCode() : 0);
    return result;
  }

  @Override
  public String toString(){
    // The map is a HashMap, so its keys appear in hash order, not in the order they were put.
    return toMap().toString();
  }

}
