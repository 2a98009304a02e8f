/*
 * Builds one KCCDetector and checks how it splits text into Khmer character clusters, which slot
 * each script takes in a cluster's array, and that normalize and reformKCC rebuild the text.
 * clusters() converts text into one KhmerScript array per cluster and turns each back into a
 * string with reformKCC. The last two tests feed ReaderEngine and CharacterRecognizer small
 * character tables written to temporary files.
 */
package CyleLin.PLCKCCDetector;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class KCCDetectorTest {

    static KCCDetector detector;

    @BeforeAll
    static void load() throws Exception {
        detector = new KCCDetector();
    }

    static List<String> clusters(String text) throws Exception {
        List<String> result = new ArrayList<>();
        for (Object buffer : detector.convertToKCCBufferArrays(text)) result.add(detector.reformKCC((KhmerScript[]) buffer));
        return result;
    }

    @Test
    void splitsSentencesIntoClustersAndNormalizesThemBack() throws Exception {
        assertEquals(List.of("ខ្ញុំ", "ស្រ", "ឡា", "ញ់", "ភា", "សា", "ខ្មែ", "រ"), clusters("ខ្ញុំស្រឡាញ់ភាសាខ្មែរ"));
        assertEquals(List.of("ព្រះ", "រា", "ជា", "ណា", "ច", "ក្រ", "ក", "ម្ពុ", "ជា"), clusters("ព្រះរាជាណាចក្រកម្ពុជា"));
        assertEquals("ខ្ញុំស្រឡាញ់ភាសាខ្មែរ", detector.normalize("ខ្ញុំស្រឡាញ់ភាសាខ្មែរ"));
        assertEquals("ព្រះរាជាណាចក្រកម្ពុជា", detector.normalize("ព្រះរាជាណាចក្រកម្ពុជា"));

        // In ខ្ញុំ the subscript ញ takes SUB_SCRIPT1, the vowel ុ takes VOWEL and the sign ំ takes
        // VARIOUS_SIGN_1.
        KhmerScript[] khnhom = (KhmerScript[]) detector.convertToKCCBufferArrays("ខ្ញុំ").get(0);
        assertEquals(Consonant.class, khnhom[KCCBufferInfo.CONSONANT].getClass());
        assertEquals('ញ', khnhom[KCCBufferInfo.SUB_SCRIPT1].getCode());
        assertEquals('ុ', khnhom[KCCBufferInfo.VOWEL].getCode());
        assertEquals('ំ', khnhom[KCCBufferInfo.VARIOUS_SIGN_1].getCode());
        // The second subscript of ស្ត្រី lands in SUB_SCRIPT2 as a WestSubsctipt, since a
        // subscript that follows SUB_SCRIPT1 moves on to the next slot.
        KhmerScript[] srey = (KhmerScript[]) detector.convertToKCCBufferArrays("ស្ត្រី").get(0);
        assertEquals('ត', srey[KCCBufferInfo.SUB_SCRIPT1].getCode());
        assertEquals(WestSubsctipt.class, srey[KCCBufferInfo.SUB_SCRIPT2].getClass());
        KhmerScript[] dharm = (KhmerScript[]) detector.convertToKCCBufferArrays("ម៌").get(0);
        assertEquals('៌', dharm[KCCBufferInfo.ROBAT].getCode());
        KhmerScript[] shifted = (KhmerScript[]) detector.convertToKCCBufferArrays("ប៉ុ").get(0);
        assertEquals('៉', shifted[KCCBufferInfo.CONSONANT_SHIFTER].getCode());
    }

    @Test
    void nonKhmerCharactersAndLoneScriptsAreClustersOfTheirOwn() throws Exception {
        // Latin letters, digits, the space and the lone ។ and ៗ each form a cluster of one.
        assertEquals(List.of("a", "1", " ", "ក", "។", "ៗ"), clusters("a1 ក។ៗ"));
        KhmerScript[] space = (KhmerScript[]) detector.convertToKCCBufferArrays(" ").get(0);
        assertEquals(Delimiter.class, space[KCCBufferInfo.OTHERS].getClass());
        // an independent vowel is the base of its cluster and takes a subscript
        KhmerScript[] aoy = (KhmerScript[]) detector.convertToKCCBufferArrays("ឲ្យ").get(0);
        assertEquals(IndependentVowel.class, aoy[KCCBufferInfo.CONSONANT].getClass());
        assertEquals('យ', aoy[KCCBufferInfo.SUB_SCRIPT1].getCode());
        // The recognizer counts ។ as Khmer but not ៗ, though both stand alone as clusters above.
        assertFalse(detector.chrRecognizer.isKhmerCharacter('ៗ'));
        assertTrue(detector.chrRecognizer.isKhmerCharacter('។'));
    }

    @Test
    void combinesAndOrdersCharactersAsTheRecognizerReadsThem() throws Exception {
        // QU + TRIISAP is one consonant, KHAN LO KHAN one sign
        Vector scripts = detector.convertToKCCArrays("អ៊ី។ល។");
        // Of the three scripts the first is QUK, read from QU and TRIISAP, and the third is LAK,
        // read from the KHAN LO KHAN run.
        assertEquals(KhmerCharacterSet.QUK, ((KhmerScript) scripts.get(0)).getCode());
        assertEquals(KhmerCharacterSet.LAK, ((KhmerScript) scripts.get(2)).getCode());
        assertEquals(3, scripts.size());
        // COENG before an independent vowel makes a south subscript; a COENG with nothing to join
        // stays a cluster of its own
        KhmerScript[] ri = (KhmerScript[]) detector.convertToKCCBufferArrays("ក្ឫ").get(0);
        assertEquals(SouthSubscript.class, ri[KCCBufferInfo.SUB_SCRIPT1].getClass());
        // A trailing COENG has no consonant to join, so it is left as a cluster after ក.
        assertEquals(List.of("ក", "្"), clusters("ក្"));
        // a subscript typed after the vowel is kept after it; a second vowel starts a new cluster
        KhmerScript[] late = (KhmerScript[]) detector.convertToKCCBufferArrays("កា្រ").get(0);
        // A subscript typed after the vowel goes to OTHER_SUBSCRIPT, and normalize keeps it after
        // the vowel instead of moving it forward.
        assertEquals('រ', late[KCCBufferInfo.OTHER_SUBSCRIPT].getCode());
        assertEquals("កា្រ", detector.normalize("កា្រ"));
        // The second ា begins a cluster of its own rather than sharing the first one's.
        assertEquals(List.of("កា", "ា"), clusters("កាា"));
        // a second sign takes the second slot
        KhmerScript[] signs = (KhmerScript[]) detector.convertToKCCBufferArrays("កំះ").get(0);
        // ំ takes VARIOUS_SIGN_1, so ះ after it moves to VARIOUS_SIGN_2.
        assertEquals('ះ', signs[KCCBufferInfo.VARIOUS_SIGN_2].getCode());
    }

    @Test
    void characterTableWithoutHeaderIsRefused() throws Exception {
        File table = File.createTempFile("characters", ".dat");
        table.deleteOnExit();
        // A table line with no "# Author" header before it.
        Files.writeString(table.toPath(), "1780\tConsonant\tS\t1782\n");
        Exception ex = assertThrows(Exception.class, () -> new ReaderEngine(table.getPath()));
        assertTrue(ex.getMessage().startsWith("NOT PLC FILE"));
    }

    @Test
    void firstRecognizerReadsTheTableItIsGiven() throws Exception {
        File table = File.createTempFile("characters", ".dat");
        table.deleteOnExit();
        Files.writeString(table.toPath(), "# Author : PAN Localization Cambodia\n1780\tConsonant\tS\t1782\n");
        // FILENAME is cleared before the build, so this recognizer counts as the first and reads
        // the given table, and it is cleared again in finally whatever the asserts do.
        Field path = CharacterRecognizer.class.getDeclaredField("FILENAME");
        path.setAccessible(true);
        path.set(null, "");
        try {
            CharacterRecognizer recognizer = new CharacterRecognizer(table.getPath());
            assertTrue(recognizer.isKhmerCharacter('ក'));
            // The table lists only ក, so ខ is not Khmer to this recognizer.
            assertFalse(recognizer.isKhmerCharacter('ខ'));
        } finally {
            path.set(null, "");
        }
    }
}
