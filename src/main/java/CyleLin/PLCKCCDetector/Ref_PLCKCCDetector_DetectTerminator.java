/*
 * Returns one step of KhmerScript.detectTerminator. The index rises by one only when the script is
 * stored; an unchanged index means the KCC ends before it.
 */
package CyleLin.PLCKCCDetector;

/**
 * Holds the next index, the state reached and the KCC buffer.
 */
public class Ref_PLCKCCDetector_DetectTerminator {
    private int index;
    /**
     * A KCCBufferInfo state, TERM after a lone OTHERS script, or the caller's state when the
     * script is rejected.
     */
    private int currentState;
    private KhmerScript[] khmerScript;

    //getter, setter
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getCurrentState() {
        return currentState;
    }

    public void setCurrentState(int currentState) {
        this.currentState = currentState;
    }

    public KhmerScript[] getKhmerScript() {
        return khmerScript;
    }

    public void setKhmerScript(KhmerScript[] khmerScript) {
        this.khmerScript = khmerScript;
    }
}
