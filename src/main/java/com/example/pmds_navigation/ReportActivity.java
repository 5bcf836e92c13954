/*
 * Shows the carbon saved on a just-finished trip next to a running total, after storing the trip.
 * onCreate reads the trip fields from the launching Intent into instance fields. On a first
 * creation, saveTripRecord then writes them to the trip database and updateTotalSavings adds
 * savedEmission to the total kept in shared preferences. Both must run after the extras are read,
 * since they use those fields. The total is stored as the raw bit pattern of a double in a long
 * entry, and each read turns it back with Double.longBitsToDouble. The continue button returns to
 * MainActivity.
 */
package com.example.pmds_navigation;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.example.pmds_navigation.database.TripRecordDbHelper;
import com.example.pmds_navigation.databinding.ActivityReportBinding;
import com.example.pmds_navigation.model.TripRecord;

import java.io.InputStream;
import java.util.Date;
import java.util.List;

public class ReportActivity extends AppCompatActivity {

    private ActivityReportBinding binding;
    private TextView tvSavedAmount;
    private TextView tvCumulativeAmount;
    private Button btnContinue;
    private ImageView ivEarth;
    /**
     * Kilograms of CO₂ saved on this trip, from the "savedEmission" extra; 0 when the extra is
     * absent.
     */
    private double savedEmission;
    private TripRecordDbHelper dbHelper;
    
    // 行程数据
    private String startName;
    private String endName;
    private int transportMode;
    private double distance;

    private static final String PREF_NAME = "emission_savings";
    private static final String KEY_TOTAL_SAVINGS = "total_savings";
    /**
     * Running total in kg including this trip, shown in tvCumulativeAmount.
     */
    private double totalSavings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null){
            getSupportActionBar().hide();
        }

        binding = ActivityReportBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        
        // 初始化数据库
        dbHelper = new TripRecordDbHelper(this);

        // 初始化视图
        tvSavedAmount = binding.tvSavedAmount;
        tvCumulativeAmount = binding.tvCumulativeAmount;
        btnContinue = binding.btnContinue;
        ivEarth = binding.ivEarth;

        btnContinue.setBackgroundColor(Color.parseColor("#075E54"));
        
        // 设置报告动画 - 使用Glide加载GIF动画
        try {
            // 使用Glide加载GIF动画
            Glide.with(this)
                 .asGif()
                 .load("file:///android_asset/report/Congratulations.gif")
                 .into(ivEarth);
        } catch (Exception e) {
            e.printStackTrace();
            
            // 如果加载失败，尝试直接从asset中加载
            try {
                // This fallback runs only when the Glide call itself throws; a failure here is
                // logged and the image view keeps whatever it showed.
                InputStream is = getAssets().open("report/Congratulations.gif");
                Drawable d = Drawable.createFromStream(is, null);
                ivEarth.setImageDrawable(d);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        
        // 获取传递过来的数据
        Intent intent = getIntent();
        savedEmission = intent.getDoubleExtra("savedEmission", 0);
        
        // 获取行程数据
        startName = intent.getStringExtra("startName");
        endName = intent.getStringExtra("endName");
        transportMode = intent.getIntExtra("transportMode", 0);
        distance = intent.getFloatExtra("distance", 0);
        
        // A screen recreated after a configuration change has saved this trip already: it only
        // reads the stored total back.
        if (savedInstanceState == null) {
            // 保存行程记录到数据库
            saveTripRecord();

            // 更新累计节约碳排放
            updateTotalSavings();
        } else {
            // Decodes the same bit pattern that updateTotalSavings wrote; with no stored entry the
            // default 0 decodes to 0.0.
            totalSavings = Double.longBitsToDouble(
                    getSharedPreferences(PREF_NAME, MODE_PRIVATE).getLong(KEY_TOTAL_SAVINGS, 0));
        }
        
        // 显示数据
        tvSavedAmount.setText(String.format("%.2f kg CO₂", savedEmission));
        // totalSavings is set just above, so those lines must stay above this one.
        tvCumulativeAmount.setText(String.format("%.2f kg CO₂", totalSavings));

        // 继续按钮点击事件
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 返回主页
                Intent intent = new Intent(ReportActivity.this, MainActivity.class);
                // 清除之前的活动，使MainActivity成为新的栈顶
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                // CLEAR_TOP removes the activities stacked above MainActivity when one is already
                // in the task; finish() closes this report in any case.
                startActivity(intent);
                finish();
            }
        });
    }
    
    /**
     * 保存行程记录到数据库
     */
    private void saveTripRecord() {
        // Both names are required; a trip with either missing is only logged, while onCreate still
        // adds savedEmission to the total.
        if (startName != null && endName != null) {
            Log.d("TripRecordDebug", "准备保存行程记录: 从 " + startName + " 到 " + endName + ", 交通方式: " + transportMode + ", 距离: " + distance + ", 碳排放: " + savedEmission);
            
            TripRecord tripRecord = new TripRecord();
            tripRecord.setStartPoint(startName);
            tripRecord.setEndPoint(endName);
            tripRecord.setTransportMode(transportMode);
            tripRecord.setDistance(distance);
            tripRecord.setCarbonSaved(savedEmission);
            tripRecord.setTripDate(new Date());
            
            // The helper's returned id counts as a success only when it is positive.
            long id = dbHelper.saveTripRecord(tripRecord);
            Log.d("TripRecordDebug", "行程记录保存结果，ID: " + id);
            
            if (id > 0) {
                Log.d("TripRecordDebug", "行程记录保存成功");
                
                // 测试查询数据库
                List<TripRecord> records = dbHelper.getAllTripRecords();
                Log.d("TripRecordDebug", "数据库中记录总数: " + records.size());
                for (TripRecord r : records) {
                    Log.d("TripRecordDebug", "记录: ID=" + r.getId() + ", 从=" + r.getStartPoint() + ", 到=" + r.getEndPoint() + ", 方式=" + r.getTransportMode() + ", 节约碳排放=" + r.getCarbonSaved());
                }
            } else {
                Log.e("TripRecordDebug", "行程记录保存失败");
            }
        } else {
            Log.e("TripRecordDebug", "行程数据基本信息不完整，无法保存: startName=" + startName + ", endName=" + endName);
        }
    }
    
    private void updateTotalSavings() {
        SharedPreferences prefs = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
        long currentSavingsLong = prefs.getLong(KEY_TOTAL_SAVINGS, 0);
        // A stored 0 and a missing entry both mean no savings yet, since the bits of 0.0 are all
        // zero. Example: stored 1.50 plus savedEmission 0.25 gives 1.75, whose bits are written
        // back.
        double currentSavings = currentSavingsLong != 0 ? 
                               Double.longBitsToDouble(currentSavingsLong) : 0.0;
        totalSavings = currentSavings + savedEmission;

        SharedPreferences.Editor editor = prefs.edit();
        // SharedPreferences has no double setter, so the value is saved as its long bit pattern,
        // and the reading branch in onCreate must decode it the same way.
        editor.putLong(KEY_TOTAL_SAVINGS, Double.doubleToLongBits(totalSavings));
        editor.apply();
    }
}
