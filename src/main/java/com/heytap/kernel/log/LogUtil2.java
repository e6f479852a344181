/*
 * Formats millisecond timestamps as digit-only date strings, renders a throwable as stack-trace
 * text, and copies files. Both formatters are built lazily and reached only through static
 * synchronized methods, which share one class lock. Traces use the standard printer unless a
 * StackOverflowError appears anywhere in the cause chain; in that case a bounded recursive printer
 * takes over.
 */
package com.heytap.kernel.log;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class LogUtil2 {

	/**
	 * SimpleDateFormat keeps mutable state, so this cache must only be touched inside the
	 * synchronized format methods.
	 */
	private static SimpleDateFormat fullFormatter;

	private static SimpleDateFormat dateFormatter;

	private static SimpleDateFormat fullFormat() {
		if (fullFormatter == null) {
			// Gives 8 date digits, an underscore, then 9 time digits including milliseconds, in
			// the default time zone.
			fullFormatter = new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.CHINESE);
		}
		return fullFormatter;
	}

	private static SimpleDateFormat dateFormat() {
		if (dateFormatter == null) {
			dateFormatter = new SimpleDateFormat("yyyyMMdd", Locale.CHINESE);
		}
		return dateFormatter;
	}

	public static synchronized String formatDateFull(long millis) {
		return fullFormat().format(new Date(millis));
	}

	public static synchronized String formatDate(long millis) {
		return dateFormat().format(new Date(millis));
	}

	private static final int MAX_TRACE_FRAMES = 200;

	public static String getStackTrace(Throwable t) {
		if (t == null) {
			return "";
		}
		String reason = null;
		// A stack overflow can carry very many frames, so the bounded printer caps the cause chain
		// at depth 5 (six throwables) and each trace at 200 frames.
		if (isStackOverFlow(t)) {
			StringBuilder sb = new StringBuilder();
			printStackTrace(sb, null, t, 5, 0);
			reason = sb.toString();
		} else {
			final StringWriter output = new StringWriter();
			final PrintWriter pw = new PrintWriter(output);
			try {
				t.printStackTrace(pw);
				reason = output.toString();
			} catch (Throwable ignored) {

			} finally {
				pw.close();
			}
		}

		return reason;
	}

	/**
	 * Each level prints only the message, not the class name, and a null message shows as the text
	 * null. Recursion stops on a null cause or once depth exceeds maxdepth.
	 */
	private static void printStackTrace(StringBuilder sb, String desc, Throwable throwable, int maxdepth, int depth) {
		if (throwable == null || depth > maxdepth) {
			return;
		}
		if ((desc != null) && (desc.length() > 0)) {
			sb.append(desc);
		}
		sb.append(throwable.getMessage());
		sb.append("\n");
		StackTraceElement[] trace = throwable.getStackTrace();
		if ((trace != null) && (trace.length > 0)) {
			int frames = trace.length;
			// Keeps the last MAX_TRACE_FRAMES entries. With 1000 frames, start is 800 and indices
			// 800 to 999 print, which drops the innermost calls.
			int start = frames - ((trace.length <= MAX_TRACE_FRAMES) ? trace.length : MAX_TRACE_FRAMES);
			for (int i = start; i < frames; i++) {
				sb.append("\tat ");
				sb.append(trace[i]);
				sb.append("\n");
			}
		}

		printStackTrace(sb, "Caused by: ", throwable.getCause(), maxdepth, depth + 1);
	}

	private static boolean isStackOverFlow(Throwable throwable) {
		if (throwable == null) {
			return false;
		}
		if (throwable instanceof StackOverflowError) {
			return true;
		}
		return isStackOverFlow(throwable.getCause());
	}

	/**
	 * Both streams are closed even when opening the second one fails, and an existing target file
	 * is truncated.
	 */
	static void copy(File from, File to) throws IOException {
		FileInputStream is = null;
		FileOutputStream os = null;
		try {
			is = new FileInputStream(from);
			os = new FileOutputStream(to);
			copy(is, os);
		} finally {
			closeQuietly(is);
			closeQuietly(os);
		}
	}

	private static void copy(InputStream is, OutputStream os) throws IOException {
		byte[] buf = new byte[4096];
		for (; ; ) {
			int read = is.read(buf, 0, buf.length);
			if (read == -1)
				break;
			os.write(buf, 0, read);
		}
	}

	static void closeQuietly(Closeable c) {
		if (c == null) return;
		try {
			c.close();
		} catch (Throwable t) {
		}
	}
}
