package CyleLin.ErrorWordDetector;

/**
 * A candidate word of the text: the KCCs from initial up to final (exclusive), their text, key,
 * whether that exact spelling was found and the tag of the list it was found in.
 */
public class State {

    private String iniWord;
    private String ce;
    private int initial;
    private int last;
    private boolean found;
    public String tag;
    public String[] kccArray;

    public State(String ini, String ce, int initial, int last, boolean found, String[] kccArr) {
        this(ini, ce, initial, last, found, null, kccArr);
    }

    public State(String ini, String ce, int initial, int last, boolean found, String tag, String[] kccArr) {
        this.iniWord = ini;
        this.ce = ce;
        this.initial = initial;
        this.last = last;
        this.found = found;
        this.tag = tag;
        this.kccArray = kccArr;
    }

    public String getiniWord() {
        return iniWord;
    }

    public String getce() {
        return ce;
    }

    public boolean getfound() {
        return found;
    }

    public int getinitial() {
        return initial;
    }

    public int getfinal() {
        return last;
    }
}
