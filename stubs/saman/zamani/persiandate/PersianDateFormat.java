/*
 * Stand-in for saman.zamani.persiandate.PersianDateFormat, which is not served: formats a
 * PersianDate by a pattern where Y is the Persian year, m the month and d the day (two digits);
 * other characters stay as they are.
 */
package saman.zamani.persiandate;

import java.util.Locale;

public class PersianDateFormat {

    private final String pattern;

    public PersianDateFormat(String pattern) {
        this.pattern = pattern;
    }

    public String format(PersianDate date) {
        com.github.mfathi91.time.PersianDate persian = date.toPersian();
        StringBuilder out = new StringBuilder();
        for (char c : pattern.toCharArray()) {
            if (c == 'Y') {
                out.append(persian.getYear());
            } else if (c == 'm') {
                out.append(String.format(Locale.US, "%02d", persian.getMonthValue()));
            } else if (c == 'd') {
                out.append(String.format(Locale.US, "%02d", persian.getDayOfMonth()));
            } else {
                // Only Y, m and d are replaced here; the real class also expands other pattern
                // letters, such as F or H.
                out.append(c);
            }
        }
        return out.toString();
    }
}
