/*
 * Lets the user compare walking, PMD riding and driving between two points passed in the launching
 * Intent, then sends the chosen mode, distance and saved emission on to ReportActivity. onCreate
 * puts a loading text in every label and sets up the map with start, end and PMD station markers
 * read from a CSV asset. It then starts one round of three asynchronous route searches through a
 * shared RouteSearch. Each result callback writes time, distance and emission into its card,
 * stores its polyline points and clears its pending flag. Once all three flags are false, or the
 * 15-second timeout clears them, the finish button turns fully opaque; choosing a station as start
 * or destination resets all route state and runs a new round.
 */
package com.example.pmds_navigation;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.example.pmds_navigation.databinding.ActivityTransportModeBinding;
import com.example.pmds_navigation.model.PMDStationMarker;
import com.example.pmds_navigation.model.TripRecord;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Registered as the listener of routeSearch, so the walk, ride and drive results arrive in the
 * three callbacks below; the bus callback is empty and no bus search is made here.
 */
public class TransportModeActivity extends AppCompatActivity implements RouteSearch.OnRouteSearchListener {


    private static final String TAG = "TransportModeActivity";
    /**
     * Delay in milliseconds (15 s) before requestAllRoutes checks which searches of its round are
     * still pending.
     */
    private static final long ROUTE_REQUEST_TIMEOUT = 15000;

    /**
     * Values of currentSelectedMode, used only on this screen; the finish button listener maps
     * them to the transport mode value sent to ReportActivity.
     */
    private static final int MODE_WALKING = 1;
    private static final int MODE_PMD = 2;
    private static final int MODE_CAR = 3;

    /**
     * Emission per kilometre in kg of CO₂, since each label shows the distance in km times the
     * factor with a kg CO₂ unit; for example 5 km by car gives 5 × 0.1848 = 0.924 kg.
     */
    private static final double EMISSION_CAR = 0.1848;
    private static final double EMISSION_PMD = 0.0135;
    /**
     * Walking counts as zero, so its whole car-equivalent emission is counted as saved.
     */
    private static final double EMISSION_WALKING = 0.0;

    private ActivityTransportModeBinding binding;
    private MapView mapView;
    private AMap aMap;
    private Marker startMarker, endMarker;
    private Polyline currentPolyline;
    private RouteSearch routeSearch;

    private Button btnFinish;
    private CardView cardWalking, cardPMD, cardCar;
    private TextView tvWalkingTime, tvPMDTime, tvCarTime;
    private TextView tvWalkingEmission, tvPMDEmission, tvCarEmission;
    private TextView tvWalkingDistance, tvPMDDistance, tvCarDistance;

    private double startLat, startLng, endLat, endLng;
    private String startName, endName;
    private LatLonPoint startPoint, endPoint;

    /**
     * Starts on the car mode, matching the car card highlighted in onCreate, so savedEmission
     * stays 0 until another card is chosen.
     */
    private int currentSelectedMode = MODE_CAR;

    /**
     * Polyline points of each mode's first path. The result callbacks fill a list only while that
     * mode's pending flag is set, and the lists are emptied when an endpoint changes. An empty
     * list makes a card tap request the route again.
     */
    private List<LatLng> walkingRoutePoints = new ArrayList<>();
    private List<LatLng> pmdRoutePoints = new ArrayList<>();
    private List<LatLng> carRoutePoints = new ArrayList<>();

    /**
     * Emission the chosen trip saves against driving the same distance, in kg of CO₂: zero for
     * car, the walking distance times the car factor for walking, and the ride distance times the
     * car factor minus the PMD factor for PMD.
     */
    private double savedEmission = 0;

    /**
     * Route lengths in km from the last successful callback; 0 means not loaded yet, and a
     * non-positive length from a result is replaced with 1.0.
     */
    private float walkingDistanceValue = 0;
    private float pmdDistanceValue = 0;
    private float carDistanceValue = 0;

    /**
     * True from the moment a search is queued until its callback or the round's timeout clears it.
     * checkAllRoutesLoaded treats all three being false as a finished round, and the callbacks
     * store points only while their flag is true.
     */
    private boolean walkingRouteRequested = false;
    private boolean pmdRouteRequested = false;
    private boolean carRouteRequested = false;

    /**
     * Stations parsed from the CSV asset and the map markers built from them, one marker per
     * parsed station; both lists are cleared and rebuilt on each load.
     */
    private List<PMDStationMarker> pmdStations = new ArrayList<>();
    private List<Marker> pmdStationMarkers = new ArrayList<>();

    // Runs the staggered searches and the timeout of the current round of route requests.
    private final Handler routeHandler = new Handler();

