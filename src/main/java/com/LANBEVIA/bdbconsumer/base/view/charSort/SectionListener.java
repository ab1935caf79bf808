/*
 * Callback through which SideBar reports a newly touched entry, from "A" to "Z" or "#".
 */
package com.LANBEVIA.bdbconsumer.base.view.charSort;

/**
 * Receives the letter touched on the SideBar.
 */
public interface SectionListener {
    public void onLetterChanged(String letter);
}
