package lxkj.com.o2o.bean;

/**
 * 图片项 of an image grid (GridImgAdapter): the picked file's path and its thumbnail path.
 */
public class ImageItem {
    public String imagePath;
    public String thumbnailPath;

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }
}
