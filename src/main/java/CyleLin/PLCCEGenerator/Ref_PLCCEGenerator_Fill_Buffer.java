package CyleLin.PLCCEGenerator;

/**
 * Holds one part of the key built from a KCC buffer.
 */
public class Ref_PLCCEGenerator_Fill_Buffer {
    private int index;
    private KCCBuffer kh;
    private String str;

    //getter, setter
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public KCCBuffer getKh() {
        return kh;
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
