/*
 * Formats epoch milliseconds with SimpleDateFormat patterns in the default time zone and locale.
 * It also renders the gap between two instants as a label made of two units.
 */
package com.LANBEVIA.bdbconsumer.base.until;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

	public static String formatTime(long time) {
		// Each call builds its own formatter, so no SimpleDateFormat instance is shared between
		// threads.
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
		String t = formatter.format(new Date(time));
		return t;

	}

	public static String formatDuration(long startTime, long endTiem) {

		String t = "";
		// Taking the absolute value makes the argument order irrelevant.
		long duration = Math.abs(startTime - endTiem);
		// The largest whole unit decides the label and smaller units are truncated. For example,
		// 90061000 ms gives "1天1时", 3723000 ms gives "1时2分钟", and 61000 ms gives "1分1秒".
		if (duration / 1000 / 60 / 60 / 24 >= 1) {
			t = duration / 1000 / 60 / 60 / 24 + "天"
					+ duration / 1000 / 60 / 60 % 24 + "时";
		} else if (duration / 1000 / 60 / 60 >= 1) {
			t = duration / 1000 / 60 / 60 + "时"
					+ duration / 1000 / 60 % (60) + "分钟";
		} else {
			t = duration / 1000 / 60 + "分" + duration / 1000 % 60 + "秒";
		}

		return t;

	}

	public static String formatHourMinute(long time) {
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
		String t = formatter.format(new Date(time));
		return t;
	}

	public static String formatDate(long time) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		String t = formatter.format(new Date(time));
		return t;
	}

	public static String formatShortDateTime(long time) {
		SimpleDateFormat formatter = new SimpleDateFormat("MM/dd HH:mm:ss");
		String t = formatter.format(new Date(time));
		return t;
	}

	public static String formatDateTime(long time) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String t = formatter.format(new Date(time));
		return t;
	}

}