    /**
     * Setup order matters: the labels are bound before initLoadingState writes to them, the map
     * and its markers exist before any route is drawn, and routeSearch is built with its listener
     * before requestAllRoutes uses it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTransportModeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        mapView = binding.map;
        // AMap's MapView must receive the activity lifecycle calls; this one and those in
        // onResume, onPause, onSaveInstanceState and onDestroy keep it in step.
        mapView.onCreate(savedInstanceState);

        btnFinish = binding.btnFinish;
        cardWalking = binding.cardWalking;
        cardPMD = binding.cardPMD;
        cardCar = binding.cardCar;

        btnFinish.setBackgroundColor(Color.parseColor("#075E54"));

        tvWalkingTime = binding.tvWalkingTime;
        tvPMDTime = binding.tvPMDTime;
        tvCarTime = binding.tvCarTime;
        tvWalkingEmission = binding.tvWalkingEmission;
        tvPMDEmission = binding.tvPMDEmission;
        tvCarEmission = binding.tvCarEmission;
        tvWalkingDistance = binding.tvWalkingDistance;
        tvPMDDistance = binding.tvPMDDistance;
        tvCarDistance = binding.tvCarDistance;

        // A missing extra defaults to 0, which would put that endpoint at latitude 0, longitude 0.
        startLat = getIntent().getDoubleExtra("startLat", 0);
        startLng = getIntent().getDoubleExtra("startLng", 0);
        endLat = getIntent().getDoubleExtra("endLat", 0);
        endLng = getIntent().getDoubleExtra("endLng", 0);
        startName = getIntent().getStringExtra("startName");
        endName = getIntent().getStringExtra("endName");

        // The search API takes LatLonPoint, while markers and camera bounds use LatLng objects
        // built from the same doubles.
        startPoint = new LatLonPoint(startLat, startLng);
        endPoint = new LatLonPoint(endLat, endLng);

        initLoadingState();

        initMap();
        setupRouteSearch();
        setupListeners();

        // Highlights the car card to match the initial currentSelectedMode.
        resetCardSelection();
        cardCar.setCardBackgroundColor(Color.parseColor("#075E54"));

        // Makes each station marker created during initMap visible.
        showPMDStationMarkers(true);
        requestAllRoutes();
    }

    /**
     * Every label starts with the loading text. The timeout check in requestAllRoutes compares
     * against this exact string to decide which labels to overwrite. The finish button is only
     * dimmed; its click listener still runs.
     */
    private void initLoadingState() {
        tvWalkingTime.setText("加载中...");
        tvPMDTime.setText("加载中...");
        tvCarTime.setText("加载中...");

        tvWalkingEmission.setText("加载中...");
        tvPMDEmission.setText("加载中...");
        tvCarEmission.setText("加载中...");

        tvWalkingDistance.setText("加载中...");
        tvPMDDistance.setText("加载中...");
        tvCarDistance.setText("加载中...");

        btnFinish.setAlpha(0.5f);
    }

    /**
     * Starts the three searches of a round on routeHandler: driving at once, walking after 300 ms
     * and riding after 600 ms. A check then runs after ROUTE_REQUEST_TIMEOUT.
     */
    private void requestAllRoutes() {
        // A new round replaces the last one: its pending searches and timeout are dropped, so an
        // old timeout cannot clear this round's flags.
        routeHandler.removeCallbacksAndMessages(null);
        // The flags go up before any search is sent, so even a callback that arrives quickly finds
        // its own flag set and stores its points.
        walkingRouteRequested = true;
        pmdRouteRequested = true;
        carRouteRequested = true;

        // The driving search goes out at once; since car is the default mode, its result is drawn
        // as soon as it arrives.
        searchDriveRoute();

        routeHandler.postDelayed(() -> searchWalkingRoute(), 300);

        routeHandler.postDelayed(() -> searchPMDRoute(), 600);

        // Routes still pending after the timeout are marked as timed out
        routeHandler.postDelayed(() -> {
            Log.d(TAG, "路线请求超时检查：步行=" + walkingRouteRequested +
                    ", PMD=" + pmdRouteRequested + ", 汽车=" + carRouteRequested);

            // needUpdate records whether any search was still pending; only then is the button
            // made opaque and the timeout toast shown.
            boolean needUpdate = false;

            if (walkingRouteRequested) {
                Log.w(TAG, "步行路线请求超时！");
                walkingRouteRequested = false;
                // Only labels still showing the loading text are changed, so a failure text
                // already written by a callback stays.
                if (tvWalkingTime.getText().toString().equals("加载中...")) {
                    tvWalkingTime.setText("请求超时");
                    tvWalkingDistance.setText("请求超时");
                    tvWalkingEmission.setText("请求超时");
                }
                needUpdate = true;
            }

            if (pmdRouteRequested) {
                Log.w(TAG, "PMD路线请求超时！");
                pmdRouteRequested = false;
                if (tvPMDTime.getText().toString().equals("加载中...")) {
                    tvPMDTime.setText("请求超时");
                    tvPMDDistance.setText("请求超时");
                    tvPMDEmission.setText("请求超时");
                }
                needUpdate = true;
            }

            if (carRouteRequested) {
                Log.w(TAG, "汽车路线请求超时！");
                carRouteRequested = false;
                if (tvCarTime.getText().toString().equals("加载中...")) {
                    tvCarTime.setText("请求超时");
                    tvCarDistance.setText("请求超时");
                    tvCarEmission.setText("请求超时");
                }
                needUpdate = true;
            }

            if (needUpdate) {
                btnFinish.setAlpha(1.0f);
                Toast.makeText(this, "部分路线请求超时，请尝试重新选择", Toast.LENGTH_SHORT).show();
            }
        }, ROUTE_REQUEST_TIMEOUT);
    }

