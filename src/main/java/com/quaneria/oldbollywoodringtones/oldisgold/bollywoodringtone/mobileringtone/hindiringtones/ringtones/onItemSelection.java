/*
 * Single-method callback handing an int position to its implementer.
 */
package com.quaneria.oldbollywoodringtones.oldisgold.bollywoodringtone.mobileringtone.hindiringtones.ringtones;

public interface onItemSelection {
    void itemSelection(int position);
}
