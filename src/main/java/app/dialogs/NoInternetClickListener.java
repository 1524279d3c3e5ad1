/*
 * Handles a button click on a dialog whose shared state lives in a RatingDialogState. When online,
 * kind 0 records the never-show flag and opens a market details page for the stored package name.
 * When offline, kind 0 swaps the dialog for a connection-problem dialog. Any other kind closes the
 * dialog, finishes the holder's activity and ends the process.
 */
package app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.LayoutInflater;

import androidx.appcompat.widget.RatingDialogState;

import androidx.appcompat.app.AlertDialog;

import network.NetworkHelper;

import app.ids.LayoutIds;
import app.ids.StringIds;

public final class NoInternetClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final RatingDialogState holder;

    public NoInternetClickListener(RatingDialogState holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        switch (kind) {
            case 0: {
                if (holder.networkHelper.isOnline()) {
                    // The flag is applied before the intent fires, so it stays set even if
                    // startActivity throws because nothing handles the market scheme.
                    SharedPreferences.Editor editor = ((SharedPreferences) holder.ratingPrefs).edit();
                    editor.putBoolean((String) holder.neverShowKey, true);
                    editor.apply();
                    String str = (String) holder.packageName;
                    ((Context) holder.context).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + str)));
                    dialog.dismiss();
                } else {
                    // The current dialog is dismissed before the replacement is built, so the two
                    // never stack on screen.
                    dialog.dismiss();
                    NetworkHelper helper = holder.networkHelper;
                    Context ctx = (Context) holder.context;
                    // Builder, resource or inflation errors are only printed, which leaves the
                    // user with no dialog at all.
                    try {
                        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
                        builder.setTitle(ctx.getResources().getString(
                                StringIds.common_conn_problem_text));
                        builder.setPositiveButton(ctx.getResources().getString(
                                        StringIds.common_go_back_text),
                                new SwitchClickListener(0, helper));
                        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        builder.setView(inflater.inflate(LayoutIds.dialog_no_internet, null));
                        builder.create().show();
                    } catch (Exception exc) {
                        exc.printStackTrace();
                    }
                }
                break;
            }
            default: {
                dialog.dismiss();
                ((Activity) holder.activity).finish();
                // Runs after finish(), so it ends the whole process, not just this activity.
                System.exit(0);
                break;
            }
        }
    }
}
