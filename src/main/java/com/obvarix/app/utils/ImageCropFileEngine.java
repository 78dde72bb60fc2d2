package com.obvarix.app.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.Crop;
import com.luck.picture.lib.engine.CropFileEngine;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * PictureSelector 的裁剪引擎。The picked image is cropped in the middle to aspectX:aspectY (the
 * no-argument form keeps its own shape), written to the destination PictureSelector gives, and
 * handed back through the fragment's onActivityResult with the request code, the way a crop screen
 * would answer. If the image cannot be read or written, the result carries no output, and
 * PictureSelector hands the picked file on uncropped.
 */
public class ImageCropFileEngine implements CropFileEngine {
    private int aspectX;
    private int aspectY;

    public ImageCropFileEngine() {
    }

    public ImageCropFileEngine(int aspectX, int aspectY) {
        this.aspectX = aspectX;
        this.aspectY = aspectY;
    }

    @Override
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
        Intent data = new Intent();
        ContentResolver resolver = fragment.requireContext().getContentResolver();
        try (InputStream in = resolver.openInputStream(srcUri);
             InputStream exifIn = resolver.openInputStream(srcUri);
             OutputStream out = new FileOutputStream(destinationUri.getPath())) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // Photos are often stored sideways with an EXIF orientation; the crop is taken from
            // the upright picture.
            Matrix matrix = new Matrix();
            switch (new ExifInterface(exifIn).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    matrix.postRotate(90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    matrix.postRotate(180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    matrix.postRotate(270);
                    break;
            }
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            if (aspectX > 0 && aspectY > 0) {
                if (width * aspectY > height * aspectX) {
                    width = height * aspectX / aspectY;
                } else {
                    height = width * aspectY / aspectX;
                }
                bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
            }
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            data.putExtra(MediaStore.EXTRA_OUTPUT, destinationUri)
                    .putExtra(Crop.EXTRA_OUTPUT_IMAGE_WIDTH, width)
                    .putExtra(Crop.EXTRA_OUTPUT_IMAGE_HEIGHT, height)
                    .putExtra(Crop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, (float) width / height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        fragment.onActivityResult(requestCode, Activity.RESULT_OK, data);
    }
}
