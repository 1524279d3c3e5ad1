package app.ids3;

import com.belrevia.calendar.MainActivity;
import n4.h_2;
import s6.e_2;

public final class MainActivityAction extends e_2 {

    public final MainActivity activity;

    public MainActivityAction( final MainActivity mainActivity ) {
        super( 25 );
        activity = mainActivity;
    }

    @Override
    public final void t( final h_2 request ) {
        request.b( true );
        // This throws NullPointerException if boomMenuButton has not been set on the activity.
        activity.boomMenuButton.j( false );
    }

}
