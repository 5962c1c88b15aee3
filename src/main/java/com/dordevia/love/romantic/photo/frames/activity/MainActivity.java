/*
 * Shows the home menu and routes each choice: a menu row opens the frame grid for its kind, and
 * the creations button opens the saved pictures.
 */
package com.dordevia.love.romantic.photo.frames.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordevia.love.romantic.photo.frames.R;
import com.dordevia.love.romantic.photo.frames.adapter.HomeAdapter;

/**
 * The launcher: the three kinds of frame, and the way to the saved creations.
 */
public class MainActivity extends AppCompatActivity {
    /** Asset folder of each kind, in HomeAdapter's menu order. */
    static final String[] KINDS = {"singleframe", "doubleframe", "tripleframe"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        RecyclerView homeList = findViewById(R.id.home_list);
        homeList.setLayoutManager(new LinearLayoutManager(this));
        // The row position indexes KINDS, so HomeAdapter must report only positions 0 to 2.
        // Position 1, for instance, sends doubleframe as the kind.
        homeList.setAdapter(new HomeAdapter(this, position -> startActivity(new Intent(this, FramesListActivity.class)
                .putExtra(getString(R.string.click_position_path), KINDS[position]))));
        findViewById(R.id.my_creations).setOnClickListener(v -> startActivity(new Intent(this, MyCreationsActivity.class)));
    }
}
