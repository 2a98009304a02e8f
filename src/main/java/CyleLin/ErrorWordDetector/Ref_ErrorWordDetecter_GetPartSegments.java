package CyleLin.ErrorWordDetector;

import java.util.Vector;

/**
 * Holds the segmentations collected for one part.
 */
public class Ref_ErrorWordDetecter_GetPartSegments {
    private Vector result;

    //getter, setter
    public Vector getResult() {
        return result;
    }

    public void setResult(Vector result) {
        this.result = result;
    }
}
