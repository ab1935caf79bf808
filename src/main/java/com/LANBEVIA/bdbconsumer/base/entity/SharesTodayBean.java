/*
 * Bean tree for today's team earnings: the son and grandson groups each have a count (persons and
 * money) and a page of result rows. Every getter of an object or list creates it on its first call
 * and keeps it. Callers can therefore chain getSon().getPage().getResult() without null checks. A
 * group missing from the response reads as zero persons with an empty list.
 */
package com.LANBEVIA.bdbconsumer.base.entity;

import com.LANBEVIA.bdbconsumer.base.common.Modelbean;

import java.util.ArrayList;
import java.util.List;

/**
 * Today's share earnings of the user's team: "son" (direct members) and "grandson" (their
 * members), each with a count block and a page of results. The getters never return null, so a
 * fresh bean can be appended to page by page.
 */
public class SharesTodayBean extends Modelbean {
    private static final long serialVersionUID = 1L;
    private SonEntity son;
    private GrandsonEntity grandson;

    /**
     * The created object is kept in the field, so later calls see the rows that were added through
     * it.
     */
    public SonEntity getSon() {
        if (son == null)
            son = new SonEntity();
        return son;
    }

    public GrandsonEntity getGrandson() {
        if (grandson == null)
            grandson = new GrandsonEntity();
        return grandson;
    }

    public static class SonEntity {
        private CountEntity count;
        private PageEntity page;

        public CountEntity getCount() {
            if (count == null)
                count = new CountEntity();
            return count;
        }

        public PageEntity getPage() {
            if (page == null)
                page = new PageEntity();
            return page;
        }

        /**
         * Unset fields read as 0 and 0.0, the Java defaults for int and double.
         */
        public static class CountEntity {
            private int persons;
            private double money;

            public int getPersons() {
                return persons;
            }

            public double getMoney() {
                return money;
            }
        }
    }

    /**
     * Same shape as SonEntity.
     */
    public static class GrandsonEntity extends SonEntity {
    }

    public static class PageEntity {
        private List<ResultEntity> result;

        /**
         * Each call returns the same list instance, so the rows of the next page can be appended
         * to it.
         */
        public List<ResultEntity> getResult() {
            if (result == null)
                result = new ArrayList<ResultEntity>();
            return result;
        }
    }

    public static class ResultEntity {
        private String nickname;
        private double money;

        public String getNickname() {
            return nickname;
        }

        public double getMoney() {
            return money;
        }
    }
}