    /**
     * The AMap instance is fetched and configured only once; later calls only re-add the endpoint
     * markers, reload the stations and refit the camera.
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.setTrafficEnabled(true);
            aMap.getUiSettings().setZoomControlsEnabled(true);
            aMap.getUiSettings().setCompassEnabled(true);
        }

        addMarkersToMap();

        // Stations are loaded after the start and end markers. The camera is then fitted to the
        // two endpoints only, with 100 px padding, until a route is drawn.
        loadPMDStations();
        adjustMapBounds();
    }

    /**
     * Removes any previous start and end markers first, so each call leaves one of each; the
     * endpoint names become the marker snippets.
     */
    private void addMarkersToMap() {
        if (startMarker != null) startMarker.remove();
        if (endMarker != null) endMarker.remove();

        LatLng startLatLng = new LatLng(startLat, startLng);
        LatLng endLatLng = new LatLng(endLat, endLng);

        startMarker = aMap.addMarker(new MarkerOptions()
                .position(startLatLng)
                .title("Start")
                .snippet(startName));

        endMarker = aMap.addMarker(new MarkerOptions()
                .position(endLatLng)
                .title("End")
                .snippet(endName));
    }

    private void adjustMapBounds() {
        LatLng startLatLng = new LatLng(startLat, startLng);
        LatLng endLatLng = new LatLng(endLat, endLng);

        LatLngBounds bounds = new LatLngBounds.Builder()
                .include(startLatLng)
                .include(endLatLng)
                .build();

        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
    }

