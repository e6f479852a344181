/*
 * Holds two public static string constants, an encoded data value and an API key, which any class
 * can read directly.
 */
package com.heytap.mid_kit.common.Constants;

public class ApiCredentials {
    public static final String encodedData = "eyJ0b3V0aWFvIjoiYV90PTExMTU0MTUwMDY4OTM5NjY5Mjk5MDA2Iiwib3BwbyI6Im9mcz1lZWU5ZDhjN2ViNTI0Y2YyOTk0NDBhYzkyMmYwNDQzOSIsInMiOiJ0b3V0aWFvIiwiaW5mbyI6eyJydCI6IjE1MzM3MjQ2NTAiLCJmdCI6IjE1MzM3MjM2NjUiLCJ1biI6Ik9QR18zYjUyMjIzM2I4ZTQ1MmJhNGUwNDU1ZDM5ZGM1ODNmMCJ9fQ";
    public static final String apiKey = "YOUR_API_KEY";
}
