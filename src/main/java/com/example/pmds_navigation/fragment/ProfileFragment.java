/*
 * Shows the user's total carbon saved, the points it converts to at 10 per kg, and a twelve-month
 * line chart of savings. onCreateView opens a TripRecordDbHelper, binds the views, loads the
 * totals and then builds the chart. The total comes from the database, falling back to a double
 * stored as raw long bits in the "emission_savings" preferences. The chart shows per-month sums of
 * stored trip records when the database reports any trips, and random sample values otherwise.
 * onResume reloads the totals so the text stays current after returning from another screen.
 */
package com.example.pmds_navigation.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.example.pmds_navigation.GreenRecordActivity;
import com.example.pmds_navigation.R;
import com.example.pmds_navigation.database.TripRecordDbHelper;
import com.example.pmds_navigation.model.TripRecord;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

public class ProfileFragment extends Fragment {
    private static final String TAG = "ProfileFragment";
    /**
     * RewardFragment reads the same preference file and key to work out its carbon points, so both
     * screens agree on the saved amount.
     */
    private static final String PREF_NAME = "emission_savings";
    private static final String KEY_TOTAL_SAVINGS = "total_savings";

    private TextView titleTextView;
    private LineChart lineChart;
    private TextView tvSavedCarbon;
    private TextView tvPoints;
    private Button btnExchange;
    private Button btnGreenRecords;
    private TripRecordDbHelper dbHelper;

    /**
     * Cached result of loadCarbonSavingsData; points is derived from it at 10 points per kg, so
     * both are refreshed together.
     */
    private double totalCarbonSaved = 0;
    private int points = 0;
    /**
     * Labels for chart x indices 0 to 11, matching the zero-based Calendar.MONTH values that
     * generateDataFromDb uses as indices.
     */
    private String[] months = {"Jan", "Feb", "Mar", "Apr", "May", "Jun",
            "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);

        // Created before anything else because loadCarbonSavingsData and setupChart both query it;
        // initViews must also run before them, since both write into the bound views.
        dbHelper = new TripRecordDbHelper(requireContext());

        initViews(view);
        loadCarbonSavingsData();
        setupChart();
        setupListeners();

        return view;
    }

