/*
 * Opens a fresh Khmer_Line_Breaking window before each test and drives it by clicking its buttons
 * through KhmerSpellCheckerTest.run, whose list of messages each test checks. Private fields are
 * read by name through KhmerSpellCheckerTest.field. Exit trapping is on for the whole class so
 * that pressing Quit can be checked. The last test points user.dir at a temporary folder to start
 * the window under each model setting.
 */
import static org.junit.jupiter.api.Assertions.*;

import CyleLin.ErrorWordDetector.WordBigramModel;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JTextField;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

/** Drives the line-breaking window through its own buttons, with the helpers of KhmerSpellCheckerTest. */
class KhmerLineBreakingTest {
    @TempDir Path dir;
    Khmer_Line_Breaking window;

    static Khmer_Line_Breaking open() throws Exception {
        Khmer_Line_Breaking[] w = new Khmer_Line_Breaking[1];
        // Building the window must show no message; the one-element array lets the lambda hand the
        // window out.
        assertEquals(List.of(), KhmerSpellCheckerTest.run(() -> w[0] = new Khmer_Line_Breaking(), null));
        assertTrue(w[0].isShowing());
        return w[0];
    }

    <T> T f(String name) throws Exception { return KhmerSpellCheckerTest.field(window, name); }

    /** Fills the input and output paths, presses Wrap the text, and returns its messages. */
    List<String> wrap(Path in, Path out) throws Exception {
        JTextField open = f("txtOpen"), save = f("txtSave");
        // The buttons are fetched before run, and the lambda sets both paths before the click.
        JButton wrap = f("btnWordWrap");
        return KhmerSpellCheckerTest.run(() -> { open.setText(in.toString()); save.setText(out.toString()); wrap.doClick(); }, null);
    }

    @BeforeAll static void trap() { KhmerSpellCheckerTest.trapExit(true); }
    @AfterAll static void untrap() { KhmerSpellCheckerTest.trapExit(false); }
    @BeforeEach void start() throws Exception { window = open(); }
    @AfterEach void close() { window.dispose(); }

    @Test void browseFillsInputAndSuggestsWrappedName() throws Exception {
        Path in = dir.resolve("story.txt");
        // With in.toFile() handed to run, pressing the open button fills the input path and
        // proposes the same name with "(wrapped)" before the extension as the output.
        assertEquals(List.of(), KhmerSpellCheckerTest.run(this.<JButton>f("btnOpen")::doClick, in.toFile()));
        assertEquals(in.toString(), this.<JTextField>f("txtOpen").getText());
        assertEquals(dir.resolve("story(wrapped).txt").toString(), this.<JTextField>f("txtSave").getText());
    }

    @Test void saveToSetsTheOutput() throws Exception {
        Path out = dir.resolve("out.txt");
        assertEquals(List.of(), KhmerSpellCheckerTest.run(this.<JButton>f("btnSave")::doClick, out.toFile()));
        assertEquals(out.toString(), this.<JTextField>f("txtSave").getText());
    }

    @Test void quitEndsTheProgram() throws Exception {
        KhmerSpellCheckerTest.assertExits(f("btnQuit"));
    }

    @Test void wrapWritesEveryWordWithZeroWidthSpaces() throws Exception {
        Path in = Files.writeString(dir.resolve("in.txt"), "ខ្ញុំស្រឡាញ់ភាសាខ្មែរ។\nសិស្សរៀននៅសាលា hello\n"), out = dir.resolve("out.txt");
        assertEquals(KhmerSpellCheckerTest.DONE, wrap(in, out));
        // Line ends are turned into \n so the expected text holds on any platform.
        String wrapped = Files.readString(out).replace(System.lineSeparator(), "\n");
        // every word from the first one, spaces and line ends kept, no U+200B before a gap or line end
        assertEquals("ខ្ញុំ\u200Bស្រឡាញ់\u200Bភាសា\u200Bខ្មែរ\u200B។\nសិស្ស\u200Bរៀន\u200Bនៅ\u200Bសាលា hello\n", wrapped);
    }

    @Test void missingInputShowsTheError() throws Exception {
        List<String> messages = wrap(dir.resolve("missing.txt"), dir.resolve("out.txt"));
        // A missing source file gives exactly one message, the error.
        assertEquals(1, messages.size());
        assertTrue(messages.get(0).startsWith("The source file does not exist.."), messages.get(0));
    }

    @Test void bothModelSettingsStartTheWindow() throws Exception {
        // The setting (and the data) are read under user.dir: point it at a folder that links the data and holds our own setting.
        String root = System.getProperty("user.dir");
        List<Path> links = new ArrayList<>();
        try (var entries = Files.list(Path.of(root))) {
            // A link is made for each entry and kept in links, so that finally can delete each
            // one.
            for (Path p : entries.filter(p -> !p.endsWith("Preference")).toList()) links.add(Files.createSymbolicLink(dir.resolve(p.getFileName()), p));
        }
        Path setting = Files.createDirectory(dir.resolve("Preference")).resolve("AlgoSetting.dat");
        try {
            System.setProperty("user.dir", dir.toString());
            for (String algo : List.of("0", "1")) { // 0 MMAModel, 1 WordBigramModel
                Files.writeString(setting, "# Author : PAN Localization Cambodia\n" + algo + "\n");
                Khmer_Line_Breaking w = open();
                w.dispose();
                // algoMMA is true only for setting 0, yet khmerworddetector is a WordBigramModel
                // under both settings.
                assertEquals(algo.equals("0"), w.algoMMA);
                assertInstanceOf(WordBigramModel.class, w.khmerworddetector);
            }
        } finally {
            // user.dir is restored before the links are deleted, whatever the loop did.
            System.setProperty("user.dir", root);
            for (Path link : links) Files.delete(link);
        }
    }
}
