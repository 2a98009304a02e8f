/*
 * Pairs a segmented word with an int named startRange, both public fields.
 */
import CyleLin.ErrorWordDetector.SegWord;

public class wordRange {

    public int startRange;
    public SegWord word;
    
}
