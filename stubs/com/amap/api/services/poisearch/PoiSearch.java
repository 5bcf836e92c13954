/*
 * Stand-in for the AMap search SDK's PoiSearch, whose service can't be reached from here. It
 * searches a small table of Hong Kong places that ships with it, matching the keyword in a
 * place's name or address, and answers on the main thread as the service would.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Locale;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int resultCode);

        void onPoiItemSearched(PoiItem item, int resultCode);
    }

    public static class Query {
        private final String keyword;
        private int pageSize = 20;

        /**
         * Category and city are dropped, so each search covers the whole table, whereas the
         * library narrows results by them.
         */
        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
        }

        public String getQueryString() {
            return keyword;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        // The table fits on one page, so every search answers from its start.
        public void setPageNum(int pageNum) {
        }
    }

    // Name, address, latitude, longitude.
    private static final Object[][] PLACES = {
            {"Tin Shui Wai Station", "Tin Shui Wai, Yuen Long District", 22.4480, 114.0047},
            {"Kingswood Ginza", "12-18 Tin Yan Road, Tin Shui Wai", 22.4562, 114.0048},
            {"Tin Shui Wai Park", "Tin Shui Wai, Yuen Long District", 22.4580, 114.0030},
            {"Hong Kong Wetland Park", "Wetland Park Road, Tin Shui Wai", 22.4670, 114.0090},
            {"Long Ping Station", "Long Ping, Yuen Long", 22.4470, 114.0256},
            {"Yuen Long Station", "Yuen Long, Yuen Long District", 22.4460, 114.0350},
            {"YOHO Mall", "9 Long Yat Road, Yuen Long", 22.4455, 114.0345},
            {"Yuen Long Park", "Yuen Long Tai Yuk Road, Yuen Long", 22.4390, 114.0230},
            {"Yau Oi Estate", "Tuen Mun, Tuen Mun District", 22.4456, 113.9892},
            {"Siu Hong Station", "Tuen Mun, Tuen Mun District", 22.4114, 113.9788},
            {"Tuen Mun Hospital", "23 Tsing Chung Koon Road, Tuen Mun", 22.4070, 113.9760},
            {"Tuen Mun Town Plaza", "1 Tuen Shun Street, Tuen Mun", 22.3937, 113.9770},
            {"Tuen Mun Park", "Tuen Mun Heung Sze Wui Road, Tuen Mun", 22.3925, 113.9740},
            {"Hong Kong International Airport", "Chek Lap Kok, Lantau Island", 22.3080, 113.9185},
            {"Central Station", "Des Voeux Road Central, Central", 22.2819, 114.1581},
            {"Victoria Park", "Hing Fat Street, Causeway Bay", 22.2820, 114.1880},
            {"Tsim Sha Tsui Station", "Nathan Road, Tsim Sha Tsui", 22.2976, 114.1722},
            {"Mong Kok Station", "Nathan Road, Mong Kok", 22.3193, 114.1694},
            {"Sha Tin Station", "Sha Tin, New Territories", 22.3820, 114.1870},
            {"Hong Kong Science Park", "Science Park Road, Pak Shek Kok, Sha Tin", 22.4270, 114.2100},
    };

    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) throws AMapException {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        String keyword = query.keyword.toLowerCase(Locale.ROOT);
        ArrayList<PoiItem> found = new ArrayList<>();
        for (Object[] place : PLACES) {
            if (found.size() == query.pageSize) {
                break;
            }
            String name = (String) place[0];
            String address = (String) place[1];
            if (name.toLowerCase(Locale.ROOT).contains(keyword)
                    || address.toLowerCase(Locale.ROOT).contains(keyword)) {
                found.add(new PoiItem(name, address,
                        new LatLonPoint((Double) place[2], (Double) place[3])));
            }
        }
        // Every answer reports success, an empty list included; the library's service can answer
        // with an error code instead.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onPoiSearched(new PoiResult(query, found), AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }
}
