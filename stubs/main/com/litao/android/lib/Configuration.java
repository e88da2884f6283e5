// Stand-in for the gallery picker library (served nowhere here): how the picker looks and how
// many images it lets the user pick.
package com.litao.android.lib;

/**
 * In this stub the builder only stores each option in a public field, and the stub gallery acts on
 * maximum alone.
 */
public class Configuration {
    public boolean hasCamera, hasShade, hasPreview;
    public int spaceSize, photoMaxWidth, checkBoxColor, dialogHeight, dialogMode;
    public int maximum = Integer.MAX_VALUE;
    public String tip, albumsTitle;

    public static class Builder {
        private final Configuration c = new Configuration();

        public Builder hasCamera(boolean v) { c.hasCamera = v; return this; }
        public Builder hasShade(boolean v) { c.hasShade = v; return this; }
        public Builder hasPreview(boolean v) { c.hasPreview = v; return this; }
        public Builder setSpaceSize(int v) { c.spaceSize = v; return this; }
        public Builder setPhotoMaxWidth(int v) { c.photoMaxWidth = v; return this; }
        public Builder setCheckBoxColor(int v) { c.checkBoxColor = v; return this; }
        public Builder setDialogHeight(int v) { c.dialogHeight = v; return this; }
        public Builder setDialogMode(int v) { c.dialogMode = v; return this; }
        public Builder setMaximum(int v) { c.maximum = v; return this; }
        public Builder setTip(String v) { c.tip = v; return this; }
        public Builder setAblumsTitle(String v) { c.albumsTitle = v; return this; }

        public Configuration build() {
            return c;
        }
    }
}
