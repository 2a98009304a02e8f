package CyleLin.ErrorWordDetector;

/**
 * A word of a segmentation: its text, whether it is a known word (state), its Chhaya Encoding
 * key, the tag of the list it was found in (Organization, Place, ROMAN or null), its KCCs and the
 * word suggested for it.
 */
public class SegWord {

    public String Word;
    public boolean state;
    public String ce;
    public String tag;
    public String[] kccArray;
    public String autoSuggestWord;

    public SegWord(String word, boolean state, String[] kccArray) {
        this.Word = word;
        this.state = state;
        this.kccArray = kccArray;
    }

    public SegWord(String word, boolean state, String ce, String tag, String[] kccArray) {
        this(word, state, kccArray);
        this.ce = ce;
        // a word with no tag comes back from the segment record as the text "null"
        this.tag = tag.equals("null") ? null : tag;
    }

    public void addSuggestedWord(String word) {
        this.autoSuggestWord = word;
    }
}
