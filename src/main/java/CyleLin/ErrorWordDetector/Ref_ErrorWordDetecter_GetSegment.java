/*
 * Lets one call return two values as a single object: an array of segmentation Vectors, one for
 * each part, and the KhmerDictionary that was used. Setters store the references as given.
 */
package CyleLin.ErrorWordDetector;

import CyleLin.PLCSearchEngine.KhmerDictionary;

import java.util.Vector;

/**
 * Holds the segmentations of every part and the dictionary used.
 */
public class Ref_ErrorWordDetecter_GetSegment {
    /**
     * Each element is a raw Vector, so callers must cast what they take out of it.
     */
    private Vector[] result;
    private KhmerDictionary khmerDictionary;

    //getter, setter
    public Vector[] getResult() {
        return result;
    }

    public void setResult(Vector[] result) {
        this.result = result;
    }

    public KhmerDictionary getKhmerDictionary() {
        return khmerDictionary;
    }

    public void setKhmerDictionary(KhmerDictionary khmerDictionary) {
        this.khmerDictionary = khmerDictionary;
    }
}
