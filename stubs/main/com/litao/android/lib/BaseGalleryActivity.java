// Stand-in for the gallery picker library (served nowhere here): lists the device's images from
// MediaStore in a container of the subclass's layout; a tap toggles an image, sendPhotos hands
// the picked ones to onChoosePhotos.
package com.litao.android.lib;

import android.database.Cursor;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import androidx.appcompat.app.AppCompatActivity;
import com.litao.android.lib.entity.PhotoEntry;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's thumbnail grid, this stub lists images as check boxes labelled with their
 * paths. It never calls onPhotoClick or onTakePhoto, and openAlbum only calls
 * onAlbumChanged(null). Of the Configuration it applies only maximum, with no limit when it is
 * null.
 */
public abstract class BaseGalleryActivity extends AppCompatActivity {
    protected final List<PhotoEntry> photos = new ArrayList<>();
    protected final ArrayList<PhotoEntry> picked = new ArrayList<>();

    public abstract void onPhotoClick(PhotoEntry photoEntry);

    public abstract void onTakePhoto(PhotoEntry photoEntry);

    public abstract void onChoosePhotos(ArrayList<PhotoEntry> photoEntryList);

    public abstract void onSelectedCountChanged(int count);

    public abstract Configuration getConfiguration();

    public abstract List<PhotoEntry> getSelectPhotos();

    public abstract void onAlbumChanged(String galleryName);

    /** Lists the images into the view with [containerId]. */
    public void attachFragment(int containerId) {
        ViewGroup container = findViewById(containerId);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        container.addView(list);
        Configuration configuration = getConfiguration();
        int maximum = configuration == null ? Integer.MAX_VALUE : configuration.maximum;
        photos.clear();
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) photos.add(new PhotoEntry(cursor.getString(0), cursor.getInt(1)));
        }
        for (PhotoEntry photo : photos) {
            CheckBox row = new CheckBox(this);
            row.setText(photo.getPath());
            row.setOnCheckedChangeListener((button, checked) -> {
                if (checked && picked.size() >= maximum) {
                    button.setChecked(false);
                    return;
                }
                if (checked) picked.add(photo); else picked.remove(photo);
                onSelectedCountChanged(picked.size());
            });
            list.addView(row);
        }
    }

    public void openAlbum() {
        onAlbumChanged(null);
    }

    public void sendPhotos() {
        onChoosePhotos(new ArrayList<>(picked));
    }
}
