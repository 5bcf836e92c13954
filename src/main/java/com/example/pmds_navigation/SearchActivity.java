/*
 * Lets the user find a place in the city named by CITY and returns it to the caller. Each text
 * change of two or more non-blank characters starts an asynchronous POI search through the AMap
 * search API, with this activity as the listener. onPoiSearched turns the first page of results
 * into PlaceModel items in placeList, the list shared with SearchResultAdapter. Tapping a row
 * calls onPlaceSelected, which puts the place's name, address and coordinates in the result Intent
 * with RESULT_OK and closes the screen. The back button finishes with no result set.
 */
package com.example.pmds_navigation;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.example.pmds_navigation.adapter.SearchResultAdapter;
import com.example.pmds_navigation.databinding.ActivitySearchBinding;
import com.example.pmds_navigation.model.PlaceModel;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends AppCompatActivity implements PoiSearch.OnPoiSearchListener {
    private static final String TAG = "SearchActivity";
    private static final String CITY = "香港";
    
    private ActivitySearchBinding binding;
    private ImageButton btnBack;
    private EditText etSearch;
    private RecyclerView rvSearchResults;
    private SearchResultAdapter adapter;
    /**
     * Handed to the adapter at creation; onPoiSearched clears and refills this same list rather
     * than replacing it.
     */
    private List<PlaceModel> placeList = new ArrayList<>();
    private boolean isStartPoint;
    // The keyword of the newest search sent; answers to older keywords are dropped.
    private String currentKeyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null){
            getSupportActionBar().hide();
        }

        binding = ActivitySearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // 获取参数
        isStartPoint = getIntent().getBooleanExtra("isStartPoint", true);
        
        // 初始化视图
        btnBack = binding.btnBack;
        etSearch = binding.etSearch;
        rvSearchResults = binding.rvSearchResults;
        
        // 初始化适配器
        setupRecyclerView();
        
        // 设置事件监听
        setupListeners();
    }
    
    private void setupRecyclerView() {
        // onPlaceSelected is the row click callback, so the adapter reports the chosen PlaceModel
        // straight back here.
        adapter = new SearchResultAdapter(placeList, this::onPlaceSelected);
        rvSearchResults.setLayoutManager(new LinearLayoutManager(this));
        rvSearchResults.setAdapter(adapter);
    }
    
    private void setupListeners() {
        // 返回按钮
        btnBack.setOnClickListener(v -> finish());
        
        // 搜索输入监听
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 不需要实现
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 不需要实现
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The trimmed length must exceed 1: typing "a" sends nothing, while "ab" searches.
                // Each qualifying keystroke sends its own request, so several may be in flight at
                // once.
                String keyword = s.toString().trim();
                if (keyword.length() > 1) {
                    // 关键词大于1个字符时搜索
                    searchPOI(keyword);
                }
            }
        });
    }
    
    private void searchPOI(String keyword) {
        Log.d(TAG, "开始搜索: " + keyword);
        // Set before the request is sent, so onPoiSearched can compare each answer's query string
        // with the newest keyword.
        currentKeyword = keyword;
        // 创建搜索查询
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", CITY);
        // Only page 0 of 20 items is ever requested, so at most 20 places are listed.
        query.setPageSize(20); // 设置每页结果数
        query.setPageNum(0);   // 第一页
        
        try {
            // 创建POI搜索对象
            PoiSearch poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            
            // 开始异步搜索
            poiSearch.searchPOIAsyn();
            Log.d(TAG, "搜索请求已发送");
        } catch (AMapException e) {
            // A failure to build the search is shown as a toast and leaves the current list
            // unchanged.
            Log.e(TAG, "搜索初始化失败: " + e.getMessage(), e);
            Toast.makeText(this, "搜索初始化失败: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int resultCode) {
        Log.d(TAG, "搜索结果返回，结果码: " + resultCode);
        // Example: after typing "ab" then "abc", a late answer for "ab" no longer matches
        // currentKeyword and returns here without touching the list. A null result skips this
        // check and falls into the failure branch below.
        if (poiResult != null && !poiResult.getQuery().getQueryString().equals(currentKeyword)) {
            return;
        }
        if (resultCode == AMapException.CODE_AMAP_SUCCESS && poiResult != null && poiResult.getPois() != null) {
            List<PoiItem> poiItems = poiResult.getPois();
            // Old results are cleared only once a successful answer arrives, so an error keeps the
            // previous list on screen.
            placeList.clear();
            
            Log.d(TAG, "找到 " + poiItems.size() + " 个地点");
            
            // 转换POI结果为PlaceModel对象
            for (PoiItem item : poiItems) {
                String name = item.getTitle();
                String address = item.getSnippet();
                LatLonPoint latLonPoint = item.getLatLonPoint();
                double latitude = latLonPoint.getLatitude();
                double longitude = latLonPoint.getLongitude();
                
                PlaceModel place = new PlaceModel(name, address, latitude, longitude);
                placeList.add(place);
            }

            // 更新适配器
            adapter.updateData(placeList);
        } else {
            // Reached for a non-success code, a null result or a null POI list.
            Log.e(TAG, "搜索失败，结果码: " + resultCode);
            Toast.makeText(this, "搜索失败，请重试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int resultCode) {
        // 此方法用于搜索单个POI，在此不需要实现
    }

    private void onPlaceSelected(PlaceModel place) {
        // 返回选中的地点
        Intent resultIntent = new Intent();
        resultIntent.putExtra("name", place.getName());
        resultIntent.putExtra("address", place.getAddress());
        // Coordinates go out as double extras, so the caller must read them with getDoubleExtra.
        resultIntent.putExtra("latitude", place.getLatitude());
        resultIntent.putExtra("longitude", place.getLongitude());
        
        setResult(RESULT_OK, resultIntent);
        finish();
    }
}
