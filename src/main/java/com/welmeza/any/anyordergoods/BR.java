package com.welmeza.any.anyordergoods;

/**
 * A generated class to hold resource mappings.
 */
public class BR {
  public static final int _all = 0;
  public static final int receipt = 1;
}
