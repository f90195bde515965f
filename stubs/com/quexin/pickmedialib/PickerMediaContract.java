package com.quexin.pickmedialib;
// Stand-in for pickmedialib's picker contract: opens a video list and returns the tapped MediaModel.

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.result.contract.ActivityResultContract;

import java.util.ArrayList;

public class PickerMediaContract extends ActivityResultContract<PickerMediaParameter, PickerMediaResult> {
    static final String EXTRA_MODEL = "MediaModel";
    static final String EXTRA_TYPE = "type";

    @Override
    public Intent createIntent(Context context, PickerMediaParameter input) {
        return new Intent(context, PickerActivity.class).putExtra(EXTRA_TYPE, input.getType());
    }

    @Override
    public PickerMediaResult parseResult(int resultCode, Intent intent) {
        ArrayList<MediaModel> list = new ArrayList<>();
        int type = 0;
        if (intent != null) {
            type = intent.getIntExtra(EXTRA_TYPE, 0);
            MediaModel model = intent.getParcelableExtra(EXTRA_MODEL);
            if (resultCode == Activity.RESULT_OK && model != null) {
                list.add(model);
            }
        }
        return new PickerMediaResult(!list.isEmpty(), type, list);
    }

    /** Lists the device's videos; tapping one returns it. */
    public static class PickerActivity extends Activity {

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setTitle("选择视频");
            int type = getIntent().getIntExtra(EXTRA_TYPE, 0);
            MediaUtils.loadVideo(this, list -> {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                if (list.isEmpty()) {
                    TextView empty = new TextView(this);
                    empty.setText("没有视频");
                    empty.setGravity(Gravity.CENTER);
                    setContentView(empty);
                    return;
                }
                ArrayList<String> rows = new ArrayList<>();
                for (MediaModel model : list) {
                    rows.add(model.getName() + "  " + model.getDurationText());
                }
                ListView listView = new ListView(this);
                listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
                listView.setOnItemClickListener((parent, view, position, id) -> {
                    setResult(RESULT_OK, new Intent()
                            .putExtra(EXTRA_MODEL, list.get(position))
                            .putExtra(EXTRA_TYPE, type));
                    finish();
                });
                setContentView(listView);
            });
        }
    }
}
