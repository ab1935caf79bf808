/*
 * Wraps a JSON response holding one statistics object and a list of per-user rows. objectFromData
 * parses the whole response with Gson, which also builds both nested types. The top-level getters
 * replace absent parts with empty objects, so totals and rows can be read without null checks.
 */
package com.LANBEVIA.bdbconsumer.base.entity;

import com.LANBEVIA.bdbconsumer.base.common.Modelbean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class SharesAllBean extends Modelbean {
    private static final long serialVersionUID = 1L;

    /**
     * Capitalised so Gson's default field-name mapping matches a JSON key spelled "Statistics".
     * Renamed to lowercase, it would stay unfilled and getStatistics would return all-zero totals.
     */
    private StatisticsEntity Statistics;
    private List<DataEntity> data;

    public static SharesAllBean objectFromData(String str) {

        return new Gson().fromJson(str, SharesAllBean.class);
    }

    public List<DataEntity> getData() {
        // An absent data key gives an empty list that is stored, so later adds through the
        // returned reference persist in the bean.
        if (data == null)
            data = new ArrayList<DataEntity>();
        return data;
    }

    public StatisticsEntity getStatistics() {
        // A fresh StatisticsEntity has persons and today at 0 and totalmoney at 0.0, so a missing
        // block reads as zeros instead of throwing.
        if (Statistics == null)
            Statistics = new StatisticsEntity();
        return Statistics;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public void setStatistics(StatisticsEntity Statistics) {
        this.Statistics = Statistics;
    }

    /**
     * Static nested, so Gson can create it without an outer SharesAllBean instance. Unlike the
     * wrapper, it does not extend Modelbean.
     */
    public static class DataEntity {

        private String nickname;
        private long regtime;
        private int today;
        private double totalmoney;
        private int userid;

        public static DataEntity objectFromData(String str) {

            return new Gson().fromJson(str, DataEntity.class);
        }

        public String getNickname() {
            return nickname;
        }

        public long getRegtime() {
            return regtime;
        }

        public int getToday() {
            return today;
        }

        public double getTotalmoney() {
            return totalmoney;
        }

        public int getUserid() {
            return userid;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setRegtime(long regtime) {
            this.regtime = regtime;
        }

        public void setToday(int today) {
            this.today = today;
        }

        public void setTotalmoney(double totalmoney) {
            this.totalmoney = totalmoney;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }
    }

    /**
     * Holds the totals that sit beside the row list. Its own objectFromData parses a JSON object
     * containing only these three keys.
     */
    public static class StatisticsEntity {

        private int persons;
        private int today;
        private double totalmoney;

        public static StatisticsEntity objectFromData(String str) {

            return new Gson().fromJson(str, StatisticsEntity.class);
        }

        public int getPersons() {
            return persons;
        }

        public int getToday() {
            return today;
        }

        public double getTotalmoney() {
            return totalmoney;
        }

        public void setPersons(int persons) {
            this.persons = persons;
        }

        public void setToday(int today) {
            this.today = today;
        }

        public void setTotalmoney(double totalmoney) {
            this.totalmoney = totalmoney;
        }
    }
}
