/*
 * Shows the user's point balance and a list of reward vouchers, and lets the user spend points on
 * them. The balance is a stored base amount, seeded to 10000 the first time, plus 10 points per kg
 * of the carbon savings that ProfileFragment also reads. onCreateView loads the balance, decodes
 * each reward image from assets into a RewardItem and inflates one row per item. Tapping a row
 * opens a confirm dialog; confirming deducts the cost, writes back the new base, fades the row out
 * and redraws the list without that item. The two buttons ask MainActivity to switch to the
 * profile or map screen.
 */
package com.example.pmds_navigation.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.example.pmds_navigation.MainActivity;
import com.example.pmds_navigation.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reward Fragment
 * Displays user's total points, available reward list and redemption functionality
 */
public class RewardFragment extends Fragment {
    private static final String TAG = "RewardFragment";

    // SharedPreferences相关常量
    private static final String PREF_NAME = "emission_savings";
    /**
     * Carbon savings are stored as the raw long bits of a double and decoded with
     * Double.longBitsToDouble.
     */
    private static final String KEY_TOTAL_SAVINGS = "total_savings";

    // 基础积分
    private static final int BASE_POINTS = 10000;
    // 用于存储基础积分的key
    private static final String KEY_BASE_POINTS = "base_points";

    // UI组件
    private TextView tvPoints;
    private Button btnViewRecords;
    private Button btnContinuePlan;
    private ViewGroup rewardContainer;

