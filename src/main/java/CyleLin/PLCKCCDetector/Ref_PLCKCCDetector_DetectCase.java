package CyleLin.PLCKCCDetector;

import java.util.Vector;

/**
 * Holds the next index and the Khmer scripts read so far.
 */
public class Ref_PLCKCCDetector_DetectCase {
    private int index;
    private Vector khScripts;

    //getter, setter
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public Vector getkhScripts() {
        return khScripts;
    }

    public void setkhScripts(Vector khScripts) {
        this.khScripts = khScripts;
    }
}
