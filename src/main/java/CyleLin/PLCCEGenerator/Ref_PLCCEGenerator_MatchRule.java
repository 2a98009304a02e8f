package CyleLin.PLCCEGenerator;

/**
 * Holds whether a rule matched and the index it was tried at.
 */
public class Ref_PLCCEGenerator_MatchRule {
    private int index;
    private boolean result;

    //getter, setter
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean getResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
