/*
 * Holds the app's custom C2D_MESSAGE permission name as a string constant.
 */
package pro.zenroto.lifestory.android;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "pro.zenroto.lifestory.android.permission.C2D_MESSAGE";
  }
}
