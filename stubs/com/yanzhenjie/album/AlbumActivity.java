// Small working replacement of the Album picker (the app's customised yanzhenjie Album fork; the served Album 2.x
// has another API): the album screen: a grid of the
// device's images (MediaStore), newest first; a tap selects or unselects one, up to the limit; the
// done button returns the chosen paths (a single chosen image is cut to the crop size when one is
// given).
package com.yanzhenjie.album;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the device's images from MediaStore, newest first, in a three-column grid, and dims the
 * cells already chosen. A tap adds or removes a path in the chosen list, up to the limit, which is
 * at least 1. The top button shows chosen/limit and returns the paths when pressed. When exactly
 * one image is chosen and both crop extras are positive, that image is cut at the centre to the
 * crop ratio. It is then scaled down to the max width if wider, saved as a JPEG in the cache
 * directory, and that path is returned instead. An empty choice or a failed crop ends with
 * RESULT_CANCELED.
 */
public class AlbumActivity extends Activity {
    static final String EXTRA_LIMIT = "album.limit";
    static final String EXTRA_TOOLBAR_COLOR = "album.toolbarColor";
    static final String EXTRA_STATUS_BAR_COLOR = "album.statusBarColor";
    static final String EXTRA_CROP_WIDTH = "album.cropWidth";
    static final String EXTRA_CROP_HEIGHT = "album.cropHeight";
    static final String EXTRA_MAX_WIDTH = "album.maxWidth";
    static final String EXTRA_RESULT = "album.result";

    private final ArrayList<String> chosen = new ArrayList<>();
    private int limit;
    private TextView done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        limit = Math.max(1, getIntent().getIntExtra(EXTRA_LIMIT, 1));
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(getIntent().getIntExtra(EXTRA_STATUS_BAR_COLOR, 0xFF000000));
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        done = new TextView(this);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        done.setPadding(pad, pad, pad, pad);
        done.setBackgroundColor(getIntent().getIntExtra(EXTRA_TOOLBAR_COLOR, 0xFFFFFFFF));
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithChoice();
            }
        });
        root.addView(done);
        final GridView grid = new GridView(this);
        grid.setNumColumns(3);
        final List<String> images = queryImages();
        grid.setAdapter(new ArrayAdapter<String>(this, 0, images) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
                image.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parent.getWidth() / 3));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setAlpha(chosen.contains(getItem(position)) ? 0.4f : 1f);
                Glide.with(getContext()).load(new File(getItem(position))).into(image);
                return image;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = images.get(position);
                if (!chosen.remove(path) && chosen.size() < limit) {
                    chosen.add(path);
                }
                ((ArrayAdapter<?>) grid.getAdapter()).notifyDataSetChanged();
                showCount();
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        showCount();
    }

    private void showCount() {
        done.setText("完成(" + chosen.size() + "/" + limit + ")");
    }

    private List<String> queryImages() {
        List<String> paths = new ArrayList<>();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
            cursor.close();
        }
        return paths;
    }

    private void finishWithChoice() {
        ArrayList<String> result = new ArrayList<>(chosen);
        int cropWidth = getIntent().getIntExtra(EXTRA_CROP_WIDTH, 0);
        int cropHeight = getIntent().getIntExtra(EXTRA_CROP_HEIGHT, 0);
        if (result.size() == 1 && cropWidth > 0 && cropHeight > 0) {
            try {
                result.set(0, crop(result.get(0), cropWidth, cropHeight, getIntent().getIntExtra(EXTRA_MAX_WIDTH, cropWidth)));
            } catch (IOException e) {
                setResult(RESULT_CANCELED);
                finish();
                return;
            }
        }
        setResult(result.isEmpty() ? RESULT_CANCELED : RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, result));
        finish();
    }

    private String crop(String path, int cropWidth, int cropHeight, int maxWidth) throws IOException {
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null) {
            throw new IOException("not an image: " + path);
        }
        int width = Math.min(source.getWidth(), source.getHeight() * cropWidth / cropHeight);
        int height = width * cropHeight / cropWidth;
        Bitmap cut = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
        if (maxWidth > 0 && width > maxWidth) {
            cut = Bitmap.createScaledBitmap(cut, maxWidth, maxWidth * cropHeight / cropWidth, true);
        }
        File target = new File(getCacheDir(), "album_crop_" + System.nanoTime() + ".jpg");
        FileOutputStream out = new FileOutputStream(target);
        try {
            cut.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
        return target.getPath();
    }
}
