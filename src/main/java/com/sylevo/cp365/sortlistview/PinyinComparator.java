/*
 * Compares two SortModel rows in three steps, each used only when the step before it ties: rows
 * whose letter is "#" go last, then the sort letter decides, then the pinyin.
 */
package com.sylevo.cp365.sortlistview;

import java.util.Comparator;

/**
 * Orders rows by letter group, "#" last, and within a group by romanisation.
 */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        String l1 = o1.getSortLetters();
        String l2 = o2.getSortLetters();
        boolean other1 = "#".equals(l1);
        boolean other2 = "#".equals(l2);
        // Exactly one row is "#" here, and it goes after the other: "#" against "B" gives 1.
        if (other1 != other2) {
            return other1 ? 1 : -1;
        }
        // String.valueOf turns a null letter or pinyin into "null", so null values sort as that
        // word instead of throwing.
        int byLetter = String.valueOf(l1).compareTo(String.valueOf(l2));
        if (byLetter != 0) {
            return byLetter;
        }
        return String.valueOf(o1.getPinyin()).compareTo(String.valueOf(o2.getPinyin()));
    }
}
