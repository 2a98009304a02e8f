package CyleLin.ErrorWordDetector;

import java.util.ArrayList;

/**
 * Holds the delimiter positions found over the states, and the states.
 */
public class Ref_ErrorWordDetecter_GetDelimiterPos {
    private ArrayList del;
    private StateCollection[] states;

    //getter, setter
    public ArrayList getDel() {
        return del;
    }

    public void setDel(ArrayList del) {
        this.del = del;
    }

    public StateCollection[] getStates() {
        return states;
    }

    public void setStates(StateCollection[] states) {
        this.states = states;
    }
}