    private void initViews(View view) {
        titleTextView = view.findViewById(R.id.titleTextView);
        lineChart = view.findViewById(R.id.lineChart);
        tvSavedCarbon = view.findViewById(R.id.tvSavedCarbon);
        tvPoints = view.findViewById(R.id.tvPoints);
        btnExchange = view.findViewById(R.id.btnExchange);
        btnGreenRecords = view.findViewById(R.id.btnGreenRecords);

        // Set title text with special color
        String title = "Monthly carbon saving statistics chart";
        SpannableString spannableString = new SpannableString(title);
        // Colors only the first word: the span runs from 0 to the length of "Monthly" (7),
        // exclusive at both ends so text inserted at either edge is not colored.
        spannableString.setSpan(
                new ForegroundColorSpan(Color.parseColor("#075E54")),
                0, "Monthly".length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        titleTextView.setText(spannableString);
    }

    private void loadCarbonSavingsData() {
        // 从数据库获取总节省碳量
        totalCarbonSaved = dbHelper.getTotalCarbonSaved();

        // 如果数据库中没有数据，尝试从SharedPreferences获取
        if (totalCarbonSaved == 0 && getActivity() != null) {
            SharedPreferences prefs = getActivity().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            // The fallback value is a double saved as its raw IEEE 754 bits in a long; a missing
            // key and a stored 0 both yield 0 kg.
            long bits = prefs.getLong(KEY_TOTAL_SAVINGS, 0);
            totalCarbonSaved = bits != 0 ? Double.longBitsToDouble(bits) : 0;
        }

        // 计算积分：每0.1kg碳量 = 1积分，即1kg = 10积分
        points = (int)(totalCarbonSaved * 10);
        // updateUI reads both fields, so it runs after points is set; for example 2.37 kg gives
        // (int)23.7 = 23 points, because the cast truncates and partial 0.1 kg steps earn nothing.
        updateUI();
    }

    private void updateUI() {
        // String.format without a Locale uses the default locale; the highlight below formats the
        // number the same way, so indexOf finds the text it produced.
        tvSavedCarbon.setText(String.format("You have saved %.2f kg of carbon,", totalCarbonSaved));
        tvPoints.setText(String.format("you can exchange it for %d points.", points));

        // Set highlight color for points
        SpannableString spannableString = new SpannableString(tvPoints.getText());
        // Colors the first occurrence of the points number; for "you can exchange it for 23
        // points." this gives start 24 and end 26.
        int start = tvPoints.getText().toString().indexOf(String.valueOf(points));
        int end = start + String.valueOf(points).length();
        spannableString.setSpan(
                new ForegroundColorSpan(Color.parseColor("#FFA500")),
                start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        tvPoints.setText(spannableString);

        // Set highlight color for carbon saved
        SpannableString carbonSpannable = new SpannableString(tvSavedCarbon.getText());
        // Same approach for the two-decimal carbon value; with 2.37 kg, "2.37" is found at index
        // 15 of "You have saved 2.37 kg of carbon,".
        start = tvSavedCarbon.getText().toString().indexOf(String.format("%.2f", totalCarbonSaved));
        end = start + String.format("%.2f", totalCarbonSaved).length();
        carbonSpannable.setSpan(
                new ForegroundColorSpan(Color.parseColor("#4CAF50")),
                start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        tvSavedCarbon.setText(carbonSpannable);
    }

    private void setupChart() {
        // Configure chart appearance
        lineChart.setDrawGridBackground(false);
        lineChart.setDrawBorders(false);

        // Create description with CO2 unit
        Description description = new Description();
        description.setText("CO2(KG)");
        description.setTextColor(Color.GRAY);
        description.setTextSize(12f);
        lineChart.setDescription(description);

        // Configure X axis
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity 1 keeps x labels on whole indices, so each label maps to exactly one entry
        // of months.
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(months));
        xAxis.setDrawGridLines(false);

        // Configure Y axis
        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        // A fixed minimum of 0 keeps the baseline at zero instead of scaling the axis to the
        // lowest month.
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);

        // 生成图表数据
        List<Entry> entries;
        // The branch depends on the trip count, not on total carbon, so trips that saved nothing
        // still produce a real chart of zeros rather than sample data.
        if (dbHelper.getTotalTrips() > 0) {
            // 如果数据库中有记录，使用实际数据
            entries = generateDataFromDb();
        } else {
            // 否则使用示例数据
            entries = generateSampleData();
        }

        LineDataSet dataSet = new LineDataSet(entries, "Monthly Carbon Savings");
        dataSet.setColor(Color.parseColor("#075E54"));
        dataSet.setCircleColor(Color.parseColor("#075E54"));
        dataSet.setLineWidth(2f);
        dataSet.setCircleRadius(4f);
        dataSet.setDrawValues(true);
        dataSet.setValueTextSize(10f);
        dataSet.setValueTextColor(Color.parseColor("#075E54"));
        // Bézier smoothing changes only how the line is drawn; the point values stay the per-month
        // sums.
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        LineData lineData = new LineData(dataSet);
        lineChart.setData(lineData);
        // invalidate redraws with the new data; animateX then reveals the line from left to right
        // over 1000 ms.
        lineChart.invalidate();

        // Hide legend
        lineChart.getLegend().setEnabled(false);

        // Animation
        lineChart.animateX(1000);
    }

    private List<Entry> generateDataFromDb() {
        List<Entry> entries = new ArrayList<>();

        // 从数据库获取所有行程记录
        List<TripRecord> allTrips = dbHelper.getAllTripRecords();

        // 按月分组统计
        float[] monthlySavings = new float[12];
        // One Calendar is reused for every record, and setTime resets it on each pass; only MONTH
        // is read, so trips from different years add into the same month slot.
        Calendar calendar = Calendar.getInstance();

        for (TripRecord record : allTrips) {
            calendar.setTime(record.getTripDate());
            int month = calendar.get(Calendar.MONTH);
            monthlySavings[month] += record.getCarbonSaved();
        }

        for (int i = 0; i < 12; i++) {
            // All 12 entries are added, zero months included, so the x axis always spans Jan to
            // Dec.
            entries.add(new Entry(i, monthlySavings[i]));
        }

        return entries;
    }

    private List<Entry> generateSampleData() {
        List<Entry> entries = new ArrayList<>();
        Random random = new Random();
        for (int i = 0; i < 12; i++) {
            // nextFloat returns a value in [0, 1), so values fall in [80, 150); a new unseeded
            // Random means the sample chart differs each time the view is created.
            float value = 80 + random.nextFloat() * 70; // 80-150 random range
            entries.add(new Entry(i, value));
        }
        return entries;
    }

    private void setupListeners() {
        // Shows a toast only; the points and the stored savings are left unchanged.
        btnExchange.setOnClickListener(v -> {
            // Handle points exchange
            Toast.makeText(getActivity(), "Points exchanged successfully!",
                    Toast.LENGTH_SHORT).show();
        });

        // The null check skips navigation if the fragment is no longer attached when the click
        // arrives.
        btnGreenRecords.setOnClickListener(v -> {
            // Navigate to green records page
            if (getActivity() != null) {
                Intent intent = new Intent(getActivity(), GreenRecordActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Reloads only the totals and their text; the chart built in onCreateView is not rebuilt here.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 每次恢复Fragment时重新加载数据
        loadCarbonSavingsData();
    }
}
