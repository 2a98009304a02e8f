package CyleLin.PLCSearchEngine;

import java.io.DataInputStream;

/**
 * Holds a bigram count read from a file and the reader it was read with.
 */
public class Ref_PLCSearchEngine_ {
    private int result;
    private DataInputStream binReader;

    //getter, setter
    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public DataInputStream getBinReader() {
        return binReader;
    }

    public void setBinReader(DataInputStream binReader) {
        this.binReader = binReader;
    }
}
