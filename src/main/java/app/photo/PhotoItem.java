/*
 * Holds one photo's metadata, paths, URLs and view state in public mutable fields, with accessors
 * that, apart from the shoot time pair, simply read or store a field. Identity rests on photoId
 * alone: equals and hashCode both use it, so hash based collections treat items with the same
 * photoId as one entry whatever their other fields hold. Reading or writing the shoot time also
 * logs the value through AppLogger each time. A set of static string keys sits alongside the
 * fields and is shared by all instances.
 */
package app.photo;

import logging.AppLogger;

public class PhotoItem  {

    public String title;
    public String caption;
    public int depth;
    public int pageCount;
    public int width;
    public int height;
    public int level;
    public int offsetX;
    public int offsetY;
    public long createdTime;
    public long modifiedTime;
    /**
     * fileSize, createdTime and modifiedTime are longs, while every other numeric field here is an
     * int.
     */
    public long fileSize;
    public int columnCount;
    public int spanCount;
    public String sourceUrl;
    public String originalUrl;
    public String sourceKey;
    public String sourceName;
    public String albumName;
    /**
     * albumPath is the only instance String field given an initial value; every other String field
     * starts null.
     */
    public String albumPath = "";
    public String sourcePath;
    /**
     * enabled starts true and hidden false, so a fresh item counts as enabled and not hidden
     * before any setter runs; every other boolean starts false.
     */
    public boolean enabled = true;
    public boolean hidden = false;
    /**
     * photoId is the sole input to equals and hashCode; photoIndex, sortOrder and the paths play
     * no part in identity.
     */
    public int photoId;
    public int progress;
    public String extra;
    public String mimeType;
    public String thumbUrl;
    public String previewUrl;
    public int rotation;
    public String name;
    public String thumbPath;
    public String localPath;
    public int orientation;
    public boolean selected;
    public boolean locked;
    public boolean loaded;
    public int viewCount;
    /**
     * priv and isPublic are separate flags with their own accessors; setting one never changes the
     * other, so both can be true, or both false, at the same time.
     */
    public boolean priv;
    public String description;
    public String tags;
    public String location;
    public boolean isPublic;
    public boolean favorite;
    public int photoIndex;
    public String checksum;

    /**
     * retryCount is set to 0 explicitly, the same value an int field would get by default.
     */
    public int retryCount = 0;
    public int sortOrder;
    public boolean dirty;
    public String uploadUrl;
    /**
     * shootTime is kept as a String exactly as given, while createdTime and modifiedTime are
     * longs; nothing here converts between them.
     */
    public String shootTime;
    public String token;

    /**
     * Static String keys shared across all instances rather than stored per item; the fields are
     * not final, so their values are fixed only by these initialisers.
     */
    public static String PHOTO_TAB_KEY = "photo_tab";
    public static String ID_KEY = "id";
    public static String HANDLE_OBJECT_KEY = "handle_object";
    public static String IS_UPLOAD_KEY = "isupload";
    public static String NAME_PHOTO_KEY = "name_photo";
    public static String PHOTO_SIZE_KEY = "photosize";
    public static String AAA_KEY = "aaa";
    public static String BIG_LOCAL_PATH_KEY = "big_local_path";
    public static String IS_BIG_UPLOAD_KEY = "is_big_upload";
    public static String BIG_SERVICE_PATH_KEY = "big_service_path";
    public static String BIG_IMG_W_KEY = "big_img_w";
    public static String BIG_IMG_H_KEY = "big_img_h";
    public static String BIG_IMG_THUMB_KEY = "big_img_thumb";
    public static String IS_FVGSDSDF_KEY = "IS_fvgsdsdf";
    public static String GP_ID_KEY = "gp_id";
    public static String GP_NM_KEY = "gp_nm";
    public static String S_BIG_KEY = "s_big";



    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public String getCaption() {
        return caption;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public String getTitle() {
        return title;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public int getLevel() {
        return level;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    /**
     * Each read writes a debug line through AppLogger.d, so calling this in a loop or while
     * binding a list adds one log entry per call.
     */
    public String getShootTime() {
        AppLogger.d("shoottime ="+shootTime);
        return shootTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public String getDescription() {
        return description;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public String getTags() {
        return tags;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public String getLocation() {
        return location;
    }

    /**
     * setPrivate and isPrivate work on the field priv, since a field cannot be named private,
     * which is a Java keyword.
     */
    public void setPrivate(boolean priv) {
        this.priv = priv;
    }

    public int getPhotoIndex() {
        return photoIndex;
    }

    /**
     * The value is stored before the log call, so the log line shows the new value, null included.
     */
    public void setShootTime(String shootTime) {
        this.shootTime = shootTime;
        AppLogger.d("shoottime ="+shootTime);
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public boolean isPrivate() {
        return priv;
    }

    /**
     * setPublic writes the field isPublic, which shares its name with the isPublic() getter; Java
     * allows a field and a method to have the same name.
     */
    public void setPublic(boolean aPublic) {
        isPublic = aPublic;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setPhotoIndex(int photoIndex) {
        this.photoIndex = photoIndex;
    }

    public boolean isPublic() {
        return isPublic;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * Any two PhotoItem objects with the same photoId are equal, so items with photoId 7 but
     * different titles compare equal. For null or any other type the call falls to Object.equals,
     * which returns false, since this object cannot be identical to that argument.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof PhotoItem) {
            return photoId == ((PhotoItem) obj).photoId;
        }
        return super.equals(obj);
    }

    /**
     * The hash is the photoId itself, which matches equals; items whose photoId was never set all
     * keep 0, so they compare equal and hash to 0.
     */
    @Override
    public int hashCode() {
        return photoId;
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public String getChecksum() {
        return checksum;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public String getAlbumPath() {
        return albumPath;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public int getPhotoId() {
        return photoId;
    }

    public void setAlbumPath(String albumPath) {
        this.albumPath = albumPath;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    /**
     * Changing photoId changes equality and the hash code at once, so an item already stored in a
     * HashSet, or used as a HashMap key under its old id, may no longer be found by a lookup.
     */
    public void setPhotoId(int photoId) {
        this.photoId = photoId;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public int getWidth() {
        return width;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public int getHeight() {
        return height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getRotation() {
        return rotation;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public long getModifiedTime() {
        return modifiedTime;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    public String getSourceKey() {
        return sourceKey;
    }

    public void setModifiedTime(long modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceKey(String sourceKey) {
        this.sourceKey = sourceKey;
    }

    public String getName() {
        return name;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }


}
