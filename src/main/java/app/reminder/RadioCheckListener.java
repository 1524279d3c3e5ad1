/*
 * Turns a radio-button choice into state on one of three screens, chosen by the mode given at
 * construction. In modes 0 and 1 it writes the selected repeat interval into fields of the add or
 * edit activity, which that activity reads later. In any other mode it stores the chosen weekday
 * in the settings activity's weeklyPrefs, as 0 for Sunday through 6 for Saturday. The target must
 * be the activity class its mode expects, because the branches cast it.
 */
package app.reminder;

import android.content.SharedPreferences;
import android.widget.RadioGroup;

import com.belrevia.calendar.reminders.ReminderAddActivity;
import com.belrevia.calendar.reminders.ReminderEditActivity;
import com.belrevia.calendar.setting.SettingActivity;

import app.ui.widget.BaseActivity;

import app.ids3.ResourceIds;

public final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {

    /**
     * Activity whose fields or preferences are written; its class must match mode:
     * ReminderAddActivity for 0, ReminderEditActivity for 1, SettingActivity otherwise.
     */
    public final BaseActivity target;
    // 0: add screen, 1: edit screen, any other value: settings screen
    public final int mode;

    public RadioCheckListener(BaseActivity target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // The mode is final, so one listener instance always drives the same screen, whichever
        // radio button is checked.
        switch (this.mode) {
            case 0:
                // Interval letters run from a for one-time through h for yearly, the same letters
                // ReminderListAdapter maps to display text, and repeatIndex runs from 1 for daily
                // to 7 for yearly. One-time sets only the letter and leaves repeatIndex as it was.
                // An id outside these eight changes nothing.
                if (checkedId == ResourceIds.rb_one_time) ((ReminderAddActivity) target).repeatType = "a";
                else if (checkedId == ResourceIds.rb_daily) {
                    ((ReminderAddActivity) target).repeatType = "b";
                    ((ReminderAddActivity) target).repeatIndex = 1;
                } else if (checkedId == ResourceIds.rb_weekly) {
                    ((ReminderAddActivity) target).repeatType = "c";
                    ((ReminderAddActivity) target).repeatIndex = 2;
                } else if (checkedId == ResourceIds.rb_fort_night) {
                    ((ReminderAddActivity) target).repeatType = "d";
                    ((ReminderAddActivity) target).repeatIndex = 3;
                } else if (checkedId == ResourceIds.rb_monthly) {
                    ((ReminderAddActivity) target).repeatType = "e";
                    ((ReminderAddActivity) target).repeatIndex = 4;
                } else if (checkedId == ResourceIds.rb_quarterly) {
                    ((ReminderAddActivity) target).repeatType = "f";
                    ((ReminderAddActivity) target).repeatIndex = 5;
                } else if (checkedId == ResourceIds.rb_half_yearly) {
                    ((ReminderAddActivity) target).repeatType = "g";
                    ((ReminderAddActivity) target).repeatIndex = 6;
                } else if (checkedId == ResourceIds.rb_yearly) {
                    ((ReminderAddActivity) target).repeatType = "h";
                    ((ReminderAddActivity) target).repeatIndex = 7;
                }
                break;
            // The edit screen keeps the interval letter, a to h, in reminderInterval and the
            // index, 1 to 7, in repeatType as an int; on the add screen repeatType holds the
            // letter instead. For example, picking weekly sets reminderInterval to c and
            // repeatType to 2.
            case 1:
                // dailyReminder is written only here, as o, and for daily, as d; weekly through
                // yearly leave it at its previous value, and one-time leaves repeatType at its
                // previous value.
                if (checkedId == ResourceIds.rb_one_time) {
                    ((ReminderEditActivity) target).dailyReminder = "o";
                    ((ReminderEditActivity) target).reminderInterval = "a";
                }

                if (checkedId == ResourceIds.rb_daily) {
                    ((ReminderEditActivity) target).dailyReminder = "d";
                    ((ReminderEditActivity) target).reminderInterval = "b";
                    ((ReminderEditActivity) target).repeatType = 1;
                }

                if (checkedId == ResourceIds.rb_weekly) {
                    ((ReminderEditActivity) target).reminderInterval = "c";
                    ((ReminderEditActivity) target).repeatType = 2;
                }

                if (checkedId == ResourceIds.rb_fort_night) {
                    ((ReminderEditActivity) target).reminderInterval = "d";
                    ((ReminderEditActivity) target).repeatType = 3;
                }

                if (checkedId == ResourceIds.rb_monthly) {
                    ((ReminderEditActivity) target).reminderInterval = "e";
                    ((ReminderEditActivity) target).repeatType = 4;
                }

                if (checkedId == ResourceIds.rb_quarterly) {
                    ((ReminderEditActivity) target).reminderInterval = "f";
                    ((ReminderEditActivity) target).repeatType = 5;
                }

                if (checkedId == ResourceIds.rb_half_yearly) {
                    ((ReminderEditActivity) target).reminderInterval = "g";
                    ((ReminderEditActivity) target).repeatType = 6;
                }

                if (checkedId == ResourceIds.rb_yearly) {
                    ((ReminderEditActivity) target).reminderInterval = "h";
                    ((ReminderEditActivity) target).repeatType = 7;
                }
                break;
            default:
                // The try also covers the cast. If the target is not a SettingActivity, or editing
                // fails, the exception is printed and the choice is not saved.
                if (checkedId == ResourceIds.rb_sunday) {
                    try {
                        SharedPreferences.Editor editor = ((SettingActivity) target).weeklyPrefs.edit();
                        editor.putInt("weekly_number", 0);
                        // apply() updates the in-memory preferences at once and writes to disk in
                        // the background, so the listener returns without waiting.
                        editor.apply();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (checkedId == ResourceIds.rb_monday) {
                    try {
                        SharedPreferences.Editor editor = ((SettingActivity) target).weeklyPrefs.edit();
                        editor.putInt("weekly_number", 1);
                        editor.apply();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (checkedId == ResourceIds.rb_tuesday) {
                    try {
                        SharedPreferences.Editor editor = ((SettingActivity) target).weeklyPrefs.edit();
                        editor.putInt("weekly_number", 2);
                        editor.apply();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (checkedId == ResourceIds.rb_wednesday) {
                    try {
                        SharedPreferences.Editor editor = ((SettingActivity) target).weeklyPrefs.edit();
                        editor.putInt("weekly_number", 3);
                        editor.apply();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (checkedId == ResourceIds.rb_thursday) {
                    try {
                        SharedPreferences.Editor editor = ((SettingActivity) target).weeklyPrefs.edit();
                        editor.putInt("weekly_number", 4);
                        editor.apply();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (checkedId == ResourceIds.rb_friday) {
                    try {
                        SharedPreferences.Editor editor = ((SettingActivity) target).weeklyPrefs.edit();
                        editor.putInt("weekly_number", 5);
                        editor.apply();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (checkedId == ResourceIds.rb_saturday) {
                    try {
                        SharedPreferences.Editor editor = ((SettingActivity) target).weeklyPrefs.edit();
                        editor.putInt("weekly_number", 6);
                        editor.apply();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                break;
        }
    }
}