    // 数据
    private int totalPoints = 0;
    /**
     * totalPoints is the spendable balance; redeemReward subtracts from it and persists the base
     * as totalPoints minus the carbon points derived from this field.
     */
    private double totalCarbonSaved = 0;
    /**
     * After displayRewards, index i in this list matches child i of rewardContainer; the row tags
     * and redeemReward depend on that.
     */
    private List<RewardItem> rewardItems = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reward, container, false);

        // 初始化 UI
        tvPoints = view.findViewById(R.id.tvPoints);
        btnViewRecords = view.findViewById(R.id.btnViewRecords);
        btnContinuePlan = view.findViewById(R.id.btnContinuePlan);
        rewardContainer = view.findViewById(R.id.rewardContainer);

        // 加载用户数据和奖励信息
        loadUserData();
        // Items must be loaded before displayRewards inflates rows; loadUserData runs first so
        // totalPoints is set before any dialog can read it.
        loadRewardItems();
        displayRewards();

        // 设置按钮点击事件
        setupButtonListeners();

        return view;
    }

    /**
     * 加载用户积分数据
     */
    private void loadUserData() {
        // When detached, nothing is loaded and totalPoints keeps its previous value, which is 0 on
        // first creation.
        if (getActivity() != null) {
            SharedPreferences prefs = getActivity().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);

            // 获取基础积分，如果不存在则设置默认值
            int basePoints = prefs.getInt(KEY_BASE_POINTS, 0);
            // Only a missing value is set to 10000; a balance spent down to exactly 0 stays 0.
            if (!prefs.contains(KEY_BASE_POINTS)) {
                basePoints = BASE_POINTS;
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt(KEY_BASE_POINTS, basePoints);
                editor.apply();
            }

            // 获取总节省的碳量
            long bits = prefs.getLong(KEY_TOTAL_SAVINGS, 0);
            totalCarbonSaved = bits != 0 ? Double.longBitsToDouble(bits) : 0;

            // 计算积分：基础积分 + 碳积分
            int carbonPoints = (int)(totalCarbonSaved * 10);
            // Example: 3.45 kg gives (int)34.5 = 34 carbon points, so a stored base of 10000 shows
            // 10034; a missing key and a stored 0 both count as 0 kg.
            totalPoints = basePoints + carbonPoints;

            // 更新积分显示
            updatePointsDisplay();
        }
    }

    /**
     * 更新积分显示
     */
    private void updatePointsDisplay() {
        tvPoints.setText("Hello, you have " + totalPoints + " points");
    }

    /**
     * 加载奖励项目
     */
    private void loadRewardItems() {
        // Clearing first keeps the list from doubling if this runs again.
        rewardItems.clear();

        // 定义奖励数据
        String[] filePaths = {
                "reward/1.png",
                "reward/2.png",
                "reward/3.png",
                "reward/4.png",
                "reward/5.png"
        };

        String[] titles = {
                "Restaurant Voucher",
                "Train Ticket Voucher",
                "Free Train Ride Coupon",
                "MTR Discount Voucher",
                "Free Railway Ride Coupon"
        };

        String[] descriptions = {
                "Restaurant discount voucher for selected restaurants",
                "Limited time offer! Train ticket electronic voucher",
                "Free railway ride electronic coupon (redeem via MTR Mobile)",
                "MTR discount voucher for all routes",
                "Free railway ride electronic coupon (redeem via app)"
        };

        // The five arrays are parallel: index i of each describes the same reward, so they must
        // keep the same length and order.
        int[] points = {800, 3000, 4500, 4500, 4500};

        // 加载所有奖励图片
        for (int i = 0; i < filePaths.length; i++) {
            // An asset that fails to open is skipped, leaving the list shorter than five; later
            // list positions then no longer equal the array indices.
            try {
                InputStream is = getActivity().getAssets().open(filePaths[i]);
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                rewardItems.add(new RewardItem(bitmap, titles[i], descriptions[i], points[i]));
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示奖励列表
     */
    private void displayRewards() {
        if (rewardContainer == null) return;

        // Rows are rebuilt from scratch on each call, so their tags are reassigned from the
        // current order of rewardItems.
        rewardContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getActivity());

        for (int i = 0; i < rewardItems.size(); i++) {
            final RewardItem item = rewardItems.get(i);
            View itemView = inflater.inflate(R.layout.item_reward, rewardContainer, false);

            ImageView ivReward = itemView.findViewById(R.id.ivReward);
            TextView tvTitle = itemView.findViewById(R.id.tvTitle);
            TextView tvDescription = itemView.findViewById(R.id.tvDescription);
            TextView tvPointCost = itemView.findViewById(R.id.tvPointCost);

            // 设置数据
            ivReward.setImageBitmap(item.getImage());
            tvTitle.setText(item.getTitle());
            tvDescription.setText(item.getDescription());
            // Appending "" turns the int cost into a String, so setText does not treat the number
            // as a resource id.
            tvPointCost.setText(item.getPoints() + "");

            // 保存位置信息用于点击处理
            itemView.setTag(i);
            itemView.setOnClickListener(v -> {
                int position = (int)v.getTag();
                showRedeemConfirmDialog(position);
            });

            rewardContainer.addView(itemView);
        }
    }

    /**
     * 显示兑换确认对话框
     */
    private void showRedeemConfirmDialog(int position) {
        if (getActivity() == null) return;

        // position is the row index at the moment of the tap; the item and its cost are captured
        // now for both the message and the later check.
        RewardItem item = rewardItems.get(position);
        int rewardCost = item.getPoints();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Redeem Reward");
        builder.setMessage("Redeeming this reward will cost " + rewardCost + " points. Do you want to continue?");

        builder.setPositiveButton("Yes", (dialog, which) -> {
            // The balance is checked when Yes is pressed, not when the dialog opens, so a
            // redemption finished in between is counted.
            if (totalPoints >= rewardCost) {
                // The item's place now: the list may have been redrawn while the dialog was open.
                redeemReward(rewardItems.indexOf(item), rewardCost);
            } else {
                Toast.makeText(getActivity(), "Not enough points!", Toast.LENGTH_SHORT).show();
            }
        });

        builder.setNegativeButton("No", (dialog, which) -> dialog.dismiss());

        // The buttons are looked up only after show(), because the dialog builds them when it is
        // shown.
        AlertDialog dialog = builder.create();
        dialog.show();

        // 设置按钮颜色为主题色
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
                getResources().getColor(R.color.theme_color));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(
                getResources().getColor(R.color.theme_color));
    }

    /**
     * 兑换奖励
     */
    private void redeemReward(int position, int rewardCost) {
        // Returns early when the fragment is detached or the position lies past the last row.
        if (getActivity() == null || position >= rewardContainer.getChildCount()) return;

        View itemView = rewardContainer.getChildAt(position);
        RewardItem item = rewardItems.get(position);
        // The fading item can't be redeemed a second time.
        itemView.setOnClickListener(null);

        // 扣除积分
        totalPoints -= rewardCost;

        // 更新SharedPreferences中的基础积分
        SharedPreferences prefs = getActivity().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // 更新基础积分为当前总积分（减去碳积分）
        int carbonPoints = (int)(totalCarbonSaved * 10);
        // Example: with a balance of 10034 and 34 carbon points, redeeming 800 leaves 9234 and
        // stores a base of 9200, so the next loadUserData adds the carbon points back and reaches
        // 9234 again.
        editor.putInt(KEY_BASE_POINTS, totalPoints - carbonPoints);
        // apply writes in the background; the in-memory totalPoints is already updated, so the
        // display does not wait for the write.
        editor.apply();

        updatePointsDisplay();

        // 执行渐变消失动画
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(itemView, "alpha", 1f, 0f);
        fadeOut.setDuration(500);

        // 缩小动画
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(itemView, "scaleX", 1f, 0.5f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(itemView, "scaleY", 1f, 0.5f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(fadeOut, scaleX, scaleY);
        // setDuration on the set overrides each child's duration, so all three animations run for
        // 500 ms, matching the removal delay below.
        animatorSet.setDuration(500);
        animatorSet.start();

        // 单独再次启动渐变动画
        fadeOut.setStartDelay(0);
        fadeOut.setDuration(500);
        fadeOut.start();

        // 动画结束后移除该项
        itemView.postDelayed(() -> {
            // Removed by item: another redeemed item may have gone first and shifted the positions.
            rewardItems.remove(item);
            // Detached within the 500 ms: no activity to redraw the list in or to show a toast.
            if (getActivity() == null) return;
            // displayRewards rebuilds the rows from rewardItems, so the faded row disappears and
            // the rows after it get new tags.
            displayRewards(); // 重新显示列表
            Toast.makeText(getActivity(), "Reward redeemed successfully!", Toast.LENGTH_SHORT).show();
        }, 500);
    }

    /**
     * 设置按钮监听器
     */
    private void setupButtonListeners() {
        // Both buttons cast the host to MainActivity, so this fragment must be hosted by that
        // activity or the cast fails.
        btnViewRecords.setOnClickListener(v -> {
            if (getActivity() != null) {
                ((MainActivity) getActivity()).navigateToProfile();
            }
        });

        btnContinuePlan.setOnClickListener(v -> {
            if (getActivity() != null) {
                ((MainActivity) getActivity()).navigateToMap();
            }
        });
    }

    /**
     * 奖励项数据类
     */
    private static class RewardItem {
        /**
         * Fields are set only in the constructor; RewardItem does not override equals, so
         * rewardItems.indexOf and remove match by object identity.
         */
        private Bitmap image;
        private String title;
        private String description;
        private int points;

        public RewardItem(Bitmap image, String title, String description, int points) {
            this.image = image;
            this.title = title;
            this.description = description;
            this.points = points;
        }

        public Bitmap getImage() { return image; }
        public String getTitle() { return title; }
        public String getDescription() { return description; }
        public int getPoints() { return points; }
    }
}
