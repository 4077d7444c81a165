/*
 * Holds the C2D_MESSAGE permission name as a string constant for code to reference.
 */
package fmy.latian.storysplit;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE="fmy.latian.storysplit.permission.C2D_MESSAGE";
    }
}
