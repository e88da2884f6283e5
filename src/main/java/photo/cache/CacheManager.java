/*
 * Process-wide facade over PhotoDao that stores and reads cached photo records in a SQLite
 * database. getInstance lazily builds one shared instance from the application context. dao stays
 * null until reopen opens the database named by CacheDbHelper, so callers check isReady before
 * using the other methods. The save methods look up an existing row and, if found, copy its
 * identity onto the incoming item and update it; otherwise they insert a new row.
 */
package photo.cache;

import android.content.Context;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.cache.db.CacheDbHelper;
import app.photo.PhotoItem;

import www.pailixiang.com.photoshare.application.MyApp;

public class CacheManager {

    public static volatile CacheManager instance;

    /**
     * Double-checked locking; the volatile field keeps other threads from seeing a half-built
     * instance.
     */
    public static CacheManager getInstance() {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager(MyApp.sApplication);
                }
            }
        }
        return instance;
    }

    public PhotoDao dao;
    public Context  context;
    public CacheDbHelper dbHelper;

    public CacheManager(Context context) {
        this.context = context;
    }

    public int clearAll(){
        return dao.clearAll();
    }

    /**
     * 获取缓存相片信息
     */
    public PhotoItem findPhoto(PhotoItem info) {
        PhotoItem item = dao.findByKeys(info.getPhotoId(), info.getLevel());
        return item;
    }

    /**
     * 获取 IS_BIG_UPLOAD 不为 0 的相片信息，并以 token 的文件名作为预览地址
     */
    public List<PhotoItem> loadAllPhotos() {

        List<PhotoItem> list = dao.findAllWithFlag();

        for (PhotoItem photoItem : list) {

            String previewUrl = photoItem.getToken();
            // Keeps the text after the last path separator, so "/sdcard/a/b.jpg" gives "b.jpg". A
            // token without a separator is used whole, because lastIndexOf returns -1 and the
            // substring starts at 0.
            String substring = previewUrl.substring(previewUrl.lastIndexOf(File.separatorChar) + 1);
            photoItem.setPreviewUrl(substring);

        }
        return list;

    }

    public CopyOnWriteArrayList<PhotoItem> getPhotoList(){
        CopyOnWriteArrayList<PhotoItem> list = dao.findAllSync();
        return list;
    }

    /**
     * 保存相片信息
     *
     * @param photo 相片信息
     */
    public long savePhoto(PhotoItem photo) {
        // Returns -1 after updating an existing row, otherwise the new row ID from insert. The
        // createdTime copied from the stored row is the row ID that updatePhoto matches on.
        PhotoItem item = dao.findByKeys(photo.getPhotoId(), photo.getLevel());
        if (item != null) {
            photo.setCreatedTime(item.getCreatedTime());
            photo.setPhotoId(item.getPhotoId());
            photo.setToken(item.getToken());
            dao.updatePhoto(photo);
            return -1;
        }else{
            return dao.insertPhoto(photo);
        }
    }

    public long savePhotoOnly(PhotoItem photo) {
        // Unlike savePhoto, this leaves the incoming token in memory. The stored token is
        // unchanged in both cases, because updatePhoto drops that column.
        PhotoItem item = dao.findByKeys(photo.getPhotoId(), photo.getLevel());
        if (item != null) {
            photo.setCreatedTime(item.getCreatedTime());
            photo.setPhotoId(item.getPhotoId());
            dao.updatePhoto(photo);
            return -1;
        }else{
            return dao.insertPhoto(photo);
        }
    }

    public long insertPhoto(PhotoItem photo){
        return dao.insertPhoto(photo);
    }

    public long savePhotoByName(PhotoItem photo) {
        // Matches on token and level rather than on photo ID, so the stored row's photo ID
        // replaces the incoming one.
        PhotoItem item = dao.findSameName(photo);
        if (item != null) {
            photo.setCreatedTime(item.getCreatedTime());
            photo.setPhotoId(item.getPhotoId());
            photo.setToken(item.getToken());
            dao.updatePhoto(photo);
            return -1;
        }else{
            return dao.insertPhoto(photo);
        }
    }

    public boolean isReady() {
        return dao != null;
    }

    /**
     * Stores the suffix, closes the previous helper if there is one, and then builds a fresh
     * helper and DAO for the name CacheDbHelper reports.
     */
    public void reopen(String dbSuffix) {
        CacheDbHelper.setDbSuffix(dbSuffix);
        if (dbHelper != null) {
            this.dbHelper.close();
        }
        dbHelper = new CacheDbHelper(this.context, CacheDbHelper.getDbName());
        dao = new PhotoDao(this.dbHelper);
    }

    public long updatePhoto(PhotoItem info) {
        return dao.updatePhoto(info);
    }
}
