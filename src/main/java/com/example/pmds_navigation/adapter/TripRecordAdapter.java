/*
 * Binds a list of TripRecord objects to rows of the item_trip_record layout for a RecyclerView,
 * one row per record. onCreateViewHolder inflates a row, and ViewHolder looks up its six views
 * once. onBindViewHolder then formats the record's date, mode text, route, distance and carbon
 * figure into those views and picks an icon by transport mode. updateData swaps in a new list and
 * redraws every row.
 */
package com.example.pmds_navigation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.pmds_navigation.R;
import com.example.pmds_navigation.model.TripRecord;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class TripRecordAdapter extends RecyclerView.Adapter<TripRecordAdapter.ViewHolder> {
    /**
     * Kept by reference as passed in; a null list counts as empty in getItemCount.
     */
    private List<TripRecord> tripRecords;
    private Context context;
    /**
     * One formatter serves every row, giving the trip time to the minute in the device's default
     * locale.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    public TripRecordAdapter(Context context, List<TripRecord> tripRecords) {
        this.context = context;
        this.tripRecords = tripRecords;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trip_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TripRecord record = tripRecords.get(position);
        
        // 设置日期
        holder.tvTripDate.setText(dateFormat.format(record.getTripDate()));
        
        // 设置交通方式
        holder.tvTransportMode.setText(record.getTransportModeText());
        
        // 设置起点和终点
        String route = "From: " + record.getStartPoint() + "\nTo: " + record.getEndPoint();
        // The newline puts start and end on separate lines of the same TextView.
        holder.tvRoute.setText(route);
        
        // 设置距离
        holder.tvDistance.setText(String.format(Locale.getDefault(), "Distance: %.1f km", record.getDistance()));
        
        // 设置节约的碳排放
        holder.tvCarbonSaved.setText(String.format(Locale.getDefault(), "Carbon Saved: %.2f kg", record.getCarbonSaved()));
        
        // 设置交通方式图标
        setTransportIcon(holder.ivTransportIcon, record.getTransportMode());
    }

    @Override
    public int getItemCount() {
        return tripRecords == null ? 0 : tripRecords.size();
    }
    
    private void setTransportIcon(ImageView imageView, int transportMode) {
        // 根据不同交通方式设置对应图标
        switch (transportMode) {
            // Icons come from the platform's built-in menu drawables; walking and any unrecognised
            // mode value share the default branch.
            case TripRecord.TRANSPORT_MODE_CYCLING:
                imageView.setImageResource(android.R.drawable.ic_menu_compass);
                break;
            case TripRecord.TRANSPORT_MODE_PMD:
                imageView.setImageResource(android.R.drawable.ic_menu_share);
                break;
            case TripRecord.TRANSPORT_MODE_PUBLIC_TRANSPORT:
                imageView.setImageResource(android.R.drawable.ic_menu_send);
                break;
            case TripRecord.TRANSPORT_MODE_WALKING:
            default:
                imageView.setImageResource(android.R.drawable.ic_menu_directions);
                break;
        }
    }

    // 更新数据方法
    public void updateData(List<TripRecord> newRecords) {
        this.tripRecords = newRecords;
        // notifyDataSetChanged rebinds all visible rows, since no per-item change information is
        // computed.
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTripDate;
        TextView tvTransportMode;
        TextView tvRoute;
        TextView tvDistance;
        TextView tvCarbonSaved;
        ImageView ivTransportIcon;
        
        ViewHolder(View itemView) {
            super(itemView);
            // Views are found once per holder, so each later bind reuses them without further
            // lookups.
            tvTripDate = itemView.findViewById(R.id.tvTripDate);
            tvTransportMode = itemView.findViewById(R.id.tvTransportMode);
            tvRoute = itemView.findViewById(R.id.tvRoute);
            tvDistance = itemView.findViewById(R.id.tvDistance);
            tvCarbonSaved = itemView.findViewById(R.id.tvCarbonSaved);
            ivTransportIcon = itemView.findViewById(R.id.ivTransportIcon);
        }
    }
}
