/*
 * Shows a map of personal mobility device (PMD) stations read from a CSV asset, and lets the user
 * pick a start and a destination before handing both to TransportModeActivity. A place is picked
 * either through a SearchActivity result, routed by request code, or by tapping a station marker,
 * opening its info window and choosing in a dialog. The chosen places live in startPlace and
 * endPlace. Every pick clears the map and then, 100 ms later, rebuilds all markers from those
 * fields and the cached station list. onCreateView must run first, because it creates the MapView
 * and the aMap handle that the other methods draw on.
 */
package com.example.pmds_navigation.fragment;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.example.pmds_navigation.R;
import com.example.pmds_navigation.SearchActivity;
import com.example.pmds_navigation.TransportModeActivity;
import com.example.pmds_navigation.model.PMDStationMarker;
import com.example.pmds_navigation.model.PlaceModel;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class NavigationFragment extends Fragment {
    private static final String TAG = "NavigationFragment";
    /**
     * These request codes tell onActivityResult which text field launched SearchActivity; a result
     * under any other code changes nothing.
     */
    private static final int REQUEST_START_POINT = 1001;
    private static final int REQUEST_END_POINT = 1002;

    // 香港某个location
    private static final double DEFAULT_LAT = 22.435;
    private static final double DEFAULT_LNG = 114.035;

    /**
     * The MapView only works if it receives the host's lifecycle calls, so onCreate, onResume,
     * onPause, onSaveInstanceState and onDestroy are each forwarded to it in this class.
     */
    private MapView mapView;
    /**
     * Null until initMap fetches it from the current MapView; the marker methods assume it is set.
     */
    private AMap aMap;
    private TextView tvStartPoint;
    private TextView tvDestination;
    private Button btnStart;

    // 起点和终点信息
    private PlaceModel startPlace = null;
    /**
     * Both places must be non-null before the start button launches navigation.
     * addPMDStationMarkers draws them and hides any station within 0.0001 degrees of either one.
     */
    private PlaceModel endPlace = null;

    // PMD的station
    private List<PMDStationMarker> pmdStations = new ArrayList<>();
    /**
     * Holds only the station markers; the start and destination markers are not tracked here, so
     * only aMap.clear() removes them.
     */
    private List<Marker> pmdStationMarkers = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_navigation, container, false);

        mapView = view.findViewById(R.id.map);
        // Passing the saved bundle lets the MapView restore the state it wrote in
        // onSaveInstanceState.
        mapView.onCreate(savedInstanceState);
        // A recreated view brings a new MapView, so the map handle of an earlier view is dropped.
        aMap = null;

        // 初始化UI
        tvStartPoint = view.findViewById(R.id.tvStartPoint);
        tvDestination = view.findViewById(R.id.tvDestination);
        btnStart = view.findViewById(R.id.btnStart);

        // 检查SO库和API Key
        checkSOLibrary();
        checkApiKey();

        // 初始化地图
        initMap();

        // 设置监听
        initListeners();

        return view;
    }

    // 检查SO库是否加载
    private void checkSOLibrary() {
        try {
            // Index 0 is the device's most preferred ABI.
            String abi = Build.SUPPORTED_ABIS[0];
            Log.d(TAG, "设备CPU架构: " + abi);

            // If the fragment has no activity, getActivity() returns null and the call throws; the
            // outer catch logs that and the check ends.
            String libDir = getActivity().getApplicationInfo().nativeLibraryDir;
            Log.d(TAG, "应用native库目录: " + libDir);

            // 尝试列出目录中的SO文件
            File nativeDir = new File(libDir);
            if (nativeDir.exists() && nativeDir.isDirectory()) {
                String[] files = nativeDir.list();
                if (files != null) {
                    Log.d(TAG, "native库目录中的文件:");
                    for (String file : files) {
                        Log.d(TAG, "- " + file);
                    }
                }
            }

            // 尝试直接加载SO库
            try {
                // A failed load throws UnsatisfiedLinkError, which is an Error and not an
                // Exception, so it needs this inner catch to be logged rather than propagate.
                System.loadLibrary("AMapSDK_MAP_v10_1_200");
                Log.d(TAG, "成功加载高德地图SO库");
            } catch (UnsatisfiedLinkError e) {
                Log.e(TAG, "无法加载高德地图SO库: " + e.getMessage());
            }
        } catch (Exception e) {
            Log.e(TAG, "检查SO库失败: " + e.getMessage(), e);
        }
    }

    // 检查API Key
    private void checkApiKey() {
        try {
            ApplicationInfo ai = getActivity().getPackageManager().getApplicationInfo(
                    getActivity().getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data; the NullPointerException
            // then lands in the catch below, so no toast is shown.
            String apiKey = ai.metaData.getString("com.amap.api.v2.apikey");

            // 不在日志中输出Key本身
            Log.d(TAG, "高德地图API Key: " + (apiKey == null || apiKey.isEmpty() ? "未配置" : "已配置"));

            if (apiKey == null || apiKey.isEmpty()) {
                Toast.makeText(getActivity(), "未找到有效的高德地图API Key", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Log.e(TAG, "检查API Key失败: " + e.getMessage(), e);
        }
    }

    // 初始化地图
    private void initMap() {
        try {
            // 更新隐私政策状态，告知SDK用户已同意隐私政策
            com.amap.api.maps.MapsInitializer.updatePrivacyShow(getActivity(), true, true);
            com.amap.api.maps.MapsInitializer.updatePrivacyAgree(getActivity(), true);

            // The map settings are applied once per map view; later calls still move the camera
            // and reload the stations.
            if (aMap == null) {
                aMap = mapView.getMap();

                // 启用交通信息
                aMap.setTrafficEnabled(true);

                // 关闭定位功能
                aMap.setMyLocationEnabled(false);

                // 设置地图UI属性
                UiSettings uiSettings = aMap.getUiSettings();
                uiSettings.setMyLocationButtonEnabled(false);
                uiSettings.setZoomControlsEnabled(true);
                uiSettings.setCompassEnabled(true);

                Log.d(TAG, "Map initialized successfully");
            }

            // 设置地图中心点到Yau Oi Estate
            LatLng yauOiEstate = new LatLng(22.445636, 113.989215);
            // Each call recentres on this fixed point at zoom level 15, even when a start or
            // destination is already chosen.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(yauOiEstate, 15));

            // 加载并显示PMD station
            loadPMDStations();

        } catch (Exception e) {
            // Any setup failure is logged and shown as a toast, and the method does not retry.
            Log.e(TAG, "Failed to initialize map: " + e.getMessage(), e);
            Toast.makeText(getActivity(), "Failed to initialize map: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    private void initListeners() {
        // The isStartPoint extra tells SearchActivity which field is being filled; the request
        // code routes the reply in onActivityResult.
        tvStartPoint.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), SearchActivity.class);
            intent.putExtra("isStartPoint", true);
            startActivityForResult(intent, REQUEST_START_POINT);
        });

        tvDestination.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), SearchActivity.class);
            intent.putExtra("isStartPoint", false);
            startActivityForResult(intent, REQUEST_END_POINT);
        });

        btnStart.setBackgroundColor(Color.parseColor("#075E54"));
        btnStart.setOnClickListener(v -> {
            // The button does nothing beyond a toast until both places are chosen, by search or
            // from the station dialog.
            if (startPlace != null && endPlace != null) {
                // 传递起点和终点
                Intent intent = new Intent(getActivity(), TransportModeActivity.class);
                // Only coordinates and names are passed; the address held in PlaceModel is not
                // sent.
                intent.putExtra("startLat", startPlace.getLatitude());
                intent.putExtra("startLng", startPlace.getLongitude());
                intent.putExtra("endLat", endPlace.getLatitude());
                intent.putExtra("endLng", endPlace.getLongitude());
                intent.putExtra("startName", startPlace.getName());
                intent.putExtra("endName", endPlace.getName());
                startActivity(intent);
            } else {
                Toast.makeText(getActivity(), "Please select start and end points", Toast.LENGTH_SHORT).show();
            }
        });

    }

    // 处理搜索地点后的回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A missing result intent or a detached fragment leaves every field unchanged. resultCode
        // is not consulted, so any reply that carries data is applied.
        if (data == null || !isFragmentAlive()) {
            return;
        }

        String name = data.getStringExtra("name");
        String address = data.getStringExtra("address");
        // Missing coordinate extras become 0.0, and that point is stored as the chosen place.
        double lat = data.getDoubleExtra("latitude", 0.0);
        double lng = data.getDoubleExtra("longitude", 0.0);


        if (requestCode == REQUEST_START_POINT) {
            // 设置起点
            tvStartPoint.setText(name);
            startPlace = new PlaceModel(name, address, lat, lng);

            Log.d(TAG, "Setting search result as start point: " + name);

            // 先清除所有标记，再重新添加
            aMap.clear();

            // 使用handler延迟更新地图，确保fragment状态稳定
            new Handler().postDelayed(() -> {
                if (!isFragmentAlive()) return;

                // 添加POI标记
                addPMDStationMarkers();

                // 移动地图到起点
                LatLng startLatLng = new LatLng(lat, lng);
                // animateCamera glides to the new point, unlike the instant moveCamera used in
                // initMap.
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(startLatLng, 15));
            }, 100);

        } else if (requestCode == REQUEST_END_POINT) {
            // 设置终点
            tvDestination.setText(name);
            endPlace = new PlaceModel(name, address, lat, lng);

            Log.d(TAG, "Setting search result as end point: " + name);

            // 先清除所有标记，再重新添加
            aMap.clear();

            // 使用handler延迟更新地图，确保fragment状态稳定
            new Handler().postDelayed(() -> {
                if (!isFragmentAlive()) return;

                // 添加POI标记
                addPMDStationMarkers();

                // 移动地图到终点
                LatLng endLatLng = new LatLng(lat, lng);
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(endLatLng, 15));
            }, 100);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the map's state here pairs with mapView.onCreate(savedInstanceState) in
        // onCreateView.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // 清理所有标记
        if (aMap != null) {
            for (Marker marker : pmdStationMarkers) {
                marker.remove();
            }
            pmdStationMarkers.clear();
        }

        // The MapView is destroyed last, after the markers on it have been removed.
        mapView.onDestroy();
    }

    /**
     * Parses the station CSV at most once per fragment instance, then draws the markers. An
     * IOException from opening or reading the asset is reported by the toast below.
     */
    private void loadPMDStations() {
        try {
            // 清空之前的markers
            for (Marker marker : pmdStationMarkers) {
                marker.remove();
            }
            pmdStationMarkers.clear();

            // 读取CSV文件
            if(pmdStations.isEmpty()){
                Log.d(TAG, "Loading PMD station data from CSV");
                InputStream inputStream = getActivity().getAssets().open("pmd/POI_pmd.csv");
                // try-with-resources closes the reader and with it the asset stream, even when a
                // line fails.
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
                    String line;
                    boolean isFirstLine = true;  // 跳过标题行

                    while ((line = reader.readLine()) != null) {
                        // The first line is dropped as a header whatever it contains.
                        if (isFirstLine) {
                            isFirstLine = false;
                            continue;
                        }

                        // A plain comma split means a station name containing a comma shifts the
                        // columns. Rows with fewer than five fields are skipped, and so are rows
                        // whose count or coordinate is empty or not a number.
                        String[] data = line.split(",");
                        if (data.length >= 5) {
                            try {
                                String name = data[0].trim();
                                // The column order is name, count, id, longitude, latitude. For
                                // example, a row with the fields "A", "12", "S1", "113.98",
                                // "22.44" gives name A, 12 PMDs, longitude 113.98 and latitude
                                // 22.44.
                                int numPMDs = Integer.parseInt(data[1].trim());
                                String id = data[2].trim();
                                double longitude = Double.parseDouble(data[3].trim());
                                double latitude = Double.parseDouble(data[4].trim());

                                // Columns after the fifth are ignored.
                                PMDStationMarker station = new PMDStationMarker(name, numPMDs, id, longitude, latitude);
                                pmdStations.add(station);
                            } catch (NumberFormatException e) {
                                Log.w(TAG, "Skipping PMD station row: " + line);
                            }
                        }
                    }
                }

                Log.d(TAG, "Loaded " + pmdStations.size() + " PMD stations");
            }

            // 添加PMD station markers到地图
            addPMDStationMarkers();

        } catch (IOException e) {
            Log.e(TAG, "Failed to load PMD stations: " + e.getMessage(), e);
            Toast.makeText(getActivity(), "Failed to load PMD stations: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Rebuilds the station markers with the station attached to each one, then adds the start and
     * destination markers and the click handling. Callers that want a clean map call aMap.clear()
     * first.
     */
    private void addPMDStationMarkers() {
        try {
            Log.d(TAG, "Adding PMD station markers, count: " + pmdStations.size());

            // 清除所有现有marker
            for (Marker marker : pmdStationMarkers) {
                marker.remove();
            }
            pmdStationMarkers.clear();

            BitmapDescriptor pmdIcon;

            // 加载PNG图标
            pmdIcon = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE); // 默认图标
            try {
                InputStream iconStream = getActivity().getAssets().open("pmd/PMDs station.png");
                Bitmap bitmap = BitmapFactory.decodeStream(iconStream);
                // decodeStream returns null for data it cannot decode, which leaves the default
                // icon in place.
                iconStream.close();

                if (bitmap != null) {
                    // 缩放图标以适应地图标记
                    int width = 48;  // 根据需要调整大小
                    int height = 48;
                    // The bitmap is scaled to exactly 48 by 48 pixels, so an icon that is not
                    // square gets stretched.
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                    pmdIcon = BitmapDescriptorFactory.fromBitmap(scaledBitmap);
                    Log.d(TAG, "Successfully loaded and scaled POI icon");
                }
            } catch (Exception e) {
                Log.e(TAG, "Failed to load PNG icon: " + e.getMessage());
            }

            List<MarkerOptions> markerOptionsList = new ArrayList<>();

            for (PMDStationMarker station : pmdStations) {
                LatLng position = new LatLng(station.getLatitude(), station.getLongitude());

                boolean isOverlapWithStart = false;
                boolean isOverlapWithEnd = false;

                // A station is treated as the start when both coordinate differences are under
                // 0.0001 degrees. For example, a start at latitude 22.44565 and a station at
                // 22.44560 differ by 0.00005, so that station is hidden if the longitudes also
                // match that closely.
                if (startPlace != null &&
                        Math.abs(startPlace.getLatitude() - station.getLatitude()) < 0.0001 &&
                        Math.abs(startPlace.getLongitude() - station.getLongitude()) < 0.0001) {
                    isOverlapWithStart = true;
                }

                if (endPlace != null &&
                        Math.abs(endPlace.getLatitude() - station.getLatitude()) < 0.0001 &&
                        Math.abs(endPlace.getLongitude() - station.getLongitude()) < 0.0001) {
                    isOverlapWithEnd = true;
                }

                // A hidden station gets no marker and so cannot be picked from the map until the
                // start or destination moves away from it.
                if (!isOverlapWithStart && !isOverlapWithEnd) {
                    MarkerOptions markerOptions = new MarkerOptions()
                            .position(position)
                            .title(station.getName())
                            .snippet("Capacity: " + station.getNumPMDs() + " PMDs")
                            .icon(pmdIcon);
                    markerOptionsList.add(markerOptions);
                } else {
                    // 如果是起点或终点，不重复添加POI
                    Log.d(TAG, "Skipping POI as it's already a start/end point: " + station.getName());
                }
            }

            // 批量添加markers
            for (MarkerOptions options : markerOptionsList) {
                Marker marker = aMap.addMarker(options);
                if (marker != null) {
                    // 存储关联的PMD数据
                    LatLng markerPos = marker.getPosition();
                    // The first station within the tolerance wins, so two stations at the same
                    // coordinates both show the first station's data.
                    for (PMDStationMarker station : pmdStations) {
                        LatLng stationPos = new LatLng(station.getLatitude(), station.getLongitude());
                        if (markerPos.equals(stationPos) ||
                                (Math.abs(markerPos.latitude - stationPos.latitude) < 0.0001 &&
                                        Math.abs(markerPos.longitude - stationPos.longitude) < 0.0001)) {
                            marker.setObject(station);
                            break;
                        }
                    }

                    // A null marker from addMarker is neither linked to a station nor tracked.
                    pmdStationMarkers.add(marker);
                }
            }

            Log.d(TAG, "Added " + pmdStationMarkers.size() + " PMD markers to map");

            // 添加起点和终点标记
            if (startPlace != null) {
                LatLng startLatLng = new LatLng(startPlace.getLatitude(), startPlace.getLongitude());
                aMap.addMarker(new MarkerOptions()
                        .position(startLatLng)
                        .title("Start: " + startPlace.getName())
                        .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));
                Log.d(TAG, "Added start marker at " + startLatLng.latitude + ", " + startLatLng.longitude);
            }

            if (endPlace != null) {
                LatLng endLatLng = new LatLng(endPlace.getLatitude(), endPlace.getLongitude());
                aMap.addMarker(new MarkerOptions()
                        .position(endLatLng)
                        .title("Destination: " + endPlace.getName())
                        .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
                Log.d(TAG, "Added end marker at " + endLatLng.latitude + ", " + endLatLng.longitude);
            }

            // Each redraw sets the listeners and adapter again, and each call replaces the ones
            // set before.
            setupInfoWindowAdapter();

        } catch (Exception e) {
            Log.e(TAG, "Failed to add PMD station markers: " + e.getMessage(), e);
            e.printStackTrace();
        }
    }

    private void setupInfoWindowAdapter() {
        // Returning true marks station clicks as handled, so the map's default marker handling is
        // skipped; the start and destination markers return false and keep it.
        aMap.setOnMarkerClickListener(marker -> {
            if (marker.getObject() instanceof PMDStationMarker) {
                marker.showInfoWindow();
                return true;
            }
            return false;
        });

        // Tapping a station's info window opens the dialog that actually sets the start or
        // destination.
        aMap.setOnInfoWindowClickListener(marker -> {
            if (marker.getObject() instanceof PMDStationMarker) {
                showPMDInfoDialog((PMDStationMarker) marker.getObject());
            }
        });

        aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                // Returning null for other markers lets the SDK fall back to getInfoContents and
                // then to its default window.
                if (marker.getObject() instanceof PMDStationMarker) {
                    PMDStationMarker station = (PMDStationMarker) marker.getObject();
                    return createInfoWindowView(station);
                }
                return null;
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });
    }

    private View createInfoWindowView(PMDStationMarker station) {
        // Inflating with a null parent drops the root's XML layout params, which is why explicit
        // wrap-content params are set below.
        View view = getLayoutInflater().inflate(R.layout.pmd_info_window, null);

        TextView tvName = view.findViewById(R.id.tvPMDName);
        TextView tvCapacity = view.findViewById(R.id.tvPMDCapacity);
        TextView tvTip = view.findViewById(R.id.tvTip);
        Button btnSetStart = view.findViewById(R.id.btnSetAsStart);
        Button btnSetEnd = view.findViewById(R.id.btnSetAsEnd);

        // 隐藏按钮由点击弹窗
        btnSetStart.setVisibility(View.GONE);
        btnSetEnd.setVisibility(View.GONE);

        tvName.setText("Name: " + station.getName());
        tvCapacity.setText("Capacity: " + station.getNumPMDs() + " PMDs");

        tvTip.setVisibility(View.VISIBLE);

        // info window尺寸随内容自适应
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        return view;
    }
    private void showPMDInfoDialog(PMDStationMarker station) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(station.getName());
        builder.setMessage("Capacity: " + station.getNumPMDs() + " PMDs");

        builder.setPositiveButton("Set as start point", (dialog, which) -> {
            setStationAsStartPoint(station);
            dialog.dismiss();
        });

        builder.setNegativeButton("Set as destination", (dialog, which) -> {
            setStationAsEndPoint(station);
            dialog.dismiss();
        });

        builder.setNeutralButton("Cancel", (dialog, which) -> {
            dialog.dismiss();
        });

        AlertDialog dialog = builder.create();
        dialog.show();

        // getButton returns the buttons only after show() has built the dialog, so the colours are
        // set after it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#075E54"));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#075E54"));
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(Color.parseColor("#075E54"));
    }

    /**
     * Sets the start to the station's position under the fixed address "PMD Station". Because the
     * station now matches the start, the redraw hides its station marker behind the green start
     * marker.
     */
    private void setStationAsStartPoint(PMDStationMarker station) {
        if (!isFragmentAlive()) return;

        startPlace = new PlaceModel(
                station.getName(),
                "PMD Station",
                station.getLatitude(),
                station.getLongitude()
        );
        tvStartPoint.setText(station.getName());

        Log.d(TAG, "Setting station as start point: " + station.getName());

        // 清除并重新添加标记
        aMap.clear();

        // 使用handler延迟更新地图，确保fragment状态稳定
        new Handler().postDelayed(() -> {
            if (!isFragmentAlive()) return;

            // 添加POI标记
            addPMDStationMarkers();

            // 移动地图到起点
            LatLng startLatLng = new LatLng(station.getLatitude(), station.getLongitude());
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(startLatLng, 15));

            // The toast is shown only after the redraw, through the guarded helper.
            showToast(station.getName() + " set as start point");
        }, 100);
    }

    private void setStationAsEndPoint(PMDStationMarker station) {
        if (!isFragmentAlive()) return;

        // Mirror of setStationAsStartPoint for the destination; the station then sits under the
        // red marker.
        endPlace = new PlaceModel(
                station.getName(),
                "PMD Station",
                station.getLatitude(),
                station.getLongitude()
        );
        tvDestination.setText(station.getName());

        Log.d(TAG, "Setting station as end point: " + station.getName());

        // 清除并重新添加标记
        aMap.clear();

        // 使用handler延迟更新地图，确保fragment状态稳定
        new Handler().postDelayed(() -> {
            if (!isFragmentAlive()) return;

            // 添加POI标记
            addPMDStationMarkers();

            // 移动地图到终点
            LatLng endLatLng = new LatLng(station.getLatitude(), station.getLongitude());
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(endLatLng, 15));

            showToast(station.getName() + " set as destination");
        }, 100);
    }

    private boolean isFragmentAlive() {
        // All four checks must pass. A fragment that is being removed or is detached counts as not
        // alive even while getActivity() still returns an activity.
        return getActivity() != null && isAdded() && !isDetached() && !isRemoving();
    }

    private void runOnUiThreadIfAlive(Runnable runnable) {
        // The runnable is posted to the activity's UI thread only when the fragment is alive;
        // otherwise it is dropped without running.
        if (isFragmentAlive() && getActivity() != null) {
            getActivity().runOnUiThread(runnable);
        }
    }

    private void showToast(String message) {
        // The check keeps a toast from being built after the fragment has lost its activity.
        if (isFragmentAlive()) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
