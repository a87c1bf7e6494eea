/*
 * App-wide constants and server URLs; the URLs are chosen once, when the class loads, by matching
 * ENVIRONMENT case-insensitively.
 */
package com.zenvanix.utility;

public class Config {

	public static final boolean DEBUG = true;

	public static final String ENVIRONMENT = "staging";

	public static final String DEFAULT_SERVICE_ERROR = "Network seems to be busy right now.";
	public static String APIURL;
	public static String SERVICE_URL;
	public static String IMAGE_URL;
	public static final String DEVICE_TYPE = "1";
	public static String DeviceGCM = "123";
	public static String DEVICETOKEN_GCMID = "123";
	public static int LIMIT_PAGE_DATA = 15;
	public static final String[] DATE_FORMATS_IN_APP = {"dd MMM yyyy"};

	public static String
			IMG_SIZE_SEVEN_TWO = "72*72";

	static {
		// Because ENVIRONMENT is "staging", only the second branch runs, which sets SERVICE_URL to
		// APIURL plus a trailing slash.
		if (Config.ENVIRONMENT.equalsIgnoreCase("devel")) {
			APIURL = "http://enter url";
			SERVICE_URL = APIURL + "/";

		} else if (Config.ENVIRONMENT.equalsIgnoreCase("staging")) {
			APIURL = "http://enter url";
			SERVICE_URL = APIURL + "/";

		} else if (Config.ENVIRONMENT.equalsIgnoreCase("prod")) {
			SERVICE_URL = APIURL + "/";
		}
	}
}
