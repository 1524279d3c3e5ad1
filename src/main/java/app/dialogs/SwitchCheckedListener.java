/*
 * Reacts to a switch or checkbox being toggled, with kind deciding what the target is and what the
 * toggle drives. Kinds 0 and 1 copy the checked state into a SharedPreferences boolean. Kind 8
 * sets a repeat flag on a playback screen and shows a toast. Every other kind turns a reminder on
 * or off on an editing screen. On Android 13 and later, turning a reminder on first checks the
 * notification permission; if it is missing, only the permission request is launched.
 */
package app.dialogs;

import compat.PermissionUtils;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.RatingDialogState;

import com.belrevia.calendar.MainActivity;
import com.belrevia.calendar.checklist.CheckListAddActivity;
import com.belrevia.calendar.checklist.CheckListEditActivity;
import com.belrevia.calendar.holidays.HolidayAddActivity;
import com.belrevia.calendar.holidays.HolidayEditActivity;
import com.belrevia.calendar.notes.NotesAddActivity;
import com.belrevia.calendar.notes.NotesEditActivity;
import com.belrevia.calendar.voicenotes.VoiceNotePlayActivity;
import com.belrevia.calendar.voicenotes.VoiceNotesAddActivity;
import com.belrevia.calendar.voicenotes.VoiceNotesEditActivity;

import app.ids3.StringResources;

import app.util.ToastUtils;

