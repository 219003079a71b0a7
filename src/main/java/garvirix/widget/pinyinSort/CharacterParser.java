/*
 * Lazily creates one shared instance that holds an ICU transliterator and turns Chinese text into
 * lower-case pinyin with no spaces.
 */
package garvirix.widget.pinyinSort;

import android.icu.text.Transliterator;

/**
 * 汉字转拼音
 */
public class CharacterParser {
    private static CharacterParser instance;

    private final Transliterator transliterator;

    private CharacterParser() {
        // Han characters to latin pinyin, then the tone marks dropped.
        transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
    }

    /**
     * Synchronized so that two threads calling it for the first time at once cannot build two
     * transliterators.
     */
    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    /**
     * Lower-case pinyin of the text without spaces, e.g. "时尚" gives "shishang"; other characters
     * stay as they are (lower-cased). Null gives "".
     */
    public String toPinyin(String text) {
        if (text == null) {
            return "";
        }
        // The transliterator separates syllables with spaces. Removing them and lower-casing gives
        // one run of letters to compare.
        return transliterator.transliterate(text).replace(" ", "").toLowerCase();
    }
}
