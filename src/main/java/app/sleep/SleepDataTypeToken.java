/*
 * Gson type token for a LinkedHashMap from Integer to SleepDataPart, keeping parsed keys in order.
 */
package app.sleep;

import com.google.gson.reflect.TypeToken;
import com.selviro.remax.data.SleepDataPart;

import java.util.LinkedHashMap;

class SleepDataTypeToken extends TypeToken<LinkedHashMap<Integer, SleepDataPart>> {
}
