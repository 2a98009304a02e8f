import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.IntStream;
import javax.swing.*;
import org.junit.jupiter.api.*;

/** Drives the spell checker window through its own buttons; also holds the window helpers of both tests. */
class KhmerSpellCheckerTest {
    // Unknown words: ម្ដាន (suggestions ម្ដាយ, មាន), ស្រលាញ់, and សាឡា twice; FIXED takes every auto suggestion.
    static final String TEXT = "ម្ដានខ្ញុំស្រលាញ់សាឡា ខ្ញុំទៅសាឡារៀន", FIXED = "ម្ដាយខ្ញុំស្រឡាញ់សាលា ខ្ញុំទៅសាលារៀន";
    // Unknown words: សាឡា, ទឺក (suggested ទឹក), សាឡា again.
    static final String ABA = "សាឡាធំ ទឺកល្អ សាឡាតូច";
    static final List<String> DONE = List.of("The process has been successfully completed.");
    static volatile int exitStatus = -1;
    static JTextArea area, box; // the text to check, and "Replaced Word"

    /** While on, System.exit records its status and throws instead (JFrame's EXIT_ON_CLOSE check still passes). */
    @SuppressWarnings("removal")
    static void trapExit(boolean on) {
        System.setSecurityManager(on ? new SecurityManager() {
            @Override public void checkPermission(Permission p) {}
            @Override public void checkExit(int status) {
                if (StackWalker.getInstance().walk(s -> s.noneMatch(f -> f.getClassName().equals("java.lang.Runtime")))) return;
                exitStatus = status;
                throw new SecurityException("exit " + status);
            }
        } : null);
    }

    /** Clicks the button on the EDT and asserts the program asked to exit with 0. */
    static void assertExits(JButton b) {
        exitStatus = -1;
        assertThrows(InvocationTargetException.class, () -> SwingUtilities.invokeAndWait(b::doClick));
        assertEquals(0, exitStatus);
    }

    /** Runs r on the EDT and answers every dialog it opens: a file chooser approves file, a message is recorded and closed. */
    static List<String> run(Runnable r, File file) throws Exception {
        List<String> messages = new ArrayList<>();
        SwingUtilities.invokeLater(r);
        while (true) {
            SwingUtilities.invokeAndWait(() -> {}); // runs once r is done or inside the modal loop of its dialog
            JDialog d = (JDialog) Arrays.stream(Window.getWindows()).filter(w -> w instanceof JDialog && w.isShowing()).findFirst().orElse(null);
            if (d == null) return messages;
            SwingUtilities.invokeAndWait(() -> {
                Object c = d.getContentPane().getComponent(0);
                if (c instanceof JFileChooser fc) { fc.setSelectedFile(file); fc.approveSelection(); }
                else { messages.add(String.valueOf(((JOptionPane) c).getMessage())); d.dispose(); }
            });
        }
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws Exception {
        Field f = (owner instanceof Class<?> c ? c : owner.getClass()).getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner instanceof Class ? null : owner);
    }

    static <T> T f(String name) throws Exception { return field(Khmer_Spell_Checker.class, name); }

    static List<String> press(String button, int times) throws Exception {
        List<String> messages = new ArrayList<>();
        for (int i = 0; i < times; i++) messages.addAll(run(KhmerSpellCheckerTest.<JButton>f(button)::doClick, null));
        return messages;
    }

    static List<String> detect(String text) throws Exception {
        SwingUtilities.invokeAndWait(() -> area.setText(text));
        return press("btnDetectError", 1);
    }

    static List<?> suggestions() throws Exception {
        ListModel<?> m = KhmerSpellCheckerTest.<JList<?>>f("lstSuggest").getModel();
        return IntStream.range(0, m.getSize()).mapToObj(m::getElementAt).toList();
    }

    @BeforeAll static void start() throws Exception {
        trapExit(true);
        Khmer_Spell_Checker.main(new String[0]);
        area = f("rtbSentence");
        box = f("txtInsteadWord");
    }
    @AfterAll static void stop() { trapExit(false); }
    @BeforeEach void plcDictionary() throws Exception { SwingUtilities.invokeAndWait(KhmerSpellCheckerTest.<JRadioButton>f("rabPLCDic")::doClick); }

    @Test void detectErrorCountsWordsAndShowsFirstUnknownWithSuggestions() throws Exception {
        assertEquals(List.of(), detect(TEXT));
        String count = KhmerSpellCheckerTest.<JLabel>f("lblCountWord").getText();
        assertEquals("ម្ដាន", area.getSelectedText());
        assertEquals(List.of("ម្ដាយ", "មាន"), suggestions()); // the auto suggestion first
        assertEquals("ម្ដាយ", box.getText());
        detect("");
        assertEquals(count, KhmerSpellCheckerTest.<JLabel>f("lblCountWord").getText().replace(" 0 ", " 9 "));
        assertEquals(Collections.singletonList(null), suggestions());
        assertEquals("", box.getText());
    }

