/*
 * Checks that two GlideRoundTransform objects keep separate ids: making one with radius 10 leaves
 * an earlier one's id unchanged.
 */
package com.norlaro.module.namecard.widget.mindcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GlideRoundTransformTest {

    @Test
    public void aLaterTransformDoesNotChangeAnEarliersRadius() {
        Context context = RuntimeEnvironment.getApplication();
        GlideRoundTransform small = new GlideRoundTransform(context);
        String smallId = small.getId();
        // The id is read from the first transform before the second exists, and read again
        // afterwards, so any change would come from building the second.
        GlideRoundTransform large = new GlideRoundTransform(context, 10);
        assertEquals(smallId, small.getId());
        assertNotEquals(smallId, large.getId());
    }
}
