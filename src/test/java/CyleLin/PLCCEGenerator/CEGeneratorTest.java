/*
 * Builds one CEGenerator and checks its Chhaya Encoding keys, the rule patterns it matches
 * clusters against, and how RuleEngine reads a rule file. key() runs a word through the
 * generator's KCC detector into cluster buffers and returns the key generated from them.
 */
package CyleLin.PLCCEGenerator;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CEGeneratorTest {

    static CEGenerator generator;

    @BeforeAll
    static void load() throws Exception {
        generator = new CEGenerator();
    }

    static String key(String word) throws Exception {
        return generator.generateCE(generator.kccGen.convertToKCCBufferArrays(word)).getKey();
    }

    @Test
    void spellingsThatSoundAlikeShareAKey() throws Exception {
        assertEquals(key("សាលា"), key("សាឡា"));
        assertEquals(key("សួស្តី"), key("សួស្ដី"));
        assertNotEquals(key("សាលា"), key("ភាសា"));
        // vowel rule, independent vowels by their sound, a silent sign left out
        assertEquals(key("ទឹក"), key("ទឺក"));
        assertEquals(key("ឲ្យ"), key("ឱ្យ"));
        assertEquals(key("អោយ"), key("ឲ្យ"));
        assertEquals(key("សប្ដាហ"), key("សប្ដាហ៍"));
        // the clusters come back as they went in
        Vector clusters = generator.kccGen.convertToKCCBufferArrays("សាលា");
        // generateCE hands back the very Vector it was given, not a copy.
        assertSame(clusters, generator.generateCE(clusters).getKhmerscripts());
    }

    @Test
    void ruleMatchesEveryRowAgainstTheClustersFromTheIndex() throws Exception {
        Rule bare = new ConsonantRule("ក-***", "គ****");
        Rule twoRows = new VowelRule("***ា*,ល****", "****-,-----");
        // "ក្របាលា" gives three clusters: ក្រ, បា and លា.
        KCCBuffer[] kh = buffers("ក្របាលា");
        // The bare pattern fails on ក្រ, which has a subscript, yet matches the lone cluster កា.
        assertFalse(bare.matchRule(kh, 0).getResult());
        // Comma-separated rows match consecutive clusters: at 1 the vowel ា of បា and the
        // consonant ល of លា fit; at 2 no cluster follows លា, so the match fails and getIndex stays
        // 2.
        assertTrue(twoRows.matchRule(kh, 1).getResult());
        assertFalse(twoRows.matchRule(kh, 2).getResult());
        assertEquals(2, twoRows.matchRule(kh, 2).getIndex());
        assertTrue(bare.matchRule(buffers("កា"), 0).getResult());
        // A three-place pattern is refused with an exception.
        assertThrows(Exception.class, () -> new SubscriptRule("*ដ*", "*ត*"));
    }

    /**
     * Wraps each cluster's script array in a new KCCBuffer, the form that matchRule and fillBuffer
     * take.
     */
    static KCCBuffer[] buffers(String text) throws Exception {
        Vector clusters = generator.kccGen.convertToKCCBufferArrays(text);
        KCCBuffer[] kh = new KCCBuffer[clusters.size()];
        for (int i = 0; i < kh.length; i++) {
            kh[i] = new KCCBuffer();
            kh[i].kh = (CyleLin.PLCKCCDetector.KhmerScript[]) clusters.get(i);
        }
        return kh;
    }

    @Test
    void ruleFileWithoutHeaderIsRefused() throws Exception {
        File rules = File.createTempFile("rules", ".dat");
        rules.deleteOnExit();
        // The text lacks the "# Author" header line, so the engine refuses it.
        Files.writeString(rules.toPath(), "C\t1\n1 ឡ**** = ល****\n");
        assertTrue(assertThrows(Exception.class, () -> new RuleEngine(rules.getPath())).getMessage().startsWith("NOT PLC FILE"));
    }

    @Test
    void alternateSoundRuleIsDroppedForAConsonantWithoutOne() throws Exception {
        File rules = File.createTempFile("rules", ".dat");
        rules.deleteOnExit();
        // One consonant rule that rewrites any consonant to ~, and empty S and V sections.
        Files.writeString(rules.toPath(), "# Author : PAN Localization Cambodia\nC\t1\n1 ***** = ~****\nS\t0\nV\t0\n");
        RuleEngine engine = new RuleEngine(rules.getPath());
        KCCBuffer[] ko = buffers("ក");
        assertEquals("~", engine.fillBuffer(ko[0], engine.getConsonantRulesNumber(ko, 0), -1, -1, generator.kccGen, 0).getStr());
        KCCBuffer[] mo = buffers("ម");
        // ម keeps its own letter, as the rule is dropped for it.
        assertEquals("ម", engine.fillBuffer(mo[0], engine.getConsonantRulesNumber(mo, 0), -1, -1, generator.kccGen, 0).getStr());
    }
}
