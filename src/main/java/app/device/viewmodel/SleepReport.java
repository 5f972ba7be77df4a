/*
 * Aggregated sleep summary built by SleepDataCallback: average score, total sleep time, time span
 * and stage samples keyed by time.
 */
package app.device.viewmodel;

import java.util.Map;

public final class SleepReport {
   public String endTime;
   public int score;
   public Map sleepParts;
   public int sleepTime;
   public String startTime;
}
