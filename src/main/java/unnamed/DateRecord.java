/*
 * Holds a calendar day as separate year, month and day numbers along with display data such as
 * label, events, weekday and lunar flags. Equality, hashing, ordering and the string form all rest
 * on just year, month and day. The base date supports comparisons against a reference day through
 * DayDiffCalc. reset and copyFrom move only the label, weekday and events, leaving the date fields
 * untouched.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

public final class DateRecord implements Serializable  {
    private static final long serialVersionUID = 141315161718191143L;
    public String displayName;
    public int year, month, day;
    public int zodiacIndex;
    public int weekday;
    public boolean lunar;
    public boolean inverse;
    public boolean leapMonth;
    public String remark;
    public String note;

    public DateRecord baseDate;
    public int yearOffset;

    public String label;

    public List<Object> events;

    public String extra;

    public DateRecord alternateDate;

    public void setAlternateDate(DateRecord alt) { this.alternateDate = alt; }

    public void setYearOffset(int offset) { this.yearOffset = offset; }

    public void setBaseDate(DateRecord base) { this.baseDate = base; }

    public String getLabel() { return label; }

    public void setLabel(String label) { this.label = label; }

    public List<Object> getEvents() { return events; }

    public void setEvents(List<Object> events) { this.events = events; }

    public int getWeekday() { return weekday; }

    public void setWeekday(int weekday) { this.weekday = weekday; }

    public boolean isLunarDate() { return lunar; }

    public void setLunar(boolean isLunar) { this.lunar = isLunar; }

    public void setInverse(boolean inverse) { this.inverse = inverse; }

    public boolean isLeapMonth() { return leapMonth; }

    public void setLeapMonth(boolean isRun) { this.leapMonth = isRun; }

    public void setDisplayName(String dn) { this.displayName = dn; }

    public String getDisplayName() { return displayName; }

    public int getZodiacIndex() { return zodiacIndex; }

    public void setZodiacIndex(int idx) { this.zodiacIndex = idx; }

    public int getYear() { return year; }

    public void setYear(int year) { this.year = year; }

    public int getMonth() { return month; }

    public void setMonth(int month) { this.month = month; }

    public int getDay() { return day; }

    public void setDay(int day) { this.day = day; }

    public void setRemark(String remark) { this.remark = remark; }

    public void setNote(String note) { this.note = note; }

    public final int daysUntil(DateRecord other) {
        return DayDiffCalc.daysBetween(this, other);
    }

    /**
     * baseDate must be set before this or isAfterBase is called, since both read it directly.
     */
    public boolean isSameDateAsBase() {
        return (getDay() == baseDate.getDay()) && (getMonth() == baseDate.getMonth()) && (getYear() == baseDate.getYear());
    }

    public boolean isAfterBase() {
        // True when DayDiffCalc.daysBetween(this, baseDate) returns a positive count.
        return daysUntil(baseDate) > 0;
    }

    public boolean hasContent() {
        // A record counts as having content when it has at least one event or a non-empty label;
        // other fields are ignored.
        if(events != null && events.size() !=0)
            return true;
        return !TextUtils.isEmpty(label);
    }

    public final void reset() {
        setLabel("");
        setWeekday(0);
        setEvents(null);
    }

    @Override
    public String toString() {
        // Month and day are zero-padded to two digits, so month 3 and day 5 give "0305" after the
        // year; compareDates orders records by this string.
        return "" + year + ((month < 10) ? ("0" + month) : month ) + "" + ((day < 10) ? ("0" + day) : day);
    }

    public long toMillis() {
        // Calendar.getInstance starts from the current moment, so the hour, minute and second of
        // the result come from now; MONTH is zero-based, hence month - 1.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month -1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        return calendar.getTimeInMillis();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof DateRecord) {
            DateRecord other = (DateRecord) obj;
            // Records with the same year, month and day are equal regardless of labels or events;
            // otherwise equality falls back to identity.
            if (other.getYear() == year && other.getMonth() == month && other.getDay() == day) {
                return true;
            }
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal records share a hash; year 1, month 2,
        // day 3 gives (31 + 2) * 31 + 3 = 1026.
        return (year * 31 + month) * 31 + day;
    }

    public int compareDates(DateRecord other) {
        // A null argument ranks this record as greater.
        return (other == null) ? 1 : toString().compareTo(other.toString());
    }

    public boolean isValid() {
        // Only positivity is checked, so a month of 13 or a day of 40 still passes.
        return year > 0 & month > 0 & day > 0;
    }

    public boolean isSameYearMonthAs(DateRecord datePlain) {
        return (year == datePlain.getYear()) && (month == datePlain.getMonth());
    }

    public void setExtra(String extra) { this.extra = extra; }

    public final void copyFrom(DateRecord other, String label) {
        if(other == null) return;
        // The other record's label wins when non-empty, otherwise the given fallback is used; the
        // events list reference is shared rather than copied.
        this.setLabel(!TextUtils.isEmpty(other.getLabel()) ? other.getLabel() : label);
        setWeekday(other.getWeekday());
        setEvents(other.getEvents());
    }
}
