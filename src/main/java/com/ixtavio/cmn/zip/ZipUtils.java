/*
 * Provides GZIP compression and decompression for byte arrays and for files. This is gzip stream
 * format, not zip archives. All four public paths hand an input and output stream to compress or
 * decompress. Those helpers copy in 4096-byte chunks and close both streams afterwards. The
 * byte-array methods return null on null input or failure. The file methods return true only when
 * the copy succeeded; they create missing parent directories first and delete the source only
 * after success.
 */
package com.ixtavio.cmn.zip;

import com.ixtavio.cmn.strings.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class ZipUtils {
	/**
	 * An empty array still produces a non-empty result, a gzip header and trailer with no data.
	 */
	public static byte[] zipBytes(byte[] data) {
		byte[] result = null;

		ByteArrayInputStream in = null;
		ByteArrayOutputStream output = null;
		if (data != null) {
			in = new ByteArrayInputStream(data);
			output = new ByteArrayOutputStream();
			if (compress(in, output))
				result = output.toByteArray();
		}
		return result;
	}

	/**
	 * The input must be a gzip stream. Other bytes, or an empty array, fail in decompress and give
	 * null.
	 */
	public static byte[] unzipBytes(byte[] data) {
		byte[] result = null;

		ByteArrayInputStream in = null;
		ByteArrayOutputStream output = null;
		if (data != null) {
			in = new ByteArrayInputStream(data);
			output = new ByteArrayOutputStream();
			if (decompress(in, output))
				result = output.toByteArray();
		}
		return result;
	}

	public static boolean zipFile(String source, String dest, boolean deleteOriginal) {
		if (StringUtils.isNullOrEmpty(source) || StringUtils.isNullOrEmpty(dest))
			return false;

		return zipFile(new File(source), new File(dest), deleteOriginal);
	}

	public static boolean zipFile(File source, File dest, boolean deleteOriginal) {
		boolean result = false;
		if (source != null && dest != null && source.exists()) {
			try {
				// Failures to create directories or the file are only printed. If the directory is
				// still missing, the FileOutputStream constructor below throws, and the method
				// returns false.
				if (!dest.exists()) {
					File destDir = dest.getParentFile();
					if (destDir != null && !destDir.exists()) {
						if (!destDir.mkdirs()) {
							System.out.println("dirFile.mkdirs() failed,filepath=" + dest.getAbsolutePath());
						}
					}

					if (!dest.createNewFile()) {
						System.out.println("zipFile.createNewFile() failed,filepath=" + dest.getAbsolutePath());
					}
				}

				FileInputStream in = new FileInputStream(source);
				FileOutputStream out;
				// If opening the output fails, the input is closed here before rethrowing. On
				// success, compress takes over closing both streams.
				try {
					out = new FileOutputStream(dest);
				} catch (Exception e) {
					in.close();
					throw e;
				}
				// The source is deleted only after compression succeeded. A failed delete is
				// printed but still returns true.
				if (compress(in, out)) {
					if (deleteOriginal) {
						if (!source.delete()) {
							System.out.println("srcFile.delete failed,filepath=" + source.getAbsolutePath());
						}
					}
					result = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	public static boolean unzipFile(String source, String dest, boolean deleteOriginal) {
		if (StringUtils.isNullOrEmpty(source) || StringUtils.isNullOrEmpty(dest))
			return false;

		return unzipFile(new File(source), new File(dest), deleteOriginal);
	}

	public static boolean unzipFile(File source, File dest, boolean deleteOriginal) {
		boolean result = false;
		if (source != null && dest != null && source.exists()) {
			try {
				if (!dest.exists()) {
					File destDir = dest.getParentFile();
					if (destDir != null && !destDir.exists()) {
						if (!destDir.mkdirs()) {
							System.out.println("dirFile.mkdirs() failed,filepath=" + dest.getAbsolutePath());
						}
					}

					if (!dest.createNewFile()) {
						System.out.println("zipFile.createNewFile() failed,filepath=" + dest.getAbsolutePath());
					}
				}

				FileInputStream in = new FileInputStream(source);
				FileOutputStream out;
				try {
					out = new FileOutputStream(dest);
				} catch (Exception e) {
					in.close();
					throw e;
				}
				// The destination was already truncated when it was opened. On a decompression
				// failure it is left holding whatever was written before the error.
				if (decompress(in, out)) {
					if (deleteOriginal) {
						if (!source.delete()) {
							System.out.println("srcFile.delete failed,filepath=" + source.getAbsolutePath());
						}
					}
					result = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	// Both given streams are closed here, whatever the outcome
	private static boolean compress(InputStream in, OutputStream out) {
		boolean ret = false;
		if (in != null && out != null) {
			GZIPOutputStream gout = null;
			try {
				gout = new GZIPOutputStream(out);
				byte[] buff = new byte[4096];
				int n;
				// read may fill less than the buffer, so only the n bytes actually read are
				// written.
				while (-1 != (n = in.read(buff))) {
					gout.write(buff, 0, n);
				}
				// finish writes the gzip trailer with the CRC and length. Without it the output
				// cannot be decompressed.
				gout.finish();
				gout.flush();
				ret = true;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					in.close();
					out.close();
					if (gout != null)
						gout.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return ret;
	}

	// Both given streams are closed here, whatever the outcome
	private static boolean decompress(InputStream in, OutputStream out) {
		boolean ret = false;
		if (in != null && out != null) {
			GZIPInputStream gin = null;
			try {
				// The constructor reads and checks the gzip header at once, so non-gzip input
				// fails here, before any output is written.
				gin = new GZIPInputStream(in);
				byte[] buff = new byte[4096];
				int n;
				while (-1 != (n = gin.read(buff))) {
					out.write(buff, 0, n);
				}
				out.flush();
				ret = true;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					in.close();
					out.close();
					if (gin != null)
						gin.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return ret;
	}
}
