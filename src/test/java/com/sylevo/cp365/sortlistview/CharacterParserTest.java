/*
 * Checks that CharacterParser turns common Chinese characters into lower-case pinyin initials,
 * keeps other characters, and gives an empty string for null. Also checks that PinyinComparator
 * sorts models by pinyin with the "#" group last.
 */
package com.sylevo.cp365.sortlistview;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class CharacterParserTest {

    private final CharacterParser parser = CharacterParser.getInstance();

    @Test
    public void givesTheInitialOfEachCommonCharacter() {
        assertEquals("bjs", parser.getPinyin("北京市"));
        assertEquals("shs", parser.toPinyin("上海市"));
        assertEquals("gzs", parser.getPinyin("广州市"));
        assertEquals("cds", parser.getPinyin("成都市"));
        assertEquals("a", parser.getPinyin("啊"));
        assertEquals("z", parser.getPinyin("座"));
        // A digit passes through unchanged.
        assertEquals("xa2", parser.getPinyin("西安2"));
    }

    @Test
    public void keepsCharactersOutsideTheCommonLevel() {
        // 漯 is a level-2 GB2312 character, so the screens give its city a fixed spelling.
        assertEquals("漯hs", parser.getPinyin("漯河市"));
        assertEquals("", parser.getPinyin(null));
    }

    @Test
    public void sortsByLetterWithOthersLast() {
        List<SortModel> list = new ArrayList<>();
        list.add(model("#", "#"));
        list.add(model("S", "SHS"));
        list.add(model("B", "BJS"));
        list.add(model("B", "BAS"));
        // BAS and BJS share letter B and are ordered by pinyin, and # comes after S.
        Collections.sort(list, new PinyinComparator());
        assertEquals("BAS", list.get(0).getPinyin());
        assertEquals("BJS", list.get(1).getPinyin());
        assertEquals("SHS", list.get(2).getPinyin());
        assertEquals("#", list.get(3).getSortLetters());
    }

    private static SortModel model(String letter, String pinyin) {
        SortModel m = new SortModel();
        m.setSortLetters(letter);
        m.setPinyin(pinyin);
        return m;
    }
}
