/*
 * Maps PhotoItem objects to rows of the photo table through a CacheDbHelper, and back. Every query
 * opens the database from the helper, skips the work when it is not open, walks the cursor through
 * fillPhoto and closes it. Inserts and updates build their columns with fillValues. The row ID
 * column is carried in the item's createdTime field: fillPhoto reads it, insertPhoto sets it to
 * the new ID, and updatePhoto uses it as the key. An item must therefore come from a query or an
 * insert before it can be updated.
 */
package photo.cache;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.cache.db.CacheDbHelper;
import app.photo.PhotoItem;

/**
 * 相片信息数据访问
 */
public class PhotoDao {

    public CacheDbHelper helper;

    public PhotoDao(CacheDbHelper helper) {
        this.helper = helper;
    }

    /**
     * Deletes every row of the table and returns the result of delete, or -1 when the database is
     * not open.
     */
    public int clearAll(){
        SQLiteDatabase os = this.helper.getWritableDatabase();
        if (os.isOpen()) {
            ContentValues values = new ContentValues();
            return os.delete(PhotoItem.PHOTO_TAB_KEY, null, null);
        }
        return -1;
    }

    /**
     * 根据id获取相片信息实体
     *
     * @param id id
     * @return 执行结果
     */
    public PhotoItem findByKeys(int id,int level) {
        SQLiteDatabase os = this.helper.getReadableDatabase();
        if (os.isOpen()) {
            // Matches the photo ID against HANDLE_OBJECT_KEY and the level against PHOTO_SIZE_KEY,
            // both bound as string arguments. Only the first matching row is returned; the result
            // is null when no row matches or the database is closed.
            String sql = PhotoItem.HANDLE_OBJECT_KEY + " = ? and " + PhotoItem.PHOTO_SIZE_KEY + " = ?";
            // 2、条件值
            String[] selectionArgs = {String.valueOf(id), String.valueOf(level)};
            Cursor cursor = os.query(PhotoItem.PHOTO_TAB_KEY, null, sql, selectionArgs, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                PhotoItem item = new PhotoItem();
                fillPhoto(cursor,item);
                cursor.close();
                return item;
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }


    /**
     * 根据token获取同级别的相片信息实体
     *
     * @param info 相片信息
     * @return 执行结果
     */
    public PhotoItem findSameName(PhotoItem info) {

        List<PhotoItem> list = new ArrayList<>();

        SQLiteDatabase os = this.helper.getReadableDatabase();
        if (os.isOpen()) {
            // Loads every row of the same level whose IS_UPLOAD_KEY value is not 5, then compares
            // tokens in Java; the first row with an equal token is returned.
            String sql = PhotoItem.PHOTO_SIZE_KEY + " = ? and " + PhotoItem.IS_UPLOAD_KEY + " <> 5";
            // 2、条件值
            String[] selectionArgs = {String.valueOf(info.getLevel())};
            Cursor cursor = os.query(PhotoItem.PHOTO_TAB_KEY, null, sql, selectionArgs, null, null, null);

            while (cursor.moveToNext()) {
                PhotoItem item = new PhotoItem();
                fillPhoto(cursor,item);
                list.add(item);
            }
            cursor.close();
        }

        for (PhotoItem item : list) {
            if (info.getToken().equals(item.getToken())) {
                return item;
            }
        }

        return null;
    }

    /**
     * Column-to-field mapping. It must stay the mirror of fillValues, so a new column needs a line
     * in both. Field names do not follow column names: for example, IS_UPLOAD_KEY feeds rotation
     * and BIG_LOCAL_PATH_KEY feeds token.
     */
    public final void fillPhoto(Cursor cursor,PhotoItem photo) {

        photo.setCreatedTime(cursor.getLong(cursor.getColumnIndex(PhotoItem.ID_KEY)));
        photo.setPhotoId(cursor.getInt(cursor.getColumnIndex(PhotoItem.HANDLE_OBJECT_KEY)));
        photo.setRotation(cursor.getInt(cursor.getColumnIndex(PhotoItem.IS_UPLOAD_KEY)));
        photo.setLevel(cursor.getInt(cursor.getColumnIndex(PhotoItem.PHOTO_SIZE_KEY)));
        photo.setMimeType(cursor.getString(cursor.getColumnIndex(PhotoItem.AAA_KEY)));
        photo.setToken(cursor.getString(cursor.getColumnIndex(PhotoItem.BIG_LOCAL_PATH_KEY)));
        photo.setPhotoIndex(cursor.getInt(cursor.getColumnIndex(PhotoItem.IS_BIG_UPLOAD_KEY)));
        photo.setSpanCount(cursor.getInt(cursor.getColumnIndex(PhotoItem.BIG_IMG_W_KEY)));
        photo.setPageCount(cursor.getInt(cursor.getColumnIndex(PhotoItem.BIG_IMG_H_KEY)));
        photo.setThumbUrl(cursor.getString(cursor.getColumnIndex(PhotoItem.BIG_IMG_THUMB_KEY)));
        photo.setWidth(cursor.getInt(cursor.getColumnIndex(PhotoItem.IS_FVGSDSDF_KEY)));
        photo.setAlbumName(cursor.getString(cursor.getColumnIndex(PhotoItem.GP_ID_KEY)));
        photo.setAlbumPath(cursor.getString(cursor.getColumnIndex(PhotoItem.GP_NM_KEY)));
        photo.setProgress(cursor.getInt(cursor.getColumnIndex(PhotoItem.S_BIG_KEY)));
    }


    public List<PhotoItem> findAllWithFlag(){
        List<PhotoItem> list = new ArrayList<>();

        SQLiteDatabase os = this.helper.getReadableDatabase();
        if (os.isOpen()) {
            // Selects rows whose IS_BIG_UPLOAD_KEY value, read into photoIndex, is not 0. Returns
            // an empty list when nothing matches or the database is closed.
            String sql = "select * from " + PhotoItem.PHOTO_TAB_KEY + " where " + PhotoItem.IS_BIG_UPLOAD_KEY + " <> 0 ";
            Cursor cursor = os.rawQuery(sql, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    PhotoItem photo = new PhotoItem();
                    fillPhoto(cursor,photo);
                    list.add(photo);
                }
                cursor.close();
            }
        }
        return list;
    }

    public CopyOnWriteArrayList<PhotoItem> findAllSync(){
        CopyOnWriteArrayList<PhotoItem> list = new CopyOnWriteArrayList<>();

        SQLiteDatabase os = this.helper.getReadableDatabase();
        if (os.isOpen()) {
            // Reads every row into a CopyOnWriteArrayList, so callers can iterate over it while
            // other threads add or remove items.
            String sql = "select * from " + PhotoItem.PHOTO_TAB_KEY;
            Cursor cursor = os.rawQuery(sql, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    PhotoItem photo = new PhotoItem();
                    fillPhoto(cursor,photo);
                    list.add(photo);
                }
                cursor.close();
            }
        }
        return list;
    }

