package o2;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Stand-in for MPAndroidChart's AxisBase under the R8 name the app uses. Fields as the app sets
 * them: f formatter, g grid colour, h grid line width, n label count, o force label count,
 * p draw grid lines, q draw axis line, r draw labels, u/v custom minimum/maximum set,
 * w maximum, x minimum, y range.
 */
public class a_2 extends b_2 {
    public ValueFormatter f;
    public int g = 0xFFCCCCCC;
    public float h = 1f;
    public int n = 6;
    public boolean o;
    public boolean p = true;
    public boolean q = true;
    public boolean r = true;
    public boolean u;
    public boolean v;
    public float w;
    public float x;
    public float y;
}
