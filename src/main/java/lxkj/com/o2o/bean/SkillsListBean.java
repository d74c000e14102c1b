package lxkj.com.o2o.bean;

import java.io.Serializable;

/**
 * 技能项 (element of DataObjectBean.skillsList); no member is read.
 */
public class SkillsListBean implements Serializable {
}
