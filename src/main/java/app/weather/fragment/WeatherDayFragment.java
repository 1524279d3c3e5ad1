package app.weather.fragment;

import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.m0_2;
import androidx.fragment.app.s;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrevia.calendar.weather.activities.WeatherActivity;

import app.calendar.listeners.ScreenListAdapter;
import app.ids3.LayoutIds;
import app.ids3.ResourceIds;

/**
 * Lists one day's weather items. The "day" argument picks the list: 0 is the first day, 1 the
 * second, and any other value the remaining days.
 */
public class WeatherDayFragment extends s {
    @Override
    public final View r(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        X = true;
        m0_2 fragmentManager = this.O;
        if (fragmentManager != null) {
            fragmentManager.H.c(this);
        } else {
            this.Y = true;
        }
        BaseBundle bundle = this.C;
        View inflate = layoutInflater.inflate(LayoutIds.fragment_recycler_view, viewGroup, false);
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(ResourceIds.recyclerView);
        g();
        recyclerView.setLayoutManager(new LinearLayoutManager(1));
        ScreenListAdapter screenListAdapter;
        // The cast fails unless the object from e() is a WeatherActivity.
        WeatherActivity weatherActivity = (WeatherActivity) e();
        // getInt returns 0 for a missing key, so an absent "day" shows the first day; a null
        // bundle throws here.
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
