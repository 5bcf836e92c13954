/*
 * Holds one trip's data in a serializable object: start and end labels, a transport mode code,
 * distance, carbon saved and date, each read and written through plain getters and setters. The
 * mode is kept as a bare int meant to match one of the four mode constants, and
 * getTransportModeText turns it into a display label.
 */
package com.example.pmds_navigation.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 行程记录实体类
 * 用于记录用户的每次出行信息和碳减排数据
 */
public class TripRecord implements Serializable {
    
    // 出行方式常量
    public static final int TRANSPORT_MODE_WALKING = 1;           // 步行
    public static final int TRANSPORT_MODE_CYCLING = 2;           // 自行车
    public static final int TRANSPORT_MODE_PMD = 3;              // PMD（个人移动设备）
    public static final int TRANSPORT_MODE_PUBLIC_TRANSPORT = 4;  // 公共交通
    
    /**
     * Stays 0 until setId is called, since neither constructor assigns it.
     */
    private long id;                    // 主键ID
    private String startPoint;          // 起点
    private String endPoint;            // 终点
    /**
     * Not checked against the mode constants, so any int is accepted; a record built with the
     * no-arg constructor starts at 0.
     */
    private int transportMode;          // 出行方式
    private double distance;            // 距离
    private double carbonSaved;         // 碳减排量
    private Date tripDate;              // 出行日期
    
    public TripRecord() {
        // Stamps the current time so a record built empty still has a date, while the six-argument
        // constructor stores whatever tripDate it is given, null included.
        this.tripDate = new Date();
    }
    
    public TripRecord(String startPoint, String endPoint, int transportMode, 
                     double distance, double carbonSaved, Date tripDate) {
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.transportMode = transportMode;
        this.distance = distance;
        this.carbonSaved = carbonSaved;
        this.tripDate = tripDate;
    }
    
    // Getters and Setters
    public long getId() {
        return id;
    }
    
    public void setId(long id) {
        this.id = id;
    }
    
    public String getStartPoint() {
        return startPoint;
    }
    
    public void setStartPoint(String startPoint) {
        this.startPoint = startPoint;
    }
    
    public String getEndPoint() {
        return endPoint;
    }
    
    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }
    
    public int getTransportMode() {
        return transportMode;
    }
    
    public void setTransportMode(int transportMode) {
        this.transportMode = transportMode;
    }
    
    public double getDistance() {
        return distance;
    }
    
    public void setDistance(double distance) {
        this.distance = distance;
    }
    
    public double getCarbonSaved() {
        return carbonSaved;
    }
    
    public void setCarbonSaved(double carbonSaved) {
        this.carbonSaved = carbonSaved;
    }
    
    public Date getTripDate() {
        return tripDate;
    }
    
    public void setTripDate(Date tripDate) {
        this.tripDate = tripDate;
    }
    
    /**
     * 获取出行方式的中文描述
     */
    public String getTransportModeText() {
        // For example, mode 3 returns "PMD", while 0 or 5 match no case and fall through to the
        // default label.
        switch (transportMode) {
            case TRANSPORT_MODE_WALKING:
                return "步行";
            case TRANSPORT_MODE_CYCLING:
                return "自行车";
            case TRANSPORT_MODE_PMD:
                return "PMD";
            case TRANSPORT_MODE_PUBLIC_TRANSPORT:
                return "公共交通";
            default:
                return "未知";
        }
    }
}
