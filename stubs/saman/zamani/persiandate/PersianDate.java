/*
 * Stand-in for saman.zamani.persiandate.PersianDate, which is not served: a Gregorian date (today
 * until set) with the setters DeviceAdapter calls. The Persian calendar is the served
 * com.github.mfathi91.time.PersianDate's.
 */
package saman.zamani.persiandate;

import java.time.LocalDate;

public class PersianDate {

    private int grgDay;
    private int grgMonth;
    private int grgYear;

    public PersianDate() {
        LocalDate today = LocalDate.now();
        grgDay = today.getDayOfMonth();
        grgMonth = today.getMonthValue();
        grgYear = today.getYear();
    }

    public void setGrgDay(int grgDay) {
        this.grgDay = grgDay;
    }

    public void setGrgMonth(int grgMonth) {
        this.grgMonth = grgMonth;
    }

    public void setGrgYear(int grgYear) {
        this.grgYear = grgYear;
    }

    com.github.mfathi91.time.PersianDate toPersian() {
        return com.github.mfathi91.time.PersianDate.fromGregorian(LocalDate.of(grgYear, grgMonth, grgDay));
    }
}
