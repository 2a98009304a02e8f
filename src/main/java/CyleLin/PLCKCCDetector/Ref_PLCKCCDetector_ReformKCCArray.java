package CyleLin.PLCKCCDetector;

import java.util.Vector;

/**
 * Holds the KCC array grown by one buffer, and the buffer.
 */
public class Ref_PLCKCCDetector_ReformKCCArray {
    private KhmerScript[] buffer;
    private Vector kccArray;

    //getter, setter
    public KhmerScript[] getBuffer() {
        return buffer;
    }

    public void setBuffer(KhmerScript[] buffer) {
        this.buffer = buffer;
    }

    public Vector getKccArray() {
        return kccArray;
    }

    public void setKccArray(Vector kccArray) {
        this.kccArray = kccArray;
    }
}
