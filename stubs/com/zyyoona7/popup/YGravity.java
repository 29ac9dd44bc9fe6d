/*
 * Stand-in for EasyPopup's com.zyyoona7.popup.YGravity (not served here): where
 * EasyPopup.showAtAnchorView places the popup vertically against its anchor.
 */
package com.zyyoona7.popup;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface YGravity {
    /** Centred on the anchor. */
    int CENTER = 0;
    /** Above the anchor. */
    int ABOVE = 1;
    /** Below the anchor. */
    int BELOW = 2;
    /** Top edges aligned. */
    int ALIGN_TOP = 3;
    /** Bottom edges aligned. */
    int ALIGN_BOTTOM = 4;
}
