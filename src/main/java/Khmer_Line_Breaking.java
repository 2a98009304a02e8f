/*
 * Shows a small Swing window that reads a UTF-8 text file, splits its Khmer text into words with a
 * segmentation model, and writes the text back with a zero-width space after each word as a break
 * point. The input and output paths come from two text fields filled by file choosers, and Browse
 * also proposes an output name. Pressing the wrap button reads the input through getFileContent,
 * segments it with the detector built in the constructor, joins the words and hands the string to
 * writeToFile. A settings file is read at start-up, and a failure while building the model shows
 * an error and ends the program.
 */
import CyleLin.ErrorWordDetector.ErrorWordDetector;
import CyleLin.ErrorWordDetector.KhDictionary;
import CyleLin.ErrorWordDetector.MMAModel;
import CyleLin.ErrorWordDetector.SEG_METHOD;
import CyleLin.ErrorWordDetector.SegWord;
import CyleLin.ErrorWordDetector.WordBigramModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Khmer_Line_Breaking extends JFrame {
	private JFrame jf;
	private JTextField txtOpen;
	private JTextField txtSave;
	private JButton btnOpen, btnSave, btnWordWrap, btnQuit;
	private JLabel lblTitle, lblInput, lblOutput, lblProcess;
	private Font f;
	/**
	 * Shared by the Browse and Save to buttons: Browse makes a new chooser each time, while Save
	 * to reuses one if it exists, so its dialog opens in the folder last used.
	 */
	private JFileChooser fc;

	/**
	 * Built once in the constructor and then used for every wrap request.
	 */
	public ErrorWordDetector khmerworddetector;
	/**
	 * Result of getAlgorithm on the settings file; it picks the first model built below.
	 */
	boolean algoMMA;
	/**
	 * Lays out the title at the top, the input row, output row and status label in the middle, and
	 * the Wrap and Quit buttons at the bottom, then attaches the button actions and builds the
	 * model.
	 */
	public Khmer_Line_Breaking() {
		JPanel p1 = new JPanel();
		p1.setLayout(new FlowLayout());
		// Create a text field
		txtOpen = new JTextField(40);
		// add browse button
		btnOpen = new JButton("Browse");
		btnOpen.setMnemonic('B');
		p1.add(txtOpen);
		p1.add(btnOpen);

		JPanel p11 = new JPanel();
		p11.setLayout(new GridLayout(2, 1));
		lblInput = new JLabel("       Input file to be wrapped");
		f = new Font("Arial", Font.BOLD, 12);
		lblInput.setFont(f);
		p11.add(lblInput);
		p11.add(p1);

		JPanel p2 = new JPanel();
		p2.setLayout(new FlowLayout());
		// Create a text field
		txtSave = new JTextField(40);
		// add save to button
		btnSave = new JButton("Save to");
		btnSave.setMnemonic('S');
		p2.add(txtSave);
		p2.add(btnSave);

		JPanel p22 = new JPanel();
		p22.setLayout(new GridLayout(2, 1));
		lblOutput = new JLabel("       Output wrapped file");
		lblOutput.setFont(f);
		p22.add(lblOutput);
		p22.add(p2);

		JPanel p3 = new JPanel();
		p3.setLayout(new GridLayout(3, 1));

		p3.add(p11);
		p3.add(p22);
		lblProcess = new JLabel("       ");

		p3.add(lblProcess);

		JPanel p4 = new JPanel();
		p4.setLayout(new FlowLayout());
		// add wrap button
		btnWordWrap = new JButton("Wrap the text");
		btnWordWrap.setMnemonic('W');
		// Quit button
		btnQuit = new JButton("Quit");
		btnQuit.setMnemonic('Q');
		p4.add(btnWordWrap);
		p4.add(btnQuit);

		// add component
		JPanel p = new JPanel();
		p.setLayout(new BorderLayout());
		lblTitle = new JLabel(
				"                         Khmer Word Wrapping");
		f = new Font("Times New Roman", Font.BOLD, 24);
		lblTitle.setFont(f);
		lblTitle.setForeground(new Color(29, 21, 143));
		p.add(lblTitle, "North");
		p.add(p3, "Center");
		p.add(p4, "South");
		getContentPane().add(p);

		// action listener
		btnQuit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				System.exit(0);
			}
		});

		// action listener
		btnOpen.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				fc = new JFileChooser();
				fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
				int returnVal = fc.showOpenDialog(jf);
				if (returnVal == JFileChooser.APPROVE_OPTION) {
					File file = fc.getSelectedFile();
					String path = file.getPath();
					txtOpen.setText(path);
					// split takes a regular expression, and the suggested name keeps the text
					// before the ".txt" that ends the path; e.g. "/docs/a.txt" gives
					// "/docs/a(wrapped).txt".
					String[] parts = path.split("\\.txt$");
					// If the path does not end in ".txt" nothing is split off, so "/docs/a.text"
					// gives "/docs/a.text(wrapped).txt".
					String path2 = parts[0] + "(wrapped).txt";
					txtSave.setText(path2);
				}
			}
		});

		// action listener
		btnSave.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				if (fc == null)
					fc = new JFileChooser();
				fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
				int returnVal = fc.showSaveDialog(jf);
				if (returnVal == JFileChooser.APPROVE_OPTION) {
					File file = fc.getSelectedFile();
					String path = file.getPath();
					txtSave.setText(path);

				}
			}
		});

		// action listener
		btnWordWrap.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				try {
					lblProcess.setText("       Status: Processing...");

					// tokenize Khmer text; the zero-width spaces already in it are dropped, as each
					// word gets one below
					Vector result = khmerworddetector.getBestSegmentation(
							getFileContent(txtOpen.getText()).replace("\u200B",
									""), KhDictionary.MIX_DICTIONARY,
							SEG_METHOD.WITH_EDIT_DISTANCE);

					// Worked example: tokens A, B, " ", C, "\n" give "A" + U+200B + "B C\n": A
					// gets a zero-width space, B takes the space and C takes the new line.
					String strtowrite = "";
					for (int i = 0; i < result.size(); i++) {
						// Set when the following token was already appended with this word, so the
						// zero-width space is left out.
						boolean tookNext = false;
						SegWord word = (SegWord) result.get(i);
						String temp = word.Word;
						// A word followed by a space or new line token takes that token along and
						// skips over it, so no zero-width space goes before the gap or line end.
						if (i < result.size() - 1) {
							word = (SegWord) result.get(i + 1);
							// keep a following space or new line
							if (word.Word.equals(" ")) {
								strtowrite = strtowrite + temp + " ";
								// Advancing i here plus the loop's own increment skips the merged
								// token.
								i = i + 1;
								tookNext = true;
							} else if (word.Word.equals("\n")) {
								// writeToFile turns '\n' into the platform line separator.
								strtowrite = strtowrite + temp + '\n';
								i = i + 1;
								tookNext = true;
							}
						}
						// A word not merged with a following gap gets a zero-width space as a
						// break point; a lone space token gets none.
						if (tookNext == false) {
							// add linebreak
							if (!temp.equals(" "))
								strtowrite = strtowrite + temp + '\u200B';
							else
								// no linebreak after a space
								strtowrite = strtowrite + temp;
						}
					}
					
					// The output file is created or overwritten with the joined text.
					writeToFile(txtSave.getText(), strtowrite);
					lblProcess.setText("       ");
					JOptionPane.showMessageDialog(null,
							"The process has been successfully completed.",
							"PAN Localization Cambodia",
							JOptionPane.INFORMATION_MESSAGE);
					result = null;

				} catch (Exception ex) {
					// Any failure, from a missing input file to a segmentation error, is shown in
					// a dialog and leaves the window open.
					JOptionPane.showMessageDialog(null, ex.getMessage()
							+ '\n' + "Exception Source : " + ex.toString(),
							"PAN Localization Cambodia",
							JOptionPane.ERROR_MESSAGE);
				}
			}
		});

		// Any exception while reading the settings or building the model shows an error and exits,
		// since the wrap button needs a detector.
		try {
			algoMMA = getAlgorithm(System.getProperty("user.dir")
					+ "/Preference/AlgoSetting.dat");
			if (algoMMA == false)
				this.khmerworddetector = new WordBigramModel();
			else
				this.khmerworddetector = new MMAModel(
						KhDictionary.MIX_DICTIONARY);
			// the bigram model is always used
			this.khmerworddetector = new WordBigramModel();
			Toolkit kit = Toolkit.getDefaultToolkit();
			Dimension d = kit.getScreenSize();
			int w = d.width;
			int h = d.height;
			setSize(570, 300);
			// Centres the fixed 570 by 300 window; on a 1920 by 1080 screen it is placed at 675,
			// 390.
			setLocation((w - 570) / 2, (h - 300) / 2);
			setTitle("PAN Localization Cambodia (PLC) of IDRC");
			setVisible(true);
			setResizable(false);
			setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		}

		catch (Exception ex) {
			JOptionPane.showMessageDialog(null, ex.getMessage() + '\n'
					+ "Exception Source : " + ex.toString(),
					"PAN Localization Cambodia", JOptionPane.ERROR_MESSAGE);
			System.exit(0);
		}

	}

	/**
	 * Returns false only when the file has the header line and its last setting line is something
	 * other than "0"; a missing header, an unreadable file or a setting of "0" gives true.
	 */
	private boolean getAlgorithm(String filename) {
		FileInputStream fis;
		InputStreamReader isr;
		BufferedReader reader;
		String buffer = "";
		String algo = "";

		// Check the validation of the file
		try {
			if (checkHeader(filename)) {

				fis = new FileInputStream(filename);
				isr = new InputStreamReader(fis, "UTF8");
				reader = new BufferedReader(isr);

				// Read the file to the end
				buffer = "";
				// The loop reads to the end, so the last non-empty line not starting with '#'
				// wins; if there is none, algo stays "" and false is returned.
				while ((buffer = reader.readLine()) != null) {
					// Empty lines are skipped first because substring(0, 1) would throw on them.
					if (!buffer.equals(""))
						if (!buffer.substring(0, 1).equals("#"))
							algo = buffer;
				}
				reader.close();
				if (algo.equals("0"))
					return true;
				else
					return false;

			}
			return true;
		} catch (Exception ex) {
			return true;
		}
	}

	/**
	 * Reads lines until one, trimmed and ignoring case, equals the header comment; returns true if
	 * such a line is found before the end, false if the file ends first.
	 */
	public boolean checkHeader(String fileName) throws Exception {
		String buffer = "";
		try {
			BufferedReader reader = new BufferedReader(
					new FileReader(fileName));
			boolean checked = false;
			do {
				buffer = reader.readLine();
				if (buffer != null) {
					if (!buffer.equals(""))
						if (buffer.trim().equalsIgnoreCase(
								"# Author : PAN Localization Cambodia"))
							checked = true;
				} else
					break;

			} while (checked == false);
			// After the loop, buffer is either null at end of file or the matching header line.
			if (buffer == null) {
				reader.close();
				return false;
			} else if (buffer.equals("")) {
				reader.close();
				return false;
			} else if (buffer.trim().equalsIgnoreCase(
					"# Author : PAN Localization Cambodia")) {
				reader.close();
				return true;
			} else {
				reader.close();
				return false;
			}
		} catch (Exception ex) {
			throw new Exception(ex.getMessage());
		}

	}

	/**
	 * Reads the whole file as UTF-8 and appends '\n' after every line, so "a\r\nb" becomes
	 * "a\nb\n" whatever line endings the file used; an empty file gives "".
	 */
	private String getFileContent(String fileName) throws Exception {
		String ret = "";
		try {
			FileInputStream fis = new FileInputStream(fileName);
			InputStreamReader isr = new InputStreamReader(fis, "UTF8");
			BufferedReader reader = new BufferedReader(isr);

			String readFile = "";
			String line = "";
			while ((line = reader.readLine()) != null)
				readFile = readFile + line + '\n';
			ret = readFile;
			reader.close();

		} catch (Exception ex) {
			ret = "";
			// Every failure, including a decoding or read error, is reported with this same
			// message.
			throw new Exception("The source file does not exist..");
		}
		return ret;
	}

	/**
	 * Writes the text as UTF-8, replacing the file, and turns each '\n' into the platform line
	 * separator; any failure is reported with the same message as a missing source file.
	 */
	private void writeToFile(String fileWrite, String output) throws Exception {

		BufferedWriter writer;
		char[] charsToWrite = new char[output.length()];
		try {
			writer = new BufferedWriter(new OutputStreamWriter(
					new FileOutputStream(fileWrite), "UTF8"));
			for (int i = 0; i < output.length(); i++)
				charsToWrite[i] = output.charAt(i);

			for (int j = 0; j < output.length(); j++) {
				if (charsToWrite[j] == '\n')
					writer.newLine();
				else
					writer.write(charsToWrite[j]);
			}
			writer.close();
		} catch (Exception ex) {
			throw new Exception("The source file does not exist..");
		}
	}

	/**
	 * Joins all but the last two dot-separated parts of the file name.
	 * 
	 * @return The joined parts, or "" on error.
	 */

	private String getFileDirectory(String filename) {
		String[] split = null;
		try {
			int i = 0;
			String str = "";
			split = filename.split(".");
			if (split.length == 1) {
				return split[0];
			} else {
				for (i = 0; i < split.length - 2; i++)
					str = str + split[i] + ".";
			}
			str = str.substring(0, str.length() - 1);
			return str;
		} catch (Exception ex) {
			// Errors show a dialog here instead of reaching the caller.
			JOptionPane.showMessageDialog(null, ex.getMessage() + '\n'
					+ "Exception Source : " + ex.toString(),
					"PAN Localization Cambodia", JOptionPane.ERROR_MESSAGE);
			return "";
		}

	}

	/**
	 * Building the frame shows it, so main only constructs it.
	 */
	public static void main(String[] args) {
		new Khmer_Line_Breaking();

	}
}
