/*
 * Wraps a JSON response of a statistics block and a list of member rows, parsed in one Gson call
 * through objectFromData. Only the statistics getter substitutes an empty object. The row list is
 * returned as parsed, so it is null when the response has no data key.
 */
package com.LANBEVIA.bdbconsumer.base.entity;

import com.LANBEVIA.bdbconsumer.base.common.Modelbean;
import com.google.gson.Gson;

import java.util.List;

/**
 * 分享是 团队当月新增会员
 */

public class SharesNewBean extends Modelbean {
    private static final long serialVersionUID = 1L;

    private StatisticsEntity Statistics;
    private List<DateEnty> data;

    public static SharesNewBean objectFromData(String str) {

        return new Gson().fromJson(str, SharesNewBean.class);
    }

    /**
     * No fallback here, unlike getStatistics, so callers must handle null before iterating.
     */
    public List<DateEnty> getData() {
        return data;
    }

    public StatisticsEntity getStatistics() {
        if (Statistics == null)
            Statistics = new StatisticsEntity();
        return Statistics;
    }

    public void setData(List<DateEnty> data) {
        this.data = data;
    }

    public void setStatistics(StatisticsEntity Statistics) {
        this.Statistics = Statistics;
    }

    /**
     * one, two and total are independent ints, and nothing here keeps total equal to one plus two.
     */
    public static class StatisticsEntity {

        private int one;
        private int total;
        private int two;

        public static StatisticsEntity objectFromData(String str) {

            return new Gson().fromJson(str, StatisticsEntity.class);
        }

        public int getOne() {
            return one;
        }

        public int getTotal() {
            return total;
        }

        public int getTwo() {
            return two;
        }

        public void setOne(int one) {
            this.one = one;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setTwo(int two) {
            this.two = two;
        }
    }

    /**
     * Declared as a non-static inner class, so Java code can construct it only through an existing
     * SharesNewBean instance. Unlike the nested StatisticsEntity, it extends Modelbean.
     */
    public class DateEnty extends Modelbean{

        private String level;
        /**
         * userid is a String in this row type, while the row types in SharesAllBean and
         * SharesSonBean use an int.
         */
        private String userid;
        private String username;

        public String getLevel() {
            return level;
        }

        public String getUserid() {
            return userid;
        }

        public String getUsername() {
            return username;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
