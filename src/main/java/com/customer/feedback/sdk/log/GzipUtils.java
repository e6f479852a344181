/*
 * Gzip-compresses data held in memory or in a file. Every public entry point funnels into
 * gzipStream, which copies an input stream through a GZIPOutputStream in 5 KB chunks. The file
 * variants write the result beside the source with a .gz suffix and can delete the source
 * afterwards.
 */
package com.customer.feedback.sdk.log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

public class GzipUtils {
	public final static String GZIP_SUFFIX = ".gz";
	public final static int BUFFER_SIZE = 1024 * 5;

	public static byte[] gzipBytes(byte[] data) throws Exception {
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		// gzipStream closes the GZIPOutputStream, which writes the gzip trailer and also closes
		// baos. A ByteArrayOutputStream still returns its bytes after close, so toByteArray below
		// sees the complete output.
		gzipStream(bais, baos);

		byte[] output = baos.toByteArray();

		baos.flush();
		baos.close();

		bais.close();

		return output;
	}

	public static String gzipAndDeleteFile(File file) throws Exception {
		return gzipFile(file, true);
	}

	// 返回gzip后的文件路径
	public static String gzipFile(File file, boolean deleteOld)
			throws Exception {
		// For example, logs/a.txt becomes logs/a.txt.gz, and an existing file at that path is
		// overwritten.
		String targetFilePath = file.getPath() + GZIP_SUFFIX;
		FileInputStream fis = new FileInputStream(file);
		FileOutputStream fos = new FileOutputStream(targetFilePath);

		gzipStream(fis, fos);

		fis.close();
		fos.flush();
		fos.close();

		if (deleteOld) {
			file.delete();
		}

		return targetFilePath;
	}

	public static void gzipStream(InputStream is, OutputStream os)
			throws Exception {
		GZIPOutputStream gos = new GZIPOutputStream(os);

		byte[] buffer = new byte[BUFFER_SIZE];

		int bytesRead = 0;
		while (true) {
			bytesRead = is.read(buffer, 0, buffer.length);
			if (bytesRead == -1) {
				break;
			}
			gos.write(buffer, 0, bytesRead);
		}

		gos.close();
	}

	public static String gzipAndDeletePath(String filePath) throws Exception {
		return gzipPath(filePath, true);
	}

	public static String gzipPath(String filePath, boolean deleteSrc) throws Exception {
		return gzipFile(new File(filePath), deleteSrc);
	}
}
