package CyleLin.PLCKCCDetector;

/**
 * Holds the buffer of one KCC and the index that follows it.
 */
public class Ref_PLCKCCDetector_DetectKCC {
    private KhmerScript[] buffer;
    private int index;

    //getter, setter
    public KhmerScript[] getBuffer() {
        return buffer;
    }

    public void setBuffer(KhmerScript[] buffer) {
        this.buffer = buffer;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
