package chart;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Labels the sleep chart's x axis, whose values are epoch milliseconds, as the local "HH:mm".
 */
public final class ChartXFormatter extends ValueFormatter {

    @Override
    public String getFormattedValue(float value) {
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date((long) value));
    }
}
