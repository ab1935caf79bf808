/*
 * Holds six String settings with plain accessors and no parsing. The flags are Strings rather than
 * booleans, so what counts as on or off is decided wherever they are read or written. begtime and
 * endtime stay raw text, with no check that one comes before the other.
 */
package com.LANBEVIA.bdbconsumer.base.entity;

import com.LANBEVIA.bdbconsumer.base.common.Modelbean;

/**
 * 消息免打扰设置
 */

public class SettingBean extends Modelbean {
    private static final long serialVersionUID = 1L;

    /**
     * All fields start null and have no defaults, so a bean that was never filled returns null
     * from every getter.
     */
    private String allflag;
    private String begtime;
    private String endtime;
    private String msgflag;
    private String shockflag;
    private String soundflag;

    public String getAllflag() {
        return allflag;
    }

    public String getBegtime() {
        return begtime;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getMsgflag() {
        return msgflag;
    }

    public String getShockflag() {
        return shockflag;
    }

    public String getSoundflag() {
        return soundflag;
    }

    public void setAllflag(String allflag) {
        this.allflag = allflag;
    }

    public void setBegtime(String begtime) {
        this.begtime = begtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setMsgflag(String msgflag) {
        this.msgflag = msgflag;
    }

    public void setShockflag(String shockflag) {
        this.shockflag = shockflag;
    }

    public void setSoundflag(String soundflag) {
        this.soundflag = soundflag;
    }
}
