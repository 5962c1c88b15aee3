package com.dordevia.love.romantic.photo.frames.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordevia.love.romantic.photo.frames.R;
import com.dordevia.love.romantic.photo.frames.Utils.JsonUtils;
import com.dordevia.love.romantic.photo.frames.adapter.FramesListAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * One kind's frames in a grid, in the order of <kind>.json. A tap opens the editor at that frame:
 * single frames in FrameMakerActivity, double and triple ones in TwoFrameMakerActivity.
 */
public class FramesListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frames_list);
        String kind = getIntent().getStringExtra(getString(R.string.click_position_path));
        List<String> names = new ArrayList<>();
        for (JsonElement frame : JsonParser.parseString(JsonUtils.readJsonFromAssets(this, kind + ".json")).getAsJsonArray()) {
            names.add(frame.getAsJsonObject().get("name").getAsString());
        }
        Class<?> editor = "singleframe".equals(kind) ? FrameMakerActivity.class : TwoFrameMakerActivity.class;
        RecyclerView framesList = findViewById(R.id.frames_list);
        framesList.setLayoutManager(new GridLayoutManager(this, 2));
        // The ads SDK stand-in loads no native ads, so the grid gets none to mix in.
        framesList.setAdapter(new FramesListAdapter(this, position -> startActivity(new Intent(this, editor)
                .putExtra(getString(R.string.click_position_path), kind)
                .putExtra(getString(R.string.click_position), position)), names, new ArrayList<>(), kind));
    }
}
