/*
 * Builds and saves the collage. onCreateContent decodes the chosen files into bitmaps in pick
 * order, appends the camera photo last, and hands the bitmaps to layout, which draws them row by
 * row into one square bitmap. That bitmap stays in the collage field so that save can compress it
 * to a timestamped JPEG in the album folder and open the viewer on it.
 */
package com.image.collagephotomaker.collagelib;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.ImageView;

import com.blankj.utilcode.util.ImageUtils;
import com.image.collagephotomaker.R;
import com.image.collagephotomaker.activities.SaveImageActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppBaseActivity;
import unnamed.FileUtils;
import unnamed.LogUtils;
import unnamed.PhotoItem;
import unnamed.StoragePaths;

/**
 * Lays the chosen photos ("photo_id_list") or the camera's photo ("selected_image_path") out as one
 * square collage, a grid with one cell a photo; Save writes it into the album folder.
 */
public class CollageActivity extends AppBaseActivity {

    public static final int SIZE = 1080;

    public Bitmap collage;

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        List<Bitmap> images = new ArrayList<>();
        List<PhotoItem> photos = (List<PhotoItem>) getIntent().getSerializableExtra("photo_id_list");
        if (photos != null) {
            for (PhotoItem photo : photos) {
                images.add(BitmapFactory.decodeFile(FileUtils.getFile(photo.getPath()).getPath()));
            }
        }
        String path = getIntent().getStringExtra("selected_image_path");
        if (path != null) {
            images.add(BitmapFactory.decodeFile(path));
        }
        // With no photos at all, layout still returns a plain white square.
        collage = layout(images, SIZE);
        ((ImageView) findViewById(R.id.ivCollage)).setImageBitmap(collage);
        findViewById(R.id.btnSave).setOnClickListener(v -> save());
    }

    /** A size x size grid of about as many columns as rows; each image fills its cell, cropped to its centre. */
    public static Bitmap layout(List<Bitmap> images, int size) {
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawColor(Color.WHITE);
        // Columns are the rounded-up square root of the image count, and rows are just enough to
        // hold every image: 5 images give 3 columns and 2 rows, and 0 images give a 1 x 1 grid.
        int cols = Math.max(1, (int) Math.ceil(Math.sqrt(images.size())));
        int rows = Math.max(1, (images.size() + cols - 1) / cols);
        for (int i = 0; i < images.size(); i++) {
            Bitmap image = images.get(i);
            // An undecodable file leaves its cell white but keeps its place, so later images do
            // not shift.
            if (image == null) {
                continue;
            }
            int col = i % cols;
            int row = i / cols;
            // Multiplying before dividing makes each cell end exactly where the next one begins,
            // so the grid has no gaps even when size is not a multiple of cols.
            Rect cell = new Rect(col * size / cols, row * size / rows, (col + 1) * size / cols, (row + 1) * size / rows);
            // The smaller ratio gives the largest centre crop with the cell's shape: a 4000 x 3000
            // photo in a 360 x 540 cell gives scale 5.56, which is a 2000 x 3000 crop starting at
            // left 1000.
            float scale = Math.min((float) image.getWidth() / cell.width(), (float) image.getHeight() / cell.height());
            int w = Math.round(cell.width() * scale);
            int h = Math.round(cell.height() * scale);
            int left = (image.getWidth() - w) / 2;
            int top = (image.getHeight() - h) / 2;
            canvas.drawBitmap(image, new Rect(left, top, left + w, top + h), cell, null);
        }
        return out;
    }

    public void save() {
        File file = new File(StoragePaths.albumDir, "Collage_" + System.currentTimeMillis() + ".jpg");
        // On a failed write the error is logged and the viewer is not opened.
        if (!ImageUtils.save(collage, file, Bitmap.CompressFormat.JPEG)) {
            LogUtils.error("could not save " + file);
            return;
        }
        Intent intent = new Intent(this, SaveImageActivity.class);
        intent.putExtra("imagePath", file.getAbsolutePath());
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_collage;
    }
}
