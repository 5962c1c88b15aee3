package com.dordevia.love.romantic.photo.frames.activity;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordevia.love.romantic.photo.frames.R;
import com.dordevia.love.romantic.photo.frames.adapter.MySavedCardsAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The PNGs the editors saved under DCIM/RomanticFrames, newest first; the empty state when there
 * are none.
 */
public class MyCreationsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creations);
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "RomanticFrames");
        File[] saved = folder.listFiles((dir, name) -> name.endsWith(".png"));
        List<File> files = new ArrayList<>(saved == null ? new ArrayList<>() : Arrays.asList(saved));
        files.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        View emptyState = findViewById(R.id.empty_state);
        emptyState.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
        RecyclerView savedList = findViewById(R.id.saved_list);
        savedList.setLayoutManager(new GridLayoutManager(this, 2));
        // The ads SDK stand-in loads no native ads, so the list gets none to mix in.
        savedList.setAdapter(new MySavedCardsAdapter(this, files, new ArrayList<>(), emptyState));
    }
}
