/*
 * Shows the stored trip history as a scrolling list, with a total trip count and total carbon
 * saved, all read through TripRecordDbHelper. onCreate wires the views, creates the helper, logs
 * the database file's state, and attaches an adapter that starts with no data before filling it
 * through loadTripRecords. loadTripRecords is the one refresh path: it runs after creation, on
 * every resume, and after either debug action from the long-press menu on the empty-state text.
 * Each call redraws the list, the empty view and the totals together from the database.
 */
package com.example.pmds_navigation;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.pmds_navigation.adapter.TripRecordAdapter;
import com.example.pmds_navigation.database.TripRecordDbHelper;
import com.example.pmds_navigation.model.TripRecord;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.util.List;
import java.util.Locale;

public class GreenRecordActivity extends AppCompatActivity {

    /**
     * Created in onCreate before checkDatabaseFile and loadTripRecords, which both read through
     * it. The debug dialog's handlers also use it, but they only run after onCreate has returned.
     */
    private TripRecordDbHelper dbHelper;
    private RecyclerView recyclerView;
    private TripRecordAdapter adapter;
    private TextView textEmpty;
    private TextView tvTotalTrips;
    private TextView tvTotalCarbonSaved;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_green_record);

        // 设置工具栏
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // 初始化组件
        recyclerView = findViewById(R.id.recyclerView);
        textEmpty = findViewById(R.id.text_empty);
        tvTotalTrips = findViewById(R.id.tvTotalTrips);
        tvTotalCarbonSaved = findViewById(R.id.tvTotalCarbonSaved);
        FloatingActionButton fabBack = findViewById(R.id.fab_back);

        // 设置返回按钮点击事件
        fabBack.setOnClickListener(v -> finish());

        // 添加长按文本视图显示清空数据库选项（调试用）
        textEmpty.setOnLongClickListener(v -> {
            // The array order fixes the which values handled below: 0 clears, 1 adds test records
            // and 2 cancels.
            String[] options = {"Clear Database", "Add Test Records", "Cancel"};
            new AlertDialog.Builder(this)
                    .setTitle("Debug Options")
                    .setItems(options, (dialog, which) -> {
                        switch (which) {
                            case 0: // 清空数据库
                                dbHelper.clearAllRecords();
                                loadTripRecords(); // 重新加载记录
                                Toast.makeText(this, "Database cleared", Toast.LENGTH_SHORT).show();
                                break;
                            case 1: // 添加测试记录
                                dbHelper.addTestRecords();
                                loadTripRecords(); // 重新加载记录
                                Toast.makeText(this, "Test records added", Toast.LENGTH_SHORT).show();
                                break;
                            case 2: // 取消
                                dialog.dismiss();
                                break;
                        }
                    })
                    .show();
            // Returning true consumes the long press, so it is not also handled as a normal click.
            return true;
        });

        // 初始化数据库帮助类
        dbHelper = new TripRecordDbHelper(this);

        // 添加调试日志
        checkDatabaseFile();

        // 设置RecyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with null data; loadTripRecords supplies the real list through updateData a few
        // lines later.
        adapter = new TripRecordAdapter(this, null);
        recyclerView.setAdapter(adapter);

        // 加载行程记录
        loadTripRecords();
    }

    /**
     * 检查数据库文件是否存在并输出调试信息
     */
    private void checkDatabaseFile() {
        try {
            // The path is resolved from the file name alone; exists() then tells whether a
            // database file is there yet.
            String dbPath = getDatabasePath("trip_records.db").getAbsolutePath();
            File dbFile = new File(dbPath);
            boolean exists = dbFile.exists();

            Log.d("GreenRecordDebug", "数据库文件路径: " + dbPath);
            Log.d("GreenRecordDebug", "数据库文件是否存在: " + exists);

            if (exists) {
                Log.d("GreenRecordDebug", "数据库文件大小: " + dbFile.length() + " 字节");

                // 尝试简单操作确认数据库可以访问
                SQLiteDatabase db = dbHelper.getReadableDatabase();
                // Lists every table name from SQLite's catalog; only the trips table gets an extra
                // row count.
                Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);
                if (cursor != null) {
                    Log.d("GreenRecordDebug", "数据库中的表:");
                    while (cursor.moveToNext()) {
                        String tableName = cursor.getString(0);
                        Log.d("GreenRecordDebug", "- " + tableName);

                        // 对于trips表，查询记录条数
                        if (tableName.equals("trips")) {
                            Cursor countCursor = db.rawQuery("SELECT COUNT(*) FROM trips", null);
                            // COUNT(*) yields exactly one row, so moveToFirst succeeds and column
                            // 0 holds the count, which is 0 for an empty table.
                            if (countCursor.moveToFirst()) {
                                int count = countCursor.getInt(0);
                                Log.d("GreenRecordDebug", "  表中有 " + count + " 条记录");
                            }
                            countCursor.close();
                        }
                    }
                    cursor.close();
                }
                db.close();
            } else {
                Log.e("GreenRecordDebug", "数据库文件不存在！应用可能需要先创建数据库。");
                Toast.makeText(this, "Database file does not exist. Try using the app first.", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Log.e("GreenRecordDebug", "检查数据库文件时出错: " + e.getMessage(), e);
        }
    }

    /**
     * 加载行程记录
     */
    private void loadTripRecords() {
        List<TripRecord> records = dbHelper.getAllTripRecords();

        // With no records, the empty text replaces the list; the adapter and totals follow the
        // database either way.
        if (records.isEmpty()) {
            textEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            textEmpty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        adapter.updateData(records);

        // 更新统计信息
        int totalTrips = dbHelper.getTotalTrips();
        double totalCarbonSaved = dbHelper.getTotalCarbonSaved();

        tvTotalTrips.setText(String.format(Locale.getDefault(), "Total Trips: %d", totalTrips));
        tvTotalCarbonSaved.setText(String.format(Locale.getDefault(), "Total Carbon Saved: %.2f kg", totalCarbonSaved));
    }

    @Override
    protected void onResume() {
        // On first start this runs right after the load in onCreate, so the database is read
        // twice. Later resumes pick up any changes made while the activity was not in front.
        super.onResume();
        // 每次返回此页面时刷新数据
        loadTripRecords();
    }
}
