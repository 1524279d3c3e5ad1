package com.obsez.android.lib.filechooser;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the android-file-chooser library's dialog: lists a folder, opens a tapped folder
 * ("..": its parent) and hands a tapped file to the Result.
 */
public class ChooserDialog {

    public interface Result {
        void onChoosePath(String path, File pathFile);
    }

    private Context context;
    private File current;
    private Result result;
    private AlertDialog dialog;

    public ChooserDialog with(Context context) {
        this.context = context;
        return this;
    }

    public ChooserDialog withStartFile(String startFile) {
        current = new File(startFile);
        return this;
    }

    public ChooserDialog withChosenListener(Result result) {
        this.result = result;
        return this;
    }

    public ChooserDialog build() {
        final List<File> entries = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        // Without withStartFile, current is null here and build throws, unlike the library, which
        // starts from external storage when no start file is set.
        if (current.getParentFile() != null) {
            entries.add(current.getParentFile());
            labels.add("..");
        }
        File[] files = current.listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                entries.add(file);
                labels.add(file.isDirectory() ? file.getName() + "/" : file.getName());
            }
        }
        dialog = new AlertDialog.Builder(context)
                .setTitle(current.getPath())
                .setItems(labels.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        File chosen = entries.get(which);
                        if (chosen.isDirectory()) {
                            current = chosen;
                            build().show();
                        } else if (result != null) {
                            result.onChoosePath(chosen.getAbsolutePath(), chosen);
                        }
                    }
                })
                .create();
        return this;
    }

    public ChooserDialog show() {
        dialog.show();
        return this;
    }
}
