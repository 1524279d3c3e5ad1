package events;

import android.content.Intent;

import com.belrevia.calendar.diary.AddDiaryActivity;
import com.belrevia.calendar.diary.AddRatingActivity;
import com.belrevia.calendar.diary.DiaryDetailActivity;
import com.belrevia.calendar.diary.doodle.AddDoodleActivity;
import com.nightonke.boommenu.OnBoomListener;

/**
 * The diary screen's boom menu (mode 22, the only one constructed): piece 0 adds an entry, 1 a
 * day rating, 2 a doodle, each for the shown date. The add screen returns entry_date with request
 * code 2, which DiaryDetailActivity reloads.
 */
public final class BoomMenuListener implements OnBoomListener {
    public final int mode;
    public final DiaryDetailActivity activity;

    public BoomMenuListener(int mode, DiaryDetailActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClicked(int index) {
        Class<?> screen;
        switch (index) {
            case 0:
                screen = AddDiaryActivity.class;
                break;
            case 1:
                screen = AddRatingActivity.class;
                break;
            default:
                screen = AddDoodleActivity.class;
        }
        Intent intent = new Intent(activity, screen);
        intent.putExtra("entry_date", activity.entryDate);
        activity.startActivityForResult(intent, 2);
    }
}
