/*
 * Stand-in for EasyPopup's com.zyyoona7.popup.XGravity (not served here): where
 * EasyPopup.showAtAnchorView places the popup horizontally against its anchor.
 */
package com.zyyoona7.popup;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface XGravity {
    /** Centred on the anchor. */
    int CENTER = 0;
    /** Left of the anchor. */
    int LEFT = 1;
    /** Right of the anchor. */
    int RIGHT = 2;
    /** Left edges aligned. */
    int ALIGN_LEFT = 3;
    /** Right edges aligned. */
    int ALIGN_RIGHT = 4;
}
