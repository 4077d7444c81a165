/*
 * Numeric ids for bindable variable names, matching the mapper's id-to-name table.
 */
package fmy.latian.storysplit;

public class BR {
  public static final int _all = 0;

  public static final int task = 1;

  public static final int video = 2;

  public static final int viewModel = 3;
}
