package CyleLin.ErrorWordDetector;

/**
 * Segmentation methods: WITH_EDIT_DISTANCE adds the edit-distance pass over unknown words; any
 * other value leaves it out.
 */
public class SEG_METHOD {

    public static final int WITH_EDIT_DISTANCE = 1;
}
