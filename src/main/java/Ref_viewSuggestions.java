/**
 * Holds the index of the false word shown and whether one was looked for.
 */
public class Ref_viewSuggestions {
    private int index;
    private boolean result;

    //getter, setter
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
