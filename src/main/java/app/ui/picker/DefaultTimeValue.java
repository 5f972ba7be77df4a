package app.ui.picker;

import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;

/**
 * The time the sleep-timer picker starts at: 00:00.
 */
public final class DefaultTimeValue extends TimeEntity {
}
