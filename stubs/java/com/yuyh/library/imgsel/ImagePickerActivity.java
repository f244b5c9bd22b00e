// Stand-in for the ImageSelector library (com.yuyh.library.imgsel), which no registry serves: the picker screen
// ISNav opens. It lists the image files under the device's DCIM and Pictures folders, newest first, one tile each
// (thumbnail and file name). With multiSelect a tap selects a tile or deselects it, up to the config's maxNum, and
// the confirm button returns them; without it a tap returns that one image. Where needCamera is set, a camera
// button takes a photo, keeps it as a file and returns it with those chosen. The answer is RESULT_OK with the
// files' paths under "result". The config's title and colours dress the screen.
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImagePickerActivity extends Activity {

    private static final int TAKE_PHOTO = 1;
    private static final int COLUMNS = 3;

    private ISListConfig config;
    private final ArrayList<String> chosen = new ArrayList<>();
    private Button confirm;
    private int side;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = (ISListConfig) getIntent().getSerializableExtra("config");
        getWindow().setStatusBarColor(config.statusBarColor);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        side = getResources().getDisplayMetrics().widthPixels / COLUMNS - 2 * pad;

        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(config.titleBgColor);
        bar.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setText(config.title);
        title.setTextColor(config.titleColor);
        title.setTextSize(18);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (config.needCamera) {
            bar.addView(button("拍照", v -> {
                // The capture intent carries no output file, so the camera returns only a small
                // preview bitmap, unlike the ImageSelector library, which has the camera write the
                // full photo to a file.
                if (hasRoom()) startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PHOTO);
            }));
        }
        if (config.multiSelect) {
            confirm = button("", v -> answer());
            bar.addView(confirm);
            showCount();
        }

        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setBackgroundColor(Color.WHITE);
        page.addView(bar);
        List<File> images = images();
        if (images.isEmpty()) {
            TextView none = new TextView(this);
            none.setText("没有图片");
            none.setGravity(Gravity.CENTER);
            none.setPadding(pad, 4 * pad, pad, pad);
            page.addView(none);
        } else {
            GridView grid = new GridView(this);
            grid.setNumColumns(COLUMNS);
            grid.setAdapter(new ArrayAdapter<File>(this, 0, images) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    TextView tile = convertView == null ? new TextView(getContext()) : (TextView) convertView;
                    String path = getItem(position).getPath();
                    tile.setText(getItem(position).getName());
                    tile.setSingleLine();
                    tile.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                    tile.setGravity(Gravity.CENTER);
                    tile.setPadding(pad, pad, pad, pad);
                    tile.setCompoundDrawables(null, thumbnail(path), null, null);
                    paint(tile, path);
                    tile.setOnClickListener(v -> tap((TextView) v, path));
                    return tile;
                }
            });
            page.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }
        setContentView(page);
    }

    private Button button(String text, View.OnClickListener onClick) {
        Button button = new Button(this);
        button.setText(text);
        button.setBackgroundColor(config.btnBgColor);
        button.setTextColor(config.btnTextColor);
        button.setOnClickListener(onClick);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = (int) (8 * getResources().getDisplayMetrics().density);
        button.setLayoutParams(params);
        return button;
    }

    /** The image files under DCIM and Pictures, newest first. */
    private static List<File> images() {
        // This stub finds images by walking the DCIM and Pictures folders, unlike the
        // ImageSelector library, which queries the device's media store for them.
        List<File> found = new ArrayList<>();
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), found);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), found);
        found.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        return found;
    }

    private static void collect(File dir, List<File> found) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                collect(file, found);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                    || name.endsWith(".webp") || name.endsWith(".gif") || name.endsWith(".bmp")) {
                found.add(file);
            }
        }
    }

    /** The image scaled down to about the tile's side; a grey square where it does not decode. */
    private Drawable thumbnail(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / Math.max(side, 1));
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        Drawable drawable = bitmap != null ? new BitmapDrawable(getResources(), bitmap)
                : new ColorDrawable(Color.LTGRAY);
        drawable.setBounds(0, 0, side, side);
        return drawable;
    }

    private void paint(TextView tile, String path) {
        boolean selected = chosen.contains(path);
        tile.setBackgroundColor(selected ? config.btnBgColor : Color.WHITE);
        tile.setTextColor(selected ? config.btnTextColor : Color.DKGRAY);
    }

    private void tap(TextView tile, String path) {
        if (!config.multiSelect) {
            chosen.add(path);
            answer();
            return;
        }
        if (!chosen.remove(path)) {
            if (!hasRoom()) return;
            chosen.add(path);
        }
        paint(tile, path);
        showCount();
    }

    private boolean hasRoom() {
        if (config.multiSelect && chosen.size() >= config.maxNum) {
            Toast.makeText(this, "最多选择" + config.maxNum + "张图片", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void showCount() {
        confirm.setText("确定(" + chosen.size() + "/" + config.maxNum + ")");
    }

    private void answer() {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("result", chosen));
        finish();
    }

    /** The camera answers with a small picture under "data", which is kept as a file in the cache. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != TAKE_PHOTO || resultCode != RESULT_OK || data == null) return;
        Bitmap photo = data.getParcelableExtra("data");
        if (photo == null) return;
        File file = new File(getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return;
        }
        chosen.add(file.getPath());
        answer();
    }
}
