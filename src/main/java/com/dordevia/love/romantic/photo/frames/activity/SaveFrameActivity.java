/*
 * Displays the last saved picture by decoding the file whose path the save step left in Constants.
 */
package com.dordevia.love.romantic.photo.frames.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.dordevia.love.romantic.photo.frames.Constants;
import com.dordevia.love.romantic.photo.frames.R;

/**
 * Shows the picture just saved, read back from its file.
 */
public class SaveFrameActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_frame);
        ImageView savedImage = findViewById(R.id.saved_image);
        // Must start after a save has set the path. A file that can't be decoded gives null, and
        // the image view stays empty.
        savedImage.setImageBitmap(BitmapFactory.decodeFile(Constants.SavedImagePath));
    }
}
