/*
 * Stand-in for the smart-image-picker library, which no registry serves: written from this app's
 * calls only. It opens the system's image pick (asking for the read permission first when it is
 * missing) and hands the picked Uri to the listener.
 */
package com.myhexaville.smartimagepicker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

public class ImagePicker {
    public static final int PICK_IMAGE_REQUEST = 4501;
    public static final int READ_PERMISSION_REQUEST = 4502;

    public interface OnImagePickedListener {
        void onImagePicked(Uri imageUri);
    }

    private final Activity activity;
    private final Fragment fragment;
    private final OnImagePickedListener listener;

    public ImagePicker(Activity activity, @Nullable Fragment fragment, OnImagePickedListener listener) {
        this.activity = activity;
        this.fragment = fragment;
        this.listener = listener;
    }

    /** The stand-in offers the gallery only, whatever withCamera says. */
    public void choosePicture(boolean withCamera) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, READ_PERMISSION_REQUEST);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*");
        if (fragment != null) {
            fragment.startActivityForResult(intent, PICK_IMAGE_REQUEST);
        } else {
            activity.startActivityForResult(intent, PICK_IMAGE_REQUEST);
        }
    }

    public void handleActivityResult(int resultCode, int requestCode, @Nullable Intent data) {
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            listener.onImagePicked(data.getData());
        }
    }

    /** Once the read permission asked for by choosePicture is granted, the pick opens. */
    public void handlePermission(int requestCode, int[] grantResults) {
        if (requestCode == READ_PERMISSION_REQUEST && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            choosePicture(true);
        }
    }
}
