package CyleLin.PLCSearchEngine;

/**
 * A dictionary word and whether it is in the Chounnat dictionary.
 */
public class Word {

	public String word;
	public boolean ch;

	public Word() {
	}

	public Word(String word, boolean ch) {
		this.word = word;
		this.ch = ch;
	}
}
