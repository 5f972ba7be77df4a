/*
 * Checks that AboutUsActivity starts under Robolectric and that tapping its back arrow finishes
 * it.
 */
package com.selviro.remax.ui;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebAboutTest {

    @Test
    public void aboutOpensAndBackCloses() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        about.binding.ivArrow.performClick();
        assertTrue(about.isFinishing());
    }
}
