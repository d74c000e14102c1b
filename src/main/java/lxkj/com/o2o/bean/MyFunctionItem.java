package lxkj.com.o2o.bean;

/**
 * 功能项 of MyFunctionAdapter: an icon (drawable id, 0 = none) and a title.
 */
public class MyFunctionItem {
    public int image;
    public String title;

    public int getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }
}