    public List<PhotoItem> findByState4() {
        List<PhotoItem> list = new ArrayList<>();

        SQLiteDatabase os = this.helper.getReadableDatabase();
        if (os.isOpen()) {
            // Selects rows whose IS_UPLOAD_KEY value, held in rotation, equals 4.
            String sql = "select * from " + PhotoItem.PHOTO_TAB_KEY + " where " + PhotoItem.IS_UPLOAD_KEY + " = ?";
            String[] args = {"4"};
            Cursor cursor = os.rawQuery(sql, args);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    PhotoItem photo = new PhotoItem();
                    fillPhoto(cursor,photo);

                    list.add(photo);
                }
                cursor.close();
            }
        }
        return list;
    }

    /**
     * 根据新增相片实体
     *
     * @param photo 相片信息
     * @return 执行结果
     */
    public long insertPhoto(PhotoItem photo) {
        SQLiteDatabase os = this.helper.getWritableDatabase();
        if (os.isOpen()) {
            ContentValues values = new ContentValues();
            // fillValues leaves out ID_KEY, so the database assigns the row ID, which is then
            // written back into createdTime.
            fillValues(values,photo);
            long newId = os.insert(PhotoItem.PHOTO_TAB_KEY, null, values);
            photo.setCreatedTime(newId);
            return newId;
        }
        return -1;
    }

    /**
     * Puts each field into its column as the inverse of fillPhoto. Callers may remove entries
     * afterwards, as updatePhoto does with the token.
     */
    public final void fillValues(ContentValues values,PhotoItem photo){
        values.put(PhotoItem.HANDLE_OBJECT_KEY, photo.getPhotoId());
        values.put(PhotoItem.IS_UPLOAD_KEY, photo.getRotation());
        values.put(PhotoItem.PHOTO_SIZE_KEY, photo.getLevel());
        values.put(PhotoItem.AAA_KEY, photo.getMimeType());
        values.put(PhotoItem.BIG_LOCAL_PATH_KEY, photo.getToken());
        values.put(PhotoItem.IS_BIG_UPLOAD_KEY, photo.getPhotoIndex());
        values.put(PhotoItem.BIG_IMG_W_KEY, photo.getSpanCount());
        values.put(PhotoItem.BIG_IMG_H_KEY, photo.getPageCount());
        values.put(PhotoItem.BIG_IMG_THUMB_KEY, photo.getThumbUrl());
        values.put(PhotoItem.IS_FVGSDSDF_KEY, photo.getWidth());
        values.put(PhotoItem.GP_ID_KEY, photo.getAlbumName());
        values.put(PhotoItem.GP_NM_KEY, photo.getAlbumPath());
        values.put(PhotoItem.S_BIG_KEY, photo.getProgress());
    }

    /**
     * 修改相片实体
     *
     * @param photo 相片信息
     * @return 执行结果
     */
    public long updatePhoto(PhotoItem photo) {
        SQLiteDatabase os = this.helper.getWritableDatabase();
        if (os.isOpen()) {
            ContentValues values = new ContentValues();
            fillValues(values,photo);
            // Removing the token column means an update never changes the stored token. The where
            // clause matches ID_KEY to createdTime, and the result is the number of rows changed,
            // or -1 when the database is not open.
            values.remove(PhotoItem.BIG_LOCAL_PATH_KEY);
            //3、条件
            String whereClause = PhotoItem.ID_KEY + "=?";
            String[] whereArgs = {photo.getCreatedTime() + ""};
            return os.update(PhotoItem.PHOTO_TAB_KEY, values, whereClause, whereArgs);
        }
        return -1;
    }

}
