/*
 * Describes one chosen local image or image folder for a picker: the selection flag, the file, the
 * folder name and top image path, the directory and image count, and the text used when the image
 * is uploaded. Each method stores or returns one field without checks. Only the selection flag has
 * an initial value (false); every other field stays null until it is set.
 */
package com.LANBEVIA.bdbconsumer.base.entity;

import com.LANBEVIA.bdbconsumer.base.common.Modelbean;

import java.io.File;

public class ImageBean extends Modelbean {
    private static final long serialVersionUID = 1L;


    private boolean bool  = false;//作为选择时的标识 false为未选择，true为已选择
    private String name;//0作为标记点，判断是否被选中
    private File file;//选择本地图片时所需要的图片文件
    private String topImagePath;//作为标记点，将imageView 赋值为该值
    private String folderName;//作为标记点，将TextView赋值
    private String dir;//图片资源在本地的路径
    /**
     * Stored as a boxed Integer, while getImageCounts returns int and setImageCounts takes int, so
     * the value is unboxed on every read.
     */
    private Integer imageCounts;//该目录下图片的数量
    private String path;
    private String encoding;//上传图片时进行图片 base64 加密

    public String getDir() {
        return dir;
    }

    public String getEncoding() {
        return encoding;
    }

    public File getFile() {
        return file;
    }

    public String getFolderName() {
        return folderName;
    }

    /**
     * The Integer field is unboxed here, so calling this before setImageCounts throws
     * NullPointerException instead of returning 0.
     */
    public int getImageCounts() {
        return imageCounts;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getTopImagePath() {
        return topImagePath;
    }

    public boolean isBool() {
        return bool;
    }

    public void setBool(boolean bool) {
        this.bool = bool;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void setImageCounts(int imageCounts) {
        this.imageCounts = imageCounts;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTopImagePath(String topImagePath) {
        this.topImagePath = topImagePath;
    }
}
