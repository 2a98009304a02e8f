/*
 * Keeps States in the order they are added. get returns Object, so callers must cast to State.
 */
package CyleLin.ErrorWordDetector;

import java.util.ArrayList;

/**
 * The states that start at one KCC.
 */
public class StateCollection {

    private ArrayList states = new ArrayList();

    public void Add(State state) {
        states.add(state);
    }

    public int size() {
        return states.size();
    }

    public Object get(int index) {
        return states.get(index);
    }
}
