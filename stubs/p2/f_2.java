package p2;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's LineDataSet under the R8 name the app uses. Fields as the app sets
 * them: a colours, d axis dependency (1 = left), A line width (px), j draw values, J draw circles,
 * C line mode, B draw filled, y fill drawable.
 */
public class f_2 {
    public final List<Entry> entries;
    public List<Integer> a;
    public int d;
    public float A = 1f;
    public boolean j = true;
    public boolean J = true;
    public int C;
    public boolean B;
    public Drawable y;

    public f_2(List<Entry> entries) {
        this.entries = entries;
    }

    public int getEntryCount() {
        return entries.size();
    }

    public Entry getEntryForIndex(int index) {
        return entries.get(index);
    }
}
