/*
 * Holds three counts as strings, all set together by the constructor and each replaceable through
 * its setter.
 */
package lxkj.com.o2o.bean;

public class MessageNumBean {
    private String zancommcount;
    private String shencount;
    private String allcount;

    /**
     * There is no no-argument constructor, so every instance starts with all three counts passed
     * in, any of which may be null.
     */
    public MessageNumBean(String zancommcount, String shencount, String allcount) {
        this.zancommcount = zancommcount;
        this.shencount = shencount;
        this.allcount = allcount;
    }

    public String getZancommcount() {
        return zancommcount;
    }

    public void setZancommcount(String zancommcount) {
        this.zancommcount = zancommcount;
    }

    public String getShencount() {
        return shencount;
    }

    public void setShencount(String shencount) {
        this.shencount = shencount;
    }

    public String getAllcount() {
        return allcount;
    }

    public void setAllcount(String allcount) {
        this.allcount = allcount;
    }
}
