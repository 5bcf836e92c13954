/*
 * Robolectric test that opens MainActivity and switches tabs in three ways: by tapping bottom
 * items, by calling navigateToMap and navigateToProfile, and by setting the pager page. Each time
 * it checks which fragment is resumed and shown and which bar item is selected.
 */
package com.example.pmds_navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.example.pmds_navigation.fragment.NavigationFragment;
import com.example.pmds_navigation.fragment.ProfileFragment;
import com.example.pmds_navigation.fragment.RewardFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static Fragment shownFragment(MainActivity activity) {
        // Runs queued main-thread work so the page change and its fragment transaction finish
        // before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager2 pager = activity.findViewById(R.id.viewPager);
        // FragmentStateAdapter tags each page's fragment "f" + its item id (the position).
        Fragment fragment = activity.getSupportFragmentManager()
                .findFragmentByTag("f" + pager.getCurrentItem());
        // The page must be resumed and visible, not just created, because ViewPager2 may keep
        // other pages' fragments alive.
        assertTrue(fragment.isResumed());
        assertTrue(fragment.getView().isShown());
        return fragment;
    }

    @Test
    public void startsOnTheMapTabAndTheBottomBarAndMethodsSwitchTabs() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        BottomNavigationView bottomNav = activity.findViewById(R.id.bottomNav);
        ViewPager2 pager = activity.findViewById(R.id.viewPager);

        assertTrue(shownFragment(activity) instanceof NavigationFragment);
        // Page 0 is the map.
        assertEquals(R.id.navigation_map, bottomNav.getSelectedItemId());

        // Clicking the item view goes through the bar's selection listener, as a real tap would.
        bottomNav.findViewById(R.id.navigation_reward).performClick();
        assertTrue(shownFragment(activity) instanceof RewardFragment);

        bottomNav.findViewById(R.id.navigation_profile).performClick();
        assertTrue(shownFragment(activity) instanceof ProfileFragment);

        // Going back to the map from profile jumps straight to page 0.
        activity.navigateToMap();
        assertTrue(shownFragment(activity) instanceof NavigationFragment);
        assertEquals(R.id.navigation_map, bottomNav.getSelectedItemId());

        activity.navigateToProfile();
        assertTrue(shownFragment(activity) instanceof ProfileFragment);

        // Paging the other way moves the bottom bar with it.
        pager.setCurrentItem(1, false);
        assertEquals(R.id.navigation_reward, bottomNav.getSelectedItemId());
        assertTrue(shownFragment(activity) instanceof RewardFragment);
        // The bar is still visible after all the switches.
        assertEquals(View.VISIBLE, bottomNav.getVisibility());
    }
}
