/*
 * Formats a stored "yyyy-MM-dd HH:mm" time for display. The constructor parses it and the current
 * minute into calendars. getDate labels the day as "Today", "Yesterday" (both from the language
 * map) or month, day and year, and get_Time gives hour and minute in 12- or 24-hour form.
 * getDateDiff counts whole days since the stored date. Every formatter helper replaces the shared
 * sdf field, and dispose nulls the state that getDate and get_Time read.
 */
package ael.utilities;

import ael.security.datasource.CommonVariables;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateTimeUtilities {
	private String dateStr;
	private Calendar compCal, curCal;
	private Date curDate, compDate;
	private SimpleDateFormat sdf;
	private CommonVariables cv;

	public DateTimeUtilities(String dbTime, CommonVariables comVar) {
		dateStr = dbTime;
		cv = comVar;
		sdf = null;
		sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

		try {
			// Formatting and reparsing now with the same pattern cuts it to the minute, matching
			// the precision of the stored time.
			curDate = sdf.parse(sdf.format(new Date()));
			compDate = sdf.parse(dbTime);
			curCal = Calendar.getInstance();
			curCal.setTime(curDate);
			compCal = Calendar.getInstance();
			compCal.setTime(compDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	public int getDateDiff() {
		int days = 0;
		days = dateDiff(this.dateStr);
		return days;
	}

	public String getDate() {
		String val = null;
		// Cloning leaves curCal as it is; on the first day of a year the copy rolls back into the
		// previous year, which the YEAR comparison covers.
		Calendar yesterdayCal = (Calendar) curCal.clone();
		yesterdayCal.add(Calendar.DATE, -1);

		if ((curCal.get(Calendar.DAY_OF_YEAR) == compCal.get(Calendar.DAY_OF_YEAR))
				&& (curCal.get(Calendar.YEAR) == compCal.get(Calendar.YEAR))) {
			val = cv.langFileHM.get("Today") + ", ";
		} else if ((yesterdayCal.get(Calendar.DAY_OF_YEAR) == compCal.get(Calendar.DAY_OF_YEAR))
				&& (yesterdayCal.get(Calendar.YEAR) == compCal.get(Calendar.YEAR))) {
			val = cv.langFileHM.get("Yesterday") + ", ";
		} else {
			// Each branch ends with ", " so the caller can append the time from get_Time.
			val = getMonth(compDate) + " " + getDay(compDate) + ", " + getYear(compDate) + ", ";
		}

		return val;
	}

	public StringBuilder get_Time(int format) {
		StringBuilder times = new StringBuilder();

		// With 24 the result looks like "14:05"; with 12 it looks like "02:05 PM".
		if (format == 24) {
			times = times.append(getHour(compDate, format)).append(":").append(getMinute(compDate));
		} else {
			times = times.append(getHour(compDate, format)).append(":").append(getMinute(compDate)).append(" ")
					.append(getAM_PM(compDate));
		}
		return times;
	}

	private String getYear(Date time) {
		sdf = null;
		sdf = new SimpleDateFormat("y");
		return sdf.format(time);
	}

	private String getMonth(Date time) {
		sdf = null;
		sdf = new SimpleDateFormat("MMM");
		return sdf.format(time);
	}

	private String getDay(Date time) {
		sdf = null;
		sdf = new SimpleDateFormat("dd");
		return sdf.format(time);
	}

	private String getMinute(Date time) {
		sdf = null;
		sdf = new SimpleDateFormat("mm");
		return sdf.format(time);
	}

	private String getHour(Date time, int format) {
		sdf = null;
		if (format == 12) {
			sdf = new SimpleDateFormat("hh");
		} else {
			sdf = new SimpleDateFormat("HH");
		}

		return sdf.format(time);
	}

	@SuppressWarnings("unused")
	protected String getSeconds(Date time) {
		sdf = null;
		sdf = new SimpleDateFormat("ss");
		return sdf.format(time);
	}

	private String getAM_PM(Date time) {
		sdf = null;
		sdf = new SimpleDateFormat("aaa");
		return sdf.format(time);
	}

	private int dateDiff(String dt) {

		sdf = null;
		sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			// parse is called for its side effect of leaving sdf's calendar set to the parsed
			// fields read below; the shorter pattern ignores the time part after the date.
			sdf.parse(dt);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// Builds midnight of that date in the default time zone before subtracting.
		Date dt1 = new GregorianCalendar(sdf.getCalendar().get(Calendar.YEAR), sdf.getCalendar().get(Calendar.MONTH),
				sdf.getCalendar().get(Calendar.DATE)).getTime();
		Date today = new Date();
		long diff = today.getTime() - dt1.getTime();
		// Integer division drops partial days, so 36 hours after that midnight counts as 1.
		int val = (int) (diff / (24 * 60 * 60 * 1000));
		return val;
	}

	public void dispose() {
		compCal = null;
		curCal = null;
		sdf = null;
		compDate = null;
		curDate = null;
		cv = null;
	}
}
