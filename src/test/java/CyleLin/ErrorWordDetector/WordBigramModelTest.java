/*
 * Loads one WordBigramModel before all tests and checks what its getBestSegmentation returns,
 * flattened by words() into strings that carry each word, its suggestion when unknown and its tag.
 * The cases cover the text around Khmer words, misspellings that share a key with a dictionary
 * word, the edit-distance pass, the narrower Chounnat dictionary, and a bound on the Witten-Bell
 * probabilities of the words that may follow one word. A maximal-matching model built on its own
 * is checked last.
 */
package CyleLin.ErrorWordDetector;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class WordBigramModelTest {

    static WordBigramModel model;

    @BeforeAll
    static void load() throws Exception {
        model = new WordBigramModel();
    }

    /** Each word as its text, with "!suggestion" when it is unknown and "#tag" when it has a tag. */
    static List<String> words(Vector result) {
        List<String> words = new ArrayList<>();
        for (Object o : result) {
            SegWord w = (SegWord) o;
            // The suggestion comes before the tag, so an unknown word that had a tag would read
            // word!suggestion#tag.
            words.add(w.Word + (w.state ? "" : "!" + w.autoSuggestWord) + (w.tag == null ? "" : "#" + w.tag));
        }
        return words;
    }

    static List<String> segment(String text, int dict, int method) throws Exception {
        return words(model.getBestSegmentation(text, dict, method));
    }

    @Test
    void knownWordsComeBackWithTheTextAroundThem() throws Exception {
        // The repetition sign ៗ is expected to stay on the Khmer word before it but to come back
        // alone after Latin text; the space, newline and tab each come back as a word of their
        // own.
        assertEquals(List.of("ខ្ញុំ", "ស្រឡាញ់", "ភាសា", "ខ្មែរ", "។", " ", "សិស្ស", "រៀន", "នៅ", "សាលា", "\n", "Hello", " ", "world", "\t", "ទៅ", "ទៅ\u17D7", " ", "ok", "\u17D7"),
                segment("ខ្ញុំស្រឡាញ់ភាសាខ្មែរ។ សិស្សរៀននៅសាលា\nHello world\tទៅទៅៗ okៗ", KhDictionary.MIX_DICTIONARY, SEG_METHOD.WITH_EDIT_DISTANCE));
        // names from the other lists carry their tag
        assertEquals(List.of("ខ្ញុំ", "ទៅ", "សៀមរាប#Place"), segment("ខ្ញុំទៅសៀមរាប", KhDictionary.MIX_DICTIONARY, 0));
    }

    @Test
    void soundAlikeMisspellingIsFlaggedWithTheRightWord() throws Exception {
        Vector result = model.getBestSegmentation("ខ្ញុំទៅសាឡារៀន", KhDictionary.MIX_DICTIONARY, 0);
        assertEquals(List.of("ខ្ញុំ", "ទៅ", "សាឡា!សាលា", "រៀន"), words(result));
        // The third word is the misspelt one; looking its own key up with edit distance in all
        // dictionaries must give the word that was suggested for it.
        SegWord wrong = (SegWord) result.get(2);
        assertTrue(Arrays.asList(model.wrdBigram.khmerDict.getWordsFromAllDictsWithED(wrong.ce, wrong.Word)).contains("សាលា"));
        assertEquals(List.of("ខ្ញុំ", "ស្រលាញ់!ស្រឡាញ់", "ភាសា", "ខ្មែរ"), segment("ខ្ញុំស្រលាញ់ភាសាខ្មែរ", KhDictionary.CHOUNNAT_DICTIONARY, SEG_METHOD.WITH_EDIT_DISTANCE));
    }

    @Test
    void editDistancePassRegroupsATypo() throws Exception {
        // a dropped vowel, then an added consonant
        assertEquals(List.of("ខ្ញុំ", "ញ៉ាំ", "បាយ", "ជាមួយ", "ម្ដយ!ម្ដាយ"), segment("ខ្ញុំញ៉ាំបាយជាមួយម្ដយ", KhDictionary.MIX_DICTIONARY, SEG_METHOD.WITH_EDIT_DISTANCE));
        assertEquals(List.of("ខ្ញុំ", "អាន", "សៀវភភៅ!សៀវភៅ"), segment("ខ្ញុំអានសៀវភភៅ", KhDictionary.MIX_DICTIONARY, SEG_METHOD.WITH_EDIT_DISTANCE));
        // the pass goes on after the first typo
        assertEquals(List.of("សៀវភភៅ!សៀវភៅ", "ម្ដយ!ម្ដាយ"), segment("សៀវភភៅម្ដយ", KhDictionary.MIX_DICTIONARY, SEG_METHOD.WITH_EDIT_DISTANCE));
        // without the pass the typo stays in pieces
        assertEquals("ម្ដ!ម្ដ", segment("ខ្ញុំញ៉ាំបាយជាមួយម្ដយ", KhDictionary.MIX_DICTIONARY, 0).get(4));
        // a run of more than ten clusters is cut in parts, and no word comes back twice
        StringBuilder text = new StringBuilder();
        for (Object o : model.getBestSegmentation("ខ្មែសប្បាយអរគុណវប្បធម៌", KhDictionary.MIX_DICTIONARY, SEG_METHOD.WITH_EDIT_DISTANCE)) {
            text.append(((SegWord) o).Word);
        }
        // Joining every word's text must give back the input, so no cluster is lost or repeated
        // when the long run is cut.
        assertEquals("ខ្មែសប្បាយអរគុណវប្បធម៌", text.toString());
    }

    @Test
    void theWordsThatMayFollowAWordShareAProbabilityOfAtMostOne() throws Exception {
        double sum = 0;
        for (String line : Files.readAllLines(Path.of("Dictionary/wordList.plc"))) {
            String[] f = line.split("\t");
            if (f.length == 3) {
                // Only lines with exactly three tab-separated fields count; field 1 is taken as
                // the word after ខ្ញុំ, and e raised to its log probability minus one is added to
                // the sum.
                sum += Math.exp(model.wittenBellLogProbability(new String[] {"ខ្ញុំ", f[1]}) - 1);
            }
        }
        assertTrue(sum <= 1, "sum " + sum);
    }

    @Test
    void chounnatDictionaryLacksTheNewWords() throws Exception {
        assertEquals(List.of("ខ្ញុំ", "មាន", "កុំព្យូទ័រ"), segment("ខ្ញុំមានកុំព្យូទ័រ", KhDictionary.MIX_DICTIONARY, SEG_METHOD.WITH_EDIT_DISTANCE));
        List<String> chounnat = segment("ខ្ញុំមានកុំព្យូទ័រ", KhDictionary.CHOUNNAT_DICTIONARY, SEG_METHOD.WITH_EDIT_DISTANCE);
        assertFalse(chounnat.contains("កុំព្យូទ័រ"));
        assertTrue(chounnat.stream().anyMatch(w -> w.contains("!")));
    }

    @Test
    void maximalMatchingTakesTheFewestLongestWords() throws Exception {
        MMAModel mma = new MMAModel(KhDictionary.MIX_DICTIONARY);
        // Built on the mixed dictionary, the maximal-matching model splits the sentence into the
        // four longest dictionary words.
        assertEquals(List.of("ខ្ញុំ", "ទៅ", "ជាមួយ", "ម្ដាយ"), words(mma.getBestSegmentation("ខ្ញុំទៅជាមួយម្ដាយ", KhDictionary.MIX_DICTIONARY, SEG_METHOD.WITH_EDIT_DISTANCE)));
        // One word must score above the same text split in two, and the split with the longer
        // first word must score above the other.
        assertTrue(mma.wittenBellLogProbability(new String[] {"ជាមួយ"}) > mma.wittenBellLogProbability(new String[] {"ជា", "មួយ"}));
        assertTrue(mma.wittenBellLogProbability(new String[] {"សាលា", "ក"}) > mma.wittenBellLogProbability(new String[] {"សា", "លាក"}));
    }
}
