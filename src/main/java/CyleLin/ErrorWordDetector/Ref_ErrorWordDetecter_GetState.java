/*
 * Lets a state search return three values as one object: the candidate-word states, the KCC
 * buffers and the dictionary. The initial and final positions of a State count KCCs in khScripts.
 */
package CyleLin.ErrorWordDetector;

import CyleLin.PLCSearchEngine.KhmerDictionary;
import java.util.Vector;

/**
 * Holds the states found from each KCC, the KCCs and the dictionary used.
 */
public class Ref_ErrorWordDetecter_GetState {
    /**
     * Each StateCollection gathers the states that start at one KCC, so a KCC with no candidate
     * gives an empty collection.
     */
    private StateCollection[] result;
    private Vector khScripts;
    private KhmerDictionary khmerDictionary;

    //getter, setter
    public StateCollection[] getResult() {
        return result;
    }

    public void setResult(StateCollection[] result) {
        this.result = result;
    }

    public Vector getKhScripts() {
        return khScripts;
    }

    public void setKhScripts(Vector khScripts) {
        this.khScripts = khScripts;
    }

    public KhmerDictionary getKhmerDictionary() {
        return khmerDictionary;
    }

    public void setKhmerDictionary(KhmerDictionary khmerDictionary) {
        this.khmerDictionary = khmerDictionary;
    }
}