    @Test void changeReplacesWithTypedWordAndMovesOn() throws Exception {
        detect(TEXT);
        SwingUtilities.invokeAndWait(() -> box.setText("មាន"));
        assertEquals(List.of(), press("btnChange", 1));
        assertEquals("ស្រលាញ់", area.getSelectedText());
        assertEquals(DONE, press("btnChange", 4));
        assertEquals("មាន" + FIXED.substring(5), area.getText());
        detect(TEXT);
        SwingUtilities.invokeAndWait(() -> area.setCaretPosition(0)); // a click in the text clears the selection
        assertEquals(List.of("Error with selected text"), press("btnChange", 1));
        assertEquals(TEXT, area.getText());
    }

    @Test void changeAllReplacesEveryRemainingOccurrence() throws Exception {
        detect(TEXT);
        assertEquals(List.of(), press("btnChangeAll", 2));
        assertEquals("ម្ដាយខ្ញុំស្រឡាញ់សាឡា ខ្ញុំទៅសាឡារៀន", area.getText());
        assertEquals(DONE, press("btnChangeAll", 1));
        assertEquals(FIXED, area.getText());
        detect(TEXT);
        press("btnIgnoreOnce", 3); // the first សាឡា is ignored, the second selected
        assertEquals(DONE, press("btnChangeAll", 1));
        assertEquals(TEXT.substring(0, TEXT.lastIndexOf("សាឡា")) + "សាលារៀន", area.getText());
        detect(ABA); // the first Change All also resolves the last word
        assertEquals(List.of(), press("btnChangeAll", 1));
        assertEquals("ទឺក", area.getSelectedText());
        assertEquals(DONE, press("btnChangeAll", 1));
        assertEquals("សាលាធំ ទឹកល្អ សាលាតូច", area.getText());
    }

    @Test void ignoreOnceMovesOnWithoutChanges() throws Exception {
        detect(TEXT);
        assertEquals(List.of(), press("btnIgnoreOnce", 3));
        assertEquals(TEXT.lastIndexOf("សាឡា"), area.getSelectionStart());
        assertEquals(DONE, press("btnIgnoreOnce", 2));
        assertEquals(TEXT, area.getText());
    }

    @Test void ignoreAllPassesEveryOccurrenceWithoutChanges() throws Exception {
        detect(TEXT);
        assertEquals(DONE, press("btnIgnoreAll", 3));
        assertEquals(TEXT, area.getText());
        String text = ABA + " ទឺកល្អ";
        detect(text);
        press("btnIgnoreOnce", 2); // the first សាឡា and ទឺក are ignored
        assertEquals(List.of(), press("btnIgnoreAll", 1));
        assertEquals(text.lastIndexOf("ទឺក"), area.getSelectionStart()); // not the ignored ទឺក
    }

    @Test void autoCorrectTakesEachAutoSuggestion() throws Exception {
        detect(TEXT);
        assertEquals(DONE, press("btnAutoCorrect", 1));
        assertEquals(FIXED, area.getText());
        detect(ABA + " ម្ដានខ្ញុំ");
        press("btnIgnoreAll", 1); // resolves both សាឡា ahead of Auto Correct
        press("btnAutoCorrect", 1);
        assertEquals("សាឡាធំ ទឹកល្អ សាឡាតូច ម្ដាយខ្ញុំ", area.getText());
    }

    @Test void pickingASuggestionCopiesItToReplacedWord() throws Exception {
        detect(TEXT);
        JList<?> list = f("lstSuggest");
        SwingUtilities.invokeAndWait(() -> list.setSelectedIndex(1));
        assertEquals("មាន", box.getText());
    }

    @Test void chuonNathChoiceUsesThatDictionary() throws Exception {
        SwingUtilities.invokeAndWait(KhmerSpellCheckerTest.<JRadioButton>f("rabCNDic")::doClick);
        detect("សាឡាខ្ញុំចូលចិត្តភីហ្សា"); // ភីហ្សា is in the PLC dictionary only
        assertEquals(List.of("សាលា"), suggestions());
        press("btnIgnoreOnce", 1);
        assertEquals("ភី", area.getSelectedText());
        assertEquals(List.of(), suggestions()); // សាលា is gone from the list
        assertEquals("", box.getText()); // no ChuonNath candidate (the PLC one would be ភ្នំ)
    }

    @Test void okAndCancelEndTheProgram() throws Exception {
        assertExits(f("btnOK"));
        assertExits(f("btnCancel"));
    }
}