public final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Values 0 to 9 each have a case. Anything else reaches the default branch, which casts the
     * target to VoiceNotesEditActivity.
     */
    public final int kind;
    /**
     * Its runtime type must match the kind: a RatingDialogState for 0, MainActivity for 1,
     * VoiceNotePlayActivity for 8, and the matching reminder screen otherwise. A mismatch throws
     * ClassCastException on the first toggle. Kind 8 is the exception, because its try block
     * catches the error and prints it.
     */
    public final Object target;

    public SwitchCheckedListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        switch (kind) {
            // Both branches write the same key with isChecked, so the stored value always equals
            // the current check state. apply updates the in-memory preferences at once and writes
            // to disk in the background.
            case 0: {
                if (isChecked) {
                    RatingDialogState holder = (RatingDialogState) target;
                    SharedPreferences.Editor editor = ((SharedPreferences) holder.ratingPrefs).edit();
                    editor.putBoolean((String) holder.neverShowKey, true);
                    editor.apply();
                } else {
                    RatingDialogState holder = (RatingDialogState) target;
                    SharedPreferences.Editor editor = ((SharedPreferences) holder.ratingPrefs).edit();
                    editor.putBoolean((String) holder.neverShowKey, false);
                    editor.apply();
                }
                break;
            }
            // Same pattern as kind 0, on MainActivity's inAppPrefs under the fixed key
            // do_not_show_purchase_dialog. Unchecking writes an explicit false rather than
            // removing the key.
            case 1: {
                if (isChecked) {
                    SharedPreferences.Editor editor = ((MainActivity) target).inAppPrefs.edit();
                    editor.putBoolean("do_not_show_purchase_dialog", true);
                    editor.apply();
                } else {
                    SharedPreferences.Editor editor = ((MainActivity) target).inAppPrefs.edit();
                    editor.putBoolean("do_not_show_purchase_dialog", false);
                    editor.apply();
                }
                break;
            }
            // Kinds 2 to 7, 9 and the default share one shape on different activity classes.
            // Turning on shows alarmLayout, sets reminderEnabled to "1" and sets the permission
            // flag to true. Turning off hides the layout, sets "0" and sets the flag to false.
            case 2: {
                if (isChecked) {
                    // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so
                    // older versions skip the check and enable the reminder straight away. For
                    // example, on API 34 without the grant, checking the switch launches the
                    // request and leaves reminderEnabled as it was. On API 31 the same toggle sets
                    // it to "1" at once.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        CheckListAddActivity activity = (CheckListAddActivity) target;
                        int permissionState = PermissionUtils.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS");
                        // Only the permission request is launched in this branch. alarmLayout and
                        // both fields keep their previous values, and the switch's own checked
                        // state is not touched here.
                        if (permissionState != PackageManager.PERMISSION_GRANTED) {
                            activity.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                        } else {
                            // reminderEnabled is a text flag, "1" for on and "0" for off, so code
                            // reading it must compare strings, not booleans.
                            activity.alarmLayout.setVisibility(View.VISIBLE);
                            activity.reminderEnabled = "1";
                            activity.notificationsAllowed = true;
                        }
                    } else {
                        CheckListAddActivity activity = (CheckListAddActivity) target;
                        activity.alarmLayout.setVisibility(View.VISIBLE);
                        activity.reminderEnabled = "1";
                        activity.notificationsAllowed = true;
                    }
                } else {
                    // Turning a reminder off never checks or requests the permission; it only
                    // clears the screen's state.
                    CheckListAddActivity activity = (CheckListAddActivity) target;
                    // GONE rather than INVISIBLE takes the alarm controls out of the layout, so
                    // the space they used is given back to the rest of the screen.
                    activity.alarmLayout.setVisibility(View.GONE);
                    activity.reminderEnabled = "0";
                    activity.notificationsAllowed = false;
                }
                break;
            }
            // Kind 3 is kind 2 for CheckListEditActivity, which holds its own permissionLauncher,
            // alarmLayout and flags.
            case 3: {
                if (isChecked) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        CheckListEditActivity activity = (CheckListEditActivity) target;
                        int permissionState = PermissionUtils.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS");
                        if (permissionState != PackageManager.PERMISSION_GRANTED) {
                            activity.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                        } else {
                            activity.alarmLayout.setVisibility(View.VISIBLE);
                            activity.reminderEnabled = "1";
                            activity.notificationsAllowed = true;
                        }
                    } else {
                        CheckListEditActivity activity = (CheckListEditActivity) target;
                        activity.alarmLayout.setVisibility(View.VISIBLE);
                        activity.reminderEnabled = "1";
                        activity.notificationsAllowed = true;
                    }
                } else {
                    CheckListEditActivity activity = (CheckListEditActivity) target;
                    activity.alarmLayout.setVisibility(View.GONE);
                    activity.reminderEnabled = "0";
                    activity.notificationsAllowed = false;
                }
                break;
            }
            // Kind 4 applies the reminder pattern to HolidayAddActivity.
            case 4: {
                if (isChecked) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        HolidayAddActivity activity = (HolidayAddActivity) target;
                        int permissionState = PermissionUtils.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS");
                        if (permissionState != PackageManager.PERMISSION_GRANTED) {
                            activity.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                        } else {
                            activity.alarmLayout.setVisibility(View.VISIBLE);
                            activity.reminderEnabled = "1";
                            activity.notificationsAllowed = true;
                        }
                    } else {
                        HolidayAddActivity activity = (HolidayAddActivity) target;
                        activity.alarmLayout.setVisibility(View.VISIBLE);
                        activity.reminderEnabled = "1";
                        activity.notificationsAllowed = true;
                    }
                } else {
                    HolidayAddActivity activity = (HolidayAddActivity) target;
                    activity.alarmLayout.setVisibility(View.GONE);
                    activity.reminderEnabled = "0";
                    activity.notificationsAllowed = false;
                }
                break;
            }
            // Kind 5, on HolidayEditActivity, records the state in notificationGranted instead of
            // notificationsAllowed. Code that reads the flag on that screen must use that name.
            case 5: {
                if (isChecked) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        HolidayEditActivity activity = (HolidayEditActivity) target;
                        int permissionState = PermissionUtils.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS");
                        if (permissionState != PackageManager.PERMISSION_GRANTED) {
                            activity.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                        } else {
                            activity.alarmLayout.setVisibility(View.VISIBLE);
                            activity.reminderEnabled = "1";
                            activity.notificationGranted = true;
                        }
                    } else {
                        HolidayEditActivity activity = (HolidayEditActivity) target;
                        activity.alarmLayout.setVisibility(View.VISIBLE);
                        activity.reminderEnabled = "1";
                        activity.notificationGranted = true;
                    }
                } else {
                    HolidayEditActivity activity = (HolidayEditActivity) target;
                    activity.alarmLayout.setVisibility(View.GONE);
                    activity.reminderEnabled = "0";
                    activity.notificationGranted = false;
                }
                break;
            }
            // Kind 6, on NotesAddActivity, launches notificationPermissionLauncher, the name that
            // screen gives its request launcher.
            case 6: {
                if (isChecked) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        NotesAddActivity activity = (NotesAddActivity) target;
                        int permissionState = PermissionUtils.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS");
                        if (permissionState != PackageManager.PERMISSION_GRANTED) {
                            activity.notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                        } else {
                            activity.alarmLayout.setVisibility(View.VISIBLE);
                            activity.reminderEnabled = "1";
                            activity.notificationsAllowed = true;
                        }
                    } else {
                        NotesAddActivity activity = (NotesAddActivity) target;
                        activity.alarmLayout.setVisibility(View.VISIBLE);
                        activity.reminderEnabled = "1";
                        activity.notificationsAllowed = true;
                    }
                } else {
                    NotesAddActivity activity = (NotesAddActivity) target;
                    activity.alarmLayout.setVisibility(View.GONE);
                    activity.reminderEnabled = "0";
                    activity.notificationsAllowed = false;
                }
                break;
            }
            // Kind 7 applies the reminder pattern to NotesEditActivity.
            case 7: {
                if (isChecked) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        NotesEditActivity activity = (NotesEditActivity) target;
                        int permissionState = PermissionUtils.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS");
                        if (permissionState != PackageManager.PERMISSION_GRANTED) {
                            activity.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                        } else {
                            activity.alarmLayout.setVisibility(View.VISIBLE);
                            activity.reminderEnabled = "1";
                            activity.notificationsAllowed = true;
                        }
                    } else {
                        NotesEditActivity activity = (NotesEditActivity) target;
                        activity.alarmLayout.setVisibility(View.VISIBLE);
                        activity.reminderEnabled = "1";
                        activity.notificationsAllowed = true;
                    }
                } else {
                    NotesEditActivity activity = (NotesEditActivity) target;
                    activity.alarmLayout.setVisibility(View.GONE);
                    activity.reminderEnabled = "0";
                    activity.notificationsAllowed = false;
                }
                break;
            }
            // Kind 8 stores the toggle in the player's repeatEnabled field and confirms it with a
            // toast showing the repeat-on or repeat-off string.
            case 8: {
                // The try covers the cast, the field write and the resource lookup. A failed cast
                // leaves everything unchanged. A failure after the field write leaves
                // repeatEnabled updated with no toast shown.
                try {
                    if (isChecked) {
                        ((VoiceNotePlayActivity) target).repeatEnabled = true;
                        ToastUtils.show(0, (VoiceNotePlayActivity) target,
                                ((VoiceNotePlayActivity) target)
                                        .getResources().getString(StringResources.repeat_on_text));
                    } else {
                        ((VoiceNotePlayActivity) target).repeatEnabled = false;
                        ToastUtils.show(0, (VoiceNotePlayActivity) target,
                                ((VoiceNotePlayActivity) target)
                                        .getResources().getString(StringResources.repeat_off_text));
                    }
                } catch (Exception exc) {
                    exc.printStackTrace();
                }
                break;
            }
            // Kind 9 applies the reminder pattern to VoiceNotesAddActivity.
            case 9: {
                if (isChecked) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        VoiceNotesAddActivity activity = (VoiceNotesAddActivity) target;
                        int permissionState = PermissionUtils.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS");
                        if (permissionState != PackageManager.PERMISSION_GRANTED) {
                            activity.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                        } else {
                            activity.alarmLayout.setVisibility(View.VISIBLE);
                            activity.reminderEnabled = "1";
                            activity.notificationsAllowed = true;
                        }
                    } else {
                        VoiceNotesAddActivity activity = (VoiceNotesAddActivity) target;
                        activity.alarmLayout.setVisibility(View.VISIBLE);
                        activity.reminderEnabled = "1";
                        activity.notificationsAllowed = true;
                    }
                } else {
                    VoiceNotesAddActivity activity = (VoiceNotesAddActivity) target;
                    activity.alarmLayout.setVisibility(View.GONE);
                    activity.reminderEnabled = "0";
                    activity.notificationsAllowed = false;
                }
                break;
            }
            // Applies the reminder pattern to VoiceNotesEditActivity for kind 10 or any other
            // unlisted value, negative ones included.
            default: {
                if (isChecked) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        VoiceNotesEditActivity activity = (VoiceNotesEditActivity) target;
                        int permissionState = PermissionUtils.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS");
                        if (permissionState != PackageManager.PERMISSION_GRANTED) {
                            activity.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                        } else {
                            activity.alarmLayout.setVisibility(View.VISIBLE);
                            activity.reminderEnabled = "1";
                            activity.notificationsAllowed = true;
                        }
                    } else {
                        VoiceNotesEditActivity activity = (VoiceNotesEditActivity) target;
                        activity.alarmLayout.setVisibility(View.VISIBLE);
                        activity.reminderEnabled = "1";
                        activity.notificationsAllowed = true;
                    }
                } else {
                    VoiceNotesEditActivity activity = (VoiceNotesEditActivity) target;
                    activity.alarmLayout.setVisibility(View.GONE);
                    activity.reminderEnabled = "0";
                    activity.notificationsAllowed = false;
                }
                break;
            }
        }
    }
}
