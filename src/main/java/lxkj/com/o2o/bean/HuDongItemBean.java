package lxkj.com.o2o.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 互动内容块: text and images ("url1|url2") sent in forumList; the two path lists stay on the phone.
 */
public class HuDongItemBean {
    public String content;
    public String images;
    private transient List<String> imagePaths = new ArrayList<>();
    private transient List<String> mSelectPath = new ArrayList<>();

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImagePaths() {
        return imagePaths;
    }

    public List<String> getmSelectPath() {
        return mSelectPath;
    }
}
