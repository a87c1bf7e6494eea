/*
 * Holds the app's C2D_MESSAGE permission name as a constant, prefixed with the package name, so
 * code can refer to it.
 */
package com.quaneria.oldbollywoodringtones.oldisgold.bollywoodringtone.mobileringtone.hindiringtones.ringtones;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.quaneria.oldbollywoodringtones.oldisgold.bollywoodringtone.mobileringtone.hindiringtones.ringtones.permission.C2D_MESSAGE";
    }
}
