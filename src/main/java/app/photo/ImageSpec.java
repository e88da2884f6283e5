/*
 * Holds a set of image processing parameters as plain mutable fields: MIME type, signature,
 * quality, size limits, a crop box, spacing, rotation, colour depth, edge offsets and a label.
 * Every getter returns its field and every setter stores its argument unchanged, with no range
 * checks, so negative or zero values pass through as given. The fields are public, so callers can
 * also write them directly and get the same result as through the setters.
 */
package app.photo;

public class ImageSpec {

    public String mimeType;
    public String signature;

    /**
     * Every int setting starts at 0 and each String at null until it is set, so a reader cannot
     * tell an unset value from an explicit zero.
     */
    public int quality;
    public int maxWidth;
    public int maxHeight;
    /**
     * The crop box is four independent ints; no setter checks that cropX plus cropWidth stays
     * within maxWidth, or any other bound.
     */
    public int cropWidth;
    public int cropHeight;
    public int cropX;
    public int cropY;
    public int margin;
    public int padding;
    public int rotation;
    public int colorDepth;
    /**
     * top, left, bottom and right are stored apart from margin and padding; nothing here derives
     * one from the others.
     */
    public int top;
    public int left;
    public int bottom;
    public int right;
    public String label;

    public int getQuality() {
        return quality;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public int getCropWidth() {
        return cropWidth;
    }

    public int getCropHeight() {
        return cropHeight;
    }

    public int getCropX() {
        return cropX;
    }

    public int getCropY() {
        return cropY;
    }

    public int getMargin() {
        return margin;
    }

    public int getPadding() {
        return padding;
    }

    public int getRotation() {
        return rotation;
    }

    public int getColorDepth() {
        return colorDepth;
    }

    public int getTop() {
        return top;
    }

    public int getLeft() {
        return left;
    }

    public int getBottom() {
        return bottom;
    }

    public int getRight() {
        return right;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getLabel() {
        return label;
    }

    public String getSignature() {
        return signature;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public void setCropWidth(int cropWidth) {
        this.cropWidth = cropWidth;
    }

    public void setCropHeight(int cropHeight) {
        this.cropHeight = cropHeight;
    }

    public void setCropX(int cropX) {
        this.cropX = cropX;
    }

    public void setCropY(int cropY) {
        this.cropY = cropY;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setColorDepth(int colorDepth) {
        this.colorDepth = colorDepth;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
