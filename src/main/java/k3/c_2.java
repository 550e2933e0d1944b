/*
 * Abstract class that declares a5_2 and adds no members of its own. b_2 extends it.
 */
package k3;

import l3.a5_2;

public abstract class c_2 implements a5_2 {
}
