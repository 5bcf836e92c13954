/*
 * Lists every stored trip record above totals for trip count and carbon saved, all read from
 * TripRecordDbHelper. onCreateView creates the helper, sets up the RecyclerView with an adapter
 * that starts without data, and then fills it. onResume fills it again so that records added
 * elsewhere appear on return, and the floating button pops the fragment back stack.
 */
package com.example.pmds_navigation.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.pmds_navigation.R;
import com.example.pmds_navigation.adapter.TripRecordAdapter;
import com.example.pmds_navigation.database.TripRecordDbHelper;
import com.example.pmds_navigation.model.TripRecord;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;
import java.util.Locale;

/**
 * 行程记录Fragment
 * 显示所有历史行程记录
 */
public class TripRecordsFragment extends Fragment {

    private RecyclerView recyclerView;
    private TextView tvTotalTrips;
    private TextView tvTotalCarbonSaved;
    private FloatingActionButton fabBack;
    private TripRecordAdapter adapter;
    private TripRecordDbHelper dbHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trip_records, container, false);

        // The list and both totals query this helper each time loadTripRecords runs.
        dbHelper = new TripRecordDbHelper(requireContext());

        initViews(view);
        loadTripRecords();

        return view;
    }

    private void initViews(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        tvTotalTrips = view.findViewById(R.id.tvTotalTrips);
        tvTotalCarbonSaved = view.findViewById(R.id.tvTotalCarbonSaved);
        fabBack = view.findViewById(R.id.fabBack);

        // 设置RecyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The adapter starts with null and gets its records through updateData in loadTripRecords,
        // which therefore must run after initViews.
        adapter = new TripRecordAdapter(requireContext(), null);
        recyclerView.setAdapter(adapter);

        // 返回按钮
        fabBack.setOnClickListener(v -> {
            // Returns to whatever screen sits below this fragment on the activity's back stack.
            requireActivity().getSupportFragmentManager().popBackStack();
        });
    }

    private void loadTripRecords() {
        // 获取所有记录
        List<TripRecord> records = dbHelper.getAllTripRecords();
        adapter.updateData(records);

        // 更新统计信息
        int totalTrips = dbHelper.getTotalTrips();
        double totalCarbonSaved = dbHelper.getTotalCarbonSaved();

        // Locale.getDefault makes the numbers follow the device locale; for example 3.456 kg shows
        // as "3.46" in English locales.
        tvTotalTrips.setText(String.format(Locale.getDefault(), "Total Trips: %d", totalTrips));
        tvTotalCarbonSaved.setText(String.format(Locale.getDefault(), "Total Carbon Saved: %.2f kg", totalCarbonSaved));
    }

    @Override
    public void onResume() {
        super.onResume();
        loadTripRecords(); // 每次回到页面时刷新数据
    }
}
