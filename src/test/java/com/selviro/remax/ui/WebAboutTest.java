package com.selviro.remax.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebAboutTest {

    @Test
    public void webPageLoadsUrlWithTitleAndBackCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("title", "Terms").putExtra("url", "https://example.com/terms.html");
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("Terms", web.binding.tvTitle.getText().toString());
        assertEquals("https://example.com/terms.html", shadowOf(web.binding.webView).getLastLoadedUrl());
        web.binding.ivArrow.performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void aboutOpensAndBackCloses() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        about.binding.ivArrow.performClick();
        assertTrue(about.isFinishing());
    }
}
