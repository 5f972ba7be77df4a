package o2;

/**
 * Stand-in for MPAndroidChart's ComponentBase under the R8 name the app uses (the chart library is
 * not served). {@code a} is the enabled flag (description, legend, axes).
 */
public class b_2 {
    public boolean a = true;
}
