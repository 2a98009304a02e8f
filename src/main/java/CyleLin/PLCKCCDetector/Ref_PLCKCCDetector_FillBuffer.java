package CyleLin.PLCKCCDetector;

/**
 * Holds a KCC buffer once a script is put in its slot.
 */
public class Ref_PLCKCCDetector_FillBuffer {
    private KhmerScript[] buffer;

    //getter, setter
    public KhmerScript[] getBuffer() {
        return buffer;
    }

    public void setBuffer(KhmerScript[] buffer) {
        this.buffer = buffer;
    }
}
