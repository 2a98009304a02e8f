package CyleLin.ErrorWordDetector;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.StringJoiner;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class KCCBigramModelTest {

    static KCCBigramModel model;

    @BeforeAll
    static void load() throws Exception {
        model = new KCCBigramModel();
    }

    /** The words joined by "|", an unknown word written word!suggestion. */
    static String segment(String sentence, int mode) throws Exception {
        StringJoiner out = new StringJoiner("|");
        for (Object o : model.getBestSegmentation(sentence, KhDictionary.MIX_DICTIONARY, mode)) {
            SegWord w = (SegWord) o;
            out.add(w.state ? w.Word : w.Word + "!" + w.autoSuggestWord);
        }
        return out.toString();
    }

    @ParameterizedTest
    @ValueSource(ints = {SEG_METHOD.WITH_EDIT_DISTANCE, 0})
    void segmentsKnownWordsAndFlagsMisspeltOnes(int mode) throws Exception {
        assertEquals("ខ្ញុំ|ស្រឡាញ់|ភាសា|ខ្មែរ", segment("ខ្ញុំស្រឡាញ់ភាសាខ្មែរ", mode));
        assertEquals("ខ្ញុំ|ទៅ|សាលា|រៀន", segment("ខ្ញុំទៅសាលារៀន", mode));
        assertEquals("ខ្ញុំ|ទៅ|សាឡា!សាលា|រៀន", segment("ខ្ញុំទៅសាឡារៀន", mode));
        // a dictionary word of several clusters stays whole
        assertEquals("ខ្ញុំ|រស់|នៅ|ភ្នំពេញ", segment("ខ្ញុំរស់នៅភ្នំពេញ", mode));
        assertEquals("ខ្ញុំ|សប្បាយ", segment("ខ្ញុំសប្បាយ", mode));
    }

    @Test
    void keepsKhanSpacesAndOtherTextAsTheirOwnWords() throws Exception {
        assertEquals("សិស្ស|រៀន|នៅ|សាលា|។| |hello| |world", segment("សិស្សរៀននៅសាលា។ hello world", 0));
        assertEquals("abc|ខ្ញុំ|123|ទៅ", segment("abcខ្ញុំ123ទៅ", 0));
    }

    @Test
    void editDistanceReformsUnknownClustersInPlace() throws Exception {
        // without the pass "សលា" stays in one-cluster pieces; the pass segments them again with
        // their neighbours by edit distance, which joins them and suggests "សាលា"
        assertEquals("ខ្ញុំ|ទៅ|សលា!សាលា|រៀន|នៅ|ផ្ទះ",
                segment("ខ្ញុំទៅសលារៀននៅផ្ទះ", SEG_METHOD.WITH_EDIT_DISTANCE));
        // a doubled vowel: the typo stays one word, its last cluster not split off
        assertEquals("បង្រៀៀន!បង្រៀន|ខ្ញុំ", segment("បង្រៀៀនខ្ញុំ", SEG_METHOD.WITH_EDIT_DISTANCE));
    }
}
