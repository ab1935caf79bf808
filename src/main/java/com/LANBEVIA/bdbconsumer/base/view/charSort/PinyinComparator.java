/*
 * Comparator over SortModel that sorts by sort letter and moves "#" after the letters.
 */
package com.LANBEVIA.bdbconsumer.base.view.charSort;

import java.util.Comparator;

/**
 * Orders by index letter A-Z, with "#" after Z.
 */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        return key(o1).compareTo(key(o2));
    }

    private String key(SortModel model) {
        // "{" sorts after "Z" in char order, while "#" would sort before "A". Sort letters must
        // not be null.
        return "#".equals(model.getSortLetters()) ? "{" : model.getSortLetters();
    }
}
