/*
 * Carries the month and date range of a sleep record query, together with the records found for
 * it.
 */
package app.device.viewmodel;

import java.util.List;

public final class SleepQuery {
   public String endDate;
   public String month;
   public List records;
   public String startDate;
}
