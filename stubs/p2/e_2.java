package p2;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's LineData under the R8 name the app uses: the data sets of a chart.
 */
public class e_2 {
    private final List<f_2> dataSets;

    public e_2(f_2... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }

    public List<f_2> getDataSets() {
        return dataSets;
    }

    public int getEntryCount() {
        int count = 0;
        for (f_2 set : dataSets) {
            count += set.getEntryCount();
        }
        return count;
    }
}
