package app.sleep;

import app.reflection.TypeHolder;
import com.selviro.remax.data.SleepDataPart;

import java.util.LinkedHashMap;

/**
 * Subclassing keeps the full generic type, a LinkedHashMap of Integer to SleepDataPart, available
 * at runtime through getType().
 */
class SleepDataTypeToken extends TypeHolder<LinkedHashMap<Integer, SleepDataPart>> {
}
