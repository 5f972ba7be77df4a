package o2;

/**
 * Stand-in for MPAndroidChart's YAxis under the R8 name the app uses.
 */
public class h_2 extends a_2 {
}