    /**
     * If construction throws, routeSearch stays null. Each later search call then fails inside its
     * own try block and logs and shows a toast instead of crashing.
     */
    private void setupRouteSearch() {
        try {
            routeSearch = new RouteSearch(this);
            routeSearch.setRouteSearchListener(this);
        } catch (AMapException e) {
            Log.e(TAG, "路线搜索初始化失败: " + e.getMessage(), e);
            Toast.makeText(this, "路线搜索初始化失败: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void setupListeners() {
        // Builds the report Intent from the selected mode. The distance sent is at least 0.1 km,
        // so a route that never loaded (distance 0) is reported as 0.1 km, while a loaded 2.35 km
        // stays 2.35.
        btnFinish.setOnClickListener(v -> {
            Intent intent = new Intent(TransportModeActivity.this, ReportActivity.class);
            intent.putExtra("savedEmission", savedEmission);
            intent.putExtra("startName", startName);
            intent.putExtra("endName", endName);

            switch (currentSelectedMode) {
                case MODE_WALKING:
                    intent.putExtra("transportMode", TripRecord.TRANSPORT_MODE_WALKING);
                    float walkDistance = Math.max(0.1f, walkingDistanceValue);
                    intent.putExtra("distance", walkDistance);
                    Log.d(TAG, "传递步行距离: " + walkDistance + " km (原始值: " + walkingDistanceValue + " km)");
                    break;
                case MODE_PMD:
                    intent.putExtra("transportMode", TripRecord.TRANSPORT_MODE_PMD);
                    float pmdDistance = Math.max(0.1f, pmdDistanceValue);
                    intent.putExtra("distance", pmdDistance);
                    Log.d(TAG, "传递PMD距离: " + pmdDistance + " km (原始值: " + pmdDistanceValue + " km)");
                    break;
                case MODE_CAR:
                    // The car case sends the integer 4 as the transport mode.
                    intent.putExtra("transportMode", 4);
                    float carDistance = Math.max(0.1f, carDistanceValue);
                    intent.putExtra("distance", carDistance);
                    Log.d(TAG, "传递车辆距离: " + carDistance + " km (原始值: " + carDistanceValue + " km)");
                    break;
            }

            // finish() removes this screen, so going back from the report does not return here.
            startActivity(intent);
            finish();
        });

        // Each card listener follows the same pattern: highlight only its own card, set the mode
        // and the saving, then draw the stored route. If no route is stored and none is pending,
        // it requests the route again; a search started here gets no timeout of its own.
        cardWalking.setOnClickListener(v -> {
            resetCardSelection();
            cardWalking.setCardBackgroundColor(Color.parseColor("#075E54"));
            currentSelectedMode = MODE_WALKING;

            // Walking emits nothing, so the whole car figure is saved: 3 km gives 3 × 0.1848 =
            // 0.5544 kg. Before the walking result arrives the distance is 0, so the saving is 0
            // until onWalkRouteSearched updates it.
            savedEmission = walkingDistanceValue * EMISSION_CAR;

            // With no stored points and a search still pending, nothing is drawn or requested; the
            // callback draws the route if this mode is still selected when it arrives.
            if (!walkingRoutePoints.isEmpty()) {
                drawRouteOnMap(walkingRoutePoints, Color.GREEN);
            } else if (!walkingRouteRequested) {
                walkingRouteRequested = true;
                searchWalkingRoute();
            }
        });

        cardPMD.setOnClickListener(v -> {
            resetCardSelection();
            cardPMD.setCardBackgroundColor(Color.parseColor("#075E54"));
            currentSelectedMode = MODE_PMD;

            // The saving is car emission minus PMD emission for the same distance: 4 km gives
            // 0.7392 − 0.054 = 0.6852 kg.
            double pmdEmission = pmdDistanceValue * EMISSION_PMD;
            savedEmission = pmdDistanceValue * EMISSION_CAR - pmdEmission;

            if (!pmdRoutePoints.isEmpty()) {
                drawRouteOnMap(pmdRoutePoints, Color.RED);
            } else if (!pmdRouteRequested) {
                pmdRouteRequested = true;
                searchPMDRoute();
            }
        });

        cardCar.setOnClickListener(v -> {
            resetCardSelection();
            cardCar.setCardBackgroundColor(Color.parseColor("#075E54"));
            currentSelectedMode = MODE_CAR;

            // Driving saves nothing against itself.
            savedEmission = 0;

            if (!carRoutePoints.isEmpty()) {
                drawRouteOnMap(carRoutePoints, Color.BLUE);
            } else if (!carRouteRequested) {
                carRouteRequested = true;
                searchDriveRoute();
            }
        });
    }

    /**
     * Sets all three cards back to white; callers then colour the selected one.
     */
    private void resetCardSelection() {
        cardWalking.setCardBackgroundColor(Color.WHITE);
        cardPMD.setCardBackgroundColor(Color.WHITE);
        cardCar.setCardBackgroundColor(Color.WHITE);
    }

    /**
     * Only one route line is on the map at a time. The previous polyline is removed before the
     * empty check, so drawing an empty list just clears the line. A non-empty list is drawn 10 px
     * wide and the camera is refitted to it.
     */
    private void drawRouteOnMap(List<LatLng> points, int color) {
        if (currentPolyline != null) {
            currentPolyline.remove();
        }

        // Restores the start and end markers if either reference is missing.
        ensureMarkersOnMap();

        if (points == null || points.isEmpty()) {
            return;
        }

        currentPolyline = aMap.addPolyline(new PolylineOptions()
                .addAll(points)
                .width(10f)
                .color(color));

        adjustMapBoundsWithRoute(points);
    }

    private void ensureMarkersOnMap() {
        if (startMarker == null || endMarker == null) {
            addMarkersToMap();
        }
    }

    /**
     * Fits the camera to both endpoints plus every route point, so a route that bends outside the
     * start-to-end box stays in view; unlike adjustMapBounds, it animates the move.
     */
    private void adjustMapBoundsWithRoute(List<LatLng> points) {
        if (points == null || points.isEmpty()) {
            return;
        }

        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        builder.include(new LatLng(startLat, startLng));
        builder.include(new LatLng(endLat, endLng));

        for (LatLng point : points) {
            builder.include(point);
        }

        LatLngBounds bounds = builder.build();
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
    }

    /**
     * Queues an asynchronous walk search in the default walking mode, answered in
     * onWalkRouteSearched. An exception is logged and shown as a toast, and the pending flag is
     * left as it was.
     */
    private void searchWalkingRoute() {
        try {
            Log.d(TAG, "请求步行路线规划");

            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
            RouteSearch.WalkRouteQuery walkQuery = new RouteSearch.WalkRouteQuery(fromAndTo, RouteSearch.WalkDefault);

            routeSearch.calculateWalkRouteAsyn(walkQuery);

            Log.d(TAG, "步行路径请求已发送，使用WalkRouteQuery");
        } catch (Exception e) {
            Log.e(TAG, "步行路线规划失败: " + e.getMessage(), e);
            Toast.makeText(this, "Walking route planning failed: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same as the walking search but with a riding query, answered in onRideRouteSearched; the
     * riding route is what the PMD card shows.
     */
    private void searchPMDRoute() {
        try {
            Log.d(TAG, "请求PMD路线规划");

            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
            RouteSearch.RideRouteQuery rideQuery = new RouteSearch.RideRouteQuery(fromAndTo, RouteSearch.RidingDefault);

            routeSearch.calculateRideRouteAsyn(rideQuery);
        } catch (Exception e) {
            Log.e(TAG, "PMD路线规划失败: " + e.getMessage(), e);
            Toast.makeText(this, "PMD路线规划失败: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Queues the driving search in the default driving mode, answered in onDriveRouteSearched.
     */
    private void searchDriveRoute() {
        try {
            Log.d(TAG, "请求驾车路线规划");

            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
            RouteSearch.DriveRouteQuery driveQuery = new RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DrivingDefault, null, null, "");
            routeSearch.calculateDriveRouteAsyn(driveQuery);
        } catch (Exception e) {
            Log.e(TAG, "驾车路线规划失败: " + e.getMessage(), e);
            Toast.makeText(this, "驾车路线规划失败: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int errorCode) {
    }

    /**
     * Success needs both the success code and at least one path, and only the first path is used.
     * Any other outcome writes the failure text into all three car labels, clears the flag and
     * still calls checkAllRoutesLoaded, so a failure also counts toward finishing the round.
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
        Log.d(TAG, "onDriveRouteSearched 回调：errorCode=" + errorCode);

        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (driveRouteResult != null && driveRouteResult.getPaths() != null && !driveRouteResult.getPaths().isEmpty()) {
                Log.d(TAG, "驾车路线规划成功");

                // Duration is taken as seconds and distance as metres: a 900 s, 5400 m path shows
                // as 15 min and 5.4 km, with 5.4 × 0.1848 ≈ 1.00 kg CO₂.
                float durationMin = ((float)driveRouteResult.getPaths().get(0).getDuration()) / 60;
                carDistanceValue = driveRouteResult.getPaths().get(0).getDistance() / 1000;

                // A zero or negative distance is replaced by 1.0 km, so the labels and the saving
                // are never built from a non-positive length.
                if (carDistanceValue <= 0) {
                    Log.w(TAG, "⚠️ 驾车距离值异常: " + carDistanceValue + " km，使用默认距离1.0 km");
                    carDistanceValue = 1.0f;
                }

                Log.d(TAG, "计算得到驾车距离: " + carDistanceValue + " km");

                // Joins the polylines of every step, in order, into one list for drawing.
                List<LatLng> allPolylinePoints = new ArrayList<>();
                driveRouteResult.getPaths().get(0).getSteps().forEach(step ->
                        step.getPolyline().forEach(point ->
                                allPolylinePoints.add(new LatLng(point.getLatitude(), point.getLongitude()))));

                double carEmission = carDistanceValue * EMISSION_CAR;

                tvCarTime.setText(String.format("%.0f min", durationMin));
                tvCarDistance.setText(String.format("%.1f km", carDistanceValue));
                tvCarEmission.setText(String.format("%.2f kg CO₂", carEmission));

                // Points are stored only if the flag is still set. A result that arrives after the
                // timeout has cleared the flag updates the labels and the distance but leaves the
                // stored points as they were.
                if (carRouteRequested) {
                    carRoutePoints.clear();
                    carRoutePoints.addAll(allPolylinePoints);
                    carRouteRequested = false;
                }

                // The route is drawn only if car is still the selected mode; otherwise the points
                // wait for a card tap or onResume.
                if (currentSelectedMode == MODE_CAR) {
                    drawRouteOnMap(carRoutePoints, Color.BLUE);
                }
                carRouteRequested = false;

                checkAllRoutesLoaded();

                Log.d(TAG, "驾车路径已更新，距离: " + carDistanceValue + "km, 汽车排放: " + carEmission + " kg CO2");
            } else {
                Log.e(TAG, "驾车路线规划失败，错误码: " + errorCode);
                tvCarTime.setText("获取失败");
                tvCarDistance.setText("获取失败");
                tvCarEmission.setText("获取失败");
                carRouteRequested = false;
                checkAllRoutesLoaded();

                if (currentSelectedMode == MODE_CAR) {
                    Toast.makeText(this, "驾车路线规划失败，请重试", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Log.e(TAG, "驾车路线规划失败，错误码: " + errorCode);
            tvCarTime.setText("获取失败");
            tvCarDistance.setText("获取失败");
            tvCarEmission.setText("获取失败");
            carRouteRequested = false;
            checkAllRoutesLoaded();

            if (currentSelectedMode == MODE_CAR) {
                Toast.makeText(this, "驾车路线规划失败，请重试", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Mirrors onDriveRouteSearched for the walking card. It also refreshes savedEmission when
     * walking is the selected mode, since the card tap may have computed the saving from a
     * distance of 0.
     */
    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode) {
        Log.d(TAG, "onWalkRouteSearched 回调：errorCode=" + errorCode);

        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (walkRouteResult != null && walkRouteResult.getPaths() != null && !walkRouteResult.getPaths().isEmpty()) {
                Log.d(TAG, "步行路线规划成功");

                float durationMin = ((float)walkRouteResult.getPaths().get(0).getDuration()) / 60;
                walkingDistanceValue = walkRouteResult.getPaths().get(0).getDistance() / 1000;

                if (walkingDistanceValue <= 0) {
                    Log.w(TAG, "⚠️ 步行距离值异常: " + walkingDistanceValue + " km，使用默认距离1.0 km");
                    walkingDistanceValue = 1.0f;
                }

                Log.d(TAG, "计算得到步行距离: " + walkingDistanceValue + " km");

                List<LatLng> allPolylinePoints = new ArrayList<>();
                walkRouteResult.getPaths().get(0).getSteps().forEach(step ->
                        step.getPolyline().forEach(point ->
                                allPolylinePoints.add(new LatLng(point.getLatitude(), point.getLongitude()))));

                // walkEmission is always 0 here, so emissionSaved equals the distance times the
                // car factor.
                double walkEmission = walkingDistanceValue * EMISSION_WALKING;
                double emissionSaved = walkingDistanceValue * EMISSION_CAR - walkEmission;

                tvWalkingTime.setText(String.format("%.0f min", durationMin));
                tvWalkingDistance.setText(String.format("%.1f km", walkingDistanceValue));
                tvWalkingEmission.setText(String.format("%.2f kg CO₂", walkEmission));

                if (currentSelectedMode == MODE_WALKING) {
                    savedEmission = emissionSaved;
                }

                if (walkingRouteRequested) {
                    walkingRoutePoints.clear();
                    walkingRoutePoints.addAll(allPolylinePoints);
                    walkingRouteRequested = false;
                }

                if (currentSelectedMode == MODE_WALKING) {
                    drawRouteOnMap(walkingRoutePoints, Color.GREEN);
                }
                walkingRouteRequested = false;

                checkAllRoutesLoaded();

                Log.d(TAG, "步行路径已更新，距离: " + walkingDistanceValue + "km, 步行排放: " + walkEmission + " kg CO2, 节省排放: " + emissionSaved + " kg CO2");
            } else {
                Log.e(TAG, "步行路线规划失败，错误码: " + errorCode);
                tvWalkingTime.setText("获取失败");
                tvWalkingDistance.setText("获取失败");
                tvWalkingEmission.setText("获取失败");
                walkingRouteRequested = false;
                checkAllRoutesLoaded();

                if (currentSelectedMode == MODE_WALKING) {
                    Toast.makeText(this, "步行路线规划失败，请重试", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Log.e(TAG, "步行路线规划失败，错误码: " + errorCode);
            tvWalkingTime.setText("获取失败");
            tvWalkingDistance.setText("获取失败");
            tvWalkingEmission.setText("获取失败");
            walkingRouteRequested = false;
            checkAllRoutesLoaded();

            if (currentSelectedMode == MODE_WALKING) {
                Toast.makeText(this, "步行路线规划失败，请重试", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Mirrors onWalkRouteSearched for the PMD card, using the riding result and the PMD factor:
     * 3.2 km gives 0.0432 kg emitted and 0.59136 − 0.0432 = 0.54816 kg saved when PMD is selected.
     */
    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int errorCode) {
        Log.d(TAG, "onRideRouteSearched 回调：errorCode=" + errorCode);

        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (rideRouteResult != null && rideRouteResult.getPaths() != null && !rideRouteResult.getPaths().isEmpty()) {
                Log.d(TAG, "骑行路线规划成功");

                float durationMin = ((float)rideRouteResult.getPaths().get(0).getDuration()) / 60;
                pmdDistanceValue = rideRouteResult.getPaths().get(0).getDistance() / 1000;

                if (pmdDistanceValue <= 0) {
                    Log.w(TAG, "⚠️ PMD距离值异常: " + pmdDistanceValue + " km，使用默认距离1.0 km");
                    pmdDistanceValue = 1.0f;
                }

                Log.d(TAG, "计算得到PMD距离: " + pmdDistanceValue + " km");

                List<LatLng> allPolylinePoints = new ArrayList<>();
                rideRouteResult.getPaths().get(0).getSteps().forEach(step ->
                        step.getPolyline().forEach(point ->
                                allPolylinePoints.add(new LatLng(point.getLatitude(), point.getLongitude()))));

                double pmdEmission = pmdDistanceValue * EMISSION_PMD;
                double emissionSaved = pmdDistanceValue * EMISSION_CAR - pmdEmission;

                tvPMDTime.setText(String.format("%.0f min", durationMin));
                tvPMDDistance.setText(String.format("%.1f km", pmdDistanceValue));
                tvPMDEmission.setText(String.format("%.2f kg CO₂", pmdEmission));

                if (currentSelectedMode == MODE_PMD) {
                    savedEmission = emissionSaved;
                }

                if (pmdRouteRequested) {
                    pmdRoutePoints.clear();
                    pmdRoutePoints.addAll(allPolylinePoints);
                    pmdRouteRequested = false;
                }

                if (currentSelectedMode == MODE_PMD) {
                    drawRouteOnMap(pmdRoutePoints, Color.RED);
                }
                pmdRouteRequested = false;

                checkAllRoutesLoaded();

                Log.d(TAG, "PMD路径已更新，距离: " + pmdDistanceValue + "km, PMD排放: " + pmdEmission + " kg CO2, 节省排放: " + emissionSaved + " kg CO2");
            } else {
                Log.e(TAG, "Riding route planning failed, error code: " + errorCode);
                tvPMDTime.setText("获取失败");
                tvPMDDistance.setText("获取失败");
                tvPMDEmission.setText("获取失败");
                pmdRouteRequested = false;
                checkAllRoutesLoaded();

                if (currentSelectedMode == MODE_PMD) {
                    Toast.makeText(this, "PMD路线规划失败，请重试", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Log.e(TAG, "Riding route planning failed, error code: " + errorCode);
            tvPMDTime.setText("获取失败");
            tvPMDDistance.setText("获取失败");
            tvPMDEmission.setText("获取失败");
            pmdRouteRequested = false;
            checkAllRoutesLoaded();

            if (currentSelectedMode == MODE_PMD) {
                Toast.makeText(this, "PMD路线规划失败，请重试", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Every result callback calls this, on success or failure. When no flag is pending, it makes
     * the finish button opaque and shows the completion toast; this also happens after a single
     * card-triggered search finishes, if the other two are not pending.
     */
    private void checkAllRoutesLoaded() {
        Log.d(TAG, "检查路线加载状态: 步行=" + walkingRouteRequested +
                ", PMD=" + pmdRouteRequested + ", 汽车=" + carRouteRequested);

        if (!walkingRouteRequested && !pmdRouteRequested && !carRouteRequested) {
            btnFinish.setAlpha(1.0f);
            runOnUiThread(() -> {
                Toast.makeText(this, "所有路线加载完成，请选择出行方式", Toast.LENGTH_SHORT).show();
            });
        }
    }

    /**
     * Redraws the selected mode's stored route when the screen comes back; with no stored points,
     * as on the first start, nothing is drawn.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();

        if (currentSelectedMode == MODE_WALKING && !walkingRoutePoints.isEmpty()) {
            drawRouteOnMap(walkingRoutePoints, Color.GREEN);
        } else if (currentSelectedMode == MODE_PMD && !pmdRoutePoints.isEmpty()) {
            drawRouteOnMap(pmdRoutePoints, Color.RED);
        } else if (currentSelectedMode == MODE_CAR && !carRoutePoints.isEmpty()) {
            drawRouteOnMap(carRoutePoints, Color.BLUE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Removing routeHandler's callbacks stops queued searches and the timeout check from running
     * after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        routeHandler.removeCallbacksAndMessages(null);
        mapView.onDestroy();
    }

    /**
     * Rebuilds the station list from the bundled CSV. Existing markers are removed and the header
     * row is skipped. Each row needs at least five comma-separated fields, read as name, PMD
     * count, id, longitude and latitude; rows with fewer fields are dropped silently. If the file
     * cannot be opened or read, the error is shown and no station markers are added.
     */
    private void loadPMDStations() {
        try {
            for (Marker marker : pmdStationMarkers) {
                marker.remove();
            }
            pmdStationMarkers.clear();
            pmdStations.clear();

            InputStream inputStream = getAssets().open("pmd/POI_pmd.csv");
            // try-with-resources closes the reader, and with it the asset stream, even when a read
            // fails.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
                String line;
                boolean isFirstLine = true;

                while ((line = reader.readLine()) != null) {
                    if (isFirstLine) {
                        isFirstLine = false;
                        continue;
                    }

                    // For example, the row "A, 12, S01, 103.85, 1.29" gives a station with 12 PMDs
                    // at latitude 1.29 and longitude 103.85, with spaces removed by trim.
                    String[] values = line.split(",");
                    if (values.length >= 5) {
                        // A row whose count or coordinate is empty or not a number is skipped too.
                        try {
                            String name = values[0].trim();
                            int numPMDs = Integer.parseInt(values[1].trim());
                            String id = values[2].trim();
                            double longitude = Double.parseDouble(values[3].trim());
                            double latitude = Double.parseDouble(values[4].trim());

                            PMDStationMarker station = new PMDStationMarker(name, numPMDs, id, longitude, latitude);
                            pmdStations.add(station);
                        } catch (NumberFormatException e) {
                            Log.w(TAG, "Skipping PMD station row: " + line);
                        }
                    }
                }
            }

            addPMDStationMarkers();

        } catch (IOException e) {
            Log.e(TAG, "Failed to load PMD stations: " + e.getMessage(), e);
            Toast.makeText(this, "Failed to load PMD stations: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Creates one marker per parsed station and tags each with its station object. The tag is how
     * the click and info-window handlers tell station markers from the start and end markers,
     * which have no object set.
     */
    private void addPMDStationMarkers() {
        try {
            for (Marker marker : pmdStationMarkers) {
                marker.remove();
            }
            pmdStationMarkers.clear();

            // The default blue marker is kept if the icon asset cannot be opened or decoded; a
            // decoded bitmap is scaled to 48 × 48 px.
            BitmapDescriptor pmdIcon = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE);

            try {
                InputStream is = getAssets().open("pmd/PMDs station.png");
                android.graphics.Bitmap bitmap = android.graphics.BitmapFactory.decodeStream(is);
                is.close();
                if (bitmap != null) {
                    android.graphics.Bitmap scaledBitmap = android.graphics.Bitmap.createScaledBitmap(
                            bitmap, 48, 48, true);
                    pmdIcon = BitmapDescriptorFactory.fromBitmap(scaledBitmap);
                    Log.d(TAG, "Successfully loaded and scaled POI icon");
                }
            } catch (Exception e) {
                Log.e(TAG, "Failed to load PNG icon: " + e.getMessage());
            }

            for (PMDStationMarker station : pmdStations) {
                LatLng position = new LatLng(station.getLatitude(), station.getLongitude());

                MarkerOptions markerOptions = new MarkerOptions()
                        .position(position)
                        .title(station.getName())
                        .snippet("Capacity: " + station.getNumPMDs() + " PMDs")
                        .icon(pmdIcon);

                Marker marker = aMap.addMarker(markerOptions);

                marker.setObject(station);
                pmdStationMarkers.add(marker);
            }

            // The handlers are set again on every load, each call replacing the map's previous
            // listeners.
            setupInfoWindowAdapter();

        } catch (Exception e) {
            Log.e(TAG, "添加PMD站点标记失败: " + e.getMessage(), e);
            e.printStackTrace();
        }
    }

    /**
     * Wires up station interaction. Tapping a station marker opens its custom info window and
     * consumes the tap, while other markers get the map's default handling. Tapping the info
     * window opens the start/destination dialog.
     */
    private void setupInfoWindowAdapter() {
        aMap.setOnMarkerClickListener(marker -> {
            if (marker.getObject() instanceof PMDStationMarker) {
                marker.showInfoWindow();
                return true;
            }
            return false;
        });

        aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            // Returning a view here replaces the whole window for station markers; returning null
            // from both methods leaves other markers with the default window.
            @Override
            public View getInfoWindow(Marker marker) {
                Object obj = marker.getObject();
                if (obj instanceof PMDStationMarker) {
                    PMDStationMarker station = (PMDStationMarker) obj;
                    return createInfoWindowView(station, marker);
                }
                return null;
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });

        aMap.setOnInfoWindowClickListener(marker -> {
            Object obj = marker.getObject();
            if (obj instanceof PMDStationMarker) {
                PMDStationMarker station = (PMDStationMarker) obj;
                showPMDInfoDialog(station);
            }
        });
    }

    /**
     * Inflates the station window with its name and capacity. The layout's set-start and
     * set-destination buttons are hidden and the tip text is shown, because the choice is made in
     * the dialog opened by tapping the info window.
     */
    private View createInfoWindowView(PMDStationMarker station, Marker marker) {
        View view = getLayoutInflater().inflate(R.layout.pmd_info_window, null);

        TextView tvName = view.findViewById(R.id.tvPMDName);
        TextView tvCapacity = view.findViewById(R.id.tvPMDCapacity);

        tvName.setText("Name: " + station.getName());
        tvCapacity.setText("Capacity: " + station.getNumPMDs() + " PMDs");

        Button btnSetStart = view.findViewById(R.id.btnSetAsStart);
        Button btnSetEnd = view.findViewById(R.id.btnSetAsEnd);
        btnSetStart.setVisibility(View.GONE);
        btnSetEnd.setVisibility(View.GONE);
        TextView tvTip = view.findViewById(R.id.tvTip);
        tvTip.setVisibility(View.VISIBLE);

        return view;
    }

    /**
     * The positive button sets the station as the start, the negative one as the destination, and
     * the neutral one just closes the dialog.
     */
    private void showPMDInfoDialog(PMDStationMarker station) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(station.getName());

        String message = "Capacity: " + station.getNumPMDs() + " PMDs";
        builder.setMessage(message);

        builder.setPositiveButton("Set as Start", (dialog, which) -> {
            setStationAsStartOrEnd(station, true);
            dialog.dismiss();
        });

        builder.setNegativeButton("Set as Destination", (dialog, which) -> {
            setStationAsStartOrEnd(station, false);
            dialog.dismiss();
        });

        builder.setNeutralButton("Cancel", (dialog, which) -> dialog.dismiss());

        AlertDialog dialog = builder.create();
        dialog.show();

        // getButton is called after show(), because the dialog's buttons do not exist before it is
        // shown.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#075E54"));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#075E54"));
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(Color.parseColor("#075E54"));
    }

    /**
     * Moves one endpoint to the station, keeping its name and both coordinate forms in step. It
     * then clears the map overlays, restores the start and end markers, reloads the station
     * markers and starts a new round of searches. The selected mode and its card highlight stay as
     * they were, and the camera is refitted only when a route is drawn.
     */
    private void setStationAsStartOrEnd(PMDStationMarker station, boolean isStart) {
        if (isStart) {
            startLat = station.getLatitude();
            startLng = station.getLongitude();
            startName = station.getName();
            startPoint = new LatLonPoint(startLat, startLng);

            Toast.makeText(this, station.getName() + " set as start point", Toast.LENGTH_SHORT).show();
        } else {
            endLat = station.getLatitude();
            endLng = station.getLongitude();
            endName = station.getName();
            endPoint = new LatLonPoint(endLat, endLng);

            Toast.makeText(this, station.getName() + " set as destination", Toast.LENGTH_SHORT).show();
        }

        // Stored routes, distances, the saving and pending flags are reset before new searches,
        // so points and figures from the old endpoints are never redrawn or reported. The labels
        // are not reset to the loading text here, so the timeout check leaves whatever text they
        // already show.
        walkingRoutePoints.clear();
        pmdRoutePoints.clear();
        carRoutePoints.clear();
        walkingDistanceValue = 0;
        pmdDistanceValue = 0;
        carDistanceValue = 0;
        savedEmission = 0;
        walkingRouteRequested = false;
        pmdRouteRequested = false;
        carRouteRequested = false;

        // clear removes every overlay, so the endpoint and station markers are added again just
        // after.
        aMap.clear(true);
        addMarkersToMap();
        loadPMDStations();
        requestAllRoutes();
    }

    /**
     * Sets the visibility of every station marker; onCreate only calls it with true.
     */
    private void showPMDStationMarkers(boolean show) {
        for (Marker marker : pmdStationMarkers) {
            marker.setVisible(show);
        }
    }
}
