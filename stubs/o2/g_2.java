package o2;

/**
 * Stand-in for MPAndroidChart's XAxis under the R8 name the app uses. {@code A} is the label
 * position (2 = bottom).
 */
public class g_2 extends a_2 {
    public int A = 1;
}
