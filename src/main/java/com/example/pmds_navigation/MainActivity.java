/*
 * Shows map, reward and profile fragments in a three-page ViewPager2 and keeps it in step with the
 * bottom navigation bar through tabItemIds, the shared page-to-item mapping. A bar selection finds
 * its item's index and jumps the pager there, and a page change checks the item at the new index.
 * navigateToMap and navigateToProfile select through the bar, so they follow the same path as a
 * tap and need onCreate to have run first.
 */
package com.example.pmds_navigation;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.example.pmds_navigation.databinding.ActivityMainBinding;
import com.example.pmds_navigation.fragment.NavigationFragment;
import com.example.pmds_navigation.fragment.ProfileFragment;
import com.example.pmds_navigation.fragment.RewardFragment;

/**
 * Hosts the map, reward and profile tabs in a ViewPager2 that the bottom navigation bar drives;
 * the page and the selected bottom item are kept in step both ways.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Page positions that are also indexes into tabItemIds, so the pages and the ids must keep the
     * same order.
     */
    private static final int TAB_MAP = 0;
    private static final int TAB_REWARD = 1;
    private static final int TAB_PROFILE = 2;

    private ActivityMainBinding binding;
    // Bottom menu items in page order; R ids are not constants, so they are matched by index.
    private final int[] tabItemIds = {
            R.id.navigation_map, R.id.navigation_reward, R.id.navigation_profile};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                if (position == TAB_REWARD) {
                    return new RewardFragment();
                } else if (position == TAB_PROFILE) {
                    return new ProfileFragment();
                }
                return new NavigationFragment();
            }

            @Override
            public int getItemCount() {
                // Three pages, one per bottom item.
                return tabItemIds.length;
            }
        });

        binding.bottomNav.setOnItemSelectedListener(item -> {
            for (int i = 0; i < tabItemIds.length; i++) {
                if (tabItemIds[i] == item.getItemId()) {
                    // false jumps without scrolling, so going from map to profile never shows
                    // reward in passing.
                    binding.viewPager.setCurrentItem(i, false);
                    return true;
                }
            }
            // An id not in tabItemIds is refused, and the bar keeps its current item.
            return false;
        });

        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                binding.bottomNav.getMenu().findItem(tabItemIds[position]).setChecked(true);
            }
        });
    }

    public void navigateToMap() {
        // Goes through the selection listener above, which moves the pager to page 0.
        binding.bottomNav.setSelectedItemId(tabItemIds[TAB_MAP]);
    }

    public void navigateToProfile() {
        binding.bottomNav.setSelectedItemId(tabItemIds[TAB_PROFILE]);
    }
}
