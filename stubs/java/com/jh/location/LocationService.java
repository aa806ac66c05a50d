// Plain stand-in for the device's location and the map component: the fix comes from the settings
// location.latitude / location.longitude (none when empty), and the "map" is a page naming the route's
// start and end points.
package com.jh.location;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.common.app.application.AppSystem;
import com.jh.locationcomponentinterface.dto.LocationInfo;
import com.jh.locationcomponentinterface.dto.LocationOption;
import com.jh.locationcomponentinterface.listener.JHLocationListener;
import com.jh.locationcomponentinterface.listener.JHMapListener;

import java.util.ArrayList;
import java.util.List;

public class LocationService {
    private static final LocationService instance = new LocationService();
    private final List<JHLocationListener> listeners = new ArrayList<JHLocationListener>();

    public static LocationService getInstance() {
        return instance;
    }

    public void registerListener(Context context, int type, final JHLocationListener listener) {
        listeners.add(listener);
        final String latitude = AppSystem.getInstance().getSetting("location.latitude");
        final String longitude = AppSystem.getInstance().getSetting("location.longitude");
        if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listeners.contains(listener)) {
                    listener.onLocationChanged(new LocationInfo(Double.parseDouble(latitude),
                            Double.parseDouble(longitude)), true);
                }
            }
        });
    }

    public void unregisterListener(JHLocationListener listener) {
        listeners.remove(listener);
    }

    public Fragment showDesAndLoc(LocationOption option, JHMapListener listener) {
        RouteFragment fragment = new RouteFragment();
        fragment.option = option;
        return fragment;
    }

    public static class RouteFragment extends Fragment {
        private LocationOption option;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView view = new TextView(getActivity());
            view.setText("起点 " + option.getStart() + "\n终点 " + option.getEnd());
            view.setCompoundDrawablesWithIntrinsicBounds(option.getStartIcon(), 0, option.getEndIcon(), 0);
            return view;
        }
    }
}
