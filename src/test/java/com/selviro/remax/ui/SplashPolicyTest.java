/*
 * Robolectric tests of the splash screen's privacy-policy gate, with the agreement read straight
 * from the "is_agree_policy" flag in the app's shared preferences. A first start shows the policy
 * dialog. Agreeing stores the flag, then moves on to DeviceListActivity after a delay and finishes
 * the splash. Declining finishes without storing the flag or starting anything. A start with the
 * flag already set skips the dialog and waits between 400 and 500 ms before moving on. The policy
 * link opens WebActivity, which loads the https URL it was given and closes from its back arrow.
 */
package com.selviro.remax.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.selviro.remax.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import app.data.PreferenceStore;
import app.ui.dialog.PolicyDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashPolicyTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Clears the static store instance so none left by an earlier test, built on another
        // application, carries into this one.
        PreferenceStore.instance = null;
    }

    private SplashActivity start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // idle() runs the main-looper tasks already due, so work posted during creation, such as
        // adding the dialog fragment, is done before the test looks; delayed tasks stay pending.
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    private boolean agreed() {
        // Mode 0 is MODE_PRIVATE; a missing key reads as false, which is the state of a first
        // start.
        return context.getSharedPreferences("app_shared_preferences", 0).getBoolean("is_agree_policy", false);
    }

    @Test
    public void firstStartShowsPolicyAndAgreeGoesToDeviceList() {
        SplashActivity splash = start();
        PolicyDialog dialog = splash.policyDialog;
        assertTrue(dialog.isAdded() && dialog.getDialog().isShowing());
        assertFalse(agreed());

        dialog.getDialog().findViewById(R.id.bt_agree).performClick();
        assertTrue(agreed());
        ShadowActivity shadow = shadowOf(splash);
        // Advances the simulated clock far enough for the delayed navigation posted after agreeing
        // to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent next = shadow.getNextStartedActivity();
        assertEquals(DeviceListActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterStartGoesToDeviceListAfterDelay() {
        // commit() writes synchronously, so the flag is stored before the activity reads it.
        context.getSharedPreferences("app_shared_preferences", 0).edit().putBoolean("is_agree_policy", true).commit();
        SplashActivity splash = start();
        assertFalse(splash.policyDialog.isAdded());
        // Nothing is started at 400 ms but something is by 500 ms, which pins the delay into the
        // range (400, 500].
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(DeviceListActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void policyLinkOpensWebPage() {
        SplashActivity splash = start();
        TextView tip = splash.policyDialog.getDialog().findViewById(R.id.tv_policy_tip);
        ClickableSpan[] spans = ((Spanned) tip.getText()).getSpans(0, tip.getText().length(), ClickableSpan.class);
        // The first clickable span in the tip text is taken as the privacy policy link.
        spans[0].onClick(tip);
        Intent web = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());

        // Built from the captured intent, so the page gets the same "url" extra the splash put in.
        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        assertEquals(context.getString(R.string.privacy_policy), page.binding.tvTitle.getText().toString());
        assertEquals(web.getStringExtra("url"), shadowOf(page.binding.webView).getLastLoadedUrl());
        assertTrue(web.getStringExtra("url").startsWith("https://"));
        page.binding.ivArrow.performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void disagreeFinishes() {
        SplashActivity splash = start();
        splash.policyDialog.getDialog().findViewById(R.id.tv_disagree).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(agreed());
        // A null next-started intent means declining launched no other screen.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
