/*
 * Holds the seven text views of one forecast row, found once when the holder is created so each
 * bind can reuse them.
 */
package app.weather;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ids3.ResourceIds;

/**
 * Row of a forecast list (list_row), bound by ScreenListAdapter mode 10. iconView shows its text
 * in the weather font.
 */
public final class WeatherViewHolder extends RecyclerView.ViewHolder {
    public final TextView dateText;
    public final TextView temperatureText;
    public final TextView descriptionText;
    public final TextView windText;
    public final TextView pressureText;
    public final TextView humidityText;
    public final TextView iconView;

    /**
     * findViewById returns null when the inflated row has no view with that id. The fields are
     * final, so a holder keeps whatever was found here.
     */
    public WeatherViewHolder(View view) {
        super(view);
        dateText = view.findViewById(ResourceIds.itemDate);
        temperatureText = view.findViewById(ResourceIds.itemTemperature);
        descriptionText = view.findViewById(ResourceIds.itemDescription);
        windText = view.findViewById(ResourceIds.itemWind);
        pressureText = view.findViewById(ResourceIds.itemPressure);
        humidityText = view.findViewById(ResourceIds.itemHumidity);
        iconView = view.findViewById(ResourceIds.itemIcon);
    }
}
