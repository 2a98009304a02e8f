package CyleLin.PLCCEGenerator;

import CyleLin.PLCKCCDetector.KCCDetector;

/**
 * Holds the key part built for one KCC buffer, the next index and the detector.
 */
public class Ref_PLCCEGenerator_FillBuffer {
    private int index;
    private KCCDetector kccgen;
    private KCCBuffer kh;
    private String str;

    //getter, setter
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setKccgen(KCCDetector kccgen) {
        this.kccgen = kccgen;
    }

    public void setKh(KCCBuffer kh) {
        this.kh = kh;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }
}
