/*
 * Serializable holder for one case entry: an id, a text body and a list of image strings, each
 * reachable both as a public field and through its getter/setter pair.
 */
package lxkj.com.o2o.bean;

import java.io.Serializable;
import java.util.List;

public class CaseListBean implements Serializable {
    public String caseid;
    public String casecontent;
    public List<String> caseimage;

    public String getCaseid() {
        return caseid;
    }

    public void setCaseid(String caseid) {
        this.caseid = caseid;
    }

    public String getCasecontent() {
        return casecontent;
    }

    public void setCasecontent(String casecontent) {
        this.casecontent = casecontent;
    }

    public List<String> getCaseimage() {
        return caseimage;
    }

    public void setCaseimage(List<String> caseimage) {
        this.caseimage = caseimage;
    }
}
