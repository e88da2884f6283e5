/*
 * Plain holder for one file's name, path, size, last-modified time, capture date and File object,
 * with public unchecked fields.
 */
package www.pailixiang.com.photoshare.bean;

import java.io.File;

public class FileBean {

    /**
     * 文件名称
     */
    public String name;

    /**
     * 文件路径
     */
    public String path;

    /**
     * 文件尺寸
     */
    public long size;

    /**
     * 文件最后修改时间
     */
    public long lastModify;

    /**
     * 拍摄时间
     */
    public String captureDate;

    public File file;
}
