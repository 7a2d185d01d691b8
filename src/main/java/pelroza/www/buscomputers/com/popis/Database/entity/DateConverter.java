/*
 * Maps epoch milliseconds to java.sql.Date and back, and passes null through unchanged in both
 * directions.
 */
package pelroza.www.buscomputers.com.popis.Database.entity;

import java.sql.Date;

public class DateConverter {
    public static Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value);
    }

    public static Long dateToTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
