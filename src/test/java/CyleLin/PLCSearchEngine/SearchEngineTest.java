/*
 * Builds one CEGenerator and one KhmerDictionary, then checks bigram counts read from the word
 * corpus and dictionary lookups by Chhaya Encoding key, with and without edit distance. It also
 * checks the weighted EditDistance share and similar-word search in a PLCDictionary built from
 * four words. key() gives the encoding key of a word.
 */
package CyleLin.PLCSearchEngine;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import CyleLin.PLCCEGenerator.CEGenerator;

class SearchEngineTest {

    static CEGenerator generator;
    static KhmerDictionary dictionary;

    @BeforeAll
    static void load() throws Exception {
        generator = new CEGenerator();
        dictionary = new KhmerDictionary();
    }

    static String key(String word) throws Exception {
        return generator.generateCE(generator.kccGen.convertToKCCBufferArrays(word)).getKey();
    }

    @Test
    void bigramCountIsReadFromEveryRecordOfAFile() throws Exception {
        // the file of ខ្ញុំ holds 14 records, sorted by the index of the next word
        PLCCorpus corpus = new PLCCorpus("/WordBigram");
        // Each count is how often the second word followed ខ្ញុំ; a pair with no record gives 0.
        assertEquals(1, corpus.getBigramCount("ខ្ញុំ", "ក្រោក"));
        assertEquals(2, corpus.getBigramCount("ខ្ញុំ", "ចង់"));
        assertEquals(2, corpus.getBigramCount("ខ្ញុំ", "ទៅ"));
        assertEquals(1, corpus.getBigramCount("ខ្ញុំ", "រៀន"));
        assertEquals(2, corpus.getBigramCount("ខ្ញុំ", "ស្រឡាញ់"));
        assertEquals(0, corpus.getBigramCount("ខ្ញុំ", "សាលា"));
        // An unknown first word also gives 0 rather than an exception.
        assertEquals(0, corpus.getBigramCount("សាឡា", "ខ្ញុំ"));
        // 14 matches the number of records in the file of ខ្ញុំ.
        assertEquals(14, corpus.getBigramType("ខ្ញុំ"));
        assertEquals(17, corpus.getBigramToken("ខ្ញុំ"));
    }

    @Test
    void dictionaryAnswersByKeyForBothDictionaries() throws Exception {
        assertTrue(dictionary.existWordInAllDicts(key("សាលា"), "សាលា"));
        assertTrue(dictionary.existWordInChounnat(key("សាលា"), "សាលា"));
        // សាឡា shares its key with សាលា, so the key is known though the word itself is not.
        assertTrue(dictionary.existCEInAllDictsWithoutED(key("សាឡា"), "សាឡា"));
        assertFalse(dictionary.existWordInAllDicts(key("សាឡា"), "សាឡា"));
        // a word outside the Chounnat dictionary
        assertTrue(dictionary.existWordInAllDicts(key("កុំព្យូទ័រ"), "កុំព្យូទ័រ"));
        assertFalse(dictionary.existCEInChounnatWithoutED(key("កុំព្យូទ័រ"), "កុំព្យូទ័រ"));
        // Outside the Chounnat dictionary a lookup without edit distance returns an empty array,
        // not null.
        assertEquals(0, dictionary.getWordsFromChounnatWithoutED(key("កុំព្យូទ័រ"), "កុំព្យូទ័រ").length);
        assertTrue(dictionary.existPlace("សៀមរាប") && dictionary.existOrganization("ក្រសួងអប់រំ") && dictionary.existRomans("ម៉ារី"));
        assertTrue(Arrays.asList(dictionary.getWordsFromAllDictsWithED(key("សាឡា"), "សាឡា")).contains("សាលា"));
        assertTrue(Arrays.asList(dictionary.getWordsFromChounnatWithED(key("សាឡា"), "សាឡា")).contains("សាលា"));
    }

    @Test
    void editDistanceWeighsEasilyConfusedLetters() throws Exception {
        EditDistance distance = new EditDistance();
        assertEquals(0f, distance.FindDifferentialPercent("សាលា", "សាលា", 1));
        // ឡាន and លាន have three units each; replacing ឡ by ល costs 0.3, so the share is 0.3 / 3 =
        // 0.1.
        assertEquals(0.3f / 3, distance.FindDifferentialPercent("ឡាន", "លាន", 1), 1e-6);
        // ម្ដាយ has four units, one more than ម្ដយ; one insertion costs 1, so the share is 1 / 4 =
        // 0.25.
        assertEquals(1f / 4, distance.FindDifferentialPercent("ម្ដយ", "ម្ដាយ", 1), 1e-6);
        // One unit each, replaced at the full cost of 1, so the share is 1 / 1.
        assertEquals(1f, distance.FindDifferentialPercent("ក", "ខ", 1));
        // Once every partial path is past the limit of 0.28, the method returns early with the
        // best share, which is above the limit.
        assertTrue(distance.FindDifferentialPercent("សាលា", "ភ្នំពេញ", 0.28f) > 0.28f);
    }

    @Test
    void similarWordsAreTheNearestOnes() throws Exception {
        PLCDictionary similar = new PLCDictionary(new Word[] {new Word("ម្ដាយ", true), new Word("ម្សិលមិញ", true), new Word("ម៉ោង", false), new Word("ឡាន", true)});
        assertArrayEquals(new String[] {"ម្ដាយ"}, similar.SearchSimilarWords("ម្ដយ", true));
        assertTrue(similar.ExistSimilarWord("ម្ដយ", true));
        // With true, ម៉ោង, the one word marked false, is not found; with false it is.
        assertFalse(similar.ExistSimilarWord("ម៉ោ", true));
        assertTrue(similar.ExistSimilarWord("ម៉ោ", false));
        // The result is null, not an empty array, when nothing is similar.
        assertNull(similar.SearchSimilarWords("ខ្ញុំ", false));
        // MappedKey.PLC sends លាន to the words that start with ឡ, then ល; searching again finds
        // the same, as the search leaves the dictionary's words as they were
        assertArrayEquals(new String[] {"ឡាន"}, similar.SearchSimilarWords("លាន", false));
        assertArrayEquals(new String[] {"ឡាន"}, similar.SearchSimilarWords("លាន", false));
    }
}
