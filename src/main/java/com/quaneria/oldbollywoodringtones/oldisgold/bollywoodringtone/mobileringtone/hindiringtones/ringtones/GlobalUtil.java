/*
 * Holds the shared ad switch: when isTestAd is true, MainActivity and OptionActivity register
 * device_id as a test device in their ad requests.
 */
package com.quaneria.oldbollywoodringtones.oldisgold.bollywoodringtone.mobileringtone.hindiringtones.ringtones;

public class GlobalUtil{
    public static boolean isTestAd = false;
    public static String device_id = "50967E1736AF4DE721F991B50EE2F7CB";

}
