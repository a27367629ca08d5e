/*
 * Formats strings through java.util.Formatter with one reusable formatter per thread; the log
 * methods accept messages but emit nothing.
 */
package com.zendanor.readersdk.pageFlip.util;

import java.util.Formatter;

public class Logger {
	private static class LogFormatter {
		private Formatter formatter;
		private StringBuilder buffer;

		public LogFormatter() {
			buffer = new StringBuilder();
			formatter = new Formatter(buffer);
		}

		/**
		 * Appends to the shared buffer, copies it out, then clears it so the next call starts
		 * empty.
		 */
		public String format(String format, Object... args) {
			formatter.format(format, args);
			String result = buffer.toString();
			buffer.setLength(0);
			return result;
		}
	}

	/**
	 * ThreadLocal because Formatter and StringBuilder are not thread-safe; each thread builds its
	 * own LogFormatter on its first get via initialValue.
	 */
	private static final ThreadLocal<LogFormatter> formatters = new ThreadLocal<LogFormatter>() {
		protected LogFormatter create() {
			return new LogFormatter();
		}

		@Override
		protected LogFormatter initialValue() {
			return create();
		}
	};

	public static String format(String format, Object... args) {
		return formatters.get().format(format, args);
	}

	public static void verbose(String format) {
	}

	public static void debug(String format) {
	}

	/**
	 * Still runs the formatting and discards the text, so a bad format string throws
	 * IllegalFormatException here.
	 */
	public static void debug(String format, Object... args) {
		format(format, args);
	}

	public static void info(String format) {
	}

	public static void info(String format, Object... args) {
		format(format, args);
	}

}
