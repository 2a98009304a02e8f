/**
 * Holds and exposes an array of wordRange values through a getter and setter.
 */
public class Ref_wordRange {
    private wordRange[] falsewords;

    //getter, setter  
    public wordRange[] getWordRange() {
        return falsewords;
    }

    public void setWordRange(wordRange[] falsewords) {
        this.falsewords = falsewords;
    }
}
