/*
 * Robolectric tests for the rewards tab, opened by tapping its bottom item. The points shown are
 * base_points from the emission_savings preferences, 10000 when unset, plus 10 per kg in
 * total_savings. Redeeming a reward goes through a confirmation dialog, subtracts the cost, saves
 * the new base and removes the card after a fade.
 */
package com.example.pmds_navigation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The rewards tab: points, redeeming, and its two buttons. */
@RunWith(RobolectricTestRunner.class)
public class RewardFragmentTest {

    /**
     * Kept so a test can pause, stop and destroy the activity itself.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private View tab;

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("emission_savings", Context.MODE_PRIVATE);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void openRewardTab() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        activity.findViewById(R.id.navigation_reward).performClick();
        idle();
        // The rewards tab is page 1, tagged f1.
        tab = activity.getSupportFragmentManager().findFragmentByTag("f1").getView();
    }

    private String points() {
        return ((TextView) tab.findViewById(R.id.tvPoints)).getText().toString();
    }

    private ViewGroup rewards() {
        return tab.findViewById(R.id.rewardContainer);
    }

    private void confirmFirstReward() {
        rewards().getChildAt(0).performClick();
        // The reward dialog is the platform AlertDialog class, not the androidx one, so the cast
        // uses that class.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirms without idling, so the fade is still pending when this returns.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private void redeemFirstReward() {
        confirmFirstReward();
        // A second of looper time lets the 500 ms fade finish and the card go.
        idle();
    }

    @Test
    public void redeemingDeductsTheCostSavesTheBaseAndRemovesTheReward() {
        // 1.5 kg saved is worth 15 points on top of the 10000 base.
        prefs().edit().putLong("total_savings", Double.doubleToLongBits(1.5)).commit();
        openRewardTab();
        assertEquals("Hello, you have 10015 points", points());
        assertEquals(5, rewards().getChildCount());
        assertEquals("Restaurant Voucher",
                ((TextView) rewards().getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("800", ((TextView) rewards().getChildAt(0).findViewById(R.id.tvPointCost)).getText().toString());

        redeemFirstReward();
        // The screen shows 10015 - 800 = 9215, while the stored base is 10000 - 800 = 9200,
        // because the savings points are added on top and not stored in the base.
        assertEquals("Hello, you have 9215 points", points());
        assertEquals(9200, prefs().getInt("base_points", 0));
        // The redeemed card is gone, and the next card moves up.
        assertEquals(4, rewards().getChildCount());
        assertEquals("Train Ticket Voucher",
                ((TextView) rewards().getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void closingTheAppDuringTheFadeKeepsTheRedeemedPoints() {
        openRewardTab();
        confirmFirstReward();
        // The dialog hands the click on through the main looper: the app closes right after it,
        // while the 500 ms fade is still running.
        new Handler(Looper.getMainLooper()).post(() -> controller.pause().stop().destroy());
        idle();
        // The base is already saved even though the fade never finished.
        assertEquals(9200, prefs().getInt("base_points", 0));
    }

    @Test
    public void tooFewPointsIsRefusedAndTheButtonsSwitchTabs() {
        prefs().edit().putInt("base_points", 100).commit();
        openRewardTab();
        // With no savings, the shown points equal the base.
        assertEquals("Hello, you have 100 points", points());

        redeemFirstReward();
        // 100 is less than the 800 cost, so nothing changes and a toast explains why.
        assertEquals("Not enough points!", ShadowToast.getTextOfLatestToast());
        assertEquals("Hello, you have 100 points", points());
        assertEquals(100, prefs().getInt("base_points", 0));
        assertEquals(5, rewards().getChildCount());

        ViewPager2 pager = activity.findViewById(R.id.viewPager);
        // View records moves the pager to the profile page, and continue plan moves it to the map
        // page.
        tab.findViewById(R.id.btnViewRecords).performClick();
        assertEquals(2, pager.getCurrentItem());
        tab.findViewById(R.id.btnContinuePlan).performClick();
        assertEquals(0, pager.getCurrentItem());
    }
}
