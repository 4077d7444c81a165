/*
 * Declares an empty class: it has no fields, constructors or methods.
 */
package fmy.latian.storysplit.Classes;

public class VideoConfig {
}
