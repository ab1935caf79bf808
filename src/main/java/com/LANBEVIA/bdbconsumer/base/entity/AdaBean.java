/*
 * Tree-shaped model for scrolling and grouped display content. One AdaBean holds an entry's own
 * text and link fields and also several named child lists of AdaBean, plus a single nested AdaBean
 * under data. Most child getters create and store an empty list or object the first time they find
 * the field null. Chained reads such as getData().getSlider() therefore never hit null, and each
 * level is allocated only when first touched. getItem is the only list getter without that
 * default.
 */
package com.LANBEVIA.bdbconsumer.base.entity;

import com.LANBEVIA.bdbconsumer.base.common.Modelbean;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚动实体类
 */

public class AdaBean extends Modelbean {
    /**
     * Fixed serialization version; changing it breaks deserialization of instances written under
     * the old value.
     */
    private static final long serialVersionUID = 1;

    private List<AdaBean> active;
    private String advimgurl;
    private String advname;
    private List<AdaBean> advs;
    private String advseq;
    private String advurl;
    private List<AdaBean> boutique;
    /**
     * A single nested AdaBean rather than a list, which lets one response wrap another layer of
     * the same shape.
     */
    private AdaBean data;
    private List<AdaBean> four;
    private List<AdaBean> item;
    private List<AdaBean> other;
    private String paramstr;
    private String placename;
    private List<AdaBean> recommend;
    private List<AdaBean> slider;
    private String target;
    private String title;


    public List<AdaBean> getActive() {
        if (active == null) {
            active = new ArrayList<>();
        }
        return active;
    }

    public String getAdvimgurl() {
        return advimgurl;
    }

    public String getAdvname() {
        return advname;
    }

    public List<AdaBean> getAdvs() {
        if (advs == null) {
            advs = new ArrayList<>();
        }
        return advs;
    }

    public String getAdvseq() {
        return advseq;
    }

    public String getAdvurl() {
        return advurl;
    }

    public List<AdaBean> getBoutique() {
        if (boutique == null) {
            boutique = new ArrayList<>();
        }
        return boutique;
    }

    /**
     * Creates and keeps an empty AdaBean when none is set. A caller that reads this and then fills
     * it is writing into the bean's own child, not into a copy.
     */
    public AdaBean getData() {
        if (data == null) {
            data = new AdaBean();
        }
        return data;
    }

    public List<AdaBean> getFour() {
        if (four == null) {
            four = new ArrayList<>();
        }
        return four;
    }

    /**
     * Unlike the other list getters, this one has no empty-list default and returns null when
     * unset.
     */
    public List<AdaBean> getItem() {
        return item;
    }

    public List<AdaBean> getOther() {
        if (other == null) {
            other = new ArrayList<>();
        }
        return other;
    }

    public String getParamstr() {
        return paramstr;
    }

    public String getPlacename() {
        return placename;
    }

    public List<AdaBean> getRecommend() {
        if (recommend == null) {
            recommend = new ArrayList<>();
        }
        return recommend;
    }

    public List<AdaBean> getSlider() {
        if (slider == null) {
            slider = new ArrayList<>();
        }
        return slider;
    }

    public String getTarget() {
        // When isEmpty reports the target empty, the text "-1" is stored and returned. Code
        // parsing it as a number gets -1 and never a null.
        if (isEmpty(target)) {
            target = "-1";
        }
        return target;
    }

    public String getTitle() {
        // An empty or missing title is replaced by "" and written back, so callers can concatenate
        // or display it without a null check.
        if (isEmpty(title)) {
            title = "";
        }
        return title;
    }

    public void setActive(List<AdaBean> active) {
        this.active = active;
    }

    public void setAdvimgurl(String advimgurl) {
        this.advimgurl = advimgurl;
    }

    public void setAdvname(String advname) {
        this.advname = advname;
    }

    public void setAdvs(List<AdaBean> advs) {
        this.advs = advs;
    }

    public void setAdvseq(String advseq) {
        this.advseq = advseq;
    }

    public void setAdvurl(String advurl) {
        this.advurl = advurl;
    }

    public void setBoutique(List<AdaBean> boutique) {
        this.boutique = boutique;
    }

    public void setData(AdaBean data) {
        this.data = data;
    }

    public void setFour(List<AdaBean> four) {
        this.four = four;
    }

    public void setItem(List<AdaBean> item) {
        this.item = item;
    }

    public void setOther(List<AdaBean> other) {
        this.other = other;
    }

    public void setParamstr(String paramstr) {
        this.paramstr = paramstr;
    }

    public void setPlacename(String placename) {
        this.placename = placename;
    }

    public void setRecommend(List<AdaBean> recommend) {
        this.recommend = recommend;
    }

    public void setSlider(List<AdaBean> slider) {
        this.slider = slider;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
