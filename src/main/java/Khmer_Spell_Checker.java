/*
 * Runs a one-window Swing spell checker for Khmer text, where main builds every widget and
 * attaches every listener, and all handlers share state through static fields. Detect Error
 * segments the text with the shared WordBigramModel and the chosen dictionary, and stores each
 * segment whose state is false in falsewords. It then selects the first such word in the text and
 * lists its suggestions. Change, Change All, Ignore Once, Ignore All and Auto Correct set entries
 * to resolved (state true) and may edit the selected text. They then call viewSuggestions, which
 * moves index to the next unresolved entry and selects it. getSuggestions fetches the candidates
 * for one entry and puts its autoSuggestWord first, and moveStartPosition shifts the stored start
 * positions after a replacement changes the text length.
 */
import CyleLin.ErrorWordDetector.KhDictionary;
import CyleLin.ErrorWordDetector.SEG_METHOD;
import CyleLin.ErrorWordDetector.SegWord;
import CyleLin.ErrorWordDetector.WordBigramModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Objects;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class Khmer_Spell_Checker {

    private static JLabel lblTitle;
    private static JLabel lblTextArea;
    /**
     * The text under check; its current selection marks the word under review, and Change and Auto
     * Correct edit exactly that selection.
     */
    private static JTextArea rtbSentence;
    private static JLabel lblInsteadWord;
    /**
     * The replacement text; it is filled with the first suggestion and overwritten whenever a list
     * item is chosen.
     */
    private static JTextArea txtInsteadWord;
    private static JButton btnDetectError;
    private static JButton btnChange;
    private static JButton btnChangeAll;
    private static JButton btnIgnoreOnce;
    private static JButton btnIgnoreAll;
    private static JButton btnAutoCorrect;
    private static JLabel lblSuggest;
    /**
     * Raw JList of suggestion strings; its selection, when present, wins over whatever was typed
     * into txtInsteadWord.
     */
    private static JList lstSuggest;
    private static ButtonGroup groupRadio;
    /**
     * When selected, segmentation and suggestions use MIX_DICTIONARY; otherwise both use
     * CHOUNNAT_DICTIONARY.
     */
    private static JRadioButton rabPLCDic;
    private static JRadioButton rabCNDic;
    private static JButton btnOK;
    private static JButton btnCancel;
    /**
     * Bottom-left label showing how many segments the last detection produced.
     */
    private static JLabel lblCountWord;
    private static String DELIMITER = "    \n";
    /**
     * Single model built at startup, used for segmentation and, through wrdBigram.khmerDict, for
     * suggestion lookups.
     */
    private static WordBigramModel khmerworddetector;
    /**
     * Entries for the flagged segments, in segmentation order; null until a detection finds one.
     * Entries are never removed, only marked with state true, so handlers skip resolved ones by
     * state.
     */
    private static wordRange[] falsewords;
    /**
     * Segmentation result; Detect Error sets it to null after counting, so segmentView segments
     * afresh on its next call.
     */
    private static Vector result;
    /**
     * Position in falsewords of the entry currently selected; a value equal to falsewords.length
     * means every entry has been handled.
     */
    private static int index;
    /**
     * Set true when a pass reports completion and reset to false by Detect Error.
     */
    private static boolean finishedParagraph = false;

    /**
     * Shared literal pattern and matcher, reassigned by every handler that searches the text and
     * set to null when a pass completes.
     */
    private static Pattern pat;
    private static Matcher mat;
    /**
     * End of the selection at the moment viewSuggestions starts; it is used to search for the next
     * word past the current one.
     */
    private static int endOfSelection = 0;

    /**
     * The model is constructed before any widget, so a failure while loading it leaves main by its
     * throws clause before the window appears.
     */
    public static void main(String[] args) throws Exception {
        khmerworddetector = new WordBigramModel();
        JFrame f = new JFrame("PAN Localization Cambodia (PLC) of IDRC");
        
        // Close the program when the window is closed
        f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        // Code for display position to the center
        Toolkit kit = Toolkit.getDefaultToolkit();
        Dimension d = kit.getScreenSize();
        int w = d.width;
        int h = d.height;

        f.setSize(550, 550);

        // Centres the fixed 550 by 550 window; on a 1920 by 1080 screen, for example, it is placed
        // at (685, 265).
        f.setLocation((w - 550) / 2, (h - 550) / 2);

        //Disable resizing window
        f.setResizable(false);

        Container content = f.getContentPane();
        // Under FlowLayout the four panels are laid out in the order they are added: title, text
        // and buttons, suggestions and dictionaries, then the count row.
        content.setLayout(new FlowLayout());

        ///////////////////
        /////----Title ////      
        ///////////////////   
        JPanel panelTitle = new JPanel();
        panelTitle.setLayout(new FlowLayout());
        lblTitle = new JLabel();
        lblTitle.setText("Khmer Spell Checker - Standalone");
        lblTitle.setForeground(Color.blue);

        // Style 0 is Font.PLAIN; the same value is used for every font below.
        lblTitle.setFont(new Font("Times New Roman", 0, 18));
        panelTitle.add(lblTitle);
        content.add(panelTitle, BorderLayout.NORTH);

        ///////////////////
        /////---Center
        ///////////////////
        /////--Left        
        JPanel panel1_left = new JPanel();
        // Four rows: label, text to check, label, replacement.
        panel1_left.setLayout(new GridLayout(4, 1));

        panel1_left.setSize(400, 230);
        //--Text to check spelling 
        lblTextArea = new JLabel();
        // The trailing spaces widen the label so it fills its grid cell.
        lblTextArea.setText("Text to Check spelling                                                    ");
        lblTextArea.setFont(new Font("Times New Roman", 0, 16));

        panel1_left.add(lblTextArea);

        rtbSentence = new JTextArea();
        rtbSentence.setRows(4);

        rtbSentence.setFont(new Font("Khmer Kep", 0, 12));

        // Keeps the text black if the area is ever disabled.
        rtbSentence.setDisabledTextColor(Color.BLACK);
        JScrollPane scrollPane1 = new JScrollPane(rtbSentence, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollPane1.setVisible(true);
        panel1_left.add(scrollPane1);
        //--Replaced Word
        lblInsteadWord = new JLabel();
        lblInsteadWord.setText("Replaced Word                                                   ");
        lblInsteadWord.setFont(new Font("Times New Roman", 0, 16));
        panel1_left.add(lblInsteadWord);

        txtInsteadWord = new JTextArea();
        txtInsteadWord.setRows(4);
        txtInsteadWord.setFont(new Font("Khmer Kep", 0, 14));
        JScrollPane scrollPane2 = new JScrollPane(txtInsteadWord, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollPane2.setVisible(true);
        panel1_left.add(scrollPane2);

        /////--Right Button
        JPanel panelButton = new JPanel();
        // Eight rows: two blank labels for spacing above the six action buttons.
        panelButton.setLayout(new GridLayout(8, 1));
        panelButton.add(new JLabel("  "));
        panelButton.add(new JLabel("  "));

        //Detect Error Button
        btnDetectError = new JButton();
        btnDetectError.setText("Detect Error");
        // Runs a fresh detection. It resets the previous results, segments the text, collects the
        // flagged words and selects the first one with its suggestions.
        btnDetectError.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                
                // With empty text nothing is segmented: the count shows zero, and both the list
                // and the replacement field are cleared.
                if (rtbSentence.getText().equals("")) {
                    lblCountWord.setFont(new Font("Limon S1", 0, 24));
                    lblCountWord.setText("cMnYnBak\u00fc\u00b3 0 Bak\u00fc");
                    // An array of one null element shows as a single blank row.
                    lstSuggest.setListData(new String[1]);
                    txtInsteadWord.setText("");

                } else {
                    int correctWordCounts = 0;
                    // num counts the flagged words found so far, and it is also the length
                    // falsewords must grow to.
                    int num = 0;
                    try {
                        //Reset the value from beginning   
                        falsewords = null;
                        finishedParagraph = false;
                        lstSuggest.setListData(new String[1]);
                        txtInsteadWord.setText("");

                        if (rabPLCDic.isSelected()) {
                            
                            // Same dictionary choice as segmentView: the first radio button picks
                            // MIX_DICTIONARY, the other picks CHOUNNAT_DICTIONARY; both calls use
                            // the edit-distance segmentation method.
                            result = khmerworddetector.getBestSegmentation(rtbSentence.getText(), KhDictionary.MIX_DICTIONARY, SEG_METHOD.WITH_EDIT_DISTANCE);
                            
                        } else {
                            result = khmerworddetector.getBestSegmentation(rtbSentence.getText(), KhDictionary.CHOUNNAT_DICTIONARY, SEG_METHOD.WITH_EDIT_DISTANCE);
                        }                        
                        
                        // Each segment is selected in turn in a colour by its kind: red when
                        // flagged, black when correct with no tag, gray when correct with a tag.
                        // Because each step reselects, only the colour set by the last step is in
                        // effect when the loop ends.
                        for (Object word : result) {                            
                            if (((SegWord) word).state == false) {
                                
                                // Grows the array by one per flagged word, copying the num entries
                                // already held; three flagged words give arrays of length 1, 2 and
                                // then 3.
                                if (falsewords == null) {
                                    falsewords = new wordRange[num + 1];
                                    falsewords[num] = new wordRange();
                                } else {
                                    wordRange[] newFalseword = new wordRange[num + 1];
                                    System.arraycopy(falsewords, 0, newFalseword, 0, num);
                                    falsewords = newFalseword;
                                    falsewords[num] = new wordRange();
                                }

                                
                                rtbSentence.setSelectedTextColor(Color.RED);
                                
                                falsewords[num].word = (SegWord) word;
                                
                                num = num + 1;
                                // With LITERAL the word is matched as plain characters, so regex
                                // symbols in it need no escaping, and MULTILINE no longer has any
                                // effect; the flags can be added because they are distinct bits.
                                pat = Pattern.compile(((SegWord) word).Word, Pattern.MULTILINE + Pattern.LITERAL);
                                mat = pat.matcher(rtbSentence.getText());
                                // find(0) searches from the start of the text, so a word that
                                // occurs more than once always selects its first occurrence.
                                if (mat.find(0)) {
                                    rtbSentence.grabFocus();
                                    rtbSentence.select(mat.start(), mat.end());
                                }
                            } else {

                                correctWordCounts = correctWordCounts + 1;
                                if (((SegWord) word).tag == null) {
                                    rtbSentence.setSelectedTextColor(Color.BLACK);
                                } else {
                                    rtbSentence.setSelectedTextColor(Color.GRAY);
                                }

                                pat = Pattern.compile(((SegWord) word).Word, Pattern.MULTILINE + Pattern.LITERAL);
                                mat = pat.matcher(rtbSentence.getText());
                                if (mat.find(0)) {
                                    rtbSentence.grabFocus();
                                    rtbSentence.select(mat.start(), mat.end());
                                }
                            }
                        }

                        // The count covers every segment, correct and flagged alike.
                        if (result != null) {
                            // number of words in the text
                            lblCountWord.setFont(new Font("Limon S1", 0, 24));
                            lblCountWord.setText("cMnYnBak\u00fc\u00b3 " + result.size() + " Bak\u00fc");
                        } else {
                            lblCountWord.setFont(new Font("Limon S1", 0, 24));
                            lblCountWord.setText("cMnYnBak\u00fc\u00b3 0 Bak\u00fc");
                        }
                        // Starts review at the first entry and drops the cached segmentation.
                        index = 0;
                        result = null;
                        // Advances index past entries already resolved; right after detection
                        // every entry is unresolved, so index stays 0.
                        if (falsewords != null && index < falsewords.length && index >= 0) {
                            int d = 0;
                            while (d == 0) {
                                if (index < falsewords.length) {
                                    if (falsewords[index].word.state) {
                                        index = index + 1;
                                    } else {
                                        d = 1;
                                    }
                                } else {
                                    d = 1;
                                }

                            }
                            if (index < falsewords.length) {
                                // The loop above left the colour of the last word, so it is set again.
                                rtbSentence.setSelectedTextColor(Color.RED);
                                // Selects the first occurrence of the first flagged word anywhere
                                // in the text.
                                pat = Pattern.compile(falsewords[index].word.Word, Pattern.MULTILINE + Pattern.LITERAL);
                                mat = pat.matcher(rtbSentence.getText());
                                rtbSentence.grabFocus();
                                StringBuffer sb = new StringBuffer(rtbSentence.getText());
                                if (mat.find()) {
                                    rtbSentence.select(mat.start(), mat.end());
                                }
                                mat.appendTail(sb);



                                // Emptied before the lookup so a failed lookup does not leave the
                                // previous word's suggestions showing.
                                lstSuggest.setListData(new String[0]);
                                String[] rs;
                                if (rabCNDic.isSelected()) {
                                    rs = getSuggestions(falsewords[index], KhDictionary.CHOUNNAT_DICTIONARY);
                                    
                                } else {
                                    rs = getSuggestions(falsewords[index], KhDictionary.MIX_DICTIONARY);
                                    
                                }
                                // rs is null when no candidates were found; the replacement is
                                // then empty, and Change only marks the entry resolved without
                                // editing the text.
                                if (rs != null) {
                                    lstSuggest.setListData(rs);
                                    lstSuggest.setVisibleRowCount(rs.length);
                                    // rs[0] is the entry's autoSuggestWord whenever getSuggestions
                                    // found it in the list, since that method moves it to the
                                    // front.
                                    txtInsteadWord.setText(rs[0]);
                                } else {
                                    txtInsteadWord.setText("");
                                }
                            }
                        }
                    } catch (Exception ex) {
                        // Any failure in detection shows the message and class of the exception,
                        // then ends the program.
                        String str = ex.getMessage() + "\n" + "Exception Source : " + ex.toString();
                        JOptionPane.showMessageDialog(null, str, "Pan Localization Cambodia", JOptionPane.ERROR_MESSAGE);
                        System.exit(0);
                    }
                }
            }
        });

        panelButton.add(btnDetectError);
        //Change Button
        btnChange = new JButton();
        btnChange.setText("Change");
        // Replaces the selected word with the replacement text, marks the current entry resolved
        // and moves to the next unresolved one.
        btnChange.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                Ref_wordRange objRef;
                Ref_viewSuggestions objViewSuggestions;
                
                try {
                    if (falsewords != null) {
                        if (index < falsewords.length) {
                            // d is the length change made by the replacement; for example,
                            // replacing a 4-character selection with 6 characters gives d = 2. It
                            // stays 0 when nothing is replaced.
                            int d = 0;
                            // An empty replacement skips the edit, so the click then acts like
                            // Ignore Once.
                            if (!txtInsteadWord.getText().equals("")) {

                                if (lstSuggest.getSelectedIndex() != -1) {
                                    txtInsteadWord.setText(lstSuggest.getSelectedValue().toString());
                                }
                                // Blue becomes the selected-text colour from this point on.
                                rtbSentence.setSelectedTextColor(Color.BLUE);
                                String selectedText = "";
                                // The selection is null once a click in the text has cleared it.
                                if (rtbSentence.getSelectedText() != null) {
                                    selectedText = rtbSentence.getSelectedText();
                                    d = txtInsteadWord.getText().length() - selectedText.length();
                                    // The search only confirms that the selected text still
                                    // occurs; replaceSelection then edits the live selection, not
                                    // the match position.
                                    pat = Pattern.compile(selectedText, Pattern.MULTILINE + Pattern.LITERAL);
                                    mat = pat.matcher(rtbSentence.getText());
                                    if (mat.find()) {
                                        rtbSentence.replaceSelection(txtInsteadWord.getText());
                                    }
                                } else {
                                    JOptionPane.showMessageDialog(null, "Error with selected text");
                                }
                            }
                            // The entry is resolved and index advanced whether or not the text was
                            // edited.
                            falsewords[index].word.state = true;
                            index = index + 1;

                            if (d != 0) {
                                // Shift the start positions of the following words
                                objRef = moveStartPosition(index, falsewords, d);
                                falsewords = objRef.getWordRange();
                            }

                            txtInsteadWord.setText("");
                            // Passes over resolved entries and selects the next unresolved word;
                            // the returned index is written back because viewSuggestions works on
                            // its own copy.
                            objViewSuggestions = viewSuggestions(index, falsewords);
                            index = objViewSuggestions.getIndex();
                        } else {
                            JOptionPane.showMessageDialog(null, "The process has been successfully completed.",
                                    "Pan Localization Cambodia", JOptionPane.INFORMATION_MESSAGE);
                            finishedParagraph = true;
                            //Set null for re use
                            pat = null;
                            mat = null;
                        }
                    } else {
                        JOptionPane.showMessageDialog(null, "Please select Detect Error first",
                                "Pan Localization Cambodia", JOptionPane.INFORMATION_MESSAGE);
                    }

                } catch (Exception ex) {
                    String str = ex.getMessage() + "\n" + "Exception Source : " + ex.toString();
                    JOptionPane.showMessageDialog(null, str, "Pan Localization Cambodia", JOptionPane.ERROR_MESSAGE);
                    System.exit(0);
                }
            }
        });
        panelButton.add(btnChange);


        //Change All Button
        btnChangeAll = new JButton();
        btnChangeAll.setText("Change All");
        // Replaces every unresolved entry whose word matches the selected word, ignoring case,
        // from the current entry onward, then moves to the next unresolved entry.
        btnChangeAll.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                String word = "";
                Ref_wordRange objRef;
                Ref_viewSuggestions objViewSuggestions;
                
                try {
                    // A selection is required because the word to match is read from it.
                    if (rtbSentence.getSelectedText() == null) {
                        JOptionPane.showMessageDialog(null, "Please select the Detect Error button first",
                                "PAN Localization Cambodia", JOptionPane.INFORMATION_MESSAGE);
                    } else {
                        if (falsewords != null) {
                            
                            // The selection is trimmed before the comparison, so surrounding
                            // spaces do not stop a match.
                            word = rtbSentence.getSelectedText().trim();
                            if (!txtInsteadWord.getText().equals("")) {

                                if (lstSuggest.getSelectedIndex() != -1) {
                                    txtInsteadWord.setText(lstSuggest.getSelectedValue().toString());
                                }

                                // Computed once from the untrimmed selection and applied to every
                                // replaced entry.
                                int d = txtInsteadWord.getText().length() - rtbSentence.getSelectedText().length();
                                //Loop for replacing all same words
                                
                                if (index == 0) {
                                    // The scan starts one entry before index; raising 0 to 1 keeps
                                    // that start at 0 instead of -1.
                                    index = 1;
                                }
                                
                                for (int i = index - 1; i <= falsewords.length - 1; i++) {
                                    
                                    // Entries already resolved (ignored or changed) are passed over.
                                    if (!falsewords[i].word.state && falsewords[i].word.Word.equalsIgnoreCase(word)) {
                                        pat = Pattern.compile(falsewords[i].word.Word, Pattern.MULTILINE + Pattern.LITERAL);
                                        mat = pat.matcher(rtbSentence.getText());
                                        StringBuffer sb = new StringBuffer();
                                        if (mat.find(rtbSentence.getSelectionStart())) {
                                            // Each pass replaces the next occurrence from the selected
                                            // word on; the caret stays after the selected one, where
                                            // viewSuggestions goes on.
                                            rtbSentence.replaceRange(txtInsteadWord.getText().trim(), mat.start(), mat.end());
                                        }
                                        mat.appendTail(sb);

                                        rtbSentence.setSelectedTextColor(Color.BLUE);
                                        // The stored word becomes the replacement, so later Change
                                        // All or Ignore All clicks compare against the new text.
                                        falsewords[i].word.Word = txtInsteadWord.getText();
                                        falsewords[i].word.state = true;
                                        if (d != 0) {
                                            // Shift the start positions of the following words
                                            objRef = moveStartPosition(i + 1, falsewords, d);
                                            falsewords = objRef.getWordRange();
                                        }
                                        // index moves only when the scan reaches the current entry
                                        // itself. With index 3 and matches at entries 3 and 5,
                                        // index becomes 4 at i = 3 and stays 4 at i = 5; entry 5
                                        // is then passed over by viewSuggestions because its state
                                        // is true.
                                        if (index == i) {
                                            index = index + 1;
                                        }
                                    }
                                }
                            } else {
                                // With no replacement text the current entry is left unresolved,
                                // but index moves past it.
                                index = index + 1;
                            }
                            // Cleared before the next lookup fills it again.
                            txtInsteadWord.setText("");

                            if (index < falsewords.length) {
                                objViewSuggestions = viewSuggestions(index, falsewords);
                                index = objViewSuggestions.getIndex();
                            }
                            // viewSuggestions passes the entries resolved above, so it may reach the
                            // end too.
                            if (index >= falsewords.length) {
                                JOptionPane.showMessageDialog(null, "The process has been successfully completed.",
                                        "Pan Localization Cambodia", JOptionPane.INFORMATION_MESSAGE);
                                finishedParagraph = true;
                                pat = null;
                                mat = null;
                            }
                        } else {
                            JOptionPane.showMessageDialog(null, "Please select Detect Error first",
                                    "Pan Localization Cambodia", JOptionPane.INFORMATION_MESSAGE);
                        }
                    }


                } catch (Exception ex) {
                    String str = ex.getMessage() + "\n" + "Exception Source : " + ex.toString();
                    JOptionPane.showMessageDialog(null, str, "Pan Localization Cambodia", JOptionPane.ERROR_MESSAGE);
                    System.exit(0);
                }
            }
        });

        panelButton.add(btnChangeAll);
        //Ignore Once Button
        btnIgnoreOnce = new JButton();
        btnIgnoreOnce.setText("Ignore Once");
        // Resolves only the current entry, leaving the text unchanged, and selects the next
        // unresolved word.
        btnIgnoreOnce.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                
                try {
                    if (falsewords != null) {
                        if (index < falsewords.length) {
                            // Marking the entry resolved makes later scans and viewSuggestions
                            // pass over it.
                            falsewords[index].word.state = true;
                            index = index + 1;
                            Ref_viewSuggestions objViewSuggestions = viewSuggestions(index, falsewords);
                            index = objViewSuggestions.getIndex();
                        } else {
                            JOptionPane.showMessageDialog(null, "The process has been successfully completed.",
                                    "Pan Localization Cambodia", JOptionPane.INFORMATION_MESSAGE);
                            finishedParagraph = true;
                        }
                    } else {
                        JOptionPane.showMessageDialog(null, "Please select Detect Error first",
                                "Pan Localization Cambodia", JOptionPane.INFORMATION_MESSAGE);
                    }
                } catch (Exception ex) {
                    String str = ex.getMessage() + "\n" + "Exception Source : " + ex.toString();
                    JOptionPane.showMessageDialog(null, str, "Pan Localization Cambodia", JOptionPane.ERROR_MESSAGE);
                    System.exit(0);
                }
            }
        });

        panelButton.add(btnIgnoreOnce);
        //Ignore All Button
        btnIgnoreAll = new JButton();
        btnIgnoreAll.setText("Ignore All");
        // Resolves every entry from the current one onward whose word matches the selected word,
        // ignoring case, without editing the text.
        btnIgnoreAll.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                Ref_viewSuggestions objViewSuggestions;
                String word = "";
                
                try {
                    if (rtbSentence.getSelectedText() == null) {
                        JOptionPane.showMessageDialog(null, "Please select the Detect Error button first",
                                "PAN Localization Cambodia", JOptionPane.INFORMATION_MESSAGE);
                    } else {
                        if (falsewords != null) {
                            // Trimmed so that spaces in the selection do not block the match.
                            word = rtbSentence.getSelectedText().trim();
                            //Loop for ignoring all same words
                            
                            if (index == 0) {
                                // Same start rule as Change All: the scan begins one entry before
                                // index and never below 0.
                                index = 1;
                            }
                            for (int i = index - 1; i <= falsewords.length - 1; i++) {
                                
                                // Unlike Change All there is no state test here; entries that are
                                // already resolved match again and are simply set to true once
                                // more.
                                if (falsewords[i].word.Word.equalsIgnoreCase(word)) {
                                    pat = Pattern.compile(falsewords[i].word.Word, Pattern.MULTILINE + Pattern.LITERAL);
                                    mat = pat.matcher(rtbSentence.getText());
                                    StringBuffer sb = new StringBuffer(rtbSentence.getText());
                                    
                                    if (mat.find(rtbSentence.getSelectionStart())) {
                                        // Selects the occurrence from the selected word on, that
                                        // is the selected word itself.
                                        rtbSentence.select(mat.start(), mat.end());
                                    }
                                    mat.appendTail(sb);
                                    falsewords[i].word.state = true;
                                    
                                    // Advances index only when the scan reaches the current entry,
                                    // so matched entries after it are later passed over by state.
                                    if (index == i) {
                                        index = index + 1;
                                    }
                                }
                            }
                            // If entries remain, the next unresolved one is selected; that call
                            // can itself run to the end, which the following check reports.
                            if (index < falsewords.length) {
                                // set focus to the next other word
                                objViewSuggestions = viewSuggestions(index, falsewords);
                                index = objViewSuggestions.getIndex();
                            }
                            if (index >= falsewords.length) {
                                JOptionPane.showMessageDialog(null, "The process has been successfully completed.",
                                        "Pan Localization Cambodia", JOptionPane.INFORMATION_MESSAGE);
                                finishedParagraph = true;
                                pat = null;
                                mat = null;
                            }
                        } else {
                            JOptionPane.showMessageDialog(null, "Please select Detect Error first",
                                    "Pan Localization Cambodia", JOptionPane.INFORMATION_MESSAGE);
                        }
                    }
                } catch (Exception ex) {
                    String str = ex.getMessage() + "\n" + "Exception Source : " + ex.toString();
                    JOptionPane.showMessageDialog(null, str, "Pan Localization Cambodia", JOptionPane.ERROR_MESSAGE);
                    System.exit(0);
                }
            }
        });

        panelButton.add(btnIgnoreAll);
        //Auto Correct Button
        btnAutoCorrect = new JButton();
        btnAutoCorrect.setText("Auto Correct");
        // Replaces each remaining unresolved word with its autoSuggestWord in turn, from the
        // current entry to the end.
        btnAutoCorrect.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                try {
                    if (falsewords != null) {
                        
                        // i follows index, which viewSuggestions moves past the entries already
                        // resolved, so each entry's suggestion replaces that entry's own word.
                        for (int i = index; i <= falsewords.length - 1; i = index) {
                            
                            if (index < falsewords.length) {
                                // The entry is resolved before the edit so that viewSuggestions
                                // passes over it.
                                falsewords[index].word.state = true;
                                index = index + 1;
                                //Replace false word with auto suggest
                                rtbSentence.replaceSelection(falsewords[i].word.autoSuggestWord);
                                // Selects the next unresolved entry so that the next pass replaces
                                // that word; when none remain, index reaches falsewords.length and
                                // the loop stops.
                                Ref_viewSuggestions objViewSuggestions = viewSuggestions(index, falsewords);
                                index = objViewSuggestions.getIndex();
                            } else {
                                JOptionPane.showMessageDialog(null, "The process has been successfully completed.",
                                        "Pan Localization Cambodia", JOptionPane.INFORMATION_MESSAGE);
                                finishedParagraph = true;
                                //Set null for re use;
                                pat = null;
                                mat = null;
                            }
                        }
                        // Reported once after the loop, whatever number of words was replaced.
                        JOptionPane.showMessageDialog(null, "The process has been successfully completed.",
                                "Pan Localization Cambodia", JOptionPane.INFORMATION_MESSAGE);
                        finishedParagraph = true;
                        //Set null for re use;
                        pat = null;
                        mat = null;

                    } else {
                        JOptionPane.showMessageDialog(null, "Please select Detect Error first",
                                "Pan Localization Cambodia", JOptionPane.INFORMATION_MESSAGE);
                    }
                } catch (Exception ex) {
                    String str = ex.getMessage() + "\n" + "Exception Source : " + ex.toString();
                    JOptionPane.showMessageDialog(null, str, "Pan Localization Cambodia", JOptionPane.ERROR_MESSAGE);
                    System.exit(0);
                }
            }
        });
        panelButton.add(btnAutoCorrect);
        JPanel panel1_right = new JPanel();
        panel1_right.setLayout(new BorderLayout());
        panel1_right.add(panelButton, BorderLayout.CENTER);
        JPanel panel1_whole = new JPanel();
        panel1_whole.setLayout(new BorderLayout());
        panel1_whole.add(panel1_left, BorderLayout.CENTER);
        panel1_whole.add(panel1_right, BorderLayout.EAST);
        content.add(panel1_whole);

        ///////////////////
        /////--Left
        ///////////////////      
        JPanel panel2_left = new JPanel();
        // Two rows: the label and the scrolled suggestion list.
        panel2_left.setLayout(new GridLayout(2, 1));
        lblSuggest = new JLabel();
        lblSuggest.setText("Suggested Words                                                  ");
        lblSuggest.setFont(new Font("Times New Roman", 0, 16));
        panel2_left.add(lblSuggest);

        lstSuggest = new JList();
        lstSuggest.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        // Fills a column first and then wraps to the next one; each cell has a fixed size of 280
        // by 20.
        lstSuggest.setLayoutOrientation(JList.VERTICAL_WRAP);
        lstSuggest.setFont(new Font("Khmer Kep", 0, 12));
        lstSuggest.setFixedCellHeight(20);
        lstSuggest.setFixedCellWidth(280);
        // Copies a chosen suggestion into the replacement field, and clears that field when the
        // list has no selection.
        lstSuggest.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent lse) {
                // when user select the word
                if (lstSuggest.getSelectedValue() != null) {
                    txtInsteadWord.setText(lstSuggest.getSelectedValue().toString());
                } else {
                    txtInsteadWord.setText("");

                }
                // Focus returns to the text so the selected word stays highlighted while a
                // suggestion is picked.
                rtbSentence.grabFocus();
            }
        });
        // Only vertical scrolling is offered; the fixed cell width is meant to fit within the
        // 300-pixel view.
        JScrollPane listScroller = new JScrollPane(lstSuggest, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        listScroller.setPreferredSize(new Dimension(300, 50));
        panel2_left.add(listScroller);
        ///////////////////
        /////--Right
        ///////////////////      
        JPanel panel2_right = new JPanel();
        panel2_right.setLayout(new GridLayout(3, 1));
        panel2_right.setSize(200, 100);
        // The group keeps exactly one dictionary selected, with the first radio button chosen at
        // start.
        groupRadio = new ButtonGroup();
        rabPLCDic = new JRadioButton();
        rabPLCDic.setText("PLC Dictionary");
        rabPLCDic.setSelected(true);
        rabCNDic = new JRadioButton();
        rabCNDic.setText("ChuonNath Dictionary");
        groupRadio.add(rabPLCDic);
        groupRadio.add(rabCNDic);
        panel2_right.add(new JLabel(" "));
        panel2_right.add(rabPLCDic);
        panel2_right.add(rabCNDic);
        JPanel panel2_whole = new JPanel();
        panel2_whole.setLayout(new BorderLayout());
        panel2_whole.add(panel2_left, BorderLayout.CENTER);
        panel2_whole.add(panel2_right, BorderLayout.EAST);
        content.add(panel2_whole);


        ///////////////////
        /////--Bottom
        ///////////////////
        JPanel panel3_right = new JPanel();
        panel3_right.setLayout(new FlowLayout());

        btnOK = new JButton();
        btnOK.setText("      OK      ");
        // OK ends the program at once; the checked text is not stored anywhere.
        btnOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                System.exit(0);
            }
        });
        btnCancel = new JButton();
        btnCancel.setText("  Cancel  ");
        // Cancel also ends the program, exactly like OK.
        btnCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                System.exit(0);
            }
        });

        panel3_right.add(btnOK);
        panel3_right.add(btnCancel);
        JPanel panel3_whole = new JPanel();
        panel3_whole.setLayout(new GridLayout(1, 2));
        lblCountWord = new JLabel();
        // The count label shares the bottom row equally with the OK and Cancel panel.
        lblCountWord.setAlignmentX(Component.LEFT_ALIGNMENT);
        panel3_whole.add(lblCountWord);
        panel3_whole.add(panel3_right);
        content.add(panel3_whole);

        f.setVisible(true);
    }

    // Segments the text with the selected dictionary once and keeps the result
    public Vector segmentView(String text) throws Throwable {
        try {
            if (result == null) {
                if (rabPLCDic.isSelected()) {
                    result = khmerworddetector.getBestSegmentation(text, KhDictionary.MIX_DICTIONARY, SEG_METHOD.WITH_EDIT_DISTANCE);
                } else {
                    result = khmerworddetector.getBestSegmentation(text, KhDictionary.CHOUNNAT_DICTIONARY, SEG_METHOD.WITH_EDIT_DISTANCE);
                }
            }
            return result;
        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
    }

    /**
     * Moves from index to the first unresolved entry, selects that word in the text and fills the
     * suggestion list and the replacement field. The returned wrapper carries the new index and a
     * flag. The flag is false only when the array is null or the given index is out of range, and
     * it stays true even when the skip runs to the end. The parameters shadow the static fields,
     * so callers must store the returned index.
     */
    private static Ref_viewSuggestions viewSuggestions(int index, wordRange[] falsewords) throws Exception {

        Ref_viewSuggestions objRef = new Ref_viewSuggestions();

        try {
            String[] rs;
            if (falsewords != null) {
                if (index < falsewords.length) {
                    if (index >= 0) {
                        int d = 0;
                        // Skips resolved entries; if every entry from index onward is resolved,
                        // index ends at falsewords.length and nothing is selected.
                        while (d == 0) {
                            if (index < falsewords.length) {
                                if (falsewords[index].word.state) {
                                    index = index + 1;
                                } else {
                                    d = 1;
                                }
                            } else {
                                d = 1;
                            }

                        }
                        if (index < falsewords.length) {
                            // Records where the current selection ends, which is the word just
                            // handled, before the selection moves.
                            endOfSelection = rtbSentence.getSelectionEnd();
                            pat = Pattern.compile(falsewords[index].word.Word, Pattern.MULTILINE + Pattern.LITERAL);
                            mat = pat.matcher(rtbSentence.getText());
                            rtbSentence.grabFocus();
                            StringBuffer sb = new StringBuffer(rtbSentence.getText());
                            if (mat.find()) {
                                rtbSentence.setSelectionEnd(mat.end());

                                // A first occurrence that ends after the old selection is taken as
                                // is. Otherwise the search restarts from endOfSelection. For
                                // example, with a word at 0–2 and at 5–7 and the old selection
                                // ending at 2, the first match ends at 2, so the region search
                                // selects 5–7.
                                if (mat.end() > endOfSelection) {
                                    rtbSentence.select(mat.start(), mat.end());
                                } else {
                                    // region limits the next find to the text after the old
                                    // selection; the full region is restored afterwards so later
                                    // searches see the whole text.
                                    mat.region(endOfSelection, rtbSentence.getText().length());
                                    if (mat.find()) {
                                        rtbSentence.select(mat.start(), mat.end());
                                        endOfSelection = mat.end();
                                    }
                                    mat.region(0, rtbSentence.getText().length());
                                }
                            }
                            mat.appendTail(sb);

                            // Emptied before the lookup, then refilled when suggestions exist.
                            lstSuggest.setListData(new String[0]);

                            if (rabCNDic.isSelected()) {
                                rs = getSuggestions(falsewords[index], KhDictionary.CHOUNNAT_DICTIONARY);
                            } else {
                                rs = getSuggestions(falsewords[index], KhDictionary.MIX_DICTIONARY);
                            }                  
                            
                            if (rs != null) {
                                // The list is set before the field, because changing the list can
                                // clear its selection and, through the listener, empty the field;
                                // setting the field afterwards keeps the first suggestion.
                                lstSuggest.setListData(rs);
                                lstSuggest.setVisibleRowCount(rs.length);
                                txtInsteadWord.setText(rs[0]);

                            } else {
                                txtInsteadWord.setText("");

                            }
                        }
                        objRef.setIndex(index);
                        // Reports success for any valid starting index, even when no unresolved
                        // entry was left to select.
                        objRef.setResult(true);

                        return objRef;

                    } else {
                        // A negative index returns unchanged with a false flag.
                        objRef.setIndex(index);
                        objRef.setResult(false);

                        return objRef;
                    }

                } else {
                    objRef.setIndex(index);
                    objRef.setResult(false);

                    return objRef;
                }


            } else {
                objRef.setIndex(index);
                objRef.setResult(false);

                return objRef;
            }


        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
    }

    /**
     * Adds d to startRange for entries index through the last one. For example, index 2 and d = 2
     * on four entries shift entries 2 and 3 by 2. An index at or past the end changes nothing. The
     * array itself is modified and handed back in the wrapper.
     */
    public static Ref_wordRange moveStartPosition(int index, wordRange[] falsewords, int d) throws Exception {

        Ref_wordRange objRef = new Ref_wordRange();
        try {
            for (int i = index; i <= falsewords.length - 1; i++) {
                falsewords[i].startRange += d;
            }
        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
        objRef.setWordRange(falsewords);
        return objRef;
    }

    /**
     * Returns candidate words for one flagged entry from the given dictionary, with the entry's
     * autoSuggestWord moved to index 0 when it is present, or null when no lookup ran or nothing
     * was found.
     */
    public static String[] getSuggestions(wordRange w, int khDict) throws Exception {
        String[] rs = null;
        try {

            // Suggestions are sought only when both the word and its ce value are non-null.
            if (w.word.Word != "" && w.word.Word != null && w.word.ce != "" && w.word.ce != null) {
                if (khDict == KhDictionary.CHOUNNAT_DICTIONARY) {
                    // For CHOUNNAT_DICTIONARY a lookup runs only when the existence check
                    // succeeds; any other value queries all dictionaries directly.
                    if (khmerworddetector.wrdBigram.khmerDict.existCEInChounnatWithED(w.word.ce, w.word.Word)) {
                        rs = khmerworddetector.wrdBigram.khmerDict.getWordsFromChounnatWithED(w.word.ce, w.word.Word);
                    }
                } else {
                    rs = khmerworddetector.wrdBigram.khmerDict.getWordsFromAllDictsWithED(w.word.ce, w.word.Word);
                }
            }

            // Move the autoSuggestWord to the top
            if (rs != null) {
                // Scans for autoSuggestWord, stopping at the first equal element or at the last
                // index. For example, rs = [a, b, c] with autoSuggestWord c stops at i = 2 and the
                // swap gives [c, b, a]. When the word is absent, i ends at the last index and no
                // swap is made. An empty array fails at rs[0] and ends in the catch.
                int i = 0;
                boolean stop = false;
                do {
                    if (i < rs.length - 1 && !rs[i].equals(w.word.autoSuggestWord)) {
                        i++;
                    } else {
                        stop = true;
                    }
                } while (stop != true);

                // Objects.equals makes a null autoSuggestWord match only a null element, so a
                // missing auto-suggestion leaves the order unchanged.
                if (Objects.equals(rs[i], w.word.autoSuggestWord)) {
                    String tmp = rs[0];
                    rs[0] = rs[i];
                    rs[i] = tmp;
                }
            }
            return rs;
        } catch (Exception ex) {
            // Rethrows as a plain Exception with only the original message, which is what the
            // button handlers show in their error dialogs.
            throw new Exception(ex.getMessage());
        }
    }
}
