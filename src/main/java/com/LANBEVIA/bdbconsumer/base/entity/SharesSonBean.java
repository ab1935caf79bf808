/*
 * Wraps a JSON response of summary totals plus per-user rows, parsed by objectFromData through
 * Gson into the two static nested types. DataEntity repeats the lukey, shares and totalmoney
 * amounts of StatisticsEntity at row level and adds nickname and userid. Nothing here sums the
 * rows into the summary, so both sets of numbers come straight from the JSON.
 */
package com.LANBEVIA.bdbconsumer.base.entity;

import com.LANBEVIA.bdbconsumer.base.common.Modelbean;
import com.google.gson.Gson;

import java.util.List;

public class SharesSonBean extends Modelbean {
    private static final long serialVersionUID = 1L;

    private StatisticsEntity Statistics;
    private List<DataEntity> data;

    public static SharesSonBean objectFromData(String str) {

        return new Gson().fromJson(str, SharesSonBean.class);
    }

    /**
     * Returns null when the JSON has no data key; only getStatistics substitutes a default.
     */
    public List<DataEntity> getData() {
        return data;
    }

    public StatisticsEntity getStatistics() {
        // Missing statistics give an object whose persons is 0 and whose three amounts are 0.0.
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

    public static class StatisticsEntity {

        /**
         * The amounts are doubles and persons is an int count. Each one stays zero when its key is
         * missing from the JSON.
         */
        private double lukey;
        private int persons;
        private double shares;
        private double totalmoney;

        public static StatisticsEntity objectFromData(String str) {

            return new Gson().fromJson(str, StatisticsEntity.class);
        }

        public double getLukey() {
            return lukey;
        }

        public int getPersons() {
            return persons;
        }

        public double getShares() {
            return shares;
        }

        public double getTotalmoney() {
            return totalmoney;
        }

        public void setLukey(double lukey) {
            this.lukey = lukey;
        }

        public void setPersons(int persons) {
            this.persons = persons;
        }

        public void setShares(double shares) {
            this.shares = shares;
        }

        public void setTotalmoney(double totalmoney) {
            this.totalmoney = totalmoney;
        }
    }

    /**
     * Each row is parsed either on its own through DataEntity.objectFromData or as part of the
     * list when the wrapper is parsed.
     */
    public static class DataEntity {

        private double lukey;
        private String nickname;
        private double shares;
        private double totalmoney;
        private int userid;

        public static DataEntity objectFromData(String str) {

            return new Gson().fromJson(str, DataEntity.class);
        }

        public double getLukey() {
            return lukey;
        }

        public String getNickname() {
            return nickname;
        }

        public double getShares() {
            return shares;
        }

        public double getTotalmoney() {
            return totalmoney;
        }

        public int getUserid() {
            return userid;
        }

        public void setLukey(double lukey) {
            this.lukey = lukey;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setShares(double shares) {
            this.shares = shares;
        }

        public void setTotalmoney(double totalmoney) {
            this.totalmoney = totalmoney;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }
    }
}
