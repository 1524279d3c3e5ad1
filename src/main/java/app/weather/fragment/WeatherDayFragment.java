/*
 * Shows one day's weather items as a vertical list inside a WeatherActivity. onCreateView inflates
 * a recycler layout, gives it a linear layout manager, and chooses which of the host activity's
 * item lists to show from the "day" argument.
 */
package app.weather.fragment;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrevia.calendar.weather.activities.WeatherActivity;

import app.calendar.listeners.ScreenListAdapter;
import app.ids3.LayoutIds;
import app.ids3.ResourceIds;

public class WeatherDayFragment extends Fragment {
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Retaining the instance keeps this fragment object across configuration changes instead
        // of recreating it.
        setRetainInstance(true);
        // Arguments must have been set: a null bundle makes the getInt call below throw, while a
        // bundle without "day" reads as 0.
        BaseBundle bundle = getArguments();
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View inflate = layoutInflater.inflate(LayoutIds.fragment_recycler_view, viewGroup, false);
        RecyclerView recyclerView = inflate.findViewById(ResourceIds.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        ScreenListAdapter screenListAdapter;
        // The cast fails unless the fragment's activity is a WeatherActivity.
        WeatherActivity weatherActivity = (WeatherActivity) getActivity();
        // Day 0 maps to firstDayItems, 1 to secondDayItems, and any other value, such as 2 or -1,
        // to otherDayItems. A missing key also lands on firstDayItems.
        if (bundle.getInt("day") == 0) {
            screenListAdapter = new ScreenListAdapter(weatherActivity, weatherActivity.firstDayItems);
        } else if (bundle.getInt("day") == 1) {
            screenListAdapter = new ScreenListAdapter(weatherActivity, weatherActivity.secondDayItems);
        } else {
            screenListAdapter = new ScreenListAdapter(weatherActivity, weatherActivity.otherDayItems);
        }
        recyclerView.setAdapter(screenListAdapter);
        return inflate;
    }
}
