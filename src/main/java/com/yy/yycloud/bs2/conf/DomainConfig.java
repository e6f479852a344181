/*
 * Keeps three static host suffixes that are appended to a bucket name to build its upload and
 * download hosts; setIsYYDomain swaps all three between two fixed sets, and the single setters
 * override one suffix at a time.
 */
package com.yy.yycloud.bs2.conf;

/**
 * bs2的域名配置
 */
public class DomainConfig {

	private static String bs2Domain = ".upload.cloudhost.example";
	private static String bs2DownloadDomain = ".download.cloudhost.example";
	private static String bs2UploadDomain = ".upload.cloudhost.example";

	private static boolean yyDomain = false;

	public static boolean isYYDomain() {
		return yyDomain;
	}

	/**
	 * Setting true always loads the mainhost set; setting false restores the cloudhost defaults
	 * only if the flag was true before, so suffixes set through the single setters survive a
	 * false-to-false call.
	 */
	public static void setIsYYDomain(boolean yyDomain) {
		boolean wasYYDomain = DomainConfig.yyDomain;
		DomainConfig.yyDomain = yyDomain;

		if (yyDomain == true) {
			bs2DownloadDomain = ".download.mainhost.example";
			bs2UploadDomain = ".upload.mainhost.example";
			bs2Domain = ".upload.mainhost.example";
		} else if (wasYYDomain) {
			bs2DownloadDomain = ".download.cloudhost.example";
			bs2UploadDomain = ".upload.cloudhost.example";
			bs2Domain = ".upload.cloudhost.example";
		}
	}

	public static String getBs2Domain() {
		return bs2Domain;
	}

	public static String getBs2DownloadDomain() {
		return bs2DownloadDomain;
	}

	public static String getBs2UploadDomain() {
		return bs2UploadDomain;
	}

	public static void setBs2Domain(String bs2Domain) {
		DomainConfig.bs2Domain = bs2Domain;
	}

	public static void setBs2DownloadDomain(String bs2DownloadDomain) {
		DomainConfig.bs2DownloadDomain = bs2DownloadDomain;
	}

	public static void setBs2UploadDomain(String bs2UploadDomain) {
		DomainConfig.bs2UploadDomain = bs2UploadDomain;
	}
}
