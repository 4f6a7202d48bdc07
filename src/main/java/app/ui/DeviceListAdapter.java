/*
 * Backs a ListView of media routes and shows each route's name. The caller fills the public routes
 * list. getView inflates a row once, keeps its holder in the view's tag, and reuses both when the
 * list recycles that row.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.mediarouter.media.MediaRouter;

import java.util.ArrayList;
import java.util.List;

import pt.iol.tviplayer.androidtv.R;

public final class DeviceListAdapter extends BaseAdapter {
    
    public List<MediaRouter.RouteInfo> routes = new ArrayList<>();
    
    @Override
    public final int getCount() {
        return routes.size();
    }
    
    @Override
    public final Object getItem(int position) {
        return routes.get(position);
    }
    
    @Override
    public final long getItemId(int position) {
        // The id is the hash of the route's string form, so it stays the same only while that
        // string does, and different routes may share a hash.
        return routes.get(position).toString().hashCode();
    }
    
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        DeviceViewHolder holder;
        
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.components_cast_device_list_item, parent, false);
            holder = new DeviceViewHolder(convertView);
            // Keeping the holder in the tag lets recycled rows skip findViewById.
            convertView.setTag(holder);
        } else {
            holder = (DeviceViewHolder) convertView.getTag();
        }
        
        MediaRouter.RouteInfo route = routes.get(position);
        holder.nameView.setText(route.getName());
        return convertView;
    }
    
    public final class DeviceViewHolder {
        public TextView nameView;
        
        public DeviceViewHolder(View view) {
            nameView = view.findViewById(R.id.device_name_list_item);
        }
    }
}
