/*
 * Static helpers that format the current date-time, parse strings into java.sql.Date, and build or
 * reformat date strings in the dd.MM.yyyy style.
 */
package pelroza.www.buscomputers.com.popis.utils;

import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateUtils {

    public static String getTodayDateTime(String sDateFormat) {
        // An empty pattern falls back to day.month.year with 24-hour time; a null pattern throws
        // NullPointerException from equals.
        if (sDateFormat.equals(""))
            sDateFormat = "dd.MM.yyyy HH:mm:ss";
        Calendar today = Calendar.getInstance();
        DateFormat targetFormat = new SimpleDateFormat(sDateFormat);
        return targetFormat.format(today.getTime());
    }

    public static String getTodayDateAndTime(String dateFormat) {
        if (dateFormat.equals(""))
            dateFormat = "dd.MM.yyyy HH:mm:ss";
        Calendar today = Calendar.getInstance();
        DateFormat sdf = new SimpleDateFormat(dateFormat);
        String datum = sdf.format(today.getTime());
        return datum;
    }

    public static Date pareseStringToDate(String sDate,String formatDate){
        if (formatDate.equals(""))
            formatDate="yyyyMMdd";
        // Stays null when the string does not match the pattern; the ParseException is only
        // printed.
        Date rez = null;
        SimpleDateFormat formatter = new SimpleDateFormat(formatDate);
        try {
            java.util.Date parsed = formatter.parse(sDate);
            rez = new Date(parsed.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return rez;
    }

    public static String getFirstDayOfTheYear(){
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        String rez="01.01."+year;
        return rez;
    }

    public static  int checkWeekend() {
        // Days until the next weekday: Friday adds 3 to reach Monday, Saturday adds 2, and every
        // other day, Sunday included, adds 1.
        int daysToAdd = 1;
        Calendar startDate = Calendar.getInstance();
        if (startDate.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY)
            daysToAdd = 3;
        else if (startDate.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY)
            daysToAdd = 2;
        return daysToAdd;
    }

    public static String format(String s){
        // Expects a yyyy-MM-dd prefix: characters 0-3 are the year, 5-6 the month and 8-9 the day,
        // rearranged to dd.MM.yyyy; strings shorter than 10 characters throw
        // StringIndexOutOfBoundsException.
        String dan=s.substring(8,10);
        String mesec=s.substring(5,7);
        String godina=s.substring(0,4);
        String rezultat=dan+"."+mesec+"."+godina;
        return rezultat;
    }
}
